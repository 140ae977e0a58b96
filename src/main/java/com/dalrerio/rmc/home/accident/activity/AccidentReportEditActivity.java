package com.dalrerio.rmc.home.accident.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One accident report, by the "id" or "code" extra, to be checked and changed ("type" 2: for approval) and saved.
 */
public class AccidentReportEditActivity extends RecordActivity {

    public AccidentReportEditActivity() {
        super("事故上报", HttpContent.AccidentReportGetDetail, HttpContent.AccidentReportSave,
                "AccidentName", "事故名称",
                "AccidentDate", "发生时间",
                "Location", "发生地点",
                "AccidentDesc", "事故经过",
                "Remarks", "审批意见");
    }
}
