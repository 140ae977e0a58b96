package com.dalrerio.rmc.home.marketingmanagement.customermanager.activity;

import com.dalrerio.rmc.activity.publics.RecordListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.CustomerSelectEvent;

/**
 * Chooses a customer: the customers of the kind the "dataType" extra names ("Window" for a
 * chooser); a tap posts the customer as CustomerSelectEvent and closes.
 */
public class CustomerManagerListActivity extends RecordListActivity {

    public CustomerManagerListActivity() {
        super("选择客户", HttpContent.CustomerGetPageData, "CustomerName",
                "ContactName", "联系人", "ContactMobile", "联系电话");
    }

    @Override
    protected void onRowClick(JsonObject row) {
        EventBus.getDefault().post(new CustomerSelectEvent(text(row, "CustomerName"), text(row, "CustomerCode")));
        finish();
    }
}
