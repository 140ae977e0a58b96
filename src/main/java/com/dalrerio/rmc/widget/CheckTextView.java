/*
 * Builds a horizontal, vertically centred row from widget_check_text_view and offers three
 * chainable setters: one for the name, one for its detail and one that swaps the mark's drawable.
 */
package com.dalrerio.rmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.rmc.R;

/**
 * A read-only row: a checked/unchecked mark, a name (for example a standard) and its detail text
 * (for example the clause).
 */
public class CheckTextView extends LinearLayout {

    private final ImageView ivCheck;
    private final TextView tvValue;
    private final TextView tvDetail;

    /**
     * The only constructor takes an AttributeSet, the form used when the view is inflated from
     * XML.
     */
    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaching to this adds the layout's children into the row, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_check_text_view, this, true);
        ivCheck = findViewById(R.id.iv_ctv_check);
        tvValue = findViewById(R.id.tv_ctv_value);
        tvDetail = findViewById(R.id.tv_ctv_detail);
    }

    public CheckTextView setValue(String value) {
        tvValue.setText(value);
        return this;
    }

    public CheckTextView setValueDetail(String detail) {
        tvDetail.setText(detail);
        return this;
    }

    public CheckTextView setChecked(boolean checked) {
        // Until this is called, the mark shows whatever image the layout sets.
        ivCheck.setImageResource(checked ? R.drawable.widget_check_text_on : R.drawable.widget_check_text_off);
        return this;
    }
}
