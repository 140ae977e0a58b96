/*
 * Shows one company's site danger check plans as a paged list. Each row opens a task creation
 * screen and, when the plan has checked tasks, a task history screen. initView reads the company
 * code, then gives the paging support the page type, endpoint, row layout, request parameters and
 * row binding. A RefeshEventBus event tagged with this class's name triggers refreshLoadData.
 */
package com.dalrerio.rmc.hostinghome.fragment;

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
import com.dalrerio.rmc.hostinghome.activity.SiteDangerCheckTaskCreateActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteDangerCheckTaskListActivity;
import com.dalrerio.rmc.hostinghome.entity.SiteDangerCheckPlanBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class SiteDangerCheckPlanFragment extends BasePageListFragment<SiteDangerCheckPlanBean, SiteDangerCheckPlanFragment.MyViewHolder> {
    private String mCompanyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The code is read under "CompanyCode", but the history screen below receives it under
        // "companyCode". The key case differs between the two.
        mCompanyCode = getArguments().getString("CompanyCode");
        setSupport(new PageListSupport<SiteDangerCheckPlanBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<SiteDangerCheckPlanBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.SiteDangerCheckPlanGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_danger_check_plan_list;
            }


            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List");
                params.put("companyCode", mCompanyCode);
                // mScreens is passed as the conditions as it is, with no filter bar to build them.
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(SiteDangerCheckPlanFragment.MyViewHolder holder, SiteDangerCheckPlanBean bean, int position) {
                holder.tvPlanName.setText(StringUtils.emptyOrDefault(bean.getName(), "无"));
                // Start and end dates appear only for plans with a positive ID. An ID of 0 or
                // below hides both, and the else branch also hides them on recycled rows.
                if (bean.getID() > 0) {
                    holder.ibStartDate.setText("开始日期：" + TimeUtil.dateFormat(bean.getStartDate()));
                    holder.ibEndDate.setText("结束日期：" + TimeUtil.dateFormat(bean.getEndDate()));
                    holder.ibStartDate.setVisibility(View.VISIBLE);
                    holder.ibEndDate.setVisibility(View.VISIBLE);
                }else {
                    holder.ibStartDate.setVisibility(View.GONE);
                    holder.ibEndDate.setVisibility(View.GONE);
                }

                // Shows the count from getDangetCheckCnt as it is; a count of 3 gives "已检查任务数：3".
                holder.ibCnt.setText("已检查任务数：" + bean.getDangetCheckCnt());

                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task creation screen receives only the plan ID, under the lowercase
                        // key "id".
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        ActivityUtils.launchActivity(getActivity(), SiteDangerCheckTaskCreateActivity.class, bundle);
                    }
                });

                holder.ibHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("companyCode", mCompanyCode);
                        bundle.putInt("id", bean.getID());
                        // Alongside the company code and plan ID, adds a marker whose key and
                        // value are both "SiteDangerCheckTask".
                        bundle.putString("SiteDangerCheckTask", "SiteDangerCheckTask");
                        ActivityUtils.launchActivity(getActivity(), SiteDangerCheckTaskListActivity.class, bundle);
                    }
                });

                // History is visible only when the count is non-zero. With a count of 0, the
                // listener set above cannot be reached.
                holder.ibHistory.setVisibility(bean.getDangetCheckCnt() != 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        // Refreshes only for events tagged "SiteDangerCheckPlanFragment", the class's simple name.
        if (StringUtils.isEqual(eventBus.getTag(), getClass().getSimpleName()))
            refreshLoadData();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_plan_name)
        TextView tvPlanName;
        @BindView(R.id.ib_start_date)
        ImageButton ibStartDate;
        @BindView(R.id.ib_end_date)
        ImageButton ibEndDate;
        @BindView(R.id.ib_cnt)
        ImageButton ibCnt;
        @BindView(R.id.ib_edit)
        ImageButton ibEdit;
        @BindView(R.id.ib_history)
        ImageButton ibHistory;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
