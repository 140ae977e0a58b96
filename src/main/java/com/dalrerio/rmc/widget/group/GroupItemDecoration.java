/*
 * Draws each group's title in a band above the first row of the group. getItemOffsets reserves
 * that band's height above every group-start row, and onDraw paints a background rectangle and the
 * title into the reserved space. Both ask the adapter, through isGroupStart and getGroup, which
 * rows start a group. Sizes and colours are read once, on the first call, from the RecyclerView's
 * resources.
 */
package com.dalrerio.rmc.widget.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalrerio.rmc.R;

/**
 * Draws each group's title in a header band above the group's first row, for a RecyclerView
 * whose adapter is a GroupRecyclerAdapter (other adapters get no headers).
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeaderHeight;
    private int mTextPadding;

    // Sizes (in dp) and colours are resources, so they are taken from the first RecyclerView drawn.
    private void ensureSizes(RecyclerView parent) {
        // A zero height means the sizes have not been read yet. For example, a density of 2 gives
        // a 72 px band and 24 px padding.
        if (mHeaderHeight == 0) {
            DisplayMetrics dm = parent.getResources().getDisplayMetrics();
            mHeaderHeight = Math.round(36 * dm.density);
            mTextPadding = Math.round(12 * dm.density);
            mTextPaint.setTextSize(14 * dm.scaledDensity);
            mBgPaint.setColor(parent.getResources().getColor(R.color.rw_header_bg));
            mTextPaint.setColor(parent.getResources().getColor(R.color.rw_text));
        }
    }

    private static GroupRecyclerAdapter<?, ?> adapterOf(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // For any other adapter this gives null, so rows get no offset and nothing is drawn.
        return adapter instanceof GroupRecyclerAdapter ? (GroupRecyclerAdapter<?, ?>) adapter : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensureSizes(parent);
        GroupRecyclerAdapter<?, ?> adapter = adapterOf(parent);
        // A view being removed can report NO_POSITION (-1). isGroupStart is false outside the
        // list, so such a view gets no band.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, adapter != null && adapter.isGroupStart(position) ? mHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GroupRecyclerAdapter<?, ?> adapter = adapterOf(parent);
        if (adapter == null) {
            return;
        }
        ensureSizes(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!adapter.isGroupStart(position)) {
                continue;
            }
            // The band fills the gap that getItemOffsets left directly above this child.
            int bottom = child.getTop();
            int top = bottom - mHeaderHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            // This centres the text vertically, since fm.top is negative. With a band of 72,
            // fm.top of -30 and fm.bottom of 8, the baseline sits 47 below the band's top, so the
            // text spans 17 to 55 around the centre at 36.
            float baseline = top + (mHeaderHeight - fm.bottom - fm.top) / 2f;
            c.drawText(String.valueOf(adapter.getGroup(position)), left + mTextPadding, baseline, mTextPaint);
        }
    }
}
