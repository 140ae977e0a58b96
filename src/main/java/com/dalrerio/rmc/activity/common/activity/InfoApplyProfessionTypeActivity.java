package com.dalrerio.rmc.activity.common.activity;

import android.view.View;

import ygfx.content.HttpContent;

/**
 * Chooser of a profession type for a search-popup row ("type" is the row's tag); answers a
 * CustomPopSingleEvent.
 */
public class InfoApplyProfessionTypeActivity extends IDNameChooseListActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择行业类别");
    }

    @Override
    protected String getOptionsUrl() {
        return HttpContent.InfoApplyProfessionTypeGetPageData;
    }
}
