package com.dalrerio.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Titled multiple choice: check boxes that wrap over several rows, plus an optional free-text
 * "other" field. The value is the comma-joined IDs of the checked boxes.
 */
public class FlowCheckGroup extends LinearLayout {

    private final TextView mTvTitle;
    private final FlowLayout mFlItems;
    private final Map<String, CheckBox> mItems = new LinkedHashMap<>();
    private EditText mEtEdit;

    public FlowCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = DisplayUtil.dip2px(getContext(), 12);
        setPadding(padding, padding / 2, padding, padding / 2);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(getResources().getColor(R.color.widget_text_light));
        mTvTitle.setPadding(0, DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 8), 0);
        addView(mTvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFlItems = new FlowLayout(context);
        addView(mFlItems, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public FlowCheckGroup setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /** Title width in dp. */
    public FlowCheckGroup setTitleWidth(int width) {
        mTvTitle.getLayoutParams().width = DisplayUtil.dip2px(getContext(), width);
        mTvTitle.requestLayout();
        return this;
    }

    /** Adds a check box; adding an ID again only renames it. */
    public void addItem(String id, String name) {
        CheckBox checkBox = mItems.get(id);
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            checkBox.setTextColor(getResources().getColor(R.color.widget_text));
            mItems.put(id, checkBox);
            mFlItems.addView(checkBox, mEtEdit == null ? mFlItems.getChildCount() : mFlItems.getChildCount() - 1);
        }
        checkBox.setText(name);
    }

    /** Adds (once) the free-text field, filled with text. Its key is not part of getValue(). */
    public void addEditItem(String key, String text) {
        if (mEtEdit == null) {
            mEtEdit = new EditText(getContext());
            mEtEdit.setHint("其他（请填写）");
            mEtEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mEtEdit.setMinWidth(DisplayUtil.dip2px(getContext(), 160));
            mFlItems.addView(mEtEdit);
        }
        mEtEdit.setText(text);
    }

    /** Checks exactly the boxes whose IDs are in the comma-joined list. */
    public void setValue(String ids) {
        List<String> checked = TextUtils.isEmpty(ids) ? new ArrayList<String>() : Arrays.asList(ids.split(","));
        for (Map.Entry<String, CheckBox> item : mItems.entrySet()) {
            item.getValue().setChecked(checked.contains(item.getKey()));
        }
    }

    /** Comma-joined IDs of the checked boxes, in the order they were added. */
    public String getValue() {
        List<String> checked = new ArrayList<>();
        for (Map.Entry<String, CheckBox> item : mItems.entrySet()) {
            if (item.getValue().isChecked()) {
                checked.add(item.getKey());
            }
        }
        return TextUtils.join(",", checked);
    }

    /** Text of the free-text field, "" without one. */
    public String getEditValue() {
        return mEtEdit == null ? "" : mEtEdit.getText().toString();
    }
}
