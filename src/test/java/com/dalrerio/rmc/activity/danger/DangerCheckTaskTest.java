/*
 * Robolectric tests of the check-task flow: the task list tabs and ending a task, a task's list of
 * check sheets with adding and removing sheets, the preview of a finished sheet, and answering a
 * sheet's items. Each screen is built from the intent the previous one started. The test then
 * waits on the ServerRule until that screen's data arrives before it reads or clicks rows through
 * DangerScreens.row. A sheet's answers go up in one SaveCheckTaskTemplateDetails request, whose
 * saveOp is 2 for a submit and 0 for a draft save.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.DangerCheckTaskFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ygfx.event.ChooseHiddenAreaEvent;
import ygfx.event.DangerTemplateChooseEvent;

import static com.dalrerio.rmc.activity.danger.DangerScreens.confirm;
import static com.dalrerio.rmc.activity.danger.DangerScreens.request;
import static com.dalrerio.rmc.activity.danger.DangerScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tabs, a task's check sheets, the sheet preview and checking against a sheet. */
@RunWith(RobolectricTestRunner.class)
public class DangerCheckTaskTest {

    /**
     * Detail rows with negative IDs carry only a DetailItemName and act as group headers: a sheet
     * opens with one such row and grows to three when it is clicked. The End action moves a task
     * into the Finished tab and clears AllowEnd.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'DangerCheckTask': ["
            + "{'ID': 1, 'CTCode': 'CT1', 'CheckTaskName': '消防月检', 'EnterpriseCode': 'E1', 'AllowEnd': true, 'DataType': ['NotFinish']},"
            + "{'ID': 2, 'CTCode': 'CT2', 'CheckTaskName': '电气周检', 'DataType': ['NotStart']},"
            + "{'ID': 3, 'CTCode': 'CT3', 'CheckTaskName': '十月大检查', 'DataType': ['Finished']}],"
            + " 'DangerCheckTaskTemplate': [{'ID': 1, 'CTCode': 'CT1', 'TCode': 'T1', 'TRand': 'R1', 'TName': '消防表', 'FromType': '1', 'Status': 0},"
            + "{'ID': 2, 'CTCode': 'CT1', 'TCode': 'T2', 'TRand': 'R2', 'TName': '电气表', 'FromType': '2', 'Status': 10}],"
            + " 'DangerCheckTaskDetail': [{'ID': -1, 'SEQ': 1, 'TCode': 'T1', 'TRand': 'R1', 'DetailItemName': '消防设施'},"
            + "{'ID': 11, 'SEQ': 1, 'TCode': 'T1', 'TRand': 'R1', 'DetailTitle': '消防设施', 'DetailItemFullNo': '1-1', 'DetailItemName': '灭火器有效'},"
            + "{'ID': 12, 'SEQ': 1, 'TCode': 'T1', 'TRand': 'R1', 'DetailTitle': '消防设施', 'DetailItemFullNo': '1-2', 'DetailItemName': '通道畅通', 'DangerCustomArea': true},"
            + "{'ID': -2, 'SEQ': 1, 'TCode': 'T2', 'TRand': 'R2', 'DetailItemName': '电气'},"
            + "{'ID': 13, 'SEQ': 1, 'TCode': 'T2', 'TRand': 'R2', 'DetailTitle': '电气', 'DetailItemFullNo': '1-1',"
            + " 'DetailItemName': '线路完好', 'CheckResult': 'N', 'HiddenDangerDesc': '线路老化'}]},"
            + " 'actions': {'DangerCheckTask/End': {'DataType': ['Finished'], 'AllowEnd': false}}}");

    private static RecyclerView list(View screen) {
        // Every list screen here keeps its rows in the recycler inside the plmrv view.
        return ((PullLoadMoreRecyclerView) screen.findViewById(R.id.plmrv)).getRecyclerView();
    }

    private DangerCheckTemplateDetailActivity openSheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DangerCheckTemplateDetailActivity.class)
                .putExtra("ctCode", "CT1").putExtra("tCode", "T1").putExtra("tRand", "R1")
                .putExtra("isSnapShot", true).putExtra("isFromTaskDetail", true);
        final DangerCheckTemplateDetailActivity sheet = Robolectric.buildActivity(DangerCheckTemplateDetailActivity.class, intent).setup().get();
        // The sheet opens with one group row, and clicking it expands the two items beneath it,
        // for three rows.
        ServerRule.idleUntil(() -> sheet.getData().size() == 1);
        row(list(sheet.getCusView()), 0).performClick();
        assertEquals(3, sheet.getData().size());
        return sheet;
    }

    @Test
    public void theTaskTabsAndATasksSheetsWithTheirPreview() throws Exception {
        DangerCheckTaskListActivity tasks = Robolectric.buildActivity(DangerCheckTaskListActivity.class).setup().get();
        String[] names = {"消防月检", "电气周检", "十月大检查"};
        // Runs from the last tab to the first, so the loop ends on tab 0, the unfinished tasks,
        // which the rest of the test uses.
        for (int tab = 2; tab >= 0; tab--) {
            ((ViewPager) tasks.findViewById(R.id.vp_pager)).setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            final DangerCheckTaskFragment shown = (DangerCheckTaskFragment) tasks.getCurrentFragment();
            ServerRule.idleUntil(() -> shown.getData().size() == 1);
            // Tabs 0, 1 and 2 list the NotFinish, NotStart and Finished tasks, one each.
            assertEquals(names[tab], shown.getData().get(0).getCheckTaskName());
        }
        final DangerCheckTaskFragment notFinish = (DangerCheckTaskFragment) tasks.getCurrentFragment();
        row(list(notFinish.getView()), 0).performClick();
        // The task view is built from the intent the row click started.
        final DangerCheckTaskViewActivity task = Robolectric.buildActivity(DangerCheckTaskViewActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> task.getData().size() == 1);
        assertEquals("消防月检", ((LabelEdit) row(list(task.getCusView()), 0).findViewById(R.id.le_taskname)).getValue());
        // Ends the task from its list row; after the End action it leaves the unfinished tab.
        row(list(notFinish.getView()), 0).findViewById(R.id.btn_end).performClick();
        confirm();
        ServerRule.idleUntil(() -> notFinish.getData().isEmpty());

        row(list(task.getCusView()), 0).findViewById(R.id.btn_templates).performClick();
        Intent opened = shadowOf(task).getNextStartedActivity();
        // The task's EnterpriseCode is handed on to the sheet list.
        assertEquals("E1", opened.getStringExtra("enterpriseCode"));
        final DangerCheckTaskTemplateListActivity sheets = Robolectric.buildActivity(DangerCheckTaskTemplateListActivity.class, opened).setup().get();
        ServerRule.idleUntil(() -> sheets.getData().size() == 2);
        final RecyclerView list = list(sheets.getCusView());
        // The first seeded sheet shows no delete button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ib_delete).getVisibility());
        // The second sheet's Status 10 is shown as 已完成.
        assertEquals("已完成", ((TextView) row(list, 1).findViewById(R.id.tv_tasktype)).getText().toString());

        // Sheets added through the chooser are sent, listed and can be removed again.
        sheets.findViewById(R.id.tv_right_text).performClick();
        // The chooser's reply is a DangerTemplateChooseEvent, which the test posts directly.
        assertEquals(DangerTemplateChooseActivity.class.getName(), shadowOf(sheets).getNextStartedActivity().getComponent().getClassName());
        DangerTemplateBean added = new DangerTemplateBean();
        added.setTCode("T3");
        added.setTitle("用电表");
        DangerTemplateChooseEvent chosen = new DangerTemplateChooseEvent();
        chosen.setTemplates(Collections.singletonList(added));
        EventBus.getDefault().post(chosen);
        ServerRule.idleUntil(() -> sheets.getData().size() == 3);
        // The added sheet's code goes in the tCodes field of AddTemplate.
        assertTrue(request(rule, "DangerCheckTaskTemplate/AddTemplate").contains("tCodes=T3"));
        // Unlike the first seeded sheet, the added one can be deleted.
        row(list, 2).findViewById(R.id.ib_delete).performClick();
        confirm();
        ServerRule.idleUntil(() -> sheets.getData().size() == 2);
        // The server is back to its two seeded sheets.
        assertEquals(2, rule.server.records("DangerCheckTaskTemplate").size());

        // A finished sheet opens its results.
        row(list, 1).performClick();
        final DangerTemplateCheckDetailActivity preview = Robolectric.buildActivity(DangerTemplateCheckDetailActivity.class,
                shadowOf(sheets).getNextStartedActivity()).setup().get();
        // The preview lists one group header and its single item.
        ServerRule.idleUntil(() -> preview.getData().size() == 2);
        RecyclerView results = list(preview.getCusView());
        // The header counts the group's items and how many are answered: sheet T2 has one item,
        // and it is already answered.
        assertEquals("电气 | 共1个项目,已检查1个项目", ((TextView) row(results, 0).findViewById(R.id.tv_title)).getText().toString());
        // The stored CheckResult N shows as 不符合.
        assertEquals("不符合", ((LabelEdit) row(results, 1).findViewById(R.id.le_status)).getValue());
    }

    @Test
    public void checkingASheetNeedsTheDangerDescribedAndSubmitsTheDangersAsRecords() throws Exception {
        DangerCheckTemplateDetailActivity sheet = openSheet();
        RecyclerView list = list(sheet.getCusView());
        // The answer buttons give the keys Y, N and NA; N opens the danger panel.
        View first = row(list, 1);
        for (String key : new String[]{"Y", "N", "NA"}) {
            first.findViewWithTag(key).performClick();
            // The first answerable item is the first entry of getValidCheckTasks, so each tap
            // replaces its result.
            assertEquals(key, sheet.getValidCheckTasks().get(0).getCheckResult());
            // The danger panel is visible only while N is the answer.
            assertEquals(key.equals("N"), first.findViewById(R.id.ll_check_no).getVisibility() == View.VISIBLE);
        }
        View second = row(list, 2);
        second.findViewWithTag("N").performClick();
        // The first item ends on NA and still counts as checked, so two items are checked and one
        // of them, the second, does not conform.
        assertEquals("当前已检查2项，其中不符合1项", ((TextView) sheet.findViewById(R.id.tv_summary)).getText().toString());

        sheet.findViewById(R.id.btn_submit).performClick();
        // The toast names the group and the item's position in it.
        assertEquals("[消防设施]的第2项必须填写隐患描述", ShadowToast.getTextOfLatestToast());
        // A failed check sends nothing.
        assertEquals("", request(rule, "SaveCheckTaskTemplateDetails"));
        ((EditText) second.findViewById(R.id.me_hiddendangerdesc).findViewById(R.id.edit_value)).setText("通道堆放杂物");
        // An area picked, then typed over by hand, is saved without the picked area's code.
        View area = second.findViewById(R.id.te_hiddendangerarea);
        area.findViewById(R.id.edit_select).performClick();
        ChooseHiddenAreaEvent picked = new ChooseHiddenAreaEvent();
        picked.setType("UserOrg");
        picked.setUserOrgBean(new Gson().fromJson("{'OrgCode': 'D01', 'OrgName': '安全部'}", EquipmentUserOrgListBean.class));
        EventBus.getDefault().post(picked);
        ((EditText) area.findViewById(R.id.edit_value)).setText("东门");
        // The picked area was then typed over by hand, so it is now free text.
        sheet.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(sheet::isFinishing);
        // A submit goes out with saveOp=2.
        assertTrue(request(rule, "SaveCheckTaskTemplateDetails").contains("saveOp=2"));
        // The new danger record is read past the five seeded details.
        JsonObject danger = rule.server.records("DangerCheckTaskDetail").get(6).getAsJsonObject();
        assertEquals("N", danger.get("CheckResult").getAsString());
        assertEquals("通道堆放杂物", danger.get("HiddenDangerDesc").getAsString());
        assertEquals("CT1", danger.get("CTCode").getAsString());
        assertEquals("东门", danger.get("HiddenDangerArea").getAsString());
        // Typed text is saved with an empty area code.
        assertEquals("", danger.get("HiddenDangerAreaCode").getAsString());
    }

    @Test
    public void aSheetSavedForLaterAndAnUnknownTask() throws Exception {
        DangerCheckTemplateDetailActivity sheet = openSheet();
        // Only the first item is answered.
        row(list(sheet.getCusView()), 1).findViewWithTag("Y").performClick();
        sheet.findViewById(R.id.btn_temp_save).performClick();
        // One item is left unchecked: the screen asks before saving.
        confirm();
        ServerRule.idleUntil(sheet::isFinishing);
        // A draft save goes out with saveOp=0.
        assertTrue(request(rule, "SaveCheckTaskTemplateDetails").contains("saveOp=0"));

        // Id 99 matches no task record.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DangerCheckTaskViewActivity.class).putExtra("id", 99);
        Robolectric.buildActivity(DangerCheckTaskViewActivity.class, unknown).setup();
        // The screen reports the missing record in a toast.
        ServerRule.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
