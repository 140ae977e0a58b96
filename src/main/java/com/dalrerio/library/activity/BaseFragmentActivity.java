package com.dalrerio.library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.R;
import com.dalrerio.library.fragment.base.BasePageListFragment;

/**
 * A screen that hosts fragments in its content frame ({@code R.id.fl_container}; a layout that
 * replaces the default one keeps that id). Reloads and searches go to the hosted lists.
 */
public class BaseFragmentActivity extends BaseActivity {
    private View mContainer;

    @Override
    protected int getViewLayout() {
        return R.layout.library_fragment_activity;
    }

    @Override
    void setUpContent(View content) {
        mContainer = findViewById(R.id.fl_container);
    }

    /**
     * Creates the fragment with {@code args} and puts it in the content frame, in place of any
     * fragment there (such as one restored when the screen is recreated).
     */
    public void addFragment(Class<? extends Fragment> cls, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, cls.getName(), args);
        int container = mContainer != null ? R.id.fl_container : R.id.fl_base_content;
        getSupportFragmentManager().beginTransaction().replace(container, fragment).commitAllowingStateLoss();
    }

    /** Reloads every hosted list from its first page. */
    public void refreshLoadData() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasePageListFragment) {
                ((BasePageListFragment<?, ?>) fragment).refreshLoadData();
            }
        }
    }

    /** Drops the top margin of the content frame. */
    public void frameMarginMinus() {
        if (mContainer != null && mContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) mContainer.getLayoutParams()).topMargin = 0;
            mContainer.requestLayout();
        }
    }
}
