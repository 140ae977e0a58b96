package com.dalrerio.rmc.home.basicinformation.commonmessageearlywarning.entity;

/**
 * One message or early warning, with its title, text and date. TemplateCode says which screen opens it; RecordID/RecordCode
 * name the record, and Controller tells a check task from a check record for EarlyWarning.
 */
public class CommonMessageBean {
    private String TemplateCode;
    private String RecordCode;
    private String Controller;
    private int RecordID;
    private String Title;
    private String Content;
    private String CreateDate;

    public String getTemplateCode() { return TemplateCode; }
    public String getRecordCode() { return RecordCode; }
    public String getController() { return Controller; }
    public int getRecordID() { return RecordID; }
    public String getTitle() { return Title; }
    public String getContent() { return Content; }
    public String getCreateDate() { return CreateDate; }
}
