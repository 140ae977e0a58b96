package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity;

/**
 * One row of an enterprise information table. The table reads the cells by field name
 * (Value1..Value8, one per column); Key is the row number. The callers only set values: the
 * fields are read by name (by the table and by Gson), so they have no getters.
 */
public class EnterpriseConfigJsonValueBean {
    private String Key;
    private String Value1;
    private String Value2;
    private String Value3;
    private String Value4;
    private String Value5;
    private String Value6;
    private String Value7;
    private String Value8;

    public void setKey(String value) { Key = value; }
    public void setValue1(String value) { Value1 = value; }
    public void setValue2(String value) { Value2 = value; }
    public void setValue3(String value) { Value3 = value; }
    public void setValue4(String value) { Value4 = value; }
    public void setValue5(String value) { Value5 = value; }
    public void setValue6(String value) { Value6 = value; }
    public void setValue7(String value) { Value7 = value; }
    public void setValue8(String value) { Value8 = value; }
}
