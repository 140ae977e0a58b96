/*
 * Holds one emergency resource survey record as a plain getter/setter bean. Its values come from
 * the paged list response that PlanEmergencyResourceSurveyFragment asks for. Because it is
 * Serializable, that fragment can put a whole record into a Bundle for the details screen. Fields
 * typed Object keep whatever value the deserializer supplies, so a caller must check the runtime
 * type before casting one.
 */
package com.dalrerio.rmc.emergencyplan.bean;

import java.io.Serializable;

/**
 * 应急资源调查
 */
public class PlanEmergencyResourceSurveyBean implements Serializable {

    /**
     * Typed Object like Num, Order, ExtraValue and Attachments, so any JSON type is accepted here
     * without a parse error.
     */
    private Object ERSCode;
    private String Position;
    private String Name;
    private Object Num;
    /**
     * Semicolon-separated attachment text, kept apart from the Object-typed Attachments field.
     */
    private String Attachs;
    private Object Order;
    private String CompanyCode;
    /**
     * Status and State are separate ints and both read 0 when the response leaves them out.
     */
    private int Status;
    /**
     * Dates stay as text; the list shows EditDate exactly as received.
     */
    private String CreateDate;
    private String CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    private String Remarks;
    private Object ExtraValue;
    private Object Attachments;
    private int State;
    /**
     * The list fragment uses this as the key for both editing and deleting, so a record without an
     * ID reads 0 and sends 0.
     */
    private int ID;


    public Object getERSCode() {
        return ERSCode;
    }

    public void setERSCode(Object ERSCode) {
        this.ERSCode = ERSCode;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Object getNum() {
        return Num;
    }

    public void setNum(Object num) {
        Num = num;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String attachs) {
        Attachs = attachs;
    }

    public Object getOrder() {
        return Order;
    }

    public void setOrder(Object order) {
        Order = order;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public Object getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(Object extraValue) {
        ExtraValue = extraValue;
    }

    public Object getAttachments() {
        return Attachments;
    }

    public void setAttachments(Object attachments) {
        Attachments = attachments;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
