/*
 * Reuses the danger template check detail screen for supervision: detail data comes from the
 * DangerCheckTaskDetailJGTemplateData endpoint, the corrective user view the base passes in is
 * always hidden, and the corrective date view is always shown.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.view.View;

import com.dalrerio.rmc.activity.danger.DangerTemplateCheckDetailActivity;

import ygfx.content.HttpContent;

public class SuperviseDangerTemplateCheckDetailActivity extends DangerTemplateCheckDetailActivity {

    @Override
    public String getDataDetailUrl() {
        return HttpContent.DangerCheckTaskDetailJGTemplateData;
    }

    @Override
    public void setCorrectiveUserVisible(View v) {
        v.setVisibility(View.GONE);
    }

    @Override
    public void setCorrectiveDateVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }
}
