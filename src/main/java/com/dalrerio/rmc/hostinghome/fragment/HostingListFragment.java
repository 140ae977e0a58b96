/*
 * Lists consultation projects in pages, chosen by a task type taken from the arguments. When the
 * list is not editable, initView first adds a "Type" filter block. It always offers
 * "MyEntrustedAttend" and adds "AllEntrustedManager" only for consultation managers. It then
 * installs a PageListSupport. Each row shows a status badge, project details and dates. Tapping
 * the row opens the project view. The edit button opens the site survey when the task type is
 * "Plan" and the hosting home otherwise. Requests carry taskType, dateType and the merged filter
 * conditions. A RefeshEventBus event tagged with this class's simple name reloads the list.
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
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.hostinghome.activity.HostingHomeActivity;
import com.dalrerio.rmc.hostinghome.activity.PlanAccidentSiteSurveyActivity;
import com.dalrerio.rmc.hostinghome.entity.HostingListBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class HostingListFragment extends BasePageListFragment<HostingListBean, HostingListFragment.MyViewHolder> {

    /**
     * From the "editable" argument. When it is false, the Type filter bar is built and shown.
     */
    private boolean editable;
    private String mCustomerCode;
    private String taskType;
    private String mDataType;
    /**
     * Read from the "dateType" argument and sent under the request key "dataType".
     */
    private String dateType;
    private String userName;

    @Override
    protected void initView(View view) {
        super.initView(view);
        editable = getArguments().getBoolean("editable");
        dateType = getArguments().getString("dateType");
        // The filter bar is added only for read-only use. Editable lists load without the Type
        // condition.
        if (!editable) {
            List<IDNameBean> list = new ArrayList<>();
            list.add(new IDNameBean("MyEntrustedAttend", "我参与的"));
            // Users who are not consultation managers get only the first option, so they can
            // filter just by projects they take part in.
            if (UserHelper.isConsultationManager(getActivity())) {
                list.add(new IDNameBean("AllEntrustedManager", "所有进行中的"));
            }
            // The block is preselected to "MyEntrustedAttend", so the first load already applies
            // that filter.
            fbFilter.addFilterBlock(new FilterBarBlockItem("Type").addItems(list).withValue("MyEntrustedAttend").withDataType("String"));
            fbFilter.setVisibility(View.VISIBLE);
        }

        taskType = getArguments().getString("taskType");
        mCustomerCode = getArguments().getString("customerCode");
        userName = getArguments().getString("userName");
        dateType = getArguments().getString("dateType");
        super.initView(view);
        setSupport(new PageListSupport<HostingListBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<HostingListBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectConsultationGetPageDataByTaskType;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final HostingListBean bean, int position) {

                // The status code chooses the badge. 100 selects the closed label and background,
                // 10 selects the in-progress pair, and any other value selects the pending pair.
                // For example, status 0 shows the pending badge.
                if (bean.getStatus() == 100) {
                    holder.tvTaskType.setText("已结案");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_notstart_bg));
                } else if (bean.getStatus() == 10) {
                    holder.tvTaskType.setText("进行中");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_normal_bg));
                } else {
                    holder.tvTaskType.setText("待完成");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_end_bg));
                }

                holder.tvCustomerName.setText(StringUtils.emptyOrDefault(bean.getProjectName(), "无"));
                holder.ibOrderNo.setText("单位名称：" + StringUtils.emptyOrDefault(bean.getEnterpriseName(), "无"));
                holder.ibServerType.setText("项目负责人：" + StringUtils.emptyOrDefault(bean.getMainChnName(), "无"));
                holder.ibSaleName.setText("开始时间：" + TimeUtil.dateFormat(bean.getStartDate()));
                holder.ibFilingDate.setText("结束时间：" + TimeUtil.dateFormat(bean.getEndDate()));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The project view receives the project code, operateType 2 and the
                        // HostingHome flag set to true.
                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());
                        bundle.putInt("operateType", 2);
                        bundle.putBoolean("HostingHome", true);
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationViewActivity.class, bundle);
                    }
                });

                // The edit button's listener is set again on every bind, so a reused holder always
                // acts on the bean it currently shows.
                if (StringUtils.isEqual(taskType, "Plan")) {
                    // In "Plan" mode the edit button is relabelled, and the survey screen gets the
                    // enterprise code and the project status.
                    holder.ib_edit.setText("调研");
                    holder.ib_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("companyCode", bean.getEnterpriseCode());
                            bundle.putInt("Status", bean.getStatus());
                            ActivityUtils.launchActivity(getActivity(), PlanAccidentSiteSurveyActivity.class, bundle);

                        }
                    });
                } else {

                    // Outside "Plan" mode, the hosting home opens with both the enterprise code
                    // and the project code.
                    holder.ib_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("companyCode", bean.getEnterpriseCode());
                            bundle.putString("projectCode", bean.getProjectCode());
                            ActivityUtils.launchActivity(getActivity(), HostingHomeActivity.class, bundle);
                        }
                    });
                }


            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("taskType", taskType);
                params.put("dataType", dateType);
                // updateConditions combines the filter bar's current selection with mScreens, so
                // the chosen Type reaches the server as part of conditions.
                params.put("conditions", fbFilter.updateConditions(mScreens));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_hosting_service_list;
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.ib_order_no)
        ImageButton ibOrderNo;
        @BindView(R.id.ib_server_types)
        ImageButton ibServerType;
        @BindView(R.id.ib_sale_name)
        ImageButton ibSaleName;
        @BindView(R.id.ib_filing_date)
        ImageButton ibFilingDate;
        @BindView(R.id.tv_tasktype)
        TextView tvTaskType;
        @BindView(R.id.ib_edit)
        ImageButton ib_edit;//编辑按钮

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Subscribe
    public void onEvent(RefeshEventBus bus) {
        // Only events whose tag equals "HostingListFragment" reload this list.
        if (StringUtils.isEqual(bus.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }
}
