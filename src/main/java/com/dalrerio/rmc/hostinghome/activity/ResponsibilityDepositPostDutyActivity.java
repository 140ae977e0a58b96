/*
 * Configures the base record editor through its hooks. Two hooks choose the init and save
 * endpoints. addFields seeds PostName and declares four fields, two of them required.
 * addSaveParams adds the duty keys, the sign date and a fixed status, and refreshTags names the
 * two lists to reload after saving.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.view.View;

import com.dalrerio.library.commons.TimeUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * Signing a post's duty (the PDF screen's sign button: "DutyCode", "DutyType",
 * "DepositCompanyCode", "PostName"): the signer's name, department and signature are saved as the
 * company's signed duty, and both duty lists reload.
 */
public class ResponsibilityDepositPostDutyActivity extends SiteRecordEditActivity {

    @Override
    protected void initView(View view) {
        // Runs before super.initView, so the intent already carries CompanyCode, equal to
        // DepositCompanyCode, when the base setup runs.
        getIntent().putExtra("CompanyCode", getIntent().getStringExtra("DepositCompanyCode"));
        super.initView(view);
        setTitle("岗位安全生产责任制[签名]");
    }

    @Override
    protected String subject() {
        return "岗位安全生产责任制";
    }

    @Override
    protected String detailUrl() {
        return null;
    }

    @Override
    protected String initUrl() {
        return HttpContent.ResponsibilityOrgPostUserDepositManageyInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.ResponsibilityOrgPostUserDepositManageyAdd;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        // Seeded from the intent before the fields are declared, so the read-only PostName label
        // has a value.
        record.put("PostName", getIntent().getStringExtra("PostName"));
        field("PostName", "岗位", LABEL, false);
        field("ChnName", "姓名", TEXT, true);
        field("OrgName", "部门", TEXT, false);
        field("SignAttach", "签名", SIGN, true);
    }

    @Override
    protected void addSaveParams(HttpParams params) {
        // Copied straight from the launching intent; a missing extra is sent as null.
        for (String key : new String[]{"DutyCode", "DutyType", "DepositCompanyCode", "PostName"}) {
            params.put(key, getIntent().getStringExtra(key));
        }
        // The sign date is always today's date at save time; the user cannot choose it.
        params.put("SignDate", TimeUtil.dateFormat(TimeUtil.getNowDate()));
        params.put("Status", 10);
    }

    @Override
    protected String[] refreshTags() {
        // Both tags are returned in this order.
        return new String[]{"ResponsibilityDepositPostDutyFragment", "ResponsibilityDepositPostDutyFragment2"};
    }
}
