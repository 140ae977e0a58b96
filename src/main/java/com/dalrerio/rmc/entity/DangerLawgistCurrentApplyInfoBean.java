package com.dalrerio.rmc.entity;

/**
 * The current company's default filter for check sheets: its profession and its area.
 */
public class DangerLawgistCurrentApplyInfoBean {
    private String ApplyProfession;
    private String ApplyArea;

    public String getApplyProfession() { return ApplyProfession; }
    public String getApplyArea() { return ApplyArea; }
}
