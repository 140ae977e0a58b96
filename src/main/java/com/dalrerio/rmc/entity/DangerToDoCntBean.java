package com.dalrerio.rmc.entity;

/**
 * The number of open to-dos (Cnt) of one kind, named by TemplateCode (DangerPlanTask,
 * DangerRecord, DangerAssign, DangerCorrective, DangerVerify, ...).
 */
public class DangerToDoCntBean {
    private String TemplateCode;
    private int Cnt;

    public String getTemplateCode() { return TemplateCode; }
    public int getCnt() { return Cnt; }
}
