/*
 * Exercises the hidden-danger confirm screen and the step lists against a server rule seeded with
 * one record per handling step. The confirm tests open record 1, check the edit form's validation
 * toasts, then submit or return the record and read what reached the server records. The list
 * tests open each list or tab screen and tell rows apart by their description, which is "隐患"
 * followed by the record's DataType. Screens does the opening, layout, tapping and event capture,
 * and ServerRule.idleUntil waits for asynchronous loads before each assertion.
 */
package com.dalrerio.rmc.activity.danger;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ygfx.event.DangerHiddenDangerOperateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming a reported danger, and the lists of dangers at each step of their handling. */
@RunWith(RobolectricTestRunner.class)
public class DangerCorrectiveListsTest {

    /**
     * There are nine steps with one record each, and a record's ID is its index plus one. So
     * ToBeVerified, at index 6, gets ID 7, which the verify-list test expects in its intent.
     */
    private static final String[] TYPES = {"ToBeConfirm", "ToBeAssigned", "ToBeReAssigned", "ToBeFormulated",
            "ToBeApproved", "ToBeCorrectived", "ToBeVerified", "BeVerified", "ExceedDate"};

    /**
     * Builds the seed JSON with single quotes, putting a comma before every row but the first. All
     * rows share the same status, area and area code RP1, so only ID, DataType and description
     * tell them apart. The actions entry gives the BackHiddenDanger call a Status of 15, the value
     * the returning test looks for.
     */
    private static String data() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < TYPES.length; i++) {
            rows.append(i > 0 ? "," : "").append("{'ID': ").append(i + 1).append(", 'DataType': '").append(TYPES[i])
                    .append("', 'HiddenDangerDesc': '隐患").append(TYPES[i]).append("', 'Status': 20, 'LGDType': '1', 'OriginType': 1,"
                    + " 'HiddenDangerArea': '配电室', 'HiddenDangerAreaType': 'RiskPoint', 'HiddenDangerAreaCode': 'RP1'}");
        }
        return "{'records': {'DangerCheckTaskDetail': [" + rows + "]}, 'actions': {'DangerCheckTaskDetail/BackHiddenDanger': {'Status': 15}}}";
    }

    /**
     * JUnit makes a new test instance, and so a new rule with fresh data, for each test method.
     * Edits to server records in one test therefore don't carry into another.
     */
    @Rule
    public ServerRule rule = new ServerRule(data());

    /**
     * Opens record 1, the ToBeConfirm one, and waits until its data has loaded before laying out,
     * so the form fields are bound when the test reads them.
     */
    private DangerHiddenDangerDetailEditActivity confirmScreen() throws Exception {
        DangerHiddenDangerDetailEditActivity activity = Screens.open(DangerHiddenDangerDetailEditActivity.class,
                new Intent().putExtra("id", 1).putExtra("type", "ToBeConfirm"));
        ServerRule.idleUntil(() -> !activity.getData().isEmpty());
        Screens.layout(activity);
        return activity;
    }

    @Test
    public void confirmingSendsTheDangerToTheChosenPerson() throws Exception {
        DangerHiddenDangerDetailEditActivity activity = confirmScreen();
        assertEquals("隐患ToBeConfirm", ((BaseEdit) activity.findViewById(R.id.me_hiddendangerdesc)).getValue());
        // A reload binds the record again; its loaded area keeps its type and code.
        Object loaded = activity.getData().get(0);
        activity.refreshLoadData();
        // Compares by identity, so the wait ends only once refreshLoadData has replaced the first
        // record with a newly loaded object.
        ServerRule.idleUntil(() -> activity.getData().get(0) != loaded);
        Screens.layout(activity);
        // With a description present but no one chosen, submitting shows the department/person
        // toast. With the description then emptied and still no one chosen, the description toast
        // comes instead, so the description is checked before the choice.
        Screens.click(activity, R.id.btn_submit);
        assertEquals("请选择整改部门/人", ShadowToast.getTextOfLatestToast());
        Screens.type(activity, R.id.me_hiddendangerdesc, "");
        Screens.click(activity, R.id.btn_submit);
        assertEquals("请输入隐患描述", ShadowToast.getTextOfLatestToast());

        Screens.type(activity, R.id.me_hiddendangerdesc, "配电箱未上锁");
        Screens.chooseUser("{'Type': 'org', 'OrgCode': 'D2', 'OrgName': '设备部'}");
        // Exactly one operate event must be posted between the submit tap and the screen
        // finishing.
        assertEquals(1, Screens.heard(DangerHiddenDangerOperateEvent.class, () -> {
            Screens.click(activity, R.id.btn_submit);
            ServerRule.idleUntil(activity::isFinishing);
        }).size());
        String saved = rule.server.records("DangerCheckTaskDetail").get(0).toString();
        // The saved JSON doubles as the failure message. Confirm is sent as the string "true", and
        // area code RP1 shows that the area survived the reload above.
        assertTrue(saved, saved.contains("\"HiddenDangerDesc\":\"配电箱未上锁\"") && saved.contains("\"CorrectiveDeptCode\":\"D2\"")
                && saved.contains("\"Confirm\":\"true\"") && saved.contains("\"HiddenDangerAreaCode\":\"RP1\""));
    }

    @Test
    public void returningAsksForAReason() throws Exception {
        DangerHiddenDangerDetailEditActivity activity = confirmScreen();
        Screens.click(activity, R.id.btn_back);
        // An empty reason only shows a toast. The second answer, with text, lets the return go
        // through, after which the record's Status is expected to be 15.
        Screens.answer("");
        assertEquals("请输入退回原因", ShadowToast.getTextOfLatestToast());
        Screens.answer("不是隐患");
        ServerRule.idleUntil(activity::isFinishing);
        assertTrue(rule.server.records("DangerCheckTaskDetail").get(0).toString().contains("\"Status\":15"));
    }

    /** The list of a one-list screen, once it has rows, laid out. */
    private static RecyclerView list(Activity activity) throws Exception {
        // Waits until the list has rows, then lays it out again so the returned list has its rows
        // bound.
        ServerRule.idleUntil(() -> Screens.layout(activity).getChildCount() > 0);
        return Screens.layout(activity);
    }

    @Test
    public void theVerifyListHasItsTwoTabs() throws Exception {
        DangerVerifyListActivity activity = Screens.open(DangerVerifyListActivity.class);
        // Tab 0 holds the ToBeVerified record and tab 1 the BeVerified one.
        RecyclerView toVerify = Screens.tab(activity, 0);
        assertEquals("隐患ToBeVerified", Screens.title(toVerify, 0));
        Screens.row(toVerify, 0).performClick();
        Intent intent = Screens.started(activity, DangerCheckTaskDetailViewActivity.class);
        assertEquals("ToBeVerified", intent.getStringExtra("type"));
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals("隐患BeVerified", Screens.title(Screens.tab(activity, 1), 0));
    }

    @Test
    public void eachCorrectiveListShowsItsStep() throws Exception {
        // Each pair is a one-list screen and the step whose single record it should show: one row,
        // titled "隐患" plus that step.
        Object[][] cases = {{DangerHiddenDangerListActivity.class, "ToBeConfirm"},
                {DangerCorrectiveFormulateListActivity.class, "ToBeFormulated"},
                {DangerCorrectiveApproveListActivity.class, "ToBeApproved"}, {DangerCorrectiveCorrectiveListActivity.class, "ToBeCorrectived"},
                {DangerCorrectiveExceedDateListActivity.class, "ExceedDate"}};
        for (Object[] c : cases) {
            // The cast is unchecked because the table holds Objects.
            Activity activity = Screens.open((Class<? extends Activity>) c[0]);
            assertEquals(1, list(activity).getAdapter().getItemCount());
            assertEquals("隐患" + c[1], Screens.title(list(activity), 0));
        }
        DangerCorrectiveAssignListActivity assign = Screens.open(DangerCorrectiveAssignListActivity.class);
        assertEquals("隐患ToBeAssigned", Screens.title(Screens.tab(assign, 0), 0));
        // A message about a reassignment opens the assign list on its second tab.
        assign = Screens.open(DangerCorrectiveAssignListActivity.class, new Intent().putExtra("type", "DangerReAssign"));
        // getCurrentPostion is the pager index, so 1 means the second tab.
        assertEquals(1, assign.getCurrentPostion());
        assertEquals("隐患ToBeReAssigned", Screens.title(Screens.tab(assign, 1), 0));

        // A row of the confirm list opens the confirm screen; any handling reloads the lists.
        DangerHiddenDangerListActivity confirm = Screens.open(DangerHiddenDangerListActivity.class);
        Screens.row(list(confirm), 0).performClick();
        Screens.started(confirm, DangerHiddenDangerDetailEditActivity.class);
        // Changes the first server record's description after the edit screen has started. The
        // list can show "已改" only after reloading, which the posted event is expected to trigger.
        rule.server.records("DangerCheckTaskDetail").get(0).getAsJsonObject().addProperty("HiddenDangerDesc", "已改");
        EventBus.getDefault().post(new DangerHiddenDangerOperateEvent());
        ServerRule.idleUntil(() -> "已改".equals(Screens.title(list(confirm), 0)));
    }
}
