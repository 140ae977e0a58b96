package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskDetailViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.UserChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hidden-danger workflow on its detail screen: each step's panel, its request and the new state. */
@RunWith(RobolectricTestRunner.class)
public class DangerCheckTaskDetailViewActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'DangerCheckTaskDetail': ["
            + "{'ID': 1, 'Status': 30, 'CanOp': true, 'CheckResult': 'N', 'CorrectiveDeptCode': 'D1', 'LogList': [{'OperateLog': '上报隐患'}]},"
            + "{'ID': 2, 'Status': 30, 'CanOp': true, 'CheckResult': 'N'},"
            + "{'ID': 3, 'Status': 40, 'CanOp': true, 'CheckResult': 'N', 'DangerSimpleType': 'A'},"
            + "{'ID': 4, 'Status': 45, 'CanOp': true, 'CheckResult': 'N'},"
            + "{'ID': 5, 'Status': 50, 'CanOp': true, 'CheckResult': 'N'},"
            + "{'ID': 6, 'Status': 60, 'CanOp': true, 'CheckResult': 'N'}]},"
            + "'actions': {'DangerCheckTaskDetail/ConfirmAssign': {'Status': 40}, 'DangerCheckTaskDetail/ConfirmFormulate': {'Status': 45},"
            + "'DangerCheckTaskDetail/BackApprove': {'Status': 40}, 'DangerCheckTaskDetail/BackVerify': {'Status': 50},"
            + "'DangerCheckTaskDetail/ConfirmCorrective': {'Status': 60}, 'DangerCheckTaskDetail/BackAssign': {'Status': 20}}}");

    private static final int[] PANELS = {R.id.ll_zp, R.id.ll_zdcs, R.id.ll_sh, R.id.ll_zg, R.id.ll_ys};

    private DangerCheckTaskDetailViewActivity open(Class<? extends DangerCheckTaskDetailViewActivity> cls, int id, String type) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
        final DangerCheckTaskDetailViewActivity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        return activity;
    }

    /** The id of the one panel shown, or 0. */
    private static int panel(DangerCheckTaskDetailViewActivity activity) {
        int shown = 0;
        for (int id : PANELS) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                assertEquals("one panel at most", 0, shown);
                shown = id;
            }
        }
        return shown;
    }

    private static String status(DangerCheckTaskDetailViewActivity activity) {
        return ((LabelEdit) activity.findViewById(R.id.le_status)).getDisplayValue();
    }

    private void submitted(DangerCheckTaskDetailViewActivity activity, String status) throws Exception {
        ServerRule.idleUntil(() -> {
            Screens.layout(activity);
            return status.equals(status(activity));
        });
        assertEquals("after a submit no step is offered", 0, panel(activity));
    }

    private String lastRequest() {
        return rule.server.requests().get(rule.server.requests().size() - 1);
    }

    @Test
    public void eachTypeOpensItsOwnStepOnly() throws Exception {
        Object[][] cases = {{1, "ToBeAssigned", R.id.ll_zp, "待指派"}, {2, "ToBeReAssigned", R.id.ll_zp, "待重新指派"},
                {3, "ToBeFormulated", R.id.ll_zdcs, "待制定措施"}, {4, "ToBeApproved", R.id.ll_sh, "待审批"},
                {5, "ToBeCorrectived", R.id.ll_zg, "待整改"}, {6, "ToBeVerified", R.id.ll_ys, "待验收"},
                {4, "ToBeVerified", 0, "待验收"}, {1, null, 0, "检查明细"}};
        for (Object[] c : cases) {
            DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, (int) c[0], (String) c[1]);
            assertEquals(c[1] + " on record " + c[0], (int) c[2], panel(activity));
            assertEquals(c[3], ((TextView) activity.findViewById(R.id.library_tb_title)).getText().toString());
        }
        // The supervise twin reads its JG types as the same steps.
        assertEquals(R.id.ll_zdcs, panel(open(SuperviseCheckTaskDetailViewActivity.class, 3, "ToBeJGFormulated")));
        assertEquals(R.id.ll_zg, panel(open(SuperviseCheckTaskDetailViewActivity.class, 5, "ToBeJGCorrectived")));
    }

    @Test
    public void assignSendsThePickedPersonAndShowsTheNextStep() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 1, "ToBeAssigned");
        activity.findViewById(R.id.btn_zp_submit).performClick();
        assertEquals("请选择指派的整改人", ShadowToast.getTextOfLatestToast());

        UserChooseEvent event = new UserChooseEvent();
        event.setUsers(Collections.singletonList(Screens.bean(
                "{'Type': 'user', 'UserName': 'lisi', 'ChnName': '李四', 'OrgCode': 'D1', 'OrgName': '安全部'}", UserChooseBean.class)));
        EventBus.getDefault().post(event);
        assertEquals("安全部-李四", ((LabelEdit) activity.findViewById(R.id.le_zp_correctiveuser)).getDisplayValue());
        activity.findViewById(R.id.btn_zp_submit).performClick();
        submitted(activity, "待制定措施");
        assertTrue(lastRequest().contains("/api/DangerCheckTaskDetail/ConfirmAssign"));
        assertTrue(lastRequest().contains("CorrectiveUserName=lisi"));

        Screens.Heard<DangerHiddenDangerOperateEvent> heard = new Screens.Heard<>(DangerHiddenDangerOperateEvent.class);
        activity.onBackPressed();
        heard.stop();
        assertEquals("the lists hear of the change", 1, heard.events.size());
    }

    @Test
    public void theMeasuresStepShowsTheFieldsOfTheKeysPicked() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 3, "ToBeFormulated");
        View type = activity.findViewById(R.id.ce_zdcs_type);
        Screens.pick(type, 2); // 重新指派
        assertEquals(View.VISIBLE, activity.findViewById(R.id.le_corrective_user).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ce_zdcs_correctivemethod).getVisibility());
        Screens.pick(type, 1); // 退回隐患
        assertEquals(View.VISIBLE, activity.findViewById(R.id.me_zdcs_remarks).getVisibility());
        Screens.pick(type, 0); // 制定措施
        Screens.pick(activity.findViewById(R.id.ce_zdcs_correctivemethod), 0); // 立即整改
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icv_zdcs_attachs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.de_zdcs_correctivedate).getVisibility());
        Screens.pick(activity.findViewById(R.id.ce_zdcs_correctivemethod), 1); // 限期整改
        assertEquals(View.VISIBLE, activity.findViewById(R.id.de_zdcs_correctivedate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.icv_zdcs_attachs).getVisibility());

        ((BaseEdit) activity.findViewById(R.id.me_zdcs_correctivemeasure)).setValue("更换灭火器");
        activity.findViewById(R.id.btn_zdcs_submit).performClick();
        submitted(activity, "待审批");
        assertTrue(lastRequest().contains("/api/DangerCheckTaskDetail/ConfirmFormulate"));
        assertTrue(lastRequest().contains("CorrectiveMethod=2"));
        assertTrue(lastRequest().contains("CorrectiveMeasure=更换灭火器"));
    }

    @Test
    public void eachBackNeedsItsReason() throws Exception {
        DangerCheckTaskDetailViewActivity approve = open(DangerCheckTaskDetailViewActivity.class, 4, "ToBeApproved");
        Screens.pick(approve.findViewById(R.id.ce_sh_type), 1); // 不通过
        approve.findViewById(R.id.btn_sh_submit).performClick();
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        ((BaseEdit) approve.findViewById(R.id.me_sh_remarks)).setValue("措施不具体");
        approve.findViewById(R.id.btn_sh_submit).performClick();
        submitted(approve, "待制定措施");
        assertTrue(lastRequest().contains("/api/DangerCheckTaskDetail/BackApprove"));

        DangerCheckTaskDetailViewActivity verify = open(DangerCheckTaskDetailViewActivity.class, 6, "ToBeVerified");
        Screens.pick(verify.findViewById(R.id.ce_ys_type), 1); // 验收不通过
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ce_ys_verifynotpassreason).getVisibility());
        verify.findViewById(R.id.btn_ys_submit).performClick();
        assertEquals("请输入验收说明", ShadowToast.getTextOfLatestToast());
        ((BaseEdit) verify.findViewById(R.id.me_ys_remarks)).setValue("仍有杂物");
        verify.findViewById(R.id.btn_ys_submit).performClick();
        submitted(verify, "待整改");
        assertTrue(lastRequest().contains("/api/DangerCheckTaskDetail/BackVerify"));
        assertTrue(lastRequest().contains("VerifyNotPassReason=1"));

        DangerCheckTaskDetailViewActivity assign = open(DangerCheckTaskDetailViewActivity.class, 1, "ToBeAssigned");
        Screens.pick(assign.findViewById(R.id.ce_zp_type), 1); // 退回隐患
        assign.findViewById(R.id.btn_zp_submit).performClick();
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        ((BaseEdit) assign.findViewById(R.id.me_zp_remarks)).setValue("不属于本部门");
        assign.findViewById(R.id.btn_zp_submit).performClick();
        submitted(assign, "待确认");
        assertTrue(lastRequest().contains("/api/DangerCheckTaskDetail/BackAssign"));
    }

    @Test
    public void correctionNeedsPicturesAndText() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 5, "ToBeCorrectived");
        activity.findViewById(R.id.btn_zg_submit).performClick();
        assertEquals("请选择整改图片", ShadowToast.getTextOfLatestToast());
        ((com.dalrerio.library.widget.ImageChooseView) activity.findViewById(R.id.icv_zg_attachs)).setValue("att1");
        ((BaseEdit) activity.findViewById(R.id.me_zg_correctivedesc)).setValue("已清理");
        activity.findViewById(R.id.btn_zg_submit).performClick();
        submitted(activity, "待验收");
        assertTrue(lastRequest().contains("CorrectiveAttachs=att1"));
    }

    @Test
    public void theOperationLogOpens() throws Exception {
        DangerCheckTaskDetailViewActivity activity = open(DangerCheckTaskDetailViewActivity.class, 1, "ToBeAssigned");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_operate_log).getVisibility());
        activity.findViewById(R.id.tv_right_text).performClick();
        Intent intent = Screens.started(activity);
        assertEquals(DangerCheckTaskDetailOperateLogActivity.class.getName(), intent.getComponent().getClassName());
        final DangerCheckTaskDetailOperateLogActivity log = Robolectric.buildActivity(DangerCheckTaskDetailOperateLogActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> log.getData().size() == 1);
        View row = Screens.row(Screens.layout(log), 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("上报隐患", ((TextView) row.findViewById(R.id.tv_operatelog)).getText().toString());
    }
}
