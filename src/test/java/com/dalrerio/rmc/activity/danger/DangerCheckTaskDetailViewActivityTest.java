/*
 * Robolectric tests that open the detail screen for a record in each workflow state and drive the
 * one step panel it shows. open() loads a record by id and type and waits for its data. A test
 * then fills the panel through the Screens helpers and presses its submit button. submitted()
 * waits until the status label reaches the state that the ServerRule's action for that endpoint
 * sets, then checks that no panel is left showing. sent() returns the last request made to an
 * action, so the tests can check its form fields.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskDetailViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ygfx.event.DangerHiddenDangerOperateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The hidden-danger workflow on its detail screen: each step's panel, its request and the new state. */
@RunWith(RobolectricTestRunner.class)
public class DangerCheckTaskDetailViewActivityTest {

    /** Record 1 waits to be assigned to a department, 2 (held by zhangsan) to be reassigned, 3..6 for the later steps. */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'DangerCheckTaskDetail': [{'ID': 1, 'Status': 30, 'CanOp': true,"
            + "'CorrectiveDeptCode': 'D1', 'LogList': [{'OperateLog': '上报隐患'}]}, {'ID': 2, 'Status': 30, 'CanOp': true, 'CorrectiveUserName': 'zhangsan', 'CorrectiveChnName': '张三'},"
            + "{'ID': 3, 'Status': 40, 'CanOp': true, 'DangerSimpleType': 'A'}, {'ID': 4, 'Status': 45, 'CanOp': true},"
            + "{'ID': 5, 'Status': 50, 'CanOp': true}, {'ID': 6, 'Status': 60, 'CanOp': true}]}, 'actions': {"
            + "'DangerCheckTaskDetail/ConfirmAssign': {'Status': 40}, 'DangerCheckTaskDetail/ConfirmFormulate': {'Status': 45},"
            + "'DangerCheckTaskDetail/BackApprove': {'Status': 40}, 'DangerCheckTaskDetail/BackVerify': {'Status': 50},"
            + "'DangerCheckTaskDetail/ConfirmCorrective': {'Status': 60}}}");

    /**
     * The step panels in workflow order: assign, formulate measures, approve, correct and verify.
     */
    private static final int[] PANELS = {R.id.ll_zp, R.id.ll_zdcs, R.id.ll_sh, R.id.ll_zg, R.id.ll_ys};

    private DangerCheckTaskDetailViewActivity open(Class<? extends DangerCheckTaskDetailViewActivity> cls, int id, String type)
            throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
        final DangerCheckTaskDetailViewActivity activity = Screens.open(cls, intent);
        // The layout after the data loads gives the panels their final visibility for the checks
        // that follow.
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        return activity;
    }

    /** The id of the one panel shown, or 0. */
    private static int panel(DangerCheckTaskDetailViewActivity activity) {
        // Starts at 0 so a screen with no panel returns 0; the assert fails as soon as a second
        // visible panel turns up.
        int shown = 0;
        for (int id : PANELS) {
            if (Screens.shown(activity, id)) {
                assertEquals(0, shown);
                shown = id;
            }
        }
        return shown;
    }

    private static String status(DangerCheckTaskDetailViewActivity activity) {
        return ((LabelEdit) activity.findViewById(R.id.le_status)).getDisplayValue();
    }

    private void submitted(DangerCheckTaskDetailViewActivity activity, String status) throws Exception {
        // Lays out again on each poll, because the status label only changes once the response has
        // arrived.
        ServerRule.idleUntil(() -> {
            Screens.layout(activity);
            return status.equals(status(activity));
        });
        // Once a step is sent, the screen shows no panel for the new state.
        assertEquals(0, panel(activity));
    }

    /** The request made to the action, with its fields. */
    private String sent(String action) {
        // The trailing space ends the action name, so an action does not also match a longer name
        // that starts with it; the reduce keeps the last match, or "" when there is none.
        return rule.server.requests().stream().filter(r -> r.contains("/api/DangerCheckTaskDetail/" + action + " "))
                .reduce("", (a, b) -> b);
    }

    @Test
    public void eachTypeOpensItsOwnStepOnly() throws Exception {
        // Each case is an id, a type, the expected panel and the expected title. Record 4 opened
        // as ToBeVerified shows no panel, though its title follows the type, and a missing type
        // gives the plain detail title with no panel.
        Object[][] cases = {{1, "ToBeAssigned", R.id.ll_zp, "待指派"}, {2, "ToBeReAssigned", R.id.ll_zp, "待重新指派"},
                {3, "ToBeFormulated", R.id.ll_zdcs, "待制定措施"}, {4, "ToBeApproved", R.id.ll_sh, "待审批"},
                {5, "ToBeCorrectived", R.id.ll_zg, "待整改"}, {6, "ToBeVerified", R.id.ll_ys, "待验收"},
                {4, "ToBeVerified", 0, "待验收"}, {1, null, 0, "检查明细"}};
        for (Object[] c : cases) {
            DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, (int) c[0], (String) c[1]);
            assertEquals((int) c[2], panel(activity));
            assertEquals(c[3], ((TextView) activity.findViewById(R.id.library_tb_title)).getText().toString());
        }
        // The supervise twin reads its JG types as the same steps.
        assertEquals(R.id.ll_zdcs, panel(open(SuperviseCheckTaskDetailViewActivity.class, 3, "ToBeJGFormulated")));
        assertEquals(R.id.ll_zg, panel(open(SuperviseCheckTaskDetailViewActivity.class, 5, "ToBeJGCorrectived")));
    }

    @Test
    public void assignSendsThePickedPersonAndShowsTheNextStep() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 1, "ToBeAssigned");
        Screens.click(activity, R.id.btn_zp_submit);
        // Submitting with nobody picked is refused with a toast.
        assertEquals("请选择指派的整改人", ShadowToast.getTextOfLatestToast());

        Screens.chooseUser("{'Type': 'user', 'UserName': 'lisi', 'ChnName': '李四', 'OrgCode': 'D1', 'OrgName': '安全部'}");
        // The pick shows as OrgName-ChnName.
        assertEquals("安全部-李四", ((LabelEdit) activity.findViewById(R.id.le_zp_correctiveuser)).getDisplayValue());
        Screens.click(activity, R.id.btn_zp_submit);
        // ConfirmAssign sets status 40, shown as 待制定措施.
        submitted(activity, "待制定措施");
        assertTrue(sent("ConfirmAssign").contains("CorrectiveUserName=lisi"));

        // Leaving the screen after an operation posts exactly one DangerHiddenDangerOperateEvent.
        assertEquals(1, Screens.heard(DangerHiddenDangerOperateEvent.class, activity::onBackPressed).size());
    }

    @Test
    public void reassignSendsOnlyANewPick() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 2, "ToBeReAssigned");
        // Record 2 already has a corrective user, yet without a new pick the submit is refused and
        // no ConfirmReAssign request goes out.
        Screens.click(activity, R.id.btn_zp_submit);
        assertEquals("请选择指派的整改人/部门", ShadowToast.getTextOfLatestToast());
        assertEquals("", sent("ConfirmReAssign"));

        Screens.chooseUser("{'Type': 'user', 'UserName': 'lisi', 'ChnName': '李四', 'OrgCode': 'D1', 'OrgName': '安全部'}");
        Screens.click(activity, R.id.btn_zp_submit);
        // The actions give reassignment no status change, so the test waits on the request
        // instead.
        ServerRule.idleUntil(() -> sent("ConfirmReAssign").contains("CorrectiveUserName=lisi"));
    }

    @Test
    public void theMeasuresStepShowsTheFieldsOfTheKeysPicked() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 3, "ToBeFormulated");
        // Option 2 of the type, reassign, swaps the method chooser for a corrective-user row, and
        // option 0 brings the method back.
        View type = activity.findViewById(R.id.ce_zdcs_type);
        Screens.pick(type, 2); // 重新指派
        assertTrue(Screens.shown(activity, R.id.le_corrective_user));
        assertFalse(Screens.shown(activity, R.id.ce_zdcs_correctivemethod));
        Screens.pick(type, 0); // 制定措施
        Screens.pick(activity.findViewById(R.id.ce_zdcs_correctivemethod), 0); // 立即整改
        // Immediate correction asks for pictures, while correction by a deadline asks for a date
        // instead.
        assertTrue(Screens.shown(activity, R.id.icv_zdcs_attachs));
        assertFalse(Screens.shown(activity, R.id.de_zdcs_correctivedate));
        Screens.pick(activity.findViewById(R.id.ce_zdcs_correctivemethod), 1); // 限期整改
        assertTrue(Screens.shown(activity, R.id.de_zdcs_correctivedate));
        assertFalse(Screens.shown(activity, R.id.icv_zdcs_attachs));

        Screens.type(activity, R.id.me_zdcs_correctivemeasure, "更换灭火器");
        Screens.click(activity, R.id.btn_zdcs_submit);
        // ConfirmFormulate sets status 45, shown as 待审批.
        submitted(activity, "待审批");
        // Picker position 1, 限期整改, is sent as CorrectiveMethod=2.
        assertTrue(sent("ConfirmFormulate").contains("CorrectiveMethod=2"));
        assertTrue(sent("ConfirmFormulate").contains("CorrectiveMeasure=更换灭火器"));
    }

    @Test
    public void backsNeedTheirReasonAndCorrectionItsPictures() throws Exception {
        DangerCheckTaskDetailViewActivity approve = open(DangerCheckTaskDetailViewActivity.class, 4, "ToBeApproved");
        Screens.pick(approve.findViewById(R.id.ce_sh_type), 1); // 不通过
        // A rejection needs remarks before it is sent.
        Screens.click(approve, R.id.btn_sh_submit);
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        Screens.type(approve, R.id.me_sh_remarks, "措施不具体");
        Screens.click(approve, R.id.btn_sh_submit);
        // BackApprove returns the record to status 40.
        submitted(approve, "待制定措施");
        assertTrue(sent("BackApprove").length() > 0);

        DangerCheckTaskDetailViewActivity verify = open(DangerCheckTaskDetailViewActivity.class, 6, "ToBeVerified");
        Screens.pick(verify.findViewById(R.id.ce_ys_type), 1); // 验收不通过
        // Rejecting the verification shows the reason chooser.
        assertTrue(Screens.shown(verify, R.id.ce_ys_verifynotpassreason));
        Screens.click(verify, R.id.btn_ys_submit);
        assertEquals("请输入验收说明", ShadowToast.getTextOfLatestToast());
        Screens.type(verify, R.id.me_ys_remarks, "仍有杂物");
        Screens.click(verify, R.id.btn_ys_submit);
        // BackVerify sets status 50, shown as 待整改.
        submitted(verify, "待整改");
        // No reason was picked, yet the request carries VerifyNotPassReason=1.
        assertTrue(sent("BackVerify").contains("VerifyNotPassReason=1"));

        DangerCheckTaskDetailViewActivity correct = open(DangerCheckTaskDetailViewActivity.class, 5, "ToBeCorrectived");
        Screens.click(correct, R.id.btn_zg_submit);
        assertEquals("请选择整改图片", ShadowToast.getTextOfLatestToast());
        // setValue fills the picture row directly, without going through the image picker.
        correct.<ImageChooseView>findViewById(R.id.icv_zg_attachs).setValue("att1");
        Screens.type(correct, R.id.me_zg_correctivedesc, "已清理");
        Screens.click(correct, R.id.btn_zg_submit);
        // ConfirmCorrective sets status 60, shown as 待验收.
        submitted(correct, "待验收");
        assertTrue(sent("ConfirmCorrective").contains("CorrectiveAttachs=att1"));
    }

    @Test
    public void theOperationLogOpens() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 1, "ToBeAssigned");
        // Record 1 has one seeded log entry, and its log section is shown.
        assertTrue(Screens.shown(activity, R.id.ll_operate_log));
        Screens.click(activity, R.id.tv_right_text);
        Intent intent = Screens.started(activity, DangerCheckTaskDetailOperateLogActivity.class);
        final DangerCheckTaskDetailOperateLogActivity log = Screens.open(DangerCheckTaskDetailOperateLogActivity.class, intent);
        ServerRule.idleUntil(() -> log.getData().size() == 1);
        View row = Screens.row(Screens.layout(log), 0);
        // Log rows are numbered from 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("上报隐患", ((TextView) row.findViewById(R.id.tv_operatelog)).getText().toString());
    }
}
