package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskViewActivity;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskCreateEvent;

/**
 * Supervise (JG) check tasks; given "sourceID" (with "sourceType", e.g. a consultation detail) only
 * the tasks of that source. A row opens the supervise task screen. Tasks linked to the source or
 * added for it (DangerCheckTaskCreateEvent) show at once.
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

    @Subscribe
    public void onEvent(DangerCheckTaskCreateEvent event) {
        if (!mNeedLoad) {
            refreshLoadData();
        }
    }
}
