/*
 * Holds one record as a mutable bean whose getters and setters store and return values without
 * checks or copies. It also carries a list of IDNameBean entries next to the single
 * AppointmentType and AppointmentTypeName strings. The class keeps no link between that list and
 * those two strings, so changing one leaves the others as they were. Reference fields start null
 * and int fields start 0.
 */
package com.dalrerio.rmc.hostinghome.entity;

import com.dalrerio.library.entities.IDNameBean;

import java.util.List;

public class SiteAppointmentBean {
    /**
     * The list is held by reference: the object passed to setAppointmentTypeList is the one
     * getAppointmentTypeList returns. Later additions to it show through the bean, and a null
     * argument is kept as null.
     */
    private List<IDNameBean> AppointmentTypeList;
    /**
     * Code is Object, unlike the String Name, so its runtime type is whatever the setter was
     * given.
     */
    private Object Code;
    private String Name;
    private String Attachs;
    private String AppointmentType;
    private String AppointmentTypeName;
    private String CompanyCode;
    /**
     * Status, State and ID are int, so each reads 0 until its setter is called.
     */
    private int Status;
    /**
     * The create and edit dates are plain strings, with no parsing or format check.
     */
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

    public List<IDNameBean> getAppointmentTypeList() {
        return AppointmentTypeList;
    }

    /**
     * The parameter name is lowercase here, so a plain assignment reaches the capitalized field
     * without this. The other setters need this. because their parameter shadows the field.
     */
    public void setAppointmentTypeList(List<IDNameBean> appointmentTypeList) {
        AppointmentTypeList = appointmentTypeList;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String Attachs) {
        this.Attachs = Attachs;
    }

    public String getAppointmentType() {
        return AppointmentType;
    }

    public void setAppointmentType(String AppointmentType) {
        this.AppointmentType = AppointmentType;
    }

    public String getAppointmentTypeName() {
        return AppointmentTypeName;
    }

    public void setAppointmentTypeName(String AppointmentTypeName) {
        this.AppointmentTypeName = AppointmentTypeName;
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
}
