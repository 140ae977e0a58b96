/*
 * Routes a tapped common message to the screen that handles it. openRecord reads the template code
 * and record id from the CommonMessageBean and walks an if/else chain of template codes. For the
 * first code that matches, it builds a Bundle of extras and hands it, with a target activity
 * class, to ActivityUtils. Many codes share a target screen and differ only in the string passed
 * under "type", so the receiving screen picks its mode from that extra. The helper holds no state,
 * so each call is independent, and codes with no branch are logged and answered with a toast
 * instead of a navigation.
 */
package com.dalrerio.rmc.activity.common;

import android.content.Context;
import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.PLog;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailViewActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskViewActivity;
import com.dalrerio.rmc.activity.danger.DangerHiddenDangerDetailEditActivity;
import com.dalrerio.rmc.activity.equipment.EquipmentInfoActivity;
import com.dalrerio.rmc.activity.operation.DangerousOperationDetailActivity;
import com.dalrerio.rmc.activity.training.exam.ExamDetailActivity;
import com.dalrerio.rmc.activity.training.exam.ExamMarkingTaskListActivity;
import com.dalrerio.rmc.home.accident.activity.AccidentReportEditActivity;
import com.dalrerio.rmc.home.basicinformation.commoninfo.activity.CommonInfoDetailActivity;
import com.dalrerio.rmc.home.basicinformation.commonmessageearlywarning.entity.CommonMessageBean;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskDetailViewActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskViewActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingCredentialDetailActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingPlanUserCheckTaskListActivity;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingStudyPlanDetailListActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractinvoice.activity.ContractInvoiceListActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderAddActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeEditActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;

import ygfx.commons.TypeUtils;

/**
 * Holds only a static entry point; nothing is instantiated or cached, so callers invoke
 * CommonMessageHelper.openRecord directly.
 */
public class CommonMessageHelper {

    /**
     * Launches at most one activity per call, chosen by the first branch whose template code
     * equals key. The context is passed straight through to ActivityUtils, TypeUtils and
     * MessageUtils, so it must be one that can start activities and show a toast.
     */
    public static void openRecord(Context context, CommonMessageBean entity) {
        // The template code is the only dispatch key, except for EarlyWarning, which also looks at
        // the controller field further down.
        String key = entity.getTemplateCode();
        // Read once here and reused by most branches as the "id" extra; EquWarning, the
        // ContractInvoice list, TrainPlanPracticeCheck and ProjectTaskReview pass no id.
        int recordId = entity.getRecordID();
        if (StringUtils.isEqual("VerifyEarlyWarning", key)) {
            // Verification warnings share DangerCheckTaskDetailViewActivity with the Danger* codes
            // below; only the "type" string, here ToBeVerified, tells that screen which step to
            // show.
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeVerified");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("ContractInvoice", key)) {
            // Opens the invoice list with the extra dataType=List rather than a single record, so
            // recordId is not used for this code.
            ActivityUtils.launchActivity(context, ContractInvoiceListActivity.class, "dataType", "List");
        } else if (StringUtils.isEqual("CorrectiveEarlyWarning", key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeCorrectived");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("EquWarning", key)) {
            // Equipment is identified by the record code, passed under "code", instead of the
            // numeric id.
            ActivityUtils.launchOpenActivity(context, EquipmentInfoActivity.class, "code", entity.getRecordCode());
        } else if (StringUtils.isEqual("CertWarning", key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            // Certificate warnings pass only the id; no "type" extra is set for this screen.
            ActivityUtils.launchOpenActivity(context, TrainingCredentialDetailActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerPlanTask", key)) { //隐患排查计划任务
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            // Plan tasks open the task view rather than the detail view, again keyed only by id.
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerHiddenDanger", key)) { //待确认隐患记录
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeConfirm");
            // Unconfirmed hidden dangers open the edit screen in ToBeConfirm mode, unlike the view
            // screens used for the other Danger* codes.
            ActivityUtils.launchOpenActivity(context, DangerHiddenDangerDetailEditActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerAssign", key) || StringUtils.isEqual("DangerReAssign", key)) { //待分派风险
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeAssigned");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerFormulate", key)) { //待制订风险
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeFormulated");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerApprove", key)) { //待审批风险
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeApproved");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerCorrective", key)) { //待整改风险
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            // DangerCorrective and CorrectiveEarlyWarning both pass ToBeCorrectived and land on
            // the same screen state; likewise DangerVerify and VerifyEarlyWarning share
            // ToBeVerified.
            bundle.putString("type", "ToBeCorrectived");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerVerify", key)) { //待验证风险
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeVerified");
            ActivityUtils.launchOpenActivity(context, DangerCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("DangerHiddenDangerBack", key)) { //隐患打回
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "BeBacked");
            // Sent-back dangers open the detail edit screen in BeBacked mode through
            // launchActivity, where the neighbouring branches use launchOpenActivity.
            ActivityUtils.launchActivity(context, DangerCheckTaskDetailEditActivity.class, bundle);
        } else if (StringUtils.isEqual("TrainPlanAlloc", key)) { //培训计划分配
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            // Allocation, urging and expiry of a training plan (this branch and the next two) all
            // open the same plan detail list with only the id.
            ActivityUtils.launchOpenActivity(context, TrainingStudyPlanDetailListActivity.class, bundle);
        } else if (StringUtils.isEqual("TrainPlanUrge", key)) { //培训计划催办
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, TrainingStudyPlanDetailListActivity.class, bundle);
        } else if (StringUtils.isEqual("TrainPlanExpire", key)) { //期满预警
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, TrainingStudyPlanDetailListActivity.class, bundle);
        } else if (StringUtils.isEqual("ExamAlloc", key)) { //分配考试
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, ExamDetailActivity.class, bundle);
        } else if (StringUtils.isEqual("ExamAlloc", key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, ExamDetailActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerFormulate", key)) { //待制订隐患
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeJGFormulated");
            // Codes prefixed JG mirror the Danger* ones but target the Supervise* screens. The
            // formulate and corrective cases set ToBeJGFormulated and ToBeJGCorrectived, while the
            // plan, temporary, submit and verify tasks open the task view with only the id.
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerPlanTask", key)) { //隐患排查计划任务
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskViewActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerCorrective", key)) { //待整改隐患
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            bundle.putString("type", "ToBeJGCorrectived");
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("CommonInfo", key)) { //通知公告
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, CommonInfoDetailActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerTempTask", key)) {  //待临时检查
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskViewActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerSubmitTask", key)) {  //待上传复查报告
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskViewActivity.class, bundle);
        } else if (StringUtils.isEqual("JGDangerVerify", key)) { //待验证隐患
            Bundle bundle = new Bundle();
            bundle.putInt("id", recordId);
            ActivityUtils.launchOpenActivity(context, SuperviseCheckTaskViewActivity.class, bundle);
        } else if (StringUtils.isEqual("ExamMarking", key)) { //考试阅卷
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            // Marking tasks open the marking task list by id through launchActivity.
            ActivityUtils.launchActivity(context, ExamMarkingTaskListActivity.class, bundle);
        } else if (StringUtils.isEqual("TrainPlanPracticeCheck", key)) { //实操考核
            // Practice checks open the check task list with an empty Bundle, so neither the
            // message's id nor its code is passed on.
            ActivityUtils.launchActivity(context, TrainingPlanUserCheckTaskListActivity.class, new Bundle());
        } else if (StringUtils.isEqual("AccidentReportAuditMessage", key)) {  //事故上报审批
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            // Here "type" is an int (2), not a string, so the receiving screen must read it with
            // getInt; Bundle.getString on an int entry returns null.
            bundle.putInt("type", 2);
            ActivityUtils.launchActivity(context, AccidentReportEditActivity.class, bundle);
        } else if (StringUtils.isEqual("OperationDangerousAuditMessage", key) ||
                StringUtils.isEqual("OperationDangerousAuditBackMessage", key)) {  //危险作业审批
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            // Both the audit message and the sent-back audit message open the dangerous operation
            // detail by id, with no mode extra.
            ActivityUtils.launchActivity(context, DangerousOperationDetailActivity.class, bundle);
        } else if (StringUtils.isEqual("ProjectTaskReviewBack", key) || StringUtils.isEqual("ProjectTaskSubmit", key)) {  //项目执行
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            // Task submission and review-back both open the project node screen by id.
            ActivityUtils.launchActivity(context, ProjectNodeToActivity.class, bundle);
        } else if (StringUtils.isEqual("ProjectTaskReview", key)) {  //项目待审
            Bundle bundle = new Bundle();
            // Project review is keyed by the record code under subProjectCode, with int type 2,
            // rather than by id.
            bundle.putString("subProjectCode", entity.getRecordCode());
            bundle.putInt("type", 2);
            ActivityUtils.launchActivity(context, ProjectDetailViewActivity.class, bundle);
        } else if (StringUtils.isEqual("ContractInvoice", key)) {  //合同开票
            Bundle bundle = new Bundle();
            bundle.putString("subProjectCode", entity.getRecordCode());
            bundle.putInt("type", 2);
        } else if (StringUtils.isEqual("ProjectArrange", key)) {  //项目安排
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            bundle.putInt("type", 1);
            // Project arrangement opens the edit screen by id with int type 1.
            ActivityUtils.launchActivity(context, ProjectArrangeEditActivity.class, bundle);
        } else if (StringUtils.isEqual("RenewContract", key)) {  //合同续签预警
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getRecordID());
            bundle.putString("type", "renew");
            // Renewal warnings reuse the contract order add screen, passing the existing record's
            // id together with the string type renew.
            ActivityUtils.launchActivity(context, ContractOrderAddActivity.class, bundle);
        } else if (StringUtils.isEqual("EarlyWarning", key)) {
            // EarlyWarning alone dispatches a second time, on the controller field. A controller
            // matching neither DangerCheckTask nor DangerCheckTaskDetail launches nothing and
            // shows no toast, because there is no inner else.
            if (StringUtils.isEqual(entity.getController(), "DangerCheckTask")) {
                // If either channel check passes, the Danger* screen is chosen; every other
                // channel gets the matching Supervise* screen. The id goes in as a single
                // key/value extra rather than a Bundle, and no type is set.
                if (TypeUtils.isQyChannel(context) || TypeUtils.isJtbChannel(context)) {
                    ActivityUtils.launchActivity(context, DangerCheckTaskViewActivity.class, "id", entity.getRecordID());
                } else {
                    ActivityUtils.launchActivity(context, SuperviseCheckTaskViewActivity.class, "id", entity.getRecordID());
                }
            } else if (StringUtils.isEqual(entity.getController(), "DangerCheckTaskDetail")) {
                // The same channel split as above, applied to the detail-level screens.
                if (TypeUtils.isQyChannel(context) || TypeUtils.isJtbChannel(context)) {
                    ActivityUtils.launchActivity(context, DangerCheckTaskDetailViewActivity.class, "id", entity.getRecordID());
                } else {
                    ActivityUtils.launchActivity(context, SuperviseCheckTaskDetailViewActivity.class, "id", entity.getRecordID());
                }
            }
        } else {
            // Unrecognised template codes end up here: the key is logged through PLog.e, and the
            // user sees a toast saying the operation is unsupported and should be viewed on a
            // computer.
            PLog.e(key);
            MessageUtils.showCusToast(context, "不支持的操作，请在电脑端查看");
        }
    }
}
