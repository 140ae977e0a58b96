/*
 * Holds one accident case as read by Gson from a page of server JSON, with a getter and setter for
 * each field. The upper-case field names match the JSON keys, since Gson maps by field name here.
 * The list activity reads these values to fill a row and to build the case page URL.
 */
package com.dalrerio.rmc.home.basicinformation.commoncase.entity;

public class CommonCaseBean {

    private String CreateChnName;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives in its generic form: a string, a
     * Double for a number, or a map.
     */
    private Object CaseCode;
    /**
     * Compared with "Sys" by the list to choose the platform label over the creator's name.
     */
    private String Type;
    private String CaseTitle;
    private Object SubTitle;
    private String AccidentType;
    private String AccidentTypeName;
    private String AccidentLevel;
    /**
     * Shown as the row's first title line.
     */
    private String AccidentLevelName;
    private String ApplyProfessionType;
    private String ApplyProfessionTypeName;
    /**
     * The cover image URL; a null or blank value hides the image.
     */
    private String Cover;
    /**
     * An int, so a missing or null JSON value leaves 0.
     */
    private int ViewCnt;
    /**
     * A JSON array carried as text, parsed separately into attachment beans by the list activity.
     */
    private String Attachs;
    /**
     * Kept as the server's text and shown unchanged.
     */
    private String CreateDate;
    /**
     * Appended to the case page URL when a row is opened.
     */
    private int ID;

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String createChnName) {
        CreateChnName = createChnName;
    }

    public Object getCaseCode() {
        return CaseCode;
    }

    public void setCaseCode(Object caseCode) {
        CaseCode = caseCode;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCaseTitle() {
        return CaseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        CaseTitle = caseTitle;
    }

    public Object getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(Object subTitle) {
        SubTitle = subTitle;
    }

    public String getAccidentType() {
        return AccidentType;
    }

    public void setAccidentType(String accidentType) {
        AccidentType = accidentType;
    }

    public String getAccidentTypeName() {
        return AccidentTypeName;
    }

    public void setAccidentTypeName(String accidentTypeName) {
        AccidentTypeName = accidentTypeName;
    }

    public String getAccidentLevel() {
        return AccidentLevel;
    }

    public void setAccidentLevel(String accidentLevel) {
        AccidentLevel = accidentLevel;
    }

    public String getAccidentLevelName() {
        return AccidentLevelName;
    }

    public void setAccidentLevelName(String accidentLevelName) {
        AccidentLevelName = accidentLevelName;
    }

    public String getApplyProfessionType() {
        return ApplyProfessionType;
    }

    public void setApplyProfessionType(String applyProfessionType) {
        ApplyProfessionType = applyProfessionType;
    }

    public String getApplyProfessionTypeName() {
        return ApplyProfessionTypeName;
    }

    public void setApplyProfessionTypeName(String applyProfessionTypeName) {
        ApplyProfessionTypeName = applyProfessionTypeName;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public int getViewCnt() {
        return ViewCnt;
    }

    public void setViewCnt(int viewCnt) {
        ViewCnt = viewCnt;
    }

    public String getAttachs() {
        return Attachs;
    }

    public void setAttachs(String attachs) {
        Attachs = attachs;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getID() {
        return ID;
    }

    /**
     * this is needed because the parameter has the same name as the field.
     */
    public void setID(int ID) {
        this.ID = ID;
    }
}
