/*
 * Tests the close-check-item set screen. It starts from a given list, adds items through the
 * chooser without repeating one already listed, removes one after a confirm dialog, and posts the
 * result on EventBus. Catcher records the posted event; it is registered in the test and
 * unregistered after it. The server seeds the two items the chooser lists.
 */
package com.dalrerio.rmc.activity.rental;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.rentalenterprise.LeaseShopCloseCheckItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ygfx.event.LeaseShopCloseCheckItemSetEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaseOpenShowCloseCheckItemSetActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'LeaseShopCloseCheckItem': ["
            + "{'ID': 1, 'CheckItemCode': 'CI1', 'CheckItemName': '关燃气'},"
            + "{'ID': 2, 'CheckItemCode': 'CI2', 'CheckItemName': '断电源'}]}}");

    /** Keeps the list the set screen posts. */
    public static class Catcher {
        /**
         * Null until the set screen posts its list.
         */
        LeaseShopCloseCheckItemSetEvent event;

        @Subscribe
        public void on(LeaseShopCloseCheckItemSetEvent e) {
            event = e;
        }
    }

    private final Catcher catcher = new Catcher();

    @After
    public void unregister() {
        // The default bus is shared across tests in the JVM, so a catcher left registered would
        // keep receiving later events.
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void itemsAreAddedThroughTheChooserWithoutRepeatsRemovedAndReturned() throws Exception {
        EventBus.getDefault().register(catcher);
        ArrayList<LeaseShopCloseCheckItemBean> given = new Gson().fromJson("[{'CheckItemCode': 'CI1', 'CheckItemName': '关燃气'}]",
                new TypeToken<ArrayList<LeaseShopCloseCheckItemBean>>() {
                }.getType());
        // The starting list goes in as a Serializable extra and already holds CI1.
        Intent intent = new Intent().putExtra("checkItems", given);
        LeaseOpenShowCloseCheckItemSetActivity set = Robolectric.buildActivity(LeaseOpenShowCloseCheckItemSetActivity.class, intent).setup().get();
        // btn_add and btn_submit go to their ButterKnife handler as the binding does: the binding's
        // click debounce is shared by every test in the JVM, and one that ended mid-debounce would drop them.
        set.onClick(set.findViewById(R.id.btn_add));
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(LeaseShopCloseCheckItemChooseActivity.class.getName(), started.getComponent().getClassName());

        // The chooser: tick both items (CI1 is already listed) and confirm.
        LeaseShopCloseCheckItemChooseActivity chooser = Robolectric.buildActivity(LeaseShopCloseCheckItemChooseActivity.class, started).setup().get();
        // The chooser loads both seeded items from the server.
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        RecyclerView rows = layOut(chooser);
        rows.getChildAt(0).performClick();
        // Both rows are ticked, including CI1, which is already in the set.
        rows.getChildAt(1).performClick();
        chooser.getTitleBar().findViewById(R.id.tv_right_text).performClick();
        assertTrue(chooser.isFinishing());

        // Two items, not three: CI1 is not added twice, and CI2 is appended after it.
        assertEquals(2, set.getData().size());
        assertEquals("CI2", set.getData().get(1).getCheckItemCode());

        // Remove the first one, confirming the question.
        layOut(set).getChildAt(0).findViewById(R.id.ib_delete).performClick();
        // The delete click shows a DialogFragment whose commit runs on the main looper, and idling
        // the looper attaches it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The only fragment here is the confirm dialog, and its positive button removes the row.
        for (Fragment f : set.getSupportFragmentManager().getFragments()) {
            Dialog dialog = ((DialogFragment) f).getDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertEquals(1, set.getData().size());

        set.onClick(set.findViewById(R.id.btn_submit));
        // The event carries the remaining list, which holds only CI2.
        assertEquals("CI2", catcher.event.getList().get(0).getCheckItemCode());
        assertEquals(1, catcher.event.getList().size());
        assertTrue(set.isFinishing());
    }


    /** The screen's list, laid out so that its rows exist. */
    private static RecyclerView layOut(android.app.Activity activity) {
        RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.plmrv)).getRecyclerView();
        list.measure(0, 0);
        // The height fits both rows; layout, not measure alone, makes the rows exist.
        list.layout(0, 0, 480, 800);
        return list;
    }
}
