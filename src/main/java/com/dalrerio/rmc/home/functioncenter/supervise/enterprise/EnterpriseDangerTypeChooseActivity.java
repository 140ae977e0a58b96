package com.dalrerio.rmc.home.functioncenter.supervise.enterprise;

import android.view.View;

import com.dalrerio.rmc.activity.common.activity.IDNameChooseListActivity;

import ygfx.content.HttpContent;

/**
 * Chooser of risk point types for a search-popup row ("type" is the row's tag), one or several
 * ("isMulti", "choosed"); answers a CustomPopSingleEvent with the ","-joined codes and names.
 */
public class EnterpriseDangerTypeChooseActivity extends IDNameChooseListActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择风险点类型");
    }

    @Override
    protected String getOptionsUrl() {
        return HttpContent.DangerTypeGetPageData;
    }
}
