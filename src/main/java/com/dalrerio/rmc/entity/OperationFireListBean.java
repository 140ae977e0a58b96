/*
 * Holds one row of the dangerous-operation list as read-only fields. A screen can show the summary
 * and offer only the actions whose Allow* flag is true. Besides the flags the detail bean also
 * carries, it has AllowEdit, AllowDelete and AllowAnalysis.
 */
package com.dalrerio.rmc.entity;

/**
 * One row of the dangerous-operation list. IsExpiry marks an operation past its end time;
 * the Allow* flags say which actions the user may take.
 */
public class OperationFireListBean {
    private String OperationType;
    private String ApplyChnName;
    private String ApplyDate;
    private String ApplyOrgName;
    private String PlaceOrgName;
    private String Place;
    private String ConstructionStartTime;
    private String ConstructionEndTime;
    private String OperationLevelName;
    private String ODCode;
    private int Status;
    private int ID;
    /**
     * IsExpiry is read through isExpiry(), which drops the "Is" of the field name.
     */
    private boolean IsExpiry;
    private boolean AllowAbnormal;
    /**
     * Every Allow* flag is a primitive boolean, so a row without one reads as false and that
     * action is not offered.
     */
    private boolean AllowEdit;
    private boolean AllowDelete;
    private boolean AllowPublish;
    private boolean AllowEnd;
    private boolean AllowRevoke;
    private boolean AllowTrainSign;
    private boolean AllowAnalysis;

    public String getOperationType() { return OperationType; }
    public String getApplyChnName() { return ApplyChnName; }
    public String getApplyDate() { return ApplyDate; }
    public String getApplyOrgName() { return ApplyOrgName; }
    public String getPlaceOrgName() { return PlaceOrgName; }
    public String getPlace() { return Place; }
    public String getConstructionStartTime() { return ConstructionStartTime; }
    public String getConstructionEndTime() { return ConstructionEndTime; }
    public String getOperationLevelName() { return OperationLevelName; }
    public String getODCode() { return ODCode; }
    public int getStatus() { return Status; }
    public int getID() { return ID; }
    public boolean isExpiry() { return IsExpiry; }
    public boolean isAllowAbnormal() { return AllowAbnormal; }
    public boolean isAllowEdit() { return AllowEdit; }
    public boolean isAllowDelete() { return AllowDelete; }
    public boolean isAllowPublish() { return AllowPublish; }
    public boolean isAllowEnd() { return AllowEnd; }
    public boolean isAllowRevoke() { return AllowRevoke; }
    public boolean isAllowTrainSign() { return AllowTrainSign; }
    public boolean isAllowAnalysis() { return AllowAnalysis; }
}
