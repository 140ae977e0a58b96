/*
 * Sets up the shared record editor for a company's work-injury record: three required fields and
 * an optional attachment.
 */
package com.dalrerio.rmc.hostinghome.activity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 工伤保险台账: a company's work-injury record, added, edited or shown read-only.
 */
public class SiteInjuryRecordAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "工伤保险台账";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SiteInjuryRecordGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.SiteInjuryRecordInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SiteInjuryRecordEdit;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("ChnName", "姓名", TEXT, true);
        // Required checks run in the order fields are added; if all three are empty, only the
        // name's toast "请输入姓名" shows.
        field("InjuryDate", "受伤日期", DATE, true);
        // A required MEMO asks "请输入受伤情况", while the DATE above asks "请选择受伤日期".
        field("Content", "受伤情况", MEMO, true);
        field("Attachs", "附件", FILE, false);
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"SiteInjuryRecordFragment"};
    }
}
