package com.dalrerio.library.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list dialog. Tapping an item hands it to the listener. With allowCustom the user
 * may instead type an entry and confirm: it comes back with the ID "Custom" and the typed text as
 * its name, and confirming with nothing typed gives an item with a blank ID. The listener's answer
 * decides whether the dialog closes.
 */
public class SelectDialog extends BaseDialog {

    public interface OnSelectItemListener {
        /** Returning false keeps the dialog open. */
        boolean onSelect(IDNameBean item);
    }

    /** ID prefix of a typed entry. */
    public static final String CUSTOM_ID = "Custom";

    private OnSelectItemListener mListener;
    private String mTitle;
    private String mSelectedId;
    private List<IDNameBean> mItems = new ArrayList<>();
    private boolean mAllowCustom;
    private EditText mCustom;

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        mListener = listener;
    }

    /** Shows the items (null for none) with the one whose ID is selectedId checked. */
    public void show(FragmentManager fm, String title, String selectedId, List<IDNameBean> items, boolean allowCustom) {
        mTitle = title;
        mSelectedId = selectedId;
        mItems = items == null ? new ArrayList<IDNameBean>() : items;
        mAllowCustom = allowCustom;
        showIn(fm);
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        String[] names = new String[mItems.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = mItems.get(i).getName();
            if (!StringUtils.isNullOrWhiteSpace(mSelectedId) && StringUtils.isEqual(mItems.get(i).getID(), mSelectedId)) {
                checked = i;
            }
        }
        builder.setTitle(mTitle).setSingleChoiceItems(names, checked, (d, which) -> select(mItems.get(which)))
                .setNegativeButton("取消", null);
        if (mAllowCustom) {
            View view = View.inflate(getActivity(), R.layout.commons_dialog_input, null);
            mCustom = view.findViewById(R.id.et_dialog_input);
            mCustom.setHint("输入自定义内容");
            builder.setView(view).setPositiveButton("确定", null);
        }
    }

    @Override
    protected boolean onButton(int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return true;
        }
        String text = mCustom.getText().toString().trim();
        IDNameBean item = text.isEmpty() ? new IDNameBean("", "") : new IDNameBean(CUSTOM_ID, text);
        return mListener == null || mListener.onSelect(item);
    }

    private void select(IDNameBean item) {
        if (mListener == null || mListener.onSelect(item)) {
            dismiss();
        }
    }
}
