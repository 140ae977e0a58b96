/*
 * Shows one check-task detail record, loaded by its id, and, depending on the record's status, its
 * canOp flag and the screen's operation type, shows at most one workflow form (assign, reassign,
 * formulate measures, approve, rectify or verify) inside the same item view. initView reads the
 * intent extras and installs a PageListSupport that posts the id to the detail endpoint; its
 * onBindViewHolder fills the read-only fields and toggles each form panel. Each submit handler
 * validates inputs read from mMasterHolder and the inherited mMaster record, posts them, then
 * reloads, sets mRefresh and clears showSubmit. onEvent takes picker results from EventBus and
 * writes them into mMaster and the holder. onBack posts DangerHiddenDangerOperateEvent once any
 * submit has succeeded.
 */
package com.dalrerio.rmc.activity.danger;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.FlowRadioEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.SwitchEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChooseListActivity;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailLogBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.DangerUtils;
import ygfx.commons.TypeUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.UserChooseEvent;

/**
 * 检查任务明细查看
 */
public class DangerCheckTaskDetailViewActivity extends BaseMasterActivity<DangerCheckTaskDetailBean,
        DangerCheckTaskDetailViewActivity.MyViewHolder> {
    /**
     * Record id from the "id" extra, or 0 when the extra is absent. addExtraParams sends it as the
     * lowercase "id" parameter of the detail request.
     */
    private int mID;
    /**
     * The "type" extra, which may be null if the caller omitted it. It is used only here in
     * initView, to derive the title and mCanOpType.
     */
    private String mType;
    /**
     * Becomes true after any successful submit and is never reset. onBack checks it to decide
     * whether to broadcast DangerHiddenDangerOperateEvent.
     */
    private boolean mRefresh;
    /**
     * Operation code from TypeUtils.getCanOpByType(mType). Each form panel needs one exact value:
     * 1 for assign, 2 for reassign, 3 for formulate, 5 for approve, 4 for rectify and 6 for
     * verify. Any other value keeps every panel hidden.
     */
    private int mCanOpType;

    /**
     * Runs the base setup first, then reads the extras. mID and mCanOpType must be set before
     * setSupport, because the request parameters and the bind callbacks read them.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mID = getIntent().getIntExtra("id", 0);
        mType = getIntent().getStringExtra("type");
        // The title depends only on the type extra, so a null type gives whatever TypeUtils
        // returns for null.
        getTitleBar().setTitle(TypeUtils.getTitleByType(mType));
        // The operation log opens from this title-bar text (onClick).
        getTitleBar().setRightText("操作记录", this);
        mCanOpType = TypeUtils.getCanOpByType(mType);
        // The anonymous support supplies the response type, endpoint, item layout, request
        // parameters and per-item binding. The base activity is given these through setSupport.
        setSupport(new PageListSupport<DangerCheckTaskDetailBean, DangerCheckTaskDetailViewActivity.MyViewHolder>() {

            @Override
            public Type getDataType() {
                // Gson needs the anonymous TypeToken subclass to keep the generic argument
                // PageBean<DangerCheckTaskDetailBean>, because a plain class literal would lose it
                // through erasure.
                return new TypeToken<PageBean<DangerCheckTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskDetailDetail;
            }

            @Override
            public int getListViewId() {
                // The single item layout that holds every read-only field and every form panel
                // bound by MyViewHolder.
                return R.layout.item_danger_checktaskdetail_view;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // super runs first so that the base parameters are kept, and "id" is added to
                // them. The submit handlers use "ID" instead, taken from mMaster.
                super.addExtraParams(params);
                params.put("id", mID);
            }

            // Binds in a fixed order. First the base fields and the check value, then a reset of
            // every hidden-danger and rectification field, which is re-shown according to the
            // check result and the status thresholds. Next come the operation log and the five
            // form panels. Each panel tests its own status, canOp, mCanOpType and showSubmit and
            // hides itself otherwise, so no panel keeps a state from an earlier bind.
            @Override
            public void onBindViewHolder(MyViewHolder holder, DangerCheckTaskDetailBean bean, int position) {
                holder.leCreateChnName.setTitle("检查人").setValue(bean.getCreateChnName()).hideBottomBorder();
                holder.leCreateDate.setTitle("检查日期").setValue(TimeUtil.dateMinuteFormat(bean.getCreateDate())).hideBottomBorder();
                holder.leStatus.setTitle("最新状态").hideBottomBorder();
                // getStatusText turns the numeric status into its label; any code it does not list
                // shows as an empty string.
                holder.leStatus.setValue(getStatusText(bean.getStatus(),bean.getCorrectiveDeptCode()));
                holder.leDetailItemName.setTitle("检查内容").setValue(bean.getDetailItemName());
                // Both value views start hidden, and at most one of them is turned back on below.
                // A blank or null value leaves both hidden.
                holder.leItemValue.setVisibility(View.GONE);
                holder.ipeItemValue.setVisibility(View.GONE);
                //值有两种显示的地方，要么是数字或者文字，要么是图片
                if(!StringUtils.isNullOrWhiteSpace(bean.getItemValue())){
                    // Values that start with "/Uploads" count as image paths. For example
                    // "/Uploads/x.jpg" goes to the image preview, while "12.5" or "正常" goes to the
                    // text label.
                    if(bean.getItemValue().startsWith("/Uploads")){
                        holder.ipeItemValue.setTitle("值").setValue(bean.getItemValue()).hideBottomBorder();
                        holder.ipeItemValue.setVisibility(View.VISIBLE);
                    }else{
                        holder.leItemValue.setTitle("值").setValue(bean.getItemValue()).hideBottomBorder();
                        holder.leItemValue.setVisibility(View.VISIBLE);
                    }
                }
                // getCheckResultText maps "Y", "N" and "NA" to labels; null or any other code
                // gives an empty value.
                holder.leCheckResult.setTitle("检查结果").setValue(getCheckResultText(bean.getCheckResult())).hideBottomBorder();
                holder.leOriginType.setTitle("来源").setValue(getOriginTypeText(bean.getOriginType())).hideBottomBorder();
                holder.ipeAttachs.setTitle("隐患图片").setValue(bean.getAttachs()).hideBottomBorder();
                holder.leHiddenDangerArea.setTitle("隐患区域").setValue(StringUtils.isEmptyValue(bean.getHiddenDangerArea())).hideBottomBorder();
                holder.leHiddenDangerDesc.setTitle("隐患描述").setValue(StringUtils.isEmptyValue(bean.getHiddenDangerDesc())).hideBottomBorder();
                // The classification text comes from DangerUtils, built from both the LGD type and
                // the LGD name.
                holder.leLGDName.setTitle("隐患分类").setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(),bean.getLGDName())).hideBottomBorder();
                // The gist source row is shown only when the record has a non-blank LGCode; its
                // value is set in every case.
                holder.leGistSource.setTitle("依据来源").setValue(bean.getGistSource()).hideBottomBorder().setVisibility(StringUtils.isNullOrWhiteSpace(bean.getLGCode()) ? View.GONE : View.VISIBLE);
                holder.leCorrectiveAdvise.setTitle("整改建议").setValue(StringUtils.isEmptyValue(bean.getCorrectiveAdvise())).hideBottomBorder();
                holder.leRemarks.setTitle("备注").setValue(bean.getRemarks()).hideBottomBorder();
                //隐患信息的字段的显示
                holder.ipeAttachs.setVisibility(View.GONE);
                holder.leHiddenDangerArea.setVisibility(View.GONE);
                holder.leHiddenDangerDesc.setVisibility(View.GONE);
                holder.leCorrectiveAdvise.setVisibility(View.GONE);
                holder.leCorrectiveDept.setVisibility(View.GONE);
                holder.leCorrectiveUser.setVisibility(View.GONE);
                holder.leCorrectiveMethod.setVisibility(View.GONE);
                holder.leCorrectiveDate.setVisibility(View.GONE);
                holder.leCorrectiveMeasure.setVisibility(View.GONE);
                //隐患整改信息字段的显示
                holder.ipeCorrectiveAttachs.setVisibility(View.GONE);
                holder.leCorrectiveDesc.setVisibility(View.GONE);
                holder.leRemarks.setVisibility(View.GONE);
                holder.leExpenses.setVisibility(View.GONE);
                holder.leAnalysis.setVisibility(View.GONE);
                // "NA" shows only the remarks row. "N" shows the hazard rows and then the
                // rectification rows unlocked by status. "Y" or any other result leaves every row
                // of this group hidden.
                if(StringUtils.isEqual(bean.getCheckResult(),"NA")){
                    //不适用
                    holder.leRemarks.setVisibility(View.VISIBLE);
                }else if(StringUtils.isEqual(bean.getCheckResult(),"N")){
                    //不符合
                    holder.ipeAttachs.setVisibility(View.VISIBLE);
                    holder.leHiddenDangerArea.setVisibility(View.VISIBLE);
                    holder.leHiddenDangerDesc.setVisibility(View.VISIBLE);
                    holder.leCorrectiveAdvise.setVisibility(View.VISIBLE);
                    // From status 30 on, the department row appears only when a department code
                    // exists. For example, status 40 with code "D01" shows it, while a blank code
                    // leaves it hidden.
                    if(bean.getStatus()>= 30 && !StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDeptCode())){
                        holder.leCorrectiveDept.setVisibility(View.VISIBLE);
                        holder.leCorrectiveDept.setTitle("整改部门").setValue(bean.getCorrectiveDeptName()).hideBottomBorder();
                    }
                    if(bean.getStatus()>= 30 && StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDeptCode())){
                        holder.leCorrectiveDept.setVisibility(View.GONE);
                        holder.leCorrectiveDept.setTitle("整改部门").setValue(bean.getCorrectiveDeptName()).hideBottomBorder();
                    }
                    // The thresholds add up: status 60 shows the department (if any), the
                    // corrective user, the method block and the rectification pictures and
                    // description together.
                    if(bean.getStatus() >= 40){
                        holder.leCorrectiveUser.setVisibility(View.VISIBLE);
                        holder.leCorrectiveUser.setTitle("整改人").setValue(bean.getCorrectiveChnName()).hideBottomBorder();
                    }
                    // Method "2" shows both the date and the measure. The date visibility is set
                    // again below to visible for every method except "1", so a null method shows
                    // the date but not the measure.
                    if(bean.getStatus() >= 45){
                        holder.leCorrectiveMethod.setVisibility(View.VISIBLE);
                        holder.leCorrectiveDate.setVisibility(StringUtils.isEqual(bean.getCorrectiveMethod(),"2") ? View.VISIBLE : View.GONE);
                        holder.leCorrectiveMeasure.setVisibility(StringUtils.isEqual(bean.getCorrectiveMethod(),"2") ? View.VISIBLE : View.GONE);
                        // The analysis row appears only when the analysis text is non-blank.
                        holder.leAnalysis.setTitle("原因分析").setValue(bean.getAnalysis()).hideBottomBorder().setVisibility(StringUtils.isNullOrWhiteSpace(bean.getAnalysis())? View.GONE: View.VISIBLE);
                        // The amount gets the unit suffix, so "300" reads "300元". The row is
                        // hidden when the amount is blank.
                        holder.leExpenses.setTitle("经费").setValue(bean.getExpenses()+"元").hideBottomBorder().setVisibility(StringUtils.isNullOrWhiteSpace(bean.getExpenses())? View.GONE: View.VISIBLE);
                        // Only method "1" reads as 立即整改. Every other value, null included, reads
                        // as 限期整改.
                        holder.leCorrectiveMethod.setTitle("整改方式").setValue(StringUtils.isEqual(bean.getCorrectiveMethod(),"1") ? "立即整改" : "限期整改").hideBottomBorder();
                        holder.leCorrectiveMeasure.setTitle("整改措施").setValue(bean.getCorrectiveMeasure()).hideBottomBorder();
                        holder.leCorrectiveDate.setVisibility(StringUtils.isEqual(bean.getCorrectiveMethod(),"1") ? View.GONE : View.VISIBLE);
                        holder.leCorrectiveDate.setTitle("整改日期").setValue(TimeUtil.dateFormat(bean.getCorrectiveDate())).hideBottomBorder();
                    }
                    // Rectification pictures and description exist only once the status has
                    // reached 60, the status getStatusText labels 待验收.
                    if(bean.getStatus()>=60){
                        holder.ipeCorrectiveAttachs.setVisibility(View.VISIBLE);
                        holder.leCorrectiveDesc.setVisibility(View.VISIBLE);
                        holder.ipeCorrectiveAttachs.setTitle("整改图片").setValue(bean.getCorrectiveAttachs()).hideBottomBorder();
                        holder.leCorrectiveDesc.setTitle("整改说明").setValue(bean.getCorrectiveDesc()).hideBottomBorder();
                    }
                }
                //操作记录的显示
                holder.llOperateLog.setVisibility(mMaster.getLogList()!=null && mMaster.getLogList().size()>0 ? View.VISIBLE : View.GONE);
                // A new adapter is built on every bind. getCount returns 0 for a null list, so
                // getView is never asked for a row of a missing list.
                holder.measureListView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mMaster.getLogList()!=null && mMaster.getLogList().size()>0 ? mMaster.getLogList().size() : 0;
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
                        // The row is read straight from mMaster's log list by position. getCount
                        // bounds position to that list's size.
                        DangerCheckTaskDetailLogBean tempBean = mMaster.getLogList().get(position);
                        // A new row view is inflated for every call and convertView is not reused.
                        View view = getLayoutInflater().inflate(R.layout.item_danger_hiddendanger_operate_log, null);
                        TextView mTvNo = view.findViewById(R.id.tv_no);
                        TextView mTvOperateLog = view.findViewById(R.id.tv_operatelog);
                        ImagePreviewEdit mAttachs = view.findViewById(R.id.ipe_attachs);
                        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows
                        // "5".
                        mTvNo.setText(String.valueOf(position + 1));
                        mTvOperateLog.setText(tempBean.getOperateLog());
                        // The attachment preview appears only for log entries that have a
                        // non-blank attachment value.
                        if (StringUtils.isNullOrWhiteSpace(tempBean.getAttachs())) {
                            mAttachs.setVisibility(View.GONE);
                        } else {
                            mAttachs.setVisibility(View.VISIBLE);
                            mAttachs.setValue(tempBean.getAttachs());
                            mAttachs.hideBottomBorder();
                        }
                        return view;
                    }
                });
                //指派（有整改部门的）
                if(bean.getStatus() == 30 && !StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDeptCode())
                        && bean.isCanOp() && mCanOpType == 1 && showSubmit){
                    // Assign panel, entered at status 30 when a department code is set, the record
                    // is operable, mCanOpType is 1 and showSubmit is still true. An existing
                    // corrective date is reformatted; otherwise the default is seven days after
                    // today.
                    String correctivedate = "";
                    if(!StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDate())){
                        correctivedate = TimeUtil.dateFormat(bean.getCorrectiveDate());
                    }else{
                        correctivedate = TimeUtil.dateFormat(TimeUtil.addDays(TimeUtil.getToday(),7));
                    }
                    String correctivemethod = "2";
                    if(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMethod())){
                        correctivemethod = "2";
                    }
                    // The panel, the assign/return radio and the user picker are shown. The
                    // rectification inputs are reset to hidden further down.
                    holder.llZp.setVisibility(View.VISIBLE);
                    holder.reZpType.setVisibility(View.VISIBLE);
                    holder.leZpCorrectiveUser.setVisibility(View.VISIBLE);
                    // hasInited guards addItem so that rebinding the same holder after loadData
                    // does not add the two options a second time. The selected value is still
                    // reset to "1" on every bind.
                    if(!holder.reZpType.hasInited()){
                        holder.reZpType.addItem("1","指派");
                        holder.reZpType.addItem("2","退回隐患");
                        holder.reZpType.setTitle("判定").mustInput();
                    }
                    holder.reZpType.setValue("1");
                    // mustInput only marks the field; onZp still checks the pick itself.
                    holder.leZpCorrectiveUser.setHint("请选择整改人").showArrow().setTitle("整改人").mustInput();
                    // Clears any earlier pick. onEvent fills this label and the corrective fields
                    // of mMaster when a user or org is chosen.
                    holder.leZpCorrectiveUser.setValue("","");
                    holder.meZpRemarks.setValue("");
                    // The explanation memo is only required when the return option is chosen, as
                    // the radio listener below enforces.
                    holder.meZpRemarks.setHint("请输入说明").setTopTitle("说明");
                    holder.mIcvZpAttachs.setTakeEdit(true);
                    // The analysis and expenses switches start hidden. onEvent shows them only
                    // when the picked user is the logged-in user.
                    holder.seZpAnalysis.setGravityLeft().setTitle("原因分析").setVisibility(View.GONE);
                    holder.meZpAnalysis.setHint("请输入原因分析").hideBottomBorder();
                    holder.seZpExpenses.setGravityLeft().setTitle("需要经费").setVisibility(View.GONE);
                    holder.teZpExpenses.setHint("请输入经费").setSuffix("元").setMoney2();
                    // Reacts to the assign/return choice. Return ("2") hides the user picker and
                    // makes the explanation mandatory, while assign ("1") makes it optional. The
                    // inner block runs only when the record's corrective user name equals the
                    // logged-in user name.
                    holder.reZpType.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                        @Override
                        public void onChanged(String key) {
                            // Choosing "2" hides the picker because returning the hazard needs no
                            // assignee.
                            holder.leZpCorrectiveUser.setVisibility(StringUtils.isEqual(key, "2") ? View.GONE : View.VISIBLE);
                            if (StringUtils.isEqual(bean.getCorrectiveUserName(), UserHelper.getUserName(getActivity()))) {
                                holder.reZpCorrectiveMethod.setVisibility(StringUtils
                                        .isEqual(key, "1") ? View.VISIBLE:View.GONE);
                                holder.deZpCorrectiveDate.setVisibility(StringUtils
                                        .isEqual(key, "1")&&holder.reZpCorrectiveMethod
                                        .getValue()=="2" ? View.VISIBLE:View.GONE);
                                holder.meZpCorrectiveMeasure.setVisibility(StringUtils
                                        .isEqual(key, "1")&&holder.reZpCorrectiveMethod
                                        .getValue()=="2" ? View.VISIBLE:View.GONE);
                                holder.meZpRemarks.setVisibility(StringUtils
                                        .isEqual(key, "2") ? View.VISIBLE:View.GONE);
                                holder.mTvZpTitle.setVisibility(StringUtils
                                        .isEqual(key, "1") &&holder.reZpCorrectiveMethod
                                        .getValue()=="1" ? View.VISIBLE:View.GONE);
                                holder.mIcvZpAttachs.setVisibility(StringUtils
                                        .isEqual(key, "1") &&holder.reZpCorrectiveMethod
                                        .getValue()=="1" ? View.VISIBLE:View.GONE);
                                holder.meZpCorrectiveDesc.setVisibility(StringUtils
                                        .isEqual(key, "1") &&holder.reZpCorrectiveMethod
                                        .getValue()=="1" ? View.VISIBLE:View.GONE);
                                holder.seZpAnalysis.setVisibility(StringUtils
                                        .isEqual(key, "1") &&holder.reZpCorrectiveMethod
                                        .getValue()=="1"? View.VISIBLE:View.GONE);
                                holder.seZpExpenses.setVisibility(StringUtils
                                        .isEqual(key, "1")&&holder.reZpCorrectiveMethod
                                        .getValue()=="1" ? View.VISIBLE:View.GONE);
                            }
                            // The mandatory flag follows the choice, and onZp's return branch
                            // rejects blank remarks in the same way.
                            if (StringUtils.isEqual(key, "1")) {
                                holder.meZpRemarks.notMustInput();
                            } else {
                                holder.meZpRemarks.mustInput();
                            }
                        }
                    });
                    // Same one-time item setup as the type radio. The value is then forced to the
                    // default "2" on each bind.
                    if(!holder.reZpCorrectiveMethod.hasInited()){
                        holder.reZpCorrectiveMethod.addItem("1","立即整改");
                        holder.reZpCorrectiveMethod.addItem("2","限期整改");
                        holder.reZpCorrectiveMethod.setTitle("整改方式").mustInput();
                    }
                    holder.reZpCorrectiveMethod.setValue(correctivemethod);
                    // setAfterCurrentDate(true) limits picking to dates after today. The prefilled
                    // value is the date computed above.
                    holder.deZpCorrectiveDate.setAfterCurrentDate(true).setValue(correctivedate).setTitle("整改日期").mustInput();
                    holder.meZpCorrectiveMeasure.setHint("请输入整改措施").setTopTitle("整改措施").mustInput();
                    // The measure is prefilled from the record's own measure. When that is blank
                    // it falls back to the corrective advice.
                    holder.meZpCorrectiveMeasure.setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMeasure())? bean.getCorrectiveAdvise():bean.getCorrectiveMeasure());
                    // getSpan appends a red asterisk to the title text.
                    holder.mTvZpTitle.setText(getSpan("整改图片"));
                    // The description takes the same fallback as the measure: the existing
                    // measure, or the advice when the measure is blank.
                    holder.meZpCorrectiveDesc.setHint("请输入").setTopTitle("整改说明").setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMeasure())? bean.getCorrectiveAdvise():bean.getCorrectiveMeasure()).mustInput();
                    holder.leZpCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //选择人
                            ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class,"showMyDept",true);
                        }
                    });
                    // Immediate ("1") shows pictures and description and hides date and measure;
                    // deadline ("2") does the opposite. This mirrors the checks onZp runs for
                    // self-assignment.
                    holder.reZpCorrectiveMethod.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                        @Override
                        public void onChanged(String key) {
                            holder.deZpCorrectiveDate.setVisibility(StringUtils.isEqual(key, "1") ? View.GONE : View.VISIBLE);
                            holder.meZpCorrectiveMeasure.setVisibility(StringUtils.isEqual(key, "1") ? View.GONE : View.VISIBLE);
                            holder.mTvZpTitle.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                            holder.mIcvZpAttachs.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                            holder.meZpCorrectiveDesc.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                        }
                    });
                    // Every rectification input starts hidden. onEvent reveals the method, date,
                    // measure and switches only after the current user picks themselves.
                    holder.reZpCorrectiveMethod.setVisibility(View.GONE);
                    holder.deZpCorrectiveDate.setVisibility(View.GONE);
                    holder.meZpCorrectiveMeasure.setVisibility(View.GONE);
                    holder.mTvZpTitle.setVisibility(View.GONE);
                    holder.mIcvZpAttachs.setVisibility(View.GONE);
                    holder.meZpCorrectiveDesc.setVisibility(View.GONE);
                    holder.btnZpSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onZp reads all inputs from mMasterHolder and the picked assignee
                            // from mMaster, not from this holder or bean.
                            onZp();
                        }
                    });
                }else if(bean.getStatus() == 30 && StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDeptCode())
                        && bean.isCanOp() && mCanOpType == 2 && showSubmit){
                    //重新指派（没有整改部门的）
                    holder.llZp.setVisibility(View.VISIBLE);
                    // Reassign panel for status 30 with no department code, mCanOpType 2 and
                    // showSubmit. The assign/return radio is hidden, so only the department/user
                    // picker and the remarks are used.
                    holder.leZpCorrectiveUser.setVisibility(View.VISIBLE);
                    holder.reZpType.setVisibility(View.GONE);
                    // The wider title makes room for the longer 整改部门/人 label.
                    holder.leZpCorrectiveUser.setHint("请选择整改部门/人").showArrow().setTitle("整改部门/人").setTitleWidth(100).mustInput();
                    // Clears any earlier pick. onCxzp refuses to submit until onEvent has filled
                    // this label again.
                    holder.leZpCorrectiveUser.setValue("","");
                    holder.meZpRemarks.setHint("请输入说明").setTopTitle("说明");
                    holder.meZpRemarks.setValue("");
                    holder.leZpCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //选择人
                            Bundle bundle = new Bundle();
                            // The "USER_ORG" type and both department flags let the picker return
                            // either a user or an org. onEvent stores them differently: a user
                            // sets user and department fields, while an org clears the user
                            // fields.
                            bundle.putString("type", "USER_ORG");
                            bundle.putBoolean("showMyDept", true);
                            bundle.putBoolean("showNotMyDept", true);
                            ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
                        }
                    });
                    holder.btnZpSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onCxzp submits whatever corrective user and department onEvent last
                            // stored in mMaster.
                            onCxzp();
                        }
                    });
                }else{
                    // Any other combination of status, department code, canOp, type or showSubmit
                    // hides the assign panel completely.
                    holder.llZp.setVisibility(View.GONE);
                }

                //制定措施
                if(bean.getStatus() == 40 && bean.isCanOp() && mCanOpType == 3 && showSubmit){
                    // Formulate-measures panel, for status 40, an operable record, mCanOpType 3
                    // and showSubmit. The date defaults to the existing corrective date or to
                    // seven days after today.
                    String correctivedate = "";
                    if(!StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDate())){
                        correctivedate = TimeUtil.dateFormat(bean.getCorrectiveDate());
                    }else{
                        correctivedate = TimeUtil.dateFormat(TimeUtil.addDays(TimeUtil.getToday(),7));
                    }
                    String correctivemethod = "2";
                    if(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMethod())){
                        correctivemethod = "2";
                    }
                    holder.llZDCS.setVisibility(View.VISIBLE);
                    // The items are added only on first init. Option "3" is added only when
                    // mMaster's DangerSimpleType is "A" at that moment, so a later change of that
                    // type does not change the options of an already initialised radio.
                    if(!holder.reZdcsType.hasInited()){
                        holder.reZdcsType.addItem("1","制定措施");
                        holder.reZdcsType.setTitle("判定").mustInput();
                        holder.reZdcsType.addItem("2","退回隐患");
                        if(StringUtils.isEqual(mMaster.getDangerSimpleType(),"A")){
                            holder.reZdcsType.addItem("3","重新指派");
                        }
                    }
                    // Each bind resets the choice to "1", which matches the initial visibility set
                    // at the end of this branch.
                    holder.reZdcsType.setValue("1");
                    if(!holder.reZdcsCorrectiveMethod.hasInited()){
                        holder.reZdcsCorrectiveMethod.addItem("1","立即整改");
                        holder.reZdcsCorrectiveMethod.addItem("2","限期整改");
                        holder.reZdcsCorrectiveMethod.setTitle("整改方式").mustInput();
                    }
                    // The method starts at "2", so the date and measure inputs are the ones shown
                    // when the panel opens.
                    holder.reZdcsCorrectiveMethod.setValue(correctivemethod);
                    holder.deZdcsCorrectiveDate.setAfterCurrentDate(true).setValue(correctivedate).setTitle("整改日期").mustInput();
                    holder.meZdcsCorrectiveMeasure.setHint("请输入整改措施").setTopTitle("整改措施").mustInput();
                    holder.meZdcsCorrectiveMeasure.setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMeasure())? bean.getCorrectiveAdvise():bean.getCorrectiveMeasure());
                    holder.meZdcsRemarks.setValue("");
                    // The return remarks apply to option "2", and onZdcs rejects them when blank.
                    holder.meZdcsRemarks.setHint("请输入退回说明").setTopTitle("退回说明").mustInput();
                    holder.seZdcsAnalysis.setGravityLeft().setTitle("原因分析");
                    holder.meZdcsAnalysis.setHint("请输入原因分析").hideBottomBorder();
                    holder.seZdcsExpenses.setGravityLeft().setTitle("需要经费");
                    holder.teZdcsExpenses.setHint("请输入经费").setSuffix("元").setMoney2();
                    holder.mTvZdcsTitle.setText(getSpan("整改图片"));
                    holder.meZdcsIntroduce.setValue("");
                    holder.meZdcsIntroduce.setHint("请输入说明").setTopTitle("说明").mustInput();
                    // This picker serves option "3", the reassignment. Its display value holds the
                    // Chinese name and its value holds the user name, as onEvent sets them.
                    holder.leZdcsCorrectiveUser.setHint("请选择整改人").setTitle("整改人").mustInput();
                    holder.mIcvZdcsAttachs.setTakeEdit(true);
                    holder.leZdcsCorrectiveUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single selection with the tag "zdcs_user". onEvent routes that tag
                            // straight to leZdcsCorrectiveUser and leaves mMaster untouched.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isMulti", false);
                            bundle.putBoolean("accounted", true);
                            bundle.putString("tag", "zdcs_user");
                            ActivityUtils.launchActivity(getActivity(), UserChooseListActivity.class, bundle);
                        }
                    });
                    // The description uses the same fallback as the measure: the existing measure,
                    // or the advice when the measure is blank.
                    holder.meZdcsCorrectiveDesc.setHint("请输入").setTopTitle("整改说明").setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveMeasure())? bean.getCorrectiveAdvise():bean.getCorrectiveMeasure()).mustInput();
                    // Each option shows its own inputs: "1" the method block with analysis and
                    // expenses, "2" the return remarks, and "3" the user picker with the
                    // explanation memo.
                    holder.reZdcsType.setOnCheckedChangedListener(new FlowRadioEdit.OnCheckedChangedListener() {
                        @Override
                        public void onChanged(String key) {
                            holder.reZdcsCorrectiveMethod.setVisibility(key == "1" ? View.VISIBLE:View.GONE);
                            holder.deZdcsCorrectiveDate.setVisibility(key == "1"&&holder.reZdcsCorrectiveMethod.getValue()=="2" ? View.VISIBLE:View.GONE);
                            holder.meZdcsCorrectiveMeasure.setVisibility(key == "1"&&holder.reZdcsCorrectiveMethod.getValue()=="2" ? View.VISIBLE:View.GONE);
                            holder.meZdcsRemarks.setVisibility(key == "2" ? View.VISIBLE:View.GONE);
                            holder.mTvZdcsTitle.setVisibility(key == "1"&&holder.reZdcsCorrectiveMethod.getValue()=="1" ? View.VISIBLE:View.GONE);
                            holder.mIcvZdcsAttachs.setVisibility(key == "1"&&holder.reZdcsCorrectiveMethod.getValue()=="1" ? View.VISIBLE:View.GONE);
                            holder.meZdcsCorrectiveDesc.setVisibility(key == "1"&&holder.reZdcsCorrectiveMethod.getValue()=="1" ? View.VISIBLE:View.GONE);
                            holder.leZdcsCorrectiveUser.setVisibility(key == "3" ? View.VISIBLE:View.GONE);
                            holder.seZdcsAnalysis.setVisibility(key == "1" ? View.VISIBLE:View.GONE);
                            holder.seZdcsExpenses.setVisibility(key == "1" ? View.VISIBLE:View.GONE);
                            holder.meZdcsIntroduce.setVisibility(key == "3" ? View.VISIBLE:View.GONE);
                        }
                    });
                    // Within option "1", immediate ("1") shows pictures and description and hides
                    // date and measure; deadline ("2") does the opposite.
                    holder.reZdcsCorrectiveMethod.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                        @Override
                        public void onChanged(String key) {
                            holder.deZdcsCorrectiveDate.setVisibility(StringUtils.isEqual(key, "1") ? View.GONE : View.VISIBLE);
                            holder.meZdcsCorrectiveMeasure.setVisibility(StringUtils.isEqual(key, "1") ? View.GONE : View.VISIBLE);
                            holder.mTvZdcsTitle.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                            holder.mIcvZdcsAttachs.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                            holder.meZdcsCorrectiveDesc.setVisibility(StringUtils.isEqual(key, "1") ? View.VISIBLE : View.GONE);
                            holder.seZdcsAnalysis.setVisibility(key == "1" ? View.VISIBLE:View.GONE);
                            holder.seZdcsExpenses.setVisibility(key == "1" ? View.VISIBLE:View.GONE);
                        }
                    });
                    // The initial state matches option "1" with method "2": method and date are
                    // visible, and pictures, description, return remarks, user picker and
                    // explanation are hidden.
                    holder.reZdcsCorrectiveMethod.setVisibility(View.VISIBLE);
                    holder.deZdcsCorrectiveDate.setVisibility(View.VISIBLE);
                    holder.mTvZdcsTitle.setVisibility(View.GONE);
                    holder.mIcvZdcsAttachs.setVisibility(View.GONE);
                    holder.meZdcsCorrectiveDesc.setVisibility(View.GONE);
                    holder.meZdcsRemarks.setVisibility(View.GONE);
                    holder.leZdcsCorrectiveUser.setVisibility(View.GONE);
                    holder.meZdcsIntroduce.setVisibility(View.GONE);
                    holder.btnZdcsSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onZdcs branches on the type radio value and validates only the
                            // inputs of that branch.
                            onZdcs();
                        }
                    });
                }else{
                    // For any other status, canOp, type or a cleared showSubmit, the formulate
                    // panel is hidden.
                    holder.llZDCS.setVisibility(View.GONE);
                }
                // Approval panel for status 45, an operable record, mCanOpType 5 and showSubmit.
                if(bean.getStatus() == 45 && bean.isCanOp() && mCanOpType == 5 && showSubmit){
                    holder.llSh.setVisibility(View.VISIBLE);
                    if(!holder.reShType.hasInited()){
                        holder.reShType.addItem("1","通过");
                        holder.reShType.addItem("2","不通过");
                        holder.reShType.setTitle("判定").mustInput();
                    }
                    // The choice defaults to pass ("1"). onSh requires an approval comment for
                    // both outcomes.
                    holder.reShType.setValue("1");
                    holder.meShRemarks.setHint("请输入审批意见").setTopTitle("审批意见").mustInput();
                    holder.meShRemarks.setValue("");
                    holder.btnShSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onSh posts to the confirm or the back approval endpoint, depending
                            // on the chosen value.
                            onSh();
                        }
                    });
                }else{
                    holder.llSh.setVisibility(View.GONE);
                }
                // Rectification panel for status 50, an operable record, mCanOpType 4 and
                // showSubmit.
                if(bean.getStatus() == 50 && bean.isCanOp() && mCanOpType == 4 && showSubmit){
                    holder.llZg.setVisibility(View.VISIBLE);
                    holder.icvZgAttachs.setTakeEdit(true);
                    holder.tvZgAttachs.setText(getSpan("整改图片"));
                    holder.meZgCorrectiveDesc.setHint("请输入整改说明").setTopTitle("整改说明").mustInput();
                    // The description is prefilled with the saved rectification description, or
                    // with the corrective measure when that is blank.
                    holder.meZgCorrectiveDesc.setValue(StringUtils.isNullOrWhiteSpace(bean.getCorrectiveDesc())? bean.getCorrectiveMeasure():bean.getCorrectiveDesc());
                    holder.btnZgSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // onZg requires both a picture and a description before posting.
                            onZg();
                        }
                    });
                }else{
                    holder.llZg.setVisibility(View.GONE);
                }
                // Verification panel for status 60, an operable record, mCanOpType 6 and
                // showSubmit.
                if(bean.getStatus() == 60 && bean.isCanOp() && mCanOpType == 6 && showSubmit){
                    holder.llYs.setVisibility(View.VISIBLE);
                    // The remarks start optional; the listener below makes them mandatory for the
                    // fail choice.
                    holder.meYsRemarks.setHint("请输入验收说明").setTopTitle("验收说明");
                    if(!holder.reYsType.hasInited()){
                        holder.reYsType.addItem("1","验收通过");
                        holder.reYsType.addItem("2","验收不通过");
                        holder.reYsType.setTitle("判定").mustInput();
                    }
                    holder.reYsType.setValue("1");
                    // The three failure reasons are added once, in a vertical layout. onYs sends
                    // the selected key as VerifyNotPassReason.
                    if(!holder.reYsVerifyNotPassReason.hasInited()){
                        holder.reYsVerifyNotPassReason.setVertical().addItem("1", "整改措施制定不到位，导致本次验收失败");
                        holder.reYsVerifyNotPassReason.addItem("2", "整改措施恰当，整改落实不到位，导致本次验收失败");
                        holder.reYsVerifyNotPassReason.addItem("3", "不清楚原因，本次验收失败");
                    }
                    // The reason defaults to "1" and stays hidden until the fail option ("2") is
                    // chosen.
                    holder.reYsVerifyNotPassReason.setTitle("不通过原因").mustInput().setValue("1").setVisibility(View.GONE);
                    holder.reYsType.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                        @Override
                        public void onChanged(String key) {
                            holder.reYsVerifyNotPassReason.setVisibility(StringUtils.isEqual(key, "2") ? View.VISIBLE : View.GONE);
                            // Pass ("1") makes the remarks optional and fail makes them mandatory,
                            // matching the check in onYs.
                            if (StringUtils.isEqual(key, "1")) {
                                holder.meYsRemarks.notMustInput();
                            } else {
                                holder.meYsRemarks.mustInput();
                            }
                        }
                    });
                    holder.meYsRemarks.setValue("");
                    holder.btnYsSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onYs();
                        }
                    });
                }else{
                    holder.llYs.setVisibility(View.GONE);
                }
                // The llYaYs panel is hidden on every bind.
                holder.llYaYs.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 获取字符串后添加*
     */
    private SpannableString getSpan(String str) {
        // Appends "*" and colours only that character red. For "整改图片", of length 4, the span
        // covers index 4 to 5, which is exactly the asterisk.
        SpannableString span = new SpannableString(str + "*");
        span.setSpan(new ForegroundColorSpan(Color.RED), str.length(), str.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Maps "Y" to 符合, "N" to 不符合 and "NA" to 不适用. null or any other code returns an empty string.
     */
    private String getCheckResultText(String checkresult){
        if(StringUtils.isEqual(checkresult,"Y")){
            return  "符合";
        }else if(StringUtils.isEqual(checkresult,"N")){
            return  "不符合";
        }else if(StringUtils.isEqual(checkresult,"NA")){
            return  "不适用";
        }else{
            return "";
        }
    }


    /**
     * Pass ("1") posts ID and remarks to the confirm-verify endpoint without checking the remarks.
     * Any other value needs non-blank remarks and also sends the chosen failure reason to the
     * back-verify endpoint. On success either path shows a toast, reloads, marks mRefresh and
     * clears showSubmit.
     */
    private void onYs() {
        String remarks = mMasterHolder.meYsRemarks.getValue();
        if (StringUtils.isEqual(mMasterHolder.reYsType.getValue(), "1")) {//1：验收通过
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmVerify, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    // mRefresh makes onBack notify other screens. Clearing showSubmit fails every
                    // panel condition, so later binds show the record read-only.
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        } else {//2：验收不通过
            if (StringUtils.isNullOrWhiteSpace(remarks)) {
                MessageUtils.showCusToast(getActivity(), "请输入验收说明");
                return;
            }
            String verifyNotPassReason = mMasterHolder.reYsVerifyNotPassReason.getValue();
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            params.put("VerifyNotPassReason", verifyNotPassReason);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailBackVerify, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        }
    }

    /**
     * Reads the re-verification controls. Remarks are required only for type "2". Type "1" posts
     * to confirm-verify and any other value to back-verify, and the attachments are sent in both
     * cases.
     */
    private void onYaYs() {
        String verifyAttachs = mMasterHolder.icvYaYsAttachs.getValue();
        String remarks = mMasterHolder.meYaYsRemarks.getValue();
        String verifyType = mMasterHolder.reYaYsType.getValue();
        if (StringUtils.isEqual(verifyType, "2") && StringUtils.isNullOrWhiteSpace(remarks)) {
            MessageUtils.showCusToast(getActivity(), "请输入验收意见");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("ID", mMaster.getID());
        params.put("VerifyAttachs", verifyAttachs);
        params.put("Remarks", remarks);
        new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), StringUtils.isEqual(verifyType, "1") ? HttpContent.DangerCheckTaskDetailConfirmVerify : HttpContent.DangerCheckTaskDetailBackVerify, params, new JsonCallback<DangerCheckTaskDetailBean>() {
            @Override
            public void onSuccess(DangerCheckTaskDetailBean data) {
                MessageUtils.showCusToast(getActivity(), "提交成功");
                loadData();
                mRefresh = true;
                showSubmit = false;
            }
        });
    }

    /**
     * The comment is checked before the outcome is read, so a blank comment blocks both pass and
     * fail. "1" confirms the approval; any other value posts to the back-approval endpoint.
     */
    private void onSh() {
        String remarks = mMasterHolder.meShRemarks.getValue();
        if (StringUtils.isNullOrWhiteSpace(remarks)) {
            MessageUtils.showCusToast(getActivity(), "请输入审批意见");
            return;
        }
        String approveType = mMasterHolder.reShType.getValue();
        if (StringUtils.isEqual(approveType, "1")) {
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmApprove, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        } else {
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailBackApprove, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        }
    }

    /**
     * Validates the picture first and the description second, so the first missing input decides
     * which toast is shown. Only then does it post both with the record ID.
     */
    private void onZg() {
        String correctiveAttachs = mMasterHolder.icvZgAttachs.getValue();
        if (StringUtils.isNullOrWhiteSpace(correctiveAttachs)) {
            MessageUtils.showCusToast(getActivity(), "请选择整改图片");
            return;
        }
        String correctiveDesc = mMasterHolder.meZgCorrectiveDesc.getValue();
        if (StringUtils.isNullOrWhiteSpace(correctiveDesc)) {
            MessageUtils.showCusToast(getActivity(), "请输入整改说明");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("ID", mMaster.getID());
        params.put("CorrectiveAttachs", correctiveAttachs);
        params.put("CorrectiveDesc", correctiveDesc);
        new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmCorrective, params, new JsonCallback<DangerCheckTaskDetailBean>() {
            @Override
            public void onSuccess(DangerCheckTaskDetailBean data) {
                MessageUtils.showCusToast(getActivity(), "提交成功");
                loadData();
                mRefresh = true;
                showSubmit = false;
            }
        });
    }

    /**
     * Branches on the formulate type: "1" submits measures, "2" returns the hazard, "3" reassigns.
     * Any other value does nothing.
     */
    private void onZdcs() {
        String zdcsType = mMasterHolder.reZdcsType.getValue();
        if (StringUtils.isEqual(zdcsType, "1")) {
            String correctiveMethod = mMasterHolder.reZdcsCorrectiveMethod.getValue();
            // getDisplayValue gives the formatted date text, and that text is what gets posted.
            String correctiveDate = mMasterHolder.deZdcsCorrectiveDate.getDisplayValue();
            String correctiveMeasure = mMasterHolder.meZdcsCorrectiveMeasure.getValue();
            String correctiveAttachs = mMasterHolder.mIcvZdcsAttachs.getValue();
            String correctiveDesc = mMasterHolder.meZdcsCorrectiveDesc.getValue();
            boolean analysisSe = mMasterHolder.seZdcsAnalysis.isChecked();
            String analysis = mMasterHolder.meZdcsAnalysis.getValue();
            boolean expensesSe = mMasterHolder.seZdcsExpenses.isChecked();
            String expenses = mMasterHolder.teZdcsExpenses.getValue();
            // Immediate ("1") needs pictures and description, and deadline ("2") needs date and
            // measure. Any other method skips validation, and every field is posted whatever the
            // method.
            if (StringUtils.isEqual(correctiveMethod, "1")) {
                if (StringUtils.isNullOrWhiteSpace(correctiveAttachs)) {
                    MessageUtils.showCusToast(getActivity(), "请选择整改图片");
                    return;
                }
                if (StringUtils.isNullOrWhiteSpace(correctiveDesc)) {
                    MessageUtils.showCusToast(getActivity(), "请输入整改说明");
                    return;
                }
            } else if (StringUtils.isEqual(correctiveMethod, "2")) {
                if (StringUtils.isNullOrWhiteSpace(correctiveDate)) {
                    MessageUtils.showCusToast(getActivity(), "请输入整改日期");
                    return;
                }
                if (StringUtils.isNullOrWhiteSpace(correctiveMeasure)) {
                    MessageUtils.showCusToast(getActivity(), "请输入整改措施");
                    return;
                }
            }
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("CorrectiveMethod", correctiveMethod);
            params.put("CorrectiveDate", correctiveDate);
            params.put("CorrectiveMeasure", correctiveMeasure);
            params.put("CorrectiveAttachs", correctiveAttachs);
            params.put("CorrectiveDesc", correctiveDesc);
            // Analysis and expenses are sent only when their switches are on; otherwise empty
            // strings are sent even if text was typed.
            params.put("Analysis", analysisSe ? analysis : "");
            params.put("Expenses", expensesSe ? expenses : "");
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmFormulate, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        } else if (StringUtils.isEqual(zdcsType, "2")) {
            // The return branch needs a non-blank return explanation, which is posted as Remarks.
            String remarks = mMasterHolder.meZdcsRemarks.getValue();
            if (StringUtils.isNullOrWhiteSpace(remarks)) {
                MessageUtils.showCusToast(getActivity(), "请输入退回说明");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailBackFormulate, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        } else if (StringUtils.isEqual(zdcsType, "3")) {
            // The reassign branch takes the Chinese name from the label's display value and the
            // user name from its value. The name is checked before the explanation.
            String correctiveChnName = mMasterHolder.leZdcsCorrectiveUser.getDisplayValue();
            String correctiveUserName = mMasterHolder.leZdcsCorrectiveUser.getValue();
            String remarks = mMasterHolder.meZdcsIntroduce.getValue();
            if (StringUtils.isNullOrWhiteSpace(correctiveChnName)) {
                MessageUtils.showCusToast(getActivity(), "请选择整改人");
                return;
            }
            if (StringUtils.isNullOrWhiteSpace(remarks)) {
                MessageUtils.showCusToast(getActivity(), "请输入说明");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("CorrectiveUserName", correctiveUserName);
            params.put("CorrectiveChnName", correctiveChnName);
            params.put("Remarks", remarks);
            // The reassign posts the picked user name and Chinese name together with the
            // explanation, which is sent as Remarks.
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailFormulateAgainAssing, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        }
    }

    /**
     * The selection is read from mMaster. onEvent writes the chosen user or org into mMaster and
     * leZpCorrectiveUser, so submitting needs a pick shown in the label; then either a user name
     * or a dept code is enough.
     */
    private void onCxzp() {
        String correctiveUserName = mMaster.getCorrectiveUserName();
        String correctiveChnName = mMaster.getCorrectiveChnName();
        String correctiveDeptCode = mMaster.getCorrectiveDeptCode();
        String correctiveDeptName = mMaster.getCorrectiveDeptName();
        String remarks = mMasterHolder.meZpRemarks.getValue();
        // For example, an org pick leaves the user name "" but sets a department code, so it
        // passes. A blank label fails even when mMaster still holds the values it loaded.
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.leZpCorrectiveUser.getValue())
                || (StringUtils.isNullOrWhiteSpace(correctiveUserName) && StringUtils.isNullOrWhiteSpace(correctiveDeptCode))) {
            MessageUtils.showCusToast(getActivity(), "请选择指派的整改人/部门");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("ID", mMaster.getID());
        // All four user and department fields are posted as they are, so one side may be an empty
        // string.
        params.put("CorrectiveUserName", correctiveUserName);
        params.put("CorrectiveChnName", correctiveChnName);
        params.put("CorrectiveDeptCode", correctiveDeptCode);
        params.put("CorrectiveDeptName", correctiveDeptName);
        params.put("Remarks", remarks);
        new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmReAssign, params, new JsonCallback<DangerCheckTaskDetailBean>() {
            @Override
            public void onSuccess(DangerCheckTaskDetailBean data) {
                MessageUtils.showCusToast(getActivity(), "提交成功");
                loadData();
                mRefresh = true;
                showSubmit = false;
            }
        });
    }


    /**
     * Assign ("1") needs a picked user and posts the whole assignment, including the department
     * from mMaster. Any other value returns the hazard and needs only remarks.
     */
    private void onZp() {
        if (StringUtils.isEqual(mMasterHolder.reZpType.getValue(), "1")) {
            String userName = UserHelper.getUserName(getActivity());
            String correctiveUserName = mMaster.getCorrectiveUserName();
            String correctiveChnName = mMaster.getCorrectiveChnName();
            String remarks = mMasterHolder.meZpRemarks.getValue();
            String method = mMasterHolder.reZpCorrectiveMethod.getValue();
            String date = mMasterHolder.deZpCorrectiveDate.getDisplayValue();
            String measure = mMasterHolder.meZpCorrectiveMeasure.getValue();
            String attachs = mMasterHolder.mIcvZpAttachs.getValue();
            String desc = mMasterHolder.meZpCorrectiveDesc.getValue();
            boolean analysisSe = mMasterHolder.seZpAnalysis.isChecked();
            boolean expensesSe = mMasterHolder.seZpExpenses.isChecked();
            String analysis = mMasterHolder.meZpAnalysis.getValue();
            String expenses = mMasterHolder.teZpExpenses.getValue();
            // An org-only pick fails here, because onEvent clears the user name for orgs. The
            // label must be filled as well, since it is cleared on every bind.
            if (StringUtils.isNullOrWhiteSpace(correctiveUserName) || StringUtils.isNullOrWhiteSpace(mMasterHolder.leZpCorrectiveUser.getValue())) {
                MessageUtils.showCusToast(getActivity(), "请选择指派的整改人");
                return;
            }
            // The rectification inputs are validated only for self-assignment, because onEvent
            // shows them only then. Otherwise their values are posted unchecked.
            if (StringUtils.isEqual(correctiveUserName, userName)) {
                if (StringUtils.isEqual(method, "1")) {
                    if (StringUtils.isNullOrWhiteSpace(attachs)) {
                        MessageUtils.showCusToast(getActivity(), "请选择整改图片");
                        return;
                    }
                    if (StringUtils.isNullOrWhiteSpace(desc)) {
                        MessageUtils.showCusToast(getActivity(), "请输入整改说明");
                        return;
                    }
                } else if (StringUtils.isEqual(method, "2")) {
                    if (StringUtils.isNullOrWhiteSpace(date)) {
                        MessageUtils.showCusToast(getActivity(), "请输入整改日期");
                        return;
                    }
                    if (StringUtils.isNullOrWhiteSpace(measure)) {
                        MessageUtils.showCusToast(getActivity(), "请输入整改措施");
                        return;
                    }
                }
            }
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("CorrectiveUserName", correctiveUserName);
            params.put("CorrectiveChnName", correctiveChnName);
            params.put("CorrectiveDeptCode", mMaster.getCorrectiveDeptCode());
            params.put("CorrectiveDeptName", mMaster.getCorrectiveDeptName());
            params.put("CorrectiveMethod", method);
            params.put("CorrectiveDate", date);
            params.put("CorrectiveMeasure", measure);
            params.put("CorrectiveAttachs", attachs);
            params.put("CorrectiveDesc", desc);
            // As in onZdcs, analysis and expenses are sent only when their switches are on.
            params.put("Analysis", analysisSe ? analysis : "");
            params.put("Expenses", expensesSe ? expenses : "");
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailConfirmAssign, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });

        } else {
            // The return branch posts only the ID and the explanation to the back-assign endpoint.
            String remarks = mMasterHolder.meZpRemarks.getValue();
            if (StringUtils.isNullOrWhiteSpace(remarks) && StringUtils.isNullOrWhiteSpace(remarks)) {
                MessageUtils.showCusToast(getActivity(), "请输入说明");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("ID", mMaster.getID());
            params.put("Remarks", remarks);
            new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.DangerCheckTaskDetailBackAssign, params, new JsonCallback<DangerCheckTaskDetailBean>() {
                @Override
                public void onSuccess(DangerCheckTaskDetailBean data) {
                    MessageUtils.showCusToast(getActivity(), "提交成功");
                    loadData();
                    mRefresh = true;
                    showSubmit = false;
                }
            });
        }
    }

    /**
     * Handles every UserChooseEvent but reads only the first user. An empty user list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    @Subscribe
    public void onEvent(UserChooseEvent event) {
        UserChooseBean bean = event.getUsers().get(0);
        // The "zdcs_user" tag comes from the formulate panel's picker and only fills that label.
        // Any other tag is treated as an assign or reassign pick and updates mMaster.
        if (StringUtils.isEqual("zdcs_user", event.getTag())) {
            mMasterHolder.leZdcsCorrectiveUser.setValue(bean.getChnName(), bean.getUserName());
        } else {
            // A "user" pick stores user and org in mMaster. The label shows org and name joined by
            // StringUtils.joinHyphen and keeps the user name as its value.
            if (StringUtils.isEqual(bean.getType(), "user")) {
                mMaster.setCorrectiveUserName(bean.getUserName());
                mMaster.setCorrectiveChnName(bean.getChnName());
                mMaster.setCorrectiveDeptCode(bean.getOrgCode());
                mMaster.setCorrectiveDeptName(bean.getOrgName());
                mMasterHolder.leZpCorrectiveUser.setValue(StringUtils.joinHyphen(bean.getOrgName(), bean.getChnName()), bean.getUserName());
                // Picking oneself shows the rectification inputs and switches and hides the
                // remarks. Picking someone else hides them and shows the remarks, which matches
                // the checks onZp applies.
                if (StringUtils.isEqual(UserHelper.getUserName(getActivity()), bean.getUserName())) {
                    mMasterHolder.reZpCorrectiveMethod.setVisibility(View.VISIBLE);
                    mMasterHolder.deZpCorrectiveDate.setVisibility(View.VISIBLE);
                    mMasterHolder.meZpCorrectiveMeasure.setVisibility(View.VISIBLE);
                    mMasterHolder.meZpRemarks.setVisibility(View.GONE);
                    mMasterHolder.seZpAnalysis.setVisibility(View.VISIBLE);
                    mMasterHolder.seZpExpenses.setVisibility(View.VISIBLE);
                } else {
                    mMasterHolder.reZpCorrectiveMethod.setVisibility(View.GONE);
                    mMasterHolder.deZpCorrectiveDate.setVisibility(View.GONE);
                    mMasterHolder.meZpCorrectiveMeasure.setVisibility(View.GONE);
                    mMasterHolder.mTvZpTitle.setVisibility(View.GONE);
                    mMasterHolder.mIcvZpAttachs.setVisibility(View.GONE);
                    mMasterHolder.meZpCorrectiveDesc.setVisibility(View.GONE);
                    mMasterHolder.meZpRemarks.setVisibility(View.VISIBLE);
                    mMasterHolder.seZpAnalysis.setVisibility(View.GONE);
                    mMasterHolder.seZpExpenses.setVisibility(View.GONE);
                }
            } else {
                // An org pick clears the user fields and keeps the org code as the label value.
                // onCxzp accepts this through the department code, but onZp rejects it because the
                // user name is blank.
                mMaster.setCorrectiveUserName("");
                mMaster.setCorrectiveChnName("");
                mMaster.setCorrectiveDeptCode(bean.getOrgCode());
                mMaster.setCorrectiveDeptName(bean.getOrgName());
                mMasterHolder.leZpCorrectiveUser.setValue(bean.getOrgName(), bean.getOrgCode());
            }
        }
    }

    /**
     * Starts true and is set false after each successful submit. Every panel condition requires
     * it, and nothing in this class sets it back to true.
     */
    private boolean showSubmit = true;

    /**
     * The base back handling runs first. The refresh event goes out only if at least one submit
     * succeeded.
     */
    @Override
    protected void onBack(IAction action) {
        super.onBack(action);
        if (mRefresh) {
            EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
        }
    }

    /**
     * 显示状态文字
     *
     * @param status
     * @return
     */
    private String getStatusText(int status,String correctivedeptcode) {
        // Maps the known status codes to labels. Any other code, for example 25, returns an empty
        // string.
        switch (status) {
            case 5:
                return "临时保存";
            case 10:
                return "未提交";
            case 15:
                return "退回";
            case 20:
                return "待确认";
            case 30:
                return "待指派";
            case 40:
                return "待制定措施";
            case 45:
                return "待审批";
            case 50:
                return "待整改";
            case 60:
                return "待验收";
            case 100:
                return "验收通过";
            default:
                return "";
        }
    }

    /**
     * The base handler runs first. The right title-bar text opens the operation log for mMaster's
     * ID.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        //查看操作记录
        if (view.getId() == R.id.tv_right_text) {
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailOperateLogActivity.class, "id", mMaster.getID());
        }
    }

    /**
     * Adds nothing to the base binding of the loaded data.
     */
    @Override
    protected void onBindData(List<DangerCheckTaskDetailBean> d) {
        super.onBindData(d);
    }

    /**
     * Maps origin types 1, 2 and 3 to their labels; any other value returns an empty string.
     */
    public String getOriginTypeText(int type) {
        String typeStr = "";
        if (type == 1)
            typeStr = "检查表检查";
        else if (type == 2)
            typeStr = "依据检查";
        else if (type == 3)
            typeStr = "随手拍";
        return typeStr;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /*
         * 基本信息
         */
        @BindView(R.id.le_createchnname)
        LabelEdit leCreateChnName;
        @BindView(R.id.le_createdate)
        LabelEdit leCreateDate;
        @BindView(R.id.le_status)
        LabelEdit leStatus;
        //每条记录的检查内容
        @BindView(R.id.le_detailitemname)
        LabelEdit leDetailItemName;
        //值
        @BindView(R.id.le_item_value)
        LabelEdit leItemValue;
        /**
         * Image version of the check value, shown instead of leItemValue when the value starts
         * with "/Uploads".
         */
        @BindView(R.id.ipe_item_value)
        ImagePreviewEdit ipeItemValue;
        //结果评估
        @BindView(R.id.le_checkresult)
        LabelEdit leCheckResult;

        /*
         * 隐患信息
         */
        @BindView(R.id.le_origintype)
        LabelEdit leOriginType;
        //隐患图片
        @BindView(R.id.ipe_attachs)
        ImagePreviewEdit ipeAttachs;
        //隐患区域
        @BindView(R.id.le_hiddendangerarea)
        LabelEdit leHiddenDangerArea;
        //隐患描述
        @BindView(R.id.le_hiddendangerdesc)
        LabelEdit leHiddenDangerDesc;
        //隐患分类
        @BindView(R.id.le_lgdname)
        LabelEdit leLGDName;
        /**
         * Shown only when the record has a non-blank LGCode.
         */
        @BindView(R.id.le_GistSource)
        LabelEdit leGistSource;
        //整改建议
        @BindView(R.id.le_correctiveadvise)
        LabelEdit leCorrectiveAdvise;
        //备注
        @BindView(R.id.le_remarks)
        LabelEdit leRemarks;

        /*
         * 指派
         */
        @BindView(R.id.ll_zp)
        LinearLayout llZp;
        //指派的类型
        @BindView(R.id.ce_zp_type)
        RadioEdit reZpType;
        //指派
        @BindView(R.id.le_zp_correctiveuser)
        LabelEdit leZpCorrectiveUser;
        //整改方式
        @BindView(R.id.ce_zp_correctivemethod)
        RadioEdit reZpCorrectiveMethod;
        /**
         * onZp reads it through getDisplayValue, so the formatted date text is what gets posted.
         */
        @BindView(R.id.de_zp_correctivedate)
        DateEdit deZpCorrectiveDate;
        @BindView(R.id.me_zp_correctivemeasure)
        MemoEdit meZpCorrectiveMeasure;
        @BindView(R.id.tv_zp_title)
        TextView mTvZpTitle;
        @BindView(R.id.icv_zp_attachs)
        ImageChooseView mIcvZpAttachs;
        @BindView(R.id.me_zp_correctivedesc)
        MemoEdit meZpCorrectiveDesc;
        /**
         * When this switch is off, onZp sends an empty Analysis whatever meZpAnalysis contains.
         */
        @BindView(R.id.se_zp_analysis)
        SwitchEdit seZpAnalysis;
        @BindView(R.id.me_zp_analysis)
        MemoEdit meZpAnalysis;
        //经费
        @BindView(R.id.se_zp_expenses)
        SwitchEdit seZpExpenses;
        /**
         * Configured with setMoney2 and the 元 suffix; onZp sends it only when seZpExpenses is on.
         */
        @BindView(R.id.te_zp_expenses)
        TextEdit teZpExpenses;
        //说明
        @BindView(R.id.me_zp_remarks)
        MemoEdit meZpRemarks;
        @BindView(R.id.btn_zp_submit)
        Button btnZpSubmit;

        /*
         * 整改信息
         */
        //整改部门
        @BindView(R.id.le_correctivedept)
        LabelEdit leCorrectiveDept ;
        //整改人
        @BindView(R.id.le_correctiveuser)
        LabelEdit leCorrectiveUser;
        //整改方式
        @BindView(R.id.le_correctivemethod)
        LabelEdit leCorrectiveMethod;
        //整改期限
        @BindView(R.id.le_correctivedate)
        LabelEdit leCorrectiveDate;
        //限期整改的措施
        @BindView(R.id.le_correctivemeasure)
        LabelEdit leCorrectiveMeasure;
        //整改图片
        @BindView(R.id.ipe_correctiveattachs)
        ImagePreviewEdit ipeCorrectiveAttachs;
        //整改说明
        @BindView(R.id.le_correctivedesc)
        LabelEdit leCorrectiveDesc;
        //原因分析
        @BindView(R.id.le_analysis)
        LabelEdit leAnalysis;
        //经费
        @BindView(R.id.le_expenses)
        LabelEdit leExpenses;

        /**
         * Container of the formulate-measures panel, shown only at status 40 with mCanOpType 3.
         */
        @BindView(R.id.ll_zdcs)
        LinearLayout llZDCS;
        /**
         * FlowRadioEdit with two or three options, since option "3" exists only for
         * DangerSimpleType "A".
         */
        @BindView(R.id.ce_zdcs_type)
        FlowRadioEdit reZdcsType;
        /**
         * 整改方式
         */
        @BindView(R.id.ce_zdcs_correctivemethod)
        RadioEdit reZdcsCorrectiveMethod;
        @BindView(R.id.de_zdcs_correctivedate)
        DateEdit deZdcsCorrectiveDate;
        @BindView(R.id.me_zdcs_correctivemeasure)
        MemoEdit meZdcsCorrectiveMeasure;
        @BindView(R.id.tv_zdcs_title)
        TextView mTvZdcsTitle;
        @BindView(R.id.icv_zdcs_attachs)
        ImageChooseView mIcvZdcsAttachs;
        @BindView(R.id.me_zdcs_correctivedesc)
        MemoEdit meZdcsCorrectiveDesc;
        /**
         * Display value holds the Chinese name and value holds the user name, both set by onEvent
         * for the "zdcs_user" tag.
         */
        @BindView(R.id.le_corrective_user)
        LabelEdit leZdcsCorrectiveUser;
        @BindView(R.id.me_zdcs_remarks)
        MemoEdit meZdcsRemarks;
        @BindView(R.id.se_zdcs_analysis)
        SwitchEdit seZdcsAnalysis;
        @BindView(R.id.me_zdcs_analysis)
        MemoEdit meZdcsAnalysis;
        @BindView(R.id.se_zdcs_expenses)
        SwitchEdit seZdcsExpenses;
        @BindView(R.id.te_zdcs_expenses)
        TextEdit teZdcsExpenses;
        /**
         * Explanation for the reassign option; onZdcs sends it as Remarks.
         */
        @BindView(R.id.me_zdcs_introdce)
        MemoEdit meZdcsIntroduce;
        @BindView(R.id.btn_zdcs_submit)
        Button btnZdcsSubmit;

        //region 验收操作相关
        @BindView(R.id.ll_ys)
        LinearLayout llYs;
        /**
         * Pass ("1") or fail ("2"), read by onYs to choose the endpoint.
         */
        @BindView(R.id.ce_ys_type)
        RadioEdit reYsType;
        @BindView(R.id.ce_ys_verifynotpassreason)
        RadioEdit reYsVerifyNotPassReason;
        @BindView(R.id.me_ys_remarks)
        MemoEdit meYsRemarks;
        @BindView(R.id.btn_ys_submit)
        Button btnYsSubmit;
        // endregion

        // region 复验操作相关
        /**
         * 容器
         */
        @BindView(R.id.ll_ya_ys)
        LinearLayout llYaYs;
        /**
         * Type read by onYaYs: "1" selects confirm-verify and any other value back-verify.
         */
        @BindView(R.id.re_ya_ys_type)
        RadioEdit reYaYsType;
        @BindView(R.id.tv_ya_ys_attachs)
        TextView tvYaYsAttachs;
        @BindView(R.id.icv_ya_ys_attachs)
        ImageChooseView icvYaYsAttachs;
        @BindView(R.id.ipe_ya_ys_attachs)
        ImagePreviewEdit ipeYaYsAttachs;
        @BindView(R.id.me_ya_ys_remarks)
        MemoEdit meYaYsRemarks;
        @BindView(R.id.btn_ya_ys_submit)
        Button btnYaYsSubmit;
        // endregion

        //region 整改操作相关
        @BindView(R.id.ll_zg)
        LinearLayout llZg;
        /**
         * Its text is set through getSpan, so the title ends in a red asterisk.
         */
        @BindView(R.id.tv_zg_attachs)
        TextView tvZgAttachs;
        @BindView(R.id.icv_zg_attachs)
        ImageChooseView icvZgAttachs;
        @BindView(R.id.me_zg_correctivedesc)
        MemoEdit meZgCorrectiveDesc;
        @BindView(R.id.btn_zg_submit)
        Button btnZgSubmit;
        // endregion

        //region 审批操作相关
        @BindView(R.id.ll_sh)
        LinearLayout llSh;
        /**
         * Pass ("1") or fail; onSh posts to the confirm or back approval endpoint to match.
         */
        @BindView(R.id.ce_sh_type)
        RadioEdit reShType;
        @BindView(R.id.me_sh_remarks)
        MemoEdit meShRemarks;
        @BindView(R.id.btn_sh_submit)
        Button btnShSubmit;
        // endregion


        @BindView(R.id.ll_operate_log)
        LinearLayout llOperateLog;
        /**
         * Gets a new adapter on every bind, listing mMaster's log entries.
         */
        @BindView(R.id.lv_operate_log)
        MeasureListView measureListView;

        /**
         * Only passes the item view to the RecyclerView.ViewHolder constructor.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
