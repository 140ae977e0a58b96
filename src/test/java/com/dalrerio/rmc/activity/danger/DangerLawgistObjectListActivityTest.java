/*
 * Walks the basis library: the object list's tabs, an object's classes with their bases, starting
 * a check from a basis, and the keyword search. The seeded server holds two objects and two bases;
 * object O1 has classes C11 and C12, with basis L1 under C11 and L2 under C12. Each step reads the
 * intent that the last screen started and opens the next screen with it, as the program would.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basis library browsed: its object tabs, an object's classes and their bases, and the search. */
@RunWith(RobolectricTestRunner.class)
public class DangerLawgistObjectListActivityTest {

    /**
     * O1 is PublicUsed and has two children, while O2 is Public with none. Each basis names its
     * class by CCode.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'DangerCheckObject': [{'ID': 'O1', 'CCode': 'C1', 'CName': '消防', 'DataType': 'PublicUsed',"
            + "'Children': [{'ID': 'O11', 'CCode': 'C11', 'CName': '灭火器'}, {'ID': 'O12', 'CCode': 'C12', 'CName': '消防通道'}]},"
            + "{'ID': 'O2', 'CCode': 'C2', 'CName': '电气', 'DataType': 'Public'}],"
            + "'DangerLawGist': [{'ID': 1, 'LGCode': 'L1', 'CCode': 'C11', 'DataType': 'PublicUsed', 'HiddenDangerDesc': '灭火器压力不足'},"
            + "{'ID': 2, 'LGCode': 'L2', 'CCode': 'C12', 'DataType': 'PublicUsed', 'HiddenDangerDesc': '消防通道堵塞'}]}}");

    @Test
    public void anObjectOpensItsClassesAndTheirBases() throws Exception {
        DangerLawgistObjectListActivity activity = Screens.open(DangerLawgistObjectListActivity.class);
        RecyclerView objects = Screens.tab(activity, 0);
        // The object screen is expected to have six tabs, more than the seeded objects.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("消防", Screens.title(objects, 0));

        // Tapping 消防 (O1) starts the class list, and the test opens that list with the same
        // intent.
        Screens.row(objects, 0).performClick();
        Intent intent = Screens.started(activity, DangerLawgistClassifyListActivity.class);
        DangerLawgistClassifyListActivity classes = Screens.open(DangerLawgistClassifyListActivity.class, intent);
        // The pager has one tab per child of O1, hence two, and tab 1 is the second class, C12.
        // Only L2 names C12, so the tab has one row.
        RecyclerView bases = Screens.tab(classes, 1);
        assertEquals(2, ((ViewPager) classes.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals(1, bases.getAdapter().getItemCount());
        assertEquals("消防通道堵塞", Screens.title(bases, 0));

        // A basis starts a check record from it.
        Screens.row(bases, 0).findViewById(R.id.btn_check).performClick();
        // The check screen gets originType 2 and the LGCode of the basis that was tapped.
        Intent check = Screens.started(classes, DangerCheckTaskDetailEditActivity.class);
        assertEquals(2, check.getIntExtra("originType", 0));
        assertEquals("L2", check.getStringExtra("lgCode"));
    }

    @Test
    public void theSearchFindsBasesByKeyword() throws Exception {
        DangerLawgistObjectListActivity activity = Screens.open(DangerLawgistObjectListActivity.class);
        Screens.tab(activity, 0);
        Screens.click(activity, R.id.tv_right_text);
        Intent intent = Screens.started(activity, DangerLawgistSearchListActivity.class);
        // The search intent carries type PublicUsed, the same DataType as O1 on tab 0.
        assertEquals("PublicUsed", intent.getStringExtra("type"));

        // A recreated screen (as after a rotation) holds one list, not the restored one and a new one.
        DangerLawgistSearchListActivity search = Robolectric.buildActivity(DangerLawgistSearchListActivity.class, intent)
                .setup().recreate().get();
        // Checks the container right after recreate, before any data has loaded.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.fl_container)).getChildCount());
        // Two rows means both bases are shown, before any keyword is applied.
        ServerRule.idleUntil(() -> Screens.layout(search).getChildCount() == 2);
        Screens.click(search, R.id.library_tb_search);
        // The search panel is a popup window, reached through the application's shadow rather than
        // the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_pop_keywords)).setText("堵塞");
        popup.getContentView().findViewById(R.id.btn_pop_search).performClick();
        // After the search, one row is left: the basis whose description holds the keyword. Some
        // request must also have carried keywords=堵塞.
        ServerRule.idleUntil(() -> Screens.layout(search).getChildCount() == 1);
        assertEquals("消防通道堵塞", Screens.title(Screens.layout(search), 0));
        assertTrue(rule.server.requests().stream().anyMatch(r -> r.contains("keywords=堵塞")));
    }
}
