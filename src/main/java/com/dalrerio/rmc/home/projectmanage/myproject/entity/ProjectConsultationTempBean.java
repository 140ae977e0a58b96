package com.dalrerio.rmc.home.projectmanage.myproject.entity;

import java.io.Serializable;

/**
 * A consultation sub-project template (a step of a project). FinishCnt counts the times it has
 * been done. Serializable because lists of it travel as an Intent extra.
 */
public class ProjectConsultationTempBean implements Serializable {
    private String SubProjectName;
    private String SubProjectCode;
    private String Remarks;
    private String ChnNames;
    private boolean IsArrangeExpert;
    private boolean IsNeedDoc;
    private boolean IsNeedReview;
    private int ID;
    private int FinishCnt;

    public String getSubProjectName() { return SubProjectName; }
    public String getSubProjectCode() { return SubProjectCode; }
    public String getRemarks() { return Remarks; }
    public String getChnNames() { return ChnNames; }
    public boolean isArrangeExpert() { return IsArrangeExpert; }
    public boolean isNeedDoc() { return IsNeedDoc; }
    public boolean isNeedReview() { return IsNeedReview; }
    public int getID() { return ID; }
    public int getFinishCnt() { return FinishCnt; }
}
