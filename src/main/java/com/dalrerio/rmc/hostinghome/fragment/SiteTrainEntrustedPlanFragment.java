/*
 * Lists a company's topic trainings with name, training time and content. editor() is not
 * overridden, so the base class hides 修改, and the tap is replaced to open that training's plan
 * list.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.TrainEntrustedPlanActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 专题培训: a company's topic trainings; a row opens the plans made for it.
 */
public class SiteTrainEntrustedPlanFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteTrainEntrustedPlanGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "培训时间：" + TimeUtil.dateFormat(text(row, "TrainDate")),
                "培训内容：" + text(row, "Content")};
    }

    @Override
    protected void onRowClick(Map<String, Object> row) {
        // extras carries CompanyCode and the row's ID as an int, which is 0 when the row's ID is
        // not a number.
        ActivityUtils.launchActivity(getActivity(), TrainEntrustedPlanActivity.class, extras(row));
    }
}
