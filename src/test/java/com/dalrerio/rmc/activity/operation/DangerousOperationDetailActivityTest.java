/*
 * Drives the permit detail screen under Robolectric against a server that ServerRule seeds with
 * one Fire permit and its supervision and hidden-danger logs. The test opens the detail by id and
 * type and waits for the loaded form. It then reads field values, the first row of each read-only
 * list, and each log screen through three helpers. Each helper reaches into a compound widget by
 * its inner view ids, so renaming those ids breaks the lookups.
 */
package com.dalrerio.rmc.activity.operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DangerousOperationDetailActivityTest {

    /**
     * Supervise records carry two ODCodes, and only the OD2 one belongs to this permit. The log
     * screen is expected to show one entry, so the OD9 record checks that logs are filtered by
     * permit.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'OperationDangerous': [{'ID': 2, 'ODCode': 'OD2', 'OperationType': 'Fire',"
            + " 'Status': 10, 'StatusName': '作业中', 'ApplyChnName': '张三', 'Place': '储罐区', 'AllowAbnormal': true, 'ShowStep1': true,"
            + " 'ShowStep2': true, 'UserTypes': [{'ID': 'Operator', 'Name': '作业人'}],"
            + " 'Details2': [{'UserType': 'Operator', 'ChnName': '赵焊工', 'Mobile': '139'}],"
            + " 'Details3': [{'AnalysisChnName': '钱分析', 'AnalysisResult': '合格', 'Grandsons': [{'AnalysisPointName': '动火点',"
            + " 'AnalysisName': '可燃气体', 'AnalysisStandard': '<0.5%', 'AnalysisDescription': '0.1%'}]}],"
            + " 'Details': [{'DetailTitle': '安全措施', 'Grandsons': [{'ItemName': '清除易燃物', 'MeasureResult': 'Y'}]}]}],"
            + " 'OperationDangerousSupervise': [{'ID': 1, 'ODCode': 'OD2', 'Content': '监护到位'}, {'ID': 2, 'ODCode': 'OD9', 'Content': '别的作业'}],"
            + " 'OperationDangerousHiddenDanger': [{'ID': 1, 'ODCode': 'OD2', 'Content': '电缆未架空'}]}}");

    @Test
    public void aPermitShowsItsFieldsPeopleAnalysesAndMeasuresAndOpensItsLogs() throws Exception {
        Intent intent = new Intent().putExtra("id", 2).putExtra("type", "Fire");
        DangerousOperationDetailActivity detail = Robolectric.buildActivity(DangerousOperationDetailActivity.class, intent).setup().get();
        // Waiting for le_place keeps the asserts from running before the form built from the
        // detail response exists.
        ServerRule.idleUntil(() -> detail.findViewById(R.id.le_place) != null);
        assertEquals("作业中", value(detail, R.id.le_status));
        assertEquals("张三", value(detail, R.id.le_apply_user));
        assertEquals("储罐区", value(detail, R.id.le_place));
        // For a Fire permit the power-point field is expected to be hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.le_power_point).getVisibility());
        // The row title joins the user type's Name from UserTypes (Operator gives 作业人) with the
        // person's ChnName.
        assertEquals("作业人：赵焊工", row(detail, R.id.cou_list, R.id.tv_info_row_title));
        // The expected text is the analysis result line, then the point and analysis name of each
        // grandson, the measured description and the standard in brackets: 0.1% against <0.5%
        // here.
        assertEquals("分析结果：合格\n动火点 可燃气体：0.1%（标准：<0.5%）", row(detail, R.id.cfa_list, R.id.tv_info_row_detail));
        // A MeasureResult of Y is expected to read as 是.
        assertEquals("清除易燃物：是", row(detail, R.id.cmc_list, R.id.tv_info_row_detail));

        assertEquals("监护到位", firstLog(detail, R.id.le_supervise_list, DangerousOperationSuperviseLogActivity.class));
        assertEquals("电缆未架空", firstLog(detail, R.id.le_hiddendanger_list, DangerousOperationHiddenDangerLogActivity.class));
    }

    /**
     * Reads the inner edit_value text of a labelled field.
     */
    private static String value(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.edit_value)).getText().toString();
    }

    /** A text of the first row of a read-only list. */
    private static String row(Activity activity, int list, int text) {
        // Rows sit inside the list widget's ll_info_list_rows container, and child 0 is the first
        // row.
        ViewGroup rows = activity.findViewById(list).findViewById(R.id.ll_info_list_rows);
        return ((TextView) rows.getChildAt(0).findViewById(text)).getText().toString();
    }

    /** Taps a log row of the detail and answers the title of the one entry the log shows. */
    private static String firstLog(Activity detail, int entry, Class<? extends DangerousOperationSuperviseLogActivity> log) throws Exception {
        detail.findViewById(entry).performClick();
        // Robolectric records started activities without launching them, so the log screen is
        // built by hand from the intent the click started. The bound on log accepts the
        // hidden-danger log class only because it extends the supervise log class, which also
        // supplies getData.
        DangerousOperationSuperviseLogActivity logs = Robolectric.buildActivity(log, shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> logs.findViewById(R.id.tv_title) != null);
        // Exactly one entry is expected, so the seeded OD9 supervise record must not appear.
        assertEquals(1, logs.getData().size());
        return ((TextView) logs.findViewById(R.id.tv_title)).getText().toString();
    }
}
