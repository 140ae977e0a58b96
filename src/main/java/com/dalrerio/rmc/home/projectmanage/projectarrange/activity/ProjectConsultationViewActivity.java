/*
 * Shows one consulting project's details, fetched by project code, and below them a set of tabs
 * whose content depends on whether the project is a top-level project or a sub-project. initView
 * reads the launch extras and binds the header views. loadData requests the project; on success it
 * stores the project in mMaster, fills the header through bindData and rebuilds the tabs from
 * getPagerInfoList. mOperateType is shared state: both bindData and getPagerInfoList may overwrite
 * it, and it decides which action buttons and tab operations are offered. EventBus events trigger
 * a reload, switch off fragment operations, or link chosen check tasks to this project.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskChooseActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseTemCheckTaskAddActivity;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerFullDetailActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.ProjectConsultationBean;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectSubProjectListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectWeeklyListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.SuperviseDangerCheckTaskFragment;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.fragment.ProjectDetailListFragment;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskChooseEvent;
import ygfx.event.DangerCheckTaskCreateEvent;
import ygfx.event.RefeshEventBus;

public class ProjectConsultationViewActivity extends BasePagerActivity {
    /**
     * Project loaded by loadData. It is null until the first successful response, and
     * getPagerInfoList returns no tabs while it is null.
     */
    private ProjectConsultationBean mMaster;
    private MyViewHolder mMasterHolder;

    private String mProjectCode; //项目编号
    /**
     * Permission level from the launch extra, default 0. In bindData, 0 hides the finish button, 1
     * shows it for open projects, and 2 also enables the other action buttons. bindData and
     * getPagerInfoList can both overwrite it.
     */
    private int mOperateType;
    /**
     * When true, a top-level project's sub-project tab gets operate type 1, and mOperateType
     * itself is overwritten to 1.
     */
    private boolean isType;
    /**
     * When true, initView hides the ll_type section.
     */
    private boolean HostingHome;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Extras are read only here; mProjectCode is the key that every loadData request sends.
        mProjectCode = getIntent().getStringExtra("projectCode");
        mOperateType = getIntent().getIntExtra("operateType", 0);
        isType = getIntent().getBooleanExtra("isType", false);
        HostingHome = getIntent().getBooleanExtra("HostingHome", false);
        getTitleBar().setTitle("项目详情");
        mMasterHolder = new MyViewHolder(view);
        // The holder's fields are bound against the activity's root view, so every bound id must
        // be present in the layout from getViewLayout.
        ButterKnife.bind(mMasterHolder, view);
        mPstsTabs.setAllowWidthFull(false);
        if (HostingHome) {
            mMasterHolder.ll_type.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to refresh events whose tag equals this class's simple name, so refreshes aimed
     * at other screens are ignored. Every match reloads the project. The extra value Finish also
     * tells each weekly or detail list fragment held by the fragment manager to stop offering
     * operations.
     */
    @Subscribe
    public void onEvent(RefeshEventBus bus) {
        if (StringUtils.isEqual(bus.getTag(), getClass().getSimpleName())) {
            loadData();
            if (StringUtils.isEqual(bus.getOther(), "Finish")) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ProjectWeeklyListFragment) {
                        ((ProjectWeeklyListFragment) fragment).unOperate();
                    }
                    if (fragment instanceof ProjectDetailListFragment) {
                        ((ProjectDetailListFragment) fragment).unOperate();
                    }
                }
            }
        }
    }

    /**
     * Builds the tab list from mMaster. A project without a parent code gets one sub-project tab.
     * A sub-project gets a history tab and a weekly tab, plus a check record tab when its task
     * type is DangerCheck. Example: a sub-project of type DangerCheck yields three tabs, and a
     * top-level project yields one.
     */
    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> list = new ArrayList<>();
        if (mMaster != null) {
            if (StringUtils.isNullOrWhiteSpace(mMaster.getParentProjectCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("projectCode", mMaster.getProjectCode());
                if (isType) {
                    // Overwrites the shared field, not just the bundle value, so later bindData
                    // calls also see 1.
                    mOperateType = 1;
                }
                bundle.putInt("operateType", mOperateType);
                list.add(new PagerSlidingInfo("子项目", "SubProject", ProjectSubProjectListFragment.class, bundle));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "List");
                bundle.putString("projectCode", mMaster.getProjectCode());
                // The history tab is always opened with operate type 0.
                bundle.putInt("operateType", 0);
                list.add(new PagerSlidingInfo("提报历史", "List", ProjectDetailListFragment.class, bundle));

                bundle = new Bundle();
                bundle.putString("type", "List");
                bundle.putString("projectCode", mMaster.getProjectCode());
                // The weekly tab keeps the operate type only for the project's main user; any
                // other user gets 0.
                bundle.putInt("operateType", StringUtils.isEqual(mMaster.getMainUserName(), UserHelper.getUserName(getActivity())) ? mOperateType : 0);
                list.add(new PagerSlidingInfo("项目周报", "ListAll", ProjectWeeklyListFragment.class, bundle));
                if (StringUtils.isEqual(mMaster.getTaskType(), "DangerCheck")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "SourceTask");
                    bundle1.putString("sourceType", "ProjectConsultationDetail");
                    // The check record tab is keyed by the record ID and the same fixed source
                    // type that btn_jc passes when adding a check task.
                    bundle1.putInt("sourceID", mMaster.getID());
                    list.add(new PagerSlidingInfo("检查记录", "DangerCheckTaskFragment", SuperviseDangerCheckTaskFragment.class, bundle1));
                }
            }
        }
        return list;
    }

    @Override
    protected void loadData() {
        // Each call sends a new request keyed by mProjectCode, and a success replaces mMaster as a
        // whole.
        super.loadData();
        HttpParams params = new HttpParams();
        params.put("projectCode", mProjectCode);
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.ProjectConsultationFindEntityByProjectCode, params, new JsonCallback<ProjectConsultationBean>() {
            @Override
            public void onSuccess(final ProjectConsultationBean bean) {
                // Order matters here. mMaster is set before bindData reads it, and bindData runs
                // before the tabs are built, so a status-100 reset of mOperateType in bindData is
                // already seen by getPagerInfoList.
                mMasterHolder.refresh.setVisibility(View.GONE);
                mMaster = bean;
                bindData();
                refreshTabs(getPagerInfoList());
            }

            @Override
            public void onError(Response<ProjectConsultationBean> response) {
                // The error view is drawn only when refresh is non-null. The HTTP code and
                // exception are passed so the holder's refresh area, message text and image can
                // show the failure.
                if (refresh != null) {
                    int code = response.code();
                    initErrorView(code, response.getException(), mMasterHolder.refresh, mMasterHolder.no_networkview_view, mMasterHolder.TextError, mMasterHolder.no_networkview_view_image);
                }
            }
        });
    }

    /**
     * Fills the header from mMaster and sets which buttons are visible, so it must only run once
     * mMaster is non-null. Open projects are those with status 1 to 99, and status 100 forces
     * mOperateType to 0. Example: status 50, operate type 2 and no main user name give a visible
     * arrange button, while status 100 hides every action button.
     */
    private void bindData() {
        final MyViewHolder holder = mMasterHolder;
        final ProjectConsultationBean bean = mMaster;
        // 绑定数据
        holder.leProjectName.setTitle("项目名称").setValue(bean.getProjectName()).hideBottomBorder();
        holder.leOrderNo.setTitle("合同编号").setValue(StringUtils.emptyOrDefault(bean.getOrderNo(), "")).hideBottomBorder();
        // Tapping the parent link opens another instance of this activity for the parent project
        // code.
        holder.leParentProjectName.setLinkValue(bean.getParentProjectCode(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(getActivity(), ProjectConsultationViewActivity.class, "projectCode", bean.getParentProjectCode());
            }
        }).setTitle("主项目").hideBottomBorder();
        holder.btn_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("projectCode", bean.getProjectCode());
                ActivityUtils.launchActivity(getActivity(), ProjectNodeToActivity.class, bundle);
            }
        });
        // Each listener captures this call's bean, so after a reload the next bindData call
        // replaces it with one bound to the new project.
        holder.btn_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("sourceID", bean.getID());
                bundle.putString("sourceType", "ProjectConsultationDetail");
                ActivityUtils.launchActivity(getActivity(), SuperviseTemCheckTaskAddActivity.class, bundle);
            }
        });
        holder.btn_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("dataType", "UnContact");
                bundle.putBoolean("isMulti", true);
                ActivityUtils.launchActivity(getActivity(), SuperviseCheckTaskChooseActivity.class, bundle);
            }
        });
        holder.leCustomerName.setLinkValue(bean.getCustomerName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("customerCode", bean.getCustomerCode());
                ActivityUtils.launchActivity(getActivity(), CustomerManagerFullDetailActivity.class, bundle);
            }
        }).setTitle("项目单位").hideBottomBorder();
        holder.leServiceName.setValue(bean.getServiceName()).setTitle("服务类型").hideBottomBorder();
        // An empty contact, phone, leader, reviewer, participant or area value shows placeholder
        // text instead of an empty row.
        holder.leProjectContact.setValue(StringUtils.emptyOrDefault(bean.getProjectContact(), "未设置")).setTitle("项目对接人").hideBottomBorder();
        holder.leProjectMobile.setValue(StringUtils.emptyOrDefault(bean.getProjectMobile(), "未设置")).setTitle("项目对接人电话").hideBottomBorder();
        holder.leMainChnName.setValue(StringUtils.emptyOrDefault(bean.getMainChnName(), "未设置")).setTitle("项目负责人").hideBottomBorder();
        holder.leReviewChnName.setValue(StringUtils.emptyOrDefault(bean.getReviewChnName(), "未设置")).setTitle("审批人").hideBottomBorder();
        holder.lePartChnName.setValue(StringUtils.emptyOrDefault(bean.getPartChnName(), "未设置")).setTitle("参与人").hideBottomBorder();
        holder.leArea.setValue(StringUtils.emptyOrDefault(bean.getAreaName(), "未设置")).setTitle("合作区域").hideBottomBorder();
        // The start and end dates are shown as one range joined by the given separator.
        holder.leDate.setValue(TimeUtil.dateRangeFormat2(bean.getStartDate(), bean.getEndDate(), "至")).setTitle("项目时间").hideBottomBorder();
        holder.leStatus.setValue(bean.getStatusName()).setTitle("项目状态").hideBottomBorder();
        holder.lfeAttachs.setExamine(true).setValue(bean.getAttachs()).setTitle("项目方案").hideBottomBorder();
        holder.lfeAttachs2.setExamine(true).setValue(bean.getAttachs2()).setTitle("项目计划书").hideBottomBorder();
        holder.lfeCustomerAttachs.setExamine(true).setValue(bean.getCustomerAttachs()).setTitle("客户资料").hideBottomBorder();
        // The status row and the three people rows are shown only for sub-projects, that is, when
        // a parent project code is present.
        holder.leStatus.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getParentProjectCode()) ? View.VISIBLE : View.GONE);//子项目显示
        holder.leMainChnName.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getParentProjectCode()) ? View.VISIBLE : View.GONE);//子项目显示
        holder.leReviewChnName.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getParentProjectCode()) ? View.VISIBLE : View.GONE);//子项目显示
        holder.lePartChnName.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getParentProjectCode()) ? View.VISIBLE : View.GONE);//子项目显示
        holder.leParentProjectName.setVisibility(View.GONE);
        holder.letitle.setVisibility(View.GONE);
        // Resets the shared field, so the rest of this call, the tabs built next and later
        // bindData calls treat the project as type 0, unless isType sets it back to 1.
        if (bean.getStatus() == 100) mOperateType = 0;
        // Arrange is offered only with operate type 2, an open status and no main user assigned
        // yet.
        holder.btnArrange.setVisibility(mOperateType == 2 && StringUtils.isNullOrWhiteSpace(bean.getMainUserName()) && bean.getStatus() < 100 && bean.getStatus() > 0 ? View.VISIBLE : View.GONE);
        holder.btnArrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getID());
                bundle.putInt("type", 1);
                ActivityUtils.launchActivity(getActivity(), ProjectArrangeEditActivity.class, bundle);
            }
        });
        holder.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(getActivity(), ProjectFinishActivity.class, "projectCode", bean.getProjectCode());
            }
        });
        // The check and link buttons also need task type DangerCheck; the button after them needs
        // only type 2 and an open status.
        holder.btn_jc.setVisibility(mOperateType == 2 && StringUtils.isEqual(bean.getTaskType(), "DangerCheck") && bean.getStatus() < 100 && bean.getStatus() > 0 ? View.VISIBLE : View.GONE);
        holder.btn_gl.setVisibility(mOperateType == 2 && StringUtils.isEqual(bean.getTaskType(), "DangerCheck") && bean.getStatus() < 100 && bean.getStatus() > 0 ? View.VISIBLE : View.GONE);
        holder.btn_tb.setVisibility(mOperateType == 2 && bean.getStatus() < 100 && bean.getStatus() > 0 ? View.VISIBLE : View.GONE);
        // Finish button visibility by operate type: 0 hides it, and 1 shows it for open projects.
        // 2 also requires the logged-in user to be the main user; for example, status 50 shows it
        // for that user and hides it for anyone else. Any other value leaves the layout's
        // visibility.
        switch (mOperateType) {
            case 0:
                holder.btnFinish.setVisibility(View.GONE);
                break;
            case 1:
                holder.btnFinish.setVisibility(bean.getStatus() >= 100 || bean.getStatus() <= 0 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                holder.btnFinish.setVisibility(mOperateType == 2 && StringUtils.isEqual(bean.getMainUserName(), UserHelper.getUserName(getActivity())) && bean.getStatus() < 100 && bean.getStatus() > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Links the chosen tasks to the loaded project by sending its ID with the task IDs joined by
     * commas, so tasks 3 and 7 become strIds 3,7. mMaster must already be loaded. A null task list
     * sends nothing, but an empty list still sends a request. On success a
     * DangerCheckTaskCreateEvent is posted with no data.
     */
    @Subscribe
    public void onEvent(DangerCheckTaskChooseEvent event) {
        if (event.getTasks() != null) {
            List<String> list = new ArrayList<>();
            for (DangerCheckTaskBean bean : event.getTasks()) {
                list.add(String.valueOf(bean.getID()));
            }
            HttpParams params = new HttpParams();
            params.put("id", mMaster.getID());
            params.put("strIds", StringUtils.join(",", list));
            HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckTaskJGContactProjectConsultationDetail, params, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    DangerCheckTaskCreateEvent event = new DangerCheckTaskCreateEvent();
                    EventBus.getDefault().post(event);
                }
            });
        }
    }


    /**
     * Holder for the header views. ButterKnife.bind fills its fields in initView, and bindData and
     * the error handler read them. The constructor only passes the view to
     * RecyclerView.ViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_refresh)
        RelativeLayout refresh;
        @BindView(R.id.TextError)
        TextView TextError;
        @BindView(R.id.no_networkview_view)
        TextView no_networkview_view;
        @BindView(R.id.no_networkview_view_image)
        ImageView no_networkview_view_image;

        @BindView(R.id.le_project_name)
        LabelEdit leProjectName;
        @BindView(R.id.le_order_no)
        LabelEdit leOrderNo;  //项目合同
        @BindView(R.id.le_parent_project_name)
        LabelEdit leParentProjectName;
        @BindView(R.id.le_customer_name)
        LabelEdit leCustomerName;
        @BindView(R.id.le_service_name)
        LabelEdit leServiceName;
        @BindView(R.id.le_project_contact)
        LabelEdit leProjectContact;
        @BindView(R.id.le_project_mobile)
        LabelEdit leProjectMobile;
        @BindView(R.id.le_main_chnname)
        LabelEdit leMainChnName;
        @BindView(R.id.le_area)
        LabelEdit leArea;
        @BindView(R.id.le_review_chnname)
        LabelEdit leReviewChnName;
        @BindView(R.id.le_part_chnname)
        LabelEdit lePartChnName;
        @BindView(R.id.le_date)
        LabelEdit leDate;
        @BindView(R.id.le_status)
        LabelEdit leStatus;
        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfeAttachs;
        @BindView(R.id.lfe_attachs2)
        LabelFileEdit lfeAttachs2;
        @BindView(R.id.lfe_customer_attachs)
        LabelFileEdit lfeCustomerAttachs;
        @BindView(R.id.btn_arrange)
        Button btnArrange;
        @BindView(R.id.btn_jc)
        Button btn_jc;
        @BindView(R.id.btn_gl)
        Button btn_gl;
        @BindView(R.id.btn_tb)
        Button btn_tb;
        @BindView(R.id.btn_finish)
        Button btnFinish;
        @BindView(R.id.tv_edit_title)
        TextView letitle;
        @BindView(R.id.ll_type)
        LinearLayout ll_type;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Layout for this screen. It must contain every id bound in MyViewHolder, since each binding
     * is required.
     */
    @Override
    protected int getViewLayout() {
        return R.layout.activity_project_consultation_view;
    }

}
