/*
 * Seeds 25 CommonMessage records titled 消息1 to 消息25. It checks that CommonMessageActivity first
 * holds 20 of them, then loads the other 5 once the list is laid out and scrolled past its end.
 */
package com.dalrerio.rmc.activity.common.activity;

import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonMessageActivityTest {

    private static String messages() {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            rows.append(i > 1 ? "," : "").append("{'ID': ").append(i).append(", 'Title': '消息").append(i).append("'}");
        }
        return "{'records': {'CommonMessage': [" + rows + "]}}";
    }

    @Rule
    public ServerRule rule = new ServerRule(messages());

    @Test
    public void theListLoadsAndPages() throws Exception {
        final CommonMessageActivity activity = Robolectric.buildActivity(CommonMessageActivity.class).setup().get();
        ServerRule.idleUntil(() -> activity.getData().size() == 20);
        RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.plmrv)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Scrolling far past the content reaches the last row, which is what makes the list ask
        // for the next page.
        list.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> activity.getData().size() == 25);
        // Index 24 is the 25th record, so the second page was appended after the first, in order.
        assertEquals("消息25", activity.getData().get(24).getTitle());
    }
}
