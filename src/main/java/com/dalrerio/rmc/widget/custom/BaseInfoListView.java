package com.dalrerio.rmc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.rmc.R;

/**
 * Base of the read-only lists in this package: a title band over rows of a title line and detail
 * lines.
 */
abstract class BaseInfoListView extends LinearLayout {

    private final LinearLayout llRows;

    BaseInfoListView(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_info_list, this, true);
        ((TextView) findViewById(R.id.tv_info_list_title)).setText(title);
        llRows = findViewById(R.id.ll_info_list_rows);
    }

    protected void clearRows() {
        llRows.removeAllViews();
    }

    /** Adds one row; a blank detail leaves out the detail line. */
    protected void addRow(String title, String detail) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_info_list_row, llRows, false);
        ((TextView) row.findViewById(R.id.tv_info_row_title)).setText(title);
        TextView tvDetail = row.findViewById(R.id.tv_info_row_detail);
        tvDetail.setText(detail);
        tvDetail.setVisibility(detail == null || detail.trim().isEmpty() ? GONE : VISIBLE);
        llRows.addView(row);
    }
}
