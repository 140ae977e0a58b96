package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.company.CompanyChooseListActivity;
import com.dalrerio.rmc.activity.danger.DangerSelectCheckTemplateDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerTemplateActivity;
import com.dalrerio.rmc.activity.danger.Screens;
import com.dalrerio.rmc.home.functioncenter.supervise.fragment.SuperviseDangerTemplateChooseFragment;
import com.dalrerio.rmc.home.functioncenter.supervise.fragment.SuperviseDangerTemplateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ParamOption': [{'ID': 1, 'Key': 'IsDangerSysShow'}],"
            + "'DangerTemplate': [{'ID': 1, 'TCode': 'T1', 'Title': '消防检查表', 'DataType': 'UserList'},"
            + "{'ID': 2, 'TCode': 'T2', 'Title': '合规检查表', 'DataType': 'CompanyCMPLList'},"
            + "{'ID': 3, 'TCode': 'T3', 'Title': '防疫检查表', 'DataType': 'SysXGFYList'}],"
            + "'UserCompany': [{'ID': 1, 'CompanyCode': 'E1', 'CompanyName': '东方化工'}, {'ID': 2, 'CompanyCode': 'E2', 'CompanyName': '华北机械'}]},"
            + "'actions': {'DangerImportReportRecord/InitEntity': {'ParamList': [{'ParamDtsID': 'R1', 'ParamDtsName': '重大危险源'},"
            + "{'ParamDtsID': 'R2', 'ParamDtsName': '其他'}]}}}");

    private static RecyclerView tab(com.dalrerio.library.activity.BasePagerActivity activity, int index) throws Exception {
        ServerRule.idleUntil(() -> ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter() != null
                && ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount() > index);
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(index, false);
        ServerRule.idleUntil(() -> activity.getCurrentFragment() != null && activity.getCurrentFragment().getView() != null
                && Screens.layout(activity.getCurrentFragment().getView()).getChildCount() > 0);
        return Screens.layout(activity.getCurrentFragment().getView());
    }

    @Test
    public void superviseTemplatesListAndConfirmAPick() throws Exception {
        SuperviseDangerTemplateActivity browse = Robolectric.buildActivity(SuperviseDangerTemplateActivity.class).setup().get();
        RecyclerView mine = tab(browse, 0);
        assertEquals(4, ((ViewPager) browse.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertTrue(browse.getCurrentFragment() instanceof SuperviseDangerTemplateFragment);
        assertEquals("消防检查表", ((TextView) Screens.row(mine, 0).findViewById(R.id.tv_title)).getText().toString());

        // In select mode only the compliance and epidemic lists show; a row is confirmed on its own screen.
        SuperviseDangerTemplateActivity select = Robolectric.buildActivity(SuperviseDangerTemplateActivity.class,
                new Intent().putExtra("select", true)).setup().get();
        Screens.row(tab(select, 0), 0).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(DangerSelectCheckTemplateDetailActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(DangerTemplateActivity.REQUEST_CODE, forResult.requestCode);
        DangerSelectCheckTemplateDetailActivity detail = Robolectric.buildActivity(DangerSelectCheckTemplateDetailActivity.class,
                forResult.intent).setup().get();
        ServerRule.idleUntil(() -> "合规检查表".equals(((BaseEdit) detail.findViewById(R.id.le_title)).getDisplayValue()));
        detail.findViewById(R.id.tv_right_text).performClick();
        assertEquals(DangerTemplateActivity.RESULT_CODE, shadowOf(detail).getResultCode());
        shadowOf(select).receiveResult(forResult.intent, DangerTemplateActivity.RESULT_CODE, null);
        assertTrue(select.isFinishing());
    }

    @Test
    public void anEpidemicCheckChoosesFromItsOwnTab() throws Exception {
        SuperviseDangerTemplateChooseActivity activity = Robolectric.buildActivity(SuperviseDangerTemplateChooseActivity.class,
                new Intent().putExtra("checkType", "ZCLX0008")).setup().get();
        ServerRule.idleUntil(() -> activity.getCurrentFragment() != null);
        assertEquals(3, activity.getCurrentPostion());
        assertTrue(activity.getCurrentFragment() instanceof SuperviseDangerTemplateChooseFragment);
        Screens.row(tab(activity, 3), 0).performClick();
        Screens.Heard<DangerTemplateChooseEvent> heard = new Screens.Heard<>(DangerTemplateChooseEvent.class);
        activity.findViewById(R.id.tv_right_text).performClick();
        heard.stop();
        assertEquals("T3", heard.events.get(0).getTemplates().get(0).getTCode());
    }

    @Test
    public void aKeyEnterpriseIsReportedWithTheChosenCompany() throws Exception {
        SuperviseEnterpriseReportedAddActivity activity = Robolectric.buildActivity(SuperviseEnterpriseReportedAddActivity.class).setup().get();
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先选择上报企业", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.le_enterprise).performClick();
        Intent intent = Screens.started(activity);
        assertEquals(CompanyChooseListActivity.class.getName(), intent.getComponent().getClassName());
        CompanyChooseListActivity chooser = Robolectric.buildActivity(CompanyChooseListActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> chooser.getSupportFragmentManager().getFragments().size() == 1
                && Screens.layout(chooser).getChildCount() == 2);
        Screens.Heard<CompanyChooseEvent> chosen = new Screens.Heard<>(CompanyChooseEvent.class);
        Screens.row(Screens.layout(chooser), 1).performClick();
        chosen.stop();
        assertEquals("E2", chosen.events.get(0).getCompanyBeans().get(0).getCompanyCode());
        assertTrue(chooser.isFinishing());
        BaseEdit enterprise = activity.findViewById(R.id.le_enterprise);
        assertEquals("华北机械", enterprise.getDisplayValue());
        assertEquals("E2", enterprise.getValue());

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先选择上报类型", ShadowToast.getTextOfLatestToast());
        Screens.pick(activity.findViewById(R.id.re_reported_reason), 0);
        ((BaseEdit) activity.findViewById(R.id.me_remarks)).setValue("存在重大危险源");
        Screens.Heard<ImportReportEvent> reported = new Screens.Heard<>(ImportReportEvent.class);
        activity.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(activity::isFinishing);
        reported.stop();
        assertEquals(1, reported.events.size());
        String saved = rule.server.records("DangerImportReportRecord").get(0).toString();
        assertTrue(saved, saved.contains("\"EnterpriseCode\":\"E2\"") && saved.contains("\"ReasonType\":\"R1\""));
    }
}
