package com.dalrerio.library.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dalrerio.library.commons.StringUtils;

/**
 * Confirm dialog with a title, a message and two or three buttons (MessageUtils.showConfirm).
 * The listener gets 1 for the first button, 2 for the extra button and 0 for cancel; returning
 * true closes the dialog.
 */
public class MessageDialog extends BaseDialog {

    public interface OnChooseMessageListener {
        boolean onChoose(int which);
    }

    private String mTitle;
    private String mMessage;
    private String mButton1;
    private String mCancel;
    private String mButton2;
    private OnChooseMessageListener mListener;

    /** Empty texts are left out; button2 null gives a two-button dialog. */
    public void setContent(String title, String message, String button1, String cancel, String button2,
                           OnChooseMessageListener listener) {
        mTitle = title;
        mMessage = message;
        mButton1 = button1;
        mCancel = cancel;
        mButton2 = button2;
        mListener = listener;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        if (!StringUtils.isNullOrWhiteSpace(mTitle)) {
            builder.setTitle(mTitle);
        }
        if (!StringUtils.isNullOrWhiteSpace(mMessage)) {
            builder.setMessage(mMessage);
        }
        builder.setPositiveButton(StringUtils.emptyOrDefault(mButton1, "确定"), null)
                .setNegativeButton(StringUtils.emptyOrDefault(mCancel, "取消"), null);
        if (!StringUtils.isNullOrWhiteSpace(mButton2)) {
            builder.setNeutralButton(mButton2, null);
        }
    }

    @Override
    protected boolean onButton(int which) {
        int choice = which == DialogInterface.BUTTON_POSITIVE ? 1 : which == DialogInterface.BUTTON_NEUTRAL ? 2 : 0;
        return mListener == null || mListener.onChoose(choice);
    }
}
