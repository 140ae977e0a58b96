package com.dalrerio.library.widget.filterBar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of a filter block's option list. FilterBar looks up and assigns the views itself
 * when it binds a row.
 */
public class FilterItemHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public View vLine;

    public FilterItemHolder(View itemView) {
        super(itemView);
    }
}
