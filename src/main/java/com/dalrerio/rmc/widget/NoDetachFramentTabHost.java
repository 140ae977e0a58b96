package com.dalrerio.rmc.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are fragments, like the support FragmentTabHost, except that switching
 * tabs hides the previous fragment instead of detaching it: every tab keeps its view and state.
 * Each fragment is created the first time its tab is shown and added to the container given to
 * setup, tagged with its tab's tag.
 */
public class NoDetachFramentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;

    public NoDetachFramentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Must be called before addTab: the fragments go into containerId through this manager. */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    // TabHost needs android:id/tabs and android:id/tabcontent; the layout normally has both, and
    // any that is missing is added (the tab row at the bottom).
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tabs = new TabWidget(context);
            tabs.setId(android.R.id.tabs);
            tabs.setOrientation(TabWidget.HORIZONTAL);
            addView(tabs, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (findViewById(android.R.id.tabcontent) == null) {
            FrameLayout content = new FrameLayout(context);
            content.setId(android.R.id.tabcontent);
            addView(content, new FrameLayout.LayoutParams(0, 0));
        }
    }

    /** The listener runs after the tab's fragment has been shown. */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab's own content is an empty view: the fragment lives in the container instead.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(mContext);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // After the activity is re-created the manager already holds the tab's fragment.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        showTab(tabId);
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    // The first tab is normally shown when it is added; this makes sure the current tab's
    // fragment is there once the host is on screen (as FragmentTabHost does).
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFragmentManager != null && getCurrentTabTag() != null) {
            showTab(getCurrentTabTag());
        }
    }

    /** Adds (first time) or shows the tab's fragment and hides the others. */
    private void showTab(String tabId) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                if (tab.fragment == null) {
                    tab.fragment = Fragment.instantiate(mContext, tab.clss.getName(), tab.args);
                    ft.add(mContainerId, tab.fragment, tab.tag);
                } else {
                    ft.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                ft.hide(tab.fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
