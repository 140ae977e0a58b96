/*
 * Lists a company's emergency plans, titled by plan name, with the drafting date and the last
 * editor's name below. The base list opens a tapped row read-only in the add/modify screen, and 修改
 * opens it for editing.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SitePlanAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 应急预案: a company's emergency plans.
 */
public class SitePlanFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SitePlanGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "编制日期：" + TimeUtil.dateFormat(text(row, "PlanDate")),
                "最近修改人：" + text(row, "EditChnName")};
    }

    @Override
    protected Class<?> editor() {
        return SitePlanAddAndModifyActivity.class;
    }
}
