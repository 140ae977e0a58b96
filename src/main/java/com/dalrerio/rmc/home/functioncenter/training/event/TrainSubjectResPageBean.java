package com.dalrerio.rmc.home.functioncenter.training.event;

/**
 * One study resource of a training subject with the user's progress. CurrentProgress is a
 * percentage that may have a fraction; the hour values are kept as the server's text.
 * ID, Type and Cover are what is needed to open the resource.
 */
public class TrainSubjectResPageBean {
    private String ResName;
    private String SubjectCode;
    private String UserName;
    private String ResCode;
    private String StandardStudyHours;
    private String ClassHour;
    private String StudyClassHour;
    private double CurrentProgress;
    private boolean AllowShowDetail;
    private int ID;
    private String Type;
    private String Cover;

    public String getResName() { return ResName; }
    public String getSubjectCode() { return SubjectCode; }
    public String getUserName() { return UserName; }
    public String getResCode() { return ResCode; }
    public String getStandardStudyHours() { return StandardStudyHours; }
    public String getClassHour() { return ClassHour; }
    public String getStudyClassHour() { return StudyClassHour; }
    public double getCurrentProgress() { return CurrentProgress; }
    public boolean isAllowShowDetail() { return AllowShowDetail; }
    public int getID() { return ID; }
    public String getType() { return Type; }
    public String getCover() { return Cover; }
}
