package com.dalrerio.rmc.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrerio.rmc.R;

/**
 * Shows how far a certificate's expiry is from today, from a day count: "N天后到期" in green, or
 * orange within 30 days, "今天到期" for 0, and "已过期N天" in red for a negative count.
 */
public class OuterTimeTextView extends AppCompatTextView {

    public OuterTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int expireDays) {
        int color;
        if (expireDays < 0) {
            setText(String.format("已过期%d天", -expireDays));
            color = R.color.rw_danger;
        } else if (expireDays == 0) {
            setText("今天到期");
            color = R.color.rw_danger;
        } else {
            setText(String.format("%d天后到期", expireDays));
            color = expireDays <= 30 ? R.color.rw_warn : R.color.rw_ok;
        }
        setTextColor(getResources().getColor(color));
    }
}
