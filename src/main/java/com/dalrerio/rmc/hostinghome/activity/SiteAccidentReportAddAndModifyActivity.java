package com.dalrerio.rmc.hostinghome.activity;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One accident report of a hosted site, by the "code" extra; "isData" true shows it without changes, else it can be changed and saved.
 */
public class SiteAccidentReportAddAndModifyActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "事故上报";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.SiteAccidentReportGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "AccidentName", "事故名称",
                "AccidentDate", "发生时间",
                "Location", "发生地点",
                "AccidentDesc", "事故经过"};
    }

    @Override
    protected boolean isEditable() {
        return !getIntent().getBooleanExtra("isData", false);
    }

    @Override
    protected String getSaveUrl() {
        return HttpContent.SiteAccidentReportSave;
    }
}
