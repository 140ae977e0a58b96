/*
 * Runs one shared flow over seven record lists, and a read-only check over all eleven add/modify
 * screens in EDITORS. The store is built from EDITORS: each subject gets one C1 record whose
 * fields cover what every form reads. check() opens a list and confirms that a row tap asks for a
 * read-only view. It then edits the seeded record, tries to save an empty new form to get its
 * refusal toast, and saves a filled one, expecting the list to reach two rows.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.hostinghome.activity.*;
import com.dalrerio.rmc.hostinghome.fragment.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's record lists and their add/modify screens; the read-only rule of every such screen. */
@RunWith(RobolectricTestRunner.class)
public class SiteRecordsTest {

    /** Each subject with its add/modify screen. */
    private static final Object[][] EDITORS = {{"SiteSafeCostPlan", SiteSafeCostPlanAddAndModifyActivity.class},
            {"SiteSafeCostRecord", SiteSafeCostRecordAddAndModifyActivity.class}, {"SiteInjuryRecord", SiteInjuryRecordAddAndModifyActivity.class},
            {"SiteSafeMeet", SiteSafeMeetAddAndModifyActivity.class}, {"SiteProductCheckRecord", SiteProductCheckRecordAddAndModifyActivity.class},
            {"TrainEntrustedPlanRecord", TrainEntrustedPlanRecordAddAndModifyActivity.class},
            {"TrainEntrustedThreeCard", TrainEntrustedThreeCardAddAndModifyActivity.class},
            {"SiteFireEquipment", SiteFireEquipmentAddAndModifyActivity.class}, {"SiteAppointment", SiteAppointmentAddAndModifyActivity.class},
            {"SiteFireEquipmentCheckHis", SiteFireEquipmentCheckHisAddAndModifyActivity.class}, {"SitePlan", SitePlanAddAndModifyActivity.class}};

    /**
     * Each EDITORS subject becomes a key holding one record with the same set of fields. A comma
     * goes before every entry but the first, so the output begins 'SiteSafeCostPlan': [...],
     * 'SiteSafeCostRecord': [...].
     */
    private static String data() {
        StringBuilder records = new StringBuilder();
        for (Object[] editor : EDITORS) {
            records.append(records.length() > 0 ? ", '" : "'").append(editor[0]).append("': [{'ID': 1, 'CompanyCode': 'C1', "
                    + "'Name': '记录', 'PlanContent': '记录', 'Content': '记录', 'ChnName': '记录', 'MainChnName': '记录', "
                    + "'OrgName': '生产部', 'PostName': '操作工', 'CheckContent': '责任制', 'CheckResult': '合格', 'Price': 800, "
                    + "'TotalPrice': 5000, 'CheckDate': '2026-03-05', 'CheckDay': '2026-03-05', 'CostDate': '2026-03-05', "
                    + "'InjuryDate': '2026-03-05', 'PlanDate': '2026-03-05', 'TrainDate': '2026-03-05'}]");
        }
        // The joined entries are wrapped as the records object that ServerRule reads.
        return "{'records': {" + records + "}}";
    }

    /**
     * Every test in the class starts from this one store, which holds all eleven subjects.
     */
    @Rule
    public ServerRule rule = new ServerRule(data());

    /** Lists a record, opens it read-only, edits it, refuses a new one without its first required field, then adds it. */
    private void check(Class<? extends Fragment> list, Class<? extends Activity> editor, String subject, String key,
                       String refusal, String... fills) throws Exception {
        FragmentContainerActivity host = Screens.openList(list, Screens.extras("CompanyCode", "C1"));
        RecyclerView rows = Screens.rows(host, 1);
        Screens.row(rows, 0).performClick();
        // A row tap is checked only for the isData flag on the started intent; the read-only
        // screens themselves are covered by the second test.
        assertTrue(Screens.next(host).getBooleanExtra("isData", false));

        Screens.row(rows, 0).findViewById(R.id.ib_edit).performClick();
        Activity edit = Screens.openNext(host);
        // fills[0] is the title of the form's first required field. Waiting for it ensures the
        // form has loaded the record before it is filled.
        Screens.await(edit, fills[0], null);
        Screens.fill(edit, fills[0], fills[1]);
        Screens.save(edit);
        // key names the stored field that the first pair writes, so record 0 must now hold that
        // pair's value.
        assertEquals(fills[1], rule.server.records(subject).get(0).getAsJsonObject().get(key).getAsString());

        // The add form is opened directly, not through the list, with only the company code and no
        // ID.
        Activity add = Screens.open(editor, Screens.extras("CompanyCode", "C1"));
        Screens.await(add, fills[0], null);
        // Saving before anything is filled must give the toast for the first required field; for
        // the cost plan that is 请输入计划内容.
        add.findViewById(R.id.btn_sign).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        Screens.fill(add, fills);
        Screens.save(add);
        // The refused attempt stores nothing, so the one save makes two records.
        assertEquals(2, rule.server.records(subject).size());
        // The host list, still open, must reload to show the new record.
        Screens.rows(host, 2);
    }

    @Test
    public void eachRecordListAddsModifiesAndShows() throws Exception {
        // Arguments are: the list fragment, the add form, the subject, the stored key of the first
        // field, the expected refusal, then title/value pairs with the required field first.
        check(SiteSafeCostPlanFragment.class, SiteSafeCostPlanAddAndModifyActivity.class, "SiteSafeCostPlan", "PlanContent",
                "请输入计划内容", "计划内容", "更新灭火器", "计划金额", "3000", "计划日期", "2026-04-01");
        check(SiteSafeCostRecordFragment.class, SiteSafeCostRecordAddAndModifyActivity.class, "SiteSafeCostRecord", "Price",
                "请输入使用金额", "使用金额", "1200", "使用时间", "2026-04-02", "实际使用费用内容", "购买灭火器");
        check(SiteInjuryRecordFragment.class, SiteInjuryRecordAddAndModifyActivity.class, "SiteInjuryRecord", "ChnName",
                "请输入姓名", "姓名", "李四", "受伤日期", "2026-04-03", "受伤情况", "手部划伤");
        check(SiteSafeMeetFragment.class, SiteSafeMeetAddAndModifyActivity.class, "SiteSafeMeet", "CheckDate",
                "请选择日期", "日期", "2026-04-04", "会议名称", "二季度安全会议");
        check(SiteProductCheckRecordFragment.class, SiteProductCheckRecordAddAndModifyActivity.class, "SiteProductCheckRecord",
                "CheckDate", "请选择日期", "日期", "2026-04-05", "责任人", "王五", "考核内容", "责任制落实", "考核结果", "合格");
        check(SiteTrainEntrustedPlanRecordFragment.class, TrainEntrustedPlanRecordAddAndModifyActivity.class,
                "TrainEntrustedPlanRecord", "Name", "请输入培训主题", "培训主题", "消防培训", "培训日期", "2026-04-06");
        check(SiteTrainEntrustedThreeCardFragment.class, TrainEntrustedThreeCardAddAndModifyActivity.class,
                "TrainEntrustedThreeCard", "ChnName", "请输入姓名", "姓名", "赵六", "部门", "生产部", "岗位", "操作工", "成绩", "95");
    }

    @Test
    public void everyAddAndModifyScreenIsReadOnlyWithIsData() throws Exception {
        // Every EDITORS entry, including the four not run through check(), is opened on record 1
        // with isData true.
        for (Object[] kind : EDITORS) {
            Class<? extends Activity> editor = ((Class<?>) kind[1]).asSubclass(Activity.class);
            android.os.Bundle extras = Screens.extras("CompanyCode", "C1");
            extras.putInt("ID", 1);
            extras.putBoolean("isData", true);
            Activity screen = Screens.open(editor, extras);
            // The wait is for the button to exist, not to be shown, since on a read-only screen it
            // stays hidden.
            ServerRule.idleUntil(() -> screen.findViewById(R.id.btn_sign) != null);
            // The simple class name is used as the failure message, so a failure names the screen
            // that broke the rule.
            assertTrue(editor.getSimpleName(), screen.getTitle().toString().endsWith("[详情]"));
            assertFalse(editor.getSimpleName(), screen.findViewById(R.id.btn_sign).isShown());
            // Every shown input must be non-focusable, so nothing on a read-only screen can be
            // typed into.
            for (EditText input : Screens.shown(screen.getWindow().getDecorView(), EditText.class)) {
                assertFalse(editor.getSimpleName(), input.isFocusable());
            }
        }
    }
}
