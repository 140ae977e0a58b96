/*
 * Holds one row of a list as a mutable record in which every private field has exactly one public
 * getter and one public setter. Each pair stores and returns the value with no checks, copies or
 * conversions. No field is tied to another, so setting one never changes the rest and they can be
 * filled in any order. A new instance has every reference field null and every int field 0.
 */
package com.dalrerio.rmc.hostinghome.entity;

public class HostingListBean {

    /**
     * OrderNo is typed Object, so whatever setOrderNo receives comes back unchanged from
     * getOrderNo and the reader must check or cast the runtime type itself. For example, setting
     * the Integer 5 and then casting getOrderNo() to String throws ClassCastException.
     */
    private Object OrderNo;
    private Object OrderCode;
    /**
     * ProjectCode and ProjectName are String, unlike many neighbours typed Object, so the compiler
     * rejects non-String values for them.
     */
    private String ProjectCode;
    private String ProjectName;
    private Object CustomerCode;
    private String EnterpriseCode;
    private Object CustomerName;
    private String EnterpriseName;
    private Object ServiceCode;
    private String ServiceName;
    private Object TaskType;
    /**
     * StartDate and EndDate are plain text: nothing parses them, checks a format or compares them,
     * so an EndDate earlier than StartDate is kept exactly as given.
     */
    private String StartDate;
    private String EndDate;
    private Object ArrangeDate;
    private Object Attachs;
    private Object CustomerAttachs;
    private Object MainUserName;
    private Object ReviewUserName;
    private Object ReviewChnName;
    private String MainChnName;
    private Object PartUserName;
    private Object PartChnName;
    private Object ArrangeUserName;
    /**
     * Rate carries no numeric type as an Object, so any arithmetic on it needs the caller to know
     * and cast the runtime type first.
     */
    private Object Rate;
    /**
     * InTasks and DetailProjects are Object as well. Any collection set here is kept as the same
     * reference, so later changes made through that reference show up through the getter.
     */
    private Object InTasks;
    private Object ParentProjectCode;
    private Object DetailProjects;
    private Object IsLastWeekly;
    private Object ExpireDays;
    private Object Attachs2;
    private Object StatusName;
    private Object AreaCode;
    private Object Logo;
    private Object IsProcess;
    /**
     * Status, State and ID are primitive int, so they read 0 until set and cannot hold null. A
     * stored 0 therefore looks the same as a value that was never set.
     */
    private int Status;
    private Object CreateDate;
    private Object CreateUserName;
    private Object CreateChnName;
    private Object EditDate;
    private Object EditUserName;
    private Object EditChnName;
    private Object Remarks;
    private Object ExtraValue;
    private Object Attachments;
    private int State;
    private int ID;

    /**
     * Each getter returns the field as last set, or its default (null or 0) when the matching
     * setter has never been called.
     */
    public Object getOrderNo() {
        return OrderNo;
    }

    /**
     * The setter parameters share their field's name, so the this. prefix is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would keep its old value.
     */
    public void setOrderNo(Object OrderNo) {
        this.OrderNo = OrderNo;
    }

    public Object getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(Object OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public Object getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(Object CustomerCode) {
        this.CustomerCode = CustomerCode;
    }

    public String getEnterpriseCode() {
        return EnterpriseCode;
    }

    public void setEnterpriseCode(String EnterpriseCode) {
        this.EnterpriseCode = EnterpriseCode;
    }

    public Object getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(Object CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String EnterpriseName) {
        this.EnterpriseName = EnterpriseName;
    }

    public Object getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(Object ServiceCode) {
        this.ServiceCode = ServiceCode;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public Object getTaskType() {
        return TaskType;
    }

    public void setTaskType(Object TaskType) {
        this.TaskType = TaskType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public Object getArrangeDate() {
        return ArrangeDate;
    }

    public void setArrangeDate(Object ArrangeDate) {
        this.ArrangeDate = ArrangeDate;
    }

    public Object getAttachs() {
        return Attachs;
    }

    public void setAttachs(Object Attachs) {
        this.Attachs = Attachs;
    }

    public Object getCustomerAttachs() {
        return CustomerAttachs;
    }

    public void setCustomerAttachs(Object CustomerAttachs) {
        this.CustomerAttachs = CustomerAttachs;
    }

    public Object getMainUserName() {
        return MainUserName;
    }

    public void setMainUserName(Object MainUserName) {
        this.MainUserName = MainUserName;
    }

    public Object getReviewUserName() {
        return ReviewUserName;
    }

    public void setReviewUserName(Object ReviewUserName) {
        this.ReviewUserName = ReviewUserName;
    }

    public Object getReviewChnName() {
        return ReviewChnName;
    }

    public void setReviewChnName(Object ReviewChnName) {
        this.ReviewChnName = ReviewChnName;
    }

    public String getMainChnName() {
        return MainChnName;
    }

    public void setMainChnName(String MainChnName) {
        this.MainChnName = MainChnName;
    }

    public Object getPartUserName() {
        return PartUserName;
    }

    public void setPartUserName(Object PartUserName) {
        this.PartUserName = PartUserName;
    }

    public Object getPartChnName() {
        return PartChnName;
    }

    public void setPartChnName(Object PartChnName) {
        this.PartChnName = PartChnName;
    }

    public Object getArrangeUserName() {
        return ArrangeUserName;
    }

    public void setArrangeUserName(Object ArrangeUserName) {
        this.ArrangeUserName = ArrangeUserName;
    }

    public Object getRate() {
        return Rate;
    }

    public void setRate(Object Rate) {
        this.Rate = Rate;
    }

    public Object getInTasks() {
        return InTasks;
    }

    public void setInTasks(Object InTasks) {
        this.InTasks = InTasks;
    }

    public Object getParentProjectCode() {
        return ParentProjectCode;
    }

    public void setParentProjectCode(Object ParentProjectCode) {
        this.ParentProjectCode = ParentProjectCode;
    }

    public Object getDetailProjects() {
        return DetailProjects;
    }

    public void setDetailProjects(Object DetailProjects) {
        this.DetailProjects = DetailProjects;
    }

    public Object getIsLastWeekly() {
        return IsLastWeekly;
    }

    public void setIsLastWeekly(Object IsLastWeekly) {
        this.IsLastWeekly = IsLastWeekly;
    }

    public Object getExpireDays() {
        return ExpireDays;
    }

    public void setExpireDays(Object ExpireDays) {
        this.ExpireDays = ExpireDays;
    }

    public Object getAttachs2() {
        return Attachs2;
    }

    public void setAttachs2(Object Attachs2) {
        this.Attachs2 = Attachs2;
    }

    public Object getStatusName() {
        return StatusName;
    }

    public void setStatusName(Object StatusName) {
        this.StatusName = StatusName;
    }

    public Object getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(Object AreaCode) {
        this.AreaCode = AreaCode;
    }

    public Object getLogo() {
        return Logo;
    }

    public void setLogo(Object Logo) {
        this.Logo = Logo;
    }

    public Object getIsProcess() {
        return IsProcess;
    }

    public void setIsProcess(Object IsProcess) {
        this.IsProcess = IsProcess;
    }

    /**
     * getStatus and getState read two separate int fields; setting one leaves the other at its
     * previous value.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Object CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public Object getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(Object CreateChnName) {
        this.CreateChnName = CreateChnName;
    }

    public Object getEditDate() {
        return EditDate;
    }

    public void setEditDate(Object EditDate) {
        this.EditDate = EditDate;
    }

    public Object getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(Object EditUserName) {
        this.EditUserName = EditUserName;
    }

    public Object getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(Object EditChnName) {
        this.EditChnName = EditChnName;
    }

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object Remarks) {
        this.Remarks = Remarks;
    }

    public Object getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(Object ExtraValue) {
        this.ExtraValue = ExtraValue;
    }

    public Object getAttachments() {
        return Attachments;
    }

    public void setAttachments(Object Attachments) {
        this.Attachments = Attachments;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * setID accepts any int, including 0 and negatives, and getID returns it as stored.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
