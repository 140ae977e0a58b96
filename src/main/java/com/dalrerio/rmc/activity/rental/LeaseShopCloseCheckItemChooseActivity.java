/*
 * Lists shop-closing check items page by page with the search keywords and lets the user tick any
 * number of them before confirming. Ticks live in mChosen rather than in the rows, so they outlast
 * paging, searching and reloads. Each bind and each tap looks the row up there by check item code.
 * Confirming posts mChosen through EventBus in tick order and finishes the screen.
 */
package com.dalrerio.rmc.activity.rental;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.rentalenterprise.LeaseShopCloseCheckItemBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.LeaseShopCloseCheckItemChooseEvent;

/**
 * Chooses shop-closing check items (searchable): a tap ticks or unticks a row, "确定" posts the
 * ticked items as a LeaseShopCloseCheckItemChooseEvent and closes.
 */
public class LeaseShopCloseCheckItemChooseActivity extends BasePageListActivity<LeaseShopCloseCheckItemBean, LeaseShopCloseCheckItemChooseActivity.MyViewHolder> {
    /** Ticked items in the order they were ticked. */
    private final List<LeaseShopCloseCheckItemBean> mChosen = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择检查项目");
        showSearchPopupWindow();
        getTitleBar().setRightText("确定", v -> {
            LeaseShopCloseCheckItemChooseEvent event = new LeaseShopCloseCheckItemChooseEvent();
            // A copy is posted, so the event's list stays as it was at the post whatever later
            // happens to mChosen.
            event.setList(new ArrayList<>(mChosen));
            EventBus.getDefault().post(event);
            finish();
        });
        setSupport(new PageListSupport<LeaseShopCloseCheckItemBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<LeaseShopCloseCheckItemBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.LeaseShopCloseCheckItemGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_plain_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("keywords", mKeywords);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, LeaseShopCloseCheckItemBean bean, int position) {
                holder.tvName.setText(bean.getCheckItemName());
                // The checkbox is shown for this list and set from mChosen on every bind, because
                // a recycled holder still carries the previous row's state.
                holder.cbCheck.setVisibility(View.VISIBLE);
                holder.cbCheck.setChecked(indexOf(bean) >= 0);
                holder.itemView.setOnClickListener(v -> {
                    // The index is taken once, before the change. A row found at 2 is removed and
                    // its box cleared, because index < 0 is false. A row not found (-1) is
                    // appended and its box ticked.
                    int index = indexOf(bean);
                    if (index >= 0) {
                        mChosen.remove(index);
                    } else {
                        mChosen.add(bean);
                    }
                    holder.cbCheck.setChecked(index < 0);
                });
            }
        });
    }

    /** Where the item is among the ticked ones, by CheckItemCode (rows are new objects after a reload). */
    private int indexOf(LeaseShopCloseCheckItemBean bean) {
        // This is a linear scan comparing codes with StringUtils.isEqual, and the first match
        // wins. A tap adds an item only when no match was found, so each code is held at most
        // once.
        for (int i = 0; i < mChosen.size(); i++) {
            if (StringUtils.isEqual(mChosen.get(i).getCheckItemCode(), bean.getCheckItemCode())) {
                return i;
            }
        }
        return -1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
