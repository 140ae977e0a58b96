package com.dalrerio.rmc.home.functioncenter.training.entity;

/**
 * A training subject of one user with its study progress. The hours, states and progress are
 * kept as the server's text, since they are only shown. Exam is null when there is no exam.
 */
public class TrainSubjectBean {
    private String SubjectName;
    private String StartDate;
    private String EndDate;
    private String SubjectCode;
    private String UserName;
    private String TotalClassHour;
    private String CheckingStandard;
    private String StudyTotalClassHour;
    private String StudyClassClassProgress;
    private String StudyFinishState;
    private String FinishState;
    private ExamBean Exam;

    public String getSubjectName() { return SubjectName; }
    public String getStartDate() { return StartDate; }
    public String getEndDate() { return EndDate; }
    public String getSubjectCode() { return SubjectCode; }
    public String getUserName() { return UserName; }
    public String getTotalClassHour() { return TotalClassHour; }
    public String getCheckingStandard() { return CheckingStandard; }
    public String getStudyTotalClassHour() { return StudyTotalClassHour; }
    public String getStudyClassClassProgress() { return StudyClassClassProgress; }
    public String getStudyFinishState() { return StudyFinishState; }
    public String getFinishState() { return FinishState; }
    public ExamBean getExam() { return Exam; }

    /**
     * The exam of a subject; ExamPassState is its state as text.
     */
    public static class ExamBean {
        private String ExamPassState;

        public String getExamPassState() { return ExamPassState; }
    }
}
