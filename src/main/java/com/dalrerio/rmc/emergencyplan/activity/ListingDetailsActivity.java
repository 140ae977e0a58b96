package com.dalrerio.rmc.emergencyplan.activity;

import android.view.View;

import com.dalrerio.rmc.hostinghome.activity.SiteRecordEditActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.Collections;
import java.util.Map;

import ygfx.content.HttpContent;

/**
 * A site-survey listing: the survey of a risk point ("rpcode") or a new one for a key risk point
 * ("krpcode"), editable with "isType" and saved for "CompanyCode"; or an emergency resource passed
 * whole ("data", "type" PlanEmergencyResourceSurvey), read-only. A save reloads the survey lists.
 */
public class ListingDetailsActivity extends SiteRecordEditActivity {
    private String mKRPCode;
    private String mRPCode;
    private boolean isResource;

    @Override
    protected void initView(View view) {
        mKRPCode = getIntent().getStringExtra("krpcode");
        mRPCode = getIntent().getStringExtra("rpcode");
        isResource = "PlanEmergencyResourceSurvey".equals(getIntent().getStringExtra("type"));
        getIntent().putExtra("isData", !getIntent().getBooleanExtra("isType", false));
        super.initView(view);
        setTitle((isResource ? "应急物资" : "风险点清单") + (isData ? "[详情]" : "[编辑]"));
        if (isResource) {
            Gson gson = new Gson();
            Map<String, Object> record = gson.fromJson(gson.toJson(getIntent().getSerializableExtra("data")),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            setData(Collections.singletonList(record));
        }
    }

    @Override
    protected String subject() {
        return "风险点清单";
    }

    @Override
    protected String loadUrl() {
        return isResource ? null : mRPCode != null ? detailUrl() : HttpContent.PlanKeyRiskPointGetDetail;
    }

    @Override
    protected void addLoadParams(HttpParams params) {
        params.put(mRPCode != null ? "rpcode" : "krpcode", mRPCode != null ? mRPCode : mKRPCode);
    }

    @Override
    protected String detailUrl() {
        return HttpContent.PlanAccidentSiteSurveyGetDetail;
    }

    @Override
    protected String initUrl() {
        return null;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.PlanAccidentSiteSurveySave;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        if (isResource) {
            field("Name", "应急物资", TEXT, false);
            field("Position", "位置", TEXT, false);
            field("Remarks", "备注", TEXT, false);
            field("Attachs", "应急物资图片", IMAGE, false);
            return;
        }
        field("RiskPointName", "风险点", LABEL, false);
        field("OrgName", "部门", TEXT, true);
        field("AccidentType", "可能发生的事故", TEXT, false);
        field("Measures", "应急处置措施", MEMO, false);
        field("Attachs", "现场照片", IMAGE, false);
    }

    @Override
    protected void addSaveParams(HttpParams params) {
        // A key risk point's listing is a new survey of it; a risk point's is the one loaded.
        if (mRPCode == null) {
            params.put("id", 0);
            params.put("KRPCode", mKRPCode);
        }
        params.put("RiskPointName", text(mMaster, "RiskPointName"));
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"PlanAccidentSiteSurveyActivity"};
    }
}
