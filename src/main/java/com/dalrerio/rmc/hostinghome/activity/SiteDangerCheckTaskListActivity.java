package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.hostinghome.fragment.SiteDangerCheckTaskListFragment;

/**
 * The check tasks of one danger-check plan ("id") of a company ("companyCode"), as the plan's
 * window list ("SiteDangerCheckTask" names the list, sent as dataType).
 */
public class SiteDangerCheckTaskListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("隐患排查任务");
        showSearchPopupWindow();
        Bundle bundle = new Bundle();
        bundle.putString("companyCode", getIntent().getStringExtra("companyCode"));
        bundle.putString("dataType", getIntent().getStringExtra("SiteDangerCheckTask"));
        bundle.putInt("sourceID", getIntent().getIntExtra("id", 0));
        bundle.putString("sourceType", "SiteDangerCheckPlan");
        addFragment(SiteDangerCheckTaskListFragment.class, bundle);
    }
}
