/*
 * Shows the full detail of one dangerous-operation record and the actions allowed on it. initView
 * reads the type and id extras and installs a PageListSupport. The base activity uses it to
 * request HttpContent.GetOperationDangerousGetViewDetail with those values, parse a PageBean of
 * DangerousOperationBean, and fill a MyViewHolder through onBindViewHolder. Binding sets every
 * row's text and hides the rows that do not apply to the record's operation type. Clicks on rows
 * and buttons come back to onClick, which opens follow-up screens or runs the confirm-then-request
 * flows in publish and revoke; mType is shared between binding and request building, and three
 * EventBus handlers reload the record.
 */
package com.dalrerio.rmc.activity.operation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerousOperationBean;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.dalrerio.rmc.widget.custom.CustomMeasureContentListView;
import com.dalrerio.rmc.widget.custom.CustomOperationAnalyzeListView;
import com.dalrerio.rmc.widget.custom.CustomOperationAuditListView;
import com.dalrerio.rmc.widget.custom.CustomOperationUserListView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.OperationAuditEvent;
import ygfx.event.OperationEndEvent;
import ygfx.event.OperationTrainSignEvent;

//危险作业
public class DangerousOperationDetailActivity extends BaseMasterActivity<DangerousOperationBean, DangerousOperationDetailActivity.MyViewHolder> {

    /**
     * Operation type code sent as operationType. It starts as the type extra and is then replaced
     * by each bound record's getOperationType, so later reloads send the record's own value.
     */
    private String mType;
    /**
     * Record id sent as the id param; it is 0 when the launching intent has no id extra.
     */
    private int mId;

    /**
     * Runs the base setup first, then reads the extras before setSupport, so mType and mId are
     * already set for any request built through addExtraParams.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getIntExtra("id", 0);
        setTitle("危险作业详情");
        setSupport(new PageListSupport<DangerousOperationBean, MyViewHolder>() {
            // The anonymous TypeToken subclass keeps the full generic type
            // PageBean<DangerousOperationBean> at runtime, which Gson needs to parse the page
            // wrapper and its elements as typed beans.
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerousOperationBean>>() {
                }.getType();
            }

            // Endpoint for the detail request; its query values come from addExtraParams below.
            @Override
            public String getDataUrl() {
                return HttpContent.GetOperationDangerousGetViewDetail;
            }

            // Fills the holder from one parsed record and also decides every row's visibility.
            // Each setVisibility below is evaluated again on every bind, so a reload with
            // different flags or type updates the screen. The audit list is built from the record
            // ID with the controller name OperationDangerous.
            @Override
            public void onBindViewHolder(DangerousOperationDetailActivity.MyViewHolder holder, final DangerousOperationBean dangerousOperationBean, int position) {
                // mType is overwritten before the visibility checks below, so those checks and any
                // later reload request use the record's type rather than the intent's.
                mType = dangerousOperationBean.getOperationType();
                // Each LabelEdit is configured by chaining setTitle, setTitleWidth(100) and
                // setValue. The rows that also chain mustInput are the applicant, place, level and
                // time rows.
                holder.leStauts.setTitle("状态").setTitleWidth(100).setValue(dangerousOperationBean.getStatusName());
                holder.leApplyUser.setTitle("申请人").setTitleWidth(100).mustInput().setValue(dangerousOperationBean.getApplyChnName());
                holder.leApplyPost.setTitle("申请部门").setTitleWidth(100).mustInput().setValue(dangerousOperationBean.getApplyOrgName());
                // The application date goes through TimeUtil.dateFormat, while the start and end
                // times below use dateMinuteFormat instead.
                holder.leApplyDate.setTitle("申请日期").setTitleWidth(100).mustInput().setValue(TimeUtil.dateFormat(dangerousOperationBean.getApplyDate()));

                holder.leOperationPost.setTitle("作业所在部门").setTitleWidth(100).mustInput().setValue(dangerousOperationBean.getPlaceOrgName());
                holder.lePlace.setTitle("作业地点").setTitleWidth(100).mustInput().setValue(dangerousOperationBean.getPlace());
                holder.leConstructionUnit.setTitle("施工单位").setTitleWidth(100).setValue(dangerousOperationBean.getConstructionUnit());
                holder.leConstructionMobile.setTitle("联系电话").setTitleWidth(100).setValue(dangerousOperationBean.getConstructionMobile());
                holder.leOperationContent.setTitle("作业内容").setTitleWidth(100).setValue(dangerousOperationBean.getOperationContent());

                holder.lePowerPoint.setTitle("电源接入点").setTitleWidth(100).setValue(dangerousOperationBean.getPowerPoint());
                holder.leWorkingVoltage.setTitle("工作电压").setTitleWidth(100).setValue(dangerousOperationBean.getWorkingVoltage());
                holder.leElectricalEquPower.setTitle("用电设备及功率").setTitleWidth(100).setValue(dangerousOperationBean.getElectricalEquipmentPower());

                holder.leOperationLevel.setTitle("作业等级").setTitleWidth(100).mustInput().setValue(dangerousOperationBean.getOperationLevelName());
                holder.leConstructionStartTime.setTitle("作业开始时间").setTitleWidth(100).mustInput().setValue(TimeUtil.dateMinuteFormat(dangerousOperationBean.getConstructionStartTime()));
                holder.leConstructionEndTime.setTitle("作业结束时间").setTitleWidth(100).mustInput().setValue(TimeUtil.dateMinuteFormat(dangerousOperationBean.getConstructionEndTime()));
                // With a blank related-other value, only the related type names are shown.
                // Otherwise both parts are joined with a comma: names "A" and other "B" display as
                // "A,B".
                holder.leSpecialOperation.setTitle("涉及其它特殊作业").setTitleWidth(100).setValue(StringUtils.isNullOrWhiteSpace(dangerousOperationBean.getRelatedOtherOperationType()) ? dangerousOperationBean.getRelatedOperationTypeName() : String.format("%s,%s", dangerousOperationBean.getRelatedOperationTypeName(), dangerousOperationBean.getRelatedOtherOperationType()));

                // The scene photo and the three pre-work signature images receive the bean's
                // attachment values unchanged.
                holder.ipeSceneImgAttach.setTitle("现场照片").setTitleWidth(100).setValue(dangerousOperationBean.getSceneImgAttach());
                holder.ipeEduTrainSignAttach.setTitle("培训人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEduTrainSignAttach());
                holder.ipeEduOperationSignAttach.setTitle("作业人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEduOperationSignAttach());
                holder.ipeEduGuardianSignAttach.setTitle("监护人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEduGuardianSignAttach());

                // The end-confirm text is built by getEndConfirmResult from the option list and
                // the stored selection. The three end signatures and the end date follow it.
                holder.leEndConfirm.setTitle("作业结束确认").setTitleWidth(100).setValue(getEndConfirmResult(dangerousOperationBean.getEndConfirms(), dangerousOperationBean.getEndConfirm()));
                holder.ipeEndConfirmOperationSignAttach.setTitle("作业人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEndConfirmOperationSignAttach());
                holder.ipeEndConfirmGuardianSignAttach.setTitle("监护人人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEndConfirmGuardianSignAttach());
                holder.ipeEndConfirmAcceptorSignAttach.setTitle("验收人签名").setTitleWidth(100).setValue(dangerousOperationBean.getEndConfirmAcceptorSignAttach());
                // The end date is shown as received, without the TimeUtil formatting used for the
                // other dates.
                holder.leEndConfirmDate.setTitle("结束时间").setTitleWidth(100).setValue(dangerousOperationBean.getEndConfirmDate());

                // A yes/no row shows 是 only when the stored flag equals the string "true"
                // according to StringUtils.isEqual; any other stored value shows 否.
                holder.leIsExistsOriginalMedium.setTitle("有限空间内原有介质").setTitleWidth(100).setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsOriginalMedium(), "true") ? "是" : "否");
                // This row's title width is 150 instead of 100, and it is set after the value
                // rather than before.
                holder.leOriginalMediumChanged.setTitle("有限空间内原有介质名称").setValue(dangerousOperationBean.getOriginalMedium()).setTitleWidth(150);

                holder.leIsExistsFireRisk.setTitle("火灾风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsFireRisk(), "true") ? "是" : "否").setTitleWidth(100);
                // A description row falls back to 无 through emptyOrDefault when the bean's text is
                // empty.
                holder.leFireRisk.setTitle("火灾风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getFireRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsExplosionRisk.setTitle("爆炸风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsExplosionRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leExplosionRisk.setTitle("爆炸风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getExplosionRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsPoisoningRisk.setTitle("中毒风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsPoisoningRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.lePoisoningRisk.setTitle("中毒风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getPoisoningRisk(), "无")).setTitleWidth(100);

                holder.leIsExistsHighPlaceFallingRisk.setTitle("高空坠落风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsHighPlaceFallingRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leHighPlaceFallingRisk.setTitle("高空坠落风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getHighPlaceFallingRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsHighPlaceCollapsedRisk.setTitle("登高器具倒塌风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsHighPlaceCollapsedRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leHighPlaceCollapsedRisk.setTitle("登高器具倒塌风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getHighPlaceCollapsedRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsHighPlaceElectricShockRisk.setTitle("触电风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsHighPlaceElectricShockRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leHighPlaceElectricShockRisk.setTitle("触电风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getHighPlaceElectricShockRisk(), "无")).setTitleWidth(100);

                holder.leIsExistsLiftingFallingRisk.setTitle("重物掉落风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsLiftingFallingRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leLiftingFallingRisk.setTitle("重物掉落风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getLiftingFallingRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsLiftingCollapsedRisk.setTitle("吊装设备倒塌风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsLiftingCollapsedRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leLiftingCollapsedRisk.setTitle("吊装设备倒塌风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getLiftingCollapsedRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsLiftingElectricShockRisk.setTitle("触及带电设备触电风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsLiftingElectricShockRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leLiftingElectricShockRisk.setTitle("触及带电设备触电风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getLiftingElectricShockRisk(), "无")).setTitleWidth(100);

                holder.leIsExistsTemporaryElectricityFireRisk.setTitle("电气过载引发火灾风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsTemporaryElectricityFireRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leTemporaryElectricityFireRisk.setTitle("电气过载引发火灾风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getTemporaryElectricityFireRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsTemporaryElectricityShockRisk.setTitle("设备漏电引发触电风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsTemporaryElectricityElectricShockRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leTemporaryElectricityShockRisk.setTitle("设备漏电引发触电风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getTemporaryElectricityElectricShockRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsTemporaryElectricityExplosionRisk.setTitle("爆炸性环境引发火灾爆炸风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsTemporaryElectricityExplosionRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leTemporaryElectricityExplosionRisk.setTitle("爆炸性环境引发火灾爆炸风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getTemporaryElectricityExplosionRisk(), "无")).setTitleWidth(100);

                holder.leIsExistsLandslipRisk.setTitle("塌方风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsLandslipRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leLandslipRisk.setTitle("塌方风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getLandslipRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsBreakOtherPipesRisk.setTitle("挖坏其它管道风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsBreakOtherPipesRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leBreakOtherPipesRisk.setTitle("挖坏其它管道风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getBreakOtherPipesRisk(), "无")).setTitleWidth(100);
                holder.leIsExistsFireExplosionRisk.setTitle("火灾爆炸风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistsFireExplosionRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leFireExplosionRisk.setTitle("火灾爆炸风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getFireExplosionRisk(), "无")).setTitleWidth(100);
                // The other-risk flag is read through getIsExistOtherRisk, with singular Exist.
                // This pair gets no setVisibility call below, so it keeps its current visibility
                // for every operation type.
                holder.leIsExistsOtherRisk.setTitle("其他风险").setValue(StringUtils.isEqual(dangerousOperationBean.getIsExistOtherRisk(), "true") ? "是" : "否").setTitleWidth(100);
                holder.leOtherRisk.setTitle("其他风险描述").setValue(StringUtils.emptyOrDefault(dangerousOperationBean.getOtherRisk(), "无")).setTitleWidth(100);

                // Both file rows have setExamine(true) chained before their value and title. The
                // construction-plan row has no type-based visibility rule.
                holder.lfeOperatingRangeAttach.setExamine(true).setValue(dangerousOperationBean.getOperatingRangeAttach()).setTitle("作业范围、内容、方式（包括深度、面积并附简图）").setTitleWidth(100);
                holder.lfeConstructionPlanAttach.setExamine(true).setValue(dangerousOperationBean.getConstructionPlanAttach()).setTitle("作业方案").setTitleWidth(100);

                // Visibility is driven by mType. For example, with "Fire" the level row and the
                // fire, explosion and poisoning pairs show, while every HighPlace, Lifting,
                // TemporaryElectricity, BreakGround and LimitedSpace-only row is GONE.
                holder.leOperationLevel.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "HighPlace") || StringUtils.isEqual(mType, "Lifting")) ? View.VISIBLE : View.GONE);

                // The operating-range attachment is shown only for BreakGround.
                holder.lfeOperatingRangeAttach.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);

                holder.lePowerPoint.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leWorkingVoltage.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leElectricalEquPower.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);

                // LimitedSpace shows the original-medium pair and shares the fire, explosion and
                // poisoning pairs with Fire, but it does not show the level row.
                holder.leIsExistsOriginalMedium.setVisibility(StringUtils.isEqual(mType, "LimitedSpace") ? View.VISIBLE : View.GONE);
                holder.leOriginalMediumChanged.setVisibility(StringUtils.isEqual(mType, "LimitedSpace") ? View.VISIBLE : View.GONE);
                holder.leIsExistsFireRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);
                holder.leFireRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);
                holder.leIsExistsExplosionRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);
                holder.leExplosionRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);
                holder.leIsExistsPoisoningRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);
                holder.lePoisoningRisk.setVisibility((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "LimitedSpace")) ? View.VISIBLE : View.GONE);

                // Each remaining group appears for exactly one type, in turn HighPlace, Lifting,
                // TemporaryElectricity and BreakGround. An mType that matches none of the codes
                // hides all of these groups.
                holder.leIsExistsHighPlaceFallingRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);
                holder.leHighPlaceFallingRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);
                holder.leIsExistsHighPlaceCollapsedRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);
                holder.leHighPlaceCollapsedRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);
                holder.leIsExistsHighPlaceElectricShockRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);
                holder.leHighPlaceElectricShockRisk.setVisibility(StringUtils.isEqual(mType, "HighPlace") ? View.VISIBLE : View.GONE);

                holder.leIsExistsLiftingFallingRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);
                holder.leLiftingFallingRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);
                holder.leIsExistsLiftingCollapsedRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);
                holder.leLiftingCollapsedRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);
                holder.leIsExistsLiftingElectricShockRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);
                holder.leLiftingElectricShockRisk.setVisibility(StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);

                holder.leIsExistsTemporaryElectricityFireRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leTemporaryElectricityFireRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leIsExistsTemporaryElectricityShockRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leTemporaryElectricityShockRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leIsExistsTemporaryElectricityExplosionRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);
                holder.leTemporaryElectricityExplosionRisk.setVisibility(StringUtils.isEqual(mType, "TemporaryElectricity") ? View.VISIBLE : View.GONE);

                holder.leIsExistsLandslipRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);
                holder.leLandslipRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);
                holder.leIsExistsBreakOtherPipesRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);
                holder.leBreakOtherPipesRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);
                holder.leIsExistsFireExplosionRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);
                holder.leFireExplosionRisk.setVisibility(StringUtils.isEqual(mType, "BreakGround") ? View.VISIBLE : View.GONE);

                // Each list is shown only when its detail list is non-null and non-empty. The null
                // check is evaluated first, so size() is never called on null. couList also
                // receives the record's user types.
                holder.couList.setValue(dangerousOperationBean.getDetails2()).setExamine(true).setUserType(dangerousOperationBean.getUserTypes()).setVisibility((dangerousOperationBean.getDetails2() != null && dangerousOperationBean.getDetails2().size() > 0) ? View.VISIBLE : View.GONE);
                holder.cfaList.setValue(dangerousOperationBean.getDetails3()).setExamine(true).setVisibility((dangerousOperationBean.getDetails3() != null && dangerousOperationBean.getDetails3().size() > 0) ? View.VISIBLE : View.GONE);
                holder.cmcList.setValue(dangerousOperationBean.getDetails()).setExamine(true).setVisibility((dangerousOperationBean.getDetails() != null && dangerousOperationBean.getDetails().size() > 0) ? View.VISIBLE : View.GONE);
                //作业审核
                holder.coaList.setID(dangerousOperationBean.getID()).setController("OperationDangerous").builder();

                // Each action button is shown only when the matching isAllow flag on the parsed
                // record is true, so these permissions come from the response, not from logic on
                // this screen.
                holder.tvPublish.setVisibility(dangerousOperationBean.isAllowPublish() ? View.VISIBLE : View.GONE);
                holder.tvRevoke.setVisibility(dangerousOperationBean.isAllowRevoke() ? View.VISIBLE : View.GONE);
                holder.tvEnd.setVisibility(dangerousOperationBean.isAllowEnd() ? View.VISIBLE : View.GONE);
                holder.tvTrainSign.setVisibility(dangerousOperationBean.isAllowTrainSign() ? View.VISIBLE : View.GONE);


                // Both rows show the hint 查看详情, and the hidden-danger row is set to GONE on every
                // bind.
                holder.leSuperviseList.setHint("查看详情").setTitle("监督过程").setTitleWidth(100);
                holder.leHiddenDangerList.setHint("查看详情").setTitle("危险作业隐患").setTitleWidth(100).setVisibility(View.GONE);
                // Clicks on these rows and buttons are routed to this activity, whose onClick
                // dispatches on the view id. The listeners are set again on each bind.
                holder.leSuperviseList.setOnClickListener(getActivity());
                holder.leHiddenDangerList.setOnClickListener(getActivity());

                holder.tvPublish.setOnClickListener(getActivity());
                holder.tvRevoke.setOnClickListener(getActivity());
                holder.tvEnd.setOnClickListener(getActivity());
                holder.tvTrainSign.setOnClickListener(getActivity());

                // Each of the five step sections follows its own isShowStep flag on the record.
                holder.step1_layout.setVisibility(dangerousOperationBean.isShowStep1() ? View.VISIBLE : View.GONE);
                holder.step2_layout.setVisibility(dangerousOperationBean.isShowStep2() ? View.VISIBLE : View.GONE);
                holder.step3_layout.setVisibility(dangerousOperationBean.isShowStep3() ? View.VISIBLE : View.GONE);
                holder.step4_layout.setVisibility(dangerousOperationBean.isShowStep4() ? View.VISIBLE : View.GONE);
                holder.step5_layout.setVisibility(dangerousOperationBean.isShowStep5() ? View.VISIBLE : View.GONE);
            }

            // Adds operationType and id after the base parameters on every detail request. mType
            // here is the value left by the latest bind, or the intent extra before the first
            // bind.
            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("operationType", mType);
                params.put("id", mId);
            }

            // Layout resource passed to the page-list support for the detail item. Every id that
            // MyViewHolder binds must exist in it.
            @Override
            public int getListViewId() {
                return R.layout.item_dangerous_operation_detail;
            }
        });
    }

    /**
     * Runs the base handler first, then dispatches on the view id. Every branch reads mMaster, the
     * record kept by the base class, so these clicks require a loaded record.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.le_supervise_list) {
            // Opens the supervision log in List mode, passing the record's code and its
            // isAllowAbnormal flag as a boolean status.
            Bundle bundle = new Bundle();
            bundle.putString("type", "List");
            bundle.putBoolean("status", mMaster.isAllowAbnormal());
            bundle.putString("code", mMaster.getODCode());
            ActivityUtils.launchActivity(getActivity(), DangerousOperationSuperviseLogActivity.class, bundle);
        } else if (v.getId() == R.id.le_hiddendanger_list) {
            // The hidden-danger log gets the same keys, but here status is the record's integer
            // status instead of a boolean.
            Bundle bundle = new Bundle();
            bundle.putString("type", "List");
            bundle.putInt("status", mMaster.getStatus());
            bundle.putString("code", mMaster.getODCode());
            ActivityUtils.launchActivity(getActivity(), DangerousOperationHiddenDangerLogActivity.class, bundle);
        } else if (v.getId() == R.id.tv_publish) {
            publish(mMaster.getID());
        } else if (v.getId() == R.id.tv_revoke) {
            revoke(mMaster.getID());
        } else if (v.getId() == R.id.tv_end) {
            // End confirmation and training signature open separate screens and pass only the
            // record id.
            ActivityUtils.launchActivity(getActivity(), OperationEndConfirmActivity.class, "id", mMaster.getID());
        } else if (v.getId() == R.id.tv_train_sign) {
            ActivityUtils.launchActivity(getActivity(), OperationTrainSignActivity.class, "id", mMaster.getID());
        }
    }


    /**
     * Asks for confirmation, then sends GetOperationDangerousPublish with the record id as a
     * loading request. On success it shows 提交成功 and calls refreshLoadData.
     */
    private void publish(final int id) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "确定要提交申请吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int position) {
                // Only choice index 1 sends the request; any other index returns without a network
                // call. The listener returns true for every choice.
                if (position == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", id);
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.GetOperationDangerousPublish, params, new JsonCallback<Object>() {

                        @Override
                        public void onSuccess(Object o) {
                            MessageUtils.showCusToast(getActivity(), "提交成功");
                            // Reloading binds the holder again, so the status and action buttons
                            // follow the record's new state.
                            refreshLoadData();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Follows the same confirm-then-request flow as publish, but against
     * GetOperationDangerousRevoke, and shows 撤回成功 on success.
     */
    private void revoke(final int id) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "确定要撤回吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int position) {
                if (position == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", id);
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.GetOperationDangerousRevoke, params, new JsonCallback<Object>() {


                        @Override
                        public void onSuccess(Object o) {
                            MessageUtils.showCusToast(getActivity(), "撤回成功");
                            refreshLoadData();
                        }
                    });
                }
                return true;
            }
        });
    }

    //作业结束确认 结果
    private String getEndConfirmResult(List<IDNameBean> idNameBeans, String endConfirm) {
        // Builds the end-confirm text. With no option list, or a blank stored selection, it
        // returns 无. Otherwise it collects the name of each option whose ID text occurs anywhere
        // in endConfirm, using contains on the whole string rather than a split list. Example:
        // options 1→A, 2→B, 3→C with endConfirm "1,3" collect A and C.
        List<String> ecList = new ArrayList<>();
        if (idNameBeans == null || StringUtils.isNullOrWhiteSpace(endConfirm)) {
            return "无";
        } else {
            // Names are collected in option-list order, not in the order they appear in
            // endConfirm.
            for (IDNameBean bean : idNameBeans) {
                if (endConfirm.contains(bean.getID())) {
                    ecList.add(bean.getName());
                }
            }
            // The collected names are joined by StringUtils.listToString2; when no ID matches, the
            // list passed is empty.
            return StringUtils.listToString2(ecList);
        }
    }

    /**
     * When an OperationEndEvent is delivered, the record is reloaded with loadData and bound
     * again.
     */
    @Subscribe
    public void onEvent(OperationEndEvent event) {
        loadData();
    }

    /**
     * An OperationTrainSignEvent triggers the same reload.
     */
    @Subscribe
    public void onEvent(OperationTrainSignEvent event) {
        loadData();
    }

    /**
     * An OperationAuditEvent also reloads the record, so the audit list and action buttons are
     * built again.
     */
    @Subscribe
    public void onEvent(OperationAuditEvent event){
        loadData();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Status and applicant header rows, each filled on every bind.
         */
        @BindView(R.id.le_status)
        LabelEdit leStauts;
        @BindView(R.id.le_apply_user)
        LabelEdit leApplyUser;
        @BindView(R.id.le_apply_post)
        LabelEdit leApplyPost;
        @BindView(R.id.le_apply_date)
        LabelEdit leApplyDate;

        /**
         * Rows for the operation's department, place, construction unit, phone and content.
         */
        @BindView(R.id.le_operation_post)
        LabelEdit leOperationPost;
        @BindView(R.id.le_place)
        LabelEdit lePlace;
        @BindView(R.id.le_construction_unit)
        LabelEdit leConstructionUnit;
        @BindView(R.id.le_construction_mobile)
        LabelEdit leConstructionMobile;
        @BindView(R.id.le_operation_content)
        LabelEdit leOperationContent;

        /**
         * Power rows, visible only for TemporaryElectricity.
         */
        @BindView(R.id.le_power_point)
        LabelEdit lePowerPoint;
        @BindView(R.id.le_working_voltage)
        LabelEdit leWorkingVoltage;
        @BindView(R.id.le_electrical_equ_power)
        LabelEdit leElectricalEquPower;

        /**
         * The level row, visible for Fire, HighPlace and Lifting, followed by the time window and
         * related-operation rows.
         */
        @BindView(R.id.le_operation_level)
        LabelEdit leOperationLevel;
        @BindView(R.id.le_construction_start_time)
        LabelEdit leConstructionStartTime;
        @BindView(R.id.le_construction_end_time)
        LabelEdit leConstructionEndTime;
        @BindView(R.id.le_special_operation)
        LabelEdit leSpecialOperation;

        /**
         * LimitedSpace-only pair; the yes/no row is backed by the id
         * le_is_exists_original_medium_changed.
         */
        @BindView(R.id.le_is_exists_original_medium_changed)
        LabelEdit leIsExistsOriginalMedium;
        @BindView(R.id.le_original_medium_changed)
        LabelEdit leOriginalMediumChanged;

        /**
         * Yes/no and description pairs shown for Fire and LimitedSpace.
         */
        @BindView(R.id.le_is_exists_fire_risk)
        LabelEdit leIsExistsFireRisk;
        @BindView(R.id.le_fire_risk)
        LabelEdit leFireRisk;
        @BindView(R.id.le_is_exists_explosion_risk)
        LabelEdit leIsExistsExplosionRisk;
        @BindView(R.id.le_explosion_risk)
        LabelEdit leExplosionRisk;
        @BindView(R.id.le_is_exists_poisoning_risk)
        LabelEdit leIsExistsPoisoningRisk;
        @BindView(R.id.le_poisoning_risk)
        LabelEdit lePoisoningRisk;

        /**
         * Pairs shown only for HighPlace.
         */
        @BindView(R.id.le_is_exists_high_place_falling_risk)
        LabelEdit leIsExistsHighPlaceFallingRisk;
        @BindView(R.id.le_high_place_falling_risk)
        LabelEdit leHighPlaceFallingRisk;
        @BindView(R.id.le_is_exists_high_place_collapsed_risk)
        LabelEdit leIsExistsHighPlaceCollapsedRisk;
        @BindView(R.id.le_high_place_collapsed_risk)
        LabelEdit leHighPlaceCollapsedRisk;
        @BindView(R.id.le_is_exists_high_place_electric_shock_risk)
        LabelEdit leIsExistsHighPlaceElectricShockRisk;
        @BindView(R.id.le_high_place_electric_shock_risk)
        LabelEdit leHighPlaceElectricShockRisk;

        /**
         * Pairs shown only for Lifting.
         */
        @BindView(R.id.le_is_exists_lifting_falling_risk)
        LabelEdit leIsExistsLiftingFallingRisk;
        @BindView(R.id.le_lifting_falling_risk)
        LabelEdit leLiftingFallingRisk;
        @BindView(R.id.le_is_exists_lifting_collapsed_risk)
        LabelEdit leIsExistsLiftingCollapsedRisk;
        @BindView(R.id.le_lifting_collapsed_risk)
        LabelEdit leLiftingCollapsedRisk;
        @BindView(R.id.le_is_exists_lifting_electric_shock_risk)
        LabelEdit leIsExistsLiftingElectricShockRisk;
        @BindView(R.id.le_lifting_electric_shock_risk)
        LabelEdit leLiftingElectricShockRisk;

        /**
         * Pairs shown only for TemporaryElectricity; their field names leave out Electric, but
         * their ids keep it.
         */
        @BindView(R.id.le_is_exists_temporary_electricity_fire_risk)
        LabelEdit leIsExistsTemporaryElectricityFireRisk;
        @BindView(R.id.le_temporary_electricity_fire_risk)
        LabelEdit leTemporaryElectricityFireRisk;
        @BindView(R.id.le_is_exists_temporary_electricity_electric_shock_risk)
        LabelEdit leIsExistsTemporaryElectricityShockRisk;
        @BindView(R.id.le_temporary_electricity_electric_shock_risk)
        LabelEdit leTemporaryElectricityShockRisk;
        @BindView(R.id.le_is_exists_temporary_electricity_electric_explosion_risk)
        LabelEdit leIsExistsTemporaryElectricityExplosionRisk;
        @BindView(R.id.le_temporary_electricity_electric_explosion_risk)
        LabelEdit leTemporaryElectricityExplosionRisk;


        /**
         * Pairs shown only for BreakGround.
         */
        @BindView(R.id.le_is_exists_landslip_risk)
        LabelEdit leIsExistsLandslipRisk;
        @BindView(R.id.le_landslip_risk)
        LabelEdit leLandslipRisk;
        @BindView(R.id.le_is_exists_break_other_pipes_risk)
        LabelEdit leIsExistsBreakOtherPipesRisk;
        @BindView(R.id.le_break_other_pipes_risk)
        LabelEdit leBreakOtherPipesRisk;
        @BindView(R.id.le_is_exists_fire_explosion_risk)
        LabelEdit leIsExistsFireExplosionRisk;
        @BindView(R.id.le_fire_explosion_risk)
        LabelEdit leFireExplosionRisk;

        /**
         * Other-risk pair, which has no type-based visibility rule in onBindViewHolder.
         */
        @BindView(R.id.le_is_exists_other_risk)
        LabelEdit leIsExistsOtherRisk;
        @BindView(R.id.le_other_risk)
        LabelEdit leOtherRisk;

        /**
         * File attachments; the operating-range row is visible only for BreakGround.
         */
        @BindView(R.id.lfe_operating_range_attach)
        LabelFileEdit lfeOperatingRangeAttach;
        @BindView(R.id.lfe_construction_plan_attach)
        LabelFileEdit lfeConstructionPlanAttach;

        /**
         * Scene photo and the three pre-work signature images.
         */
        @BindView(R.id.ipe_scene_img_attach)
        ImagePreviewEdit ipeSceneImgAttach;
        @BindView(R.id.ipe_edu_train_sign_attach)
        ImagePreviewEdit ipeEduTrainSignAttach;
        @BindView(R.id.ipe_edu_operation_sign_attach)
        ImagePreviewEdit ipeEduOperationSignAttach;
        @BindView(R.id.ipe_edu_guardian_sign_attach)
        ImagePreviewEdit ipeEduGuardianSignAttach;

        /**
         * Detail lists, each hidden when its data is null or empty.
         */
        @BindView(R.id.cou_list)
        CustomOperationUserListView couList;
        @BindView(R.id.cfa_list)
        CustomOperationAnalyzeListView cfaList;
        @BindView(R.id.cmc_list)
        CustomMeasureContentListView cmcList;

        /**
         * Audit list, built from the record ID on each bind.
         */
        @BindView(R.id.coa_list)
        CustomOperationAuditListView coaList;

        /**
         * Clickable rows that open the supervision and hidden-danger log screens.
         */
        @BindView(R.id.le_supervise_list)
        LabelEdit leSuperviseList;
        @BindView(R.id.le_hiddendanger_list)
        LabelEdit leHiddenDangerList;

        /**
         * End-confirmation text, its three signatures and the end date.
         */
        @BindView(R.id.le_end_confirm)
        LabelEdit leEndConfirm;
        @BindView(R.id.ipe_edu_confirm_operation_sign_attach)
        ImagePreviewEdit ipeEndConfirmOperationSignAttach;
        @BindView(R.id.ipe_edu_confirm_guardian_sign_attach)
        ImagePreviewEdit ipeEndConfirmGuardianSignAttach;
        @BindView(R.id.ipe_edu_confirm_acceptor_sign_attach)
        ImagePreviewEdit ipeEndConfirmAcceptorSignAttach;
        @BindView(R.id.le_end_confirm_date)
        LabelEdit leEndConfirmDate;

        /**
         * Action buttons whose visibility follows the record's isAllow flags.
         */
        @BindView(R.id.tv_train_sign)
        TextView tvTrainSign;
        @BindView(R.id.tv_publish)
        TextView tvPublish;
        @BindView(R.id.tv_revoke)
        TextView tvRevoke;
        @BindView(R.id.tv_end)
        TextView tvEnd;

        /**
         * Step sections, each toggled by its isShowStep flag.
         */
        @BindView(R.id.step1_layout)
        LinearLayout step1_layout;
        @BindView(R.id.step2_layout)
        LinearLayout step2_layout;
        @BindView(R.id.step3_layout)
        LinearLayout step3_layout;
        @BindView(R.id.step4_layout)
        LinearLayout step4_layout;
        @BindView(R.id.step5_layout)
        LinearLayout step5_layout;


        /**
         * Only passes the item view to RecyclerView.ViewHolder; the fields stay null until the
         * binding class fills them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
