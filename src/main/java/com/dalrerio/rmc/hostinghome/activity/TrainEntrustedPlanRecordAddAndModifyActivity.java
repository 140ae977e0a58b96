/*
 * Sets up the shared record editor for a topic training a company held: the theme and date are
 * required, the content and the record file optional.
 */
package com.dalrerio.rmc.hostinghome.activity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 专题培训记录: a topic training a company held, added, edited or shown read-only.
 */
public class TrainEntrustedPlanRecordAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "专题培训记录";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.TrainEntrustedPlanRecordGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.TrainEntrustedPlanRecordInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.TrainEntrustedPlanRecordEdit;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("Name", "培训主题", TEXT, true);
        field("TrainDate", "培训日期", DATE, true);
        field("Content", "培训内容", MEMO, false);
        // A FILE field is tagged with its key and, when editing, posted with the other fields;
        // isData only switches it to viewing.
        field("Attachs", "培训记录", FILE, false);
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"SiteTrainEntrustedPlanRecordFragment"};
    }
}
