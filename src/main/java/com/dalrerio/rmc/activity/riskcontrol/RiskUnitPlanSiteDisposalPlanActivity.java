package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One on-site disposal plan of a risk unit, by the "code" extra.
 */
public class RiskUnitPlanSiteDisposalPlanActivity extends RecordActivity {

    public RiskUnitPlanSiteDisposalPlanActivity() {
        super("现场处置方案", HttpContent.RiskUnitPlanGetDetail, null,
                "PlanName", "名称",
                "Content", "内容",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期");
    }
}
