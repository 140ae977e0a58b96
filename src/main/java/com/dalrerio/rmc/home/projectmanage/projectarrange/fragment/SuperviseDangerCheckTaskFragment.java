package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskViewActivity;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * Supervise (JG) check tasks; given "sourceID" (with "sourceType", e.g. a consultation detail) only
 * the tasks of that source. A row opens the supervise task screen.
 */
public class SuperviseDangerCheckTaskFragment extends DangerCheckTaskFragment {

    @Override
    public String getCheckTaskList() {
        return HttpContent.DangerCheckTaskJGGetPageData;
    }

    @Override
    protected void addExtraParams(HttpParams params) {
        super.addExtraParams(params);
        int sourceID = getArguments().getInt("sourceID", 0);
        if (sourceID != 0) {
            params.put("sourceID", sourceID);
            params.put("sourceType", getArguments().getString("sourceType"));
        }
    }

    @Override
    public void startCheckTaskViewActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), SuperviseCheckTaskViewActivity.class, bundle);
    }
}
