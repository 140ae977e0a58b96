/*
 * Holds one post responsibility template as plain data read through getters, keyed by the text
 * Code rather than by a numeric ID.
 */
package com.dalrerio.rmc.hostinghome.entity;

/**
 * A post responsibility template of a hosted company; Status 10 means it can still be edited.
 */
public class ResponsibilityDepositPostDutyBean2 {
    private String TemplateName;
    private String EditChnName;
    private String CreateDate;
    private String Code;
    private String Type;
    private String DepositCompanyCode;
    private String PostName;
    private String PdfAttach;
    /**
     * An int, so an unfilled Status reads 0, which is not the editable value.
     */
    private int Status;

    public String getTemplateName() { return TemplateName; }
    public String getEditChnName() { return EditChnName; }
    public String getCreateDate() { return CreateDate; }
    public String getCode() { return Code; }
    public String getType() { return Type; }
    public String getDepositCompanyCode() { return DepositCompanyCode; }
    public String getPostName() { return PostName; }
    public String getPdfAttach() { return PdfAttach; }
    public int getStatus() { return Status; }
}
