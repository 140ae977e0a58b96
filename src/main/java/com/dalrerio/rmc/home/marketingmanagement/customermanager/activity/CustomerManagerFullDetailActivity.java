/*
 * Fetches one customer with a loading indicator and renders it as label/value rows driven by the
 * FIELDS table. Each entry inflates one item_info_list_row into the ll_rows container, in table
 * order.
 */
package com.dalrerio.rmc.home.marketingmanagement.customermanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * A customer, read-only, by its "customerCode": its name, contact, phone, address and remarks.
 */
public class CustomerManagerFullDetailActivity extends BaseActivity {

    /**
     * Each pair is {key in the JSON response, label shown}; adding a pair adds a row, and the
     * order here is the display order.
     */
    private static final String[][] FIELDS = {{"CustomerName", "客户名称"}, {"ContactName", "联系人"},
            {"ContactMobile", "联系电话"}, {"Address", "地址"}, {"Remarks", "备注"}};

    @Override
    protected int getViewLayout() {
        return R.layout.activity_info_rows;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("客户详情");
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("customerCode", getIntent().getStringExtra("customerCode"));
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.CustomerGetDetail, params, new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject customer) {
                LinearLayout rows = findViewById(R.id.ll_rows);
                for (String[] field : FIELDS) {
                    // A key that is absent or JSON null shows 未填写 instead of reaching getAsString,
                    // which is only called on a present, non-null value.
                    JsonElement value = customer.get(field[0]);
                    // Inflated with attachToRoot false so the row takes the container's layout
                    // params but is only attached by the explicit addView below.
                    View row = getLayoutInflater().inflate(R.layout.item_info_list_row, rows, false);
                    ((TextView) row.findViewById(R.id.tv_info_row_title)).setText(field[1]);
                    ((TextView) row.findViewById(R.id.tv_info_row_detail)).setText(value == null || value.isJsonNull() ? "未填写" : value.getAsString());
                    rows.addView(row);
                }
            }
        });
    }
}
