/*
 * 项目节点提报 screen: it loads one node record, shows it as a single editable form row and posts the
 * edited values to the finish endpoint. The PageListSupport given to the base activity decides the
 * URL, the request params, the row layout and how the bean fills the holder. Two pickers are
 * opened from the form, one for the reporter and one for a node template, and their results come
 * back through the two EventBus onEvent methods. The template handler stores its choice in
 * customerContactBean, which the save handler then reads. On a successful save the screen closes
 * and refresh events are broadcast to the related lists.
 */
package com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempSelectionActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.MyProjectEmergencyPlanFragment;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.ProjectConsultationTempListFragment;
import com.dalrerio.rmc.home.projectmanage.myschedule.activity.MyScheduleActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.entity.ProjectNodeToBean;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.fragment.ProjectDetailListFragment;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.MainMessageEvent;
import ygfx.event.ProjectConsultationTempSelectionEvent;
import ygfx.event.RefeshEventBus;
import ygfx.event.ReportEvent;
import ygfx.event.UserChooseEvent;

/**
 * 项目节点提报
 */

public class ProjectNodeToActivity extends BaseMasterActivity<ProjectNodeToBean, ProjectNodeToActivity.MyViewHolder> {

    /**
     * Intent extras read in initView; captured by the support callbacks and reused when saving.
     */
    private String mProjectCode;
    private String mSubProjectCode;
    /**
     * Template picked through ProjectConsultationTempSelectionEvent; null until one is chosen, and
     * while null the save uses the loaded master's parent code and flags.
     */
    private ProjectConsultationTempBean customerContactBean;
    /**
     * Holder of the last bound row, kept so that the template event can update the name field
     * after binding.
     */
    private MyViewHolder myViewHolder;
    private String mPlanSubProjectCode;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A missing extra gives 0, which means there is no existing record to load.
        int id = getIntent().getIntExtra("id", 0);
        mProjectCode = getIntent().getStringExtra("projectCode");
        mSubProjectCode = getIntent().getStringExtra("subProjectCode");
        mPlanSubProjectCode = getIntent().getStringExtra("PlanSubProjectCode");
        // When non-blank, this name is shown instead of the one the server returns for the node.
        String subProjectName = getIntent().getStringExtra("subProjectName");
        getTitleBar().setTitle("节点提报");
        setSupport(new PageListSupport<ProjectNodeToBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic type
                // PageBean<ProjectNodeToBean>, so Gson can parse the response into that type.
                return new TypeToken<PageBean<ProjectNodeToBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // For example, id 12 loads the existing detail, while id 0 asks the server to
                // initialise a new sub-entity.
                if (id > 0) {
                    return HttpContent.ProjectConsultationDetailGetDetail;
                } else {
                    return HttpContent.ProjectConsultationDetailInitSubEntity;
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Only one code is sent: subProjectCode wins when non-blank, otherwise projectCode
                // is sent even if it is null. An existing record is also named by its id.
                if (id > 0) {
                    params.put("id", id);
                }
                if (!StringUtils.isNullOrWhiteSpace(mSubProjectCode)) {
                    params.put("subProjectCode", mSubProjectCode);
                } else {
                    params.put("projectCode", mProjectCode);
                }
            }

            @Override
            public int getListViewId() {
                return R.layout.item_project_node_edit;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, ProjectNodeToBean bean, int position) {
                // Only set once a row has been bound; the template event handler reads it.
                myViewHolder = holder;
                // The name field is required; for example, an intent name "A" is shown even if the
                // bean carries a different name.
                holder.teSubProjectName
                        .setHint("请输入")
                        .setTitle("节点名称")
                        .mustInput()
                        .setValue(StringUtils.isNullOrWhiteSpace(subProjectName) ? bean.getSubProjectName() : subProjectName)
                        .setTitleWidth(90);

                // The display value is the Chinese names and the value is the user names; the save
                // handler reads them back as ChnName and userName.
                holder.leChnName.setHint("请选择")
                        .setValue(bean.getChnName(), bean.getUserName())
                        .setTitle("提报人")
                        .setTitleWidth(90);

                holder.deStartDate
                        .setHint("请选择")
                        .setTitle("提报时间")
                        .mustInput()
                        .setValue(bean.getFinishDate())
                        .setTitleWidth(90);

                holder.lfe_attachs
                        .setTitle("相关附件")
                        .setTitleWidth(90)
                        .setValue(bean.getAttachs());

                holder.me_remarks
                        .setHint("请输入说明")
                        .setTopTitle("说明")
                        .setValue(bean.getRemarks());

                // The picker icon and click action are only added when the server sent at least
                // one template.
                if (bean.getTempList() != null && bean.getTempList().size() > 0) {
                    holder.teSubProjectName.addSelectItem("选择项目节点", getResources().getDrawable(R.drawable.icon_danger_select));
                    holder.teSubProjectName.setOnClickedListener(new BaseEdit.OnClickedListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The cast assumes that the list object returned by getTempList is
                            // Serializable.
                            bundle.putSerializable("data", (Serializable) bean.getTempList());
                            ActivityUtils.launchActivity(getActivity(), ProjectConsultationTempSelectionActivity.class, bundle);
                        }
                    });
                }

                holder.leChnName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMulti", true);
                        bundle.putBoolean("accounted", true);
                        bundle.putInt("userKind", 524288);
                        // This tag is what onEvent(UserChooseEvent) compares against, so the
                        // result is only applied to this screen's reporter field.
                        bundle.putString("tag", getActivity().getClass().getSimpleName() + "chnName");
                        ActivityUtils.launchActivity(getActivity(), UserChoosePagerListActivity.class, bundle);
                    }
                });

                holder.btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local subProjectName hides the intent's name captured above; here
                        // it is read back from the form.
                        String subProjectName, userName, chnName, startDate, remarks, attachs;
                        subProjectName = mMasterHolder.teSubProjectName.getValue();
                        userName = mMasterHolder.leChnName.getValue();
                        chnName = mMasterHolder.leChnName.getDisplayValue();
                        startDate = mMasterHolder.deStartDate.getDisplayValue();
                        remarks = mMasterHolder.me_remarks.getValue();
                        attachs = mMasterHolder.lfe_attachs.getValue();

                        // A blank name stops the save with a toast before any params are built or
                        // any request is sent.
                        if (StringUtils.isNullOrWhiteSpace(subProjectName)) {
                            MessageUtils.showCusToast(getActivity(), "请输入或节点名称");
                            return;
                        }

                        HttpParams pars = new HttpParams();
                        // A chosen template overrides the parent code and the doc/review flags;
                        // otherwise they come from the loaded master.
                        if (customerContactBean != null) {
                            pars.put("ParentSubProjectCode", customerContactBean.getSubProjectCode());
                            pars.put("IsNeedDoc", customerContactBean.isNeedDoc());
                            pars.put("IsNeedReview", customerContactBean.isNeedReview());
                        } else {
                            pars.put("ParentSubProjectCode", mMaster.getParentSubProjectCode());
                            pars.put("IsNeedDoc", mMaster.isIsNeedDoc());
                            pars.put("IsNeedReview", mMaster.isIsNeedReview());
                        }
                        pars.put("SubProjectName", subProjectName);
                        pars.put("SubProjectCode", mMaster.getSubProjectCode());
                        pars.put("PlanSubProjectCode", mPlanSubProjectCode);
                        pars.put("ProjectCode", mProjectCode);
                        pars.put("Remarks", remarks);
                        pars.put("Attachs", attachs);
                        pars.put("ChnName", chnName);
                        pars.put("userName", userName);
                        pars.put("FinishDate", startDate);

                        // The date is checked only after the params are filled, but a blank date
                        // still returns before any request is made.
                        if (StringUtils.isNullOrWhiteSpace(startDate)) {
                            MessageUtils.showCusToast(getActivity(), "请输入提报时间");
                            return;
                        }

                        // ProjectCode is put a second time, now from the bound bean, and the
                        // record ID also comes from the bean.
                        pars.put("ProjectCode", bean.getProjectCode());
                        pars.put("ID", bean.getID());
                        (new HttpUtils()).withPostTitle("保存中...").postLoading(getActivity(), HttpContent.ProjectConsultationDetailFinishPost, pars, new JsonCallback<DangerCheckTaskDetailBean>() {
                            @Override
                            public void onSuccess(DangerCheckTaskDetailBean dangerCheckTaskDetailBean) {

                                // The activity finishes, then refresh events tagged with the
                                // simple names of four screens are posted, along with a report
                                // event and a main message event, so that other screens reload.
                                finish();
                                MessageUtils.showCusToast(getActivity(), "保存成功");
                                EventBus.getDefault().post(new RefeshEventBus(ProjectDetailListFragment.class.getSimpleName()));
                                EventBus.getDefault().post(new RefeshEventBus(MyProjectEmergencyPlanFragment.class.getSimpleName()));
                                EventBus.getDefault().post(new RefeshEventBus(ProjectConsultationTempListFragment.class.getSimpleName()));
                                EventBus.getDefault().post(new RefeshEventBus(MyScheduleActivity.class.getSimpleName()));
                                EventBus.getDefault().post(new ReportEvent());
                                EventBus.getDefault().post(new MainMessageEvent());
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The fields are package-private so that the generated binding class can assign and clear
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.te_subproject_name)
        TextEdit teSubProjectName;
        @BindView(R.id.le_chnname)
        LabelEdit leChnName;
        @BindView(R.id.de_startdate)
        DateEdit deStartDate;
        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfe_attachs;
        @BindView(R.id.me_remarks)
        MemoEdit me_remarks;
        @BindView(R.id.btn_save)
        Button btn_save;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        // Picks made by other screens carry a different tag and are ignored; the names are written
        // into the master holder's reporter field.
        if (event.getTag().equals(getActivity().getClass().getSimpleName() + "chnName")) {
            mMasterHolder.leChnName.setValue(event.getChnNames(), event.getUserNames());
        }
    }

    @Subscribe
    public void onEvent(ProjectConsultationTempSelectionEvent event) {
        // A null selection leaves both the stored template and the shown name unchanged; otherwise
        // the template is stored for the save and its name is shown.
        if (event.getCustomerContactBean() != null) {
            customerContactBean = event.getCustomerContactBean();
            myViewHolder.teSubProjectName.setValue(customerContactBean.getSubProjectName());
        }
    }
}
