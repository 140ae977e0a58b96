package com.dalrerio.rmc.home.functioncenter.training.entity;

/**
 * A training certificate. ExpireDays is the number of days until it must be reviewed
 * (negative when overdue); it matters only when IsNeedReview is set.
 */
public class TrainingCredentialBean {
    private String Attachs;
    private String CertName;
    private String ChnName;
    private String OrgName;
    private String NextReviewDate;
    private boolean IsNeedReview;
    private int ExpireDays;
    private int ID;

    public String getAttachs() { return Attachs; }
    public String getCertName() { return CertName; }
    public String getChnName() { return ChnName; }
    public String getOrgName() { return OrgName; }
    public String getNextReviewDate() { return NextReviewDate; }
    public boolean isNeedReview() { return IsNeedReview; }
    public int getExpireDays() { return ExpireDays; }
    public int getID() { return ID; }
}
