package com.dalrerio.rmc.activity.user;

import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.entity.UserChooseBean;

import java.util.Collections;

/**
 * Chooser of one person: the people list, searchable. A tap posts a UserChooseEvent with that
 * person (Type "user") under the "tag" extra and closes. The other extras (isMulti, which callers
 * pass false; accounted) go to the list; see {@link UserChooseListFragment}.
 */
public class UserChooseListActivity extends BaseFragmentActivity implements UserChooseListFragment.Host {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择人员");
        showSearchPopupWindow();
        addFragment(UserChooseListFragment.class, UserChooseListFragment.args(this, "user", null));
    }

    @Override
    public boolean isChoosed(UserChooseBean bean) {
        return false;
    }

    @Override
    public void onPick(UserChooseBean bean) {
        UserChooseListFragment.post(this, Collections.singletonList(bean));
    }
}
