package com.dalrerio.rmc.entity;

/**
 * One exam taken by a user. Status 30 means marked; IsPass 0 means failed. The counts and
 * scores are kept as the server's text, since they are only shown.
 */
public class ExExamBean {
    private String ExamName;
    private String StartTime;
    private String EndTime;
    private String TotalQuestions;
    private String Score;
    private String CostTime;
    private String TotalScore;
    private int Status;
    private int IsPass;
    private int ExamUserPaperID;

    public String getExamName() { return ExamName; }
    public String getStartTime() { return StartTime; }
    public String getEndTime() { return EndTime; }
    public String getTotalQuestions() { return TotalQuestions; }
    public String getScore() { return Score; }
    public String getCostTime() { return CostTime; }
    public String getTotalScore() { return TotalScore; }
    public int getStatus() { return Status; }
    public int getIsPass() { return IsPass; }
    public int getExamUserPaperID() { return ExamUserPaperID; }
}
