package com.dalrerio.library.fragment.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.PageListAdapter;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.filterBar.FilterBar;

import java.util.List;

import butterknife.ButterKnife;

/**
 * A fragment showing a paged list with a filter bar above it (hidden until a block is added). Rows
 * come from the {@link PageListSupport} given in initView, possibly later. The first load waits
 * until the fragment is resumed and visible to the user ({@link #mNeedLoad} stays true until
 * then) and goes through {@link #loadData()}; if an override of loadData neither reached this
 * class's fetch nor switched pulling off, the first page is fetched anyway, so an override that
 * only reloads extra data still gets its rows. A pull, {@link #refreshLoadData()}, a search, a
 * filter change and the end of the list fetch directly.
 */
public abstract class BasePageListFragment<T, VH extends RecyclerView.ViewHolder> extends BaseFragment {
    protected PullLoadMoreRecyclerView plmrv;
    protected FilterBar fbFilter;
    protected PageListSupport<T, VH> mSupport;
    /** The search keyword and conditions (JSON), for the support to send; null when none. */
    protected String mKeywords;
    protected String mScreens;
    /** True while the first load is still pending. */
    protected boolean mNeedLoad = true;
    /** The total record count of the last page loaded. */
    protected int totalPage;
    private boolean mResumed;
    private final PageListAdapter<T, VH> mListAdapter = new PageListAdapter<T, VH>(this) {
        @Override
        protected void onPageLoaded(List<T> rows, int total) {
            totalPage = total;
            if (mSupport != null) {
                mSupport.onDataLoaded(rows);
            }
            onBindData(rows);
        }
    };

    @Override
    protected int getViewLayout() {
        return R.layout.library_page_list_fragment;
    }

    @Override
    void setUpView(View view) {
        plmrv = view.findViewById(R.id.plmrv);
        fbFilter = view.findViewById(R.id.fb_filter);
        mListAdapter.attach(plmrv);
        // A pick in a filter block reloads the list (a screen may set its own listener instead).
        fbFilter.setOnValueChangedFilterListener(new FilterBar.OnValueChangedListener() {
            @Override
            public void onChanged(String field, String value, String display) {
                refreshLoadData();
            }
        });
    }

    public void setSupport(PageListSupport<T, VH> support) {
        mSupport = support;
        mListAdapter.setSupport(support);
        tryFirstLoad();
    }

    /** Inflates a header above the rows and returns its holder, built on this fragment and bound. */
    public <H> H addHeaderView(int layoutRes, Class<H> holderClass) {
        View header = LayoutInflater.from(getContext()).inflate(layoutRes, plmrv.getRecyclerView(), false);
        H holder = PageListAdapter.newHolder(holderClass, this, header);
        ButterKnife.bind(holder, header);
        mListAdapter.addHeader(header);
        return holder;
    }

    /** The live rows; change them and call {@link #notifyChanged()}. */
    public List<T> getData() {
        return mListAdapter.getRows();
    }

    public void notifyChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    /** Copies a loaded page into the rows (page 1 replaces, later pages append) and redraws. */
    protected void onBindData(List<T> rows) {
        mListAdapter.putRows(rows);
    }

    /** Loads the first page. */
    protected void loadData() {
        mNeedLoad = false;
        mListAdapter.fetch(1);
    }

    /** Reloads from the first page, as a pull does. */
    public void refreshLoadData() {
        if (mSupport != null) {
            mNeedLoad = false;
        }
        mListAdapter.fetch(1);
    }

    @Override
    public void screen(String condition) {
        mScreens = condition;
        reloadForSearch();
    }

    @Override
    public void onSearch(String keywords, String condition) {
        mKeywords = keywords;
        mScreens = condition;
        reloadForSearch();
    }

    private void reloadForSearch() {
        // Before the first load the values are only kept; that load sends them.
        if (!mNeedLoad) {
            refreshLoadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryFirstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        tryFirstLoad();
    }

    @Override
    public void onPause() {
        mResumed = false;
        super.onPause();
    }

    private void tryFirstLoad() {
        if (!mNeedLoad || mSupport == null || plmrv == null || !mResumed || !getUserVisibleHint()) {
            return;
        }
        mNeedLoad = false;
        mListAdapter.takeFetched();
        loadData();
        if (!mListAdapter.takeFetched() && plmrv.isPullRefreshEnable()) {
            mListAdapter.fetch(1);
        }
    }
}
