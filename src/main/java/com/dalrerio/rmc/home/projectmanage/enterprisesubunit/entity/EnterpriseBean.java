package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity;

import java.io.Serializable;

/**
 * An enterprise (sub-unit) that can be chosen, identified by CompanyCode. Serializable because
 * the chosen list is passed to the chooser page as an argument.
 */
public class EnterpriseBean implements Serializable {
    private String CompanyName;
    private String EHSMobile;
    private String EhsManager;
    private String MainManagerMobile;
    private String MainManager;
    private String ApplyProfessionName;
    private String ManagerMobile;
    private String ManagerUserName;
    private String Address;
    private String CompanyCode;

    public String getCompanyName() { return CompanyName; }
    public String getEHSMobile() { return EHSMobile; }
    public String getEhsManager() { return EhsManager; }
    public String getMainManagerMobile() { return MainManagerMobile; }
    public String getMainManager() { return MainManager; }
    public String getApplyProfessionName() { return ApplyProfessionName; }
    public String getManagerMobile() { return ManagerMobile; }
    public String getManagerUserName() { return ManagerUserName; }
    public String getAddress() { return Address; }
    public String getCompanyCode() { return CompanyCode; }
}
