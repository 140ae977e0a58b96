package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrerio.library.R;

/**
 * Row of answer buttons for a check item (符合 "Y", 不符合 "N", 不适用 "NA"; the values are the
 * buttons' tags in its layout). At most one is checked; the value is "" when none is.
 */
public class RadioGroup extends LinearLayout implements View.OnClickListener {

    private String mValue = "";
    private boolean mCancable;
    private OnCheckedChangedListener mOnCheckedChangedListener;

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_radio_group, this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    /** When true, tapping the checked button again unchecks it. */
    public void setCancable(boolean cancable) {
        mCancable = cancable;
    }

    /** Checks the button with this value ("" or an unknown value checks none) and notifies the listener. */
    public void setValue(String value) {
        mValue = "";
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            boolean checked = button.getTag().equals(value);
            button.setSelected(checked);
            if (checked) {
                mValue = (String) button.getTag();
            }
        }
        if (mOnCheckedChangedListener != null) {
            mOnCheckedChangedListener.onChanged(mValue);
        }
    }

    @Override
    public void onClick(View v) {
        if (!v.isSelected()) {
            setValue((String) v.getTag());
        } else if (mCancable) {
            setValue("");
        }
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }

    public interface OnCheckedChangedListener {
        void onChanged(String value);
    }
}
