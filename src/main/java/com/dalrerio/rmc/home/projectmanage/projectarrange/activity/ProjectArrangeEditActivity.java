/*
 * Shows a one-record form for creating or editing a project or a sub-project, built on the base
 * master activity's page-list loading. initView reads the id, projectCode and type extras, sets
 * the title, and installs a support object that picks the load URL and request parameters. When
 * the record arrives, the support object binds it into the holder's edit widgets. Picker screens
 * and dialogs are opened from field clicks and report back as EventBus events, which the onEvent
 * handlers write into mMasterHolder's widgets. The save button checks the required fields in a
 * fixed order and posts the form. On success it closes the screen and broadcasts refresh events to
 * the project list and view screens.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.dialog.SelectDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.entity.customer.ProjectServiceTypeBean;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerListActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.ProjectConsultationBean;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectArrangeListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectSubProjectListFragment;
import com.dalrerio.rmc.jgb.activity.customer.ServiceTypeChooseListActivity;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.CustomerSelectEvent;
import ygfx.event.MainMessageEvent;
import ygfx.event.RefeshEventBus;
import ygfx.event.ServiceTypeEvent;
import ygfx.event.UserChooseEvent;

/**
 * The record type is ProjectConsultationBean and the form widgets live in MyViewHolder; mMaster
 * and mMasterHolder are inherited from the base class.
 */
public class ProjectArrangeEditActivity extends BaseMasterActivity<ProjectConsultationBean, ProjectArrangeEditActivity.MyViewHolder> {

    /**
     * Back handling asks for confirmation only once a record has been bound; before loading
     * completes the screen closes straight away.
     */
    @Override
    protected void onBack(IAction action) {
        // mMaster becomes non-null only inside onBindViewHolder, so a failed or pending load skips
        // the dialog.
        if (mMaster != null) {
            MessageUtils.showConfirm(getSupportFragmentManager(), "信息未保存您确定退出吗？", new MessageDialog.OnChooseMessageListener() {
                @Override
                public boolean onChoose(int which) {
                    // Only choice 1 closes the screen; any other choice leaves the form open.
                    if (which == 1) {
                        ProjectArrangeEditActivity.this.finish();
                    }

                    return true;
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 0 means a top-level project and 1 means a sub-project or arrangement; the extra defaults to
     * 0 when absent.
     */
    private int mType;
    /**
     * Parent project code, used only when creating (id is 0) to request a template tied to that
     * parent.
     */
    private String projectCode;

    /**
     * Must run before loading because the support object installed here decides which URL and
     * parameters are used.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Final so the anonymous support class can read it; 0 means create, any other value is the
        // record id to edit.
        final int id = getIntent().getIntExtra("id", 0);
        projectCode = getIntent().getStringExtra("projectCode");
        mType = getIntent().getIntExtra("type", 0);
        // Titles: type 0 gives new/edit project, and any other type gives new sub-project or the
        // arrangement title when an id is present.
        if (mType == 0) {
            if (id == 0) {
                getTitleBar().setTitle("新增项目");
            } else {
                getTitleBar().setTitle("编辑项目");
            }
        } else {
            if (id == 0) {
                getTitleBar().setTitle("新增子项目");
            } else {
                getTitleBar().setTitle("项目安排");
            }
        }

        // The support object is the single place where load URL, item layout, binding and extra
        // parameters are defined for this screen.
        setSupport(new PageListSupport<ProjectConsultationBean, ProjectArrangeEditActivity.MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectConsultationBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Create mode loads an initial entity from the server instead of starting from an
                // empty bean.
                if (id == 0) {
                    return HttpContent.ProjectConsultationInitEntity;
                } else {
                    return HttpContent.ProjectConsultationAppFindByID;
                }
            }

            @Override
            public int getListViewId() {
                return R.layout.item_project_consultation_arrange_edit;
            }

            @Override
            public void onBindViewHolder(final ProjectArrangeEditActivity.MyViewHolder holder, final ProjectConsultationBean bean, final int position) {
                // Storing the bean here turns on the unsaved-changes prompt in onBack and provides
                // the area list for the area dialog.
                mMaster = bean;

                holder.teProjectName.setHint("请输入").setTitle("项目名称").mustInput().setValue(bean.getProjectName());
                holder.leServiceName.setValue(bean.getServiceName(),
                        bean.getServiceCode()).setHint("请选择").setTitle("服务类型");

                holder.lePartChnName.setValue(bean.getPartChnName(), bean.getPartUserName()).setHint("请选择").setTitle("项目参与人");
                // The participant picker is multi-select, and its tag lets the UserChooseEvent
                // handler route the result to the participant field.
                holder.lePartChnName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMulti", true);
                        bundle.putBoolean("accounted",true);
                        // The tag is the activity's simple class name plus a suffix;
                        // onEvent(UserChooseEvent) compares against the same expression, so both
                        // must change together.
                        bundle.putString("tag", getActivity().getClass().getSimpleName() + "mainPartChnName");
                        ActivityUtils.launchActivity(getActivity(), UserChoosePagerListActivity.class, bundle);
                    }
                });

                holder.leCustomerName.setHint("请选择").setValue(bean.getCustomerName(), bean.getCustomerCode()).setTitle("客户");
                holder.teProjectContact.setHint("请输入").setValue(bean.getProjectContact()).setTitle("项目对接人").mustInput();
                holder.teProjectMobile.setHint("请输入").setValue(bean.getProjectMobile()).setTitle("项目对接人电话").mustInput();

                holder.leAreaCode.setHint("请选择").setValue(bean.getAreaName(), bean.getAreaCode()).setTitle("合作区域");
                holder.deStartDate.setHint("请选择").setTitle("开始时间").mustInput().setValue(bean.getStartDate());
                holder.deEndDate.setHint("请选择").setTitle("结束时间").mustInput().setValue(bean.getEndDate());

                holder.leMainChnName.setHint("请选择").setValue(bean.getMainChnName(), bean.getMainUserName()).setTitle("项目负责人");
                holder.leReviewChnName.setHint("请选择").setValue(bean.getReviewChnName(), bean.getReviewUserName()).setTitle("审核人");

                // Sends the current codes to the picker as a list so they can be shown as
                // preselected.
                holder.leServiceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMulti", true);
                        bundle.putSerializable("data", (Serializable) StringUtils.stringToList(mMasterHolder.leServiceName.getValue()));
                        ActivityUtils.launchActivity(getActivity(), ServiceTypeChooseListActivity.class, bundle);
                    }
                });

                // The people fields start hidden and are shown again below only for type 1, so
                // top-level projects never display them.
                holder.lePartChnName.setVisibility(View.GONE);
                holder.leMainChnName.setVisibility(View.GONE);
                holder.leReviewChnName.setVisibility(View.GONE);

                holder.leServiceName.mustInput();
                // This listener is the one left on the service field; it allows multiple service
                // types only for top-level projects.
                holder.leServiceName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMulti", mType == 0);
                        ActivityUtils.launchActivity(getActivity(), ServiceTypeChooseListActivity.class, bundle);
                    }
                });
                // The customer can be picked only when creating a top-level project; in other
                // modes the field shows the loaded customer without a click handler from this
                // code.
                if (id == 0 && mType == 0) {
                    holder.leCustomerName.mustInput();
                    holder.leCustomerName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dataType", "Window");
                            ActivityUtils.launchActivity(getActivity(), CustomerManagerListActivity.class, bundle);
                        }
                    });
                }

                // Sub-project mode shows the people fields and requires a project lead; the
                // reviewer has pickers but no required mark.
                if (mType == 1) {
                    holder.leMainChnName.setVisibility(View.VISIBLE);
                    holder.leReviewChnName.setVisibility(View.VISIBLE);
                    holder.lePartChnName.setVisibility(View.VISIBLE);

                    holder.leMainChnName.mustInput();
                    holder.leMainChnName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("accounted",true);
                            bundle.putString("tag", getActivity().getClass().getSimpleName() + "mainChnName");
                            ActivityUtils.launchActivity(getActivity(), UserChoosePagerListActivity.class, bundle);
                        }
                    });

                    holder.leReviewChnName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("accounted",true);
                            bundle.putString("tag", getActivity().getClass().getSimpleName() + "reviewChnName");
                            ActivityUtils.launchActivity(getActivity(), UserChoosePagerListActivity.class, bundle);
                        }
                    });
                }

                // Each file widget gets a distinct tag built from the activity name, which keeps
                // the three attachment lists apart.
                holder.lfeAttachs.setTitle("项目方案").setValue(bean.getAttachs()).setTag(getActivity().getClass().getSimpleName() + "_Attachs");
                holder.lfeAttachs2.setTitle("项目计划书").setValue(bean.getAttachs2()).setTag(getActivity().getClass().getSimpleName() + "_Attachs2");
                holder.lfeCustomerAttachs.setTitle("客户资料").setValue(bean.getCustomerAttachs()).setTag(getActivity().getClass().getSimpleName() + "_CustomerAttachs");

                // The area choice uses an in-page dialog fed from the loaded record's area list
                // rather than a separate screen.
                holder.leAreaCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectDialog dialog = new SelectDialog();
                        dialog.setOnSelectItemListener(new SelectDialog.OnSelectItemListener() {
                            @Override
                            public boolean onSelect(IDNameBean item) {
                                mMasterHolder.leAreaCode.setValue(item.getName(), item.getID());
                                return true;
                            }
                        });
                        // Passes the current area code so the dialog can mark it; the final false
                        // argument is passed through to the dialog unchanged.
                        dialog.show(getSupportFragmentManager(), "选择合作区域", mMasterHolder.leAreaCode.getValue(), mMaster.getProjectAreaList(), false);
                    }
                });

                holder.deStartDate.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        // Changing the start date resets the end date to one month later; for
                        // example, a start on the 15th gives an end on the 15th of the next month,
                        // overwriting any end already chosen.
                        Date date = TimeUtil.addMonths(TimeUtil.toDate(value), 1);
                        holder.deEndDate.setValue(date);
                    }
                });

                // Reads values from mMasterHolder, not from the holder argument, so saving always
                // uses the form that is currently bound.
                holder.btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For picker fields, getValue holds the code or user name and
                        // getDisplayValue holds the shown name, and both are sent to the server.
                        String projectName = mMasterHolder.teProjectName.getValue();
                        String serviceCode = mMasterHolder.leServiceName.getValue();
                        String serviceName = mMasterHolder.leServiceName.getDisplayValue();
                        String customerCode = mMasterHolder.leCustomerName.getValue();
                        String customerName = mMasterHolder.leCustomerName.getDisplayValue();
                        String projectContact = mMasterHolder.teProjectContact.getValue();
                        String projectMobile = mMasterHolder.teProjectMobile.getValue();
                        String areaCode = mMasterHolder.leAreaCode.getValue();
                        String startDate = mMasterHolder.deStartDate.getValue();
                        String endDate = mMasterHolder.deEndDate.getValue();
                        String mainUserName = mMasterHolder.leMainChnName.getValue();
                        String mainChnName = mMasterHolder.leMainChnName.getDisplayValue();
                        String reviewUserName = mMasterHolder.leReviewChnName.getValue();
                        String reviewChnName = mMasterHolder.leReviewChnName.getDisplayValue();

                        // Checks run in order and stop at the first blank field with a toast, so
                        // only one message is shown per tap.
                        if (StringUtils.isNullOrWhiteSpace(projectName)) {
                            MessageUtils.showCusToast(getActivity(), "请输入项目名称");
                            return;
                        }

                        if (StringUtils.isNullOrWhiteSpace(serviceCode)) {
                            MessageUtils.showCusToast(getActivity(), "请选择服务类型");
                            return;
                        }

                        if (StringUtils.isNullOrWhiteSpace(customerCode)) {
                            MessageUtils.showCusToast(getActivity(), "请选择客户");
                            return;
                        }


                        if (StringUtils.isNullOrWhiteSpace(startDate)) {
                            MessageUtils.showCusToast(getActivity(), "请选择开始时间");
                            return;
                        }

                        if (StringUtils.isNullOrWhiteSpace(endDate)) {
                            MessageUtils.showCusToast(getActivity(), "请选择结束时间");
                            return;
                        }


                        if (StringUtils.isNullOrWhiteSpace(projectContact)) {
                            MessageUtils.showCusToast(getActivity(), "请输入项目对接人");
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(projectMobile)) {
                            MessageUtils.showCusToast(getActivity(), "请输入项目对接人电话");
                            return;
                        }

                        // A project lead is required only in sub-project mode, matching the
                        // field's visibility.
                        if (mType == 1) {
                            if (StringUtils.isNullOrWhiteSpace(mainUserName)) {
                                MessageUtils.showCusToast(getActivity(), "请选择项目负责人");
                                return;
                            }
                        }

                        // Order, project, parent codes and ID come from the loaded bean, not from
                        // the form, so they pass back unchanged.
                        HttpParams params = new HttpParams();
                        params.put("ProjectName", projectName);
                        params.put("OrderCode", bean.getOrderCode());
                        params.put("ProjectCode", bean.getProjectCode());
                        params.put("ServiceCode", serviceCode);
                        params.put("ServiceName", serviceName);
                        params.put("CustomerCode", customerCode);
                        params.put("CustomerName", customerName);
                        params.put("ProjectContact", projectContact);
                        params.put("ProjectMobile", projectMobile);
                        params.put("AreaCode", areaCode);
                        params.put("StartDate", startDate);
                        params.put("EndDate", endDate);
                        params.put("Attachs", mMasterHolder.lfeAttachs.getValue());
                        params.put("Attachs2", mMasterHolder.lfeAttachs2.getValue());
                        params.put("CustomerAttachs", mMasterHolder.lfeCustomerAttachs.getValue());

                        // People fields are sent only for type 1; top-level saves omit them
                        // entirely.
                        if (mType == 1) {
                            params.put("MainUserName", mainUserName);
                            params.put("MainChnName", mainChnName);
                            params.put("ReviewUserName", reviewUserName);
                            params.put("ReviewChnName", reviewChnName);
                            params.put("PartChnName", mMasterHolder.lePartChnName.getDisplayValue());
                            params.put("PartUserName", mMasterHolder.lePartChnName.getValue());
                        }
                        params.put("ParentProjectCode", bean.getParentProjectCode());
                        params.put("ID", bean.getID());

                        // Posts with a loading title; the typed response body is not read, and
                        // success alone triggers the follow-up steps.
                        new HttpUtils()
                                .withPostTitle("保存中...")
                                .postLoading(getActivity(), HttpContent.ProjectConsultationEdit, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                                    @Override
                                    public void onSuccess(DangerCheckTaskDetailBean result) {
                                        // After closing, each RefeshEventBus is keyed by a
                                        // screen's simple class name so only that list or view
                                        // reloads; MainMessageEvent is also posted.
                                        finish();
                                        MessageUtils.showCusToast(getActivity(), "保存成功");
                                        EventBus.getDefault().post(new RefeshEventBus(ProjectArrangeListFragment.class.getSimpleName()));
                                        EventBus.getDefault().post(new RefeshEventBus(ProjectListFragment.class.getSimpleName()));
                                        EventBus.getDefault().post(new RefeshEventBus(ProjectSubProjectListFragment.class.getSimpleName()));
                                        EventBus.getDefault().post(new RefeshEventBus(ProjectConsultationViewActivity.class.getSimpleName()));
                                        EventBus.getDefault().post(new MainMessageEvent());
                                    }
                                });
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                if (id > 0) {
                    params.put("id", id);
                } else {
                    if (!StringUtils.isNullOrWhiteSpace(projectCode)) {
                        params.put("parentId", projectCode);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(CustomPopSingleEvent event) {
        if (StringUtils.isEqual(event.getType(), "ProjectArea")) {
            mMasterHolder.leAreaCode.setValue(event.getDisplay(), event.getValue());
        }
    }


    /**
     * 刷新服务类型
     */
    @Subscribe
    public void onEvent(ServiceTypeEvent event) {
        // The bean list below sets the field again, so the list's values are what the field
        // finally holds.
        mMasterHolder.leServiceName.setValue(event.getServiceTypeFullNames(), event.getServiceTypeCodes());

        List<ProjectServiceTypeBean> projectServiceTypeBeanList = event.getProjectServiceTypeBeanList();

        List<String> ServiceFullNames = new ArrayList<>();
        List<String> codes = new ArrayList<>();

        // Collects names and codes in the same order so their positions match after joining.
        for (ProjectServiceTypeBean bean : projectServiceTypeBeanList) {
            ServiceFullNames.add(bean.getServiceFullName());
            codes.add(bean.getServiceCode());
        }
        // Joins with commas, for example codes A and B become "A,B"; an empty list leaves both
        // value and display empty.
        mMasterHolder.leServiceName.setValue(TextUtils.join(",", ServiceFullNames), TextUtils.join(",", codes));

    }

    /**
     * Fills the customer field with the chosen customer's name and code.
     */
    @Subscribe
    public void onEvent(CustomerSelectEvent event) {
        mMasterHolder.leCustomerName.setValue(event.getBean().getCustomerName(), event.getBean().getCustomerCode());
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        // Takes the first chosen user for the single-choice fields; the participant branch uses
        // the event's combined names and user names instead.
        UserChooseBean bean = event.getUsers().get(0);
        // The tag decides which field receives the result; a tag from another screen matches none
        // of the branches and is ignored.
        if (event.getTag().equals(getActivity().getClass().getSimpleName() + "mainChnName")) {
            mMasterHolder.leMainChnName.setValue(bean.getChnName(), bean.getUserName());
        } else if (event.getTag().equals(getActivity().getClass().getSimpleName() + "reviewChnName")) {
            mMasterHolder.leReviewChnName.setValue(bean.getChnName(), bean.getUserName());
        } else if (event.getTag().equals(getActivity().getClass().getSimpleName() + "mainPartChnName")) {
            mMasterHolder.lePartChnName.setValue(event.getChnNames(), event.getUserNames());
        }
    }

    /**
     * Holds the form widgets; fields are package-visible so the generated binding class can assign
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.te_project_name)
        TextEdit teProjectName;
        @BindView(R.id.le_service_name)
        LabelEdit leServiceName;
        @BindView(R.id.le_customer_name)
        LabelEdit leCustomerName;

        @BindView(R.id.te_project_contact)
        TextEdit teProjectContact;
        @BindView(R.id.te_project_mobile)
        TextEdit teProjectMobile;

        @BindView(R.id.le_area_code)
        LabelEdit leAreaCode;
        @BindView(R.id.le_main_chnname)
        LabelEdit leMainChnName;
        @BindView(R.id.le_review_chnname)
        LabelEdit leReviewChnName;

        @BindView(R.id.le_part_chnname)
        LabelEdit lePartChnName;

        @BindView(R.id.de_startdate)
        DateEdit deStartDate;
        @BindView(R.id.de_enddate)
        DateEdit deEndDate;

        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfeAttachs;
        @BindView(R.id.lfe_attachs2)
        LabelFileEdit lfeAttachs2;

        @BindView(R.id.lfe_customer_attachs)
        LabelFileEdit lfeCustomerAttachs;

        @BindView(R.id.btn_save)
        Button btn_save;

        /**
         * Views are attached by the generated binding class, not in this constructor.
         */
        public MyViewHolder(View view) {
            super(view);

        }
    }

}
