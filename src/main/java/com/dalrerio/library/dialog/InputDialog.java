package com.dalrerio.library.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.dalrerio.library.R;

/**
 * Common part of EditDialog and MemoDialog: a titled text box with "确定" and "取消". "确定" hands
 * the text to onEdit, whose answer decides whether the dialog closes.
 */
abstract class InputDialog extends BaseDialog {

    private String mTitle;
    private String mValue;
    private String mHint;
    private EditText mInput;

    /** True for a several-line box. */
    protected abstract boolean isMultiLine();

    /** Called with the typed text on "确定"; returning true closes the dialog. */
    protected abstract boolean onEdit(String text);

    void setTexts(String title, String value, String hint) {
        mTitle = title;
        mValue = value;
        mHint = hint;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        View view = View.inflate(getActivity(), R.layout.commons_dialog_input, null);
        mInput = view.findViewById(R.id.et_dialog_input);
        mInput.setText(mValue);
        mInput.setHint(mHint);
        if (isMultiLine()) {
            mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            mInput.setSingleLine(false);
            mInput.setMinLines(4);
            mInput.setGravity(Gravity.TOP | Gravity.START);
        }
        mInput.setSelection(mInput.getText().length());
        builder.setTitle(mTitle).setView(view).setPositiveButton("确定", null).setNegativeButton("取消", null);
    }

    @Override
    protected boolean onButton(int which) {
        return which != DialogInterface.BUTTON_POSITIVE || onEdit(mInput.getText().toString());
    }
}
