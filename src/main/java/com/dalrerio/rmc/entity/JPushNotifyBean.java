package com.dalrerio.rmc.entity;

/**
 * A push notice. TemplateCode says what it is about (see UpdateNoticeEvent's constants).
 */
public class JPushNotifyBean {
    private String TemplateCode;

    public String getTemplateCode() { return TemplateCode; }
}
