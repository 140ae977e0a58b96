/*
 * Lists a company's safety meetings, each row showing the meeting name and, on one line, its date.
 * Since editor() names an add/modify screen, a tap opens the meeting read-only there and 修改 opens
 * it for editing.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteSafeMeetAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 安全生产会议: a company's safety meetings.
 */
public class SiteSafeMeetFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteSafeMeetGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "日期：" + TimeUtil.dateFormat(text(row, "CheckDate"))};
    }

    @Override
    protected Class<?> editor() {
        return SiteSafeMeetAddAndModifyActivity.class;
    }
}
