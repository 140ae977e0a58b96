/*
 * Sets a titled screen with search, then adds a single DangerCorrectiveFragment whose list kind is
 * ToBeCorrectived.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/**
 * The dangers waiting to be corrected; a row opens the correction step.
 */
public class DangerCorrectiveCorrectiveListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("待整改");
        showSearchPopupWindow();
        // The check skips adding a second fragment when the fragment manager already holds one, as
        // after the activity is recreated.
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(DangerCorrectiveFragment.class, DangerCorrectiveFragment.args("ToBeCorrectived"));
        }
    }
}
