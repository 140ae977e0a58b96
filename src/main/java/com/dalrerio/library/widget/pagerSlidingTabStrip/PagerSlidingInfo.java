package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.os.Bundle;

/**
 * One tab: its title, a key naming it, and the fragment class (with its arguments) shown as its
 * page. A tab without a fragment class is a title only.
 */
public class PagerSlidingInfo {

    public String title;
    public String key;
    public Class<?> clazz;
    public Bundle args;
    private boolean mSelected;

    public PagerSlidingInfo(String title, String key) {
        this(title, key, null, (Bundle) null);
    }

    public PagerSlidingInfo(String title, String key, Class<?> clazz, Bundle args) {
        this.title = title;
        this.key = key;
        this.clazz = clazz;
        this.args = args;
    }

    /** The arguments are a Bundle holding the one String argValue under argKey. */
    public PagerSlidingInfo(String title, String key, Class<?> clazz, String argKey, String argValue) {
        this(title, key, clazz, new Bundle());
        args.putString(argKey, argValue);
    }

    /** Marks the tab as the page shown first. */
    public PagerSlidingInfo selected(boolean selected) {
        mSelected = selected;
        return this;
    }

    public boolean isSelected() {
        return mSelected;
    }
}
