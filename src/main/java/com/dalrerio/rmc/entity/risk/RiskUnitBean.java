/*
 * Holds one risk unit's data as a mutable bean. Private fields are read and written only through
 * matching get/set pairs, with no logic, checks or defaults beyond Java's own. Scalar codes and
 * names sit beside lists of IDNameBean and CommonAttachBean entries. Three nested types carry
 * grouped detail: DangerCheckBean for danger counts and check users, EquipmentBean for equipment
 * with its own template list, and RiskIdentifyBean for related points with their attachments and
 * counts. Calls may come in any order: each setter overwrites its field, and each getter returns
 * whatever was last stored, or the default if nothing was.
 */
package com.dalrerio.rmc.entity.risk;

import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.entity.common.CommonAttachBean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int field at 0 and
 * every reference field null until a setter runs.
 */
public class RiskUnitBean {
    /**
     * ID, State and Status are plain ints, so an unset value reads back as 0 and cannot be told
     * apart from a stored 0.
     */
    private int ID;
    private int State;
    private String RUCode;
    private String RiskUnitName;
    /**
     * TCodesList is one String, not a List; any splitting into parts is left to callers.
     */
    private String TCodesList;
    private String OrgCode;
    private String CompanyCode;
    private String OrgName;
    private String TeamCode;
    private String TeamName;
    private String OrgPostCode;
    private String OrgPostName;
    /**
     * RPCode and RiskPointName hold a single point, while ListRelationRP holds many
     * RiskIdentifyBean entries with the same two properties; nothing here keeps the single values
     * and the list in step.
     */
    private String RPCode;
    private String RiskPointName;

    /**
     * The single EquipmentCode and EquipmentName are stored apart from ListEquipment, and setting
     * one side never changes the other.
     */
    private String EquipmentCode;
    private String EquipmentName;

    /**
     * Status is separate from State above; each setter touches only its own field.
     */
    private int Status;
    /**
     * The edit fields are typed String, while their create counterparts further down are typed
     * Object and may hold any runtime type.
     */
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    private DangerCheckBean DangerCheck;
    /**
     * For every list field, the setter stores the list reference it receives and the getter hands
     * back that same reference, so changes made through it by any holder show up in this bean.
     */
    private List<IDNameBean> ListOperator;
    private List<IDNameBean> ListSuperintendent;
    private List<IDNameBean> ListLeader;
    private List<IDNameBean> ListChem;
    private List<IDNameBean> ListEquipmentTemplate;
    /**
     * ChemName is a single String kept beside ListChem, with no link between the two.
     */
    private String ChemName;
    private List<IDNameBean> ListTemplate;
    private List<CommonAttachBean> ListAccident;
    private List<EquipmentBean> ListEquipment;
    private List<RiskIdentifyBean> ListRelationRP;
    private List<CommonAttachBean> ListNotifyCard;
    private List<CommonAttachBean> ListOpRegulation;
    private List<CommonAttachBean> ListSDPlan;
    /**
     * Leader is typed Object and is independent of ListLeader; callers must check its runtime type
     * before casting, or a wrong cast throws ClassCastException.
     */
    private Object Leader;
    private Object CreateDate;
    private Object CreateUserName;
    private Object CreateChnName;
    private Object RelationRP;
    /**
     * Order, Remarks, ExtraValue and Attachments are typed Object and are returned unchanged.
     * Attachments is independent of the typed CommonAttachBean lists such as ListNotifyCard.
     */
    private Object Order;
    private Object Remarks;
    private Object ExtraValue;
    private Object Attachments;

    public String getTCodesList() {
        return TCodesList;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is needed; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setTCodesList(String TCodesList) {
        this.TCodesList = TCodesList;
    }

    public String getRUCode() {
        return RUCode;
    }

    /**
     * As with TCodesList, this. picks the field over the same-named parameter.
     */
    public void setRUCode(String RUCode) {
        this.RUCode = RUCode;
    }

    public String getRiskUnitName() {
        return RiskUnitName;
    }

    public void setRiskUnitName(String riskUnitName) {
        RiskUnitName = riskUnitName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getTeamCode() {
        return TeamCode;
    }

    public void setTeamCode(String teamCode) {
        TeamCode = teamCode;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getOrgPostCode() {
        return OrgPostCode;
    }

    public void setOrgPostCode(String orgPostCode) {
        OrgPostCode = orgPostCode;
    }

    public String getOrgPostName() {
        return OrgPostName;
    }

    public void setOrgPostName(String orgPostName) {
        OrgPostName = orgPostName;
    }

    public String getRPCode() {
        return RPCode;
    }

    public void setRPCode(String RPCode) {
        this.RPCode = RPCode;
    }

    public String getRiskPointName() {
        return RiskPointName;
    }

    public void setRiskPointName(String riskPointName) {
        RiskPointName = riskPointName;
    }

    /**
     * Returns whatever object was last set, or null; no conversion is done.
     */
    public Object getLeader() {
        return Leader;
    }

    public void setLeader(Object leader) {
        Leader = leader;
    }

    public String getEquipmentCode() {
        return EquipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        EquipmentCode = equipmentCode;
    }

    public String getEquipmentName() {
        return EquipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        EquipmentName = equipmentName;
    }

    public Object getOrder() {
        return Order;
    }

    public void setOrder(Object order) {
        Order = order;
    }

    public Object getRelationRP() {
        return RelationRP;
    }

    public void setRelationRP(Object relationRP) {
        RelationRP = relationRP;
    }

    public DangerCheckBean getDangerCheck() {
        return DangerCheck;
    }

    /**
     * DangerCheckBean is a static nested class, so its instances can be built and passed here
     * without any RiskUnitBean.
     */
    public void setDangerCheck(DangerCheckBean dangerCheck) {
        DangerCheck = dangerCheck;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Object getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Object createDate) {
        CreateDate = createDate;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object createUserName) {
        CreateUserName = createUserName;
    }

    public Object getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(Object createChnName) {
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

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object remarks) {
        Remarks = remarks;
    }

    public Object getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(Object extraValue) {
        ExtraValue = extraValue;
    }

    public Object getAttachments() {
        return Attachments;
    }

    public void setAttachments(Object attachments) {
        Attachments = attachments;
    }

    /**
     * State and Status are read by separate getters and are never derived from each other.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getID() {
        return ID;
    }

    /**
     * The this. prefix is needed because the parameter is also named ID.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public List<IDNameBean> getListOperator() {
        return ListOperator;
    }

    public void setListOperator(List<IDNameBean> listOperator) {
        ListOperator = listOperator;
    }

    public List<IDNameBean> getListSuperintendent() {
        return ListSuperintendent;
    }

    public void setListSuperintendent(List<IDNameBean> listSuperintendent) {
        ListSuperintendent = listSuperintendent;
    }

    public List<IDNameBean> getListLeader() {
        return ListLeader;
    }

    public void setListLeader(List<IDNameBean> listLeader) {
        ListLeader = listLeader;
    }

    public List<IDNameBean> getListEquipmentTemplate() {
        return ListEquipmentTemplate;
    }

    public void setListEquipmentTemplate(List<IDNameBean> listEquipmentTemplate) {
        ListEquipmentTemplate = listEquipmentTemplate;
    }

    public List<IDNameBean> getListChem() {
        return ListChem;
    }

    public void setListChem(List<IDNameBean> listChem) {
        ListChem = listChem;
    }

    public List<IDNameBean> getListTemplate() {
        return ListTemplate;
    }

    public void setListTemplate(List<IDNameBean> listTemplate) {
        ListTemplate = listTemplate;
    }

    public List<CommonAttachBean> getListNotifyCard() {
        return ListNotifyCard;
    }

    public void setListNotifyCard(List<CommonAttachBean> listNotifyCard) {
        ListNotifyCard = listNotifyCard;
    }

    public List<CommonAttachBean> getListOpRegulation() {
        return ListOpRegulation;
    }

    public void setListOpRegulation(List<CommonAttachBean> listOpRegulation) {
        ListOpRegulation = listOpRegulation;
    }

    public List<CommonAttachBean> getListSDPlan() {
        return ListSDPlan;
    }

    public void setListSDPlan(List<CommonAttachBean> listSDPlan) {
        ListSDPlan = listSDPlan;
    }

    public List<CommonAttachBean> getListAccident() {
        return ListAccident;
    }

    public void setListAccident(List<CommonAttachBean> listAccident) {
        ListAccident = listAccident;
    }

    public List<EquipmentBean> getListEquipment() {
        return ListEquipment;
    }

    /**
     * Elements are EquipmentBean, each carrying its own template list apart from this bean's
     * ListEquipmentTemplate.
     */
    public void setListEquipment(List<EquipmentBean> listEquipment) {
        ListEquipment = listEquipment;
    }

    public List<RiskIdentifyBean> getListRelationRP() {
        return ListRelationRP;
    }

    /**
     * RiskIdentifyBean is an inner class, so each element must be created from some enclosing
     * RiskUnitBean, as in outer.new RiskIdentifyBean(). That enclosing instance need not be the
     * bean this list is set on.
     */
    public void setListRelationRP(List<RiskIdentifyBean> listRelationRP) {
        ListRelationRP = listRelationRP;
    }

    public String getChemName() {
        return ChemName;
    }

    public void setChemName(String chemName) {
        ChemName = chemName;
    }

    /**
     * It is static, so it can be created with new RiskUnitBean.DangerCheckBean() and holds no
     * reference to an outer bean.
     */
    public static class DangerCheckBean {

        private Object HiddenDangerAreaCode;
        /**
         * The counts are not checked against each other. For example, MonthDangerCnt 5 with
         * TotalDangerCnt 2 is kept exactly as given, and negative values are accepted too.
         */
        private int MonthDangerCnt;
        private int YearDangerCnt;
        private int TotalDangerCnt;
        /**
         * NotCorrectiveCnt1 and NotCorrectiveCnt2 are separate fields; no sum of them or of
         * CorrectivedCnt is stored or computed here.
         */
        private int NotCorrectiveCnt1;
        private int NotCorrectiveCnt2;
        private int CorrectivedCnt;

        /**
         * Stays null until setListCheckUser runs; its getter returns the stored reference.
         */
        private List<IDNameBean> ListCheckUser;

        public Object getHiddenDangerAreaCode() {
            return HiddenDangerAreaCode;
        }

        public void setHiddenDangerAreaCode(Object hiddenDangerAreaCode) {
            HiddenDangerAreaCode = hiddenDangerAreaCode;
        }

        public int getMonthDangerCnt() {
            return MonthDangerCnt;
        }

        public void setMonthDangerCnt(int monthDangerCnt) {
            MonthDangerCnt = monthDangerCnt;
        }

        public int getYearDangerCnt() {
            return YearDangerCnt;
        }

        public void setYearDangerCnt(int yearDangerCnt) {
            YearDangerCnt = yearDangerCnt;
        }

        public int getTotalDangerCnt() {
            return TotalDangerCnt;
        }

        public void setTotalDangerCnt(int totalDangerCnt) {
            TotalDangerCnt = totalDangerCnt;
        }

        public int getNotCorrectiveCnt1() {
            return NotCorrectiveCnt1;
        }

        public void setNotCorrectiveCnt1(int notCorrectiveCnt1) {
            NotCorrectiveCnt1 = notCorrectiveCnt1;
        }

        public int getNotCorrectiveCnt2() {
            return NotCorrectiveCnt2;
        }

        public void setNotCorrectiveCnt2(int notCorrectiveCnt2) {
            NotCorrectiveCnt2 = notCorrectiveCnt2;
        }

        public int getCorrectivedCnt() {
            return CorrectivedCnt;
        }

        public void setCorrectivedCnt(int correctivedCnt) {
            CorrectivedCnt = correctivedCnt;
        }

        public List<IDNameBean> getListCheckUser() {
            return ListCheckUser;
        }

        public void setListCheckUser(List<IDNameBean> listCheckUser) {
            ListCheckUser = listCheckUser;
        }
    }

    /**
     * Adds a template list to whatever IDNameBean already provides. Being static, it can be
     * instantiated without an outer RiskUnitBean.
     */
    public static class EquipmentBean extends IDNameBean {
        /**
         * Belongs to one equipment entry and is distinct from RiskUnitBean's own
         * ListEquipmentTemplate; setting either leaves the other unchanged.
         */
        private List<IDNameBean> ListEquipmentTemplate;

        public List<IDNameBean> getListEquipmentTemplate() {
            return ListEquipmentTemplate;
        }

        public void setListEquipmentTemplate(List<IDNameBean> listEquipmentTemplate) {
            ListEquipmentTemplate = listEquipmentTemplate;
        }
    }

    /**
     * Unlike the two nested classes above, this one is not static. Each instance keeps a hidden
     * reference to an enclosing RiskUnitBean, and its constructor needs one, so any code creating
     * it by reflection must supply that outer instance.
     */
    public class RiskIdentifyBean {

        private String RPCode;
        private String RiskPointName;
        private List<CommonAttachBean> ListNotifyCard;
        private List<CommonAttachBean> ListOpRegulation;
        /**
         * No total is stored; a caller wanting one adds the two, so 3 finished and 2 unfinished
         * give 5.
         */
        private int FinishCnt;
        private int UnFinishCnt;

        public String getRPCode() {
            return RPCode;
        }

        /**
         * The this. prefix separates the field from the same-named parameter, as in the outer
         * class's setRPCode.
         */
        public void setRPCode(String RPCode) {
            this.RPCode = RPCode;
        }

        public String getRiskPointName() {
            return RiskPointName;
        }

        public void setRiskPointName(String riskPointName) {
            RiskPointName = riskPointName;
        }

        public List<CommonAttachBean> getListNotifyCard() {
            return ListNotifyCard;
        }

        public void setListNotifyCard(List<CommonAttachBean> listNotifyCard) {
            ListNotifyCard = listNotifyCard;
        }

        public List<CommonAttachBean> getListOpRegulation() {
            return ListOpRegulation;
        }

        public void setListOpRegulation(List<CommonAttachBean> listOpRegulation) {
            ListOpRegulation = listOpRegulation;
        }

        public int getFinishCnt() {
            return FinishCnt;
        }

        public void setFinishCnt(int finishCnt) {
            FinishCnt = finishCnt;
        }

        public int getUnFinishCnt() {
            return UnFinishCnt;
        }

        public void setUnFinishCnt(int unFinishCnt) {
            UnFinishCnt = unFinishCnt;
        }
    }

}
