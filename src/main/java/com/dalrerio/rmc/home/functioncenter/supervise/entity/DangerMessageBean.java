package com.dalrerio.rmc.home.functioncenter.supervise.entity;

/**
 * One hidden-danger to-do message; TemplateCode names the kind of to-do.
 */
public class DangerMessageBean {
    private String TemplateName;
    private String CreateDate;
    private String TemplateCode;

    public String getTemplateName() { return TemplateName; }
    public String getCreateDate() { return CreateDate; }
    public String getTemplateCode() { return TemplateCode; }
}
