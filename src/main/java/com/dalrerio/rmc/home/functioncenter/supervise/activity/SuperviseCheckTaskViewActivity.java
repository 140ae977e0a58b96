package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.rmc.activity.danger.DangerCheckTaskViewActivity;

import ygfx.content.HttpContent;

/** The supervise (JG) twin of the task screen: a JG task, opening its supervise sheet list. */
public class SuperviseCheckTaskViewActivity extends DangerCheckTaskViewActivity {

    @Override
    public String getDetailUrl() {
        return HttpContent.DangerCheckTaskJGGetDetail;
    }

    @Override
    public Class<?> getTemplateListActivity() {
        return SuperviseDangerCheckTaskTemplateListActivity.class;
    }
}
