/*
 * Runs two hosting-home list fragments inside FragmentContainerActivity for company C1, driving
 * them through this package's Screens helpers. Each change is checked in the rule's stored records
 * or request log. Appointments go through edit, disable and delete in turn on the same rows. A
 * danger-check plan creates a task, which reveals its history button, and that button opens the
 * task list.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.hostinghome.fragment.SiteAppointmentFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteDangerCheckPlanFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments edited, disabled and deleted; a danger-check plan gets a task and opens its tasks. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsAndPlansTest {

    /**
     * Two appointments for C1; one plan row with DataType List and no tasks yet, and one task row
     * with SourceID 1 that belongs to it. DisableAppointment answers with Status -10, and
     * CreateTask with a task count of 1.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'SiteAppointment': [{'ID': 1, 'CompanyCode': 'C1', 'Name': '安全管理员任命', 'AppointmentTypeName': '安全管理', 'Status': 10},"
            + " {'ID': 2, 'CompanyCode': 'C1', 'Name': '消防责任人任命', 'Status': 10}],"
            + "'SiteDangerCheckPlan': [{'ID': 1, 'CompanyCode': 'C1', 'DataType': 'List', 'Name': '月度检查计划', 'StartDate': '2026-03-01',"
            + " 'EndDate': '2026-03-31', 'DangetCheckCnt': 0}, {'ID': 2, 'DataType': 'SiteDangerCheckTask', 'SourceID': 1,"
            + " 'CheckTaskName': '三月检查', 'StartDate': '2026-03-02', 'EndDate': '2026-03-09', 'Status': 10, 'StatusName': '进行中'}]},"
            + "'actions': {'SiteAppointment/DisableAppointment': {'Status': -10}, 'SiteDangerCheckPlan/CreateTask': {'DangetCheckCnt': 1}}}");

    @Test
    public void appointmentsAreEditedDisabledAndDeleted() throws Exception {
        FragmentContainerActivity host = Screens.openList(SiteAppointmentFragment.class, Screens.extras("CompanyCode", "C1"));
        RecyclerView rows = Screens.rows(host, 2);
        Screens.row(rows, 0).findViewById(R.id.ib_edit).performClick();
        Activity edit = Screens.openNext(host);
        // The edit form fills from the server, so the test waits for the field labelled 任命书名称 to
        // show the current name before changing it.
        Screens.await(edit, "任命书名称", "安全管理员任命");
        Screens.fill(edit, "任命书名称", "专职安全管理员任命");
        Screens.save(edit);
        assertEquals("专职安全管理员任命", rule.server.records("SiteAppointment").get(0).getAsJsonObject().get("Name").getAsString());

        // Disable is confirmed in a dialog; the row then drops its edit button, and the stored
        // Status becomes the -10 from the action.
        Screens.row(rows, 0).findViewById(R.id.ib_Disable).performClick();
        Screens.confirm();
        ServerRule.idleUntil(() -> Screens.row(rows, 0).findViewById(R.id.ib_edit).getVisibility() == View.GONE);
        assertEquals(-10, rule.server.records("SiteAppointment").get(0).getAsJsonObject().get("Status").getAsInt());

        // Deleting row 1 leaves a single row on screen and a single stored appointment.
        Screens.row(rows, 1).findViewById(R.id.ib_Delete).performClick();
        Screens.confirm();
        Screens.rows(host, 1);
        assertEquals(1, rule.server.records("SiteAppointment").size());
    }

    @Test
    public void aPlanGetsATaskAndOpensItsTasks() throws Exception {
        FragmentContainerActivity host = Screens.openList(SiteDangerCheckPlanFragment.class, Screens.extras("CompanyCode", "C1"));
        // Only the plan row is listed, not the task row; with DangetCheckCnt 0, its history button
        // is hidden.
        RecyclerView rows = Screens.rows(host, 1);
        assertEquals(View.GONE, Screens.row(rows, 0).findViewById(R.id.ib_history).getVisibility());
        Screens.row(rows, 0).findViewById(R.id.ib_edit).performClick();
        Activity create = Screens.openNext(host);
        Screens.await(create, "检查计划", "月度检查计划");
        Screens.fill(create, "任务名称", "三月第二次检查");
        Screens.save(create);
        // The task name is sent as a request parameter, and the assertion compares it unencoded.
        assertTrue(rule.server.requests().toString().contains("CheckTaskName=三月第二次检查"));
        // The CreateTask answer sets the count to 1, after which the history button appears.
        ServerRule.idleUntil(() -> Screens.row(rows, 0).findViewById(R.id.ib_history).getVisibility() == View.VISIBLE);

        Screens.row(rows, 0).findViewById(R.id.ib_history).performClick();
        // peekNextStartedActivity reads the Intent without removing it from Robolectric's queue,
        // so it is still there for openNext below.
        Intent tasks = shadowOf(host).peekNextStartedActivity();
        assertEquals("C1", tasks.getStringExtra("companyCode"));
        assertEquals(1, tasks.getIntExtra("id", 0));
        // The tasks screen lists one row, matching the single task seeded with SourceID 1.
        Screens.rows(Screens.openNext(host), 1);
    }
}
