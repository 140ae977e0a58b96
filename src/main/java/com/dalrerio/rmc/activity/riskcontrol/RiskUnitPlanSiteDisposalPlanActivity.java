package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One on-site disposal plan of a risk unit, by the "code" extra.
 */
public class RiskUnitPlanSiteDisposalPlanActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "现场处置方案";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.RiskUnitPlanGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "PlanName", "名称",
                "Content", "内容",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期"};
    }
}
