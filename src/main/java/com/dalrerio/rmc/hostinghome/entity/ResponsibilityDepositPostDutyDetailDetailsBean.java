package com.dalrerio.rmc.hostinghome.entity;

import java.util.List;

/**
 * The files of a regulation, wrapped in Data.
 */
public class ResponsibilityDepositPostDutyDetailDetailsBean {
    private List<DataBean> Data;

    public List<DataBean> getData() { return Data; }

    /**
     * One file: its name, extension and path.
     */
    public static class DataBean {
        private String MainAttName;
        private String MainAttExt;
        private String MainAttach;

        public String getMainAttName() { return MainAttName; }
        public String getMainAttExt() { return MainAttExt; }
        public String getMainAttach() { return MainAttach; }
    }
}
