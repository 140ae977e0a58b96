package com.dalrerio.rmc.hostinghome.activity;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One hazardous chemical of a hosted site, by the "code" extra.
 */
public class SiteChemistryDetailActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "危险化学品信息";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.SiteChemistryGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "ChemName", "名称",
                "CASNo", "CAS号",
                "DangerType", "危险类别",
                "Location", "存放地点"};
    }
}
