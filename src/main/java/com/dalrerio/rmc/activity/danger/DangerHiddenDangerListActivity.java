package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/**
 * The reported dangers waiting to be confirmed; a row opens the confirm screen.
 */
public class DangerHiddenDangerListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("隐患确认");
        showSearchPopupWindow();
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(DangerCorrectiveFragment.class, DangerCorrectiveFragment.args("ToBeConfirm"));
        }
    }
}
