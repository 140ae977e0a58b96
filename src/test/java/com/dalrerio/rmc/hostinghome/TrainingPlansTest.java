/*
 * Checks the topic-training screen for users of FW service type A and B. Under A, tapping a
 * training opens its plans, and the pager has two tabs with the add action shown only on the
 * second. Under B, the pager holds only the records tab, titled 专题培训记录, and its add action is
 * shown from the start.
 */
package com.dalrerio.rmc.hostinghome;

import android.support.v4.view.ViewPager;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.hostinghome.activity.SiteTrainEntrustedPlanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Topic trainings: a training opens the plans made for it; the FW service type "B" tab rule. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlansTest {

    /**
     * Only the first plan has PlanID 1, the seeded training's ID; the other has PlanID 9.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'SiteTrainEntrustedPlan': [{'ID': 1, 'CompanyCode': 'C1', 'Name': '消防专题培训'}], "
            + "'TrainEntrustedPlan': [{'ID': 1, 'PlanID': 1, 'Name': '三月消防培训'}, {'ID': 2, 'PlanID': 9, 'Name': '其他培训'}], "
            + "'TrainEntrustedPlanRecord': [{'ID': 1, 'CompanyCode': 'C1', 'Name': '消防培训记录'}]}}");

    private static SiteTrainEntrustedPlanActivity open(String serviceType) {
        // The user is saved before the screen starts, because the tabs shown depend on the user's
        // service type.
        Screens.user("{'FWServiceType': '" + serviceType + "'}");
        return Screens.open(SiteTrainEntrustedPlanActivity.class, Screens.extras("CompanyCode", "C1"));
    }

    @Test
    public void aTrainingOpensItsPlans() throws Exception {
        SiteTrainEntrustedPlanActivity screen = open("A");
        Screens.row(Screens.rows(screen, 1), 0).performClick();
        // The plans list must hold exactly one row, so the plan with PlanID 9 has to be left out.
        assertEquals("三月消防培训", Screens.text(Screens.row(Screens.rows(Screens.openNext(screen), 1), 0), R.id.tv_title));
    }

    @Test
    public void serviceTypeBShowsOnlyTheRecordsTabWithItsAddAction() throws Exception {
        SiteTrainEntrustedPlanActivity screen = open("A");
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // On the first tab, the add action is hidden.
        assertFalse(screen.findViewById(R.id.tv_right_text).isShown());
        pager.setCurrentItem(1);
        assertTrue(screen.findViewById(R.id.tv_right_text).isShown());

        screen = open("B");
        pager = screen.findViewById(R.id.vp_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("专题培训记录", pager.getAdapter().getPageTitle(0));
        assertTrue(screen.findViewById(R.id.tv_right_text).isShown());
        // The single tab must list the one seeded record.
        Screens.rows(screen, 1);
    }
}
