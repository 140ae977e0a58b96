package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.view.View;

import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailViewActivity;

/**
 * A hidden danger found by a supervising check, opened from its messages with the "type"
 * ToBeJGFormulated or ToBeJGCorrectived. These are the danger workflow's measures and correction
 * steps, so the type is read as ToBeFormulated / ToBeCorrectived and the rest is the danger
 * screen's.
 */
public class SuperviseCheckTaskDetailViewActivity extends DangerCheckTaskDetailViewActivity {

    @Override
    protected void initView(View view) {
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            getIntent().putExtra("type", type.replace("ToBeJG", "ToBe"));
        }
        super.initView(view);
    }
}
