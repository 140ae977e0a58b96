/*
 * Checks the project-management list screens against three seeded projects: the type tabs and row
 * buttons of ProjectManageListActivity, and the rows of ProjectEmergencyPlanActivity. Each click
 * is verified through the Intent it starts, read back with next. Only the emergency-plan test goes
 * on to launch the screen that its Intent names and inspect it.
 */
package com.dalrerio.rmc.home.projectmanage.myproject;

import android.content.Intent;
import android.view.View;

import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempArrangeActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectEmergencyPlanActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectManageListActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.dalrerio.rmc.hostinghome.activity.HostingHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrerio.rmc.home.projectmanage.Screens.assertTabs;
import static com.dalrerio.rmc.home.projectmanage.Screens.firstRowOfTab;
import static com.dalrerio.rmc.home.projectmanage.Screens.logIn;
import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.row;
import static com.dalrerio.rmc.home.projectmanage.Screens.text;
import static com.dalrerio.rmc.home.projectmanage.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectManageListActivityTest {

    /**
     * One project per DataType, DangerCheck, Entrusted and MyTaskWindow, each with Status 10; only
     * P1 has a MainUserName and only P2 an EnterpriseCode.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectConsultation': ["
            + "{'ProjectCode': 'P1', 'ProjectName': '月度隐患排查', 'DataType': 'DangerCheck', 'TaskType': 'DangerCheck', 'Status': 10, 'MainUserName': 'zs'},"
            + "{'ProjectCode': 'P2', 'ProjectName': '托管一期', 'DataType': 'Entrusted', 'TaskType': 'Entrusted', 'Status': 10, 'EnterpriseCode': 'E9'},"
            + "{'ProjectCode': 'P3', 'ProjectName': '预案编制', 'DataType': 'MyTaskWindow', 'TaskType': 'Plan', 'Status': 10}]}}");

    @Test
    public void theTypeTabsListTheirProjectsWhoseRowsOpenTheirScreens() throws Exception {
        // Logs in as zs, the MainUserName of P1, with the entrusted flag set; the five tabs below
        // are asserted for this user.
        logIn("{'UserName': 'zs', 'IsEntrusted': true}");
        ProjectManageListActivity activity = Robolectric.buildActivity(ProjectManageListActivity.class).setup().get();
        assertTabs(activity, "隐患排查", "应急预案", "风险分级管控", "托管服务", "其他服务");

        // Tab 0 holds the danger-check project, so its first row is P1.
        View check = firstRowOfTab(activity, 0);
        assertEquals("月度隐患排查", text(check, R.id.tv_title));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ib_jc).getVisibility());
        check.performClick();
        // A click on the row itself opens the project view in operating mode 2 with isType set.
        // Each button on the row instead starts its own screen for the same project.
        Intent view = next(activity, ProjectConsultationViewActivity.class);
        assertEquals("P1", view.getStringExtra("projectCode"));
        assertEquals(2, view.getIntExtra("operateType", 0));
        assertTrue(view.getBooleanExtra("isType", false));
        check.findViewById(R.id.ib_tb).performClick();
        assertEquals("P1", next(activity, ProjectNodeToActivity.class).getStringExtra("projectCode"));
        check.findViewById(R.id.ib_edit_jd).performClick();
        assertEquals(2, next(activity, ProjectConsultationTempArrangeActivity.class).getIntExtra("operateType", 0));

        // Tab 3 holds the entrusted project P2; its row hides the ib_jc button that the P1 row
        // shows.
        View entrusted = firstRowOfTab(activity, 3);
        assertEquals(View.GONE, entrusted.findViewById(R.id.ib_jc).getVisibility());
        entrusted.findViewById(R.id.ib_manage).performClick();
        // companyCode carries the project's EnterpriseCode, E9, not its ProjectCode.
        assertEquals("E9", next(activity, HostingHomeActivity.class).getStringExtra("companyCode"));
    }

    @Test
    public void theEmergencyPlansListPlanProjectsWhoseRowsOpenTheProjectWithoutItsActions() throws Exception {
        // No logIn here; the list is the activity's first fragment and fills from the server, so
        // the test waits for its single row.
        ProjectEmergencyPlanActivity plans = Robolectric.buildActivity(ProjectEmergencyPlanActivity.class).setup().get();
        BasePageListFragment<?, ?> list = (BasePageListFragment<?, ?>) plans.getSupportFragmentManager().getFragments().get(0);
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        row(list.getView(), 0).performClick();
        // The started Intent builds the view screen, and the project name must arrive from the
        // server before the ll_type block is checked.
        ProjectConsultationViewActivity view = Robolectric.buildActivity(ProjectConsultationViewActivity.class,
                next(plans, ProjectConsultationViewActivity.class)).setup().get();
        ServerRule.idleUntil(() -> "预案编制".equals(value(view, R.id.le_project_name)));
        // On a project opened from the plan list, the ll_type block stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.ll_type).getVisibility());
    }
}
