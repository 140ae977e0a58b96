/*
 * Carries one check task as a mutable record: identifiers, names, dates, counts, flags and nested
 * lists of templates, users, check types and item types, each behind a getter and setter. Almost
 * every accessor reads or writes its field directly. The one derived value is getCheckTypeName,
 * which prefers a name embedded in CheckType over the stored CheckTypeName. toString prints the
 * fields up to ItemTypes, including the nested lists. No constructor is declared and no setter
 * checks its input, so instances start empty and hold whatever they are given.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.entity;

import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.entity.DangerCheckTaskTemplateBean;
import com.dalrerio.rmc.entity.UserTrackBean;

import java.util.List;

/**
 * 隐患检查任务
 */
public class DangerCheckTaskBean {
    /**
     * Primitive int, so an unset ID reads as 0, and callers cannot tell an absent value from a
     * real 0.
     */
    private int ID;
    private String CType;
    private String CTCode;
    /**
     * 检查任务名称
     **/
    private String CheckTaskName;
    /**
     * 检查类型
     **/
    private String CheckType;
    /**
     * CheckType名称
     **/
    private String CheckTypeName;
    /**
     * 创建人Code
     **/
    private String CreateUserName;
    /**
     * 创建人
     **/
    private String CreateChnName;
    /**
     * 状态
     **/
    private int Status;
    /**
     * 状态名称
     **/
    private String StatusName;

    /**
     * 隐患数
     **/
    private int HiddenDangerCnt;
    /**
     * Stored separately from HiddenDangerCnt; no code here relates the two counts or keeps them in
     * step.
     */
    private int ConfirmDangerCnt;
    /**
     * 检查数
     **/
    private int CheckCnt;

    private String CheckRequirement;
    /**
     * 创建日期
     **/
    private String CreateDate;
    /**
     * 是否过期
     **/
    private boolean IsExpire;
    private String ItemTypeName;
    /**
     * 任务开始日期
     **/
    private String StartDate;
    /**
     * Held as text like StartDate; nothing here parses either date or checks that EndDate falls
     * after StartDate.
     */
    private String EndDate;
    /**
     * Primitive int that defaults to 0 when unset; its values are not interpreted anywhere in this
     * class.
     */
    private int FromType;
    /**
     * The int CpID and the CPCode text beside it are set independently, and neither setter updates
     * the other.
     */
    private int CpID;
    private String CPCode;
    /**
     * 检查计划名称
     **/
    private String CheckPlanName;
    /**
     * 检查人名称
     **/
    private String CheckNames;
    /**
     * 检查人Code
     **/
    private String CheckCodes;
    /**
     * Primitive boolean, so it reads false through isAllowEnd whenever setAllowEnd has not been
     * called.
     */
    private boolean AllowEnd;
    /**
     * Kept as a single string that this class neither splits nor counts; SignCnt is set on its own
     * and is not derived from it.
     */
    private String SignAttachs;
    private String CheckFrequencyName;
    /**
     * The three area fields are independent strings; no code here resolves the code or type to a
     * name.
     */
    private String CheckArea;
    private String CheckAreaCode;
    private String CheckAreaType;
    /**
     * 企业名称
     **/
    private String EnterpriseName;
    /**
     * 企业地址
     **/
    private String EnterpriseAddress;
    /**
     * CT企业Code
     **/
    private String EnterpriseCode;
    /**
     * 企业Code
     **/
    private String CompanyCode;
    /**
     * These counts default to 0 and are stored exactly as given; no setter rejects negative
     * values.
     */
    private int ReportCnt;
    private int PhotoCnt;
    private int ReturnPhotoCnt;
    private String VerifyChnNames;

    /**
     * The nested lists start null, not empty. The getters return the stored list itself, so
     * callers must check for null, and any change made through a returned list changes this bean.
     */
    private List<DangerCheckTaskTemplateBean> Templates;
    private List<UserTrackBean> Users;
    private List<IDNameBean> CheckTypes;
    private List<IDNameBean> ItemTypes;
    /**
     * This field and the five declared after it are left out of toString output, and their
     * accessors sit below it. ItemType is also independent of ItemTypeName and ItemTypes; none is
     * filled from another.
     */
    private String ItemType;
    private int SignCnt;
    /**
     * A text type paired with an int id, set separately; SourceID reads 0 when unset.
     */
    private String  SourceType;
    private int  SourceID;
    /**
     * The two strings are set separately, and nothing here pairs, splits or compares their
     * entries.
     */
    private String TCodes;
    private String TNames;

    public int getReportCnt() {
        return ReportCnt;
    }

    public void setReportCnt(int reportCnt) {
        ReportCnt = reportCnt;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getVerifyChnNames() {
        return VerifyChnNames;
    }

    public void setVerifyChnNames(String verifyChnNames) {
        VerifyChnNames = verifyChnNames;
    }

    public String getEnterpriseCode() {
        return EnterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        EnterpriseCode = enterpriseCode;
    }

    public int getPhotoCnt() {
        return PhotoCnt;
    }

    public void setPhotoCnt(int photoCnt) {
        PhotoCnt = photoCnt;
    }

    public String getCType() {
        return CType;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public String getCheckArea() {
        return CheckArea;
    }

    public void setCheckArea(String checkArea) {
        CheckArea = checkArea;
    }

    public String getCheckAreaCode() {
        return CheckAreaCode;
    }

    public void setCheckAreaCode(String checkAreaCode) {
        CheckAreaCode = checkAreaCode;
    }

    public String getCheckAreaType() {
        return CheckAreaType;
    }

    public void setCheckAreaType(String checkAreaType) {
        CheckAreaType = checkAreaType;
    }

    public List<UserTrackBean> getUsers() {
        return Users;
    }

    public void setUsers(List<UserTrackBean> users) {
        Users = users;
    }

    public String getCheckFrequencyName() {
        return CheckFrequencyName;
    }

    public void setCheckFrequencyName(String checkFrequencyName) {
        CheckFrequencyName = checkFrequencyName;
    }

    public int getConfirmDangerCnt() {
        return ConfirmDangerCnt;
    }

    public void setConfirmDangerCnt(int confirmDangerCnt) {
        ConfirmDangerCnt = confirmDangerCnt;
    }

    public String getSignAttachs() {
        return SignAttachs;
    }

    public void setSignAttachs(String signAttachs) {
        SignAttachs = signAttachs;
    }

    public String getCTCode() {
        return CTCode;
    }

    public void setCTCode(String CTCode) {
        this.CTCode = CTCode;
    }

    public String getCheckTaskName() {
        return CheckTaskName;
    }

    public void setCheckTaskName(String checkTaskName) {
        CheckTaskName = checkTaskName;
    }

    public String getCheckType() {
        return CheckType;
    }

    public void setCheckType(String checkType) {
        CheckType = checkType;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String createChnName) {
        CreateChnName = createChnName;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Status and StatusName are set independently; nothing here derives the name from the numeric
     * code.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public int getHiddenDangerCnt() {
        return HiddenDangerCnt;
    }

    public void setHiddenDangerCnt(int hiddenDangerCnt) {
        HiddenDangerCnt = hiddenDangerCnt;
    }

    public int getCheckCnt() {
        return CheckCnt;
    }

    public void setCheckCnt(int checkCnt) {
        CheckCnt = checkCnt;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isAllowEnd() {
        return AllowEnd;
    }

    public void setAllowEnd(boolean allowEnd) {
        AllowEnd = allowEnd;
    }


    public String getCheckRequirement() {
        return CheckRequirement;
    }

    public void setCheckRequirement(String checkRequirement) {
        CheckRequirement = checkRequirement;
    }

    /**
     * When CheckType starts with Custom-, the name comes from CheckType with every Custom-
     * occurrence removed, and the stored CheckTypeName is ignored. For example, Custom-Fire gives
     * Fire, and because replace removes all matches, Custom-A-Custom-B gives A-B. A null
     * CheckType, or any value without the prefix, returns CheckTypeName as stored, which may be
     * null.
     */
    public String getCheckTypeName() {
        if (CheckType != null && CheckType.startsWith("Custom-")) {
            return CheckType.replace("Custom-", "");
        }
        return CheckTypeName;
    }

    /**
     * The value set here is masked by getCheckTypeName while CheckType carries the Custom- prefix,
     * yet toString still prints this raw field rather than the derived name.
     */
    public void setCheckTypeName(String checkTypeName) {
        CheckTypeName = checkTypeName;
    }

    public String getCPCode() {
        return CPCode;
    }

    public void setCPCode(String CPCode) {
        this.CPCode = CPCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getCpID() {
        return CpID;
    }

    public void setCpID(int cpID) {
        CpID = cpID;
    }

    public String getCheckPlanName() {
        return CheckPlanName;
    }

    public void setCheckPlanName(String checkPlanName) {
        CheckPlanName = checkPlanName;
    }

    public int getFromType() {
        return FromType;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }

    public String getCheckNames() {
        return CheckNames;
    }

    public void setCheckNames(String checkNames) {
        CheckNames = checkNames;
    }

    /**
     * Reads the IsExpire field, but the accessor pair drops the Is prefix, so bean introspection
     * sees a property named expire rather than the field name.
     */
    public boolean isExpire() {
        return IsExpire;
    }

    public void setExpire(boolean expire) {
        IsExpire = expire;
    }

    public List<DangerCheckTaskTemplateBean> getTemplates() {
        return Templates;
    }

    public void setTemplates(List<DangerCheckTaskTemplateBean> templates) {
        Templates = templates;
    }

    public List<IDNameBean> getCheckTypes() {
        return CheckTypes;
    }

    public void setCheckTypes(List<IDNameBean> checkTypes) {
        CheckTypes = checkTypes;
    }

    public String getEnterpriseAddress() {
        return EnterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        EnterpriseAddress = enterpriseAddress;
    }

    public String getCheckCodes() {
        return CheckCodes;
    }

    public void setCheckCodes(String checkCodes) {
        CheckCodes = checkCodes;
    }

    public List<IDNameBean> getItemTypes() {
        return ItemTypes;
    }

    public void setItemTypes(List<IDNameBean> itemTypes) {
        ItemTypes = itemTypes;
    }

    public String getItemTypeName() {
        return ItemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        ItemTypeName = itemTypeName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public int getReturnPhotoCnt() {
        return ReturnPhotoCnt;
    }

    public void setReturnPhotoCnt(int returnPhotoCnt) {
        ReturnPhotoCnt = returnPhotoCnt;
    }

    /**
     * Builds one line in declaration order through ItemTypes, with text quoted and unset values
     * printed as null. Nested lists print through their own toString, so their element text
     * depends on those classes.
     */
    @Override
    public String toString() {
        return "DangerCheckTaskBean{" +
                "ID=" + ID +
                ", CType='" + CType + '\'' +
                ", CTCode='" + CTCode + '\'' +
                ", CheckTaskName='" + CheckTaskName + '\'' +
                ", CheckType='" + CheckType + '\'' +
                ", CheckTypeName='" + CheckTypeName + '\'' +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", CreateChnName='" + CreateChnName + '\'' +
                ", Status=" + Status +
                ", StatusName='" + StatusName + '\'' +
                ", HiddenDangerCnt=" + HiddenDangerCnt +
                ", ConfirmDangerCnt=" + ConfirmDangerCnt +
                ", CheckCnt=" + CheckCnt +
                ", CheckRequirement='" + CheckRequirement + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", IsExpire=" + IsExpire +
                ", ItemTypeName='" + ItemTypeName + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", FromType=" + FromType +
                ", CpID=" + CpID +
                ", CPCode='" + CPCode + '\'' +
                ", CheckPlanName='" + CheckPlanName + '\'' +
                ", CheckNames='" + CheckNames + '\'' +
                ", CheckCodes='" + CheckCodes + '\'' +
                ", AllowEnd=" + AllowEnd +
                ", SignAttachs='" + SignAttachs + '\'' +
                ", CheckFrequencyName='" + CheckFrequencyName + '\'' +
                ", CheckArea='" + CheckArea + '\'' +
                ", CheckAreaCode='" + CheckAreaCode + '\'' +
                ", CheckAreaType='" + CheckAreaType + '\'' +
                ", EnterpriseName='" + EnterpriseName + '\'' +
                ", EnterpriseAddress='" + EnterpriseAddress + '\'' +
                ", EnterpriseCode='" + EnterpriseCode + '\'' +
                ", CompanyCode='" + CompanyCode + '\'' +
                ", ReportCnt=" + ReportCnt +
                ", PhotoCnt=" + PhotoCnt +
                ", ReturnPhotoCnt=" + ReturnPhotoCnt +
                ", VerifyChnNames='" + VerifyChnNames + '\'' +
                ", Templates=" + Templates +
                ", Users=" + Users +
                ", CheckTypes=" + CheckTypes +
                ", ItemTypes=" + ItemTypes +
                '}';
    }

    public String getItemType() {
        return ItemType;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    public int getSignCnt() {
        return SignCnt;
    }

    public void setSignCnt(int signCnt) {
        SignCnt = signCnt;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int sourceID) {
        SourceID = sourceID;
    }

    public String getTCodes() {
        return TCodes;
    }

    public void setTCodes(String TCodes) {
        this.TCodes = TCodes;
    }

    public String getTNames() {
        return TNames;
    }

    public void setTNames(String TNames) {
        this.TNames = TNames;
    }
}
