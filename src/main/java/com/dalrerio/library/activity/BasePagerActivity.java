package com.dalrerio.library.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PageSlidingFragmentAdapter;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs: initView builds one page per {@link #getPagerInfoList()} entry (its fragment
 * made from class and args when shown), {@link #refreshTabs(List)} rebuilds them. The layout holds
 * the strip {@code R.id.psts_tabs} and the pager {@code R.id.vp_pager}, and may hold the filter
 * button {@code R.id.ll_filter} (tv_filter, iv_filter) and the error view {@code R.id.rl_refresh}
 * (TextError, no_networkview_view, no_networkview_view_image). Only tab fragments are put into the
 * support FragmentManager.
 */
public abstract class BasePagerActivity extends BaseFragmentActivity {
    protected PagerSlidingTabStrip mPstsTabs;
    protected TextView tvFilter;
    protected ImageView ivFilter;
    /** The error view; callers hide it once a load succeeds. */
    protected RelativeLayout refresh;
    protected TextView no_networkview_view;
    protected TextView TextError;
    protected ImageView no_networkview_view_image;
    private View mFilter;
    private ViewPager mViewPager;
    private PageSlidingFragmentAdapter mPagerAdapter;

    /** The tabs to show; an empty list shows none. */
    protected abstract List<PagerSlidingInfo> getPagerInfoList();

    @Override
    protected int getViewLayout() {
        return R.layout.library_pager;
    }

    @Override
    void setUpContent(View content) {
        super.setUpContent(content);
        mPstsTabs = findViewById(R.id.psts_tabs);
        mViewPager = findViewById(R.id.vp_pager);
        mFilter = findViewById(R.id.ll_filter);
        tvFilter = findViewById(R.id.tv_filter);
        ivFilter = findViewById(R.id.iv_filter);
        refresh = findViewById(R.id.rl_refresh);
        no_networkview_view = findViewById(R.id.no_networkview_view);
        TextError = findViewById(R.id.TextError);
        no_networkview_view_image = findViewById(R.id.no_networkview_view_image);
        if (mFilter != null) {
            mFilter.setOnClickListener(this);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshTabs(getPagerInfoList());
    }

    /** Replaces the tabs and their pages; the tab marked {@code selected(true)} is shown first. */
    public void refreshTabs(List<PagerSlidingInfo> infos) {
        FragmentManager manager = getSupportFragmentManager();
        if (mPagerAdapter != null) {
            // The old pages go, so the manager holds only the new tabs' fragments.
            List<Fragment> pages = new ArrayList<>();
            for (Fragment fragment : manager.getFragments()) {
                if (fragment.getId() == mViewPager.getId()) {
                    pages.add(fragment);
                }
            }
            mViewPager.setAdapter(null);
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : pages) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        mPagerAdapter = new PageSlidingFragmentAdapter(manager, mPstsTabs, mViewPager);
        int selected = -1;
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                mPagerAdapter.addTab(infos.get(i));
                if (selected < 0 && infos.get(i).isSelected()) {
                    selected = i;
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(Math.max(selected, 0), false);
    }

    /** Index of the shown tab in the current getPagerInfoList(). */
    public int getCurrentPostion() {
        return mViewPager.getCurrentItem();
    }

    /** The fragment of the shown tab (the pager marks it visible to the user), or null. */
    public Fragment getCurrentFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == mViewPager.getId() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    /** Sets and shows the filter button beside the tabs; its clicks reach onClick as R.id.ll_filter. */
    public void setFilterView(String text, Drawable icon) {
        if (tvFilter != null) {
            tvFilter.setText(text);
        }
        if (ivFilter != null) {
            ivFilter.setImageDrawable(icon);
        }
        showFilterView(true);
    }

    public void showFilterView(boolean show) {
        if (mFilter != null) {
            mFilter.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the error view for a failed load: no answer at all ({@code httpCode} below 0) shows the
     * no-network text and image, any other failure its message. Tapping it hides it and loads again.
     */
    public void initErrorView(int httpCode, Throwable error, final RelativeLayout refresh, TextView noNetworkText,
                              TextView errorText, ImageView noNetworkImage) {
        if (refresh == null) {
            return;
        }
        boolean offline = httpCode < 0;
        if (noNetworkText != null) {
            noNetworkText.setVisibility(offline ? View.VISIBLE : View.GONE);
        }
        if (noNetworkImage != null) {
            noNetworkImage.setVisibility(offline ? View.VISIBLE : View.GONE);
        }
        if (errorText != null) {
            errorText.setVisibility(offline ? View.GONE : View.VISIBLE);
            String message = error == null || error.getMessage() == null ? "" : error.getMessage();
            errorText.setText(getString(R.string.library_load_failed, message));
        }
        refresh.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.setVisibility(View.GONE);
                loadData();
            }
        });
    }
}
