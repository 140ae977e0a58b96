/*
 * A data holder filled from JSON. It has getters only, with no setters or constructor, so values
 * arrive only through parsing. Field names match the JSON keys exactly, capital letters included,
 * because Gson maps by field name by default. Renaming a field without an annotation stops its key
 * from being read.
 */
package com.dalrerio.rmc.home.projectmanage.projectmycolsultation.entity;

import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;

import java.util.List;

/**
 * A project node (sub-project) to be handed on, with the templates it may be handed to
 * (TempList). The IsNeedDoc/IsNeedReview flags are read as isIsNeedDoc()/isIsNeedReview().
 */
public class ProjectNodeToBean {
    private String SubProjectName;
    private String ChnName;
    private String UserName;
    private String FinishDate;
    private String Attachs;
    private String Remarks;
    private String ParentSubProjectCode;
    private String SubProjectCode;
    private String ProjectCode;
    /**
     * Stays null when the key is absent from the reply, so callers must check it before iterating.
     */
    private List<ProjectConsultationTempBean> TempList;
    /**
     * Absent flags stay false, and an absent ID stays 0.
     */
    private boolean IsNeedDoc;
    private boolean IsNeedReview;
    private int ID;

    public String getSubProjectName() { return SubProjectName; }
    public String getChnName() { return ChnName; }
    public String getUserName() { return UserName; }
    public String getFinishDate() { return FinishDate; }
    public String getAttachs() { return Attachs; }
    public String getRemarks() { return Remarks; }
    public String getParentSubProjectCode() { return ParentSubProjectCode; }
    public String getSubProjectCode() { return SubProjectCode; }
    public String getProjectCode() { return ProjectCode; }
    public List<ProjectConsultationTempBean> getTempList() { return TempList; }
    public boolean isIsNeedDoc() { return IsNeedDoc; }
    public boolean isIsNeedReview() { return IsNeedReview; }
    public int getID() { return ID; }
}
