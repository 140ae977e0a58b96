/*
 * Screen for creating or editing one emergency-supply survey record. The page support loads a
 * single record from either the detail or the init-new endpoint, chosen by the "id" intent extra.
 * It binds that record into the one row holder and keeps the model and holder in mMaster and
 * mMasterHolder, which save and onEvent read later, so both depend on a bind having run first.
 * Save checks three fields, posts the record, broadcasts a refresh event and closes the screen,
 * while leaving by back asks for confirmation first.
 */
package com.dalrerio.rmc.emergencyplan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.emergencyplan.bean.PlanEmergencyResourceSurveyBean;
import com.dalrerio.rmc.emergencyplan.fragment.PlanEmergencyResourceSurveyFragment;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;
import ygfx.event.UserChooseEvent;

public class PlanEmergencyResourceSurveyEditorActivity extends BaseMasterActivity<PlanEmergencyResourceSurveyBean, PlanEmergencyResourceSurveyEditorActivity.MyViewHolder> {
    /**
     * Record id from the intent; above 0 means edit mode, otherwise new. It is also sent as the
     * "id" request parameter.
     */
    private int mId;

    /**
    * 拦截返回事件,确认后退出
    */
    @Override
    protected void onBack(IAction action) {
        // The given action is not called here; the activity finishes itself only when the dialog
        // reports choice 1.
        MessageUtils.showConfirm(getSupportFragmentManager(), "信息未保存您确定退出吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // A missing extra yields 0, which selects the new-record title and endpoint.
        mId = getIntent().getIntExtra("id", 0);

        if (mId > 0) {
            setTitle("编辑应急物资调研");
        } else {
            setTitle("新增应急物资调研");
        }

        setSupport(new PageListSupport<PlanEmergencyResourceSurveyBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<PlanEmergencyResourceSurveyBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Same test as the title, for example id 7 loads the detail of record 7, while id
                // 0 asks the server for a fresh entity.
                if (mId > 0) {
                    return HttpContent.PlanEmergencyResourceSurveyGetDetail;
                } else {
                    return HttpContent.PlanEmergencyResourceSurveyInitNewEntity;
                }
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final PlanEmergencyResourceSurveyBean model, int position) {
                // Kept in the base class fields so that save and onEvent can reach the loaded
                // model and its views outside this callback.
                mMaster = model;
                mMasterHolder = holder;

                // The generic edit fields are reused: bm carries the supply name, fxdmc the
                // position and wxy the remarks, each with its title and prefilled value.
                holder.bm.setHint("请输入应急物资").setTitle("应急物资").setTitleWidth(90).setValue(model.getName()).mustInput();
                holder.fxdmc.setHint("请输入位置").setTitle("位置").setTitleWidth(90).mustInput().setValue(model.getPosition());
                holder.wxy.setHint("请输入备注").setTitle("备注").setTitleWidth(90).setValue(model.getRemarks());

                // These four fields belong to the shared layout but are unused on this screen, and
                // save never reads them.
                holder.qzhg.setVisibility(View.GONE);
                holder.sglx.setVisibility(View.GONE);
                holder.yshg.setVisibility(View.GONE);
                holder.bz.setVisibility(View.GONE);

                // Up to 3 images may be chosen; the value is the attachment string that save
                // checks and posts.
                holder.iceAttachs.setMaxImgCnt(3).setTitle("应急物资图片").setTitleWidth(90).setValue(model.getAttachs()).mustInput();

                holder.btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // For a new record this sends 0.
                params.put("id", mId);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_plan_add;
            }
        });
    }

    /**
     * Fills the name field with the first chosen user's organisation name and code; any further
     * users are ignored. It relies on mMasterHolder having been set by the bind step.
     */
    @Subscribe
    public void onEvent(UserChooseEvent event) {
        if (event.getUsers() != null && event.getUsers().size() > 0) {
            List<UserChooseBean> users = event.getUsers();
            mMasterHolder.bm.setValue(users.get(0).getOrgName(), users.get(0).getOrgCode());
        }
    }


    /**
     * Checks name, then position, then attachments; the first blank one shows its toast and stops
     * the save before any request is made.
     */
    private void save() {
        String name = mMasterHolder.bm.getValue();
        if (StringUtils.isNullOrWhiteSpace(name)) {
            MessageUtils.showCusToast(PlanEmergencyResourceSurveyEditorActivity.this, "应急物资不能为空");
            return;
        }
        String position = mMasterHolder.fxdmc.getValue();
        if (StringUtils.isNullOrWhiteSpace(position)) {
            MessageUtils.showCusToast(PlanEmergencyResourceSurveyEditorActivity.this, "位置不能为空");
            return;
        }
        String attachs = mMasterHolder.iceAttachs.getValue();
        if (StringUtils.isNullOrWhiteSpace(attachs)) {
            MessageUtils.showCusToast(PlanEmergencyResourceSurveyEditorActivity.this, "应急物资图片不能为空");
            return;
        }
        HttpParams params = new HttpParams();
        // The ID comes from the loaded record, so a new record posts whatever ID the init-new
        // response carried.
        params.put("ID", mMaster.getID());
        params.put("Attachs", attachs);
        params.put("Position", position);
        params.put("Name", name);
        // Remarks are optional and are posted without a check.
        params.put("Remarks", mMasterHolder.wxy.getValue());
        new HttpUtils().withPostTitle("保存中")
                .postLoading(PlanEmergencyResourceSurveyEditorActivity.this
                        , HttpContent.PlanEmergencyResourceSurveySaveDetail, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        MessageUtils.showCusToast(getActivity(), "保存成功");
                        // The event is tagged with the list fragment's simple class name so that a
                        // subscriber matching that name can reload before this screen closes.
                        EventBus.getDefault().post(new RefeshEventBus(PlanEmergencyResourceSurveyFragment.class.getSimpleName()));
                        finish();
                    }
                });
    }


    /**
     * Its fields are filled by the binding class and are only read after a bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.te_bm)
        TextEdit bm;
        @BindView(R.id.te_fxdmc)
        TextEdit fxdmc;
        @BindView(R.id.te_wxy)
        TextEdit wxy;
        @BindView(R.id.te_qzhg)
        LabelEdit qzhg;
        @BindView(R.id.te_sglx)
        LabelEdit sglx;
        @BindView(R.id.te_yshg)
        TextEdit yshg;
        @BindView(R.id.te_bz)
        TextEdit bz;

        @BindView(R.id.btn_save)
        Button btnSave;
        @BindView(R.id.ice_attachs)
        ImageChooseEdit iceAttachs;


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
