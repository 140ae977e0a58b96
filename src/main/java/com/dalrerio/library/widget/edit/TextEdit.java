package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Single-line input row with an optional unit suffix. Typing updates the value and fires the
 * value listener.
 */
public class TextEdit extends BaseEdit {

    /** Accepts digits with at most one point and two decimals. */
    private static final InputFilter MONEY2 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String next = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            return next.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }
    };

    private TextView mTvSuffix;

    public TextEdit(Context context) {
        super(context);
    }

    public TextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_text;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mTvSuffix = v.findViewById(R.id.edit_suffix);
    }

    @Override
    public TextEdit setHint(String hint) {
        super.setHint(hint);
        return this;
    }

    /** Unit text after the input, e.g. "元". */
    public TextEdit setSuffix(String suffix) {
        mTvSuffix.setText(suffix);
        mTvSuffix.setVisibility(suffix == null || suffix.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /** Money input: a decimal keyboard and at most two decimals. */
    public TextEdit setMoney2() {
        mTvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTvValue.setFilters(new InputFilter[]{MONEY2});
        return this;
    }

    /** Phone-number input. */
    public TextEdit setMobile() {
        mTvValue.setInputType(InputType.TYPE_CLASS_PHONE);
        return this;
    }

    public void setInputType(int type) {
        mTvValue.setInputType(type);
    }
}
