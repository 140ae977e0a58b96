/*
 * Builds a paged list of hidden-danger records from DangerCheckTaskDetailGetPageData by handing
 * the base list one PageListSupport, whose hooks supply the Gson row type, the row layout, the
 * request parameters and the row binding. The "type" argument is read once in initView and
 * captured by both the request hook and each row's click handler. That one value therefore fixes
 * both the server filter and the screen a row opens. The two event handlers share one effect: each
 * calls refreshLoadData.
 */
package com.dalrerio.rmc.fragment.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailViewActivity;
import com.dalrerio.rmc.activity.danger.DangerHiddenDangerDetailEditActivity;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.DangerHiddenDangerEditEvent;
import ygfx.event.DangerHiddenDangerOperateEvent;

/**
 * A list of hidden dangers at one step of their handling, named by the "type" argument
 * (ToBeConfirm, ToBeAssigned, ToBeReAssigned, ToBeFormulated, ToBeApproved, ToBeCorrectived,
 * ToBeVerified, BeVerified, ExceedDate), sent as dataType. A row opens the danger at that step:
 * the confirm screen for ToBeConfirm, else the detail screen with the type, which opens the panel
 * of the step. Any handling of a danger reloads the list.
 */
public class DangerCorrectiveFragment extends BasePageListFragment<DangerCheckTaskDetailBean, DangerCorrectiveFragment.MyViewHolder> {

    /** The arguments of a list of the given type. */
    public static Bundle args(String type) {
        // Build the arguments with this helper: initView reads the "type" key back through
        // getArguments(), which is null for a fragment created without any arguments.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Read once and held final, so the anonymous support and every row listener capture the
        // same value; changing the arguments after initView does not change this list.
        final String type = getArguments().getString("type");
        setSupport(new PageListSupport<DangerCheckTaskDetailBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the
                // response as a PageBean of DangerCheckTaskDetailBean.
                return new TypeToken<PageBean<DangerCheckTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskDetailGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_corrective;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Keeps the base paging parameters, then adds the step filter and the inherited
                // keyword and screen values as they stand when this hook runs.
                super.addExtraParams(params);
                params.put("dataType", type);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckTaskDetailBean bean, int position) {
                // The check item's name stands in when the danger has no description.
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getHiddenDangerDesc(), bean.getDetailItemName()));
                // Two spaces separate the creator from the creation time, which is formatted to
                // the minute.
                holder.tvInfo.setText(String.format("%s  %s", StringUtils.isEmptyValue(bean.getCreateChnName()),
                        TimeUtil.dateMinuteFormat(bean.getCreateDate())));
                holder.tvArea.setText("隐患区域：" + StringUtils.isEmptyValue(bean.getHiddenDangerArea()));
                // A new listener is set on each bind, so a recycled row opens the bean it
                // currently shows, not the one it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The opened screen gets the danger's id and the step type; the type key
                        // matches the one this fragment reads.
                        bundle.putInt("id", bean.getID());
                        bundle.putString("type", type);
                        // Only the ToBeConfirm step goes to the edit screen; every other step,
                        // ExceedDate included, goes to the view screen.
                        ActivityUtils.launchActivity(getActivity(), StringUtils.isEqual(type, "ToBeConfirm")
                                ? DangerHiddenDangerDetailEditActivity.class : DangerCheckTaskDetailViewActivity.class, bundle);
                    }
                });
            }
        });
    }

    /**
     * Handling a danger can move it to another step, so the whole list is reloaded rather than one
     * row patched.
     */
    @Subscribe
    public void onEvent(DangerHiddenDangerOperateEvent event) {
        refreshLoadData();
    }

    /**
     * An edit can change the description or area shown on a row, so this list reloads as well.
     */
    @Subscribe
    public void onEvent(DangerHiddenDangerEditEvent event) {
        refreshLoadData();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_area)
        TextView tvArea;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
