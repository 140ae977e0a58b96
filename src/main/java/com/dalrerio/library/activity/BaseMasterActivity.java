package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A one-record screen drawn as a one-row list: the loaded record is {@link #mMaster} (set before
 * onDataLoaded and binding) and the holder of row 0 is {@link #mMasterHolder} (set before the row
 * is bound). A reload replaces the record and rebinds it.
 */
public abstract class BaseMasterActivity<T, VH extends RecyclerView.ViewHolder> extends BaseListActivity<T, VH> {
    protected T mMaster;
    protected VH mMasterHolder;

    @Override
    void onRowsArrived(List<T> rows) {
        mMaster = rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    void onRowBound(VH holder, int position) {
        if (position == 0) {
            mMasterHolder = holder;
        }
    }
}
