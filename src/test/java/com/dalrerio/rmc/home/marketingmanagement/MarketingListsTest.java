/*
 * Robolectric tests of two marketing lists served by a ServerRule fixture. The first reaches the
 * contract order list through the home menu and checks the extras its row passes to the order
 * detail. It then makes the list reload by adding a record on the server and posting a refresh
 * event carrying the list's tag. The second opens the customer list in its choosing mode and
 * catches the CustomerSelectEvent posted when a customer is tapped.
 */
package com.dalrerio.rmc.home.marketingmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.MainActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.activity.ContractOrderDetailActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.fragment.ContractOrderListFragment;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ygfx.event.CustomerSelectEvent;
import ygfx.event.RefeshEventBus;

import static com.dalrerio.rmc.home.Screens.fragment;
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

    /**
     * Keeps the latest CustomerSelectEvent seen on the default EventBus while registered; event
     * stays null if none is posted.
     */
    public static class Chosen {
        CustomerSelectEvent event;

        @Subscribe
        public void onEvent(CustomerSelectEvent event) {
            this.event = event;
        }
    }

    @Test
    public void contractOrdersOpenTheirDetailAndReloadOnTheirTag() throws Exception {
        // The home menu's 合同回款 entry opens the orders for the YSHK variant of the detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> entries = new ArrayList<>();
        // findViewsWithText matches any view whose text contains 合同回款; the first match is clicked,
        // so an empty result would throw here.
        main.findViewById(R.id.ll_menu).findViewsWithText(entries, "合同回款", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        // The menu entry starts a FragmentContainerActivity, which hosts the contract order list.
        final ContractOrderListFragment list = fragment(open(FragmentContainerActivity.class, next(main)), ContractOrderListFragment.class);
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        row(list.getView(), 0).performClick();
        Intent detail = next(list.getActivity());
        assertEquals(ContractOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CO1", detail.getStringExtra("orderCode"));
        assertEquals("YSHK", detail.getStringExtra("TypCode"));

        JsonObject added = new JsonObject();
        added.addProperty("OrderCode", "CO2");
        // The record goes straight into the server's store, so the list can only show it after
        // reloading.
        rule.server.records("ProjectContract").add(added);
        // The refresh tag is the fragment's simple class name; the count going from one to two
        // shows the list reloaded for that tag.
        EventBus.getDefault().post(new RefeshEventBus(ContractOrderListFragment.class.getSimpleName()));
        ServerRule.idleUntil(() -> list.getData().size() == 2);
    }

    @Test
    public void theCustomerChooserPostsTheTappedCustomer() throws Exception {
        Chosen chosen = new Chosen();
        // Registering before the chooser opens means no selection can be posted before the
        // subscriber is in place.
        EventBus.getDefault().register(chosen);
        Bundle extras = new Bundle();
        // dataType Window puts the list in choosing mode, where a tap posts the customer and the
        // screen finishes.
        extras.putString("dataType", "Window");
        final CustomerManagerListActivity chooser = open(CustomerManagerListActivity.class, extras);
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        // Row 1 is the second customer, CU2 乙公司.
        row(root(chooser), 1).performClick();
        // Unregistering before the asserts keeps this subscriber off the process-wide default bus
        // even when an assertion fails.
        EventBus.getDefault().unregister(chosen);
        assertEquals("乙公司", chosen.event.getBean().getCustomerName());
        assertEquals("CU2", chosen.event.getBean().getCustomerCode());
        assertTrue(chooser.isFinishing());
    }
}
