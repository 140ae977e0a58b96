package com.dalrerio.rmc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;

/**
 * A plain container for a screen that is only a fragment: it shows the "title" extra and hosts the
 * fragment named by the "fragment" extra, handing it every extra as its arguments. With the
 * "search" extra it offers the search popup, whose keyword reaches the hosted list.
 */
public class FragmentContainerActivity extends BaseFragmentActivity {

    /** The extras that open {@code fragment} under {@code title}, with {@code args} added. */
    public static Bundle extras(String title, Class<? extends Fragment> fragment, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putString("title", title);
        bundle.putString("fragment", fragment.getName());
        return bundle;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getIntent().getBooleanExtra("search", false)) {
            showSearchPopupWindow();
        }
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            try {
                addFragment(Class.forName(getIntent().getStringExtra("fragment")).asSubclass(Fragment.class), getIntent().getExtras());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
