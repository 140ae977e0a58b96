/*
 * Builds the report list by adding DangerUserCheckTaskDetailListFragment with a Bundle whose type
 * is Report.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerUserCheckTaskDetailListFragment;

/** 隐患报告: the hidden-danger reports, with the title bar's search. */
public class DangerReportListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("隐患报告");
        showSearchPopupWindow();
        Bundle args = new Bundle();
        // The type argument Report selects which records the shared fragment lists.
        args.putString("type", "Report");
        addFragment(DangerUserCheckTaskDetailListFragment.class, args);
    }
}
