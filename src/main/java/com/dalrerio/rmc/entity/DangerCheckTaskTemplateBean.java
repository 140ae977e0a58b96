package com.dalrerio.rmc.entity;

/**
 * A check sheet attached to a check task. FromType "1" means it was assigned by the plan;
 * Status 0 or 5 is unfinished and 10 or more finished. TRand identifies this run of it.
 */
public class DangerCheckTaskTemplateBean {
    private String TName;
    private String CreateChnName;
    private String CreateDate;
    private String FromType;
    private String TCode;
    private String TRand;
    private int Status;
    private int ID;

    public String getTName() { return TName; }
    public String getCreateChnName() { return CreateChnName; }
    public String getCreateDate() { return CreateDate; }
    public String getFromType() { return FromType; }
    public String getTCode() { return TCode; }
    public String getTRand() { return TRand; }
    public int getStatus() { return Status; }
    public int getID() { return ID; }
}
