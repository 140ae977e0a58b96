/*
 * Carries the parameters and identity of a danger report: codes, a type and a report type, a name,
 * remarks, start and end dates kept as text, a report code, and a list of IDNameBean entries under
 * ReportDefines. It is a plain holder whose getters and setters pass values through unchanged, and
 * it does not implement Serializable.
 */
package com.dalrerio.rmc.entity;

import com.dalrerio.library.entities.IDNameBean;

import java.util.List;

public class DangerReportEntityBean {
    private String Codes;
    private String Type;
    private String Remarks;
    private String StartDate;
    private String EndDate;
    private String ReportType;
    private String Name;
    /**
     * getReportDefines returns this exact list and setReportDefines keeps the caller's list, so
     * edits made on either side are shared; it is null until set.
     */
    private List<IDNameBean> ReportDefines;
    private String ReportCode;

    public String getReportCode() {
        return ReportCode;
    }

    public void setReportCode(String reportCode) {
        ReportCode = reportCode;
    }

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String codes) {
        Codes = codes;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public List<IDNameBean> getReportDefines() {
        return ReportDefines;
    }

    public void setReportDefines(List<IDNameBean> reportDefines) {
        ReportDefines = reportDefines;
    }
}
