/*
 * Sets up the shared record editor for a company's appointment letter: its three addresses, a
 * required name, the type and the formal file.
 */
package com.dalrerio.rmc.hostinghome.activity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 任命书: a company's appointment, added, edited or shown read-only.
 */
public class SiteAppointmentAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "任命书";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SiteAppointmentGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.SiteAppointmentInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SiteAppointmentEdit;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("Name", "任命书名称", TEXT, true);
        // LABEL stays a label when editing and is never posted on save.
        field("AppointmentTypeName", "任命书类别", LABEL, false);
        field("Attachs", "正式文件", FILE, false);
    }

    @Override
    protected String[] refreshTags() {
        // After a save, a reload event goes out with this tag.
        return new String[]{"SiteAppointmentFragment"};
    }
}
