package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One operating regulation of a risk unit, by the "code" extra.
 */
public class RiskOpRegulationDetailActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "操作规程";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.RiskOpRegulationGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "RegulationName", "名称",
                "Content", "内容",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期"};
    }
}
