package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One operating regulation of a risk unit, by the "code" extra.
 */
public class RiskOpRegulationDetailActivity extends RecordActivity {

    public RiskOpRegulationDetailActivity() {
        super("操作规程", HttpContent.RiskOpRegulationGetDetail, null,
                "RegulationName", "名称",
                "Content", "内容",
                "EditChnName", "编辑人",
                "EditDate", "编辑日期");
    }
}
