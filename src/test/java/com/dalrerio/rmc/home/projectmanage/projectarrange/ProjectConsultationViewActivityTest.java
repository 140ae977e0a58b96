/*
 * Tests the project view screen for sub-project P1-1 in operating mode 2, opened the same way
 * before each test for the logged-in main user zs. One test checks the tabs, the action buttons
 * and the customer link. It then finishes the project and sees the screen leave operating mode.
 * The other test links check tasks and adds a node from a template. Results are read from the
 * started Intents, the server's stored records and its request log.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskChooseActivity;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerFullDetailActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempSelectionActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectFinishActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrerio.rmc.home.projectmanage.Screens.assertTabs;
import static com.dalrerio.rmc.home.projectmanage.Screens.choose;
import static com.dalrerio.rmc.home.projectmanage.Screens.firstRowOfTab;
import static com.dalrerio.rmc.home.projectmanage.Screens.logIn;
import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.row;
import static com.dalrerio.rmc.home.projectmanage.Screens.text;
import static com.dalrerio.rmc.home.projectmanage.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectConsultationViewActivityTest {

    /**
     * P1-1 is a danger-check sub-project of P1 whose MainUserName is the user logged in below; it
     * has one node, ID 5, and three check tasks with differing DataType. The Finish action sets
     * Status 100, and InitSubEntity answers with two node templates, the first of which needs a
     * document.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectConsultation': [{'ID': 2, 'ProjectCode': 'P1-1', 'ParentProjectCode': 'P1',"
            + " 'TaskType': 'DangerCheck', 'Status': 10, 'MainUserName': 'zs', 'CustomerName': '甲公司', 'CustomerCode': 'C1'}],"
            + " 'ProjectConsultationDetail': [{'ID': 5, 'ProjectCode': 'P1-1', 'SubProjectCode': 'N1', 'SubProjectName': '首次检查'}],"
            + " 'DangerCheckTaskJG': [{'ID': 2, 'DataType': 'Contacted'}, {'ID': 3, 'DataType': 'UnContact'}, {'ID': 7}]},"
            + " 'actions': {'ProjectConsultation/Finish': {'Status': 100}, 'ProjectConsultationDetail/InitSubEntity': {'ProjectCode': 'P1-1',"
            + " 'TempList': [{'SubProjectCode': 'T1', 'SubProjectName': '现场勘查', 'IsNeedDoc': true}, {'SubProjectCode': 'T2', 'SubProjectName': '编制报告'}]}}}");

    private ProjectConsultationViewActivity view;

    @Before
    public void openTheSubProject() throws Exception {
        // Logging in as zs, the project's main user, happens before the screen is built.
        logIn("{'UserName': 'zs'}");
        view = Robolectric.buildActivity(ProjectConsultationViewActivity.class,
                new Intent().putExtra("projectCode", "P1-1").putExtra("operateType", 2)).setup().get();
        // The tabs' fragment is created after the project loads, so nothing is read before it
        // exists.
        ServerRule.idleUntil(() -> view.getCurrentFragment() != null);
    }

    /** Shows tab i and opens its first row, in the screen expected. */
    private Intent openRow(int tab, Class<?> expected) throws Exception {
        firstRowOfTab(view, tab).performClick();
        return next(view, expected);
    }

    @Test
    public void itsTabsAndActionsShowAndFinishingEndsTheOperatingMode() throws Exception {
        assertTabs(view, "提报历史", "项目周报", "检查记录");
        // All four action buttons are visible for the main user in operating mode 2.
        for (int id : new int[]{R.id.btn_jc, R.id.btn_gl, R.id.btn_tb, R.id.btn_finish}) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        // The click goes to the inner edit_value view of the customer field, which opens the
        // customer's full detail with CustomerCode C1.
        view.findViewById(R.id.le_customer_name).findViewById(R.id.edit_value).performClick();
        assertEquals("C1", next(view, CustomerManagerFullDetailActivity.class).getStringExtra("customerCode"));

        // While the project is open, a row of tab 1 opens the node screen with the node's ID, 5.
        assertEquals(5, openRow(1, ProjectNodeToActivity.class).getIntExtra("id", 0));

        view.findViewById(R.id.btn_finish).performClick();
        ProjectFinishActivity finish = Robolectric.buildActivity(ProjectFinishActivity.class, next(view, ProjectFinishActivity.class)).setup().get();
        finish.findViewById(R.id.btn_submit).performClick();
        // The view reloads after the finish screen submits; the hidden finish button shows that it
        // has left operating mode.
        ServerRule.idleUntil(() -> view.findViewById(R.id.btn_finish).getVisibility() == View.GONE);
        assertEquals(100, rule.server.records("ProjectConsultation").get(0).getAsJsonObject().get("Status").getAsInt());
        // After finishing, the same tab 1 row opens the read-only detail screen instead of the
        // node screen.
        openRow(1, ProjectDetailViewActivity.class);
        ProjectDetailViewActivity detail = Robolectric.buildActivity(ProjectDetailViewActivity.class, openRow(0, ProjectDetailViewActivity.class)).setup().get();
        // The detail screen fills its rows from the server, so the test waits for all four rows
        // before reading the first.
        ServerRule.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.ll_rows)).getChildCount() == 4);
        assertEquals("首次检查", text(((ViewGroup) detail.findViewById(R.id.ll_rows)).getChildAt(0), R.id.tv_info_row_detail));
    }

    @Test
    public void checkTasksAreLinkedAndANodeIsSavedWithItsTemplate() throws Exception {
        view.findViewById(R.id.btn_gl).performClick();
        SuperviseCheckTaskChooseActivity tasks = Robolectric.buildActivity(SuperviseCheckTaskChooseActivity.class,
                next(view, SuperviseCheckTaskChooseActivity.class)).setup().get();
        // Two of the three seeded tasks are offered; picking both and confirming sends their IDs.
        ServerRule.idleUntil(() -> tasks.getData().size() == 2);
        row(tasks.getWindow().getDecorView(), 0).performClick();
        row(tasks.getWindow().getDecorView(), 1).performClick();
        tasks.findViewById(R.id.tv_right_text).performClick();
        // id is the project's ID, 2, and strIds is 3,7 with the comma URL-encoded as %2C, so the
        // two offered rows are tasks 3 and 7.
        ServerRule.idleUntil(() -> rule.server.requests().toString().contains("ContactProjectConsultationDetail?id=2&strIds=3%2C7"));

        view.findViewById(R.id.btn_tb).performClick();
        ProjectNodeToActivity node = Robolectric.buildActivity(ProjectNodeToActivity.class, next(view, ProjectNodeToActivity.class)).setup().get();
        ServerRule.idleUntil(() -> node.findViewById(R.id.te_subproject_name) != null);
        // The selector button inside the name field opens the template list.
        node.findViewById(R.id.te_subproject_name).findViewById(R.id.edit_select).performClick();
        ProjectConsultationTempSelectionActivity temps = Robolectric.buildActivity(ProjectConsultationTempSelectionActivity.class,
                next(node, ProjectConsultationTempSelectionActivity.class)).setup().get();
        // The template list is tapped without waiting, so its rows must be present right after
        // setup; row 0 is template T1, and the tap closes the list and fills the name.
        row(temps.getWindow().getDecorView(), 0).performClick();
        assertTrue(temps.isFinishing());
        assertEquals("现场勘查", value(node, R.id.te_subproject_name));

        node.findViewById(R.id.le_chnname).performClick();
        // 524288 is the userKind that the node form passes to the user chooser.
        assertEquals(524288, next(node, UserChoosePagerListActivity.class).getIntExtra("userKind", 0));
        choose("ProjectNodeToActivitychnName", "{'UserName': 'ls', 'ChnName': '李四'}");
        ((BaseEdit) node.findViewById(R.id.de_startdate)).setValue("2026-12-05");
        node.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(node::isFinishing);
        // Index 0 is the seeded node, so the new node is at index 1.
        JsonObject saved = rule.server.records("ProjectConsultationDetail").get(1).getAsJsonObject();
        assertEquals("现场勘查", saved.get("SubProjectName").getAsString());
        // The template's code is stored as ParentSubProjectCode, and its IsNeedDoc is stored as
        // the lowercase string true.
        assertEquals("T1", saved.get("ParentSubProjectCode").getAsString());
        assertEquals("true", saved.get("IsNeedDoc").getAsString());
        // ProjectCode comes from the InitSubEntity answer, and userName from the chosen person.
        assertEquals("P1-1", saved.get("ProjectCode").getAsString());
        assertEquals("ls", saved.get("userName").getAsString());
    }
}
