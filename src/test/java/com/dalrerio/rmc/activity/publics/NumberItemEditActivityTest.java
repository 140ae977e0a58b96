package com.dalrerio.rmc.activity.publics;

import android.content.Intent;

import com.dalrerio.rmc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ygfx.event.EditItemEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NumberItemEditActivityTest {

    /** Keeps the value the screen posts. */
    public static class Catcher {
        EditItemEvent event;

        @Subscribe
        public void on(EditItemEvent e) {
            event = e;
        }
    }

    private final Catcher catcher = new Catcher();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void theEditedNumberComesBackWithItsKey() {
        EventBus.getDefault().register(catcher);
        Intent intent = new Intent().putExtra("name", "人数").putExtra("key", "PersonCnt").putExtra("value", "3");
        NumberItemEditActivity activity = Robolectric.buildActivity(NumberItemEditActivity.class, intent).setup().get();
        assertEquals("3", activity.etItemValue.getText().toString());
        // The icon's ButterKnife handler, called as its binding does: the binding's click debounce is
        // shared by every test in the JVM, and one that ended mid-debounce would drop this click.
        activity.onViewClicked(activity.findViewById(R.id.iv_content_delete));
        activity.etItemValue.append("12");
        activity.getTitleBar().findViewById(R.id.tv_right_text).performClick();
        assertEquals("PersonCnt", catcher.event.getKey());
        assertEquals("12", catcher.event.getValue());
        assertTrue(activity.isFinishing());
    }
}
