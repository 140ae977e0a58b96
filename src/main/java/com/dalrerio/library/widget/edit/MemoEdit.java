package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.R;

/**
 * Multi-line input row. The title sits before the box ({@code setTitle}) or above it
 * ({@code setTopTitle}); typing updates the value and fires the value listener.
 */
public class MemoEdit extends BaseEdit {

    public MemoEdit(Context context) {
        super(context);
    }

    public MemoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_memo;
    }
}
