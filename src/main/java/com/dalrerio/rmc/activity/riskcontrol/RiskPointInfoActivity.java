package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One risk point, by the "code" extra (its RPCode).
 */
public class RiskPointInfoActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "风险点信息";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.RiskPointGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "RiskPointName", "风险点",
                "OrgName", "部门",
                "RiskLevelName", "风险等级",
                "Remarks", "备注"};
    }
}
