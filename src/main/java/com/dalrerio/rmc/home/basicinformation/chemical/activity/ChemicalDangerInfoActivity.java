/*
 * Shows one hazardous chemical through RecordActivity, given a detail endpoint and no save
 * endpoint.
 */
package com.dalrerio.rmc.home.basicinformation.chemical.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One hazardous chemical, by the "code" extra.
 */
public class ChemicalDangerInfoActivity extends RecordActivity {

    public ChemicalDangerInfoActivity() {
        // After the title and endpoints, field names and labels alternate in pairs.
        super("危险化学品信息", HttpContent.ChemicalDangerGetDetail, null,
                "ChemName", "名称",
                "CASNo", "CAS号",
                "DangerType", "危险类别",
                "Location", "存放地点");
    }
}
