/*
 * Holds one check-task detail record as plain mutable state: identifying codes, the check result,
 * a hidden-danger description with its type and area, the corrective and verification records, and
 * display names for people, departments and companies. Nearly every member is a field with a
 * getter and setter that store or return the value unchanged, so callers fill the bean through
 * setters and read it back in any order. The one derived value is getLGDFullName, which builds a
 * label from LGDType and LGDName, and toString renders most fields for logging. The class is
 * Serializable, so every field, including LogList and its entries, goes into a serialized
 * instance.
 */
package com.dalrerio.rmc.entity;

import com.dalrerio.library.commons.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the default no-argument one gives a bean with every
 * reference field null and every primitive at 0 or false, and setters fill it from there.
 */
public class DangerCheckTaskDetailBean implements Serializable {

    /**
     * Reads DangerCustomArea, which is declared near the end of the class; as a primitive boolean
     * it is false until setDangerCustomArea is called.
     */
    public boolean isDangerCustomArea() {
        return DangerCustomArea;
    }

    public void setDangerCustomArea(boolean dangerCustomArea) {
        DangerCustomArea = dangerCustomArea;
    }

    /**
     * ID and the other int fields start at 0, and the boolean fields start at false, so a fresh
     * bean cannot tell an unset value from a real 0 or false.
     */
    private int ID;
    private String CTCode;
    private String CTDetailCode;
    private int OriginType;
    private String CheckResult;
    private String CreateUserName;
    private String CreateChnName;
    /**
     * CreateDate, like CorrectiveDate, is kept as text; nothing here parses or checks its format,
     * and the getter returns exactly what was stored.
     */
    private String CreateDate;
    private String Remarks;
    private String CorrectiveAdvise;
    private String HiddenDangerDesc;
    private String HiddenDangerType;
    private String HiddenDangerArea;
    private String HiddenDangerAreaType;
    private String HiddenDangerAreaCode;
    /**
     * Attachs, CorrectiveAttachs and VerifyAttachs are each a single String; this class does not
     * split, count or validate their contents.
     */
    private String Attachs;
    /**
     * Status is an int and is kept apart from the String DangerStatus field further down; setting
     * one never changes the other.
     */
    private int Status;
    private String CorrectiveMethod;
    private String CorrectiveDate;
    private String CorrectiveMeasure;
    private String CorrectiveDesc;
    private String CorrectiveAttachs;
    private String LGCode;
    private String GistSource;
    private String LGDCode;
    private String LGDName;
    /**
     * LGDType and LGDName are the two inputs of getLGDFullName; a blank value in either one makes
     * that label empty.
     */
    private String LGDType;
    private String CorrectiveUserName;
    private String CorrectiveChnName;
    private String CorrectiveDeptCode;
    private String CorrectiveDeptName;
    private String TCode;
    private String TName;
    private String TRand;
    private String DetailItemFullNo;
    private String DetailTitle;
    private String DetailItemName;
    private String LegalLiability;

    private String OriginalText;

    private String CheckTaskName;
    private String CompanyName;
    /**
     * IsCorrect is exposed through isCorrect and setCorrect, so under JavaBeans naming its
     * property is called correct, not isCorrect; CanOp, IsAssignedArea and DangerCustomArea follow
     * the same is/set pattern.
     */
    private boolean IsCorrect;
    private boolean CanOp;
    private String VerifyAttachs;
    private int VerifyTimes;

    public String getCreateOrgCode() {
        return CreateOrgCode;
    }

    public void setCreateOrgCode(String createOrgCode) {
        CreateOrgCode = createOrgCode;
    }

    public String getCreateOrgName() {
        return CreateOrgName;
    }

    public void setCreateOrgName(String createOrgName) {
        CreateOrgName = createOrgName;
    }

    private String CreateOrgCode;
    private String CreateOrgName;
    private String VerifyNotPassReason;

    public String getVerifyNotPassReason() {
        return VerifyNotPassReason;
    }

    public void setVerifyNotPassReason(String verifyNotPassReason) {
        VerifyNotPassReason = verifyNotPassReason;
    }


    public String getDangerStatus() {
        return DangerStatus;
    }

    public void setDangerStatus(String dangerStatus) {
        DangerStatus = dangerStatus;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public String getParentCompanyName() {
        return ParentCompanyName;
    }

    public void setParentCompanyName(String parentCompanyName) {
        ParentCompanyName = parentCompanyName;
    }

    private String DangerStatus;
    private String EnterpriseName;
    private String EnterpriseCode;

    public int getVerifyTimes() {
        return VerifyTimes;
    }

    public void setVerifyTimes(int verifyTimes) {
        VerifyTimes = verifyTimes;
    }

    public String getVerifyAttachs() {
        return VerifyAttachs;
    }

    public void setVerifyAttachs(String verifyAttachs) {
        VerifyAttachs = verifyAttachs;
    }

    public String getDetailItemName() {
        return DetailItemName;
    }

    public void setDetailItemName(String detailItemName) {
        DetailItemName = detailItemName;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    /**
     * Order and SEQ are two independent int values, both 0 by default; this class neither sorts by
     * them nor keeps them in step with each other.
     */
    private int Order;
    private int SEQ;

    public String getTRand() {
        return TRand;
    }

    public void setTRand(String TRand) {
        this.TRand = TRand;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    /**
     * A plain flag with no link to any other field; it is printed in toString as choosed=true or
     * choosed=false.
     */
    private boolean choosed;

    public String getCTCode() {
        return CTCode;
    }

    public void setCTCode(String CTCode) {
        this.CTCode = CTCode;
    }

    public String getCTDetailCode() {
        return CTDetailCode;
    }

    public void setCTDetailCode(String CTDetailCode) {
        this.CTDetailCode = CTDetailCode;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String CreateChnName) {
        this.CreateChnName = CreateChnName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getCorrectiveAdvise() {
        return CorrectiveAdvise;
    }

    public void setCorrectiveAdvise(String CorrectiveAdvise) {
        this.CorrectiveAdvise = CorrectiveAdvise;
    }

    public String getHiddenDangerDesc() {
        return HiddenDangerDesc;
    }

    public void setHiddenDangerDesc(String HiddenDangerDesc) {
        this.HiddenDangerDesc = HiddenDangerDesc;
    }


    public String getHiddenDangerArea() {
        return HiddenDangerArea;
    }

    public void setHiddenDangerArea(String HiddenDangerArea) {
        this.HiddenDangerArea = HiddenDangerArea;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String Attachs) {
        this.Attachs = Attachs;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCorrectiveMethod() {
        return CorrectiveMethod;
    }

    public void setCorrectiveMethod(String CorrectiveMethod) {
        this.CorrectiveMethod = CorrectiveMethod;
    }

    public String getCorrectiveDate() {
        return CorrectiveDate;
    }

    public void setCorrectiveDate(String CorrectiveDate) {
        this.CorrectiveDate = CorrectiveDate;
    }

    public String getCorrectiveMeasure() {
        return CorrectiveMeasure;
    }

    public void setCorrectiveMeasure(String CorrectiveMeasure) {
        this.CorrectiveMeasure = CorrectiveMeasure;
    }

    public int getOriginType() {
        return OriginType;
    }

    public void setOriginType(int OriginType) {
        this.OriginType = OriginType;
    }

    public String getLGCode() {
        return LGCode;
    }

    public void setLGCode(String LGCode) {
        this.LGCode = LGCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's log list; the result is null until setLogList is called.
     */
    public List<DangerCheckTaskDetailLogBean> getLogList() {
        return LogList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setLogList(List<DangerCheckTaskDetailLogBean> logList) {
        LogList = logList;
    }

    private List<DangerCheckTaskDetailLogBean> LogList;

    public String getCorrectiveUserName() {
        return CorrectiveUserName;
    }

    public void setCorrectiveUserName(String correctiveUserName) {
        CorrectiveUserName = correctiveUserName;
    }

    public String getCorrectiveChnName() {
        return CorrectiveChnName;
    }

    public void setCorrectiveChnName(String correctiveChnName) {
        CorrectiveChnName = correctiveChnName;
    }

    public String getCorrectiveDeptCode() {
        return CorrectiveDeptCode;
    }

    public void setCorrectiveDeptCode(String correctiveDeptCode) {
        CorrectiveDeptCode = correctiveDeptCode;
    }

    public String getCorrectiveDeptName() {
        return CorrectiveDeptName;
    }

    public void setCorrectiveDeptName(String correctiveDeptName) {
        CorrectiveDeptName = correctiveDeptName;
    }

    public String getDetailItemFullNo() {
        return DetailItemFullNo;
    }

    public void setDetailItemFullNo(String detailItemFullNo) {
        DetailItemFullNo = detailItemFullNo;
    }

    public String getCorrectiveDesc() {
        return CorrectiveDesc;
    }

    public void setCorrectiveDesc(String correctiveDesc) {
        CorrectiveDesc = correctiveDesc;
    }

    public String getTCode() {
        return TCode;
    }

    public void setTCode(String TCode) {
        this.TCode = TCode;
    }

    public String getCorrectiveAttachs() {
        return CorrectiveAttachs;
    }

    public void setCorrectiveAttachs(String correctiveAttachs) {
        CorrectiveAttachs = correctiveAttachs;
    }

    public String getCheckTaskName() {
        return CheckTaskName;
    }

    public void setCheckTaskName(String checkTaskName) {
        CheckTaskName = checkTaskName;
    }

    public boolean isCorrect() {
        return IsCorrect;
    }

    public void setCorrect(boolean correct) {
        IsCorrect = correct;
    }

    public boolean isCanOp() {
        return CanOp;
    }

    public void setCanOp(boolean canOp) {
        CanOp = canOp;
    }

    public String getGistSource() {
        return GistSource;
    }

    public void setGistSource(String gistSource) {
        GistSource = gistSource;
    }

    public String getLGDCode() {
        return LGDCode;
    }

    public void setLGDCode(String LGDCode) {
        this.LGDCode = LGDCode;
    }

    public String getLGDName() {
        return LGDName;
    }

    public void setLGDName(String LGDName) {
        this.LGDName = LGDName;
    }

    public String getLGDType() {
        return LGDType;
    }

    public void setLGDType(String LGDType) {
        this.LGDType = LGDType;
    }

    public String getTName() {
        return TName;
    }

    public void setTName(String TName) {
        this.TName = TName;
    }

    public String getHiddenDangerAreaType() {
        return HiddenDangerAreaType;
    }

    public void setHiddenDangerAreaType(String hiddenDangerAreaType) {
        HiddenDangerAreaType = hiddenDangerAreaType;
    }

    public String getHiddenDangerAreaCode() {
        return HiddenDangerAreaCode;
    }

    public void setHiddenDangerAreaCode(String hiddenDangerAreaCode) {
        HiddenDangerAreaCode = hiddenDangerAreaCode;
    }

    public String getHiddenDangerType() {
        return HiddenDangerType;
    }

    public void setHiddenDangerType(String hiddenDangerType) {
        HiddenDangerType = hiddenDangerType;
    }

    /**
     * Builds a display label each time it is called and stores nothing, so it always reflects the
     * current LGDType and LGDName. The result is never null: it is either the empty string or a
     * prefix joined to the name.
     */
    public String getLGDFullName() {
        if (StringUtils.isNullOrWhiteSpace(getLGDType())
                ||
                StringUtils.isNullOrWhiteSpace(getLGDName())) {
            // If StringUtils.isNullOrWhiteSpace rejects either the type or the name, the label is
            // empty rather than a prefix with a missing part.
            return "";
        } else {
            // Only a type that StringUtils.isEqual matches to "1" gets 基础管理-, and every other
            // non-blank type falls to 现场管理-. For example, LGDType "1" with LGDName "Stairs" gives
            // "基础管理-Stairs", while LGDType "2" or "0" with the same name gives "现场管理-Stairs".
            if (StringUtils.isEqual(getLGDType(), "1"))
                return "基础管理-" + getLGDName();
            else
                return "现场管理-" + getLGDName();
        }
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }


    public String getLegalLiability() {
        return LegalLiability;
    }

    public void setLegalLiability(String legalLiability) {
        LegalLiability = legalLiability;
    }

    public String getOriginalText() {
        return OriginalText;
    }

    public void setOriginalText(String originalText) {
        OriginalText = originalText;
    }

    public String getDetailTitle() {
        return DetailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        DetailTitle = detailTitle;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    private String ItemValue;


    /**
     * Joins field values into one line that starts with DangerCheckTaskDetailBean{. String fields
     * are wrapped in single quotes, so an unset one prints as 'null', while numbers and booleans
     * print bare. LogList prints through the list's own toString, which calls each entry's
     * toString, or as null when unset. Analysis, Expenses, DangerSimpleType and DangerCustomArea
     * are not in the output, and getLGDFullName is not called. For example, a bean with only ID 7
     * and CTCode "A1" set begins DangerCheckTaskDetailBean{ID=7, CTCode='A1', CTDetailCode='null'.
     */
    @Override
    public String toString() {
        return "DangerCheckTaskDetailBean{" +
                "ID=" + ID +
                ", CTCode='" + CTCode + '\'' +
                ", CTDetailCode='" + CTDetailCode + '\'' +
                ", OriginType=" + OriginType +
                ", CheckResult='" + CheckResult + '\'' +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", CreateChnName='" + CreateChnName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", CorrectiveAdvise='" + CorrectiveAdvise + '\'' +
                ", HiddenDangerDesc='" + HiddenDangerDesc + '\'' +
                ", HiddenDangerType='" + HiddenDangerType + '\'' +
                ", HiddenDangerArea='" + HiddenDangerArea + '\'' +
                ", HiddenDangerAreaType='" + HiddenDangerAreaType + '\'' +
                ", HiddenDangerAreaCode='" + HiddenDangerAreaCode + '\'' +
                ", Attachs='" + Attachs + '\'' +
                ", Status=" + Status +
                ", CorrectiveMethod='" + CorrectiveMethod + '\'' +
                ", CorrectiveDate='" + CorrectiveDate + '\'' +
                ", CorrectiveMeasure='" + CorrectiveMeasure + '\'' +
                ", CorrectiveDesc='" + CorrectiveDesc + '\'' +
                ", CorrectiveAttachs='" + CorrectiveAttachs + '\'' +
                ", LGCode='" + LGCode + '\'' +
                ", GistSource='" + GistSource + '\'' +
                ", LGDCode='" + LGDCode + '\'' +
                ", LGDName='" + LGDName + '\'' +
                ", LGDType='" + LGDType + '\'' +
                ", CorrectiveUserName='" + CorrectiveUserName + '\'' +
                ", CorrectiveChnName='" + CorrectiveChnName + '\'' +
                ", CorrectiveDeptCode='" + CorrectiveDeptCode + '\'' +
                ", CorrectiveDeptName='" + CorrectiveDeptName + '\'' +
                ", TCode='" + TCode + '\'' +
                ", TName='" + TName + '\'' +
                ", TRand='" + TRand + '\'' +
                ", DetailItemFullNo='" + DetailItemFullNo + '\'' +
                ", DetailTitle='" + DetailTitle + '\'' +
                ", DetailItemName='" + DetailItemName + '\'' +
                ", LegalLiability='" + LegalLiability + '\'' +
                ", OriginalText='" + OriginalText + '\'' +
                ", CheckTaskName='" + CheckTaskName + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", IsCorrect=" + IsCorrect +
                ", CanOp=" + CanOp +
                ", VerifyAttachs='" + VerifyAttachs + '\'' +
                ", VerifyTimes=" + VerifyTimes +
                ", CreateOrgCode='" + CreateOrgCode + '\'' +
                ", CreateOrgName='" + CreateOrgName + '\'' +
                ", VerifyNotPassReason='" + VerifyNotPassReason + '\'' +
                ", DangerStatus='" + DangerStatus + '\'' +
                ", EnterpriseName='" + EnterpriseName + '\'' +
                ", EnterpriseCode='" + EnterpriseCode + '\'' +
                ", ParentCompanyName='" + ParentCompanyName + '\'' +
                ", IsAssignedArea=" + IsAssignedArea +
                ", ItemValue='" + ItemValue + '\'' +
                ", choosed=" + choosed +
                ", Order=" + Order +
                ", SEQ=" + SEQ +
                ", LogList=" + LogList +
                '}';
    }

    private String ParentCompanyName;

    public boolean isAssignedArea() {
        return IsAssignedArea;
    }

    public void setAssignedArea(boolean assignedArea) {
        IsAssignedArea = assignedArea;
    }

    private boolean IsAssignedArea;

    public String getEnterpriseCode() {
        return EnterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        EnterpriseCode = enterpriseCode;
    }

    private boolean DangerCustomArea;
    /**
     * Analysis, Expenses and DangerSimpleType are free text with no checks; Expenses in particular
     * is a String, so nothing here parses it as a number.
     */
    private String Analysis;
    private String Expenses;
    private String DangerSimpleType;

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String analysis) {
        Analysis = analysis;
    }

    public String getExpenses() {
        return Expenses;
    }

    public void setExpenses(String expenses) {
        Expenses = expenses;
    }

    public String getDangerSimpleType() {
        return DangerSimpleType;
    }

    public void setDangerSimpleType(String dangerSimpleType) {
        DangerSimpleType = dangerSimpleType;
    }
}
