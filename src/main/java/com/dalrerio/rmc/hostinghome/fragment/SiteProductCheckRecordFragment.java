/*
 * Lists a company's safety assessments, titled by the main person's name. Below come department
 * and date on one line, then the content and the result. A tap opens a row read-only and 修改 opens
 * it for editing, both in the add/modify screen.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteProductCheckRecordAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 安全生产考核记录: a company's safety assessments.
 */
public class SiteProductCheckRecordFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteProductCheckRecordGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "MainChnName"), "部门：" + text(row, "OrgName") + "    日期：" + TimeUtil.dateFormat(text(row, "CheckDate")),
                "考核内容：" + text(row, "CheckContent"), "考核结果：" + text(row, "CheckResult")};
    }

    @Override
    protected Class<?> editor() {
        return SiteProductCheckRecordAddAndModifyActivity.class;
    }
}
