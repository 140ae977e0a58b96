package com.dalrerio.rmc.home.basicinformation.chemical.activity;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One hazardous chemical, by the "code" extra.
 */
public class ChemicalDangerInfoActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "危险化学品信息";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.ChemicalDangerGetDetail;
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
