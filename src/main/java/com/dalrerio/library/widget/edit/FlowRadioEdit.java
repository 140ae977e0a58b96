/*
 * Keeps RadioEdit's key and checking logic, swapping only the layout and adding its own listener
 * type, which is adapted onto RadioEdit's.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.R;

/**
 * {@link RadioEdit} whose choices wrap onto further lines, with its own listener type.
 */
public class FlowRadioEdit extends RadioEdit {

    public FlowRadioEdit(Context context) {
        super(context);
    }

    public FlowRadioEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        // RadioEdit.init looks up edit_items in this layout; setVertical acts only if that view is
        // a LinearLayout.
        return R.layout.widget_edit_flow_radio;
    }

    public void setOnCheckedChangedListener(final OnCheckedChangedListener listener) {
        // Null clears the listener instead of wrapping it; each key passes through unchanged, so
        // it is the stored addItem object.
        super.setOnCheckedChangedListener(listener == null ? null : new RadioEdit.OnCheckedChangedListener() {
            @Override
            public void onChanged(String key) {
                listener.onChanged(key);
            }
        });
    }

    public interface OnCheckedChangedListener {
        void onChanged(String key);
    }
}
