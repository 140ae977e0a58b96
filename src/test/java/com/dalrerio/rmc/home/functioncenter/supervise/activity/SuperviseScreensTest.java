/*
 * Tests the supervise template screens and the key-enterprise report screen, using the danger
 * package's Screens helpers and a ServerRule seeded with three templates, two companies and the
 * report's init response. One test browses the templates, then selects one through a detail screen
 * started for a result. One test opens the chooser on a check type's tab, and one takes the report
 * form through its two validation toasts to a saved record. The tests assert on the events that
 * Screens.heard returns around each action.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.company.CompanyChooseListActivity;
import com.dalrerio.rmc.activity.danger.DangerSelectCheckTemplateDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerTemplateActivity;
import com.dalrerio.rmc.activity.danger.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ygfx.event.CompanyChooseEvent;
import ygfx.event.DangerTemplateChooseEvent;
import ygfx.event.ImportReportEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervise twins: templates, choosing templates, and reporting a key enterprise. */
@RunWith(RobolectricTestRunner.class)
public class SuperviseScreensTest {

    /**
     * The templates have the DataTypes UserList, CompanyCMPLList and SysXGFYList. The InitEntity
     * action returns two reason params, R1 and R2, which the report's reason picker offers.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'DangerTemplate': [{'ID': 1, 'TCode': 'T1', 'Title': '消防检查表', 'DataType': 'UserList'},"
            + "{'ID': 2, 'TCode': 'T2', 'Title': '合规检查表', 'DataType': 'CompanyCMPLList'},"
            + "{'ID': 3, 'TCode': 'T3', 'Title': '防疫检查表', 'DataType': 'SysXGFYList'}],"
            + "'UserCompany': [{'ID': 1, 'CompanyCode': 'E1', 'CompanyName': '东方化工'},"
            + "{'ID': 2, 'CompanyCode': 'E2', 'CompanyName': '华北机械'}]},"
            + "'actions': {'DangerImportReportRecord/InitEntity': {'ParamList': [{'ParamDtsID': 'R1', 'ParamDtsName': '重大危险源'},"
            + "{'ParamDtsID': 'R2', 'ParamDtsName': '其他'}]}}}");

    @Test
    public void superviseTemplatesListAndConfirmAPick() throws Exception {
        SuperviseDangerTemplateActivity browse = Screens.open(SuperviseDangerTemplateActivity.class);
        RecyclerView mine = Screens.tab(browse, 0);
        // In browse mode the pager has four pages.
        assertEquals(4, ((ViewPager) browse.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("消防检查表", Screens.title(mine, 0));

        // In select mode only the compliance and epidemic lists show; a row is confirmed on its own screen.
        SuperviseDangerTemplateActivity select = Screens.open(SuperviseDangerTemplateActivity.class, new Intent().putExtra("select", true));
        // Row 0 of tab 0 is therefore T2, which the detail title "合规检查表" confirms below.
        Screens.row(Screens.tab(select, 0), 0).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(DangerSelectCheckTemplateDetailActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The request code and result code both come from DangerTemplateActivity, so the select
        // screen and the detail screen agree on them.
        assertEquals(DangerTemplateActivity.REQUEST_CODE, forResult.requestCode);
        DangerSelectCheckTemplateDetailActivity detail = Screens.open(DangerSelectCheckTemplateDetailActivity.class, forResult.intent);
        ServerRule.idleUntil(() -> "合规检查表".equals(((BaseEdit) detail.findViewById(R.id.le_title)).getDisplayValue()));
        Screens.click(detail, R.id.tv_right_text);
        assertEquals(DangerTemplateActivity.RESULT_CODE, shadowOf(detail).getResultCode());
        // Delivering RESULT_CODE back to the select screen is expected to make it finish.
        shadowOf(select).receiveResult(forResult.intent, DangerTemplateActivity.RESULT_CODE, null);
        assertTrue(select.isFinishing());
    }

    @Test
    public void anEpidemicCheckChoosesFromItsOwnTab() throws Exception {
        SuperviseDangerTemplateChooseActivity activity = Screens.open(SuperviseDangerTemplateChooseActivity.class,
                new Intent().putExtra("checkType", "ZCLX0008"));
        ServerRule.idleUntil(() -> activity.getCurrentFragment() != null);
        assertEquals(3, activity.getCurrentPostion());
        Screens.row(Screens.tab(activity, 3), 0).performClick();
        // The confirm tap is expected to post a DangerTemplateChooseEvent whose first template is
        // the row picked on tab 3.
        assertEquals("T3", Screens.heard(DangerTemplateChooseEvent.class, () -> Screens.click(activity, R.id.tv_right_text))
                .get(0).getTemplates().get(0).getTCode());
    }

    @Test
    public void aKeyEnterpriseIsReportedWithTheChosenCompany() throws Exception {
        SuperviseEnterpriseReportedAddActivity activity = Screens.open(SuperviseEnterpriseReportedAddActivity.class);
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        // Submitting before an enterprise is chosen shows the first validation toast.
        Screens.click(activity, R.id.btn_submit);
        assertEquals("请先选择上报企业", ShadowToast.getTextOfLatestToast());

        Screens.click(activity, R.id.le_enterprise);
        Intent intent = Screens.started(activity, CompanyChooseListActivity.class);
        CompanyChooseListActivity chooser = Screens.open(CompanyChooseListActivity.class, intent);
        // The test waits for the chooser's single fragment and its two company rows, E1 and E2.
        ServerRule.idleUntil(() -> chooser.getSupportFragmentManager().getFragments().size() == 1
                && Screens.layout(chooser).getChildCount() == 2);
        // Row 1 is E2. Picking it posts a CompanyChooseEvent and closes the chooser, and the
        // report field then shows E2's name as its display value and E2 as its value.
        assertEquals("E2", Screens.heard(CompanyChooseEvent.class, () -> Screens.row(Screens.layout(chooser), 1).performClick())
                .get(0).getCompanyBeans().get(0).getCompanyCode());
        assertTrue(chooser.isFinishing());
        BaseEdit enterprise = activity.findViewById(R.id.le_enterprise);
        assertEquals("华北机械", enterprise.getDisplayValue());
        assertEquals("E2", enterprise.getValue());

        // With an enterprise set but no reason type, the second validation check shows its toast.
        Screens.click(activity, R.id.btn_submit);
        assertEquals("请先选择上报类型", ShadowToast.getTextOfLatestToast());
        // Index 0 of the picker is the R1 param from the InitEntity response.
        Screens.pick(activity.findViewById(R.id.re_reported_reason), 0);
        Screens.type(activity, R.id.me_remarks, "存在重大危险源");
        // The wait for isFinishing runs inside the action, so heard also counts an event posted
        // after the save reply; exactly one event is expected.
        assertEquals(1, Screens.heard(ImportReportEvent.class, () -> {
            Screens.click(activity, R.id.btn_submit);
            ServerRule.idleUntil(activity::isFinishing);
        }).size());
        String saved = rule.server.records("DangerImportReportRecord").get(0).toString();
        // The saved record must carry the chosen enterprise code E2 and the reason id R1.
        assertTrue(saved, saved.contains("\"EnterpriseCode\":\"E2\"") && saved.contains("\"ReasonType\":\"R1\""));
    }
}
