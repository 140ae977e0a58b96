package com.dalrerio.rmc.entity;

/**
 * A check sheet (template). Screens compare sheets by TCode. A chosen sheet built on the
 * client carries only TCode, TName and Title.
 */
public class DangerTemplateBean {
    private String TCode;
    private String TName;
    private String Title;
    private String ApplyProfessionName;
    private String Remarks;
    private int ID;

    public String getTCode() { return TCode; }
    public void setTCode(String value) { TCode = value; }
    public String getTName() { return TName; }
    public void setTName(String value) { TName = value; }
    public String getTitle() { return Title; }
    public void setTitle(String value) { Title = value; }
    public String getApplyProfessionName() { return ApplyProfessionName; }
    public String getRemarks() { return Remarks; }
    public int getID() { return ID; }
}
