package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * A screen showing a list ({@code R.id.plmrv}; a layout that replaces the default one keeps it)
 * whose rows, layout and loading come from a {@link PageListSupport} given in initView. The first
 * fetch is {@link #loadData()}; a pull, {@link #refreshLoadData()} and the next page at the end of
 * the list fetch directly. Row holders are built from the VH type and bound by ButterKnife.
 */
public abstract class BaseListActivity<T, VH extends RecyclerView.ViewHolder> extends BaseActivity {
    /** The pull-to-reload list. */
    protected PullLoadMoreRecyclerView plmrv;
    protected PageListSupport<T, VH> mSupport;
    /** The total record count of the last page loaded. */
    protected int totalPage;
    final PageListAdapter<T, VH> mListAdapter = new PageListAdapter<T, VH>(this) {
        @Override
        protected void onPageLoaded(List<T> rows, int total) {
            totalPage = total;
            onRowsArrived(rows);
            if (mSupport != null) {
                mSupport.onDataLoaded(rows);
            }
            onBindData(rows);
        }

        @Override
        protected void onRowBinding(VH holder, int position) {
            onRowBound(holder, position);
        }
    };

    @Override
    protected int getViewLayout() {
        return R.layout.library_list;
    }

    @Override
    void setUpContent(View content) {
        plmrv = findViewById(R.id.plmrv);
        mListAdapter.attach(plmrv);
    }

    public void setSupport(PageListSupport<T, VH> support) {
        mSupport = support;
        mListAdapter.setSupport(support);
    }

    /** The live rows; change them and call {@link #notifyChanged()}. */
    public List<T> getData() {
        return mListAdapter.getRows();
    }

    /** Replaces the rows (null clears them) and redraws. */
    public void setData(List<T> rows) {
        mListAdapter.setRows(rows);
    }

    public void notifyChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    /** Copies a loaded page into the rows (page 1 replaces, later pages append) and redraws. */
    protected void onBindData(List<T> rows) {
        mListAdapter.putRows(rows);
    }

    /** Loads the first page. */
    @Override
    protected void loadData() {
        mListAdapter.fetch(1);
    }

    /** Reloads from the first page, as a pull does. */
    public void refreshLoadData() {
        mListAdapter.fetch(1);
    }

    /** Runs with a page's rows before onDataLoaded. */
    void onRowsArrived(List<T> rows) {
    }

    /** Runs before a row is bound. */
    void onRowBound(VH holder, int position) {
    }
}
