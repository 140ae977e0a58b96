/*
 * Loads a paged list of basis entries from DangerLawGistGetPageData through one PageListSupport
 * and lets each row either be picked or start a new check. mType and mIsSelect are read from the
 * arguments in initView and then shared by the request hook, the row binding and getType. The six
 * keys of ARG_PARAMS are copied from the arguments on every request. In select mode the row itself
 * is the action and the check button is hidden. Outside it, the row has no listener and only the
 * button acts, through startCheck.
 */
package com.dalrerio.rmc.fragment.danger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import ygfx.commons.DangerUtils;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskEvent;

/**
 * A tab of basis (law-gist) entries. The "type" arg (MyCollect, HistoryFrequency, Company,
 * UnInterested, or the classify list's type) is sent as dataType, with the other args (cCode of a
 * classify tab, ctCode, enterpriseCode, applyProfession, applyArea, ownType). Rows are parsed
 * straight into DangerCheckTaskDetailBean, whose gist fields carry the basis record's names. With
 * IsSelect a tap posts the row as DangerCheckTaskEvent and closes the host with RESULT_OK (a search
 * or classify list opened for a result thereby closes the basis list too); otherwise a row's "检查"
 * opens a new check record with the basis filled in.
 */
public class DangerLawgistFragment extends BasePageListFragment<DangerCheckTaskDetailBean, DangerLawgistFragment.MyViewHolder> {
    /**
     * Argument keys forwarded under the same names; getString yields null for a key the caller did
     * not set, and that null is what gets put.
     */
    private static final String[] ARG_PARAMS = {"cCode", "ctCode", "enterpriseCode", "applyProfession", "applyArea", "ownType"};
    /**
     * Set in initView, so getType returns null before the view is built.
     */
    private String mType;
    /**
     * False when the IsSelect argument is absent, because getBoolean defaults to false.
     */
    private boolean mIsSelect;

    /**
     * The dataType this tab requests; null until initView has run.
     */
    public String getType() {
        return mType;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getArguments().getString("type");
        mIsSelect = getArguments().getBoolean("IsSelect");
        setSupport(new PageListSupport<DangerCheckTaskDetailBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerCheckTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerLawGistGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_lawgist;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", mType);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                // A new filter needs only its key added to ARG_PARAMS and to the caller's
                // arguments; the loop picks it up on the next request.
                for (String key : ARG_PARAMS) {
                    params.put(key, getArguments().getString(key));
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckTaskDetailBean bean, int position) {
                holder.tvTitle.setText(StringUtils.isEmptyValue(bean.getHiddenDangerDesc()));
                // The category text is built from the directory type and name carried on the row,
                // not fetched separately.
                holder.tvLGDName.setText("隐患分类：" + DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(), bean.getLGDName()));
                holder.tvAdvise.setText("整改建议：" + StringUtils.isEmptyValue(bean.getCorrectiveAdvise()));
                holder.tvSource.setText("依据来源：" + StringUtils.isEmptyValue(bean.getGistSource()));
                // GONE rather than INVISIBLE, so in select mode the button takes no space in the
                // row.
                holder.btnCheck.setVisibility(mIsSelect ? View.GONE : View.VISIBLE);
                holder.btnCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCheck(bean);
                    }
                });
                // Setting null outside select mode also clears a listener left on a recycled row.
                // In select mode setResult comes before finish, which is needed for the result to
                // reach the caller.
                holder.itemView.setOnClickListener(!mIsSelect ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DangerCheckTaskEvent event = new DangerCheckTaskEvent();
                        event.setDangerCheckTaskDetailBean(bean);
                        // The event carries the whole row bean, so subscribers read the basis
                        // fields from it directly.
                        EventBus.getDefault().post(event);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });
            }
        });
    }

    /** Opens a new check record (origin 2, from a basis) with the basis entry's fields. */
    private void startCheck(DangerCheckTaskDetailBean bean) {
        Bundle bundle = new Bundle();
        // Both flags are read by the edit screen, which gets the keys below with the same spelling
        // and case.
        bundle.putBoolean("isAdd", true);
        bundle.putInt("originType", 2);
        // ctCode comes from this tab's arguments, not from the row, so it is null when the tab was
        // opened without one.
        bundle.putString("ctCode", getArguments().getString("ctCode"));
        bundle.putString("lgCode", bean.getLGCode());
        bundle.putString("lgDCode", bean.getLGDCode());
        bundle.putString("lgDName", bean.getLGDName());
        bundle.putString("lgDType", bean.getLGDType());
        bundle.putString("gistSource", bean.getGistSource());
        bundle.putString("hiddenDangerDesc", bean.getHiddenDangerDesc());
        bundle.putString("correctiveAdvise", bean.getCorrectiveAdvise());
        bundle.putString("hiddenDangerType", bean.getHiddenDangerType());
        // These two keys are capitalised unlike the others; Bundle keys are case-sensitive, so the
        // reader must use the same case.
        bundle.putString("OriginalText", bean.getOriginalText());
        bundle.putString("LegalLiability", bean.getLegalLiability());
        ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailEditActivity.class, bundle);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_lgdname)
        TextView tvLGDName;
        @BindView(R.id.tv_advise)
        TextView tvAdvise;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.btn_check)
        Button btnCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
