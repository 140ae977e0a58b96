/*
 * Builds a horizontal bar of filter tabs, one per FilterBarBlockItem, and opens a full-width
 * drop-down list of IDNameBean options under a tab when it is tapped. Picking an option writes its
 * name and ID back into that block. A value change in any block is passed to one bar-level
 * listener together with the block's field name. Lookups by field name scan the blocks in the
 * order they were added, and updateConditions appends one equality condition per block to a JSON
 * array. The last popup close time and the last opened block are shared by every tab's click
 * handler, so a reopen that comes too soon after closing the same block is dropped.
 */
package com.dalrerio.library.widget.filterBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.SearchValueBean;
import com.dalrerio.library.widget.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilterBar extends LinearLayout {


    /**
     * Taken once in the constructor and reused for every block row and every popup layout.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Kept in insertion order. The field-name methods scan it in full, and updateConditions adds
     * one condition for each entry.
     */
    private List<FilterBarBlockItem> mFilterBlockItems;

    private OnOpenFilterListener mOnOpenFilterListener;
    private OnValueChangedListener mOnValueChangedListener;

    /**
     * Set when a popup is dismissed, and read with mLastDisplayItem to debounce tab clicks.
     */
    private Date mLastDialogCloseDate;
    private FilterBarBlockItem mLastDisplayItem;


    /**
     * Orientation is fixed to horizontal so that the weighted block rows sit side by side.
     */
    public FilterBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(getContext());
        mFilterBlockItems = new ArrayList<>();
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
    }


    /**
     * Must be called before the field-name methods can find this block. It binds the row's
     * TextView into the block, tags it with the field name, wires the click and value listeners,
     * registers the block, and shows the bar.
     */
    public void addFilterBlock(final FilterBarBlockItem block) {
        View filterblockItem = mLayoutInflater.inflate(R.layout.widget_filter_block_item, null);
        block.setDisplay((TextView) filterblockItem.findViewById(R.id.tv_display));
        block.getDisplay().setText(block.getDisplayName());
        block.getDisplay().setTag(block.getFieldName());

        // setCompoundDrawables draws with the drawable's current bounds, so the arrow needs an
        // explicit 12 dp square, converted to pixels by DisplayUtil, or it would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.widget_filter_block_item_arrow);
        int length = DisplayUtil.dip2px(getContext(), 12);
        drawable.setBounds(0, 0, length, length);
        block.getDisplay().setCompoundDrawables(null, null, drawable, null);

        // Weight 1 for every row splits the bar's width evenly. With three blocks, each gets a
        // third.
        addView(filterblockItem, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));


        filterblockItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If a listener is set and returns true, the popup is vetoed. Without a listener
                // the tab always opens.
                boolean extend = true;
                if (mOnOpenFilterListener != null) {
                    extend = !mOnOpenFilterListener.onOpen(block);
                }
                if (!extend) {
                    return;
                }

                // A block with no options loaded yet, for example before withParams, does nothing
                // when tapped.
                if (block.getParamList() == null || block.getParamList().size() <= 0) {
                    return;
                }

                //防止连续弹出dialog
                if (mLastDialogCloseDate != null && mLastDisplayItem == block) {
                    Date date = TimeUtil.getNowDate();
                    long diff = date.getTime() - mLastDialogCloseDate.getTime();
                    if (diff < 500) {
                        return;
                    }
                }

                // A click while this block's popup is showing closes it instead of opening a
                // second one.
                if (block.getDialog() != null && block.getDialog().isShowing()) {
                    if (block.getDialog() != null && block.getDialog().isShowing()) {
                        block.getDialog().dismiss();
                    }
                } else {
                    // A new popup and adapter are built on each open, so option lists changed
                    // between opens are always shown fresh.
                    final PopupWindow popupWindow = new PopupWindow();
                    View paramView = mLayoutInflater.inflate(R.layout.widget_filter_block_container, null);
                    LinearLayout llBg = paramView.findViewById(R.id.ll_filter_bg);
                    //背景半透明
                    llBg.getBackground().mutate().setAlpha(100);
                    // A tap on the dimmed area outside the list closes the popup.
                    llBg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });

                    final RecyclerView rvList = paramView.findViewById(R.id.rv_list);
                    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                    // getData reads block.getParamList() directly, so the adapter follows the
                    // block's current list.
                    rvList.setAdapter(new BaseRecyclerAdapter<IDNameBean, FilterItemHolder>(getContext()) {
                        @Override
                        public int getListViewId() {
                            return R.layout.widget_filter_block_param_item;
                        }

                        @Override
                        public void onBindViewHolder(FilterItemHolder holder, final IDNameBean data, int position) {
                            holder.tvName = holder.itemView.findViewById(R.id.tv_name);
                            holder.tvName.setText(data.getName());

                            holder.vLine = holder.itemView.findViewById(R.id.v_line);
                            // The divider is hidden only under the last row. With 3 options, rows
                            // 0 and 1 show it and row 2 does not.
                            holder.vLine.setVisibility(position != (block.getParamList().size() - 1) ? VISIBLE : GONE);

                            holder.itemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The argument order is display then value: the option's name
                                    // is shown and its ID is stored.
                                    block.setValue(data.getName(), data.getID());
                                    rvList.getAdapter().notifyDataSetChanged();
                                    // Dismissing here runs the OnDismissListener below, which
                                    // clears the tab's selected state.
                                    popupWindow.dismiss();
                                }
                            });
                        }


                        @Override
                        public List getData() {
                            return block.getParamList();
                        }
                    });


                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    popupWindow.setContentView(paramView);
                    popupWindow.setWidth(DisplayUtil.getDisplayWidth(getContext()));
                    // Height is the screen height plus the tab's height minus the tab's top y
                    // minus 10 dp. For example, 1920 + 120 - 300 - 30 = 1710 px.
                    int height = DisplayUtil.getDisplayHeight(getContext()) + v.getMeasuredHeight() - location[1] - DisplayUtil.dip2px(getContext(), 10);
                    popupWindow.setHeight(height);
                    // Because the popup is not focusable, key and touch focus stay with the
                    // activity. Outside touches are delivered so the popup can close on them.
                    popupWindow.setFocusable(false);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            block.getDisplay().setSelected(false);
                            block.setDialog(null);
                            mLastDialogCloseDate = TimeUtil.getNowDate();
                        }
                    });
                    popupWindow.showAsDropDown(v, 0, 0);
                    // The dialog is stored only after it is shown. mLastDisplayItem pairs with the
                    // close time so that the debounce applies only to this block.
                    block.setDialog(popupWindow);
                    block.getDisplay().setSelected(true);
                    mLastDisplayItem = block;
                }

            }
        });

        // mOnValueChangedListener is read when the event fires, so a listener set after the blocks
        // are added still receives changes.
        block.setOnValueChangedListener(new FilterBarBlockItem.OnValueChangedListener() {
            @Override
            public void onChange(String value, String display) {
                if (mOnValueChangedListener != null) {
                    mOnValueChangedListener.onChanged(block.getFieldName(), value, display);
                }
            }
        });

        mFilterBlockItems.add(block);

        // The bar becomes visible as soon as any block is added.
        this.setVisibility(VISIBLE);
    }


    /**
     * Adds the options to every block with a matching field name, not just the first one.
     */
    public void withParams(String fieldName, List<IDNameBean> list) {
        for (FilterBarBlockItem item : mFilterBlockItems) {
            if (StringUtils.isEqual(item.getFieldName(), fieldName)) {
                item.addItems(list);
            }
        }
    }

    /**
     * Returns the first matching block's value, or "" when no block has this field name.
     */
    public String getFieldNameValue(String fieldName) {
        for (FilterBarBlockItem item : mFilterBlockItems) {
            if (StringUtils.isEqual(item.getFieldName(), fieldName)) {
                return item.getValue();
            }
        }
        return "";
    }

    /**
     * Updates every matching block. Note that the parameters come as display then value here.
     */
    public void setFieldNameValue(String fieldName, String display, String value) {
        for (FilterBarBlockItem item : mFilterBlockItems) {
            if (StringUtils.isEqual(item.getFieldName(), fieldName)) {
                item.setValue(display, value);
            }
        }
    }

    /**
     * 更新条件JSON到列表
     */
    public String updateConditions(String conditions) {
        List<SearchValueBean> searchValueBeans = new Gson().fromJson(conditions, new TypeToken<List<SearchValueBean>>() {
        }.getType());

        if (searchValueBeans == null) {
            searchValueBeans = new ArrayList<>();
        }

        for (FilterBarBlockItem item : mFilterBlockItems) {
            SearchValueBean searchValueBean = new SearchValueBean();
            searchValueBean.setName(item.getFieldName());
            searchValueBean.setOperator("=");
            searchValueBean.setDataType(item.getDataType());
            searchValueBean.setValue(item.getValue());
            searchValueBeans.add(searchValueBean);
        }

        return (new Gson()).toJson(searchValueBeans);
    }


    public void fillParams(HttpParams httpParams) {


    }


    /**
     * Only one listener is held; a second call replaces the first.
     */
    public void setOnOpenFilterListener(OnOpenFilterListener onOpenFilterListener) {
        mOnOpenFilterListener = onOpenFilterListener;
    }

    public interface OnOpenFilterListener {
        /**
         * 筛选打开
         *
         * @return true 不打开, false 可以打开
         */
        boolean onOpen(FilterBarBlockItem item);
    }


    /**
     * Only one listener is held; a second call replaces the first.
     */
    public void setOnValueChangedFilterListener(OnValueChangedListener onValueChangedFilterListener) {
        mOnValueChangedListener = onValueChangedFilterListener;
    }


    public interface OnValueChangedListener {
        /**
         * @param field   当前字段名
         * @param value   值
         * @param display 显示值
         */
        void onChanged(String field, String value, String display);
    }


}
