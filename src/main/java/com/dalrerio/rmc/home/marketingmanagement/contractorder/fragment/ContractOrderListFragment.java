/*
 * Wires the base paged list to the contract-order endpoint by handing it a PageListSupport in
 * initView. The support names the Gson type of a page, the URL, the row layout, the extra query
 * parameters and how a row is filled. Each row tap launches the detail screen with the order code
 * plus two arguments passed through from this fragment. A RefeshEventBus whose tag equals this
 * class's simple name triggers loadData, so posters must use exactly that name.
 */
package com.dalrerio.rmc.home.marketingmanagement.contractorder.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderDetailActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.entity.ContractOrderBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * Paged list of the contract orders. A row opens the order's detail, handing on this list's
 * "TypCode" and "isKeHu" arguments; the list reloads on a RefeshEventBus tagged with its name.
 */
public class ContractOrderListFragment extends BasePageListFragment<ContractOrderBean, ContractOrderListFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Falls back to an empty Bundle so a fragment created without arguments still works;
        // args.getString then yields null for TypCode and isKeHu, and those nulls are what the
        // detail screen receives.
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        setSupport(new PageListSupport<ContractOrderBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can parse the page's rows as ContractOrderBean rather than as generic maps.
                return new TypeToken<PageBean<ContractOrderBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectContractGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final ContractOrderBean bean, int position) {
                holder.tvTitle.setText(StringUtils.isEmptyValue(bean.getOrderName()));
                // Each field goes through StringUtils.isEmptyValue before formatting, and the
                // three labelled lines share one detail view, separated by newlines.
                holder.tvDetail.setText(String.format("合同编号：%s\n客户名称：%s\n合同金额：%s",
                        StringUtils.isEmptyValue(bean.getOrderNo()), StringUtils.isEmptyValue(bean.getCustomerName()),
                        StringUtils.isEmptyValue(bean.getTotalPrice())));
                // The listener is set again on every bind because holders are recycled; it
                // captures this row's bean, so a reused holder opens the order now shown, not an
                // earlier one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", bean.getOrderCode());
                        bundle.putString("TypCode", args.getString("TypCode"));
                        bundle.putString("isKeHu", args.getString("isKeHu"));
                        ActivityUtils.launchActivity(getActivity(), ContractOrderDetailActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // mKeywords and mScreens are not declared here, so they come from the base
                // fragment; they are read when each request is built, so every load sends the
                // current search text and filter conditions.
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Matching on getClass().getSimpleName() means a subclass would answer to its own name,
        // not to ContractOrderListFragment.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            loadData();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info_row_title)
        TextView tvTitle;
        @BindView(R.id.tv_info_row_detail)
        TextView tvDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
