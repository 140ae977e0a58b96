package com.dalrerio.rmc.activity.operation;

import ygfx.content.HttpContent;

/**
 * The hidden dangers found during one dangerous operation (the "code" extra, its ODCode), listed
 * like its supervision log.
 */
public class DangerousOperationHiddenDangerLogActivity extends DangerousOperationSuperviseLogActivity {

    @Override
    protected String getLogTitle() {
        return "危险作业隐患";
    }

    @Override
    protected String getLogUrl() {
        return HttpContent.OperationDangerousHiddenDangerGetPageData;
    }
}
