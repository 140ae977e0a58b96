/*
 * Hosts a DangerCorrectiveFragment under a search popup and passes it type ToBeJGFormulated in its
 * argument Bundle. It is built the same way as SuperviseCorrectiveListActivity, which passes
 * ToBeJGCorrectived.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

/** 监管复查定整改: supervise-review dangers waiting for their measures, with search. */
public class SuperviseFormulateListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("监管复查定整改");
        showSearchPopupWindow();
        Bundle args = new Bundle();
        args.putString("type", "ToBeJGFormulated");
        addFragment(DangerCorrectiveFragment.class, args);
    }
}
