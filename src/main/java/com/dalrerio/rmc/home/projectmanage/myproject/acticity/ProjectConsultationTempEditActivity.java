/*
 * Shows one editable project-node form, loaded as a single record, either for adding a node (no
 * "id" extra, or id 0) or for editing one (positive id). The id and projectCode intent extras are
 * captured by the anonymous PageListSupport callbacks, and they choose the title, the request URL
 * and the request parameters. onBindViewHolder fills the form and wires two radio listeners so
 * that "needs review" always implies "needs upload". The save button validates the fields and
 * posts them with the node ID; on success it closes the screen and posts a refresh event tagged
 * with the list fragment's simple name.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.ProjectConsultationTempListFragment;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class ProjectConsultationTempEditActivity extends BaseMasterActivity<ProjectConsultationTempBean, ProjectConsultationTempEditActivity.MyViewHolder> {
    @Override
    protected void initView(View view) {
        super.initView(view);

        // A missing extra yields 0, which selects add mode here and in getDataUrl. The radio
        // presets and addExtraParams test id > 0 instead, so a negative id would get the edit
        // title and detail URL but no "id" parameter.
        int id = getIntent().getIntExtra("id", 0);
        String projectCode = getIntent().getStringExtra("projectCode");

        if (id == 0) {
            getTitleBar().setTitle("新增项目节点");
        } else {
            getTitleBar().setTitle("编辑项目节点");
        }
        setSupport(new PageListSupport<ProjectConsultationTempBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectConsultationTempBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                if (id == 0)
                    return HttpContent.ProjectConsultationDetailInitEntity;
                else
                    return HttpContent.ProjectConsultationTempGetDetail;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, ProjectConsultationTempBean bean, int position) {

                // The name and remarks fields take the loaded bean's values in both modes. Each
                // radio stores "True"/"False" as its value and shows 否/是 (no/yes) as labels.
                holder.teSubProjectName.setHint("请输入").setTitle("节点名称").mustInput().setValue(bean.getSubProjectName()).setTitleWidth(90);
                holder.ceIsArrangeExpert.addItem("False", "否").addItem("True", "是").setTitle("安排专家").setTitleWidth(90).mustInput();
                holder.ceIsNeedDoc.addItem("False", "否").addItem("True", "是").setTitle("需要上传文件").setTitleWidth(90).mustInput();
                holder.ceIsNeedReview.addItem("False", "否").addItem("True", "是").setTitle("需要审批").setTitleWidth(90).mustInput();

                // Radio choices are preset only in edit mode. A new node therefore starts with
                // nothing picked, and the save-time checks make the user choose each one.
                if (id > 0) {
                    holder.ceIsArrangeExpert.setValue(bean.isArrangeExpert() ? "True" : "False");
                    holder.ceIsNeedDoc.setValue(bean.isNeedDoc() ? "True" : "False");
                    holder.ceIsNeedReview.setValue(bean.isNeedReview() ? "True" : "False");
                }

                // Choosing review forces upload on: picking "True" here sets ceIsNeedDoc to
                // "True".
                holder.ceIsNeedReview.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        if (StringUtils.isEqual(value, "True")) {
                            holder.ceIsNeedDoc.setValue("True");
                        }
                    }
                });
                // This is the reverse guard. Switching upload to "False" while review is "True"
                // snaps it back to "True" and shows a toast saying nodes that need review must
                // upload files. The form therefore cannot save review without upload.
                holder.ceIsNeedDoc.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        if (StringUtils.isEqual(value, "False") &&
                                StringUtils.isEqual(holder.ceIsNeedReview.getValue(), "True")) {
                            holder.ceIsNeedDoc.setValue("True");
                            MessageUtils.showCusToast(getActivity(), "需要审批的节点必须要上传文件");
                        }
                    }
                });

                holder.meRemarks.setHint("请输入").setTitle("节点说明").setValue(bean.getRemarks()).setTitleWidth(90);

                holder.btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values read here are the "True"/"False" keys added above, not the
                        // displayed labels.
                        String subProjectName = mMasterHolder.teSubProjectName.getValue();
                        String remarks = mMasterHolder.meRemarks.getValue();
                        String isArrangeExpert = mMasterHolder.ceIsArrangeExpert.getValue();
                        String isNeedDoc = mMasterHolder.ceIsNeedDoc.getValue();
                        String isNeedReview = mMasterHolder.ceIsNeedReview.getValue();

                        // Validation stops at the first empty field, checked in this order: name,
                        // review, upload, expert. Each check shows its own toast.
                        if (StringUtils.isNullOrWhiteSpace(subProjectName)) {
                            MessageUtils.showCusToast(getActivity(), "请输入节点名称");
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(isNeedReview)) {
                            MessageUtils.showCusToast(getActivity(), "请选择需要审批");
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(isNeedDoc)) {
                            MessageUtils.showCusToast(getActivity(), "请选择需要上传文件");
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(isArrangeExpert)) {
                            MessageUtils.showCusToast(getActivity(), "请选择安排专家");
                            return;
                        }

                        HttpParams params = new HttpParams();
                        // SubProjectCode comes from the inherited mMaster, while ID comes from the
                        // bound bean. In add mode ID is whatever the init entity carried.
                        params.put("SubProjectCode", mMaster.getSubProjectCode());
                        params.put("SubProjectName", subProjectName);
                        params.put("Remarks", remarks);
                        params.put("IsArrangeExpert", isArrangeExpert);
                        params.put("IsNeedDoc", isNeedDoc);
                        params.put("IsNeedReview", isNeedReview);
                        params.put("ProjectCode", projectCode);
                        params.put("ID", bean.getID());

                        // The response type is DangerCheckTaskDetailBean, but its content is not
                        // read; only reaching onSuccess matters.
                        new HttpUtils().withPostTitle("保存中...").postLoading(getActivity(), HttpContent.ProjectConsultationTempEdit, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                            @Override
                            public void onSuccess(DangerCheckTaskDetailBean detailBean) {
                                finish();
                                MessageUtils.showCusToast(getActivity(), "保存成功");
                                // The tag is the list fragment's simple class name, the same
                                // tag-matching scheme that ProjectEmergencyPlanActivity.onEvent
                                // uses for its own reloads.
                                EventBus.getDefault().post(new RefeshEventBus(ProjectConsultationTempListFragment.class.getSimpleName()));
                            }
                        });
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Edit mode sends only "id". Add mode sends the project code as "parentId", and
                // sends neither when the code is null or blank.
                if (id > 0) {
                    params.put("id", id);
                } else if (!StringUtils.isNullOrWhiteSpace(projectCode)) {
                    params.put("parentId", projectCode);
                }
            }

            @Override
            public int getListViewId() {
                return R.layout.item_project_consultation_temp_edit;
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.te_subproject_name)
        TextEdit teSubProjectName;
        @BindView(R.id.me_remarks)
        MemoEdit meRemarks;
        @BindView(R.id.ce_isarrangeexprt)
        RadioEdit ceIsArrangeExpert;
        @BindView(R.id.ce_isneeddoc)
        RadioEdit ceIsNeedDoc;
        @BindView(R.id.ce_isneedreview)
        RadioEdit ceIsNeedReview;
        @BindView(R.id.btn_save)
        Button btn_save;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
