package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One risk notice card, by the "code" extra.
 */
public class RiskNotifyCardDetailActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "风险告知卡";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.RiskNotifyCardGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "NotifyCardName", "名称",
                "RiskDesc", "风险描述",
                "Measures", "防范措施",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期"};
    }
}
