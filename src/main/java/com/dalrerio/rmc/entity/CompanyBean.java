package com.dalrerio.rmc.entity;

/**
 * A company found by a scanned code: its code (used to bind) and its name.
 */
public class CompanyBean {
    private String CompanyCode;
    private String CompanyName;

    public String getCompanyCode() { return CompanyCode; }
    public String getCompanyName() { return CompanyName; }
}
