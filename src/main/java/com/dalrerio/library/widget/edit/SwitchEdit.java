package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.dalrerio.library.R;

/**
 * On/off row: a title and a switch at the row's end (or right after the title with
 * {@link #setGravityLeft()}).
 */
public class SwitchEdit extends BaseEdit {

    private CompoundButton mSwitch;

    public SwitchEdit(Context context) {
        super(context);
    }

    public SwitchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_switch;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mSwitch = v.findViewById(R.id.edit_switch);
    }

    /** Places the switch right after the title. */
    public SwitchEdit setGravityLeft() {
        mView.findViewById(R.id.edit_space).setVisibility(GONE);
        return this;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }
}
