package com.dalrerio.rmc.hostinghome.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One hazardous chemical of a hosted site, by the "code" extra.
 */
public class SiteChemistryDetailActivity extends RecordActivity {

    public SiteChemistryDetailActivity() {
        super("危险化学品信息", HttpContent.SiteChemistryGetDetail, null,
                "ChemName", "名称",
                "CASNo", "CAS号",
                "DangerType", "危险类别",
                "Location", "存放地点");
    }
}
