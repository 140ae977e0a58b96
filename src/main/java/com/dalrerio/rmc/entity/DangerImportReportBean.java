package com.dalrerio.rmc.entity;

import java.util.List;

/**
 * An import-report template of the supervising side; ParamList holds its options.
 */
public class DangerImportReportBean {
    private List<ParamListBean> ParamList;

    public List<ParamListBean> getParamList() { return ParamList; }

    /**
     * One option of the report: its id and display name.
     */
    public static class ParamListBean {
        private String ParamDtsID;
        private String ParamDtsName;

        public String getParamDtsID() { return ParamDtsID; }
        public String getParamDtsName() { return ParamDtsName; }
    }
}
