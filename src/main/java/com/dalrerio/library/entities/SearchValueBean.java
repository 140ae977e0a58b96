package com.dalrerio.library.entities;

/**
 * One search condition. A JSON array of these is the "conditions" request parameter: Name is the
 * searched field, Operator one of "=", ">=", "<=", "like", "in" (Value then holds ","-joined
 * values), DataType "String" or "int", and DisplayName the label of the picked value.
 */
public class SearchValueBean {

    private String Name;
    private String Operator;
    private String DataType;
    private String Value;
    private String DisplayName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }
}
