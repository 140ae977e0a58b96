package com.dalrerio.rmc.home.marketingmanagement;

import android.content.Intent;
import android.os.Bundle;

import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderDetailActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.fragment.ContractOrderListFragment;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ygfx.event.CustomerSelectEvent;
import ygfx.event.RefeshEventBus;

import static com.dalrerio.rmc.home.Screens.container;
import static com.dalrerio.rmc.home.Screens.next;
import static com.dalrerio.rmc.home.Screens.open;
import static com.dalrerio.rmc.home.Screens.root;
import static com.dalrerio.rmc.home.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarketingListsTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectContract': [{'ID': 1, 'OrderCode': 'CO1', 'OrderName': '托管合同'}],"
            + " 'Customer': [{'ID': 1, 'CustomerCode': 'CU1', 'CustomerName': '甲公司'}, {'ID': 2, 'CustomerCode': 'CU2', 'CustomerName': '乙公司'}]}}");

    public static class Chosen {
        CustomerSelectEvent event;

        @Subscribe
        public void onEvent(CustomerSelectEvent event) {
            this.event = event;
        }
    }

    @Test
    public void contractOrdersOpenTheirDetailAndReloadOnTheirTag() throws Exception {
        Bundle args = new Bundle();
        args.putString("TypCode", "YSHK");
        final ContractOrderListFragment list = container(ContractOrderListFragment.class, args);
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        row(list.getView(), 0).performClick();
        Intent detail = next(list.getActivity());
        assertEquals(ContractOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CO1", detail.getStringExtra("orderCode"));
        assertEquals("YSHK", detail.getStringExtra("TypCode"));

        JsonObject added = new JsonObject();
        added.addProperty("OrderCode", "CO2");
        rule.server.records("ProjectContract").add(added);
        EventBus.getDefault().post(new RefeshEventBus(ContractOrderListFragment.class.getSimpleName()));
        ServerRule.idleUntil(() -> list.getData().size() == 2);
    }

    @Test
    public void theCustomerChooserPostsTheTappedCustomer() throws Exception {
        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        Bundle extras = new Bundle();
        extras.putString("dataType", "Window");
        final CustomerManagerListActivity chooser = open(CustomerManagerListActivity.class, extras);
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        row(root(chooser), 1).performClick();
        EventBus.getDefault().unregister(chosen);
        assertEquals("乙公司", chosen.event.getBean().getCustomerName());
        assertEquals("CU2", chosen.event.getBean().getCustomerCode());
        assertTrue(chooser.isFinishing());
    }
}
