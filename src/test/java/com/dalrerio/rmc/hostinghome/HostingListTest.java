/*
 * Checks the hosting task list as seen by an ordinary user and by a consultation manager: the
 * options of the Type filter, the status text, and where a row's edit button leads. For a manager,
 * a row opens HostingHomeActivity, and each of its 14 menu entries starts a screen carrying the
 * company code. When the list is opened as a plan-task fragment, a row instead starts the site
 * survey, passing the company code and status under different keys.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.hostinghome.activity.HostingHomeActivity;
import com.dalrerio.rmc.hostinghome.activity.HostingListActivity;
import com.dalrerio.rmc.hostinghome.activity.PlanAccidentSiteSurveyActivity;
import com.dalrerio.rmc.hostinghome.fragment.HostingListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hosting list's filter, a row opening its company's home (whose entries carry the company) or its site survey. */
@RunWith(RobolectricTestRunner.class)
public class HostingListTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectConsultation': [{'ID': 1, 'ProjectCode': 'P1', "
            + "'ProjectName': '安全生产托管', 'EnterpriseCode': 'C1', 'EnterpriseName': '示例制造有限公司', 'Status': 10}]}}");

    /** The hosting list as a user who is or is not a consultation manager; the number of Type options. */
    private static int typeOptions(HostingListActivity screen) {
        // The filter is found by its view tag. Clicking its parent opens the options popup, which
        // is read back as the latest PopupWindow.
        View type = screen.getWindow().getDecorView().findViewWithTag("Type");
        ((View) type.getParent()).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((RecyclerView) popup.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    private static HostingListActivity open(boolean manager) throws Exception {
        // The user is saved before the screen is built, so the screen starts with that manager
        // flag.
        Screens.user("{'IsConsultationManager': " + manager + "}");
        HostingListActivity screen = Screens.open(HostingListActivity.class, null);
        Screens.rows(screen, 1);
        return screen;
    }

    @Test
    public void managersSeeAllInProgressAndARowOpensItsCompany() throws Exception {
        // A user who is not a manager gets one Type option, and a manager gets two.
        assertEquals(1, typeOptions(open(false)));
        HostingListActivity screen = open(true);
        assertEquals(2, typeOptions(screen));
        // The seeded Status 10 is shown as 进行中.
        assertEquals("进行中", Screens.text(Screens.row(Screens.rows(screen, 1), 0), R.id.tv_tasktype));

        Screens.row(Screens.rows(screen, 1), 0).findViewById(R.id.ib_edit).performClick();
        Activity home = Screens.openNext(screen);
        assertEquals(HostingHomeActivity.class, home.getClass());
        ViewGroup menu = home.findViewById(R.id.ll_menu);
        assertEquals(14, menu.getChildCount());
        // Each menu entry is expected to start a screen whose intent carries CompanyCode C1.
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            assertEquals("C1", Screens.next(home).getStringExtra("CompanyCode"));
        }
    }

    @Test
    public void aPlanRowOpensItsSiteSurvey() throws Exception {
        // With these arguments, the edit button is expected to start the survey screen instead of
        // the company home.
        Bundle args = Screens.extras("taskType", "Plan", "dateType", "MyTaskWindow");
        Activity host = Screens.openList(HostingListFragment.class, args);
        View row = Screens.row(Screens.rows(host, 1), 0);
        row.findViewById(R.id.ib_edit).performClick();
        Intent survey = Screens.next(host);
        assertEquals(PlanAccidentSiteSurveyActivity.class.getName(), survey.getComponent().getClassName());
        // The survey screen gets companyCode with a lower-case c, and the row's Status as an int.
        assertEquals("C1", survey.getStringExtra("companyCode"));
        assertEquals(10, survey.getIntExtra("Status", 0));
    }
}
