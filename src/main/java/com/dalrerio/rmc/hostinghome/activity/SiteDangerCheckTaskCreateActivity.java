package com.dalrerio.rmc.hostinghome.activity;

import android.view.View;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * Creates a check task under a company's danger-check plan (the "id" extra): the plan's name, the
 * task's name and its dates (the plan's to start with).
 */
public class SiteDangerCheckTaskCreateActivity extends SiteRecordEditActivity {

    @Override
    protected void initView(View view) {
        getIntent().putExtra("ID", getIntent().getIntExtra("id", -1));
        super.initView(view);
        setTitle("隐患排查任务[新增]");
    }

    @Override
    protected String subject() {
        return "隐患排查任务";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SiteDangerCheckPlanGetDetail;
    }

    @Override
    protected String initUrl() {
        return null;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SiteDangerCheckPlanCreateTask;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("Name", "检查计划", LABEL, false);
        field("CheckTaskName", "任务名称", TEXT, true);
        field("StartDate", "开始日期", DATE, true);
        field("EndDate", "结束日期", DATE, true);
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"SiteDangerCheckPlanFragment"};
    }
}
