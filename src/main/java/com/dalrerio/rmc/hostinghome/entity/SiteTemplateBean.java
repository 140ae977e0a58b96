package com.dalrerio.rmc.hostinghome.entity;

/**
 * A check sheet of a fire-fighting equipment item; TName is its name.
 */
public class SiteTemplateBean {
    private String TName;

    public String getTName() { return TName; }
}
