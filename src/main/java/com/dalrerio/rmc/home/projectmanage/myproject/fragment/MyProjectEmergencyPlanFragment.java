/*
 * Shows a paged, filterable list of project consultation records for one tab, selected by the
 * "type" argument, and links each row's buttons to other screens. initView reads type, adds a
 * Status filter block, then installs a PageListSupport. That support gives the base list its URL,
 * result type and row layout, adds request parameters, and binds each row. Both the request and
 * the row buttons depend on type, so type is read before setSupport. setUserVisibleHint triggers
 * loading, and a RefeshEventBus event whose tag matches this class name reloads the list.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseTemCheckTaskAddActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempArrangeActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeEditActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.ProjectConsultationBean;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.dalrerio.rmc.hostinghome.activity.HostingHomeActivity;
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

/**
 * 项目管理--项目列表
 */

public class MyProjectEmergencyPlanFragment extends BasePageListFragment<ProjectConsultationBean, MyProjectEmergencyPlanFragment.MyViewHolder> {

    /**
     * Tab key read from the arguments, such as "Entrusted", "Risk", "Plan", "DangerCheck", "Other"
     * or "MyConsultation". It is sent as dataType and decides which buttons each row shows.
     * Because it is set once in initView, every row of one fragment gets the same button layout.
     */
    private String type;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the tab becomes visible, mNeedLoad is set and a support exists. A
        // visibility hint that arrives before initView has called setSupport therefore loads
        // nothing here.
        if (isVisibleToUser && mNeedLoad && mSupport != null) {
            loadData();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        type = getArguments().getString("type");

        // The first option has an empty id and the label 不限. The other two use the status codes 10
        // and 100, which onBindViewHolder also checks.
        List<IDNameBean> idNameBeans = new ArrayList<>();
        idNameBeans.add(new IDNameBean("", "不限"));
        idNameBeans.add(new IDNameBean("10", "进行中"));
        idNameBeans.add(new IDNameBean("100", "已结案"));
        // The block is keyed "Status" and starts with "10" selected rather than the 不限 option.
        fbFilter.addFilterBlock(new FilterBarBlockItem("Status")
                .addItems(idNameBeans)
                .withValue("10")
                .withDataType("int"));

        setSupport(new PageListSupport<ProjectConsultationBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<ProjectConsultationBean> at runtime, so Gson can parse a response into
                // a page of beans.
                return new TypeToken<PageBean<ProjectConsultationBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectConsultationGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_activity_my_project_list;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // The base parameters are added first, and then this tab's extras are put on top.
                // For example, on the "Risk" tab dataType is "Risk" and conditions comes from the
                // filter bar and mScreens.
                super.addExtraParams(params);
                params.put("dataType", type);
                params.put("conditions", fbFilter.updateConditions(mScreens));
                // parentProjectCode is added only when the host activity was started with a
                // projectCode extra that is not null or blank. A code of only spaces is left out,
                // so the list is not narrowed.
                if (getActivity().getIntent() != null) {
                    String code = getActivity().getIntent().getStringExtra("projectCode");
                    if (!StringUtils.isNullOrWhiteSpace(code)) {
                        params.put("parentProjectCode", code);
                    }
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, ProjectConsultationBean bean, int position) {
                // Only the "Entrusted" tab shows ib_manage and opens the hosting screen with the
                // row's project and enterprise codes. On other tabs this code never touches the
                // button.
                if (StringUtils.isEqual("Entrusted", type)){                            //委托中
                    holder.ib_manage.setVisibility(View.VISIBLE);
                    holder.ib_manage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("projectCode", bean.getProjectCode());
                            bundle.putString("companyCode", bean.getEnterpriseCode());
                            ActivityUtils.launchActivity(getActivity(), HostingHomeActivity.class,bundle);
                        }
                    });
                }
                // Every type in this chain shows ib_tb and hides ib_gl. ib_jc is shown only for
                // "DangerCheck".
                if (StringUtils.isEqual("Other", type)) {
                    holder.ib_jc.setVisibility(View.GONE);
                    holder.ib_gl.setVisibility(View.GONE);
                    holder.ib_tb.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual("Entrusted", type)) {        //委托中
                    holder.ib_jc.setVisibility(View.GONE);
                    holder.ib_gl.setVisibility(View.GONE);
                    holder.ib_tb.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual("Risk", type)) {             //风险评估
                    holder.ib_jc.setVisibility(View.GONE);
                    holder.ib_gl.setVisibility(View.GONE);
                    holder.ib_tb.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual("Plan", type)) {             //服务计划
                    holder.ib_jc.setVisibility(View.GONE);
                    holder.ib_gl.setVisibility(View.GONE);
                    holder.ib_tb.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual("DangerCheck", type)) {
                    holder.ib_jc.setVisibility(View.VISIBLE);
                    holder.ib_gl.setVisibility(View.GONE);
                    holder.ib_tb.setVisibility(View.VISIBLE);
                }

                //编辑（未采用模板）
                holder.ibEdit.setVisibility((!StringUtils.isEqual("MyConsultation", type) && bean.getStatus() <= 10 && StringUtils.isEqual(bean.getMainUserName(), UserHelper.getUserName(getActivity()))) ? View.VISIBLE : View.GONE);
                //编辑（采用模板）
                holder.ibEditJd.setVisibility((!StringUtils.isEqual("MyConsultation", type) && bean.getStatus() <= 10 && StringUtils.isEqual(bean.getMainUserName(), UserHelper.getUserName(getActivity()))) ? View.VISIBLE : View.GONE);

                // 项目节点
                holder.ib_tb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());

                        ActivityUtils.launchActivity(getActivity(), ProjectNodeToActivity.class, bundle);
                    }
                });
                // 检查
                holder.ib_jc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check screen receives the row's numeric ID as sourceID, with the
                        // fixed source type "ProjectConsultationDetail".
                        Bundle bundle = new Bundle();
                        bundle.putInt("sourceID", bean.getID());
                        bundle.putString("sourceType", "ProjectConsultationDetail");
                        ActivityUtils.launchActivity(getActivity(), SuperviseTemCheckTaskAddActivity.class, bundle);
                    }
                });

                // Missing texts fall back to the default passed to emptyOrDefault, which is "" for
                // most fields and 未设置 for the project manager. The two dates are joined with "至".
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getProjectName(), ""));
                holder.ibServiceName.setText(String.format("服务类型：%s", StringUtils.emptyOrDefault(bean.getServiceName(), "")));
                holder.ibCustomerName.setText(String.format("项目单位：%s", StringUtils.emptyOrDefault(bean.getCustomerName(), "")));
                holder.ibDate.setText(String.format("项目时间：%s", TimeUtil.dateRangeFormat2(bean.getStartDate(), bean.getEndDate(), "至")));
                holder.ibChnName.setText(String.format("项目负责人：%s", StringUtils.emptyOrDefault(bean.getMainChnName(), "未设置")));
                holder.ibSubProjects.setText(String.format("已提报：%s", bean.getInTasks()));

                // The badge maps status 5 to 未安排 and 7 to 未开始, both on the not-started background,
                // and 100 to 已结案. Any other value, including the filter's 10, shows 进行中. For
                // example, status 8 gets the normal 进行中 badge.
                if (bean.getStatus() == 5) {            //未安排
                    holder.tvTaskType.setText("未安排");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_notstart_bg));
                } else if (bean.getStatus() == 7) {     //未开始
                    holder.tvTaskType.setText("未开始");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_notstart_bg));
                } else if (bean.getStatus() == 100) {
                    holder.tvTaskType.setText("已结案");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_end_bg));
                } else {
                    holder.tvTaskType.setText("进行中");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_normal_bg));
                }

                // 按钮显示
                holder.llTools.setVisibility(bean.getStatus() <= 10 && !StringUtils.isEqual("MyConsultation", type) ? View.VISIBLE : View.GONE);
                // 编辑
                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The plain edit screen is keyed by the row's numeric ID with type 1. The
                        // progress edit below is keyed by projectCode with operateType 2.
                        bundle.putInt("id", bean.getID());
                        bundle.putInt("type", 1);
                        ActivityUtils.launchActivity(getActivity(), ProjectArrangeEditActivity.class, bundle);
                    }
                });
                //进度编辑
                holder.ibEditJd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());
                        bundle.putInt("operateType", 2);
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationTempArrangeActivity.class, bundle);
                    }
                });
                // 查看
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());
                        // Only the hidden-danger-check tab ("DangerCheck", whose tab key is
                        // "ArrangeList") adds isType; the other extras are always sent.
                        if (StringUtils.isEqual("DangerCheck", type)) {
                            bundle.putBoolean("isType", true);
                        }
                        bundle.putInt("operateType", 2);
                        bundle.putInt("MyType", 1);
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationViewActivity.class, bundle);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        // Reloads only when the event's tag equals this class's simple name,
        // "MyProjectEmergencyPlanFragment". Events carrying any other tag are ignored.
        if (StringUtils.isEqual(eventBus.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    /**
     * Holds one row's views. The constructor binds nothing itself;
     * MyProjectEmergencyPlanFragment$MyViewHolder_ViewBinding assigns the fields from the same
     * package, which is why none of them is private.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ib_service_name)
        ImageButton ibServiceName;
        @BindView(R.id.ib_customer_name)
        ImageButton ibCustomerName;
        @BindView(R.id.ib_chnname)
        ImageButton ibChnName;
        @BindView(R.id.ib_date)
        ImageButton ibDate;
        @BindView(R.id.tv_tasktype)
        TextView tvTaskType;
        @BindView(R.id.ib_edit)
        ImageButton ibEdit;
        @BindView(R.id.ib_edit_jd)
        ImageButton ibEditJd;
        @BindView(R.id.ib_subprojects)
        ImageButton ibSubProjects;
        @BindView(R.id.ib_jc)
        ImageButton ib_jc;
        @BindView(R.id.ib_gl)
        ImageButton ib_gl;
        @BindView(R.id.ib_tb)
        ImageButton ib_tb;
        @BindView(R.id.ll_tools)
        LinearLayout llTools;
        @BindView(R.id.ib_manage)
        ImageButton ib_manage;

        public MyViewHolder(View itemView) {
            super(itemView);

        }

    }
}
