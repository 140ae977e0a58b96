package com.dalrerio.library.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.SearchValueBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The search popup of a list screen: a keyword box above condition rows, with "重置" (clears all)
 * and "搜索". Searching hands the keyword and the conditions to the OnSearchListener and closes the
 * popup; the conditions are a JSON array of SearchValueBean with one entry per row that has a
 * value ("" when none has). Row types: "DateEdit" (date picker, "yyyy-MM-dd"), "LabelEdit" (pick
 * only: a tap calls its OnPopItemClickListener with the row's tag as view tag, and the picker's
 * answer comes back as a CustomPopSingleEvent whose type is that tag), "RadioEdit" (one option,
 * operator "=") and "CheckEdit" (several options, operator "in", ","-joined IDs). Rows are keyed by
 * tag, so two rows may search the same field. Built once per screen by PopupWindowBuilder.build();
 * it listens for picker answers until destroy().
 */
public class CustomPopWindow extends PopupWindow {

    public interface OnPopItemClickListener {
        /** view.getTag() is the row's tag. */
        void onPopItemClick(View view);
    }

    public interface OnSearchListener {
        void onSearch(String key, String condition);
    }

    private final List<Item> mItems;
    private final OnSearchListener mOnSearchListener;
    private final EditText mEtKeywords;

    private CustomPopWindow(PopupWindowBuilder builder) {
        super(View.inflate(builder.mContext, R.layout.commons_pop_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mItems = builder.mItems;
        mOnSearchListener = builder.mOnSearchListener;
        Context context = builder.mContext;
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.commons_bg)));
        setOutsideTouchable(true);
        View root = getContentView();
        mEtKeywords = root.findViewById(R.id.et_pop_keywords);
        mEtKeywords.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        LinearLayout container = root.findViewById(R.id.ll_pop_items);
        for (Item item : mItems) {
            container.addView(item.createRow(context));
        }
        root.findViewById(R.id.btn_pop_reset).setOnClickListener(v -> reset());
        root.findViewById(R.id.btn_pop_search).setOnClickListener(v -> search());
        EventBus.getDefault().register(this);
    }

    public void setSearchHint(String hint) {
        mEtKeywords.setHint(hint);
    }

    public String getKeywords() {
        return mEtKeywords.getText().toString().trim();
    }

    /** The rows that have a value as a JSON array of SearchValueBean, or "" when none has. */
    public String getConditions() {
        List<SearchValueBean> beans = new ArrayList<>();
        for (Item item : mItems) {
            if (!StringUtils.isNullOrWhiteSpace(item.value)) {
                SearchValueBean bean = new SearchValueBean();
                bean.setName(item.searchField);
                bean.setOperator(item.operator);
                bean.setDataType(item.dataType);
                bean.setValue(item.value);
                bean.setDisplayName(item.display);
                beans.add(bean);
            }
        }
        return beans.isEmpty() ? "" : new Gson().toJson(beans);
    }

    /** Closes the popup for good: it stops listening for picker answers. */
    public void destroy() {
        dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A picker's answer fills the LabelEdit row whose tag is the event's type. */
    @Subscribe
    public void onEvent(CustomPopSingleEvent event) {
        for (Item item : mItems) {
            if ("LabelEdit".equals(item.type) && StringUtils.isEqual(item.tag, event.getType())) {
                item.setValue(event.getValue(), event.getDisplay());
            }
        }
    }

    private void search() {
        String key = getKeywords();
        String condition = getConditions();
        dismiss();
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearch(key, condition);
        }
    }

    private void reset() {
        mEtKeywords.setText("");
        for (Item item : mItems) {
            item.clear();
        }
    }

    /**
     * Collects the rows (added in display order) and builds the popup.
     */
    public static class PopupWindowBuilder {

        private final Context mContext;
        private final List<Item> mItems = new ArrayList<>();
        private OnSearchListener mOnSearchListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        /** A "DateEdit" or "LabelEdit" row without a picker. */
        public PopupWindowBuilder addItem(String type, String title, String searchField, String dataType,
                                          String operator, String tag) {
            return addItem(type, title, searchField, dataType, operator, tag, null);
        }

        /** A row; for "LabelEdit" the listener opens the picker. */
        public PopupWindowBuilder addItem(String type, String title, String searchField, String dataType,
                                          String operator, String tag, OnPopItemClickListener listener) {
            Item item = new Item(type, title, searchField, tag);
            item.dataType = dataType;
            item.operator = operator;
            item.listener = listener;
            mItems.add(item);
            return this;
        }

        /** Starts a "RadioEdit" or "CheckEdit" row, added by DataBuilder.addDataItem(). */
        public DataBuilder newDataBuilder() {
            return new DataBuilder();
        }

        public PopupWindowBuilder setOnSearchListener(OnSearchListener listener) {
            mOnSearchListener = listener;
            return this;
        }

        public CustomPopWindow build() {
            return new CustomPopWindow(this);
        }

        /**
         * One row of options (IDNameBean: the ID is the value searched, the name the label).
         */
        public class DataBuilder {

            private final Item mItem = new Item("RadioEdit", "", "", "");

            public DataBuilder setType(String type) {
                mItem.type = type;
                return this;
            }

            public DataBuilder setTitle(String title) {
                mItem.title = title;
                return this;
            }

            /** In dp. */
            public DataBuilder setTitleWidth(int titleWidth) {
                mItem.titleWidth = titleWidth;
                return this;
            }

            public DataBuilder setSearchField(String searchField) {
                mItem.searchField = searchField;
                return this;
            }

            public DataBuilder setIdNameBeans(List<IDNameBean> options) {
                mItem.options = options == null ? new ArrayList<IDNameBean>() : options;
                return this;
            }

            public DataBuilder setTag(String tag) {
                mItem.tag = tag;
                return this;
            }

            public PopupWindowBuilder addDataItem() {
                mItem.operator = "CheckEdit".equals(mItem.type) ? "in" : "=";
                mItems.add(mItem);
                return PopupWindowBuilder.this;
            }
        }
    }

    /**
     * One condition row with its current value and display text.
     */
    private static class Item {
        String type;
        String title;
        int titleWidth = 80;
        String searchField;
        String dataType = "String";
        String operator = "=";
        String tag;
        OnPopItemClickListener listener;
        List<IDNameBean> options = new ArrayList<>();
        String value;
        String display;
        /** The value text of a DateEdit / LabelEdit row. */
        TextView tvValue;
        RadioGroup radioGroup;
        final List<CheckBox> checkBoxes = new ArrayList<>();

        Item(String type, String title, String searchField, String tag) {
            this.type = type;
            this.title = title;
            this.searchField = searchField;
            this.tag = tag;
        }

        View createRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(DisplayUtil.dip2px(context, 44));
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.commons_text));
            row.addView(tvTitle, new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, titleWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(createControl(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }

        private View createControl(Context context) {
            if ("RadioEdit".equals(type)) {
                radioGroup = new RadioGroup(context);
                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                for (IDNameBean option : options) {
                    AppCompatRadioButton button = new AppCompatRadioButton(context);
                    button.setId(View.generateViewId());
                    button.setText(option.getName());
                    button.setTag(option);
                    radioGroup.addView(button);
                }
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    View checked = group.findViewById(checkedId);
                    IDNameBean option = checked == null ? null : (IDNameBean) checked.getTag();
                    value = option == null ? null : option.getID();
                    display = option == null ? null : option.getName();
                });
                return radioGroup;
            }
            if ("CheckEdit".equals(type)) {
                LinearLayout boxes = new LinearLayout(context);
                for (IDNameBean option : options) {
                    AppCompatCheckBox box = new AppCompatCheckBox(context);
                    box.setText(option.getName());
                    box.setTag(option);
                    box.setOnCheckedChangeListener((CompoundButton b, boolean isChecked) -> readChecks());
                    checkBoxes.add(box);
                    boxes.addView(box);
                }
                return boxes;
            }
            tvValue = new TextView(context);
            tvValue.setTag(tag);
            tvValue.setHint("请选择");
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.commons_text));
            tvValue.setHintTextColor(ContextCompat.getColor(context, R.color.commons_text_light));
            tvValue.setPadding(0, DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10));
            tvValue.setOnClickListener(v -> {
                if ("DateEdit".equals(type)) {
                    pickDate(v.getContext());
                } else if (listener != null) {
                    listener.onPopItemClick(v);
                }
            });
            return tvValue;
        }

        private void pickDate(Context context) {
            Calendar cal = Calendar.getInstance();
            Date current = TimeUtil.toDate(value);
            if (current != null) {
                cal.setTime(current);
            }
            new DatePickerDialog(context, (view, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                String date = TimeUtil.dateFormat(picked.getTime());
                setValue(date, date);
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        }

        private void readChecks() {
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (CheckBox box : checkBoxes) {
                if (box.isChecked()) {
                    ids.add(((IDNameBean) box.getTag()).getID());
                    names.add(((IDNameBean) box.getTag()).getName());
                }
            }
            value = StringUtils.join(",", ids);
            display = StringUtils.join(",", names);
        }

        /** Shows display (or the value when it is blank) on a DateEdit / LabelEdit row. */
        void setValue(String value, String display) {
            this.value = value;
            this.display = StringUtils.emptyOrDefault(display, StringUtils.isEmptyValue(value));
            if (tvValue != null) {
                tvValue.setText(this.display);
            }
        }

        void clear() {
            if (radioGroup != null) {
                radioGroup.clearCheck();
            }
            for (CheckBox box : checkBoxes) {
                box.setChecked(false);
            }
            setValue(null, null);
        }
    }
}
