/*
 * Holds one regulation record for the regulation screens, with every field read-only through a
 * getter. Each kind keeps its own name and code pair (RegulationName/RegulationCode,
 * HandBookName/HandBookCode, OperateRuleName/OperateRuleCode), so a screen reads the pair for its
 * kind. Files arrive in three separately typed lists: plain attachments, document-centre files and
 * related regulations.
 */
package com.dalrerio.rmc.entity;

import java.util.List;

/**
 * A regulation of one of the kinds shown by the regulation screens: framework (with the three
 * management-system clauses and their Is* flags), manual, document centre or operation rule.
 * The clauses are Object because the server may send them as null or as non-text values.
 */
public class GuidelineRegulationBean {
    private String RegulationName;
    private String DFullName;
    private String ExplainOrgName;
    private String ApplyOrgName;
    private String HandBookName;
    private String AttName;
    private String AttFileFileSizeZ;
    /**
     * The operation-rule name and code are separate fields, and nothing here keeps them matched.
     */
    private String OperateRuleName;
    private String ApplyOrgAndPostName;
    private String VersionNo;
    private String ImplementDate;
    private String VersionType;
    private String EditChnName;
    private String EditDate;
    private String AttExt;
    private String AttMiddlePath;
    private String SourceCode;
    private String RegulationCode;
    private String HandBookCode;
    private String OperateRuleCode;
    /**
     * A caller turning a clause into text must check for null first, because calling toString on a
     * null clause throws.
     */
    private Object EnvironmentClause;
    private Object StandardizationClause;
    private Object HealthClause;
    /**
     * For a boolean field named IsEnvironment, the bean-style getter becomes isIsEnvironment; the
     * same doubling applies to the other two Is* getters.
     */
    private boolean IsEnvironment;
    private boolean IsStandardization;
    private boolean IsHealth;
    /**
     * Attachments2 rows carry AttName and AttMiddlePath, matching the top-level fields of those
     * names, while Attachments rows use FileName and FilePath instead.
     */
    private List<Attachments2Bean> Attachments2;
    private List<AttachmentsBean> Attachments;
    /**
     * Related regulations give an int ID, which reads 0 when unset, and AttExt, the extension of
     * the related file.
     */
    private List<RelationsBean> Relations;

    public String getRegulationName() { return RegulationName; }
    public String getDFullName() { return DFullName; }
    public String getExplainOrgName() { return ExplainOrgName; }
    public String getApplyOrgName() { return ApplyOrgName; }
    public String getHandBookName() { return HandBookName; }
    public String getAttName() { return AttName; }
    public String getAttFileFileSizeZ() { return AttFileFileSizeZ; }
    public String getOperateRuleName() { return OperateRuleName; }
    public String getApplyOrgAndPostName() { return ApplyOrgAndPostName; }
    public String getVersionNo() { return VersionNo; }
    public String getImplementDate() { return ImplementDate; }
    public String getVersionType() { return VersionType; }
    public String getEditChnName() { return EditChnName; }
    public String getEditDate() { return EditDate; }
    public String getAttExt() { return AttExt; }
    public String getAttMiddlePath() { return AttMiddlePath; }
    public String getSourceCode() { return SourceCode; }
    public String getRegulationCode() { return RegulationCode; }
    public String getHandBookCode() { return HandBookCode; }
    public String getOperateRuleCode() { return OperateRuleCode; }
    public Object getEnvironmentClause() { return EnvironmentClause; }
    public Object getStandardizationClause() { return StandardizationClause; }
    public Object getHealthClause() { return HealthClause; }
    public boolean isIsEnvironment() { return IsEnvironment; }
    public boolean isIsStandardization() { return IsStandardization; }
    public boolean isIsHealth() { return IsHealth; }
    public List<Attachments2Bean> getAttachments2() { return Attachments2; }
    public List<AttachmentsBean> getAttachments() { return Attachments; }
    public List<RelationsBean> getRelations() { return Relations; }

    /**
     * A document-centre file: its name and relative path.
     */
    public static class Attachments2Bean {
        private String AttName;
        private String AttMiddlePath;

        public String getAttName() { return AttName; }
        public String getAttMiddlePath() { return AttMiddlePath; }
    }

    /**
     * An attached file: its name and download path.
     */
    public static class AttachmentsBean {
        private String FileName;
        private String FilePath;

        public String getFileName() { return FileName; }
        public String getFilePath() { return FilePath; }
    }

    /**
     * A related regulation: its name, file extension and id.
     */
    public static class RelationsBean {
        private String RelationName;
        private String AttExt;
        private int ID;

        public String getRelationName() { return RelationName; }
        public String getAttExt() { return AttExt; }
        public int getID() { return ID; }
    }
}
