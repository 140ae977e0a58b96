package com.dalrerio.rmc.hostinghome.entity;

/**
 * One past check of a fire-fighting equipment item: its day and who made it.
 */
public class SiteCheckHisBean {
    private String CheckDay;
    private String CreateChnName;

    public String getCheckDay() { return CheckDay; }
    public String getCreateChnName() { return CreateChnName; }
}
