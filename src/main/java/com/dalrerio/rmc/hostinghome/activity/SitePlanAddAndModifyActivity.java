/*
 * Sets up the shared record editor for a company's emergency plan: the name and date are required,
 * the file and remarks optional.
 */
package com.dalrerio.rmc.hostinghome.activity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 应急预案: a company's emergency plan, added, edited or shown read-only.
 */
public class SitePlanAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "应急预案";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SitePlanGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.SitePlanInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SitePlanEdit;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("Name", "预案名称", TEXT, true);
        // The loaded date passes through TimeUtil.dateFormat, both in the date editor and in the
        // read-only label.
        field("PlanDate", "编制日期", DATE, true);
        field("Attachs", "预案文件", FILE, false);
        field("Remarks", "备注", MEMO, false);
    }

    @Override
    protected String[] refreshTags() {
        // Receivers compare this tag with their own simple name, as SiteFireEquipmentActivity
        // does.
        return new String[]{"SitePlanActivity"};
    }
}
