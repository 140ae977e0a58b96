/*
 * Shows one person's signed post duty on the shared record editor, always read-only: it loads the
 * record by its "ID" extra and lays out six fields, with the signature as a picture preview.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.view.View;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * One person's signed post duty (the "ID" extra), read-only.
 */
public class ResponsibilityDepositPostDutyDetailActivity extends SiteRecordEditActivity {

    @Override
    protected void initView(View view) {
        // Set before super.initView, which reads "isData" once to choose the [详情] title, the label
        // fields and the hidden save button.
        getIntent().putExtra("isData", true);
        super.initView(view);
    }

    @Override
    protected String subject() {
        return "岗位安全生产责任制";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.ResponsibilityOrgPostUserDepositManageyGetDetail;
    }

    @Override
    protected String initUrl() {
        // The base uses this only when "ID" is absent or -1, so this screen needs an "ID".
        return null;
    }

    @Override
    protected String saveUrl() {
        return null;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("ChnName", "姓名", TEXT, false);
        field("OrgName", "部门", TEXT, false);
        field("PostName", "岗位", TEXT, false);
        field("SignDate", "签字日期", DATE, false);
        field("SignAttach", "签名", SIGN, false);
        field("MainAttach", "签字文件", FILE, false);
    }

    @Override
    protected String[] refreshTags() {
        return new String[0];
    }
}
