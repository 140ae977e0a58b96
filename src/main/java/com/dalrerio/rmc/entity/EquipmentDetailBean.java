/*
 * Describes one piece of equipment: its numbers, name, type and status codes with their display
 * names, the managing and operating departments, posts and people, purchase, scrap, registration
 * and inspection days, overdue days, and create and edit audit fields. Every field is private and
 * has a getter and setter that store and return values unchanged, and no method derives one field
 * from another. The class is Serializable, so the two IDNameBean lists and their entries are
 * written along with the rest of a serialized instance.
 */
package com.dalrerio.rmc.entity;

import com.dalrerio.library.entities.IDNameBean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so a new instance has every String and list null, every int at
 * 0 and IsNeedCheck false until setters fill it.
 */
public class EquipmentDetailBean implements Serializable {
    private String EquManagerChnName;
    private String ManagerOrgName;
    private String CompanyCode;

    public String getEquipmentCode() {
        return EquipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        EquipmentCode = equipmentCode;
    }

    /**
     * EquipmentCode and EquipmentNo are separate fields; setting one leaves the other untouched.
     */
    private String EquipmentCode;
    private String EquipmentNo;//统一管理编号,就是设备编号
    private String EquipmentName;//设备名称
    /**
     * EquipmentType holds the code while EquipmentTypeName holds the display text. The setters do
     * not look one up from the other or from EquipmentTypeParams, so callers must keep them in
     * step; EquStatus and EquStatusName work the same way.
     */
    private String EquipmentType;//设备类型
    private String Location;//使用地点
    private String EquStatus;//设备状态
    private String ManagerOrgCode;//管理部门
    private String EquManagerUserName;//管理人登录名
    private String BuyDay;//购置日期
    private String StopDay;//报废日期
    private String MadeBusiness;//制造厂家(制造商)
    private String RegisterDay;//注册日期
    private String OperateOrgName;//安全操作维护部门
    private String Params;//生产能力
    private String OperateOrgPostName;//岗位
    private String OperateChnName;//操作人/负责人
    /**
     * CheckDay and NextCheckDay are strings and ExpireDays is a separate int. Nothing in this
     * class computes ExpireDays from the dates, so moving NextCheckDay leaves ExpireDays at its
     * old value until it is set as well.
     */
    private String CheckDay;//最后一次检修点检时间
    private String NextCheckDay;//下次检修点检时间
    private int ExpireDays;//超期天数
    /**
     * Status and State further down are two independent int fields, both 0 until set; neither
     * setter touches the other.
     */
    private int Status;

    public String getEquipmentTypeName() {
        return EquipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        EquipmentTypeName = equipmentTypeName;
    }

    public String getEquStatusName() {
        return EquStatusName;
    }

    public void setEquStatusName(String equStatusName) {
        EquStatusName = equStatusName;
    }

    private String EquipmentTypeName;//设备类型
    private String EquStatusName;//设备状态

    public List<IDNameBean> getEquipmentTypeParams() {
        return EquipmentTypeParams;
    }

    public void setEquipmentTypeParams(List<IDNameBean> equipmentTypeParams) {
        EquipmentTypeParams = equipmentTypeParams;
    }

    public List<IDNameBean> getEquipmentStatusParams() {
        return EquipmentStatusParams;
    }

    public void setEquipmentStatusParams(List<IDNameBean> equipmentStatusParams) {
        EquipmentStatusParams = equipmentStatusParams;
    }

    /**
     * Both getters return the stored lists themselves, so callers that change them change this
     * bean's own lists; each is null until its setter is called.
     */
    private List<IDNameBean> EquipmentTypeParams;//设备类型
    private List<IDNameBean> EquipmentStatusParams;//设备状态

    public String getOperateUserName() {
        return OperateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        OperateUserName = operateUserName;
    }

    public String getOperateOrgPostCode() {
        return OperateOrgPostCode;
    }

    public void setOperateOrgPostCode(String operateOrgPostCode) {
        OperateOrgPostCode = operateOrgPostCode;
    }

    public String getOperateOrgCode() {
        return OperateOrgCode;
    }

    public void setOperateOrgCode(String operateOrgCode) {
        OperateOrgCode = operateOrgCode;
    }

    private String OperateUserName;//操作人登录名
    private String OperateOrgPostCode;//岗位code
    private String OperateOrgCode;//操作维护部门code

    public String getSpecificationType() {
        return SpecificationType;
    }

    public void setSpecificationType(String specificationType) {
        SpecificationType = specificationType;
    }

    private String SpecificationType;//规格型号
    /**
     * IsNeedCheck is reached through isNeedCheck and setNeedCheck, so under JavaBeans naming its
     * property is needCheck.
     */
    private boolean IsNeedCheck;

    public boolean isNeedCheck() {
        return IsNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        IsNeedCheck = needCheck;
    }

    public String getEquManagerChnName() {
        return EquManagerChnName;
    }

    public void setEquManagerChnName(String equManagerChnName) {
        EquManagerChnName = equManagerChnName;
    }

    public String getManagerOrgName() {
        return ManagerOrgName;
    }

    public void setManagerOrgName(String managerOrgName) {
        ManagerOrgName = managerOrgName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getEquipmentNo() {
        return EquipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        EquipmentNo = equipmentNo;
    }

    public String getEquipmentName() {
        return EquipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        EquipmentName = equipmentName;
    }

    public String getEquipmentType() {
        return EquipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        EquipmentType = equipmentType;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getEquStatus() {
        return EquStatus;
    }

    public void setEquStatus(String equStatus) {
        EquStatus = equStatus;
    }

    public String getManagerOrgCode() {
        return ManagerOrgCode;
    }

    public void setManagerOrgCode(String managerOrgCode) {
        ManagerOrgCode = managerOrgCode;
    }

    public String getEquManagerUserName() {
        return EquManagerUserName;
    }

    public void setEquManagerUserName(String equManagerUserName) {
        EquManagerUserName = equManagerUserName;
    }

    public String getBuyDay() {
        return BuyDay;
    }

    public void setBuyDay(String buyDay) {
        BuyDay = buyDay;
    }

    public String getStopDay() {
        return StopDay;
    }

    public void setStopDay(String stopDay) {
        StopDay = stopDay;
    }

    public String getMadeBusiness() {
        return MadeBusiness;
    }

    public void setMadeBusiness(String madeBusiness) {
        MadeBusiness = madeBusiness;
    }

    public String getRegisterDay() {
        return RegisterDay;
    }

    public void setRegisterDay(String registerDay) {
        RegisterDay = registerDay;
    }

    public String getOperateOrgName() {
        return OperateOrgName;
    }

    public void setOperateOrgName(String operateOrgName) {
        OperateOrgName = operateOrgName;
    }

    public String getParams() {
        return Params;
    }

    public void setParams(String params) {
        Params = params;
    }

    public String getOperateOrgPostName() {
        return OperateOrgPostName;
    }

    public void setOperateOrgPostName(String operateOrgPostName) {
        OperateOrgPostName = operateOrgPostName;
    }

    public String getOperateChnName() {
        return OperateChnName;
    }

    public void setOperateChnName(String operateChnName) {
        OperateChnName = operateChnName;
    }

    public String getCheckDay() {
        return CheckDay;
    }

    public void setCheckDay(String checkDay) {
        CheckDay = checkDay;
    }

    public String getNextCheckDay() {
        return NextCheckDay;
    }

    public void setNextCheckDay(String nextCheckDay) {
        NextCheckDay = nextCheckDay;
    }

    public int getExpireDays() {
        return ExpireDays;
    }

    public void setExpireDays(int expireDays) {
        ExpireDays = expireDays;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String createChnName) {
        CreateChnName = createChnName;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String editUserName) {
        EditUserName = editUserName;
    }

    public String getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(String editChnName) {
        EditChnName = editChnName;
    }

    /**
     * The create and edit fields are plain text that is not filled automatically; the caller sets
     * each audit value, including the dates.
     */
    private String CreateDate;//创建日期
    private String CreateUserName;//创建人登录名
    private String CreateChnName;//创建人姓名
    private String EditDate;//编辑日期
    private String EditUserName;//编辑人帐号
    private String EditChnName;//编辑人姓名

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(String extraValue) {
        ExtraValue = extraValue;
    }

    private String Remarks;//备注
    private String ExtraValue;//预留值
    /**
     * Attachments is one String with no format rule here; this class does not split or validate
     * it.
     */
    private String Attachments;

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    private int State;//记录状态

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * ID is an int that defaults to 0, so an unsaved bean and one with a real ID of 0 look the
     * same.
     */
    private int ID;
}
