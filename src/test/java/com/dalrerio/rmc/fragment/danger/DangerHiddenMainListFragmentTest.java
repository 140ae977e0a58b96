/*
 * Checks the danger module's home fragment, hosted in FragmentContainerActivity, against a
 * ServerRule seeded with seven CommonMessage records. open() builds the container with the
 * fragment class in its extras and returns the first fragment. badge() reads a tile's count only
 * while the badge is visible. The first test waits for the preview and the badges, then taps a row
 * and every entry tile, taking one started intent per tap. The second test empties the seeded
 * messages before opening to cover the zero case.
 */
package com.dalrerio.rmc.fragment.danger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.danger.*;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCorrectiveListActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseFormulateListActivity;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.dalrerio.rmc.activity.danger.DangerScreens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The module home, its counts, message preview and entries. */
@RunWith(RobolectricTestRunner.class)
public class DangerHiddenMainListFragmentTest {

    /**
     * The expected corrective-assign badge of 4 matches DangerAssign's Cnt of 1 plus
     * DangerReAssign's 3, and the check-task badge of 2 matches DangerPlanTask's. The 'Other'
     * record, with Cnt 9, matches none of the tested badges.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'CommonMessage': ["
            + "{'ID': 1, 'TemplateCode': 'DangerPlanTask', 'TemplateName': '消防月检', 'Cnt': 2},"
            + "{'ID': 2, 'TemplateCode': 'DangerAssign', 'TemplateName': '隐患待指派', 'Cnt': 1},"
            + "{'ID': 3, 'TemplateCode': 'DangerReAssign', 'TemplateName': '隐患待重新指派', 'Cnt': 3},"
            + "{'ID': 4, 'TemplateCode': 'DangerVerify', 'Cnt': 1}, {'ID': 5, 'TemplateCode': 'DangerFormulate', 'Cnt': 1},"
            + "{'ID': 6, 'TemplateCode': 'DangerApprove', 'Cnt': 1}, {'ID': 7, 'TemplateCode': 'Other', 'Cnt': 9}]}}");

    private DangerHiddenMainListFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(FragmentContainerActivity.extras("隐患排查", DangerHiddenMainListFragment.class, null));
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // The container holds only this fragment, so index 0 is it; the cast would fail if another
        // fragment came first.
        return (DangerHiddenMainListFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static String badge(View tile) {
        TextView count = tile.findViewById(R.id.tv_badger_cnt);
        // A hidden badge reads as "", so the assertions below cannot tell a hidden badge from an
        // empty one.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void countsAndMessagesLoadAndEachEntryOpensItsScreen() throws Exception {
        final DangerHiddenMainListFragment home = open();
        // The test waits for both the five-row preview and a non-empty check-task badge, so no
        // assertion below runs against a half-loaded screen.
        ServerRule.idleUntil(() -> home.getData().size() == 5 && !badge(home.mainHolder.blCheckTask).isEmpty());
        // Five messages of seven are previewed; the line counts them all.
        assertEquals("当前还有7个任务", home.mainHolder.tvLeft.getText().toString());
        assertEquals("2", badge(home.mainHolder.blCheckTask));
        assertEquals("4", badge(home.mainHolder.blCorrectiveAssign));
        // No badge is expected on the check-detail tile.
        assertEquals("", badge(home.mainHolder.blCheckDetail));
        ShadowActivity shadow = shadowOf(home.getActivity());
        PullLoadMoreRecyclerView list = home.getView().findViewById(R.id.plmrv);
        // Preview row 1 is expected to open the check-task list.
        row(list.getRecyclerView(), 1).performClick();
        assertEquals(DangerCheckTaskListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Each pair is a view id inside the main holder and the activity its tap must start. The
        // order does not matter, because each loop step reads only the intent its own tap queued.
        Object[][] entries = {{R.id.ll_template, DangerTemplateActivity.class}, {R.id.ll_lawgist, DangerLawgistObjectListActivity.class},
                {R.id.bl_check_plan, DangerCheckPlanAddActivity.class}, {R.id.bl_check_plan_detail, DangerCheckPlanListActivity.class},
                {R.id.bl_checkTask, DangerCheckTaskListActivity.class}, {R.id.bl_checkdetail, DangerCheckTaskDetailListActivity.class},
                {R.id.bl_hiddendanger_confirm, DangerHiddenDangerListActivity.class}, {R.id.bl_verify, DangerVerifyListActivity.class},
                {R.id.bl_corrective_assign, DangerCorrectiveAssignListActivity.class},
                {R.id.bl_corrective_formulate, DangerCorrectiveFormulateListActivity.class},
                {R.id.bl_corrective_approve, DangerCorrectiveApproveListActivity.class},
                {R.id.bl_corrective_corrective, DangerCorrectiveCorrectiveListActivity.class},
                {R.id.bl_overdue_unfinish, DangerCorrectiveExceedDateListActivity.class}, {R.id.bl_report, DangerReportListActivity.class},
                {R.id.ll_more, DangerMyTaskListActivity.class}, {R.id.bl_jgcorrective_corrective, SuperviseCorrectiveListActivity.class},
                {R.id.bl_jgcorrective_formulate, SuperviseFormulateListActivity.class}};
        for (Object[] entry : entries) {
            home.mainHolder.itemView.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent from the queue. An entry that starts
            // nothing gets null and fails at getComponent, instead of matching an intent left over
            // from an earlier tap.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // The module's own plain lists open on what they were given.
        for (Class<?> screen : new Class<?>[]{DangerCheckTaskDetailListActivity.class, DangerMyTaskListActivity.class,
                DangerReportListActivity.class}) {
            // These three are built with no extras, and the test only requires that setup does not
            // throw.
            Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup();
        }
    }

    @Test
    public void anEmptyResultShowsNoTaskAndNoBadge() throws Exception {
        // The rule's records array is cleared in place before the fragment opens, so the server
        // answers with an empty list. Removing index 0 repeatedly empties the array.
        JsonArray messages = rule.server.records("CommonMessage");
        while (messages.size() > 0) {
            messages.remove(0);
        }
        final DangerHiddenMainListFragment home = open();
        // With no messages there are no rows to wait on, so text appearing in tvLeft marks the
        // load as done.
        ServerRule.idleUntil(() -> home.mainHolder.tvLeft.length() > 0);
        assertEquals("当前还有0个任务", home.mainHolder.tvLeft.getText().toString());
        assertEquals("", badge(home.mainHolder.blCheckTask));
        assertEquals(0, home.getData().size());
    }
}
