package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager built from {@link PagerSlidingInfo} tabs, shown in a
 * {@link PagerSlidingTabStrip}. Each page's fragment is created from the tab's class with its
 * arguments when first needed. The pager may be null: the strip then just shows the titles.
 */
public class PageSlidingFragmentAdapter extends FragmentPagerAdapter {

    private final List<PagerSlidingInfo> mTabs = new ArrayList<>();
    private final PagerSlidingTabStrip mTabStrip;

    public PageSlidingFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabs, ViewPager pager) {
        super(fm);
        mTabStrip = tabs;
        if (pager != null) {
            pager.setAdapter(this);
        }
        if (tabs != null) {
            tabs.bind(this, pager);
        }
    }

    /** Appends a tab; call notifyDataSetChanged() after adding. */
    public void addTab(PagerSlidingInfo info) {
        mTabs.add(info);
    }

    /** Refreshes the pages and rebuilds the strip's tabs. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mTabStrip != null) {
            mTabStrip.notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        PagerSlidingInfo info = mTabs.get(position);
        if (info.clazz == null) {
            return new Fragment();
        }
        try {
            Fragment fragment = (Fragment) info.clazz.newInstance();
            fragment.setArguments(info.args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the page " + info.clazz.getName(), e);
        }
    }

    /**
     * Fragments are kept in the FragmentManager under their item id. Deriving it from the tab
     * keeps a rebuilt tab list from reusing another tab's fragment, while a recreated activity
     * with the same tabs finds its fragments again.
     */
    @Override
    public long getItemId(int position) {
        PagerSlidingInfo info = mTabs.get(position);
        return ((long) (info.title + "|" + info.key + "|" + info.clazz).hashCode() << 32) + position;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }
}
