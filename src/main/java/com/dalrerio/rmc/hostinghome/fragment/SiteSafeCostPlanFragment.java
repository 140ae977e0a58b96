/*
 * Lists a company's safety spending plans with their content, planned amount and date. A second
 * row button, 新增使用, opens the spending-record editor tied to the plan. Taps and 修改 go to the
 * plan's own add/modify screen, as the base class sets up.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteSafeCostPlanAddAndModifyActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteSafeCostRecordAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 安全经费投入计划: a company's safety spending plans; 新增使用 records a spending under the plan.
 */
public class SiteSafeCostPlanFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteSafeCostPlanGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "PlanContent"), "计划金额：" + text(row, "TotalPrice"),
                "计划日期：" + TimeUtil.dateFormat(text(row, "PlanDate"))};
    }

    @Override
    protected Class<?> editor() {
        return SiteSafeCostPlanAddAndModifyActivity.class;
    }

    @Override
    protected String actionText() {
        return "新增使用";
    }

    @Override
    protected void onAction(Map<String, Object> row) {
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        // The plan's ID goes in as a string under "parentId", not as the int "ID" that extras
        // puts, and no "ID" key is set in this bundle.
        bundle.putString("parentId", text(row, "ID"));
        ActivityUtils.launchActivity(getActivity(), SiteSafeCostRecordAddAndModifyActivity.class, bundle);
    }
}
