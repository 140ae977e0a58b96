package com.dalrerio.rmc.entity;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One check area of a plan: the area (text and code), its kind (CheckAreaType as the server
 * stores it, CheckAreaTypeName for display) and the check sheets set for it (TNames/TCodes,
 * comma-joined). The static converters turn the areas picked on each tab into this form; the
 * type codes and texts are those the detail screens use for a single area.
 */
public class DangerCheckAreaBean {
    private String CheckAreaType;
    private String CheckAreaTypeName;
    private String CheckArea;
    private String CheckAreaCode;
    private String TNames;
    private String TCodes;

    public String getCheckAreaTypeName() { return CheckAreaTypeName; }
    public String getCheckArea() { return CheckArea; }
    public String getCheckAreaCode() { return CheckAreaCode; }
    public String getTNames() { return TNames; }
    public String getTCodes() { return TCodes; }
    public void setCheckAreaCode(String value) { CheckAreaCode = value; }
    public void setTNames(String value) { TNames = value; }
    public void setTCodes(String value) { TCodes = value; }

    /**
     * Equipment as areas: "name(operating org-number)", type Equipment, code EquipmentCode.
     * Each converter returns an empty list for null.
     */
    public static List<DangerCheckAreaBean> parseEquData(List<EquipmentBean> list) {
        List<DangerCheckAreaBean> result = new ArrayList<>();
        if (list != null) {
            for (EquipmentBean b : list) {
                result.add(of("Equipment", "设备设施", String.format("%s(%s-%s)", StringUtils.isEmptyValue(b.getEquipmentName()),
                        StringUtils.isEmptyValue(b.getOperateOrgName()), StringUtils.isEmptyValue(b.getEquipmentNo())), b.getEquipmentCode()));
            }
        }
        return result;
    }

    /** Risk points as areas: "name(org)", type RiskPoint, code RPCode. */
    public static List<DangerCheckAreaBean> parseRiskData(List<RiskPointBean> list) {
        List<DangerCheckAreaBean> result = new ArrayList<>();
        if (list != null) {
            for (RiskPointBean b : list) {
                result.add(of("RiskPoint", "风险点", String.format("%s(%s)", StringUtils.isEmptyValue(b.getRiskPointName()), StringUtils.isEmptyValue(b.getOrgName())), b.getRPCode()));
            }
        }
        return result;
    }

    /** Departments/teams as areas: "name(full name)", type UserOrg, code OrgCode. */
    public static List<DangerCheckAreaBean> UserOrgData(List<EquipmentUserOrgListBean> list) {
        List<DangerCheckAreaBean> result = new ArrayList<>();
        if (list != null) {
            for (EquipmentUserOrgListBean b : list) {
                result.add(of("UserOrg", "部门/班组", String.format("%s(%s)", StringUtils.isEmptyValue(b.getOrgName()), StringUtils.isEmptyValue(b.getOrgFullName())), b.getOrgCode()));
            }
        }
        return result;
    }

    /** Risk locations as areas: "org(team-post)", type RiskUnitBean, code OrgCode. */
    public static List<DangerCheckAreaBean> RiskUnitData(List<RiskUnitBean> list) {
        List<DangerCheckAreaBean> result = new ArrayList<>();
        if (list != null) {
            for (RiskUnitBean b : list) {
                result.add(of("RiskUnitBean", "风险位置", String.format("%s(%s-%s)", StringUtils.isEmptyValue(b.getOrgName()),
                        StringUtils.isEmptyValue(b.getTeamName()), StringUtils.isEmptyValue(b.getOrgPostName())), b.getOrgCode()));
            }
        }
        return result;
    }

    private static DangerCheckAreaBean of(String type, String typeName, String area, String code) {
        DangerCheckAreaBean bean = new DangerCheckAreaBean();
        bean.CheckAreaType = type;
        bean.CheckAreaTypeName = typeName;
        bean.CheckArea = area;
        bean.CheckAreaCode = code;
        return bean;
    }
}
