package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalrerio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row: radio buttons added with {@link #addItem(String, String)}, in a line (or a
 * column after {@link #setVertical()}). getValue and the listener hand back the very key object
 * given to addItem (callers compare keys with ==); setValue looks the key up with equals.
 */
public class RadioEdit extends BaseEdit {

    private final List<String> mKeys = new ArrayList<>();
    private ViewGroup mItems;
    private OnCheckedChangedListener mOnCheckedChangedListener;

    public RadioEdit(Context context) {
        super(context);
    }

    public RadioEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_radio;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mItems = v.findViewById(R.id.edit_items);
    }

    /** Adds a choice; a key already present is not added again (rows are rebound). */
    public RadioEdit addItem(final String key, String name) {
        if (mKeys.contains(key)) return this;
        mKeys.add(key);
        RadioButton button = new AppCompatRadioButton(getContext());
        button.setText(name);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.edit_value_text));
        button.setPadding(button.getPaddingLeft(), 0, dp(16), 0);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identity check on purpose: the stored key objects are what getValue returns.
                if (key != getValue()) setValue(key);
            }
        });
        mItems.addView(button);
        return this;
    }

    /** true once items were added. */
    public boolean hasInited() {
        return !mKeys.isEmpty();
    }

    public RadioEdit setVertical() {
        if (mItems instanceof LinearLayout) ((LinearLayout) mItems).setOrientation(LinearLayout.VERTICAL);
        return this;
    }

    /** Checks the item whose key equals {@code key} (none if there is no such item). */
    @Override
    public BaseEdit setValue(String key) {
        int index = mKeys.indexOf(key);
        for (int i = 0; i < mItems.getChildCount(); i++) {
            ((RadioButton) mItems.getChildAt(i)).setChecked(i == index);
        }
        String stored = index < 0 ? "" : mKeys.get(index);
        super.setValue(index < 0 ? "" : ((RadioButton) mItems.getChildAt(index)).getText().toString(), stored);
        if (mOnCheckedChangedListener != null) mOnCheckedChangedListener.onChanged(stored);
        return this;
    }

    /** Called with the checked key on every setValue and tap; null removes it. */
    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        mOnCheckedChangedListener = listener;
    }

    public interface OnCheckedChangedListener {
        void onChanged(String key);
    }
}
