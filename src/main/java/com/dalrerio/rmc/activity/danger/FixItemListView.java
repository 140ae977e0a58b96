package com.dalrerio.rmc.activity.danger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose height fits at most a fixed number of rows (setFixItemCount). With fewer rows
 * it is exactly as tall as they are; with more it keeps that height and scrolls the rest.
 */
public class FixItemListView extends ListView {

    private int mFixItemCount;

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number of rows the list shows before it scrolls. 0 (the default) leaves the height to
     * the layout.
     */
    public void setFixItemCount(int count) {
        mFixItemCount = count;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (mFixItemCount <= 0 || adapter == null) {
            return;
        }
        // The height of the first rows (up to the fixed count) with their dividers.
        int rows = Math.min(mFixItemCount, adapter.getCount());
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows; i++) {
            View row = adapter.getView(i, null, this);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        if (rows > 1) {
            height += getDividerHeight() * (rows - 1);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
