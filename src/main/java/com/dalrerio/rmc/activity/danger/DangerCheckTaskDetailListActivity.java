/*
 * Hosts one list fragment of check records, passing the record type "CheckRecord" and the user
 * name read from UserHelper as its arguments.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.fragment.danger.DangerUserCheckTaskDetailListFragment;

import ygfx.commons.UserHelper;

/** 检查记录: the signed-in user's check records, with the title bar's search. */
public class DangerCheckTaskDetailListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("检查记录");
        showSearchPopupWindow();
        Bundle args = new Bundle();
        args.putString("type", "CheckRecord");
        // The user name is read once, when the screen is built.
        args.putString("userName", UserHelper.getUserName(this));
        addFragment(DangerUserCheckTaskDetailListFragment.class, args);
    }
}
