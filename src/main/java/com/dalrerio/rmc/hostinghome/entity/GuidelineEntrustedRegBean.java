/*
 * Holds one regulation row as plain data with only getters. With no setters or constructor, the
 * private fields are filled from outside normal calls, and any field left unfilled reads null, or
 * 0 for ID.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * A regulation kept for a hosted company. ThreeSystem is a comma list of "S", "H", "E" (the
 * management systems it belongs to), each with its clause number and name.
 */
public class GuidelineEntrustedRegBean {
    /**
     * RequirementName and RegulationName also appear in GuidelineEntrustedRegDetailBean, along
     * with EditChnName, EditDate and ID.
     */
    private String RequirementName;
    private String RegulationName;
    private String ThreeSystem;
    private String EditChnName;
    /**
     * Kept as text; nothing here parses or formats the date.
     */
    private String EditDate;
    private String MainAttach;
    private String MainAttName;
    private String StandardizationClauseNo;
    private String StandardizationClauseName;
    private String HealthClauseNo;
    private String HealthClauseName;
    private String EnvironmentClauseNo;
    private String EnvironmentClauseName;
    private int ID;

    public String getRequirementName() { return RequirementName; }
    public String getRegulationName() { return RegulationName; }
    public String getThreeSystem() { return ThreeSystem; }
    public String getEditChnName() { return EditChnName; }
    public String getEditDate() { return EditDate; }
    public String getMainAttach() { return MainAttach; }
    public String getMainAttName() { return MainAttName; }
    public String getStandardizationClauseNo() { return StandardizationClauseNo; }
    public String getStandardizationClauseName() { return StandardizationClauseName; }
    public String getHealthClauseNo() { return HealthClauseNo; }
    public String getHealthClauseName() { return HealthClauseName; }
    public String getEnvironmentClauseNo() { return EnvironmentClauseNo; }
    public String getEnvironmentClauseName() { return EnvironmentClauseName; }
    public int getID() { return ID; }
}
