/*
 * Lists a company's safety spendings: each row is titled by its content, with the amount used and
 * the date of use below. The base class opens a tapped row read-only, or editable through 修改, in
 * the add/modify screen.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteSafeCostRecordAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 安全费用记录: a company's safety spendings.
 */
public class SiteSafeCostRecordFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteSafeCostRecordGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Content"), "使用金额：" + text(row, "Price"),
                "使用时间：" + TimeUtil.dateFormat(text(row, "CostDate"))};
    }

    @Override
    protected Class<?> editor() {
        return SiteSafeCostRecordAddAndModifyActivity.class;
    }
}
