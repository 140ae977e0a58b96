package com.dalrerio.rmc.activity.danger;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.UserChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming a reported danger, and the lists of dangers at each step of their handling. */
@RunWith(RobolectricTestRunner.class)
public class DangerCorrectiveListsTest {

    private static final String[] TYPES = {"ToBeConfirm", "ToBeAssigned", "ToBeReAssigned", "ToBeFormulated",
            "ToBeApproved", "ToBeCorrectived", "ToBeVerified", "BeVerified", "ExceedDate"};

    private static String data() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < TYPES.length; i++) {
            rows.append(i > 0 ? "," : "").append("{'ID': ").append(i + 1).append(", 'DataType': '").append(TYPES[i])
                    .append("', 'HiddenDangerDesc': '隐患").append(TYPES[i]).append("', 'Status': 20, 'LGDType': '1', 'OriginType': 1}");
        }
        return "{'records': {'DangerCheckTaskDetail': [" + rows + "]}, 'actions': {'DangerCheckTaskDetail/BackHiddenDanger': {'Status': 15}}}";
    }

    @Rule
    public ServerRule rule = new ServerRule(data());

    private DangerHiddenDangerDetailEditActivity confirmScreen() throws Exception {
        final DangerHiddenDangerDetailEditActivity activity = Robolectric.buildActivity(DangerHiddenDangerDetailEditActivity.class,
                new Intent().putExtra("id", 1).putExtra("type", "ToBeConfirm")).setup().get();
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        return activity;
    }

    @Test
    public void confirmingSendsTheDangerToTheChosenPerson() throws Exception {
        DangerHiddenDangerDetailEditActivity activity = confirmScreen();
        assertEquals("隐患ToBeConfirm", ((BaseEdit) activity.findViewById(R.id.me_hiddendangerdesc)).getValue());
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择整改部门/人", ShadowToast.getTextOfLatestToast());
        ((BaseEdit) activity.findViewById(R.id.me_hiddendangerdesc)).setValue("");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入隐患描述", ShadowToast.getTextOfLatestToast());

        ((BaseEdit) activity.findViewById(R.id.me_hiddendangerdesc)).setValue("配电箱未上锁");
        UserChooseEvent event = new UserChooseEvent();
        event.setUsers(Collections.singletonList(Screens.bean("{'Type': 'org', 'OrgCode': 'D2', 'OrgName': '设备部'}", UserChooseBean.class)));
        EventBus.getDefault().post(event);
        Screens.Heard<DangerHiddenDangerOperateEvent> heard = new Screens.Heard<>(DangerHiddenDangerOperateEvent.class);
        activity.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(activity::isFinishing);
        heard.stop();
        assertEquals(1, heard.events.size());
        String saved = rule.server.records("DangerCheckTaskDetail").get(0).toString();
        assertTrue(saved, saved.contains("\"HiddenDangerDesc\":\"配电箱未上锁\"") && saved.contains("\"CorrectiveDeptCode\":\"D2\"")
                && saved.contains("\"Confirm\":\"true\""));
    }

    @Test
    public void returningAsksForAReason() throws Exception {
        DangerHiddenDangerDetailEditActivity activity = confirmScreen();
        activity.findViewById(R.id.btn_back).performClick();
        ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入退回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("不是隐患");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(activity::isFinishing);
        assertTrue(rule.server.records("DangerCheckTaskDetail").get(0).toString().contains("\"Status\":15"));
    }

    /** The rows of the list fragment shown by the screen, once loaded. */
    private static List<DangerCheckTaskDetailBean> rows(BaseFragmentActivity activity) throws Exception {
        ServerRule.idleUntil(() -> list(activity) != null && !list(activity).getData().isEmpty());
        return list(activity).getData();
    }

    private static DangerCorrectiveFragment list(BaseFragmentActivity activity) {
        Fragment shown = activity instanceof BasePagerActivity ? ((BasePagerActivity) activity).getCurrentFragment()
                : activity.getSupportFragmentManager().getFragments().isEmpty() ? null : activity.getSupportFragmentManager().getFragments().get(0);
        return (DangerCorrectiveFragment) shown;
    }

    @Test
    public void theVerifyListHasItsTwoTabs() throws Exception {
        DangerVerifyListActivity activity = Robolectric.buildActivity(DangerVerifyListActivity.class).setup().get();
        assertEquals("隐患ToBeVerified", rows(activity).get(0).getHiddenDangerDesc());
        Screens.row(Screens.layout(list(activity).getView()), 0).performClick();
        Intent intent = Screens.started(activity);
        assertEquals(DangerCheckTaskDetailViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ToBeVerified", intent.getStringExtra("type"));
        assertEquals(7, intent.getIntExtra("id", 0));

        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(1);
        ServerRule.idleUntil(() -> list(activity) != null && !list(activity).getData().isEmpty()
                && list(activity).getData().get(0).getHiddenDangerDesc().equals("隐患BeVerified"));
    }

    @Test
    public void eachCorrectiveListShowsItsStep() throws Exception {
        Object[][] cases = {{DangerHiddenDangerListActivity.class, "ToBeConfirm"}, {DangerCorrectiveAssignListActivity.class, "ToBeAssigned"},
                {DangerCorrectiveFormulateListActivity.class, "ToBeFormulated"}, {DangerCorrectiveApproveListActivity.class, "ToBeApproved"},
                {DangerCorrectiveCorrectiveListActivity.class, "ToBeCorrectived"}, {DangerCorrectiveExceedDateListActivity.class, "ExceedDate"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            BaseFragmentActivity activity = Robolectric.buildActivity((Class<BaseFragmentActivity>) c[0]).setup().get();
            List<DangerCheckTaskDetailBean> rows = rows(activity);
            assertEquals(c[0].toString(), 1, rows.size());
            assertEquals("隐患" + c[1], rows.get(0).getHiddenDangerDesc());
        }
        // A message about a reassignment opens the assign list on its second tab.
        DangerCorrectiveAssignListActivity assign = Robolectric.buildActivity(DangerCorrectiveAssignListActivity.class,
                new Intent().putExtra("type", "DangerReAssign")).setup().get();
        assertEquals("隐患ToBeReAssigned", rows(assign).get(0).getHiddenDangerDesc());
        assertEquals(1, assign.getCurrentPostion());

        // A row of the confirm list opens the confirm screen; any handling reloads the lists.
        DangerHiddenDangerListActivity confirm = Robolectric.buildActivity(DangerHiddenDangerListActivity.class).setup().get();
        Screens.row(Screens.layout(list(confirm).getView()), 0).performClick();
        assertEquals(DangerHiddenDangerDetailEditActivity.class.getName(), Screens.started(confirm).getComponent().getClassName());
        rule.server.records("DangerCheckTaskDetail").get(0).getAsJsonObject().addProperty("HiddenDangerDesc", "已改");
        EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
        ServerRule.idleUntil(() -> "已改".equals(list(confirm).getData().get(0).getHiddenDangerDesc()));
    }
}
