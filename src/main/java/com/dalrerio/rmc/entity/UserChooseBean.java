package com.dalrerio.rmc.entity;

/**
 * A picked person or department. Type "user" is a person (ChnName, UserName and the org);
 * anything else is a department, of which only OrgCode and OrgName are used.
 */
public class UserChooseBean {
    private String Type;
    private String ChnName;
    private String UserName;
    private String OrgCode;
    private String OrgName;

    public String getType() { return Type; }
    public void setType(String type) { Type = type; }
    public String getChnName() { return ChnName; }
    public String getUserName() { return UserName; }
    public String getOrgCode() { return OrgCode; }
    public String getOrgName() { return OrgName; }
}
