/*
 * Shows a checklist template as a collapsible list, lets the user record a check result for each
 * item, and sends the recorded results to the server. loadData fetches the full row list.
 * bindMaster numbers the item rows within each group, keeps the full list in mOriginalData and
 * shows only the group headers. openOrClose then inserts or removes a group's item rows when its
 * header is tapped. Each edit in a row writes into a record in mChecks that
 * getOrCreateCheckTaskDetail finds or creates by the item's full number, and picker screens report
 * back through EventBus events that write into the row remembered in mCurrViewHolder and
 * mCurrCheckTaskDetailBean.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.ImageChoosePathView;
import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.RadioGroup;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChooseListActivity;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.DangerCheckTemplateTaskDetailBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.entity.EquipmentBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.DangerUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;
import ygfx.event.DangerCheckDangerHiddenEvent;
import ygfx.event.DangerCheckTaskEditEvent;
import ygfx.event.DangerCheckTaskEvent;
import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.RefeshEventBus;
import ygfx.event.UserChooseEvent;

/**
 * Screen holding both the list support and the shared editing state; rows hold no data of their
 * own and always look up their record in mChecks by the item's full number.
 */
public class DangerCheckTemplateDetailActivity extends BaseListActivity<DangerCheckTemplateTaskDetailBean, RecyclerView.ViewHolder> {
    @BindView(R.id.btn_save)
    protected Button mBtnSave;
    @BindView(R.id.btn_submit)
    protected Button mBtnSubmit;
    @BindView(R.id.btn_temp_save)
    protected Button mBtnTempSave;
    @BindView(R.id.ll_tools)
    protected LinearLayout mLlTools;
    @BindView(R.id.tv_summary)
    protected TextView mTvSummary;
    /**
     * Area passed in by the caller. When it is non-blank, bindMaster copies it, with its code,
     * type and assigned flag, onto every item row before any record is created from those rows, so
     * new records start with this area.
     */
    private String checkArea;
    private String checkAreaCode;
    private String checkAreaType;
    private boolean isAssignedArea;
    private GrandsonViewHolder mCurrViewHolder;
    private DangerCheckTaskDetailBean mCurrCheckTaskDetailBean;
    /**
     * Check records. bindMaster seeds this list with the loaded item rows that already carry a
     * result, so it can hold template rows themselves as well as beans created by
     * getOrCreateCheckTaskDetail; lookups return the first record whose full number matches.
     */
    private List<DangerCheckTaskDetailBean> mChecks;
    /**
     * Full server list of headers and items, kept so that collapsed groups can be expanded again
     * and so that getIndex and save can walk items that are not on screen.
     */
    private List<DangerCheckTemplateTaskDetailBean> mOriginalData;
    private String mCTCode;
    /**
     * Read from the intent; when it is 1, item rows use the path-based attachment widget instead
     * of the image-choose widget.
     */
    private int mType;
    private String mTCode;
    private String mTRand;
    /**
     * Number of item rows that belong to some header, summed over all groups by bindMaster. save
     * subtracts the number of records with a result to find how many items are still unchecked.
     */
    private int mTotalCnt;
    /**
     * Set only by the back-press dialog, so that a successful save started there also closes the
     * host activity.
     */
    private boolean mIsClose;
    /**
     * Read-only mode: item rows show only their titles and the bottom tool bar stays hidden.
     */
    private boolean isCheck = false;
    private boolean needSnapshot = false;
    /**
     * Chooses between the temporary-save button and the save button, and picks the wording and
     * save operation of the back-press dialog.
     */
    private boolean isFromTaskDetail = false;
    /**
     * Taken from the last item row of the loaded list. The value "A" switches validation and the
     * corrective-user chooser to a single-person mode.
     */
    private String dangerSimpleType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The list must exist before calcSummary runs, because calcSummary iterates it; the
        // summary therefore starts at zero checked and zero not conforming.
        mChecks = new ArrayList<>();
        setTitle("检查表详情");
        calcSummary();
        // The tool bar stays hidden until bindMaster has data, so no save button can be pressed
        // before mOriginalData and mTotalCnt are filled.
        mLlTools.setVisibility(View.GONE);
        // All settings come from intent extras; missing extras leave the strings null and the
        // flags false, and the type defaults to 0.
        if (getIntent() != null) {
            mCTCode = getIntent().getStringExtra("ctCode");
            mType = getIntent().getIntExtra("type", 0);
            mTCode = getIntent().getStringExtra("tCode");
            mTRand = getIntent().getStringExtra("tRand");
            isCheck = getIntent().getBooleanExtra("check", false);
            needSnapshot = getIntent().getBooleanExtra("isSnapShot", false);
            isFromTaskDetail = getIntent().getBooleanExtra("isFromTaskDetail", false);
            checkArea = getIntent().getStringExtra("checkArea");
            checkAreaCode = getIntent().getStringExtra("checkAreaCode");
            checkAreaType = getIntent().getStringExtra("checkAreaType");
            isAssignedArea = getIntent().getBooleanExtra("isAssignedArea",false);
        }
        // The right title text is routed to onClick, which opens a new hidden-danger entry for
        // this check task with origin type 3.
        if (needSnapshot) {
            getTitleBar().setRightText("随手拍", this);
        }
        // Read once here and captured by the binding code below, so a change in role only takes
        // effect when the screen is created again.
        boolean isManager = UserHelper.IsManager(getActivity());
        setSupport(new PageListSupport<DangerCheckTemplateTaskDetailBean, RecyclerView.ViewHolder>() {
            @Override
            public Type getDataType() {
                // loadData below parses the response with its own list type and does not read this
                // value.
                return DangerTemplateBean.class;
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskDetailTemplateData;
            }

            // Returns 1 for group headers and -1 for item rows; generateViewHolder treats every
            // type other than 1 as an item row.
            @Override
            public int getViewType(int position) {
                // entries with a negative ID are group headers
                DangerCheckTaskDetailBean bean = getData().get(position);
                if (bean.getID() < 0) {
                    return 1;
                }
                return -1;
            }

            @Override
            public RecyclerView.ViewHolder generateViewHolder(Context context, Object any, ViewGroup parent, int viewType) {
                // Headers use the compact title layout with an arrow; item rows use the full
                // editing layout, and ButterKnife binds each holder's fields to its own view.
                if (viewType == 1) {
                    View view = getLayoutInflater().inflate(R.layout.item_danger_template_detail2, parent, false);
                    DetailViewHolder viewHolder = new DetailViewHolder(view);
                    ButterKnife.bind(viewHolder, view);
                    return viewHolder;
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_danger_template_detail, parent, false);
                    GrandsonViewHolder viewHolder = new GrandsonViewHolder(view);
                    ButterKnife.bind(viewHolder, view);
                    return viewHolder;
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, DangerCheckTemplateTaskDetailBean bean, int position) {
                if (holder instanceof GrandsonViewHolder) {
                    final GrandsonViewHolder viewHolder = (GrandsonViewHolder) holder;
                    // The item title is its 1-based position inside its group, set by bindMaster,
                    // followed by the item name, for example 3、name.
                    viewHolder.tvItemTitle.setText(String.format("%d、%s", bean.getOrder(), StringUtils.isEmptyValue(bean.getDetailItemName())));
                    // In check mode none of the inputs below are set up, and the result radio
                    // buttons and both panels are hidden.
                    if (!isCheck) {
                        viewHolder.rgButtons.setCancable(true);
                        // Null until the user touches this item, unless the loaded row already had
                        // a result; every display value below falls back to empty in that case.
                        final DangerCheckTaskDetailBean checkTaskDetail = getCheckTaskDetail(bean.getDetailItemFullNo());
                        String checkResult = checkTaskDetail == null ? "" : checkTaskDetail.getCheckResult();
                        // N opens the panel for describing the hidden danger, Y and NA show the
                        // other panel, and no result hides both. calcDetailVisible holds the same
                        // mapping for use after an edit.
                        if (StringUtils.isEqual(checkResult, "N")) {
                            viewHolder.llCheckNo.setVisibility(View.VISIBLE);
                            viewHolder.llCheckNa.setVisibility(View.GONE);
                        } else if (StringUtils.isEqual(checkResult, "NA") || StringUtils.isEqual(checkResult, "Y")) {
                            viewHolder.llCheckNo.setVisibility(View.GONE);
                            viewHolder.llCheckNa.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.llCheckNo.setVisibility(View.GONE);
                            viewHolder.llCheckNa.setVisibility(View.GONE);
                        }
                        // All four input widgets receive the same stored value, and the item type
                        // below decides which one is visible, so switching widgets needs no
                        // conversion.
                        String itemValue = checkTaskDetail == null ? "" : checkTaskDetail.getItemValue();
                        viewHolder.dateEdit.setHint("点此选择日期").setTitle("请选择").setValue(itemValue).hideBottomBorder();
                        viewHolder.teInput.setHint("点此输入").showRemarks().setTitle("请输入").setValue(itemValue).hideBottomBorder();
                        viewHolder.meInput.setHint("点此输入").setTitle("请输入").setValue(itemValue).hideBottomBorder();
                        viewHolder.iceInput.setTitle("请选择").setValue(itemValue).hideBottomBorder();
                        viewHolder.iceInput.setTag("ice_input_" + String.valueOf(position));

                        // The verdict label is colored by getCheckResultText from the stored
                        // result code.
                        viewHolder.leCheckResult.setSpanValue(getCheckResultText(checkTaskDetail == null ? null : checkTaskDetail.getCheckResult())).setTitle("判定结果").showTopBorder();

                        // Date items use the date picker, Number and Text the single-line input,
                        // MultiText the memo and Image the image chooser; an item with no type
                        // gets the radio buttons instead.
                        viewHolder.dateEdit.setVisibility(StringUtils.isEqual(bean.getItemType(), "Date") ? View.VISIBLE : View.GONE);
                        viewHolder.teInput.setVisibility(StringUtils.isEqual(bean.getItemType(), "Number") || StringUtils.isEqual(bean.getItemType(), "Text") ? View.VISIBLE : View.GONE);
                        viewHolder.meInput.setVisibility(StringUtils.isEqual(bean.getItemType(), "MultiText") ? View.VISIBLE : View.GONE);
                        viewHolder.iceInput.setVisibility(StringUtils.isEqual(bean.getItemType(), "Image") ? View.VISIBLE : View.GONE);
                        // The computed verdict is shown only when the item has an expression to
                        // test against and a value has been entered.
                        viewHolder.leCheckResult.setVisibility(StringUtils.isNullOrWhiteSpace(bean.getItemExpression()) || checkTaskDetail == null || StringUtils.isNullOrWhiteSpace(checkTaskDetail.getItemValue()) ? View.GONE : View.VISIBLE);
                        // Number items restrict the single-line input to digits; every other type
                        // accepts free text.
                        viewHolder.teInput.setInputType(StringUtils.isEqual(bean.getItemType(), "Number") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                        // The expression is shown as the allowed range under the single-line
                        // input, and as an empty remark when there is none.
                        viewHolder.teInput.setRemarks(StringUtils.isNullOrWhiteSpace(bean.getItemExpression()) ? "" : "符合范围：" + bean.getItemExpression());
                        // Shared by the date, single-line and memo inputs. It stores the value,
                        // derives the result from the item's expression, and updates the panels,
                        // verdict and summary. It then fills the hidden-danger fields again,
                        // because the record may have just been created with defaults copied from
                        // the template row.
                        BaseEdit.OnValueChangedListener onDateValueChanged
                                = new BaseEdit.OnValueChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                DangerCheckTaskDetailBean checkTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                checkTaskDetailBean.setItemValue(value);
                                // calcCheckResult on the template row turns the entered value into
                                // a result code, so a new value can switch which panel is open.
                                checkTaskDetailBean.setCheckResult(bean.calcCheckResult(value));
                                calcDetailVisible(checkTaskDetailBean.getCheckResult(), viewHolder);
                                viewHolder.leCheckResult.setVisibility(StringUtils.isNullOrWhiteSpace(bean.getItemExpression()) || StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getItemValue()) ? View.GONE : View.VISIBLE);
                                viewHolder.leCheckResult.setSpanValue(getCheckResultText(checkTaskDetailBean.getCheckResult()));
                                calcSummary();
                                viewHolder.meHiddenDangerDesc.setValue(checkTaskDetailBean.getHiddenDangerDesc());
                                viewHolder.meCorrectiveAdvice.setValue(checkTaskDetailBean.getCorrectiveAdvise());
                                // The classification label is refreshed only when both its type
                                // and name are present; otherwise it keeps what the widget already
                                // shows.
                                if (!StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getLGDType()) && !StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getLGDName())) {
                                    viewHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(checkTaskDetailBean.getLGDType(), checkTaskDetailBean.getLGDName()));
                                }
                                // The hidden-danger type falls back to 1 when the record has none.
                                viewHolder.reHiddendangerType.setValue(StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getHiddenDangerType()) ? "1" : checkTaskDetailBean.getHiddenDangerType());
                            }
                        };
                        viewHolder.dateEdit.setOnValueChangedListener(onDateValueChanged);
                        viewHolder.teInput.setOnValueChangedListener(onDateValueChanged);
                        viewHolder.meInput.setOnValueChangedListener(onDateValueChanged);
                        // Uploaded image paths become the item's value and its result. Unlike
                        // typed values, the panels and verdict label are not refreshed here, only
                        // the summary.
                        viewHolder.iceInput.setOnUploadListener(new ImageChooseView.OnUploadListener() {
                            @Override
                            public void onUpload(List<ImageItem> lists) {

                            }

                            @Override
                            public void onUploaded(String paths) {
                                DangerCheckTaskDetailBean checkTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                checkTaskDetailBean.setItemValue(paths);
                                checkTaskDetailBean.setCheckResult(bean.calcCheckResult(paths));
                                calcSummary();
                            }
                        });

                        // Radio buttons appear only for items without an input type, where the
                        // user picks the result directly.
                        viewHolder.rgButtons.setVisibility(StringUtils.isNullOrWhiteSpace(bean.getItemType()) ? View.VISIBLE : View.GONE);
                        // The listener is detached before the stored result is restored, so that
                        // setting the value during binding reaches no listener, not even one left
                        // from the row this recycled holder showed before.
                        viewHolder.rgButtons.setOnCheckedChangedListener(null);
                        viewHolder.rgButtons.setValue(checkResult);
                        viewHolder.rgButtons.setOnCheckedChangedListener(new RadioGroup.OnCheckedChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                if (StringUtils.isEqual(value, "N")) {
                                    viewHolder.llCheckNo.setVisibility(View.VISIBLE);
                                    viewHolder.llCheckNa.setVisibility(View.GONE);
                                } else if (StringUtils.isEqual(value, "NA") || StringUtils.isEqual(value, "Y")) {
                                    viewHolder.llCheckNo.setVisibility(View.GONE);
                                    viewHolder.llCheckNa.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.llCheckNo.setVisibility(View.GONE);
                                    viewHolder.llCheckNa.setVisibility(View.GONE);
                                }
                                DangerCheckTaskDetailBean checkTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                checkTaskDetailBean.setCheckResult(value);
                                calcSummary();
                                viewHolder.meHiddenDangerDesc.setValue(checkTaskDetailBean.getHiddenDangerDesc());
                                viewHolder.meCorrectiveAdvice.setValue(checkTaskDetailBean.getCorrectiveAdvise());
                                if (!StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getLGDType()) && !StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getLGDName())) {
                                    viewHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(checkTaskDetailBean.getLGDType(), checkTaskDetailBean.getLGDName()));
                                }
                                viewHolder.reHiddendangerType.setValue(StringUtils.isNullOrWhiteSpace(checkTaskDetailBean.getHiddenDangerType()) ? "1" : checkTaskDetailBean.getHiddenDangerType());
                            }
                        });

                        // The attachment widget depends on mType; the hidden one is left
                        // untouched, and its tag carries the row position to tell the pickers of
                        // different rows apart.
                        if (mType == 1) {
                            viewHolder.icvAttachsPath.setVisibility(View.VISIBLE);
                            viewHolder.icvAttachs.setVisibility(View.GONE);
                            viewHolder.icvAttachsPath.setValue(checkTaskDetail != null ? checkTaskDetail.getAttachs() : null);
                            viewHolder.icvAttachsPath.setTag("icv_attachs_template_" + String.valueOf(position));
                            viewHolder.icvAttachsPath.setOnUploadListener(new ImageChoosePathView.OnUploadListener() {
                                @Override
                                public void onUpload(List<ImageItem> lists) {

                                }

                                @Override
                                public void onUploaded(String paths) {
                                    // The widget's whole current value is stored, not only the new
                                    // paths, so the record mirrors what the widget shows.
                                    getOrCreateCheckTaskDetail(bean).setAttachs(viewHolder.icvAttachsPath.getValue());
                                }
                            });
                            // Deleting an image stores the remaining value in the same way.
                            viewHolder.icvAttachsPath.setOnItemDeletedListener(new ImageChoosePathView.OnItemDeletedListener() {
                                @Override
                                public void onDelete(String paths) {
                                    getOrCreateCheckTaskDetail(bean).setAttachs(viewHolder.icvAttachsPath.getValue());
                                }
                            });
                        } else {
                            viewHolder.icvAttachsPath.setVisibility(View.GONE);
                            viewHolder.icvAttachs.setVisibility(View.VISIBLE);
                            // This widget is switched to take-edit mode before the stored
                            // attachments are restored.
                            viewHolder.icvAttachs.setTakeEdit(true).setValue(checkTaskDetail != null ? checkTaskDetail.getAttachs() : null);
                            viewHolder.icvAttachs.setTag("icv_attachs_template_" + String.valueOf(position));
                            viewHolder.icvAttachs.setOnUploadListener(new ImageChooseView.OnUploadListener() {
                                @Override
                                public void onUpload(List<ImageItem> lists) {

                                }

                                @Override
                                public void onUploaded(String paths) {
                                    getOrCreateCheckTaskDetail(bean).setAttachs(viewHolder.icvAttachs.getValue());
                                }
                            });
                            viewHolder.icvAttachs.setOnItemDeletedListener(new ImageChooseView.OnItemDeletedListener() {
                                @Override
                                public void onDelete(String paths) {
                                    getOrCreateCheckTaskDetail(bean).setAttachs(viewHolder.icvAttachs.getValue());
                                }
                            });
                        }

                        // The description shows the stored text, or empty text when there is no
                        // record.
                        viewHolder.meHiddenDangerDesc.showRemarks().setHint("请输入").setTopTitle("隐患描述").setValue(checkTaskDetail == null ? "" : StringUtils.isEmptyValue(checkTaskDetail.getHiddenDangerDesc())).mustInput();
                        viewHolder.meHiddenDangerDesc.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                getOrCreateCheckTaskDetail(bean).setHiddenDangerDesc(value);
                            }
                        });
                        // Tapping the description, like tapping the advice field, remembers this
                        // row and record for the event handlers and then opens the legal-basis
                        // list in selection mode.
                        viewHolder.meHiddenDangerDesc.setOnClickedListener(new BaseEdit.OnClickedListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrViewHolder = viewHolder;
                                mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                ActivityUtils.launchActivity(getActivity(), DangerLawgistObjectListActivity.class, "IsSelect", true);
                            }
                        });

                        // The advice field offers an extra select entry from the basis library
                        // next to free input; typed text is stored by the value listener below.
                        viewHolder.meCorrectiveAdvice.showRemarks().setHint("请输入或选择").setTopTitle("整改建议").addSelectItem("从依据库选择", getResources().getDrawable(R.drawable.icon_danger_select)).setValue(checkTaskDetail == null ? "" : StringUtils.isEmptyValue(checkTaskDetail.getCorrectiveAdvise
                                ()));
                        viewHolder.meCorrectiveAdvice.setOnClickedListener(new BaseEdit.OnClickedListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrViewHolder = viewHolder;
                                mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                ActivityUtils.launchActivity(getActivity(), DangerLawgistObjectListActivity.class, "IsSelect", true);
                            }
                        });
                        viewHolder.meCorrectiveAdvice.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                getOrCreateCheckTaskDetail(bean).setCorrectiveAdvise(value);
                            }
                        });

                        // The area text comes from the template row, so it shows the area passed
                        // in by the caller even before a record exists.
                        viewHolder.teHiddenDangerArea.setHint("请输入").setTopTitle("隐患区域").setValue(StringUtils.isEmptyValue(bean.getHiddenDangerArea()));
                        // An assigned area can neither be typed nor picked. Otherwise the area can
                        // always be picked, and it can also be typed only when the row allows a
                        // custom area.
                        if (bean.isAssignedArea()) {
                            viewHolder.teHiddenDangerArea.setEditEnable(false);
                        } else {
                            if (!bean.isDangerCustomArea()) {
                                viewHolder.teHiddenDangerArea.setEditEnable(false);
                                viewHolder.teHiddenDangerArea.setHint("请选择");
                            }
                            viewHolder.teHiddenDangerArea.addSelectItem("选择隐患区域", getResources().getDrawable(R.drawable.icon_danger_select));
                        }

                        // When the typed text differs from the stored area, the stored code and
                        // type are cleared, so a hand-typed area is not paired with a code picked
                        // earlier. An unchanged value keeps them.
                        viewHolder.teHiddenDangerArea.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                DangerCheckTaskDetailBean checkTaskDetail = getOrCreateCheckTaskDetail(bean);
                                if (!StringUtils.isEqual(value, checkTaskDetail.getHiddenDangerArea())) {
                                    checkTaskDetail.setHiddenDangerAreaCode("");
                                    checkTaskDetail.setHiddenDangerAreaType("");
                                }
                                checkTaskDetail.setHiddenDangerArea(value);
                            }
                        });
                        // The area picker reports back through ChooseHiddenAreaEvent, which fills
                        // the area name, code and type of the remembered record.
                        viewHolder.teHiddenDangerArea.setOnClickedListener(new BaseEdit.OnClickedListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrViewHolder = viewHolder;
                                mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                ActivityUtils.launchActivity(getActivity(), DangerSelectHiddenAreaListActivity.class);
                            }
                        });
                        // Remarks are stored on every change, which creates a record even when no
                        // result has been chosen yet; such records are not sent, because
                        // getValidCheckTasks keeps only records that have a result.
                        viewHolder.meRemarks.setTopTitle("备注").setValue(checkTaskDetail != null ? checkTaskDetail.getRemarks() : "");
                        viewHolder.meRemarks.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                DangerCheckTaskDetailBean checkTaskDetail = getOrCreateCheckTaskDetail(bean);
                                checkTaskDetail.setRemarks(value);
                            }
                        });

                        // Here the hidden-danger type and classification are shown to managers
                        // only; the simple type A branch further down makes them visible to
                        // everyone.
                        viewHolder.reHiddendangerType.setVisibility(isManager ? View.VISIBLE : View.GONE);
                        viewHolder.leLGDName.setVisibility(isManager ? View.VISIBLE : View.GONE);
                        viewHolder.leCorrectiveUser.showArrow().setHint("请选择").setTitleWidth(100).mustInput();
                        if (checkTaskDetail == null) {
                            viewHolder.leCorrectiveUser.setValue("");
                        } else {
                            // When a record's corrective user name is blank, the department name
                            // is shown, which matches what the department branch of the
                            // UserChooseEvent handler stores.
                            viewHolder.leCorrectiveUser.setValue(StringUtils.isNullOrWhiteSpace(checkTaskDetail.getCorrectiveUserName()) ? checkTaskDetail.getCorrectiveDeptName() : checkTaskDetail.getCorrectiveChnName());
                        }
                        viewHolder.reHiddendangerType.setTitle("隐患性质").setTitleWidth(100).mustInput();
                        // Options are added only once per widget, because a recycled holder keeps
                        // the items from its earlier binding.
                        if (!viewHolder.reHiddendangerType.hasInited()) {
                            viewHolder.reHiddendangerType.addItem("1", "一般隐患").addItem("2", "重大隐患");
                        }

                        viewHolder.leLGDName.setHint("请选择").showArrow().setTitle("隐患分类").setTitleWidth(100).mustInput();
                        viewHolder.leLGDName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mCurrViewHolder = viewHolder;
                                mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                ActivityUtils.launchActivity(getActivity(), DangerHiddenGridTypeActivity.class);
                            }
                        });
                        if (checkTaskDetail != null && !StringUtils.isNullOrWhiteSpace(checkTaskDetail.getLGDType()) && !StringUtils.isNullOrWhiteSpace(checkTaskDetail.getLGDName())) {
                            viewHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(checkTaskDetail.getLGDType(), checkTaskDetail.getLGDName()));
                        } else {
                            viewHolder.leLGDName.setValue("");
                        }
                        // Detached for the same reason as the result radio buttons before the type
                        // is restored; the type defaults to 1.
                        viewHolder.reHiddendangerType.setOnCheckedChangedListener(null);
                        String value = checkTaskDetail == null ? "" : checkTaskDetail.getHiddenDangerType();
                        viewHolder.reHiddendangerType.setValue(StringUtils.isNullOrWhiteSpace(value) ? "1" : value);
                        viewHolder.reHiddendangerType.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                            @Override
                            public void onChanged(String value) {
                                DangerCheckTaskDetailBean checkTaskDetail = getOrCreateCheckTaskDetail(bean);
                                checkTaskDetail.setHiddenDangerType(value);
                            }
                        });

                        // Non-managers also get the must-input marker on these fields.
                        if (!isManager) {
                            viewHolder.meHiddenDangerDesc.mustInput();
                            viewHolder.leCorrectiveUser.mustInput();
                            viewHolder.reHiddendangerType.mustInput();
                            viewHolder.leLGDName.mustInput();
                        }

                        // Outside simple type A, only managers see the chooser, and they pick
                        // either a department or a person; with type A, everyone sees it and picks
                        // exactly one person.
                        if (!StringUtils.isEqual(bean.getDangerSimpleType(),"A")) {
                            viewHolder.leCorrectiveUser.setVisibility(isManager? View.VISIBLE : View.GONE);
                            viewHolder.leCorrectiveUser.setTitle("整改部门/人").setTitleWidth(100);
                            viewHolder.leCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCurrViewHolder = viewHolder;
                                    mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                    // The chooser is opened for users and departments, including
                                    // both the user's own department and other departments.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type",  "USER_ORG");
                                    bundle.putBoolean("showMyDept",  true);
                                    bundle.putBoolean("showNotMyDept",  true);
                                    ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
                                }
                            });
                        } else {
                            viewHolder.leCorrectiveUser.setVisibility(View.VISIBLE);
                            viewHolder.reHiddendangerType.setVisibility(View.VISIBLE);
                            viewHolder.leLGDName.setVisibility(View.VISIBLE);
                            viewHolder.leCorrectiveUser.setTitle("整改人").setTitleWidth(100).mustInput();
                            viewHolder.leCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCurrViewHolder = viewHolder;
                                    mCurrCheckTaskDetailBean = getOrCreateCheckTaskDetail(bean);
                                    // Single selection of a user; the result arrives as a
                                    // UserChooseEvent, and its handler reads only the first entry.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isMulti", false);
                                    bundle.putBoolean("accounted", true);
                                    ActivityUtils.launchActivity(getActivity(), UserChooseListActivity.class, bundle);
                                }
                            });
                        }
                    } else {
                        // Check mode hides the result input and both panels, leaving only the
                        // title visible.
                        viewHolder.rgButtons.setVisibility(View.GONE);
                        viewHolder.llCheckNa.setVisibility(View.GONE);
                        viewHolder.llCheckNo.setVisibility(View.GONE);
                    }
                } else {
                    // Header row: shows the group name and its item count, and toggles the group
                    // open or closed on tap.
                    final DetailViewHolder viewHolder = (DetailViewHolder) holder;
                    // The number shown is the header's order, which bindMaster sets to the number
                    // of items in the group; a group of five items shows 共5个项目. A header without a
                    // name shows the default title.
                    viewHolder.tvTitle.setText(String.format("%s | 共%d个项目", StringUtils.emptyOrDefault(bean.getDetailItemName(), "无标题"), bean.getOrder(), bean.getDoCnt()));
                    // The arrow reflects the header's open flag, which openOrClose flips before
                    // the list is redrawn.
                    viewHolder.ivArrow.setImageResource(bean.isOpen() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_up);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openOrClose(bean);
                        }
                    });
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("tCode", mTCode);
                params.put("tRand", mTRand);
                params.put("ctCode", mCTCode);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_template_detail;
            }
        });
    }

    /**
     * Maps result codes to a colored label: N, Y and NA each get their own text and color. Any
     * other value, null included, gives an empty string, over which the white span covers nothing.
     */
    private SpannableString getCheckResultText(String checkResult) {
        String result = "";
        int color = getResources().getColor(R.color.white);
        if (StringUtils.isEqual(checkResult, "N")) {
            result = "不符合";
            color = getResources().getColor(R.color.rb_no_bg_color);
        } else if (StringUtils.isEqual(checkResult, "Y")) {
            result = "符合";
            color = getResources().getColor(R.color.rb_yes_bg_color);
        } else if (StringUtils.isEqual(checkResult, "NA")) {
            result = "不适用";
            color = getResources().getColor(R.color.rb_na_bg_color);
        }
        SpannableString ss = new SpannableString(result);
        ss.setSpan(new ForegroundColorSpan(color), 0, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Opens the panel that matches a result code after an edit, using the same mapping as binding:
     * N shows the hidden-danger panel, Y or NA the other one, anything else neither.
     */
    private void calcDetailVisible(String checkResult, GrandsonViewHolder viewHolder) {
        if (StringUtils.isEqual(checkResult, "N")) {
            viewHolder.llCheckNo.setVisibility(View.VISIBLE);
            viewHolder.llCheckNa.setVisibility(View.GONE);
        } else if (StringUtils.isEqual(checkResult, "NA") || StringUtils.isEqual(checkResult, "Y")) {
            viewHolder.llCheckNo.setVisibility(View.GONE);
            viewHolder.llCheckNa.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llCheckNo.setVisibility(View.GONE);
            viewHolder.llCheckNa.setVisibility(View.GONE);
        }
    }

    /**
     * Counts records with any result and, among them, those with N. For results Y, N, NA and blank
     * it shows 3 checked and 1 not conforming; records created by an edit but still without a
     * result are not counted.
     */
    private void calcSummary() {
        int succ = 0, fail = 0;
        for (DangerCheckTaskDetailBean bean : mChecks) {
            if (!StringUtils.isNullOrWhiteSpace(bean.getCheckResult())) {
                succ++;
                if (StringUtils.isEqual(bean.getCheckResult(), "N")) {
                    fail++;
                }
            }
        }
        mTvSummary.setText(String.format("当前已检查%d项，其中不符合%d项", succ, fail));
    }

    /**
     * Keeps at most one group expanded. Opening a header inserts its items from mOriginalData and
     * collapses every other header; closing removes its items. Items are matched to headers by
     * SEQ.
     */
    private void openOrClose(DangerCheckTemplateTaskDetailBean bean) {
        bean.setOpen(!bean.isOpen());
        if (bean.isOpen()) {
            // Items are inserted right after the header in their original order, so a header at
            // index 2 with three items puts them at indexes 3, 4 and 5.
            int idx = getData().indexOf(bean) + 1;
            for (DangerCheckTemplateTaskDetailBean item : mOriginalData) {
                if (item.getSEQ() == bean.getSEQ()) {
                    if (item.getID() >= 0) {
                        getData().add(idx++, item);
                    }
                }
            }
            // Every other header is marked closed and its items are removed. Starting from [A, a1,
            // a2, B] and opening B gives [A, a1, a2, B, b1, b2] after insertion, and then [A, B,
            // b1, b2] here.
            for (int i = 0; i < getData().size(); i++) {
                DangerCheckTemplateTaskDetailBean item = getData().get(i);
                if (item.getID() < 0 && item != bean) {
                    item.setOpen(false);
                    for (int j = i + 1; j < getData().size(); j++) {
                        DangerCheckTaskDetailBean other = getData().get(j);
                        if (other.getSEQ() == item.getSEQ() && other.getID() >= 0) {
                            // The index is stepped back after a removal so that the item that slid
                            // into this slot is checked too.
                            getData().remove(j--);
                        }
                    }
                }
            }
            // The header's index is looked up again, because removing another group's items above
            // it may have moved it.
            plmrv.getRecyclerView().smoothScrollToPosition(getData().indexOf(bean));
        } else {
            // Walking backwards keeps the remaining indexes valid while items are removed.
            for (int i = getData().size() - 1; i >= 0; i--) {
                DangerCheckTaskDetailBean item = getData().get(i);
                if (item.getSEQ() == bean.getSEQ()) {
                    if (item.getID() >= 0) {
                        getData().remove(i);
                    }
                }
            }
        }
        notifyChanged();
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<List<DangerCheckTemplateTaskDetailBean>>() {
            @Override
            protected Type getDataType() {
                return new TypeToken<List<DangerCheckTemplateTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public void onStart(Request<List<DangerCheckTemplateTaskDetailBean>, ? extends Request> request) {
                super.onStart(request);
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(List<DangerCheckTemplateTaskDetailBean> list) {
                bindMaster(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
                // After the load, both pull-to-refresh and load-more are switched off, so the list
                // is fetched only once per screen.
                plmrv.setPushRefreshEnable(false);
                plmrv.setPullRefreshEnable(false);
            }
        });
    }

    /**
     * Prepares the loaded rows for display. It applies the caller's area, numbers the items in
     * each group, counts all items, seeds mChecks with rows that already have a result, shows the
     * headers collapsed and then sets up the tool bar.
     */
    private void bindMaster(List<DangerCheckTemplateTaskDetailBean> originalData) {
        // Only item rows get the caller's area; headers, which have negative IDs, are left as they
        // are.
        for (DangerCheckTemplateTaskDetailBean item : originalData) {
            if (item.getID() >= 0) {
                if(!StringUtils.isNullOrWhiteSpace(checkArea))
                {
                    item.setHiddenDangerArea(checkArea);
                    item.setHiddenDangerAreaCode(checkAreaCode);
                    item.setHiddenDangerAreaType(checkAreaType);
                    item.setAssignedArea(isAssignedArea);
                }
                // Overwritten on every item row, so the last item row's value is the one kept.
                dangerSimpleType = item.getDangerSimpleType();
            }
        }
        List<DangerCheckTemplateTaskDetailBean> tempData = new ArrayList<>();
        List<DangerCheckTemplateTaskDetailBean> titles = new ArrayList<>();
        if (originalData != null) {
            if (originalData.size() > 0) {
                // For each header, every row is scanned for items with the same SEQ. A header with
                // items of SEQ 1 whose results are Y, blank and N gets order 3 and done count 2,
                // and its items get the orders 1, 2 and 3.
                for (DangerCheckTemplateTaskDetailBean master : originalData) {
                    if (master.getID() < 0) {
                        master.setOpen(false);
                        tempData.add(master);
                        titles.add(master);
                        int order = 0;
                        int doCnt = 0;
                        for (DangerCheckTemplateTaskDetailBean detail : originalData) {
                            if (detail.getID() >= 0) {
                                if (master.getSEQ() == detail.getSEQ()) {
                                    // Items whose SEQ matches no header are never counted,
                                    // numbered or seeded.
                                    mTotalCnt++;
                                    order++;
                                    detail.setOrder(order);
                                    // Rows that already carry a result join mChecks as they are,
                                    // so that later edits change the same objects that were
                                    // loaded.
                                    if (!StringUtils.isNullOrWhiteSpace(detail.getCheckResult())) {
                                        doCnt++;
                                        mChecks.add(detail);
                                    }
                                }
                            }
                        }
                        master.setOrder(order);
                        master.setDoCnt(doCnt);
                    }
                }
            }
        }
        calcSummary();
        // A single header without a name, or one named 无标题, is dropped and all its items are
        // listed flat, so there is nothing to expand.
        if (titles.size() == 1 && (StringUtils.isNullOrWhiteSpace(titles.get(0).getDetailItemName()) || StringUtils.isEqual(titles.get(0).getDetailItemName(), "无标题"))) {
            tempData.removeAll(titles);
            for (DangerCheckTemplateTaskDetailBean bean : originalData) {
                if (bean.getID() >= 0) {
                    tempData.add(bean);
                }
            }
        }
        // The full list must be stored before onBindData, because openOrClose, getIndex and save
        // read it.
        mOriginalData = originalData;
        onBindData(tempData);
        notifyChanged();
        // The tool bar appears only now, and stays hidden in check mode.
        mLlTools.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        mBtnSave.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnTempSave.setOnClickListener(this);
        boolean isManager = UserHelper.IsManager(getActivity());
        // The submit label depends on the role; simple type A replaces it below with a label for
        // submitting to a single person.
        mBtnSubmit.setText(isManager ? "提交至整改部门/人" : "提交至管理员");
        // Exactly one of the save button and the temporary-save button is visible, depending on
        // whether the screen was opened from a task detail.
        mBtnSave.setVisibility(isFromTaskDetail ? View.GONE : View.VISIBLE);
        mBtnTempSave.setVisibility(isFromTaskDetail ? View.VISIBLE : View.GONE);

        if(StringUtils.isEqual(dangerSimpleType,"A")) {
            mBtnSubmit.setText("提交至整改人");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            save(2);
        } else if (v.getId() == R.id.btn_save) {
            save(1);
        } else if (v.getId() == R.id.btn_temp_save) {
            save(0);
        } else if (v.getId() == R.id.tv_right_text) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", true);
            bundle.putInt("originType", 3);
            bundle.putString("ctCode", mCTCode);
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailEditActivity.class, bundle);
        }
    }

    /**
     * Gathers the records that have a result and either sends them at once or, when items are left
     * unchecked, first asks for confirmation and lists up to three of the unchecked items.
     */
    private void save(final int saveOp) {
        // Only records with a result count; when there are none, a toast is shown and nothing is
        // sent.
        final ArrayList<DangerCheckTaskDetailBean> checks = getValidCheckTasks();
        if (checks.size() == 0) {
            MessageUtils.showCusToast(getActivity(), "未包含任何需暂存/提交的检查记录");
            return;
        }
        // With 10 items in total and 7 records with a result, 3 items are unchecked; the count
        // assumes one record per item.
        int unDoCnt = mTotalCnt - checks.size();
        if (unDoCnt > 0) {
            StringBuilder message = new StringBuilder();
            message.append(String.format("还有%d项目未检查，具体如下：\n", unDoCnt));
            int i = 0;
            // Walks the full list in order, so unchecked items are reported group by group, each
            // with its 1-based position from getIndex.
            for (DangerCheckTaskDetailBean item : mOriginalData) {
                DangerCheckTaskDetailBean bean = getCheckTaskDetail(item.getDetailItemFullNo());
                if (item.getID() >= 0) {
                    if (bean == null || (bean != null && StringUtils.isNullOrWhiteSpace(bean.getCheckResult()))) {
                        i++;
                        int idx = getIndex(item.getDetailTitle(), item.getDetailItemFullNo());
                        // The counter is raised before this check, so the loop stops at the fourth
                        // unchecked item and at most three lines are listed.
                        if (i > 3) {
                            break;
                        }
                        message.append(String.format("[%s]的第%d项未检查\n", StringUtils.emptyOrDefault(item.getDetailTitle(), "无标题"), idx));
                    }
                }
            }
            // An ellipsis is added only when the list above was cut short.
            message.append(unDoCnt <= 3 ? "确定要继续操作吗？" : "……确定要继续操作吗？");
            // Only option 1 of the dialog goes on to save; any other choice closes it without
            // sending.
            MessageUtils.showConfirm(getSupportFragmentManager(), message.toString(), new MessageDialog.OnChooseMessageListener() {
                @Override
                public boolean onChoose(int option) {
                    if (option == 1) {
                        onSave(checks, saveOp);
                    }
                    return true;
                }
            });
        } else {
            onSave(checks, saveOp);
        }
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        if (mCurrViewHolder != null && mCurrCheckTaskDetailBean != null) {
            // Only the first chosen entry is used.
            UserChooseBean bean = event.getUsers().get(0);
            // A user sets both the person and that person's department; any other type sets only
            // the department and clears both person names.
            if (StringUtils.isEqual(bean.getType(), "user")) {
                mCurrViewHolder.leCorrectiveUser.setValue(bean.getChnName());
                mCurrCheckTaskDetailBean.setCorrectiveUserName(bean.getUserName());
                mCurrCheckTaskDetailBean.setCorrectiveChnName(bean.getChnName());
                mCurrCheckTaskDetailBean.setCorrectiveDeptCode(bean.getOrgCode());
                mCurrCheckTaskDetailBean.setCorrectiveDeptName(bean.getOrgName());
            } else {
                mCurrViewHolder.leCorrectiveUser.setValue(bean.getOrgName());
                mCurrCheckTaskDetailBean.setCorrectiveUserName("");
                mCurrCheckTaskDetailBean.setCorrectiveChnName("");
                mCurrCheckTaskDetailBean.setCorrectiveDeptCode(bean.getOrgCode());
                mCurrCheckTaskDetailBean.setCorrectiveDeptName(bean.getOrgName());
            }
        }
    }

    @Subscribe
    public void onEvent(DangerCheckDangerHiddenEvent event) {
        DangerCheckHiddenTypeBean bean = event.getDangerCheckHiddenTypeBean();
        mCurrViewHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(bean.getDType(), bean.getDName()));
        mCurrCheckTaskDetailBean.setLGDCode(bean.getDCode());
        mCurrCheckTaskDetailBean.setLGDType(bean.getDType());
        mCurrCheckTaskDetailBean.setLGDName(bean.getDName());
    }

    @Subscribe
    public void onEvent(DangerCheckTaskEvent event) {
        if (event.getDangerCheckTaskDetailBean() != null) {
            final DangerCheckTaskDetailBean bean = event.getDangerCheckTaskDetailBean();
            // The source is shown as a remark under the description, while the advice widget
            // itself is not refreshed here.
            mCurrViewHolder.meHiddenDangerDesc.setRemarks("依据来源：" + bean.getGistSource());
            mCurrViewHolder.reHiddendangerType.setValue(StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerType()) ? "1" : bean.getHiddenDangerType());
            mCurrViewHolder.leLGDName.setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(), bean.getLGDName()));
            mCurrCheckTaskDetailBean.setCorrectiveAdvise(bean.getCorrectiveAdvise());
            mCurrCheckTaskDetailBean.setGistSource(bean.getGistSource());
            mCurrCheckTaskDetailBean.setLGCode(bean.getLGCode());
            mCurrCheckTaskDetailBean.setLGDCode(bean.getLGDCode());
            mCurrCheckTaskDetailBean.setLGDType(bean.getLGDType());
            mCurrCheckTaskDetailBean.setLGDName(bean.getLGDName());
            // The existing text decides whether to ask; only option 1 overwrites the description,
            // and any other choice keeps it.
            if (!StringUtils.isNullOrWhiteSpace(mCurrViewHolder.meHiddenDangerDesc.getValue())) {
                MessageUtils.showConfirm(getSupportFragmentManager(), "当前已经输入隐患描述，是否覆盖？", "", "覆盖", "不覆盖", new MessageDialog.OnChooseMessageListener() {
                    @Override
                    public boolean onChoose(int option) {
                        if (option == 1) {
                            mCurrCheckTaskDetailBean.setHiddenDangerDesc(bean.getHiddenDangerDesc());
                            mCurrViewHolder.meHiddenDangerDesc.setValue(StringUtils.isEmptyValue(bean.getHiddenDangerDesc()));
                        }
                        return true;
                    }
                });
            } else {
                mCurrCheckTaskDetailBean.setHiddenDangerDesc(bean.getHiddenDangerDesc());
                mCurrViewHolder.meHiddenDangerDesc.setValue(StringUtils.isEmptyValue(bean.getHiddenDangerDesc()));
            }
        }
    }

    @Subscribe
    public void onEvent(ChooseHiddenAreaEvent event) {
        if(StringUtils.isEqual(event.getType(),"equipment")) {
            EquipmentBean bean = event.getEquipmentBean();
            // Equipment is labelled as name(operator-number), for example Pump(Ops-P01); missing
            // parts become empty text.
            String areaName = String.format("%s(%s-%s)", StringUtils.isEmptyValue(bean.getEquipmentName()),
                    StringUtils.isEmptyValue(bean.getOperateOrgName()),
                    StringUtils.isEmptyValue(bean.getEquipmentNo()));
            mCurrCheckTaskDetailBean.setHiddenDangerArea(areaName);
            mCurrCheckTaskDetailBean.setHiddenDangerAreaCode(bean.getEquipmentCode());
            mCurrCheckTaskDetailBean.setHiddenDangerAreaType("Equipment");
            mCurrViewHolder.teHiddenDangerArea.setValue(areaName);
        } else if(StringUtils.isEqual(event.getType(),"RiskUnit")) {
            RiskUnitBean bean = event.getRiskUnitBean();
            // Risk units are labelled as org(team-post) and stored with type RiskUnitBean and the
            // org code.
            String areaName = String.format("%s(%s-%s)", StringUtils.isEmptyValue(bean.getOrgName()),
                    StringUtils.isEmptyValue(bean.getTeamName()),
                    StringUtils.isEmptyValue(bean.getOrgPostName()));
            mCurrCheckTaskDetailBean.setHiddenDangerArea(areaName);
            mCurrCheckTaskDetailBean.setHiddenDangerAreaType("RiskUnitBean");
            mCurrCheckTaskDetailBean.setHiddenDangerAreaCode(bean.getOrgCode());
            mCurrViewHolder.teHiddenDangerArea.setValue(areaName);
        } else if(StringUtils.isEqual(event.getType(),"UserOrg")) {
            EquipmentUserOrgListBean bean = event.getUserOrgBean();
            // Departments are labelled as name(full name).
            String areaName = String.format("%s(%s)", StringUtils.isEmptyValue(bean.getOrgName()),
                    StringUtils.isEmptyValue(bean.getOrgFullName()));
            mCurrCheckTaskDetailBean.setHiddenDangerArea(areaName);
            mCurrCheckTaskDetailBean.setHiddenDangerAreaType("UserOrg");
            mCurrCheckTaskDetailBean.setHiddenDangerAreaCode(bean.getOrgCode());
            mCurrViewHolder.teHiddenDangerArea.setValue(areaName);
        } else {
            RiskPointBean riskPointBean = event.getRiskPointBean();
            String areaName = String.format("%s(%s)", StringUtils.isEmptyValue(riskPointBean.getRiskPointName()), StringUtils.isEmptyValue(riskPointBean.getOrgName()));
            mCurrCheckTaskDetailBean.setHiddenDangerArea(areaName);
            mCurrCheckTaskDetailBean.setHiddenDangerAreaCode(riskPointBean.getRPCode());
            mCurrCheckTaskDetailBean.setHiddenDangerAreaType("RiskPoint");
            mCurrViewHolder.teHiddenDangerArea.setValue(areaName);
        }
    }

    /**
     * Stamps the check task and template codes on each record, validates the records with result N
     * when submitting, and then posts all records in one request; the first failing record stops
     * everything with a toast.
     */
    private void onSave(final ArrayList<DangerCheckTaskDetailBean> checks, final int saveOp) {
        for (DangerCheckTaskDetailBean bean : checks) {
            bean.setCTCode(mCTCode);
            bean.setTCode(mTCode);
            // Every record sent from this screen is marked with origin type 1.
            bean.setOriginType(1);
        }
        // Only submit, operation 2, is validated; save and temporary save send the records as they
        // are.
        if (saveOp == 2) {
            boolean isManager = UserHelper.IsManager(getActivity());
            for (DangerCheckTaskDetailBean bean : checks) {
                if (StringUtils.isEqual(bean.getCheckResult(), "N")) {
                    // A description is required for every record with result N, whatever the role
                    // or simple type.
                    if (StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerDesc())) {
                        int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                        MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项必须填写隐患描述", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                        return;
                    }

                    // The hidden-danger type defaults to 1 on the record itself, so the default is
                    // sent to the server.
                    bean.setHiddenDangerType(StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerType()) ? "1" : bean.getHiddenDangerType());
                    // Outside simple type A, only managers must give the classification, the area
                    // when the classification type is 2, and the corrective department.
                    // Non-managers pass with just a description.
                    if (!StringUtils.isEqual(dangerSimpleType,"A")) {
                        if (isManager) {
                            if (StringUtils.isNullOrWhiteSpace(bean.getLGDCode())) {
                                int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                                MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项必须选择隐患分类", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                                return;
                            }
                            if (StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerArea()) && StringUtils.isEqual(bean.getLGDType(),"2")) {
                                int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                                MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项是现场检查的记录,必须选择隐患区域", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                                return;
                            }
                            if (StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDeptName())) {
                                int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                                MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项必须选择整改部门/人", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                                return;
                            }
                        }
                    }else {
                        if (StringUtils.isNullOrWhiteSpace(bean.getLGDCode())) {
                            int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                            MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项必须选择隐患分类", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(bean.getHiddenDangerArea()) && StringUtils.isEqual(bean.getLGDType(),"2")) {
                            int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                            MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项是现场检查的记录,必须选择隐患区域", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                            return;
                        }
                        if (StringUtils.isNullOrWhiteSpace(bean.getCorrectiveChnName())) {
                            int idx = getIndex(bean.getDetailTitle(), bean.getDetailItemFullNo());
                            MessageUtils.showCusToast(getActivity(), String.format("[%s]的第%d项必须选择或输入整改人", StringUtils.emptyOrDefault(bean.getDetailTitle(), ""), idx));
                            return;
                        }
                    }
                }
            }
        }
        if (mType == 1) {
            return;
        }
        // The operation travels as a query parameter, while the records form the JSON body.
        String url = HttpContent.DangerCheckTaskDetailSaveCheckTaskTemplateDetails + "?saveOp=" + saveOp;
        // Operation 0 uses the first label, 1 the second and 2 the third; the label appears in the
        // loading title and in the success toast.
        final String hint = saveOp == 0 ?"保存" : (saveOp == 1 ? "暂存" : "提交");
        final String format = String.format("%s中…", hint);
        new HttpUtils().withPostTitle(format).postJsonLoading(getActivity(), url, checks, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // On success the screen closes, and listeners are told to refresh the task and the
                // template list.
                finish();
                MessageUtils.showCusToast(getActivity(), String.format("%s检查表成功", hint));
                EventBus.getDefault().post(new DangerCheckTaskEditEvent());
                EventBus.getDefault().post(new RefeshEventBus(DangerCheckTaskTemplateListActivity.class.getSimpleName()));
                // Only a submit also announces a hidden-danger operation.
                if (saveOp == 2) {
                    EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
                }
                // Set by the back-press dialog so that the host activity closes as well.
                if (mIsClose) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Returns an item's 1-based position among the items sharing its title, in the order of the
     * full list. For items 1.1, 1.2 and 1.3 under the same title, 1.2 gives 2.
     */
    private int getIndex(String title, String fullNo) {
        int index = 0;
        for (int i = 0; i < mOriginalData.size(); i++) {
            DangerCheckTaskDetailBean item = mOriginalData.get(i);
            if (StringUtils.isEqual(title, item.getDetailTitle())) {
                if (item.getID() >= 0) {
                    ++index;
                    if (StringUtils.isEqual(item.getDetailItemFullNo(), fullNo)) {
                        return index;
                    }
                }
            }
        }
        // When no item matches, the result is the number of items with that title, or 0 when there
        // are none.
        return index;
    }

    /**
     * Linear search by full number that returns the first match, or null when the item has no
     * record yet.
     */
    public DangerCheckTaskDetailBean getCheckTaskDetail(String fullNo) {
        for (DangerCheckTaskDetailBean bean : mChecks) {
            if (StringUtils.isEqual(bean.getDetailItemFullNo(), fullNo)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the item's record and creates it on first use. A new record copies the titles,
     * template, area, classification and basis fields from the template row and is appended to
     * mChecks, so later lookups find it.
     */
    public DangerCheckTaskDetailBean getOrCreateCheckTaskDetail(DangerCheckTaskDetailBean source) {
        String detailNo = source.getDetailItemFullNo();
        DangerCheckTaskDetailBean bean = getCheckTaskDetail(detailNo);
        if (bean == null) {
            bean = new DangerCheckTaskDetailBean();
            bean.setDetailTitle(source.getDetailTitle());
            bean.setDetailItemName(source.getDetailItemName());
            bean.setDetailItemFullNo(detailNo);
            // A new record's corrective advice starts as the item's name.
            bean.setCorrectiveAdvise(source.getDetailItemName());
            bean.setTCode(source.getTCode());
            bean.setTName(source.getTName());
            // The hidden-danger type defaults to 1 when the template row has none.
            bean.setHiddenDangerType(StringUtils.emptyOrDefault(source.getHiddenDangerType(), "1"));
            bean.setHiddenDangerArea(source.getHiddenDangerArea());
            bean.setHiddenDangerAreaCode(source.getHiddenDangerAreaCode());
            bean.setHiddenDangerAreaType(source.getHiddenDangerAreaType());
            bean.setAssignedArea(source.isAssignedArea());
            bean.setLGDCode(source.getLGDCode());
            bean.setLGDName(source.getLGDName());
            bean.setLGDType(source.getLGDType());
            bean.setLegalLiability(source.getLegalLiability());
            bean.setOriginalText(source.getOriginalText());
            bean.setGistSource(source.getGistSource());
            bean.setHiddenDangerDesc(source.getHiddenDangerDesc());
            bean.setDangerSimpleType(source.getDangerSimpleType());
            mChecks.add(bean);
        }
        return bean;
    }

    /**
     * Only records with a non-blank result are sent or counted as unsaved; records with just
     * remarks or attachments are left out.
     */
    public ArrayList<DangerCheckTaskDetailBean> getValidCheckTasks() {
        ArrayList<DangerCheckTaskDetailBean> tasks = new ArrayList<>();
        for (DangerCheckTaskDetailBean item : mChecks) {
            if (!StringUtils.isNullOrWhiteSpace(item.getCheckResult())) {
                tasks.add(item);
            }
        }
        return tasks;
    }

    /**
     * Request 9801 finishing with RESULT_OK closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9801 && RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * Asks before leaving when records with a result exist. Option 1 leaves without saving, option
     * 2 saves and then closes, and any other choice stays on the screen.
     */
    @Override
    protected void onBack(final IAction finish) {
        if (getValidCheckTasks().size() > 0) {
            String message = isFromTaskDetail ? "当前还有未保存的检查信息，是否先临时保存当前数据？" : "当前还有未保存的检查信息，是否暂存至检查记录？";
            MessageUtils.showConfirm(getSupportFragmentManager(), "提示", message, "直接退出", "取消", isFromTaskDetail ? "临时保存" : "暂存至检查记录", new MessageDialog.OnChooseMessageListener() {
                @Override
                public boolean onChoose(int option) {
                    if (option == 1) {
                        finish.onAction();
                    } else if (option == 2) {
                        // The flag is set before saving so that the success callback also closes
                        // the host activity.
                        mIsClose = true;
                        // From a task detail the back-press save is a temporary save, operation 0;
                        // otherwise it is operation 1.
                        save(isFromTaskDetail ? 0 : 1);
                    }
                    return true;
                }
            });
        } else {
            finish.onAction();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_template_detail;
    }

    /**
     * Holder for an item row. It contains the inputs for each item type, the result radio buttons,
     * the attachments, remarks and the two panels whose visibility follows the result.
     */
    public class GrandsonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.ice_input)
        ImageChooseEdit iceInput;
        @BindView(R.id.te_input)
        TextEdit teInput;
        @BindView(R.id.le_checkresult)
        LabelEdit leCheckResult;
        @BindView(R.id.de_date)
        DateEdit dateEdit;
        @BindView(R.id.me_input)
        MemoEdit meInput;
        @BindView(R.id.icv_attachspath)
        ImageChoosePathView icvAttachsPath;
        @BindView(R.id.icv_attachs)
        ImageChooseView icvAttachs;
        @BindView(R.id.me_remarks)
        MemoEdit meRemarks;
        @BindView(R.id.rg_buttons)
        public RadioGroup rgButtons;
        @BindView(R.id.me_hiddendangerdesc)
        MemoEdit meHiddenDangerDesc;
        @BindView(R.id.me_correctiveadvice)
        MemoEdit meCorrectiveAdvice;
        @BindView(R.id.te_hiddendangerarea)
        TextEdit teHiddenDangerArea;
        @BindView(R.id.le_lgdname)
        LabelEdit leLGDName;
        @BindView(R.id.re_hiddendangertype)
        RadioEdit reHiddendangerType;
        @BindView(R.id.le_correctiveuser)
        LabelEdit leCorrectiveUser;
        @BindView(R.id.ll_check_no)
        LinearLayout llCheckNo;
        @BindView(R.id.ll_check_na)
        LinearLayout llCheckNa;

        public GrandsonViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for a group header, with its title and the arrow that shows whether the group is
     * open.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public DetailViewHolder(View view) {
            super(view);
        }
    }
}
