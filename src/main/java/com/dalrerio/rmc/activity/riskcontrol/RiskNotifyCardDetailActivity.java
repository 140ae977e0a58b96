/*
 * Shows one risk notice card as label rows. With a null save path even EditDate, whose name ends
 * in Date, is a label, and no save button appears.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One risk notice card, by the "code" extra.
 */
public class RiskNotifyCardDetailActivity extends RecordActivity {

    public RiskNotifyCardDetailActivity() {
        super("风险告知卡", HttpContent.RiskNotifyCardGetDetail, null,
                "NotifyCardName", "名称",
                "RiskDesc", "风险描述",
                "Measures", "防范措施",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期");
    }
}
