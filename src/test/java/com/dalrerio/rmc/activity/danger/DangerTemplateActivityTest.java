/*
 * Checks the template screens against the shipped data: renaming and deleting your own templates,
 * copying a company template to your own, the profession filter, and choosing several templates.
 * The counts follow from that data: 9 DangerTemplate records, 5 of them on the first tab. Tab
 * lists are reached through Screens.tab, and each edit is seen by waiting on the server records or
 * on the reloaded list.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ygfx.event.DangerTemplateChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The check templates on the shipped data: the tabs of lists, their tools, the profession filter and the chooser. */
@RunWith(RobolectricTestRunner.class)
public class DangerTemplateActivityTest {

    /**
     * Each test starts again from the shipped data, since JUnit builds a new rule for every test
     * method.
     */
    @Rule
    public ServerRule rule = new ServerRule(ServerRule.shippedData());

    @Test
    public void myTemplatesAreRenamedAndDeleted() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        RecyclerView mine = Screens.tab(activity, 0);
        // Five tabs: tab 0 is the user's own list, and tab 1 is the company list the copy test
        // uses.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("消防安全检查表", Screens.title(mine, 0));

        // The rename dialog takes the new name. Tab 0 is fetched again on each poll because the
        // list reloads after the change.
        Screens.row(mine, 0).findViewById(R.id.ib_edit_title).performClick();
        Screens.answer("消防设施检查表");
        ServerRule.idleUntil(() -> "消防设施检查表".equals(Screens.title(Screens.tab(activity, 0), 0)));

        // answer(null) taps the confirm button without typing anything. Deleting the second row
        // leaves 4 of the 5 rows, and the 9 records become 8.
        Screens.row(Screens.tab(activity, 0), 1).findViewById(R.id.ib_delete).performClick();
        Screens.answer(null);
        ServerRule.idleUntil(() -> Screens.tab(activity, 0).getAdapter().getItemCount() == 4);
        assertEquals(8, rule.server.records("DangerTemplate").size());
    }

    @Test
    public void aCompanyTemplateIsCopiedToMine() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        RecyclerView company = Screens.tab(activity, 1);
        assertEquals("仓库安全检查表", Screens.title(company, 0));
        // Copying appends a record at index 9, making 10 in all, with DataType UserList. The
        // own-templates tab grows from 5 rows to 6.
        Screens.row(company, 0).findViewById(R.id.ib_addtomine).performClick();
        Screens.answer(null);
        ServerRule.idleUntil(() -> rule.server.records("DangerTemplate").size() == 10);
        assertTrue(rule.server.records("DangerTemplate").get(9).toString().contains("\"DataType\":\"UserList\""));
        ServerRule.idleUntil(() -> Screens.tab(activity, 0).getAdapter().getItemCount() == 6);
    }

    @Test
    public void theProfessionFilterReachesTheRequest() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        assertEquals("疫情防控检查表", Screens.title(Screens.tab(activity, 4), 0));
        // The filter bar lives in the current fragment's view, which after tab(4) is tab 4's
        // fragment. It is expected to fill with two children.
        ViewGroup filter = activity.getCurrentFragment().getView().findViewById(R.id.fb_filter);
        ServerRule.idleUntil(() -> filter.getChildCount() == 2);
        filter.getChildAt(0).performClick();
        Intent intent = Screens.started(activity, InfoApplyProfessionChooseActivity.class);

        InfoApplyProfessionChooseActivity chooser = Screens.open(InfoApplyProfessionChooseActivity.class, intent);
        // The chooser holds three professions. Tapping the first two and then the right-hand text
        // confirms the choice and finishes the chooser.
        ServerRule.idleUntil(() -> chooser.getData().size() == 3);
        RecyclerView professions = Screens.layout(chooser);
        Screens.row(professions, 0).performClick();
        Screens.row(professions, 1).performClick();
        Screens.click(chooser, R.id.tv_right_text);
        assertTrue(chooser.isFinishing());
        // The chosen codes reach the list request joined by a comma, in the order they were
        // tapped: P01,P02.
        ServerRule.idleUntil(() -> rule.server.requests().stream()
                .anyMatch(r -> r.contains("/api/DangerTemplate/List") && r.contains("profession=P01,P02")));
    }

    @Test
    public void severalTemplatesAreChosenAndReturned() throws Exception {
        // T9 comes in as already chosen, so the count starts at one.
        DangerTemplateChooseActivity activity = Screens.open(DangerTemplateChooseActivity.class,
                new Intent().putExtra("type", "batchCheck").putExtra("tCodes", "T9").putExtra("tNames", "已选检查表"));
        RecyclerView mine = Screens.tab(activity, 0);
        Screens.row(mine, 0).performClick();
        Screens.row(mine, 1).performClick();
        // Row 1 is tapped twice, which leaves it unchosen. Row 0 and T9 remain, so the count reads
        // 2.
        Screens.row(mine, 1).performClick();
        assertEquals("已选择2个检查表", ((TextView) activity.findViewById(R.id.tv_cnt)).getText().toString());

        DangerTemplateChooseEvent chosen = Screens.heard(DangerTemplateChooseEvent.class,
                () -> Screens.click(activity, R.id.tv_right_text)).get(0);
        assertEquals("batchCheck", chosen.getType());
        // The preset T9 comes first in the event, then row 0's T001.
        assertEquals("T9", chosen.getTemplates().get(0).getTCode());
        assertEquals("T001", chosen.getTemplates().get(1).getTCode());
        assertTrue(activity.isFinishing());
    }
}
