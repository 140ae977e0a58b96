package com.dalrerio.library.widget.filterBar;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter block of {@link FilterBar}: the field it filters, its current value and the label
 * shown for it, the options of its drop-down and the data type sent with the condition.
 * Values always come as (display, value); the listener gets them back as (value, display).
 */
public class FilterBarBlockItem {

    private String mFieldName;
    private String mDisplayName = "";
    private String mValue = "";
    private String mDataType = "String";
    private List<IDNameBean> mParamList;
    private TextView mDisplay;
    private PopupWindow mDialog;
    private OnValueChangedListener mOnValueChangedListener;

    public FilterBarBlockItem(String fieldName) {
        mFieldName = fieldName;
    }

    public FilterBarBlockItem(String displayName, String value, String fieldName) {
        this(fieldName);
        mDisplayName = displayName;
        mValue = value;
    }

    /** Appends options to the drop-down. */
    public FilterBarBlockItem addItems(List<IDNameBean> items) {
        if (mParamList == null) {
            mParamList = new ArrayList<>();
        }
        if (items != null) {
            mParamList.addAll(items);
        }
        return this;
    }

    /**
     * Sets the initial value; its label is taken from the option with that ID, so the options
     * must be added first. Does not notify the listener.
     */
    public FilterBarBlockItem withValue(String value) {
        String display = "";
        if (mParamList != null) {
            for (IDNameBean item : mParamList) {
                if (StringUtils.isEqual(item.getID(), value)) {
                    display = item.getName();
                    break;
                }
            }
        }
        return withValue(display, value);
    }

    /** Sets the initial label and value. Does not notify the listener. */
    public FilterBarBlockItem withValue(String display, String value) {
        mDisplayName = display;
        mValue = value;
        if (mDisplay != null) {
            mDisplay.setText(display);
        }
        return this;
    }

    /** Data type of the condition ("String", "int"); "String" unless set. */
    public FilterBarBlockItem withDataType(String dataType) {
        mDataType = dataType;
        return this;
    }

    /** Stores a chosen label and value, shows the label and notifies the listener. */
    public void setValue(String display, String value) {
        mDisplayName = display;
        mValue = value;
        if (mDisplay != null) {
            mDisplay.setText(display);
        }
        if (mOnValueChangedListener != null) {
            mOnValueChangedListener.onChange(value, display);
        }
    }

    public String getFieldName() {
        return mFieldName;
    }

    public String getValue() {
        return mValue;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDataType() {
        return mDataType;
    }

    /** The live option list; null until options are added. */
    public List<IDNameBean> getParamList() {
        return mParamList;
    }

    public TextView getDisplay() {
        return mDisplay;
    }

    public void setDisplay(TextView display) {
        mDisplay = display;
    }

    public PopupWindow getDialog() {
        return mDialog;
    }

    public void setDialog(PopupWindow dialog) {
        mDialog = dialog;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onChange(String value, String display);
    }
}
