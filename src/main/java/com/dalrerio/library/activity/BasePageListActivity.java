package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;

/**
 * A list screen with the title bar's search: a confirmed search stores the keyword in
 * {@link #mKeywords} and the conditions' JSON in {@link #mScreens} (the support sends them) and
 * reloads.
 */
public abstract class BasePageListActivity<T, VH extends RecyclerView.ViewHolder> extends BaseListActivity<T, VH> {
    protected String mKeywords;
    protected String mScreens;

    @Override
    void applySearch(String key, String condition) {
        mKeywords = key;
        mScreens = condition;
        refreshLoadData();
    }
}
