/*
 * Lists a company's fire equipment through SiteRecordListFragment, which loads the page, lays out
 * each row from describe and wires its buttons. Each row shows the name, then number and count on
 * one line, the location, and the last and next check dates. 修改 opens the add/modify screen, while
 * the second button and a row tap open two other screens, each given the row's Code.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentAddAndModifyActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentCheckHisActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentDetailActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 消防器材清单: a company's fire equipment. A row opens its detail, 修改 its editor and 检验记录 its
 * check history.
 */
public class SiteFireEquipmentFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteFireEquipmentGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "编号：" + text(row, "No") + "    数量：" + text(row, "Cnt"),
                "位置：" + text(row, "Location"),
                "最近点检：" + TimeUtil.dateFormat(text(row, "CheckDay")) + "    下次点检：" + TimeUtil.dateFormat(text(row, "NextCheckDay"))};
    }

    @Override
    protected Class<?> editor() {
        return SiteFireEquipmentAddAndModifyActivity.class;
    }

    @Override
    protected String actionText() {
        return "检验记录";
    }

    @Override
    protected void onAction(Map<String, Object> row) {
        ActivityUtils.launchActivity(getActivity(), SiteFireEquipmentCheckHisActivity.class, "Code", text(row, "Code"));
    }

    @Override
    protected void onRowClick(Map<String, Object> row) {
        // Replaces the base tap, which would open the editor read-only. The key here is "code" but
        // onAction uses "Code", so keep each key exactly as written.
        ActivityUtils.launchActivity(getActivity(), SiteFireEquipmentDetailActivity.class, "code", text(row, "Code"));
    }
}
