package com.dalrerio.rmc.home.basicinformation.commonmessageearlywarning.entity;

/**
 * One message or early warning. TemplateCode says which screen opens it; RecordID/RecordCode
 * name the record, and Controller tells a check task from a check record for EarlyWarning.
 */
public class CommonMessageBean {
    private String TemplateCode;
    private String RecordCode;
    private String Controller;
    private int RecordID;

    public String getTemplateCode() { return TemplateCode; }
    public String getRecordCode() { return RecordCode; }
    public String getController() { return Controller; }
    public int getRecordID() { return RecordID; }
}
