package com.dalrerio.rmc.entity.customer;

/**
 * A chosen service type of a project: its full name and code.
 */
public class ProjectServiceTypeBean {
    private String ServiceFullName;
    private String ServiceCode;

    public String getServiceFullName() { return ServiceFullName; }
    public String getServiceCode() { return ServiceCode; }
}
