package com.dalrerio.rmc.hostinghome.entity;

import java.util.List;

/**
 * The key risk points of a company, wrapped in Data.
 */
public class PlanKeyRiskPointBean {
    private List<DataBean> Data;

    public List<DataBean> getData() { return Data; }

    /**
     * One key risk point: its code and name.
     */
    public static class DataBean {
        private String KRPCode;
        private String RiskPointName;

        public String getKRPCode() { return KRPCode; }
        public String getRiskPointName() { return RiskPointName; }
    }
}
