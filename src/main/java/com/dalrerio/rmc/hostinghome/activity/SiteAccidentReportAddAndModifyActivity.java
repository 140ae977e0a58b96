package com.dalrerio.rmc.hostinghome.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One accident report of a hosted site, by the "code" extra; "isData" true shows it without changes, else it can be changed and saved.
 */
public class SiteAccidentReportAddAndModifyActivity extends RecordActivity {

    public SiteAccidentReportAddAndModifyActivity() {
        super("事故上报", HttpContent.SiteAccidentReportGetDetail, HttpContent.SiteAccidentReportSave,
                "AccidentName", "事故名称",
                "AccidentDate", "发生时间",
                "Location", "发生地点",
                "AccidentDesc", "事故经过");
    }

    @Override
    protected String getSaveUrl() {
        return !getIntent().getBooleanExtra("isData", false) ? super.getSaveUrl() : null;
    }
}
