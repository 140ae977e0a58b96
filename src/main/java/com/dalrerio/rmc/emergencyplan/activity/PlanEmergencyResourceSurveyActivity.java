/*
 * Hosts the emergency resource survey list fragment with the title bar's search popup, and
 * launches the editor activity from 新增.
 */
package com.dalrerio.rmc.emergencyplan.activity;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.emergencyplan.fragment.PlanEmergencyResourceSurveyFragment;

/**
 * 应急资源调查: hosts the emergency resource surveys with the search; 新增 opens the editor to
 * create one.
 */
public class PlanEmergencyResourceSurveyActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("应急资源调查");
        showSearchPopupWindow();
        // The fragment gets no arguments.
        addFragment(PlanEmergencyResourceSurveyFragment.class, null);
        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is started without extras.
                ActivityUtils.launchActivity(getActivity(), PlanEmergencyResourceSurveyEditorActivity.class);
            }
        });
    }
}
