/*
 * A plain mutable record for one schedule entry: nine text fields and one integer status, each
 * read and written through a matching getter and setter. No setter validates or converts its
 * input, and no call order is required. Fields stay null, or 0 for Status, until a setter assigns
 * them.
 */
package com.dalrerio.rmc.home.projectmanage.myschedule.entity;

/**
 * No constructor is declared, so instances start empty and are filled only through the setters.
 */
public class MyScheduleBean {
    /**
     * 项目编号
     **/
    private String ProjectCode;

    /**
     * 用户编码
     **/
    private String UserName;

    /**
     * 用户名称
     **/
    private String ChnName;

    /**
     * 项目名称
     **/
    private String SubProjectName;

    /**
     * 项目编码
     **/
    private String SubProjectCode;

    /**
     * 开始时间
     **/
    private String StartDate;

    /**
     * 结束时间
     **/
    private String EndDate;

    /**
     * 任务标题
     **/
    private String Title;

    /**
     * 任务状态
     **/
    private int Status;

    /**
     * 工单编号
     */
    private String DetailSubProjectCode;


    public String getProjectCode() {
        return ProjectCode;
    }

    /**
     * ProjectCode, SubProjectCode and DetailSubProjectCode are stored separately, and no accessor
     * here derives one from another.
     */
    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getDetailSubProjectCode() {
        return DetailSubProjectCode;
    }

    public void setDetailSubProjectCode(String detailSubProjectCode) {
        DetailSubProjectCode = detailSubProjectCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getChnName() {
        return ChnName;
    }

    public void setChnName(String chnName) {
        ChnName = chnName;
    }

    public String getSubProjectName() {
        return SubProjectName;
    }

    public void setSubProjectName(String subProjectName) {
        SubProjectName = subProjectName;
    }

    public String getSubProjectCode() {
        return SubProjectCode;
    }

    public void setSubProjectCode(String subProjectCode) {
        SubProjectCode = subProjectCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Status is a primitive int, so this returns 0 when setStatus was never called and cannot
     * signal an absent value.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Prints every field, with text values in single quotes, Status bare and unset text as the
     * word null. ProjectCode comes last even though it is declared first, so output looks like
     * MyScheduleBean{UserName='u1', ..., Status=0, DetailSubProjectCode='null', ProjectCode='p1'}.
     */
    @Override
    public String toString() {
        return "MyScheduleBean{" +
                "UserName='" + UserName + '\'' +
                ", ChnName='" + ChnName + '\'' +
                ", SubProjectName='" + SubProjectName + '\'' +
                ", SubProjectCode='" + SubProjectCode + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Title='" + Title + '\'' +
                ", Status=" + Status +
                ", DetailSubProjectCode='" + DetailSubProjectCode + '\'' +
                ", ProjectCode='" + ProjectCode + '\'' +
                '}';
    }
}
