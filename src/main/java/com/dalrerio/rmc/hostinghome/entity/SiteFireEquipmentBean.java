/*
 * Holds one item record plus two nested lists, one of SiteCheckHisBean entries and one of
 * SiteTemplateBean entries, as a mutable bean. Getters and setters pass values straight through
 * with no checks or copies, and both lists are held by reference. Nothing ties CheckDay to
 * NextCheckDay, or Cnt to the size of either list, so setting one leaves the others unchanged.
 */
package com.dalrerio.rmc.hostinghome.entity;

import java.util.List;

public class SiteFireEquipmentBean {

    private String Name;
    private String Code;
    private String No;
    /**
     * Cnt is an int with no range check. Negative values are stored as given, and an unset count
     * reads 0.
     */
    private int Cnt;
    private String Location;
    /**
     * CheckDay and NextCheckDay are free text: nothing parses them or requires NextCheckDay to
     * fall after CheckDay.
     */
    private String CheckDay;
    private String NextCheckDay;
    private String CompanyCode;
    /**
     * Status, State and ID are ints that read 0 until set, so an unset value and a stored 0 look
     * alike.
     */
    private int Status;
    private String CreateDate;
    private String CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    private Object Remarks;
    private Object ExtraValue;
    private Object Attachments;
    private int State;
    private int ID;
    /**
     * Both lists start null, so if setCheckHisList or setTemplateList was never called, the reader
     * gets null rather than an empty list.
     */
    private List<SiteCheckHisBean> CheckHisList;
    private List<SiteTemplateBean> TemplateList;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public int getCnt() {
        return Cnt;
    }

    public void setCnt(int Cnt) {
        this.Cnt = Cnt;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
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

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCheckDay() {
        return CheckDay;
    }

    /**
     * The lowercase parameter names let these setters assign the capitalized fields directly
     * without this.
     */
    public void setCheckDay(String checkDay) {
        CheckDay = checkDay;
    }

    public String getNextCheckDay() {
        return NextCheckDay;
    }

    public void setNextCheckDay(String nextCheckDay) {
        NextCheckDay = nextCheckDay;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it alters the list
     * this bean holds.
     */
    public List<SiteTemplateBean> getTemplateList() {
        return TemplateList;
    }

    public void setTemplateList(List<SiteTemplateBean> templateList) {
        TemplateList = templateList;
    }

    public List<SiteCheckHisBean> getCheckHisList() {
        return CheckHisList;
    }

    public void setCheckHisList(List<SiteCheckHisBean> checkHisList) {
        CheckHisList = checkHisList;
    }

}
