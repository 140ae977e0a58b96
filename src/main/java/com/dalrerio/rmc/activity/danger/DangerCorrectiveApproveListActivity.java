package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/**
 * The dangers whose measures wait for approval; a row opens the approval step.
 */
public class DangerCorrectiveApproveListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("待审批");
        showSearchPopupWindow();
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(DangerCorrectiveFragment.class, DangerCorrectiveFragment.args("ToBeApproved"));
        }
    }
}
