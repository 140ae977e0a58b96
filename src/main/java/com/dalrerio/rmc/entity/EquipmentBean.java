package com.dalrerio.rmc.entity;

/**
 * An equipment item chosen as a check or hidden-danger area.
 */
public class EquipmentBean {
    private String EquipmentName;
    private String OperateOrgName;
    private String EquipmentNo;
    private String EquipmentCode;

    public String getEquipmentName() { return EquipmentName; }
    public String getOperateOrgName() { return OperateOrgName; }
    public String getEquipmentNo() { return EquipmentNo; }
    public String getEquipmentCode() { return EquipmentCode; }
}
