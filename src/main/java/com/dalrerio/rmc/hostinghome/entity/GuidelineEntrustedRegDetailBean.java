/*
 * Holds the detail of a hosted company's regulation as plain data read through getters. It shares
 * RequirementName, RegulationName, EditChnName, EditDate and ID with GuidelineEntrustedRegBean,
 * and adds a path, codes and two flags.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * The detail of a hosted company's regulation. IsOnline marks an online regulation;
 * AllowSign says whether the user may sign it.
 */
public class GuidelineEntrustedRegDetailBean {
    private String RequirementName;
    private String RegulationName;
    private String EditChnName;
    private String EditDate;
    private String AttMiddlePath;
    private String SourceCode;
    private String VersionType;
    private String RegulationCode;
    /**
     * Both flags read false when unfilled, so a missing AllowSign reads as not allowed.
     */
    private boolean IsOnline;
    private boolean AllowSign;
    private int ID;

    public String getRequirementName() { return RequirementName; }
    public String getRegulationName() { return RegulationName; }
    public String getEditChnName() { return EditChnName; }
    public String getEditDate() { return EditDate; }
    public String getAttMiddlePath() { return AttMiddlePath; }
    public String getSourceCode() { return SourceCode; }
    public String getVersionType() { return VersionType; }
    public String getRegulationCode() { return RegulationCode; }
    /**
     * Named isOnline, not isIsOnline, although the field is IsOnline.
     */
    public boolean isOnline() { return IsOnline; }
    public boolean isAllowSign() { return AllowSign; }
    public int getID() { return ID; }
}
