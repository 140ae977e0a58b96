/*
 * Holds one record of a name, organisation, post, score and two attachment strings as a mutable
 * bean. Its getters and setters pass values through unchanged with no validation. Reference fields
 * start null, Score starts at 0.0 and the int fields at 0.
 */
package com.dalrerio.rmc.hostinghome.entity;

public class SiteTrainEntrustedThreeCardBean {

    private String CompanyCode;
    private String ChnName;
    private String OrgName;
    private String PostName;
    /**
     * Score is a double with no range check, so any value, including negatives or NaN, is stored
     * and returned unchanged.
     */
    private double Score;
    /**
     * CardAttachments and ExamAttachments are single strings kept apart from the Object-typed
     * Attachments field. Setting any one of the three leaves the other two as they were.
     */
    private String CardAttachments;
    private String ExamAttachments;
    /**
     * Status and State are separate ints; each reads 0 until its own setter runs.
     */
    private int Status;
    /**
     * The create and edit dates are plain strings, stored without parsing.
     */
    private String CreateDate;
    private String CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    /**
     * Remarks, ExtraValue and Attachments are Object, so their getters return whatever runtime
     * type was last set, or null.
     */
    private Object Remarks;
    private Object ExtraValue;
    private Object Attachments;
    private int State;
    private int ID;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public String getChnName() {
        return ChnName;
    }

    public void setChnName(String ChnName) {
        this.ChnName = ChnName;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String PostName) {
        this.PostName = PostName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getCardAttachments() {
        return CardAttachments;
    }

    public void setCardAttachments(String CardAttachments) {
        this.CardAttachments = CardAttachments;
    }

    public String getExamAttachments() {
        return ExamAttachments;
    }

    public void setExamAttachments(String ExamAttachments) {
        this.ExamAttachments = ExamAttachments;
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

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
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

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String EditUserName) {
        this.EditUserName = EditUserName;
    }

    public String getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(String EditChnName) {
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

    /**
     * setID accepts any int, including 0 and negatives, and getID returns it as stored.
     */
    public void setID(int ID) {
        this.ID = ID;
    }
}
