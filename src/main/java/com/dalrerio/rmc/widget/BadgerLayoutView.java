package com.dalrerio.rmc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.rmc.R;

/**
 * An entry tile: an icon over a label, with a count badge at its top right. Icon and label come
 * from the layout (app:badgerIcon, app:badgerText); the whole tile takes the clicks.
 */
public class BadgerLayoutView extends FrameLayout {

    private final TextView tvCnt;

    public BadgerLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_badger_layout_view, this, true);
        tvCnt = findViewById(R.id.tv_badger_cnt);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgerLayoutView);
        ((ImageView) findViewById(R.id.iv_badger_icon)).setImageResource(ta.getResourceId(R.styleable.BadgerLayoutView_badgerIcon, 0));
        ((TextView) findViewById(R.id.tv_badger_text)).setText(ta.getString(R.styleable.BadgerLayoutView_badgerText));
        ta.recycle();
    }

    /** Shows the count on the badge ("99+" above 99); 0 or less hides the badge. */
    public void setBadgerCnt(int cnt) {
        tvCnt.setVisibility(cnt > 0 ? VISIBLE : GONE);
        tvCnt.setText(cnt > 99 ? "99+" : String.valueOf(cnt));
    }
}
