package com.dalrerio.rmc.home.accident.activity;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One accident report, by the "id" or "code" extra, to be checked and changed ("type" 2: for approval) and saved.
 */
public class AccidentReportEditActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "事故上报";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.AccidentReportGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "AccidentName", "事故名称",
                "AccidentDate", "发生时间",
                "Location", "发生地点",
                "AccidentDesc", "事故经过",
                "Remarks", "审批意见"};
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    @Override
    protected String getSaveUrl() {
        return HttpContent.AccidentReportSave;
    }
}
