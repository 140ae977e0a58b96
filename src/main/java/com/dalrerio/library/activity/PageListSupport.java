package com.dalrerio.library.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import butterknife.ButterKnife;

/**
 * What a list screen gives the list bases (BaseListActivity and its subclasses,
 * BasePageListFragment): where its rows come from and how they are parsed, the row layout and
 * how a row is bound. Screens write it as an anonymous class inside themselves, so it declares no
 * name of the screen's own (getData, notifyChanged, getActivity, mMaster, totalPage, ...): those
 * stay the screen's.
 */
public abstract class PageListSupport<T, VH extends RecyclerView.ViewHolder> {
    /** The 1-based page that the next request asks for; the list bases set it. */
    int pageIndex = 1;

    /** The body's Gson type: {@code PageBean<T>}, a bare {@code List<T>}, or a bean class (masters). */
    public abstract Type getDataType();

    /** The list's server path; null loads nothing. */
    public abstract String getDataUrl();

    /** The row layout. */
    public abstract int getListViewId();

    public abstract void onBindViewHolder(VH holder, T bean, int position);

    /** Puts the paging keys ({@code page}, 1-based, and {@code limit}); overrides call super first. */
    public void addExtraParams(HttpParams params) {
        params.put("page", pageIndex);
        params.put("limit", 20);
    }

    /** Runs with each page's rows before they are drawn. */
    public void onDataLoaded(List<T> rows) {
    }

    public int getViewType(int position) {
        return 0;
    }

    /**
     * Inflates the row layout and builds VH (this support's own type argument, else the screen's)
     * through its constructor, with {@code viewCreator} as the enclosing instance of an inner class,
     * then binds its fields with ButterKnife.
     */
    @SuppressWarnings("unchecked")
    public VH generateViewHolder(Context context, Object viewCreator, ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getListViewId(), parent, false);
        VH holder = (VH) PageListAdapter.newHolder(PageListAdapter.holderClass(this, viewCreator), viewCreator, itemView);
        ButterKnife.bind(holder, itemView);
        return holder;
    }
}
