/*
 * Points the shared danger check task template list screen at supervision endpoints and screens.
 * The base class calls these hooks: the three URL methods return the HttpContent constants with JG
 * in their names for listing, deleting and adding templates. The three start methods open the
 * supervise detail, check detail and chooser activities, passing on the bundle the base supplies.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskTemplateListActivity;

import ygfx.content.HttpContent;

public class SuperviseDangerCheckTaskTemplateListActivity extends DangerCheckTaskTemplateListActivity {

    @Override
    public String getCheckTaskTemplateUrl() {
        return HttpContent.DangerCheckTaskJGTemplateList;
    }

    @Override
    public String getCheckTaskDeleteTemplateUrl() {
        return HttpContent.DangerCheckTaskJGDeleteTemplate;
    }

    @Override
    public String getCheckTaskAddTemplateUrl() {
        return HttpContent.DangerCheckTaskJGAddTemplate;
    }

    @Override
    public void startDangerCheckTemplateDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), SuperviseCheckTemplateDetailActivity.class, bundle);
    }

    @Override
    public void startDangerTemplateCheckDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), SuperviseDangerTemplateCheckDetailActivity.class, bundle);
    }

    @Override
    public void startDangerTemplateChooseActivity() {
        // The chooser is opened with no extras, so its lookup of the checkType extra finds
        // nothing.
        ActivityUtils.launchActivity(getActivity(), SuperviseDangerTemplateChooseActivity.class);
    }


}
