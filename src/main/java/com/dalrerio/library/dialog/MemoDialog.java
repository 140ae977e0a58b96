package com.dalrerio.library.dialog;

/**
 * Several-line text dialog (MessageUtils.showMemoDialog), e.g. for a reason or a remark.
 */
public class MemoDialog extends InputDialog {

    public interface OnEditListener {
        /** The typed text; returning false keeps the dialog open (e.g. when it is blank). */
        boolean onEdit(String memo);
    }

    private OnEditListener mListener;

    public void setContent(String title, String value, String hint, OnEditListener listener) {
        setTexts(title, value, hint);
        mListener = listener;
    }

    @Override
    protected boolean isMultiLine() {
        return true;
    }

    @Override
    protected boolean onEdit(String text) {
        return mListener == null || mListener.onEdit(text);
    }
}
