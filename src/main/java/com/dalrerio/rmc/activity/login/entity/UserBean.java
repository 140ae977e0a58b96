package com.dalrerio.rmc.activity.login.entity;

/**
 * The signed-in user (login name, name and company) as the server returns it after login, after binding a company or after
 * entering a lower unit; UserHelper keeps it and answers every user question from it.
 * CompanySysType is the login channel; IsTempUser marks a temporary user, who is sent to the
 * scan-info screen instead of the main screen. The Is* fields are role flags; Entrusted,
 * ExistJG, DangerRa and HasEquModel are switches of the user's company, and FWServiceType is
 * its service type (e.g. "B").
 */
public class UserBean {
    private String UserName;
    private String ChnName;
    private String CompanyName;
    private String CompanySysType;
    private boolean IsTempUser;
    private boolean IsManager;
    private boolean IsCompanyManager;
    private boolean IsConsultationManager;
    private boolean IsFinancialManager;
    private boolean IsUnitManager;
    private boolean IsPrincipalResponsiblePerson;
    private boolean IsMarketingManager;
    private boolean IsSalesManager;
    private boolean IsEntrusted;
    private boolean ExistJG;
    private boolean DangerRa;
    private boolean HasEquModel;
    private String FWServiceType;

    public String getUserName() { return UserName; }
    public String getChnName() { return ChnName; }
    public String getCompanyName() { return CompanyName; }
    public String getCompanySysType() { return CompanySysType; }
    public boolean isTempUser() { return IsTempUser; }
    public boolean isManager() { return IsManager; }
    public boolean isCompanyManager() { return IsCompanyManager; }
    public boolean isConsultationManager() { return IsConsultationManager; }
    public boolean isFinancialManager() { return IsFinancialManager; }
    public boolean isUnitManager() { return IsUnitManager; }
    public boolean isPrincipalResponsiblePerson() { return IsPrincipalResponsiblePerson; }
    public boolean isMarketingManager() { return IsMarketingManager; }
    public boolean isSalesManager() { return IsSalesManager; }
    public boolean isEntrusted() { return IsEntrusted; }
    public boolean isExistJG() { return ExistJG; }
    public boolean isDangerRa() { return DangerRa; }
    public boolean isHasEquModel() { return HasEquModel; }
    public String getFWServiceType() { return FWServiceType; }
}
