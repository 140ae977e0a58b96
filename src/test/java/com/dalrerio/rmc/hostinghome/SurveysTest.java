/*
 * Covers three survey screens against one seeded store. Site plans gain a second plan through
 * their add form. The accident-site survey list opens an entry without a save button, and makes a
 * new entry from a key risk point picked in a dialog. The emergency resource survey adds, edits
 * and deletes entries. Each test waits for its list to reach the expected row count after each
 * change on the server.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.emergencyplan.activity.PlanEmergencyResourceSurveyActivity;
import com.dalrerio.rmc.hostinghome.activity.PlanAccidentSiteSurveyActivity;
import com.dalrerio.rmc.hostinghome.activity.SitePlanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Site plans; the accident-site survey of a chosen key risk point; the emergency resource surveys. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {

    /**
     * The key risk point uses a lower-case companyCode key. The resource survey has no company
     * field and is opened below without extras.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'SitePlan': [{'ID': 1, 'CompanyCode': 'C1', 'Name': '火灾事故应急预案', 'PlanDate': '2026-01-10'}],"
            + "'PlanKeyRiskPoint': [{'ID': 1, 'KRPCode': 'KRP0001', 'RiskPointName': '液氨储罐区', 'OrgName': '储运部', 'companyCode': 'C1'}],"
            + "'PlanAccidentSiteSurvey': [{'ID': 1, 'CompanyCode': 'C1', 'RPCode': 'RP1', 'RiskPointName': '配电室', 'OrgName': '动力部'}],"
            + "'PlanEmergencyResourceSurvey': [{'ID': 1, 'Name': '消防沙', 'Position': '一号仓库', 'Attachs': '/Uploads/s.jpg'}]}}");

    @Test
    public void sitePlansAreListedAndAdded() throws Exception {
        SitePlanActivity plans = Screens.open(SitePlanActivity.class, Screens.extras("CompanyCode", "C1"));
        Screens.rows(plans, 1);
        plans.findViewById(R.id.tv_right_text).performClick();
        Activity add = Screens.openNext(plans);
        Screens.await(add, "预案名称", null);
        Screens.fill(add, "预案名称", "危化品泄漏应急预案", "编制日期", "2026-02-01");
        Screens.save(add);
        // The plan list must reload to two rows once the add form has closed.
        Screens.rows(plans, 2);
    }

    @Test
    public void aChosenKeyRiskPointsListingIsSaved() throws Exception {
        Bundle extras = Screens.extras("companyCode", "C1");
        // Status goes in as an int, the same form the hosting list passes it in.
        extras.putInt("Status", 10);
        PlanAccidentSiteSurveyActivity surveys = Screens.open(PlanAccidentSiteSurveyActivity.class, extras);
        RecyclerView rows = Screens.rows(surveys, 1);
        Screens.row(rows, 0).performClick();
        Activity view = Screens.openNext(surveys);
        Screens.await(view, "部门", "动力部");
        // An existing survey opens with its save button not shown.
        assertFalse(view.findViewById(R.id.btn_sign).isShown());

        surveys.findViewById(R.id.tv_right_text).performClick();
        // The right-hand action shows the key risk points in an AlertDialog, and the wait lasts
        // until that dialog is the latest one.
        ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView points = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built from the adapter for position 0, the
        // seeded KRP0001.
        points.performItemClick(points.getAdapter().getView(0, null, points), 0, 0);
        Activity listing = Screens.openNext(surveys);
        // The new listing is prefilled with the chosen point's name.
        Screens.await(listing, "风险点", "液氨储罐区");
        Screens.fill(listing, "部门", "储运部", "可能发生的事故", "中毒");
        Screens.save(listing);
        // The survey saved at index 1 holds the point's KRPCode, not its ID.
        assertEquals("KRP0001", rule.server.records("PlanAccidentSiteSurvey").get(1).getAsJsonObject().get("KRPCode").getAsString());
        Screens.rows(surveys, 2);
    }

    @Test
    public void resourceSurveysAreAddedEditedAndDeleted() throws Exception {
        PlanEmergencyResourceSurveyActivity surveys = Screens.open(PlanEmergencyResourceSurveyActivity.class, null);
        Screens.rows(surveys, 1);
        surveys.findViewById(R.id.tv_right_text).performClick();
        Activity add = Screens.openNext(surveys);
        Screens.await(add, "应急物资", null);
        Screens.fill(add, "应急物资", "正压式呼吸器", "位置", "应急库", "应急物资图片", "/Uploads/a.jpg");
        // This form saves with btn_save.
        Screens.save(add, R.id.btn_save);
        RecyclerView rows = Screens.rows(surveys, 2);

        // Row 0 is the seeded 消防沙, and its ib_verify_accredit button opens the edit form for it.
        Screens.row(rows, 0).findViewById(R.id.ib_verify_accredit).performClick();
        Activity edit = Screens.openNext(surveys);
        Screens.await(edit, "应急物资", "消防沙");
        Screens.fill(edit, "应急物资", "消防沙袋");
        Screens.save(edit, R.id.btn_save);

        // The ib_not_verify button asks for confirmation; confirm() presses the dialog's positive
        // button and lets the main looper run.
        Screens.row(rows, 0).findViewById(R.id.ib_not_verify).performClick();
        Screens.confirm();
        Screens.rows(surveys, 1);
        // With the seeded record deleted, the added 正压式呼吸器 is now at index 0.
        assertEquals("正压式呼吸器", rule.server.records("PlanEmergencyResourceSurvey").get(0).getAsJsonObject().get("Name").getAsString());
    }
}
