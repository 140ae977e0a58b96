package com.dalrerio.rmc.entity.risk;

/**
 * A risk point chosen as a check or hidden-danger area.
 */
public class RiskPointBean {
    private String RiskPointName;
    private String OrgName;
    private String RPCode;

    public String getRiskPointName() { return RiskPointName; }
    public String getOrgName() { return OrgName; }
    public String getRPCode() { return RPCode; }
}
