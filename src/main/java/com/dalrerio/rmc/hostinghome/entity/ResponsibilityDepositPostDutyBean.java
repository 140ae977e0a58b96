/*
 * Holds one signed post responsibility letter as plain data. ChnName, OrgName, PostName, SignDate
 * and MainAttach are the same keys that ResponsibilityDepositPostDutyDetailActivity lays out as
 * fields.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * A signed post responsibility letter of a hosted company.
 */
public class ResponsibilityDepositPostDutyBean {
    private String ChnName;
    private String OrgName;
    private String PostName;
    private String SignDate;
    private String CreateDate;
    private String MainAttach;
    private String DepositCompanyCode;
    private String SourceCode;
    /**
     * An int, so it reads 0 when unfilled; CreateDate and SignDate stay unparsed text.
     */
    private int ID;

    public String getChnName() { return ChnName; }
    public String getOrgName() { return OrgName; }
    public String getPostName() { return PostName; }
    public String getSignDate() { return SignDate; }
    public String getCreateDate() { return CreateDate; }
    public String getMainAttach() { return MainAttach; }
    public String getDepositCompanyCode() { return DepositCompanyCode; }
    public String getSourceCode() { return SourceCode; }
    public int getID() { return ID; }
}
