/*
 * Carries one JPushNotifyBean through a plain getter and setter, and declares string constants
 * naming notification kinds for hidden-danger checks, exams, training, accidents, contracts and
 * project work. The constants are only declared here; nothing in this class compares them with the
 * bean or its contents.
 */
package ygfx.event;

import com.dalrerio.rmc.entity.JPushNotifyBean;

public class UpdateNoticeEvent {
	/**
	 * Stays null until setNotifyBean runs; the setter assigns the reference passed in and does not
	 * check it.
	 */
	private JPushNotifyBean notifyBean;

	public JPushNotifyBean getNotifyBean() {
		return notifyBean;
	}

	public void setNotifyBean(JPushNotifyBean notifyBean) {
		this.notifyBean = notifyBean;
	}

	/**
	 * Values are exact, case-sensitive strings; DangerHiddenDanger and DangerHiddenDangerBack
	 * differ only by a suffix, so a prefix test would not tell them apart.
	 */
	public static final String DANGER_HIDDENDANGER = "DangerHiddenDanger";// 隐患排查
	public static final String DANGER_PLANTASK = "DangerPlanTask";// 隐患排查计划
	public static final String DANGER_VERIFY = "DangerVerify";// 确认
	public static final String DANGER_APPROVE = "DangerApprove";// 审批
	public static final String DANGER_CORRECTIVE = "DangerCorrective";// 整改参加执行
	public static final String DANGER_RECORD = "DangerRecord";// 记录
	public static final String DANGER_FORMULATE = "DangerFormulate";// 制定方式
	public static final String DANGER_REASSIGN = "DangerReAssign";// 重新分配
	public static final String DANGER_HIDDEN_DANGER_BACK = "DangerHiddenDangerBack";// 整改反馈
	public static final String DANGER_ASSISGN = "DangerAssign";// 指定检查人员
	/**
	 * The JG-prefixed kinds are distinct from the plain Danger ones, for example DANGER_VERIFY is
	 * DangerVerify while DANGER_JGVERIFYTASK is JGDangerVerify.
	 */
	public static final String DANGER_JGVERIFYTASK = "JGDangerVerify";// 审批验证任务
	public static final String DANGER_JGFORMULATE = "JGDangerFormulate";// 整改状制定人通知
	public static final String DANGER_JGCORRECTIVE = "JGDangerCorrective";// 增加整改责任人通知
	public static final String DANGER_JGPLANTASK = "JGDangerPlanTask";// 检查计划
	public static final String DANGER_JGSUBMITTASK = "JGDangerSubmitTask";// 检查计划提示
	public static final String DANGER_JGTEMPTASK = "JGDangerTempTask";// 检查临时新增检查人员
	public static final String COMMON_INFO = "CommonInfo";
	public static final String EXAM_URGE = "ExamUrge";// 考试
	public static final String EXAM_ALLOC = "ExamAlloc";// 考试
	public static final String EXAM_EXAMMARKING = "ExamMarking";// 考试阅卷
	public static final String EXAM_EXAMEXPIRE = "ExamExpire";// 考试到期
	public static final String TRAIN_PLANURGE = "TrainPlanUrge";
	public static final String TRAIN_PLANALLOC = "TrainPlanAlloc";
	public static final String TRAIN_PLANPRACTICECHECK = "TrainPlanPracticeCheck";
	public static final String TRAIN_PLANEXPIRE = "TrainPlanExpire";
	public static final String EarlyWarning = "EarlyWarning";
	/**
	 * OPERATIONDANGEROUSAUDITMESSAGE and OPERATIONDANGEROUSAUDITBACKMESSAGE differ only by the
	 * inner word Back.
	 */
	public static final String ACCIDENT_REPORTAUDITMESSAGE = "AccidentReportAuditMessage";
	public static final String OPERATIONDANGEROUSAUDITMESSAGE = "OperationDangerousAuditMessage";
	public static final String OPERATIONDANGEROUSAUDITBACKMESSAGE = "OperationDangerousAuditBackMessage";
	public static final String ACCIDENT_CORRECTIVE = "AccidentCorrective";
	public static final String ACCIDENT_VERIFY = "AccidentVerify";
	public static final String RenewContract = "RenewContract";
	public static final String ContractBack = "ContractBack";
	/**
	 * Further down, ProjectContractInvoice and ContractInvoice both hold ContractInvoice, so a
	 * comparison against either constant matches the same kind.
	 */
	public static final String ContractBackMsg = "ContractBackMsg";

	// 项目费用管理
	public static final String ProjectContractInvoice = "ContractInvoice";// 合同开票信息

	// 项目任务管理
	public static final String ProjectTaskSubmit = "ProjectTaskSubmit";
	/**
	 * Submit, review and review-back kinds for project tasks; here each constant's value is
	 * spelled exactly like its name.
	 */
	public static final String ProjectTaskReview = "ProjectTaskReview";
	public static final String ProjectTaskReviewBack = "ProjectTaskReviewBack";

	// 合同开票管理
	public static final String ContractInvoice = "ContractInvoice";

	// 客户营销管理
	public static final String projectIntentionOrderNextTrack = "projectIntentionOrderNextTrack";

	// ProjectEmployeeArrange
	public static final String ProjectArrange = "ProjectArrange";
}
