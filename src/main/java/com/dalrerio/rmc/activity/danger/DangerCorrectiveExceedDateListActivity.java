package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/**
 * The dangers past their correction date, each shown without a step to do.
 */
public class DangerCorrectiveExceedDateListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("逾期未整改");
        showSearchPopupWindow();
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(DangerCorrectiveFragment.class, DangerCorrectiveFragment.args("ExceedDate"));
        }
    }
}
