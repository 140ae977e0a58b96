package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.R;

/**
 * Read-only row: a title and a value text. Used for display and, with a click listener on the
 * whole row (optionally with {@link #showArrow()}), for picker fields.
 */
public class LabelEdit extends BaseEdit {

    public LabelEdit(Context context) {
        super(context);
    }

    public LabelEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_label;
    }

    @Override
    public LabelEdit setHint(String hint) {
        super.setHint(hint);
        return this;
    }

    /** Shows the arrow that marks the row as a picker. */
    public LabelEdit showArrow() {
        mView.findViewById(R.id.edit_arrow).setVisibility(VISIBLE);
        return this;
    }

    /** Background of the row, as a colour value. */
    public LabelEdit setBgColor(int color) {
        mView.setBackgroundColor(color);
        setBackgroundColor(color);
        return this;
    }

    /** Colour of the value text, as a colour resource. */
    public LabelEdit setEditColor(int colorRes) {
        mTvValue.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Shows styled text (e.g. coloured spans) as the value. */
    public LabelEdit setSpanValue(CharSequence value) {
        setValue(value == null ? "" : value.toString());
        mTvValue.setText(value);
        return this;
    }

    /** Shows the value underlined in the action colour; tapping it calls {@code listener}. */
    public LabelEdit setLinkValue(String text, View.OnClickListener listener) {
        setValue(text);
        SpannableString link = new SpannableString(text == null ? "" : text);
        link.setSpan(new UnderlineSpan(), 0, link.length(), 0);
        mTvValue.setText(link);
        mTvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.edit_action_text));
        mTvValue.setOnClickListener(listener);
        return this;
    }
}
