/*
 * Pages templates from DangerTemplateList with the type argument as dataType, while the selection
 * lives in the hosting activity. Every bind and every tap go through host(), which casts
 * getActivity(). The fragment therefore works only inside DangerTemplateChooseActivity. A tap
 * toggles the row in the host and then calls notifyChanged, so each box is redrawn from the host's
 * state.
 */
package com.dalrerio.rmc.fragment.danger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerTemplateChooseActivity;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * One tab of DangerTemplateChooseActivity: the templates of the list named by the "type" argument
 * (UserList, CompanyList, SysList...), each with a check box. The choice itself is the host's: a
 * tap adds or removes the row there, and the boxes are drawn from the host's isChoosed, so the
 * host calls notifyChanged after it removes one.
 */
public class DangerTemplateChooseFragment extends BasePageListFragment<DangerTemplateBean, DangerTemplateChooseFragment.MyHolder> {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        final String type = getArguments().getString("type");
        setSupport(new PageListSupport<DangerTemplateBean, MyHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerTemplateBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerTemplateList;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_template_choose;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", type);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(MyHolder holder, final DangerTemplateBean bean, int position) {
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getTName(), bean.getTitle()));
                holder.tvRemarks.setText(StringUtils.emptyOrDefault(bean.getRemarks(), "暂无描述"));
                // The box is set on every bind from the host rather than kept in the holder, so a
                // recycled row shows its current bean's state.
                holder.cb.setChecked(host().isChoosed(bean));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asking the host first makes a second tap on a chosen row remove it
                        // instead of adding it again.
                        if (host().isChoosed(bean)) {
                            host().removeChoose(bean);
                        } else {
                            host().addChoose(bean);
                        }
                        // Without this the box keeps its old drawn state until the row happens to
                        // be rebound.
                        notifyChanged();
                    }
                });
            }
        });
    }

    /**
     * Cast on each call: it throws ClassCastException under any other activity, and while the
     * fragment is detached getActivity() is null.
     */
    private DangerTemplateChooseActivity host() {
        return (DangerTemplateChooseActivity) getActivity();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_remarks)
        TextView tvRemarks;
        @BindView(R.id.cb)
        CheckBox cb;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
