/*
 * Shows one risk point's name, department, level and remarks as label rows, and the null save path
 * leaves no save button.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One risk point, by the "code" extra (its RPCode).
 */
public class RiskPointInfoActivity extends RecordActivity {

    public RiskPointInfoActivity() {
        super("风险点信息", HttpContent.RiskPointGetDetail, null,
                "RiskPointName", "风险点",
                "OrgName", "部门",
                "RiskLevelName", "风险等级",
                "Remarks", "备注");
    }
}
