package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/**
 * The dangers waiting for their corrective measures; a row opens the measures step.
 */
public class DangerCorrectiveFormulateListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("待制定措施");
        showSearchPopupWindow();
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(DangerCorrectiveFragment.class, DangerCorrectiveFragment.args("ToBeFormulated"));
        }
    }
}
