/*
 * Screen for reviewing one hidden-danger entry of a check task: it loads the entry by id, lets the
 * user edit its description, corrective advice, area, responsible department or person, danger
 * nature and classification, and then saves, confirms or returns it to the server. The loaded bean
 * mMaster and the bound holder mMasterHolder come from the base class. The support object set in
 * initView supplies the endpoint, request id and layout, and binds the bean to the holder. The
 * onEvent handlers receive EventBus replies and write each choice both into a widget and into
 * mMaster or the area fields, because saveTaskDetail reads classification and corrective party
 * from mMaster and area type and code from those fields. A successful save or return closes the
 * screen and posts events carrying the updated entry.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MemoDialog;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailLogBean;
import com.dalrerio.rmc.entity.EquipmentBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.DangerUtils;
import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;
import ygfx.event.DangerCheckDangerHiddenEvent;
import ygfx.event.DangerCheckTaskEvent;
import ygfx.event.DangerHiddenDangerEditEvent;
import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.UserChooseEvent;

public class DangerHiddenDangerDetailEditActivity extends BaseMasterActivity<DangerCheckTaskDetailBean, DangerHiddenDangerDetailEditActivity.MyViewHolder> {
    /**
     * Entry id from the launching intent, 0 if absent; sent as id when loading and as ID when
     * saving or returning.
     */
    private int mID;
    /**
     * Attachment list passed by the caller; shown instead of the bean's attachments on the first
     * bind only.
     */
    private String mAttachs;
    /**
     * Area text last set by the area event handler; the text listener compares edits with it to
     * decide whether the area type and code still apply.
     */
    private String mHiddenDangerArea;
    /**
     * Area type and code sent with the save: loaded from the bean on bind, set by the area event
     * handler, and blanked when the area text is edited away from the picked text.
     */
    private String mHiddenDangerAreaType;
    private String mHiddenDangerAreaCode;

    @Override
    protected void initView(View view) {
        super.initView(view);


        mID = getIntent().getIntExtra("id", 0);
        mAttachs = getIntent().getStringExtra("attachs");

        setTitle();

        setSupport(new PageListSupport<DangerCheckTaskDetailBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The response is parsed as a page of entries, and the bound bean is taken from
                // it.
                return new TypeToken<PageBean<DangerCheckTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskDetailDetail;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("id", mID);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_hiddendanger_detail;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckTaskDetailBean bean, int position) {
                // Caller-supplied attachments win once; clearing mAttachs makes a later rebind,
                // such as after a reload, show the server's attachments instead.
                if (mAttachs != null) {
                    holder.icvAttachs.setTakeEdit(true).setValue(mAttachs);
                    mAttachs = null;
                } else {
                    holder.icvAttachs.setTakeEdit(true).setValue(bean.getAttachs());
                }

                holder.meHiddenDangerDesc.setHint("请输入")
                        .setTopTitle("隐患描述")
                        .setValue(bean.getHiddenDangerDesc())
                        .mustInput();

                holder.meCorrectiveAdvice.setHint("请输入")
                        .showRemarks()
                        .setTopTitle("整改建议")
                        .addSelectItem("从依据库选择", getResources().getDrawable(R.drawable.icon_danger_select))
                        .setValue(bean.getCorrectiveAdvise());

                holder.meCorrectiveAdvice.hideBottomBorder();

                holder.meCorrectiveAdvice.setOnClickedListener(new BaseEdit.OnClickedListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), DangerLawgistObjectListActivity.class, "IsSelect", true);
                    }
                });

                // The remark line is set only when a gist source exists; otherwise the widget
                // keeps whatever remark it already had.
                if (!StringUtils.isNullOrWhiteSpace(bean.getGistSource())) {
                    holder.meCorrectiveAdvice.setRemarks("依据来源：" + bean.getGistSource());
                }

                // mHiddenDangerArea is not updated from the bean here, so it still holds the last
                // picked text, or null before any pick. An edit to the loaded area then counts as
                // a change unless it matches that text.
                mHiddenDangerAreaType = bean.getHiddenDangerAreaType();
                mHiddenDangerAreaCode = bean.getHiddenDangerAreaCode();

                // A rebind (a reload) must not fire the listener of the earlier bind, which would
                // clear the type and code just loaded.
                holder.teHiddenDangerArea.setOnValueChangedListener(null);
                holder.teHiddenDangerArea.setHint("请输入")
                        .setTopTitle("隐患区域")
                        .setValue(bean.getHiddenDangerArea());

                holder.teHiddenDangerArea.addSelectItem("选择隐患区域", getResources().getDrawable(R.drawable.icon_danger_select));
                // This listener is attached after setValue, so loading the bean's own area does not
                // clear its type and code.
                holder.teHiddenDangerArea.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        // Example: after a pick shows Pump(Ops-7), setting that same text keeps
                        // type and code, while typing Pump2 blanks all three, so the server gets
                        // free text with no stale code. Once mHiddenDangerArea is blank, every
                        // later differing edit blanks them again.
                        if (!StringUtils.isEqual(value, mHiddenDangerArea)) {
                            mHiddenDangerArea = "";
                            mHiddenDangerAreaCode = "";
                            mHiddenDangerAreaType = "";
                        }
                    }
                });

                holder.teHiddenDangerArea.setOnClickedListener(new BaseEdit.OnClickedListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), DangerSelectHiddenAreaListActivity.class, "type", "dangerArea");
                    }
                });

                holder.leCorrectiveUser
                        .setHint("请选择")
                        .showArrow()
                        .setTitle("整改部门/人")
                        .mustInput()
                        .setTitleWidth(100);
                // With a person chosen, the label shows department and person name joined by a
                // hyphen and the value is the user name. With only a department, the label shows
                // the department name and the value is the department code.
                if (!StringUtils.isNullOrWhiteSpace(bean.getCorrectiveUserName())) {
                    holder.leCorrectiveUser.setValue(
                            StringUtils.joinHyphen(bean.getCorrectiveDeptName(), bean.getCorrectiveChnName()),
                            bean.getCorrectiveUserName());
                } else {
                    holder.leCorrectiveUser.setValue(bean.getCorrectiveDeptName(), bean.getCorrectiveDeptCode());
                }

                holder.reHiddenDangerType.mustInput().setTitle("隐患性质")
                        .setTitleWidth(100);
                // The two options are added once per widget; without this check, every rebind
                // would append them again.
                if (!holder.reHiddenDangerType.hasInited()) {
                    holder.reHiddenDangerType
                            .addItem("1", "一般隐患")
                            .addItem("2", "重大隐患");
                }
                // A blank nature defaults to 1, the general-danger option.
                holder.reHiddenDangerType.setValue(StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerType()) ? "1" : bean.getHiddenDangerType());

                holder.leLGDName
                        .setHint("请选择")
                        .showArrow()
                        .setTitle("隐患分类")
                        .setTitleWidth(100)
                        .mustInput();

                holder.leLGDName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), DangerHiddenGridTypeActivity.class);
                    }
                });

                holder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(), bean.getLGDName()));

                holder.leCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "USER_ORG");
                        bundle.putBoolean("showMyDept", true);
                        bundle.putBoolean("showNotMyDept", true);
                        ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
                    }
                });

                // Submit confirms and runs the required-field checks; save keeps a draft and skips
                // them.
                holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveTaskDetail(true);
                    }
                });

                holder.btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveTaskDetail(false);
                    }
                });

                holder.btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backTaskDetail();
                    }
                });

                // Lists the operation log held by mMaster; a new adapter is set on every bind.
                holder.measureListView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // A null or empty log list gives zero rows, so getView is never asked for
                        // a row in that case.
                        return (mMaster.getLogList() == null || mMaster.getLogList().size() <= 0) ? 0 : mMaster.getLogList().size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        DangerCheckTaskDetailLogBean logBean = mMaster.getLogList().get(position);
                        // A fresh row is inflated on every call and convertView is not reused, so
                        // no state from an earlier row carries over.
                        View view = getLayoutInflater().inflate(R.layout.item_danger_hiddendanger_operate_log, null);

                        TextView tvNo = view.findViewById(R.id.tv_no);
                        TextView tvOperateLog = view.findViewById(R.id.tv_operatelog);
                        ImagePreviewEdit ipeAttachs = view.findViewById(R.id.ipe_attachs);

                        // Rows are numbered from 1: position 0 shows 1.
                        tvNo.setText(String.valueOf(position + 1));
                        tvOperateLog.setText(logBean.getOperateLog());
                        // The attachment preview is hidden when the log row has no attachments.
                        if (StringUtils.isNullOrWhiteSpace(logBean.getAttachs()))
                            ipeAttachs.setVisibility(View.GONE);
                        else {
                            ipeAttachs.setVisibility(View.VISIBLE);
                            ipeAttachs.setValue(logBean.getAttachs());
                            ipeAttachs.hideBottomBorder();
                        }

                        return view;
                    }
                });

            }
        });
    }


    @Override
    protected void onBindData(List<DangerCheckTaskDetailBean> dataList) {
        super.onBindData(dataList);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right_text:
                // The title bar's right text leads here, since setTitle registers this activity as
                // its listener; it opens the operation log for the loaded entry's ID.
                ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailOperateLogActivity.class, "id", mMaster.getID());
                break;

        }
    }

    private void setTitle() {
        setTitle("隐患确认");
        getTitleBar().setRightText("操作记录", this);
    }

    /**
     * 保存信息
     *
     * @param confirm true=确认，false=暂存
     */
    private void saveTaskDetail(final boolean confirm) {
        // Text fields are read from the widgets. The corrective party is taken from mMaster, which
        // the bind and the UserChooseEvent handler keep current, rather than from the label
        // widget.
        String hiddenDangerDesc = mMasterHolder.meHiddenDangerDesc.getValue();
        String correctiveAdvise = mMasterHolder.meCorrectiveAdvice.getValue();
        String hiddenDangerArea = mMasterHolder.teHiddenDangerArea.getValue();
        String correctiveDeptCode;
        String correctiveDeptName;
        String correctiveUserName;
        String correctiveChnName;
        String attachs = mMasterHolder.icvAttachs.getValue();
        String hiddenDangerType = mMasterHolder.reHiddenDangerType.getValue();

        correctiveUserName = mMaster.getCorrectiveUserName();
        correctiveChnName = mMaster.getCorrectiveChnName();
        correctiveDeptCode = mMaster.getCorrectiveDeptCode();
        correctiveDeptName = mMaster.getCorrectiveDeptName();

        // Checks run only when confirming, in this order, and the first failure shows a toast and
        // stops; a draft save sends whatever is filled in. Photos are required only for entries
        // whose origin type is 3.
        if (confirm && StringUtils.isNullOrWhiteSpace(attachs) && mMaster.getOriginType() == 3) {
            MessageUtils.showCusToast(getActivity(), "请选择隐患照片");
            return;
        }

        if (confirm && StringUtils.isNullOrWhiteSpace(hiddenDangerDesc)) {
            MessageUtils.showCusToast(getActivity(), "请输入隐患描述");
            return;
        }

        if (confirm && StringUtils.isNullOrWhiteSpace(mMaster.getLGDType())) {
            MessageUtils.showCusToast(getActivity(), "请选择隐患分类");
            return;
        }

        // An area is required only when the classification type is 2.
        if (confirm && StringUtils.isNullOrWhiteSpace(hiddenDangerArea) && StringUtils.isEqual(mMaster.getLGDType(),"2")) {
            MessageUtils.showCusToast(getActivity(), "确认现场管理的隐患请提交隐患区域");
            return;
        }

        // The party counts as missing only when both the department code and the user name are
        // blank; either one alone passes.
        if (confirm && StringUtils.isNullOrWhiteSpace(correctiveDeptCode)) {
            if (StringUtils.isNullOrWhiteSpace(correctiveUserName)) {
                MessageUtils.showCusToast(getActivity(), "请选择整改部门/人");
                return;
            }
        }

        HttpParams params = new HttpParams();
        params.put("ID", mID);
        params.put("HiddenDangerDesc", hiddenDangerDesc);
        params.put("CorrectiveAdvise", correctiveAdvise);
        params.put("HiddenDangerArea", hiddenDangerArea);
        // Area type and code come from the fields kept by the area handler and the text listener,
        // so free-typed area text is sent with blank type and code.
        params.put("HiddenDangerAreaType", mHiddenDangerAreaType);
        params.put("HiddenDangerAreaCode", mHiddenDangerAreaCode);
        params.put("Attachs", attachs);
        params.put("HiddenDangerType", hiddenDangerType);
        params.put("GistSource", mMaster.getGistSource());
        params.put("LGCode", mMaster.getLGCode());
        params.put("LGDCode", mMaster.getLGDCode());
        params.put("LGDName", mMaster.getLGDName());
        params.put("LGDType", mMaster.getLGDType());
        params.put("CorrectiveUserName", correctiveUserName);
        params.put("CorrectiveChnName", correctiveChnName);
        params.put("CorrectiveDeptCode", correctiveDeptCode);
        params.put("CorrectiveDeptName", correctiveDeptName);
        params.put("Confirm", confirm);

        new HttpUtils().withPostTitle(confirm ? "确认中..." : "暂存中...").postLoading(getActivity(),
                HttpContent.DangerCheckTaskDetailSaveHiddenDanger, params,
                new JsonCallback<DangerCheckTaskDetailBean>() {
                    @Override
                    public void onSuccess(DangerCheckTaskDetailBean dangerCheckTaskDetailBean) {
                        // On success the screen closes, then the returned entry is broadcast in an
                        // edit event; only a confirm also posts the operate event.
                        finish();
                        DangerHiddenDangerEditEvent event = new DangerHiddenDangerEditEvent();
                        event.setTaskDetail(dangerCheckTaskDetailBean);
                        EventBus.getDefault().post(event);
                        if (confirm) {
                            EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
                        }
                    }
                });

    }

    private void backTaskDetail() {
        MessageUtils.showMemoDialog(getSupportFragmentManager(), "请输入退回原因", "", "请输入退回原因....",
                new MemoDialog.OnEditListener() {
                    @Override
                    public boolean onEdit(String memo) {
                        HttpParams params = new HttpParams();
                        params.put("ID", mID);

                        // A blank reason shows a toast and returns false without sending anything.
                        if (StringUtils.isNullOrWhiteSpace(memo)) {
                            MessageUtils.showCusToast(getActivity(), "请输入退回原因");
                            return false;
                        } else {
                            params.put("Remarks", memo);
                        }

                        new HttpUtils().withPostTitle("退回中...").postLoading(getActivity(),
                                HttpContent.DangerCheckTaskDetailBackHiddenDanger,
                                params, new JsonCallback<DangerCheckTaskDetailBean>() {
                                    @Override
                                    public void onSuccess(DangerCheckTaskDetailBean dangerCheckTaskDetailBean) {
                                        // Unlike saving, a successful return always posts the
                                        // operate event as well.
                                        finish();
                                        DangerHiddenDangerEditEvent event = new DangerHiddenDangerEditEvent();
                                        event.setTaskDetail(dangerCheckTaskDetailBean);
                                        EventBus.getDefault().post(event);
                                        EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
                                    }
                                });

                        // True is returned as soon as the request is started, before its response
                        // arrives.
                        return true;
                    }
                });
    }

    @Subscribe
    public void onEvent(DangerCheckTaskEvent event) {
        // Events that carry no entry are ignored.
        if (event.getDangerCheckTaskDetailBean() != null) {
            DangerCheckTaskDetailBean dangerCheckTaskDetailBean = event.getDangerCheckTaskDetailBean();
            // The advice and its gist source replace the current values without asking.
            mMasterHolder.meCorrectiveAdvice.setRemarks("依据来源：" + dangerCheckTaskDetailBean.getGistSource());
            mMasterHolder.meCorrectiveAdvice.setValue(dangerCheckTaskDetailBean.getCorrectiveAdvise());
            if (!StringUtils.isNullOrWhiteSpace(mMasterHolder.meHiddenDangerDesc.getValue())) {
                // Only the description asks before overwriting: choice 1, overwrite, replaces it,
                // and any other choice keeps it. The dialog does not block, so the lines below run
                // before the user answers.
                MessageUtils.showConfirm(getSupportFragmentManager(), "当前已经输入隐患描述，是否覆盖？", "", "覆盖", "不覆盖", new MessageDialog.OnChooseMessageListener() {
                    @Override
                    public boolean onChoose(int which) {
                        if (which == 1) {
                            mMasterHolder.meHiddenDangerDesc.setValue(dangerCheckTaskDetailBean.getHiddenDangerDesc());
                        }
                        return true;
                    }
                });
            } else {
                mMasterHolder.meHiddenDangerDesc.setValue(dangerCheckTaskDetailBean.getHiddenDangerDesc());
            }
            mMasterHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(dangerCheckTaskDetailBean.getLGDType(), dangerCheckTaskDetailBean.getLGDName()));
            // Classification and gist fields are stored in mMaster because saveTaskDetail reads
            // them from there, not from the widgets.
            mMaster.setCorrectiveAdvise(dangerCheckTaskDetailBean.getCorrectiveAdvise());
            mMaster.setLGCode(dangerCheckTaskDetailBean.getLGCode());
            mMaster.setGistSource(dangerCheckTaskDetailBean.getGistSource());
            mMaster.setLGDCode(dangerCheckTaskDetailBean.getLGDCode());
            mMaster.setLGDType(dangerCheckTaskDetailBean.getLGDType());
            mMaster.setLGDName(dangerCheckTaskDetailBean.getLGDName());
        }
    }

    @Subscribe
    public void onEvent(DangerCheckDangerHiddenEvent event){
        DangerCheckHiddenTypeBean dangerCheckHiddenTypeBean = event.getDangerCheckHiddenTypeBean();

        // Replaces only the classification; LGCode and GistSource keep their earlier values.
        mMasterHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(dangerCheckHiddenTypeBean.getDType(), dangerCheckHiddenTypeBean.getDName()));
        mMaster.setLGDCode(dangerCheckHiddenTypeBean.getDCode());
        mMaster.setLGDType(dangerCheckHiddenTypeBean.getDType());
        mMaster.setLGDName(dangerCheckHiddenTypeBean.getDName());
    }

    @Subscribe
    public void onEvent(ChooseHiddenAreaEvent event) {

        // Each branch sets mHiddenDangerArea before calling setValue, so the text listener sees
        // equal text and keeps the new type and code. Example: equipment Pump, operating org Ops
        // and number 7 give Pump(Ops-7), with type Equipment and the equipment's code.
        if (StringUtils.isEqual(event.getType(), "equipment")) {
            EquipmentBean equipmentBean = event.getEquipmentBean();
            mHiddenDangerAreaCode = equipmentBean.getEquipmentCode();
            mHiddenDangerAreaType = "Equipment";
            mHiddenDangerArea = String.format("%s(%s-%s)",
                    StringUtils.isEmptyValue(equipmentBean.getEquipmentName()),
                    StringUtils.isEmptyValue(equipmentBean.getOperateOrgName()),
                    StringUtils.isEmptyValue(equipmentBean.getEquipmentNo())
            );

            mMasterHolder.teHiddenDangerArea.setValue(mHiddenDangerArea);
        } else if (StringUtils.isEqual(event.getType(), "RiskUnit")) {
            RiskUnitBean equipmentBean = event.getRiskUnitBean();
            mHiddenDangerAreaCode = equipmentBean.getOrgCode();
            mHiddenDangerAreaType = "RiskUnit";
            mHiddenDangerArea = String.format("%s(%s-%s)",
                    StringUtils.isEmptyValue(equipmentBean.getOrgName()),
                    StringUtils.isEmptyValue(equipmentBean.getTeamName()),
                    StringUtils.isEmptyValue(equipmentBean.getOrgPostName())
            );

            mMasterHolder.teHiddenDangerArea.setValue(mHiddenDangerArea);
        } else if (StringUtils.isEqual(event.getType(), "UserOrg")) {
            EquipmentUserOrgListBean equipmentBean = event.getUserOrgBean();
            mHiddenDangerArea = String.format("%s(%s)",
                    StringUtils.isEmptyValue(equipmentBean.getOrgName()),
                    StringUtils.isEmptyValue(equipmentBean.getOrgFullName())
            );
            mHiddenDangerAreaType = "UserOrg";
            mHiddenDangerAreaCode = equipmentBean.getOrgCode();
            mMasterHolder.teHiddenDangerArea.setValue(mHiddenDangerArea);
        } else {
            RiskPointBean riskPointBean = event.getRiskPointBean();
            mHiddenDangerAreaCode = riskPointBean.getRPCode();
            mHiddenDangerAreaType = "RiskPoint";
            mHiddenDangerArea = String.format("%s(%s)",
                    StringUtils.isEmptyValue(riskPointBean.getRiskPointName()),
                    StringUtils.isEmptyValue(riskPointBean.getOrgName())
            );


            mMasterHolder.teHiddenDangerArea.setValue(mHiddenDangerArea);
        }
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        // Only the first chosen entry is used, so the list must hold at least one.
        UserChooseBean userChooseBean = event.getUsers().get(0);

        // A user choice stores the person and their department. Any other type is taken as a
        // department and sets user name and ChnName to empty, so the save sends the department
        // code alone.
        if (StringUtils.isEqual(userChooseBean.getType(), "user")) {
            mMasterHolder.leCorrectiveUser.setValue(StringUtils.joinHyphen(userChooseBean.getOrgName(), userChooseBean.getChnName()),
                    userChooseBean.getUserName());
            mMaster.setCorrectiveUserName(userChooseBean.getUserName());
            mMaster.setCorrectiveChnName(userChooseBean.getChnName());
            mMaster.setCorrectiveDeptCode(userChooseBean.getOrgCode());
            mMaster.setCorrectiveDeptName(userChooseBean.getOrgName());
        } else {
            mMasterHolder.leCorrectiveUser.setValue(userChooseBean.getOrgName());
            mMaster.setCorrectiveUserName("");
            mMaster.setCorrectiveChnName("");
            mMaster.setCorrectiveDeptCode(userChooseBean.getOrgCode());
            mMaster.setCorrectiveDeptName(userChooseBean.getOrgName());
        }
    }

    /**
     * Holder for the entry layout; the ViewBinding class fills its fields from the ids in these
     * annotations, and the bind code and event handlers read them through mMasterHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icv_attachs)
        ImageChooseView icvAttachs;
        @BindView(R.id.me_hiddendangerdesc)
        MemoEdit meHiddenDangerDesc;
        @BindView(R.id.me_correctiveadvice)
        MemoEdit meCorrectiveAdvice;
        @BindView(R.id.te_hiddendangerarea)
        TextEdit teHiddenDangerArea;
        @BindView(R.id.le_correctiveuser)
        LabelEdit leCorrectiveUser;
        @BindView(R.id.le_lgdname)
        LabelEdit leLGDName;
        @BindView(R.id.re_hiddendangertype)
        RadioEdit reHiddenDangerType;
        @BindView(R.id.lv_operate_log)
        MeasureListView measureListView;
        @BindView(R.id.btn_submit)
        Button btnSubmit;
        @BindView(R.id.btn_save)
        Button btnSave;
        @BindView(R.id.btn_back)
        Button btnBack;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
