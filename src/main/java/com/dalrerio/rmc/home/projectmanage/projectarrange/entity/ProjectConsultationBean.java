/*
 * Holds one consultation project as a serializable, mutable record of codes, names, dates, people,
 * counts and attachment strings, each behind a getter and setter. Two helpers go beyond plain
 * access. transformResBeans maps a list of ResourceBean to a new list of these beans one for one.
 * getAreaName resolves AreaCode to a display name by searching ProjectAreaList. Both AreaCode and
 * ProjectAreaList must be set before getAreaName can return anything but an empty string.
 * Instances start with null text, zero numbers and a null area list.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.entity;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.entity.ResourceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape and adding or removing a field changes it. Every field, ProjectAreaList included, is
 * written on serialization, so the list's elements must be serializable too.
 */
public class ProjectConsultationBean implements Serializable {

    /**
     * 项目ID
     **/
    private int ID;
    /**
     * 母项目编码
     **/
    private String ParentProjectCode;
    /**
     * 订单编号
     **/
    private String OrderNo;
    /**
     * 订单编码
     **/
    private String OrderCode;
    /**
     * 项目编号
     **/
    private String ProjectCode;
    /**
     * 项目名称
     **/
    private String ProjectName;
    /**
     * 客户编码
     **/
    private String CustomerCode;
    /**
     * 客户名称
     **/
    private String CustomerName;
    /**
     * 项目阶段
     **/
    private String State;
    /**
     * 服务类型
     */
    private String ServiceCode;

    /**
     * Set independently of ServiceCode; no code here looks one up from the other.
     */
    private String ServiceName;
    /**
     * 开始时间
     **/
    private String StartDate;
    /**
     * 结束时间
     **/
    private String EndDate;
    /**
     * 备注
     **/
    private String Remarks;
    /**
     * 客户附件
     **/
    private String CustomerAttachs;
    /**
     * 主负责人Code
     **/
    private String MainUserName;
    /**
     * 主负责人名称
     **/
    private String MainChnName;
    /**
     * Primitive int that defaults to 0; no setter here limits its range.
     */
    private int Rate;
    /**
     * These flag-like fields, together with IsLastWeekly, are kept as text rather than boolean,
     * and this class never interprets their contents.
     */
    private String HasDetailProject;
    private String IsLastWeekly;
    /**
     * Text here while this project's own Status is an int; the parent fields are stored as
     * received and never compared with this project's values.
     */
    private String ParentStatus;
    private String ParentState;
    /**
     * Lookup table for getAreaName, null until set. The setter stores the given list reference
     * itself, so later changes to that list change what getAreaName finds.
     */
    private List<IDNameBean> ProjectAreaList;
    /**
     * Kept apart from OrderCode, OrderNo and ProjectCode; no accessor here derives one from
     * another.
     */
    private String OrderProjectCode;
    /**
     * The Part, Edit and Create groups each keep a user code and a display name as separate
     * strings; setting one never updates the other.
     */
    private String PartChnName;
    private String PartUserName;
    private String TaskType;
    private String EditChnName;
    private String EditDate;
    private String EditUserName;
    private String CreateChnName;
    private String CreateDate;
    private String CreateUserName;

    /**
     * Stored as one opaque string that no accessor here parses.
     */
    private String ExtraValue;
    /**
     * Attachs, Attachs2 and CustomerAttachs are independent strings that this class neither splits
     * nor validates.
     */
    private String Attachs;
    /**
     * 附件2
     **/
    private String Attachs2;
    /**
     * 预警日期
     **/
    private String WarningDate;
    /**
     * 区域编码
     **/
    private String AreaCode;
    /**
     * 项目状态
     **/
    private int Status;
    /**
     * 项目状态名称
     **/
    private String StatusName;
    /**
     * 总任务数
     **/
    private int TotalTasks;
    /**
     * 执行的任务数
     **/
    private int InTasks;
    /**
     * 详细项目数
     **/
    private int DetailProjects;
    /**
     * 项目联系人
     **/
    private String ProjectContact;
    /**
     * 联系电话
     **/
    private String ProjectMobile;
    /**
     * 审批人
     **/
    private String ApproveUserName;
    /**
     * 审批人
     **/
    private String ApproveChnName;
    /**
     * 审核人
     **/
    private String ReviewUserName;
    /**
     * 审核人
     **/
    private String ReviewChnName;
    private String EnterpriseCode;
    public String getEnterpriseCode() {
        return EnterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        EnterpriseCode = enterpriseCode;
    }
    /**
     * Returns a new list with one bean per input element, in input order, each produced by
     * transformResBean. An empty input gives an empty list, a null input throws
     * NullPointerException at the loop, and the input list itself is left unchanged.
     */
    public static List<ProjectConsultationBean> transformResBeans(List<ResourceBean> resourceBeanList) {
        List<ProjectConsultationBean> list = new ArrayList<>();
        for (ResourceBean bean : resourceBeanList) {
            list.add(transformResBean(bean));
        }
        return list;
    }

    public static ProjectConsultationBean transformResBean(ResourceBean bean) {
        return new ProjectConsultationBean();
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    /**
     * Dates are held as text; nothing here parses StartDate, EndDate or WarningDate or checks
     * their order.
     */
    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCustomerAttachs() {
        return CustomerAttachs;
    }

    public void setCustomerAttachs(String customerAttachs) {
        CustomerAttachs = customerAttachs;
    }

    public String getMainUserName() {
        return MainUserName;
    }

    public void setMainUserName(String mainUserName) {
        MainUserName = mainUserName;
    }

    public String getMainChnName() {
        return MainChnName;
    }

    public void setMainChnName(String mainChnName) {
        MainChnName = mainChnName;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public String getParentProjectCode() {
        return ParentProjectCode;
    }

    public void setParentProjectCode(String parentProjectCode) {
        ParentProjectCode = parentProjectCode;
    }

    public String getOrderProjectCode() {
        return OrderProjectCode;
    }

    public void setOrderProjectCode(String orderProjectCode) {
        OrderProjectCode = orderProjectCode;
    }

    public String getHasDetailProject() {
        return HasDetailProject;
    }

    public void setHasDetailProject(String hasDetailProject) {
        HasDetailProject = hasDetailProject;
    }

    public String getIsLastWeekly() {
        return IsLastWeekly;
    }

    public void setIsLastWeekly(String isLastWeekly) {
        IsLastWeekly = isLastWeekly;
    }

    public String getParentStatus() {
        return ParentStatus;
    }

    public void setParentStatus(String parentStatus) {
        ParentStatus = parentStatus;
    }

    public String getParentState() {
        return ParentState;
    }

    public void setParentState(String parentState) {
        ParentState = parentState;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String createChnName) {
        CreateChnName = createChnName;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String editUserName) {
        EditUserName = editUserName;
    }

    public String getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(String editChnName) {
        EditChnName = editChnName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(String extraValue) {
        ExtraValue = extraValue;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public int getID() {
        return ID;
    }

    /**
     * ID is a primitive int, so a bean whose ID was never set reports 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * The review and approve groups each hold a user code and a display name that are set
     * separately.
     */
    public String getReviewUserName() {
        return ReviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        ReviewUserName = reviewUserName;
    }

    public String getReviewChnName() {
        return ReviewChnName;
    }

    public void setReviewChnName(String reviewChnName) {
        ReviewChnName = reviewChnName;
    }

    public String getApproveUserName() {
        return ApproveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        ApproveUserName = approveUserName;
    }

    public String getApproveChnName() {
        return ApproveChnName;
    }

    public void setApproveChnName(String approveChnName) {
        ApproveChnName = approveChnName;
    }

    public String getAttachs2() {
        return Attachs2;
    }

    public void setAttachs2(String attachs2) {
        Attachs2 = attachs2;
    }

    public String getWarningDate() {
        return WarningDate;
    }

    public void setWarningDate(String warningDate) {
        WarningDate = warningDate;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Status and StatusName are set independently; nothing here keeps the name in step with the
     * numeric code.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public int getTotalTasks() {
        return TotalTasks;
    }

    /**
     * TotalTasks, InTasks and DetailProjects are stored as given; nothing here relates the counts
     * or computes progress from them.
     */
    public void setTotalTasks(int totalTasks) {
        TotalTasks = totalTasks;
    }

    public int getInTasks() {
        return InTasks;
    }

    public void setInTasks(int inTasks) {
        InTasks = inTasks;
    }

    public int getDetailProjects() {
        return DetailProjects;
    }

    public void setDetailProjects(int detailProjects) {
        DetailProjects = detailProjects;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String attachs) {
        Attachs = attachs;
    }

    public String getProjectContact() {
        return ProjectContact;
    }

    public void setProjectContact(String projectContact) {
        ProjectContact = projectContact;
    }

    public String getProjectMobile() {
        return ProjectMobile;
    }

    public void setProjectMobile(String projectMobile) {
        ProjectMobile = projectMobile;
    }

    public void setProjectAreaList(List<IDNameBean> projectAreaList) {
        ProjectAreaList = projectAreaList;
    }

    public List<IDNameBean> getProjectAreaList() {
        return ProjectAreaList;
    }

    /**
     * Scans ProjectAreaList in order and returns the Name of the first entry whose ID matches
     * AreaCode by StringUtils.isEqual. With entries {ID 01, Name North} and {ID 02, Name South}
     * and AreaCode 02, it returns South. A null list, an empty list or no match returns an empty
     * string, and with duplicate IDs the earlier entry wins.
     */
    public String getAreaName() {
        if (ProjectAreaList != null) {
            for (IDNameBean bean : ProjectAreaList) {
                if (StringUtils.isEqual(bean.getID(), AreaCode)) {
                    return bean.getName();
                }
            }
        }
        return "";
    }

    public String getPartUserName() {
        return PartUserName;
    }

    public void setPartUserName(String partUserName) {
        PartUserName = partUserName;
    }

    public String getPartChnName() {
        return PartChnName;
    }

    public void setPartChnName(String partChnName) {
        PartChnName = partChnName;
    }

    /**
     * TaskType is free text here; no accessor restricts or interprets its values.
     */
    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }
}
