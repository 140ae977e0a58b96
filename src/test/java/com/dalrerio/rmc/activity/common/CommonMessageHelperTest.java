/*
 * Checks how message rows are routed. For each of the 20 template codes in ROUTES, the ServerRule
 * is seeded with one CommonMessage row. The CommonMessageActivity list is laid out tall enough
 * that every row is a child view. Clicking row i must then start the screen named in ROUTES[i],
 * with the expected type extra. The same table drives both the seeded records and the assertions,
 * so a new message type needs only one more row here.
 */
package com.dalrerio.rmc.activity.common;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.common.activity.CommonMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonMessageHelperTest {

    /** Message type, then the screen it opens (under com.dalrerio.rmc.), then its "type" extra, if any. */
    private static final String[][] ROUTES = {
            {"EquWarning", "activity.equipment.EquipmentInfoActivity", null},
            {"CommonInfo", "home.basicinformation.commoninfo.activity.CommonInfoDetailActivity", null},
            {"AccidentReportAuditMessage", "home.accident.activity.AccidentReportEditActivity", null},
            {"DangerCorrective", "activity.danger.DangerCheckTaskDetailViewActivity", "ToBeCorrectived"},
            {"DangerHiddenDanger", "activity.danger.DangerHiddenDangerDetailEditActivity", "ToBeConfirm"},
            {"DangerHiddenDangerBack", "activity.danger.DangerCheckTaskDetailEditActivity", "BeBacked"},
            {"DangerPlanTask", "activity.danger.DangerCheckTaskViewActivity", null},
            {"OperationDangerousAuditMessage", "activity.operation.DangerousOperationDetailActivity", null},
            {"ProjectTaskSubmit", "home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity", null},
            {"ProjectArrange", "home.projectmanage.projectarrange.activity.ProjectArrangeEditActivity", null},
            {"ProjectTaskReview", "home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity", null},
            {"TrainPlanAlloc", "home.functioncenter.training.activity.TrainingStudyPlanDetailListActivity", null},
            {"CertWarning", "home.functioncenter.training.activity.TrainingCredentialDetailActivity", null},
            {"ExamAlloc", "activity.training.exam.ExamDetailActivity", null},
            {"ExamMarking", "activity.training.exam.ExamMarkingTaskListActivity", null},
            {"TrainPlanPracticeCheck", "home.functioncenter.training.activity.TrainingPlanUserCheckTaskListActivity", null},
            {"JGDangerCorrective", "home.functioncenter.supervise.activity.SuperviseCheckTaskDetailViewActivity", "ToBeJGCorrectived"},
            {"JGDangerPlanTask", "home.functioncenter.supervise.activity.SuperviseCheckTaskViewActivity", null},
            {"ContractInvoice", "home.marketingmanagement.contractinvoice.activity.ContractInvoiceListActivity", null},
            {"RenewContract", "home.marketingmanagement.contractorder.activity.ContractOrderAddActivity", "renew"},
    };

    /**
     * Builds one CommonMessage record per route, with ID i+1 and TemplateCode ROUTES[i][0]. Every
     * record points at the same RecordID 7 and RecordCode R7, so only the template code differs
     * between rows. For example, i=0 gives {'ID': 1, 'TemplateCode': 'EquWarning', ...}, and later
     * rows are prefixed with a comma.
     */
    private static String messages() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < ROUTES.length; i++) {
            rows.append(i > 0 ? "," : "").append("{'ID': ").append(i + 1).append(", 'TemplateCode': '").append(ROUTES[i][0])
                    .append("', 'RecordID': 7, 'RecordCode': 'R7'}");
        }
        return "{'records': {'CommonMessage': [" + rows + "]}}";
    }

    @Rule
    public ServerRule rule = new ServerRule(messages());

    @Test
    public void eachMessageTypeOpensItsScreen() throws Exception {
        CommonMessageActivity activity = Robolectric.buildActivity(CommonMessageActivity.class).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.plmrv)).getRecyclerView();
        // CommonMessageActivityTest shows the first load stopping at 20 rows, which is exactly
        // ROUTES.length here. A longer table would leave this wait short of its count unless the
        // next page were loaded too.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == ROUTES.length);
        // Measuring, then laying out 100000 pixels tall, makes the RecyclerView create a child for
        // every row, so getChildAt(i) is row i. At screen height, later rows would have no view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 100000);
        for (int i = 0; i < ROUTES.length; i++) {
            list.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The template code is the assertion message, so a failure names the route that broke.
            // A null third column demands that no type extra be set.
            assertEquals(ROUTES[i][0], "com.dalrerio.rmc." + ROUTES[i][1], started.getComponent().getClassName());
            assertEquals(ROUTES[i][0], ROUTES[i][2], started.getStringExtra("type"));
        }
    }
}
