/*
 * Holds one safety meeting record as plain data with getters. Like SiteProductCheckRecordBean it
 * has ID, Code, CompanyCode and CheckDate, and it keeps Attachs as a single string.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * A safety meeting record of a hosted company.
 */
public class SiteSafeMeetBean {
    private String CheckDate;
    private String Name;
    private String Attachs;
    private String CompanyCode;
    private String Code;
    private int ID;

    public String getCheckDate() { return CheckDate; }
    public String getName() { return Name; }
    public String getAttachs() { return Attachs; }
    public String getCompanyCode() { return CompanyCode; }
    public String getCode() { return Code; }
    public int getID() { return ID; }
}
