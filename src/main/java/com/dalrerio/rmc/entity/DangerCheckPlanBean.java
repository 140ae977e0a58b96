/*
 * A plain record bean with no setters, so it is filled only by deserializing the server's record.
 * Each field's name must stay equal to its key, or that field stays at its default value.
 */
package com.dalrerio.rmc.entity;

import com.dalrerio.library.entities.IDNameBean;

import java.util.List;

/**
 * A hidden-danger check plan. CheckType may carry a "Custom-" prefix for a custom type;
 * CType "2" means the plan covers other enterprises (EnterpriseNames); IncludingWeekend is
 * "0", "1", "2" or "1;2"; AdvanceFrequency is "H", "W" or "M" for the unit of Advance.
 * Details3 are the plan's check areas; the Allow* flags say which actions the user may take.
 */
public class DangerCheckPlanBean {
    private String CheckPlanName;
    private String CheckRequirement;
    private String EnterpriseNames;
    private String CType;
    private String CheckType;
    private String CheckTypeName;
    private String ItemType;
    private String CheckArea;
    private String CreateChnName;
    private String CheckNames;
    private String CheckCodes;
    private String TNames;
    private String StartDate;
    private String EndDate;
    private String CheckFrequency;
    private String CheckFrequencyName;
    private String AdvanceFrequency;
    private String IncludingWeekend;
    private String JointInspection;
    private String CPCode;
    private String StatusName;
    private List<IDNameBean> ItemTypes;
    /**
     * The count of units before the plan date, for example 2 with AdvanceFrequency "W" means two
     * weeks ahead.
     */
    private int Advance;
    /**
     * Stays 0 when the record has no ID.
     */
    private int ID;
    /**
     * Null when the record omits the key, so any reader of getDetails3 must check for null.
     */
    private List<DangerCheckAreaBean> Details3;
    /**
     * The Allow* flags default to false when absent, so a missing flag hides that action.
     */
    private boolean AllowDelete;
    private boolean AllowPublish;
    private boolean AllowRevoke;
    private boolean AllowEdit;
    private boolean AllowEnd;
    private boolean AllowTrack;

    public String getCheckPlanName() { return CheckPlanName; }
    public String getCheckRequirement() { return CheckRequirement; }
    public String getEnterpriseNames() { return EnterpriseNames; }
    public String getCType() { return CType; }
    public String getCheckType() { return CheckType; }
    public String getCheckTypeName() { return CheckTypeName; }
    public String getItemType() { return ItemType; }
    public String getCheckArea() { return CheckArea; }
    public String getCreateChnName() { return CreateChnName; }
    public String getCheckNames() { return CheckNames; }
    public String getCheckCodes() { return CheckCodes; }
    public String getTNames() { return TNames; }
    public String getStartDate() { return StartDate; }
    public String getEndDate() { return EndDate; }
    public String getCheckFrequency() { return CheckFrequency; }
    public String getCheckFrequencyName() { return CheckFrequencyName; }
    public String getAdvanceFrequency() { return AdvanceFrequency; }
    public String getIncludingWeekend() { return IncludingWeekend; }
    public String getJointInspection() { return JointInspection; }
    public String getCPCode() { return CPCode; }
    public String getStatusName() { return StatusName; }
    public List<IDNameBean> getItemTypes() { return ItemTypes; }
    public int getAdvance() { return Advance; }
    public int getID() { return ID; }
    public List<DangerCheckAreaBean> getDetails3() { return Details3; }
    public boolean isAllowDelete() { return AllowDelete; }
    public boolean isAllowPublish() { return AllowPublish; }
    public boolean isAllowRevoke() { return AllowRevoke; }
    public boolean isAllowEdit() { return AllowEdit; }
    public boolean isAllowEnd() { return AllowEnd; }
    public boolean isAllowTrack() { return AllowTrack; }
}
