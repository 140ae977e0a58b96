package com.dalrerio.rmc.entity;

/**
 * A department or team chosen as a check or hidden-danger area.
 */
public class EquipmentUserOrgListBean {
    private String OrgName;
    private String OrgFullName;
    private String OrgCode;

    public String getOrgName() { return OrgName; }
    public String getOrgFullName() { return OrgFullName; }
    public String getOrgCode() { return OrgCode; }
}
