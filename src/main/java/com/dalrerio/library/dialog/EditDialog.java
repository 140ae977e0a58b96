package com.dalrerio.library.dialog;

/**
 * One-line text dialog (MessageUtils.showEditDialog), e.g. to rename a record.
 */
public class EditDialog extends InputDialog {

    public interface OnEditListener {
        /** The typed text; returning false keeps the dialog open. */
        boolean onEdit(String text);
    }

    private OnEditListener mListener;

    public void setContent(String title, String value, String hint, OnEditListener listener) {
        setTexts(title, value, hint);
        mListener = listener;
    }

    @Override
    protected boolean isMultiLine() {
        return false;
    }

    @Override
    protected boolean onEdit(String text) {
        return mListener == null || mListener.onEdit(text);
    }
}
