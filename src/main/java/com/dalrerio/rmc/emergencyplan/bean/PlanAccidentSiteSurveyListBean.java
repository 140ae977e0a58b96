package com.dalrerio.rmc.emergencyplan.bean;

/**
 * One row of the accident-site survey list. Attachs holds ";"-separated image paths.
 */
public class PlanAccidentSiteSurveyListBean {
    private String RiskPointName;
    private String OrgName;
    private String Attachs;
    private String RPCode;

    public String getRiskPointName() { return RiskPointName; }
    public String getOrgName() { return OrgName; }
    public String getAttachs() { return Attachs; }
    public String getRPCode() { return RPCode; }
}
