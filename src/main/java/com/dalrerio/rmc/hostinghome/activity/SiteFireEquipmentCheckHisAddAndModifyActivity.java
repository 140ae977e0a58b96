/*
 * Sets up the shared record editor for one check of a fire equipment item. The item's "Code" extra
 * is sent both when loading and when saving, and only the check day is required.
 */
package com.dalrerio.rmc.hostinghome.activity;

import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 消防器材检验记录: a check of one piece of fire equipment (the "Code" extra), added, edited or
 * shown read-only.
 */
public class SiteFireEquipmentCheckHisAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "消防器材检验记录";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SiteFireEquipmentCheckHisGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.SiteFireEquipmentCheckHisInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SiteFireEquipmentCheckHisEdit;
    }

    @Override
    protected void addLoadParams(HttpParams params) {
        // Keeps the base "id" or "companyCode" and adds the item, so the server gets the item
        // whether it loads an existing check or a new one.
        super.addLoadParams(params);
        params.put("equipmentCode", getIntent().getStringExtra("Code"));
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("CheckDay", "点检日期", DATE, true);
        field("Remarks", "点检情况", MEMO, false);
    }

    @Override
    protected void addSaveParams(HttpParams params) {
        // Runs after the fields are put, so the item's code is added beside id, CompanyCode and
        // the form values.
        params.put("EquipmentCode", getIntent().getStringExtra("Code"));
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"SiteFireEquipmentCheckHisActivity"};
    }
}
