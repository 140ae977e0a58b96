/*
 * Holds one production safety check record as plain data read through getters. It carries both a
 * numeric ID and a text Code, plus the CompanyCode it belongs to.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * A production safety check record of a hosted company.
 */
public class SiteProductCheckRecordBean {
    private String CheckDate;
    private String MainChnName;
    private String OrgName;
    private String CheckContent;
    private String CheckResult;
    private String Remarks;
    private String CompanyCode;
    private String Code;
    /**
     * An int, so it reads 0 when the source has no ID.
     */
    private int ID;

    public String getCheckDate() { return CheckDate; }
    public String getMainChnName() { return MainChnName; }
    public String getOrgName() { return OrgName; }
    public String getCheckContent() { return CheckContent; }
    public String getCheckResult() { return CheckResult; }
    public String getRemarks() { return Remarks; }
    public String getCompanyCode() { return CompanyCode; }
    public String getCode() { return Code; }
    public int getID() { return ID; }
}
