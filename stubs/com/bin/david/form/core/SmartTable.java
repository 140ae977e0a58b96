/*
 * Each notifyDataChanged discards and rebuilds every child row from the TableData, measuring all
 * cells to size the columns, and clears the selection; dispatchDraw then frames the tapped cell
 * over the rebuilt views.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for SmartTable (SmartTable is not served by a registry): a table that draws the
 * columns and rows of its TableData, each column as wide as its widest cell, scrolling sideways
 * when wider than the screen, with a header row of the column names (and, as the config says, the
 * table's title and the column letters above it). A tapped cell is selected, framed by the select
 * format, and reported to the TableData's listener. The table may be given data or told to redraw
 * from any thread; it redraws on the main thread.
 */
public class SmartTable extends HorizontalScrollView {

    private final TableConfig mConfig = new TableConfig();
    private final LinearLayout mGrid;
    private BaseSelectFormat mSelectFormat = new BaseSelectFormat();
    private TableData<?> mTableData;
    private View mSelected;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(LinearLayout.VERTICAL);
        addView(mGrid);
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public void setSelectFormat(BaseSelectFormat selectFormat) {
        mSelectFormat = selectFormat;
    }

    public void setTableData(TableData<?> tableData) {
        mTableData = tableData;
        notifyDataChanged();
    }

    /** Redraws from the TableData's current rows and columns. */
    public void notifyDataChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            build();
        } else {
            post(this::build);
        }
    }

    private void build() {
        mGrid.removeAllViews();
        mSelected = null;
        if (mTableData == null) {
            return;
        }
        Context context = getContext();
        List<Column> columns = mTableData.getColumns();
        List<?> rows = mTableData.getT() == null ? new ArrayList<>() : new ArrayList<>(mTableData.getT());
        if (mConfig.isShowTableTitle() && mTableData.getTableName() != null && !mTableData.getTableName().isEmpty()) {
            mGrid.addView(text(context, mTableData.getTableName()));
        }
        List<List<View>> lines = new ArrayList<>();
        if (mConfig.isShowXSequence()) {
            List<View> letters = new ArrayList<>();
            for (int c = 0; c < columns.size(); c++) {
                letters.add(text(context, String.valueOf((char) ('A' + c % 26))));
            }
            lines.add(letters);
        }
        List<View> header = new ArrayList<>();
        for (Column column : columns) {
            header.add(text(context, column.getColumnName()));
        }
        lines.add(header);
        for (int r = 0; r < rows.size(); r++) {
            List<View> line = new ArrayList<>();
            for (int c = 0; c < columns.size(); c++) {
                View cell = columns.get(c).createCellView(context, rows.get(r), r);
                cell.setOnClickListener(click(columns.get(c), rows.get(r), c, r));
                line.add(cell);
            }
            lines.add(line);
        }
        // Each column is as wide as its widest cell.
        int pad = DensityUtils.dp2px(context, 8);
        int[] widths = new int[columns.size()];
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            for (int c = 0; c < line.size(); c++) {
                View cell = line.get(c);
                cell.setPadding(pad, mConfig.getVerticalPadding(), pad, mConfig.getVerticalPadding());
                cell.setBackgroundColor(i < lines.size() - rows.size() ? 0xfff2f4f7 : Color.WHITE);
                cell.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                widths[c] = Math.max(widths[c], Math.max(cell.getMeasuredWidth(), DensityUtils.dp2px(context, 60)));
            }
        }
        for (List<View> line : lines) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < line.size(); c++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widths[c], ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 1, 1);
                row.addView(line.get(c), params);
            }
            row.setBackgroundColor(0xffe0e0e0);
            mGrid.addView(row);
        }
        invalidate();
    }

    private View.OnClickListener click(final Column column, final Object row, final int col, final int r) {
        return v -> {
            mSelected = v;
            invalidate();
            if (mTableData.getOnItemClickListener() != null) {
                mTableData.getOnItemClickListener().onClick(column, column.format(row), row, col, r);
            }
        };
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected != null && mSelected.getParent() instanceof View && mSelectFormat != null) {
            View row = (View) mSelected.getParent();
            int left = mGrid.getLeft() + row.getLeft() + mSelected.getLeft();
            int top = mGrid.getTop() + row.getTop() + mSelected.getTop();
            Rect rect = new Rect(left, top, left + mSelected.getWidth(), top + mSelected.getHeight());
            Rect table = new Rect(mGrid.getLeft(), mGrid.getTop(), mGrid.getRight(), mGrid.getBottom());
            mSelectFormat.draw(canvas, rect, table, mConfig);
        }
    }
}
