/*
 * Sets up the shared record editor for a company's safety spending plan, with all three fields
 * required.
 */
package com.dalrerio.rmc.hostinghome.activity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 安全经费投入计划: a company's safety spending plan, added, edited or shown read-only.
 */
public class SiteSafeCostPlanAddAndModifyActivity extends SiteRecordEditActivity {

    @Override
    protected String subject() {
        return "安全经费投入计划";
    }

    @Override
    protected String detailUrl() {
        return HttpContent.SiteSafeCostPlanGetDetail;
    }

    @Override
    protected String initUrl() {
        return HttpContent.SiteSafeCostPlanInitEntity;
    }

    @Override
    protected String saveUrl() {
        return HttpContent.SiteSafeCostPlanEdit;
    }

    @Override
    protected void addFields(Map<String, Object> record) {
        field("PlanContent", "计划内容", MEMO, true);
        // MONEY is a money TextEdit when editing and a label when read-only. A loaded 1200.0 shows
        // as "1200" and 1200.5 as "1200.5"; an empty value asks "请输入计划金额".
        field("TotalPrice", "计划金额", MONEY, true);
        field("PlanDate", "计划日期", DATE, true);
    }

    @Override
    protected String[] refreshTags() {
        return new String[]{"SiteSafeCostPlanFragment"};
    }
}
