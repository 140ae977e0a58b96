/*
 * Styles the badge once in the constructor; setBadgePosition later derives a FrameLayout gravity
 * from the position number.
 */
package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

/**
 * Small red count badge (a TextView). Its position picks a corner of a FrameLayout parent.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.widget_badge_bg);
        setTextColor(getResources().getColor(R.color.widget_bg));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(context, 4);
        setPadding(padding, 0, padding, 0);
    }

    /** Moves the badge to one corner (POSITION_* constants) when its parent is a FrameLayout. */
    public void setBadgePosition(int position) {
        // Before the view is attached to a parent there are no layout params, so the call does
        // nothing.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            // Values up to 2 are top rows and larger ones bottom rows; odd values are left and
            // even ones right. For example, 3 gives BOTTOM and LEFT, and 0 gives TOP and RIGHT.
            int vertical = position <= POSITION_TOP_RIGHT ? Gravity.TOP : Gravity.BOTTOM;
            int horizontal = position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT;
            ((FrameLayout.LayoutParams) params).gravity = vertical | horizontal;
            // Setting the params back requests a new layout; changing gravity on them alone would
            // not.
            setLayoutParams(params);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
