/*
 * Edits or creates one danger-check task detail record, held as the inherited `mMaster` and shown
 * through the inherited `mMasterHolder` as the only item of a master list. `initView` reads the
 * launch extras and installs a `PageListSupport` that loads the record by id, while `loadData`
 * instead fetches a blank entity by check-task code when adding. `onBindViewHolder` sets up the
 * fields and button rows by danger simple type, manager role and origin type. The EventBus
 * handlers copy picker results into both the record and the holder. `saveTaskDetail` validates the
 * input, posts the record to a save or snapshot-add endpoint, announces the result by events, then
 * finishes or resets for the next entry.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChooseListActivity;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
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
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;
import ygfx.event.DangerCheckDangerHiddenEvent;
import ygfx.event.DangerCheckTaskDetailEditEvent;
import ygfx.event.DangerCheckTaskEditEvent;
import ygfx.event.DangerCheckTaskEvent;
import ygfx.event.UserChooseEvent;

/**
 * The base class is parameterised with the record bean and this holder, so `mMaster` is the record
 * and `mMasterHolder` is its bound holder.
 */
public class DangerCheckTaskDetailEditActivity extends BaseMasterActivity<DangerCheckTaskDetailBean, DangerCheckTaskDetailEditActivity.MyViewHolder> {
    /**
     * Caller-supplied list type: "NotSubmit" or "BeBacked" shows the delete row, and the value is
     * echoed back in the delete event.
     */
    private String mType;
    /**
     * Chooses between the new-entity and by-id load paths and between the snapshot-add and save
     * endpoints.
     */
    private boolean mIsAdd;
    private String mCtCode;
    /**
     * One-shot attachment override; it is used on the first bind only and then nulled.
     */
    private String mAttachs;
    private String mGistSource;
    /**
     * These prefill values and the law-gist codes below are copied into the record only when
     * adding with origin type 2.
     */
    private String mHiddenDangerDesc;
    private String mCorrectiveAdvise;
    private String mHiddenDangerType;
    private String mLGCode;
    private String mLGDCode;
    private String mLGDName;
    private String mLGDType;
    /**
     * Record id, sent as "id" when loading and as "ID" when saving; it defaults to 0 when the
     * extra is missing.
     */
    private int mID;
    /**
     * Origin type 1, 2 or 3 (checklist, basis or snapshot check, per `setTitle`); the loaded
     * record overrides the intent value.
     */
    private int mOriginType;
    /**
     * Set when the picked hidden-danger category has type "2"; it then forces a non-blank area
     * even on drafts.
     */
    private boolean isDType = false;
    /**
     * Cached once for binding, whereas `saveTaskDetail` re-reads the role at submit time.
     */
    private boolean isManager;
    private String mOriginalText;
    private String mLegalLiability;
    /**
     * The check-area values and the assigned flag prefill the record only when adding with origin
     * type 3 and both the area name and code are non-blank.
     */
    private String mCheckArea;
    private String mCheckAreaCode;
    private String mCheckAreaType;
    private boolean mIsAssegndArea;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Missing string extras stay null, and missing int or boolean extras become 0 or false.
        mType = getIntent().getStringExtra("type");
        mIsAdd = getIntent().getBooleanExtra("isAdd", false);
        mID = getIntent().getIntExtra("id", 0);
        mOriginType = getIntent().getIntExtra("originType", 0);
        mCtCode = getIntent().getStringExtra("ctCode");
        mAttachs = getIntent().getStringExtra("attachs");
        mGistSource = getIntent().getStringExtra("gistSource");
        mHiddenDangerDesc = getIntent().getStringExtra("hiddenDangerDesc");
        mCorrectiveAdvise = getIntent().getStringExtra("correctiveAdvise");
        mLGCode = getIntent().getStringExtra("lgCode");
        mLGDCode = getIntent().getStringExtra("lgDCode");
        mLGDName = getIntent().getStringExtra("lgDName");
        mLGDType = getIntent().getStringExtra("lgDType");
        mHiddenDangerType = getIntent().getStringExtra("hiddenDangerType");
        mOriginalText = getIntent().getStringExtra("OriginalText");
        mLegalLiability = getIntent().getStringExtra("LegalLiability");
        mCheckAreaCode = getIntent().getStringExtra("CheckAreaCode");
        mCheckAreaType = getIntent().getStringExtra("CheckAreaType");
        mCheckArea = getIntent().getStringExtra("CheckArea");
        mIsAssegndArea = getIntent().getBooleanExtra("IsAssegndArea", false);
        isManager = UserHelper.IsManager(getActivity());
        // The title set here uses the intent origin type and is set again after loading, once the
        // server value is known.
        setTitle();
        setSupport(new PageListSupport<DangerCheckTaskDetailBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous `TypeToken` subclass keeps the generic
                // `PageBean<DangerCheckTaskDetailBean>` type for Gson to parse the page response.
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
                // The record is loaded by id on the edit path; the add path skips this loader in
                // `loadData`.
                params.put("id", mID);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checktaskdetail_snapshot_detail;
            }

            @Override
            public void onDataLoaded(List<DangerCheckTaskDetailBean> list) {
                super.onDataLoaded(list);
                // The server's origin type replaces the intent value, so the visibility and title
                // rules follow the stored record.
                mOriginType = mMaster.getOriginType();
                setTitle();
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, DangerCheckTaskDetailBean bean, int position) {
                // `mAttachs` is non-null only until the first bind; clearing it lets later rebinds
                // show the bean's own attachments instead of the caller's.
                if (mAttachs != null) {
                    holder.icvAttachs.setTakeEdit(true).setValue(mAttachs);
                    mAttachs = null;
                } else
                    holder.icvAttachs.setTakeEdit(true).setValue(bean.getAttachs());
                holder.meHiddenDangerDesc.setHint("请输入")
                        .setTopTitle("隐患描述")
                        .mustInput()
                        .setValue(bean.getHiddenDangerDesc());

                // Origin 1 hides the advice field, origin 2 shows it without the select item, and
                // any other origin adds the "select from basis library" item.
                holder.meCorrectiveAdvice.setVisibility(mOriginType == 1 ? View.GONE : View.VISIBLE);
                if (mOriginType == 2) {
                    holder.meCorrectiveAdvice.showRemarks().setHint("请输入或选择")
                            .setTopTitle("整改建议")
                            .setValue(bean.getCorrectiveAdvise());
                } else {
                    holder.meCorrectiveAdvice.showRemarks().setHint("请输入或选择")
                            .setTopTitle("整改建议")
                            .addSelectItem("从依据库选择", getResources().getDrawable(R.drawable.icon_danger_select))
                            .setValue(bean.getCorrectiveAdvise());
                }
                // The click opens the law-gist object list in select mode, and its chosen record
                // is shown in the advice field.
                holder.meCorrectiveAdvice.setOnClickedListener(new BaseEdit.OnClickedListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), DangerLawgistObjectListActivity.class, "IsSelect", true);
                    }
                });
                // The gist-source remark is set only when a source exists, so blank sources show
                // no remark.
                if (!StringUtils.isNullOrWhiteSpace(bean.getGistSource())) {
                    holder.meCorrectiveAdvice.setRemarks(String.format("依据来源：%s", StringUtils.emptyOrDefault(bean.getGistSource(), "")));
                }
                //隐患区域
                holder.teHiddenDangerArea.setHint("请输入")
                        .setTopTitle("隐患区域")
                        .setValue(bean.getHiddenDangerArea());
                // An assigned area is read-only with no picker; a non-custom area must be picked,
                // so typing is off and the hint changes; a custom area allows both typing and
                // picking.
                if (bean.isAssignedArea()) {
                    holder.teHiddenDangerArea.setEditEnable(false);
                } else {
                    if (!bean.isDangerCustomArea()) {
                        holder.teHiddenDangerArea.setEditEnable(false);
                        holder.teHiddenDangerArea.setHint("请选择");
                    }
                    holder.teHiddenDangerArea.addSelectItem("选择隐患区域", getResources().getDrawable(R.drawable.icon_danger_select));
                }
                // Typing text that differs from the stored area clears the area type and code, so
                // an earlier picked code is not sent with hand-written text; for example, picking
                // equipment and then editing the text leaves both empty.
                holder.teHiddenDangerArea.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String text) {
                        //手动修改后清空区域类型和编码
                        if (!StringUtils.isEqual(text, mMaster.getHiddenDangerArea())) {
                            mMaster.setHiddenDangerArea(text);
                            mMaster.setHiddenDangerAreaType("");
                            mMaster.setHiddenDangerAreaCode("");
                        }
                    }
                });
                holder.teHiddenDangerArea.setOnClickedListener(new BaseEdit.OnClickedListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), DangerSelectHiddenAreaListActivity.class, "type", "dangerArea");
                    }
                });
                //隐患性质
                holder.reHiddenDangerType.setTitle("隐患性质").setTitleWidth(100);
                // The guard stops the two radio options from being added again each time the
                // holder is rebound.
                if (!holder.reHiddenDangerType.hasInited())
                    holder.reHiddenDangerType.addItem("1", "一般隐患").addItem("2", "重大隐患").mustInput();
                // A blank danger type defaults to "1", the same default that `saveTaskDetail`
                // applies.
                holder.reHiddenDangerType.setValue(StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerType()) ? "1" : bean.getHiddenDangerType());
                //隐患分类
                holder.leLGDName.showArrow()
                        .setHint("请选择")
                        .setTitle("隐患分类")
                        .setTitleWidth(100)
                        .mustInput();
                holder.leLGDName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), DangerHiddenGridTypeActivity.class);
                    }
                });
                holder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(), bean.getLGDName()));
                //整改部门/人
                holder.leCorrectiveUser.setHint("请选择").showArrow().setTitleWidth(100);
                // Shows the corrective person's name when present, otherwise the department name.
                holder.leCorrectiveUser.setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveChnName()) ? bean.getCorrectiveDeptName() : bean.getCorrectiveChnName());
                //退回原因
                holder.leRemarks.setVisibility(bean.getStatus() == 15 ? View.VISIBLE : View.GONE);
                holder.leRemarks.setTitle("退回原因").setValue(StringUtils.emptyOrDefault(bean.getRemarks(), "暂无")).setTitleWidth(100);

                // The texts and rows are reset to their defaults on each bind, then the type and
                // role branches below override them.
                holder.btnSubmit.setText("提交至整改部门/人");
                holder.btnSave.setText("暂存并关闭");
                holder.btnSaveContinue.setText("暂存并继续");
                holder.llButtonCt3.setVisibility(mIsAdd ? View.VISIBLE : View.GONE);
                // The delete row is shown only for the "NotSubmit" and "BeBacked" list types.
                holder.llButtonCt4.setVisibility(StringUtils.isEqual("NotSubmit", mType) || StringUtils.isEqual("BeBacked", mType) ? View.VISIBLE : View.GONE);
                //判断隐患类别
                if (!StringUtils.isEqual(bean.getDangerSimpleType(), "A")) {
                    // A non-manager on a non-A record sees only row 3, submits to the
                    // administrator, and gets no type, category or corrective fields, so the
                    // submit checks for these are skipped later.
                    if (!isManager) {//不是管理人员
                        holder.llButtonCt1.setVisibility(View.GONE);
                        holder.llButtonCt2.setVisibility(View.GONE);
                        holder.llButtonCt3.setVisibility(View.VISIBLE);
                        holder.btnSubmit.setText("提交至管理员");
                        holder.meHiddenDangerDesc.mustInput();//不是管理人录入的隐患描述必填
                        holder.reHiddenDangerType.setVisibility(View.GONE);
                        holder.leCorrectiveUser.setVisibility(View.GONE);
                        holder.leLGDName.setVisibility(View.GONE);
                    } else {//是管理人员
                        // A manager on a non-A record picks a corrective department or person
                        // through the user/section chooser, which offers both own and other
                        // departments.
                        holder.leCorrectiveUser.setTitle("整改部门/人").setTitleWidth(100);
                        holder.leCorrectiveUser.mustInput();
                        holder.leCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "USER_ORG");
                                bundle.putBoolean("showMyDept", true);
                                bundle.putBoolean("showNotMyDept", true);//  不是本部门的组织
                                ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
                            }
                        });
                        // The rows depend on adding a snapshot: with `mIsAdd` true and origin 3,
                        // rows 1 and 3 show and row 2 is hidden; when editing or for any other
                        // origin, only row 2 shows.
                        holder.llButtonCt1.setVisibility(mIsAdd && mOriginType == 3 ? View.VISIBLE : View.GONE);
                        holder.llButtonCt2.setVisibility(mIsAdd && mOriginType == 3 ? View.GONE : View.VISIBLE);
                        holder.llButtonCt3.setVisibility(mIsAdd && mOriginType == 3 ? View.VISIBLE : View.GONE);
                        holder.btnSubmit.setText("提交至整改部门/人");
                        holder.btnSave.setText("暂存并关闭");
                        holder.btnSaveContinue.setText("暂存并继续");
                        holder.reHiddenDangerType.setVisibility(View.VISIBLE);
                        holder.leCorrectiveUser.setVisibility(View.VISIBLE);
                        holder.leLGDName.setVisibility(View.VISIBLE);
                    }
                } else {//A类隐患
                    // A-type records always show the type, category and corrective fields whatever
                    // the role, and choose a single accounted user as the corrective person.
                    holder.reHiddenDangerType.setVisibility(View.VISIBLE);
                    holder.leCorrectiveUser.setVisibility(View.VISIBLE);
                    holder.leLGDName.setVisibility(View.VISIBLE);
                    holder.leCorrectiveUser.setTitle("整改人").setTitleWidth(100).mustInput();
                    holder.btnSubmit.setText("提交至整改人");
                    holder.btnSubmitOrg.setText("提交至整改人");
                    holder.llButtonCt1.setVisibility(mIsAdd && mOriginType == 3 ? View.VISIBLE : View.GONE);
                    holder.llButtonCt2.setVisibility(mIsAdd && mOriginType == 3 ? View.GONE : View.VISIBLE);
                    holder.llButtonCt3.setVisibility(mIsAdd && mOriginType == 3 ? View.VISIBLE : View.GONE);
                    holder.leCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isMulti", false);
                            bundle.putBoolean("accounted", true);
                            ActivityUtils.launchActivity(getActivity(), UserChooseListActivity.class, bundle);
                        }
                    });
                }
                // Every button routes to this activity's `onClick`, which tells them apart by view
                // id.
                holder.btnSubmit.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
                holder.btnSave.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
                holder.btnSaveContinue.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
                holder.btnSubmitOrg.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
                holder.btnSaveRecord.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
                holder.btnDelete.setOnClickListener(DangerCheckTaskDetailEditActivity.this);
            }
        });
    }

    @Override
    protected void onBindData(List<DangerCheckTaskDetailBean> list) {
        // `initMaster` runs after the base binding, so the caller's prefill values replace what
        // the server returned.
        super.onBindData(list);
        initMaster();
    }

    /**
     * Applies caller prefills to `mMaster`: law-gist fields for an added origin-2 record, or the
     * check area and assigned flag for an added origin-3 record whose area name and code are both
     * non-blank; otherwise nothing changes. It may run from both `loadData` and `onBindData`,
     * which is harmless because it only reassigns the same extras.
     */
    private void initMaster() {
        if (mIsAdd && mOriginType == 2) {
            mMaster.setLGCode(mLGCode);
            mMaster.setLGDCode(mLGDCode);
            mMaster.setLGDType(mLGDType);
            mMaster.setLGDName(mLGDName);
            mMaster.setGistSource(mGistSource);
            mMaster.setHiddenDangerDesc(mHiddenDangerDesc);
            mMaster.setCorrectiveAdvise(mCorrectiveAdvise);
            mMaster.setHiddenDangerType(mHiddenDangerType);
            mMaster.setOriginalText(mOriginalText);
            mMaster.setLegalLiability(mLegalLiability);
        } else if (mIsAdd && mOriginType == 3 && !StringUtils.isNullOrWhiteSpace(mCheckArea) && !StringUtils.isNullOrWhiteSpace(mCheckAreaCode)) {
            mMaster.setHiddenDangerArea(mCheckArea);
            mMaster.setHiddenDangerAreaCode(mCheckAreaCode);
            mMaster.setHiddenDangerAreaType(mCheckAreaType);
            mMaster.setAssignedArea(mIsAssegndArea);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // "Save and close" and "save record" both save a draft and close; "save and continue"
            // keeps the screen open only on the add path.
            case R.id.btn_save:
                saveTaskDetail(true, false);
                break;
            case R.id.btn_savecontinue:
                saveTaskDetail(false, false);
                break;
            case R.id.btn_save_record:
                saveTaskDetail(true, false);
                break;
            // Both submit buttons share the submit path, so validation depends only on the record
            // type and role, not on which button was pressed.
            case R.id.btn_submit:
            case R.id.btn_submit_org:
                saveTaskDetail(true, true);
                break;
            case R.id.btn_delete:
                deleteTaskDetail(mMaster);
                break;
        }
    }

    /**
     * Asks for confirmation and treats `which == 1` as yes. It then deletes the record by id with
     * a GET and, on success, posts an edit event flagged as a delete with the list type before
     * finishing; on failure the screen stays open.
     */
    private void deleteTaskDetail(final DangerCheckTaskDetailBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要删除该检查记录吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id",  bean.getID());
                    HttpUtils.getInstance().get(getActivity(), HttpContent.DangerCheckTaskDetailDelete, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            MessageUtils.showCusToast(getActivity(), "删除检查记录成功");
                            DangerCheckTaskDetailEditEvent event = new DangerCheckTaskDetailEditEvent();
                            event.setDelete(true);
                            event.setType(mType);
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    });
                }
                return true;
            }
        });
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        // Only the first chosen entry is used, because the pickers opened here are single-choice.
        UserChooseBean bean = event.getUsers().get(0);
        // A user choice fills the name fields, and for non-A records also the user's organisation.
        // For A records the department fields are left as they were. Choosing an organisation
        // clears both user names and keeps only the department.
        if (StringUtils.isEqual(bean.getType(), "user")) {
            if (!StringUtils.isEqual(mMaster.getDangerSimpleType(), "A")) {
                mMasterHolder.leCorrectiveUser.setValue(bean.getChnName());
                mMaster.setCorrectiveUserName(bean.getUserName());
                mMaster.setCorrectiveChnName(bean.getChnName());
                mMaster.setCorrectiveDeptCode(bean.getOrgCode());
                mMaster.setCorrectiveDeptName(bean.getOrgName());
            } else {
                mMasterHolder.leCorrectiveUser.setValue(bean.getChnName());
                mMaster.setCorrectiveUserName(bean.getUserName());
                mMaster.setCorrectiveChnName(bean.getChnName());
            }
        } else {
            mMasterHolder.leCorrectiveUser.setValue(bean.getOrgName());
            mMaster.setCorrectiveUserName("");
            mMaster.setCorrectiveChnName("");
            mMaster.setCorrectiveDeptCode(bean.getOrgCode());
            mMaster.setCorrectiveDeptName(bean.getOrgName());
        }
    }

    @Subscribe
    public void onEvent(DangerCheckDangerHiddenEvent event) {
        DangerCheckHiddenTypeBean dangerCheckHiddenTypeBean = event.getDangerCheckHiddenTypeBean();
        // Category type "2" (labelled as site management) makes the area field required and sets
        // `isDType`, so saving then needs an area; any other type removes that requirement.
        mMasterHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(dangerCheckHiddenTypeBean.getDType(), dangerCheckHiddenTypeBean.getDName()));
        //现场管理
        if (StringUtils.isEqual(dangerCheckHiddenTypeBean.getDType(), "2")) {
            isDType = true;
            mMasterHolder.teHiddenDangerArea.mustInput();
        } else {
            isDType = false;
            mMasterHolder.teHiddenDangerArea.notMustInput();
        }
        mMaster.setLGDCode(dangerCheckHiddenTypeBean.getDCode());
        mMaster.setLGDType(dangerCheckHiddenTypeBean.getDType());
        mMaster.setLGDName(dangerCheckHiddenTypeBean.getDName());
    }

    @Subscribe
    public void onEvent(DangerCheckTaskEvent event) {
        // Copies the chosen law-gist record into the holder and the law-gist fields of the record.
        // The advice and description go only to the holder, because `saveTaskDetail` reads those
        // two from the holder.
        if (event.getDangerCheckTaskDetailBean() != null) {
            final DangerCheckTaskDetailBean bean = event.getDangerCheckTaskDetailBean();
            mMasterHolder.meCorrectiveAdvice.setRemarks("依据来源：" + StringUtils.emptyOrDefault(bean.getGistSource(), ""));
            mMasterHolder.reHiddenDangerType.setValue(StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerType()) ? "1" : bean.getHiddenDangerType());
            mMasterHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(), bean.getLGDName()));
            mMasterHolder.meCorrectiveAdvice.setValue(bean.getCorrectiveAdvise());
            mMaster.setLGCode(bean.getLGCode());
            mMaster.setGistSource(bean.getGistSource());
            mMaster.setLGDCode(bean.getLGDCode());
            mMaster.setLGDType(bean.getLGDType());
            mMaster.setLGDName(bean.getLGDName());
            mMaster.setOriginalText(bean.getOriginalText());
            mMaster.setLegalLiability(bean.getLegalLiability());
            // A non-blank description is replaced only if the user confirms with `which == 1`; an
            // empty description is filled directly.
            if (!StringUtils.isNullOrWhiteSpace(mMasterHolder.meHiddenDangerDesc.getValue())) {
                MessageUtils.showConfirm(getSupportFragmentManager(), "当前已经输入隐患描述，是否覆盖？", "", "覆盖", "不覆盖", new MessageDialog.OnChooseMessageListener() {
                    @Override
                    public boolean onChoose(int which) {
                        if (which == 1)
                            mMasterHolder.meHiddenDangerDesc.setValue(bean.getHiddenDangerDesc());
                        return true;
                    }
                });
            } else
                mMasterHolder.meHiddenDangerDesc.setValue(bean.getHiddenDangerDesc());

        }
    }

    /**
     * Builds the area text from the chosen item and stores it with a type tag and code in the
     * record, then shows it in the holder. For example, equipment "Pump" run by "Ops" with number
     * "P-1" gives "Pump(Ops-P-1)". Any event type other than the three named ones is handled as a
     * risk point.
     */
    @Subscribe
    public void onEvent(ChooseHiddenAreaEvent event) {
        if (StringUtils.isEqual(event.getType(), "equipment")) {
            EquipmentBean equipmentBean = event.getEquipmentBean();
            String areaText = String.format("%s(%s-%s)", StringUtils.isEmptyValue(equipmentBean.getEquipmentName())
                    , StringUtils.isEmptyValue(equipmentBean.getOperateOrgName())
                    , StringUtils.isEmptyValue(equipmentBean.getEquipmentNo()));
            mMaster.setHiddenDangerArea(areaText);
            mMaster.setHiddenDangerAreaType("Equipment");
            mMaster.setHiddenDangerAreaCode(equipmentBean.getEquipmentCode());
            // Setting the holder after the record means the value-changed listener sees equal text
            // and keeps the type and code just stored.
            mMasterHolder.teHiddenDangerArea.setValue(areaText);
        } else if (StringUtils.isEqual(event.getType(), "RiskUnit")) {
            RiskUnitBean riskUnitBean = event.getRiskUnitBean();
            String areaText = String.format("%s(%s-%s)", StringUtils.isEmptyValue(riskUnitBean.getOrgName())
                    , StringUtils.isEmptyValue(riskUnitBean.getTeamName())
                    , StringUtils.isEmptyValue(riskUnitBean.getOrgPostName()));
            mMaster.setHiddenDangerArea(areaText);
            mMaster.setHiddenDangerAreaType("RiskUnitBean");
            mMaster.setHiddenDangerAreaCode(riskUnitBean.getOrgCode());
            mMasterHolder.teHiddenDangerArea.setValue(areaText);
        } else if (StringUtils.isEqual(event.getType(), "UserOrg")) {
            EquipmentUserOrgListBean userOrgBean = event.getUserOrgBean();
            String areaText = String.format("%s(%s)", StringUtils.isEmptyValue(userOrgBean.getOrgName())
                    , StringUtils.isEmptyValue(userOrgBean.getOrgFullName()));
            mMaster.setHiddenDangerArea(areaText);
            mMaster.setHiddenDangerAreaType("UserOrg");
            mMaster.setHiddenDangerAreaCode(userOrgBean.getOrgCode());
            mMasterHolder.teHiddenDangerArea.setValue(areaText);
        }
        else {
            RiskPointBean riskPointBean = event.getRiskPointBean();
            String areaText = String.format("%s(%s)", StringUtils.isEmptyValue(riskPointBean.getRiskPointName())
                    , StringUtils.isEmptyValue(riskPointBean.getOrgName()));
            mMaster.setHiddenDangerArea(areaText);
            mMaster.setHiddenDangerAreaType("RiskPoint");
            mMaster.setHiddenDangerAreaCode(riskPointBean.getRPCode());
            mMasterHolder.teHiddenDangerArea.setValue(areaText);
        }
    }

    /**
     * Origin types other than 1, 2 or 3, such as the default 0, leave the title unchanged.
     */
    private void setTitle() {
        switch (mOriginType) {
            case 1://检查表检查
                setTitle("检查表检查编辑");
                break;
            case 2://依据检查
                setTitle(mIsAdd ? "新增依据检查" : "依据检查编辑");
                break;
            case 3://随手拍
                setTitle(mIsAdd ? "新增随手拍" : "随手拍编辑");
                break;
        }
    }

    @Override
    protected void loadData() {
        // When adding, a blank entity is requested for the check-task code, appended as the only
        // list item and prefilled before the list is refreshed; editing uses the base loader with
        // the "id" parameter.
        if (mIsAdd) {
            HttpParams params = new HttpParams();
            params.put("ctCode", mCtCode);
            HttpUtils.getInstance().get(getActivity(), HttpContent.DangerCheckTaskDetailInitNewEntity, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean bean) {
                    mMaster = bean;
                    getData().add(mMaster);
                    initMaster();
                    notifyChanged();
                }
            });
        } else
            super.loadData();

        // Pull and push refresh are turned off on both paths, so the record is loaded once per
        // screen.
        plmrv.setPushRefreshEnable(false);
        plmrv.setPullRefreshEnable(false);
    }

    /**
     * Validates and sends the record; `close` matters only on the add path, and `submit` turns on
     * the stricter checks and the server's submit flag. The checks run in order and stop at the
     * first failure with a toast: origin-3 attachments, then for submits the description and the
     * per-type fields, then the `isDType` area rule for every save.
     */
    private void saveTaskDetail(final boolean close, final boolean submit) {
        String hiddenDangerDesc = mMasterHolder.meHiddenDangerDesc.getValue();
        String correctiveAdvise = mMasterHolder.meCorrectiveAdvice.getValue();
        String hiddenDangerArea = mMasterHolder.teHiddenDangerArea.getValue();
        String hiddenDangerType = mMasterHolder.reHiddenDangerType.getValue();
        // A blank type becomes "1", matching the default radio value.
        hiddenDangerType = StringUtils.isNullOrWhiteSpace(hiddenDangerType) ? "1" : hiddenDangerType;
        String attachs = mMasterHolder.icvAttachs.getValue();
        // A snapshot (origin 3) needs at least one image even for a draft.
        if (StringUtils.isNullOrWhiteSpace(attachs) && mOriginType == 3) {
            MessageUtils.showCusToast(getActivity(), "提交随手拍必须选择隐患图片");
            return;
        }
        if (submit) {
            // The role is read again here rather than taken from `isManager`; a non-manager on a
            // non-A record passes with only a description.
            boolean isManagerNow = UserHelper.IsManager(getActivity());
            if (StringUtils.isNullOrWhiteSpace(hiddenDangerDesc)) {
                MessageUtils.showCusToast(getActivity(), "提交检查记录必须输入隐患描述");
                return;
            }
            //判断隐患类别
            if (!StringUtils.isEqual(mMaster.getDangerSimpleType(), "A")) {
                // Non-A managers must have a category, an area when the category type is "2", and
                // a corrective department code.
                if (isManagerNow) {//是管理人
                    if (StringUtils.isNullOrWhiteSpace(mMaster.getLGDCode())) {
                        MessageUtils.showCusToast(getActivity(), "提交检查记录必须选择隐患分类");
                        return;
                    }
                    if (StringUtils.isEqual(mMaster.getLGDType(), "2") && StringUtils.isNullOrWhiteSpace(hiddenDangerArea)) {
                        MessageUtils.showCusToast(getActivity(), "当前隐患分类为现场管理，提交检查记录必须输入隐患区域");
                        return;
                    }
                    if (StringUtils.isNullOrWhiteSpace(mMaster.getCorrectiveDeptCode())) {
                        MessageUtils.showCusToast(getActivity(), "提交检查记录必须选择整改部门/人");
                        return;
                    }
                }
            } else {//A类隐患
                // A-type records need a category, an area for type "2", and a corrective person's
                // name, whatever the role.
                if (StringUtils.isNullOrWhiteSpace(mMaster.getLGDCode())) {
                    MessageUtils.showCusToast(getActivity(), "提交检查记录必须选择隐患分类");
                    return;
                }
                if (StringUtils.isEqual(mMaster.getLGDType(), "2") && StringUtils.isNullOrWhiteSpace(hiddenDangerArea)) {
                    MessageUtils.showCusToast(getActivity(), "提交现场管理的检查记录必须输入隐患区域");
                    return;
                }
                if (StringUtils.isNullOrWhiteSpace(mMaster.getCorrectiveChnName())) {
                    MessageUtils.showCusToast(getActivity(), "提交检查记录必须选择整改人");
                    return;
                }
            }
        }
        //选择了现场管理分类时必须输入隐患区域
        if (isDType && StringUtils.isNullOrWhiteSpace(hiddenDangerArea)) {
            MessageUtils.showCusToast(getActivity(), "提交现场管理的检查记录必须输入隐患区域");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("ID", mID);
        if (mIsAdd) {
            // The origin type and check-task code are sent only when creating, because an existing
            // record already has them.
            params.put("OriginType", mOriginType);
            params.put("CTCode", mCtCode);
        }
        // The area fields come from the record, not from the holder text, which is why the typing
        // listener and area handler keep the record in step.
        params.put("IsAssignedArea", mMaster.isAssignedArea());
        params.put("HiddenDangerDesc", hiddenDangerDesc);
        params.put("CorrectiveAdvise", correctiveAdvise);
        params.put("HiddenDangerArea", mMaster.getHiddenDangerArea());
        params.put("HiddenDangerAreaType", mMaster.getHiddenDangerAreaType());
        params.put("HiddenDangerAreaCode", mMaster.getHiddenDangerAreaCode());
        params.put("CorrectiveChnName", mMaster.getCorrectiveChnName());
        params.put("CorrectiveUserName", mMaster.getCorrectiveUserName());
        params.put("CorrectiveDeptCode", mMaster.getCorrectiveDeptCode());
        params.put("CorrectiveDeptName", mMaster.getCorrectiveDeptName());
        params.put("LGCode", mMaster.getLGCode());
        params.put("GistSource", mMaster.getGistSource());
        params.put("LGDCode", mMaster.getLGDCode());
        params.put("LGDName", mMaster.getLGDName());
        params.put("LGDType", mMaster.getLGDType());
        params.put("OriginalText", mMaster.getOriginalText());
        params.put("LegalLiability", mMaster.getLegalLiability());
        params.put("HiddenDangerType", hiddenDangerType);
        params.put("Attachs", attachs);
        params.put("Submit", submit);

        // Editing always finishes after a successful save, even for "save and continue"; failures
        // leave the screen open.
        if (!mIsAdd) {
            new HttpUtils().withPostTitle(submit ? "提交中..." : "暂存中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailSave, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean bean) {
                    MessageUtils.showCusToast(getActivity(), submit ? "提交成功" : "暂存成功");
                    DangerCheckTaskDetailEditEvent event = new DangerCheckTaskDetailEditEvent();
                    event.setTaskDetail(bean);
                    event.setSubmit(submit);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new DangerCheckTaskEditEvent());
                    finish();
                }
            });
        } else {
            new HttpUtils().withPostTitle(submit ? "提交中..." : "暂存中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailSnapshotAdd, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean bean) {
                    MessageUtils.showCusToast(getActivity(), submit ? "提交成功" : "暂存成功");
                    DangerCheckTaskDetailEditEvent event = new DangerCheckTaskDetailEditEvent();
                    event.setTaskDetail(bean);
                    event.setSubmit(submit);
                    // The detail event carries the saved record and submit flag, and a separate
                    // task-edit event follows it.
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new DangerCheckTaskEditEvent());
                    // "Save and continue" clears the form through `reset` so that another record
                    // can be entered under the same check task.
                    if (close)
                        finish();
                    else
                        reset();
                }
            });
        }
    }

    /**
     * Clears the per-record inputs and law-gist and corrective fields for the next entry. The area
     * text, type, code and `isDType` are kept, so consecutive snapshots share the area, and the
     * danger type returns to "1".
     */
    private void reset() {
        //重置状态
        mMasterHolder.meHiddenDangerDesc.setValue("");
        mMasterHolder.meCorrectiveAdvice.setValue("");
        mMasterHolder.icvAttachs.setValue("");
        mMasterHolder.meCorrectiveAdvice.setRemarks("");
        mMasterHolder.leLGDName.setValue("");
        mMasterHolder.leCorrectiveUser.setValue("");
        mMasterHolder.reHiddenDangerType.setValue("1");

        mMaster.setLGCode("");
        mMaster.setGistSource("");
        mMaster.setLGDCode("");
        mMaster.setLGDName("");
        mMaster.setLGDType("");
        mMaster.setOriginalText("");
        mMaster.setLegalLiability("");
        mMaster.setCorrectiveChnName("");
        mMaster.setCorrectiveUserName("");
        mMaster.setCorrectiveDeptCode("");
        mMaster.setCorrectiveDeptName("");
    }

    /**
     * The views are attached by the matching `_ViewBinding` class, which requires every annotated
     * id to exist in the item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icv_attachs)
        ImageChooseView icvAttachs;
        @BindView(R.id.le_lgdname)
        LabelEdit leLGDName;//隐患分类
        @BindView(R.id.me_hiddendangerdesc)
        MemoEdit meHiddenDangerDesc;//隐患描述

        @BindView(R.id.me_correctiveadvice)
        MemoEdit meCorrectiveAdvice;//整改建议
        @BindView(R.id.le_correctiveuser)
        LabelEdit leCorrectiveUser;//整改部门人
        @BindView(R.id.re_hiddendangertype)
        RadioEdit reHiddenDangerType;//隐患性质
        @BindView(R.id.te_hiddendangerarea)
        TextEdit teHiddenDangerArea;//隐患区域
        @BindView(R.id.le_remarks)
        LabelEdit leRemarks;//退回原因
        @BindView(R.id.ll_buttonct1)
        LinearLayout llButtonCt1;
        @BindView(R.id.btn_save)
        Button btnSave;
        @BindView(R.id.btn_savecontinue)
        Button btnSaveContinue;
        @BindView(R.id.ll_buttonct2)
        LinearLayout llButtonCt2;
        @BindView(R.id.btn_submit_org)
        Button btnSubmitOrg;
        @BindView(R.id.btn_save_record)
        Button btnSaveRecord;
        @BindView(R.id.ll_buttonct3)
        LinearLayout llButtonCt3;
        @BindView(R.id.btn_submit)
        Button btnSubmit;
        @BindView(R.id.ll_buttonct4)
        LinearLayout llButtonCt4;
        @BindView(R.id.btn_delete)
        Button btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
