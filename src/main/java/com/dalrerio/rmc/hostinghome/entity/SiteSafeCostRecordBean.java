/*
 * Holds one record as a mutable bean with pass-through getters and setters and no validation. It
 * carries two separate amounts, TotalPrice and Price, and separate text fields for PlanDate and
 * CostDate. No setter touches any other field, so nothing here derives one amount from the other
 * or keeps the two dates consistent. Reference fields start null, the double fields 0.0 and the
 * int fields 0.
 */
package com.dalrerio.rmc.hostinghome.entity;

public class SiteSafeCostRecordBean {

    private String PlanCode;
    private String Code;
    private String CompanyCode;
    /**
     * Type and TypeName are independent strings; setting Type does not fill TypeName, and the
     * reverse also holds.
     */
    private String Type;
    private String PlanContent;
    /**
     * TotalPrice changes only through setTotalPrice. setPrice leaves it untouched, so it is never
     * recomputed from Price.
     */
    private double TotalPrice;
    /**
     * PlanDate and CostDate are stored exactly as given, with no parsing or format check.
     */
    private String PlanDate;
    private String CostDate;
    private String Content;
    /**
     * Both amounts are binary doubles, so any sum a caller builds from them carries floating-point
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. No sign or range check is
     * applied, so negative amounts are kept.
     */
    private double Price;
    private String Attachs;
    private String TypeName;
    /**
     * Status, State and ID are int and read 0 until set.
     */
    private int Status;
    private String CreateDate;
    /**
     * CreateUserName, EditUserName and EditChnName are Object while CreateChnName is String. The
     * getters for those three return Object, and callers must cast them to use them as text.
     */
    private Object CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private Object EditUserName;
    private Object EditChnName;
    private Object Remarks;
    private Object ExtraValue;
    private Object Attachments;
    private int State;
    private int ID;

    public String getPlanCode() {
        return PlanCode;
    }

    public void setPlanCode(String PlanCode) {
        this.PlanCode = PlanCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPlanContent() {
        return PlanContent;
    }

    public void setPlanContent(String PlanContent) {
        this.PlanContent = PlanContent;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public String getCostDate() {
        return CostDate;
    }

    public void setCostDate(String CostDate) {
        this.CostDate = CostDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String Attachs) {
        this.Attachs = Attachs;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String CreateChnName) {
        this.CreateChnName = CreateChnName;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String EditDate) {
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

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
