package com.dalrerio.rmc.entity;

/**
 * One hidden-danger classification. DType is "1" for basic and "2" for on-site types;
 * DCode and DName become a record's LGDCode and LGDName.
 */
public class DangerCheckHiddenTypeBean {
    private String DCode;
    private String DName;
    private String DType;

    public String getDCode() { return DCode; }
    public String getDName() { return DName; }
    public String getDType() { return DType; }
}
