/*
 * Covers the danger check plan screens against a ServerRule seeded with three plans (unpublished,
 * running and ended) plus 22 plans tied to source 7. It also seeds users, tracks, templates, and
 * replies for publish, revoke, end and add. One test walks the status tabs and each row's tool
 * buttons, whose visibility follows the plan's Allow flags. Another drives the same actions from
 * the detail screen. A third fills in and saves the editor through the user chooser, a check area
 * event and the template picker. The last opens the fragment in source mode and pages it.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.user.UserChooseListFragment;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;
import com.dalrerio.rmc.fragment.danger.DangerCheckPlanFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ygfx.event.DangerCheckAreaEvent;

import static com.dalrerio.rmc.activity.danger.DangerScreens.confirm;
import static com.dalrerio.rmc.activity.danger.DangerScreens.request;
import static com.dalrerio.rmc.activity.danger.DangerScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check plans by status, their actions from a row and from the detail, and the editor. */
@RunWith(RobolectricTestRunner.class)
public class DangerCheckPlanTest {

    /**
     * Plans 1 to 3 carry the DataType tags the tabs filter on and the Allow flags that decide
     * which tools show. With the 22 source plans that makes 25 stored plans, which is why one
     * delete leaves 24 and a newly saved plan sits at index 25. Each actions entry carries the
     * status and flags that the tests expect on a row after that call.
     */
    private static String data() {
        StringBuilder sourced = new StringBuilder();
        // i runs from 10 to 31, giving 22 plans, so the source list fills one page of 20 and a
        // second page of 2. The last of them is 项目计划31.
        for (int i = 10; i < 32; i++) {
            sourced.append(",{'ID': ").append(i).append(", 'CheckPlanName': '项目计划").append(i).append("', 'SourceID': 7, 'DataType': ['Source']}");
        }
        return "{'records': {'DangerCheckPlan': ["
                + "{'ID': 1, 'CPCode': 'CP1', 'CType': '1', 'CheckPlanName': '消防检查', 'StatusName': '未发布', 'SourceID': 0,"
                + " 'DataType': ['NotEnd', 'List'], 'AllowPublish': true, 'AllowDelete': true},"
                + "{'ID': 2, 'CPCode': 'CP2', 'CType': '1', 'CheckPlanName': '电气检查', 'StatusName': '执行中', 'SourceID': 0,"
                + " 'CheckType': 'Custom-电气', 'Advance': 3, 'AdvanceFrequency': 'H', 'DataType': ['NotEnd', 'List'],"
                + " 'AllowRevoke': true, 'AllowEnd': true, 'AllowTrack': true, 'AllowEdit': true,"
                + " 'Details3': [{'CheckAreaCode': 'A1', 'CheckArea': '配电室', 'CheckAreaTypeName': '风险点'}]},"
                + "{'ID': 3, 'CPCode': 'CP3', 'CType': '1', 'CheckPlanName': '十月检查', 'StatusName': '已结束', 'SourceID': 0,"
                + " 'DataType': ['Ended', 'List']}" + sourced + "],"
                + " 'User': [{'ID': 1, 'UserName': 'zhangsan', 'ChnName': '张三'}, {'ID': 2, 'UserName': 'lisi', 'ChnName': '李四'}],"
                + " 'DangerCheckTrack': [{'ID': 1, 'CPCode': 'CP2', 'CheckTaskName': '第48周'}, {'ID': 2, 'CPCode': 'CP9', 'CheckTaskName': '别的'}],"
                + " 'DangerTemplate': [{'ID': 1, 'TCode': 'T1', 'Title': '电气表'}, {'ID': 2, 'TCode': 'T2', 'Title': '危化品表'}]},"
                + " 'actions': {'DangerCheckPlan/Publish': {'StatusName': '执行中', 'AllowPublish': false, 'AllowDelete': false,"
                + " 'AllowRevoke': true, 'AllowEnd': true, 'AllowTrack': true},"
                + " 'DangerCheckPlan/Revoke': {'StatusName': '未发布', 'AllowPublish': true, 'AllowDelete': true, 'AllowRevoke': false,"
                + " 'AllowEnd': false, 'AllowTrack': false},"
                + " 'DangerCheckPlan/End': {'StatusName': '已结束', 'DataType': ['Ended', 'List'], 'AllowRevoke': false, 'AllowEnd': false},"
                + " 'DangerCheckPlan/Add': {'StatusName': '未发布', 'DataType': ['NotEnd', 'List'], 'AllowPublish': true}}}";
    }

    @Rule
    public ServerRule rule = new ServerRule(data());

    /**
     * Every row has these six tool buttons. assertTools checks only those listed here.
     */
    private static final int[] TOOLS = {R.id.btn_edit, R.id.btn_publish, R.id.btn_revoke, R.id.btn_end, R.id.btn_track, R.id.btn_delete};

    /** Of the tool buttons, exactly the given ones show. */
    private static void assertTools(View row, Integer... shown) {
        // Each tool's visibility must match whether it was passed. For example, assertTools(row,
        // btn_publish, btn_delete) also requires edit, revoke, end and track to be anything but
        // VISIBLE.
        List<Integer> expected = java.util.Arrays.asList(shown);
        for (int tool : TOOLS) {
            assertEquals(expected.contains(tool), row.findViewById(tool).getVisibility() == View.VISIBLE);
        }
    }

    private static RecyclerView list(View screen) {
        return ((PullLoadMoreRecyclerView) screen.findViewById(R.id.plmrv)).getRecyclerView();
    }

    @Test
    public void theTabsListPlansByStatusAndEachRowActsOnItsPlan() throws Exception {
        DangerCheckPlanListActivity plans = Robolectric.buildActivity(DangerCheckPlanListActivity.class).setup().get();
        final DangerCheckPlanFragment notEnd = (DangerCheckPlanFragment) plans.getCurrentFragment();
        // The first tab starts with plans 1 and 2, the two tagged NotEnd.
        ServerRule.idleUntil(() -> notEnd.getData().size() == 2);
        // 已结束 and 全部 are opened first: they learn of a plan ended later from the event.
        ViewPager pager = plans.findViewById(R.id.vp_pager);
        // Pager index 2 holds only plan 3, and index 1 holds plans 1 to 3. The source-only plans
        // appear in neither.
        final DangerCheckPlanFragment ended = tab(plans, pager, 2);
        ServerRule.idleUntil(() -> ended.getData().size() == 1);
        final DangerCheckPlanFragment all = tab(plans, pager, 1);
        ServerRule.idleUntil(() -> all.getData().size() == 3);
        tab(plans, pager, 0);
        RecyclerView list = list(notEnd.getView());
        // Plan 1 shows publish and delete, and plan 2 shows revoke, end and track. Edit stays
        // hidden in a list row even though plan 2 has AllowEdit, unlike on the detail screen.
        assertTools(row(list, 0), R.id.btn_publish, R.id.btn_delete);
        assertTools(row(list, 1), R.id.btn_revoke, R.id.btn_end, R.id.btn_track);
        ShadowActivity shadow = shadowOf(plans);
        // Track passes the plan's CPCode, while a click on the row itself passes the plan id.
        row(list, 1).findViewById(R.id.btn_track).performClick();
        Intent track = shadow.getNextStartedActivity();
        assertEquals(DangerCheckTrackListActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("CP2", track.getStringExtra("cpCode"));
        row(list, 0).performClick();
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("id", 0));

        // Publishing plan 1 must update the row from the Publish reply: status 执行中 and the running
        // plan's tools.
        row(list, 0).findViewById(R.id.btn_publish).performClick();
        confirm();
        ServerRule.idleUntil(() -> "执行中".equals(notEnd.getData().get(0).getStatusName()));
        assertTools(row(list, 0), R.id.btn_revoke, R.id.btn_end, R.id.btn_track);
        row(list, 0).findViewById(R.id.btn_revoke).performClick();
        confirm();
        ServerRule.idleUntil(() -> "未发布".equals(notEnd.getData().get(0).getStatusName()));
        // After the revoke, row 0 is plan 1 again and row 1 is plan 2. Ending plan 2 offers a
        // choice, and the neutral button is the one whose request carries finishTask=true.
        row(list, 1).findViewById(R.id.btn_end).performClick();
        DangerScreens.choose(DialogInterface.BUTTON_NEUTRAL);
        // Ending drops plan 2 from the first tab, leaving one row. The ended tab then starts with
        // 电气检查, and the all tab's second row, plan 2, reads 已结束.
        ServerRule.idleUntil(() -> notEnd.getData().size() == 1);
        assertTrue(request(rule, "DangerCheckPlan/End").contains("finishTask=true"));
        assertEquals("电气检查", ended.getData().get(0).getCheckPlanName());
        ServerRule.idleUntil(() -> "已结束".equals(all.getData().get(1).getStatusName()));
        // Deleting plan 1 empties the first tab and takes the stored plans from 25 to 24.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        ServerRule.idleUntil(() -> notEnd.getData().isEmpty());
        assertEquals(24, rule.server.records("DangerCheckPlan").size());

        tab(plans, pager, 2);
        assertEquals(2, ended.getData().size());
        // Row 1 of the ended tab is plan 3, which has no Allow flags, so its whole tool bar is
        // GONE.
        assertEquals(View.GONE, row(list(ended.getView()), 1).findViewById(R.id.ll_tools).getVisibility());
    }

    /**
     * Switches the pager and idles so that the page's fragment exists and is current before it is
     * returned.
     */
    private static DangerCheckPlanFragment tab(DangerCheckPlanListActivity plans, ViewPager pager, int index) {
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (DangerCheckPlanFragment) plans.getCurrentFragment();
    }

    @Test
    public void theDetailShowsItsMasterRecordAndActsOnThePlan() throws Exception {
        // Opens plan 2, the running plan, with showButton set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DangerCheckPlanDetailActivity.class)
                .putExtra("id", 2).putExtra("showButton", true);
        final DangerCheckPlanDetailActivity detail = Robolectric.buildActivity(DangerCheckPlanDetailActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> detail.getData().size() == 1);
        final RecyclerView list = list(detail.getCusView());
        // The type is read from the master record (row 0).
        assertEquals("电气", ((LabelEdit) row(list, 0).findViewById(R.id.le_checktype)).getValue());
        // Advance 3 with AdvanceFrequency H is shown as 3小时. The master row here shows edit as
        // well as the running plan's tools.
        assertEquals("3小时", ((LabelEdit) row(list, 0).findViewById(R.id.le_advance)).getValue());
        assertTools(row(list, 0), R.id.btn_edit, R.id.btn_revoke, R.id.btn_end, R.id.btn_track);

        row(list, 0).findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(DangerCheckPlanAddActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertTrue(edit.intent.getBooleanExtra("fromPlanDetail", false));
        // The request count is taken before RESULT_CODE is returned from the editor. The wait then
        // proves that this result makes the detail ask the server again.
        final int asked = rule.server.requests().size();
        shadowOf(detail).receiveResult(edit.intent, DangerCheckPlanAddActivity.RESULT_CODE, null);
        ServerRule.idleUntil(() -> rule.server.requests().size() > asked);

        row(list, 0).findViewById(R.id.btn_end).performClick();
        confirm();
        ServerRule.idleUntil(() -> row(list, 0).findViewById(R.id.btn_end).getVisibility() == View.GONE);
        // Ending from the detail sends finishTask=false, unlike the neutral choice in the list.
        assertTrue(request(rule, "DangerCheckPlan/End").contains("finishTask=false"));
        row(list, 0).findViewById(R.id.btn_track).performClick();
        final DangerCheckTrackListActivity track = Robolectric.buildActivity(DangerCheckTrackListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Only track 1 belongs to CP2; track 2 has CP9, so the list holds one row.
        ServerRule.idleUntil(() -> track.getData().size() == 1);

        // Reusing the intent with id 1 opens the unpublished plan. Publish, revoke and delete then
        // run in turn, each waiting for the tool the reply should reveal, and the delete finishes
        // the screen.
        intent.putExtra("id", 1);
        final DangerCheckPlanDetailActivity other = Robolectric.buildActivity(DangerCheckPlanDetailActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> other.getData().size() == 1);
        final RecyclerView otherList = list(other.getCusView());
        row(otherList, 0).findViewById(R.id.btn_publish).performClick();
        confirm();
        ServerRule.idleUntil(() -> row(otherList, 0).findViewById(R.id.btn_revoke).getVisibility() == View.VISIBLE);
        row(otherList, 0).findViewById(R.id.btn_revoke).performClick();
        confirm();
        ServerRule.idleUntil(() -> row(otherList, 0).findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        row(otherList, 0).findViewById(R.id.btn_delete).performClick();
        confirm();
        ServerRule.idleUntil(other::isFinishing);
    }

    @Test
    public void aPlanSavedInTheEditorAppearsInTheLists() throws Exception {
        DangerCheckPlanListActivity plans = Robolectric.buildActivity(DangerCheckPlanListActivity.class).setup().get();
        final DangerCheckPlanFragment notEnd = (DangerCheckPlanFragment) plans.getCurrentFragment();
        ServerRule.idleUntil(() -> notEnd.getData().size() == 2);
        DangerCheckPlanAddActivity editor = Robolectric.buildActivity(DangerCheckPlanAddActivity.class).setup().get();
        editor.findViewById(R.id.btn_save).performClick();
        // With every field empty, save is refused with a name prompt.
        assertEquals("请输入计划名称", ShadowToast.getTextOfLatestToast());
        ((TextEdit) editor.findViewById(R.id.te_checkplanname)).setValue("危化品库检查");
        ((DateEdit) editor.findViewById(R.id.de_startdate)).setValue("2026-12-01");
        ((DateEdit) editor.findViewById(R.id.de_enddate)).setValue("2026-12-31");

        // The checkers row is two-part: it shows the names and returns the user names.
        // The chooser takes several checkers.
        editor.findViewById(R.id.le_checkuser).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(UserChoosePagerListActivity.class.getName(), chooser.getComponent().getClassName());
        UserChoosePagerListActivity users = Robolectric.buildActivity(UserChoosePagerListActivity.class, chooser).setup().get();
        final UserChooseListFragment people = (UserChooseListFragment) users.getCurrentFragment();
        ServerRule.idleUntil(() -> people.getData().size() == 2);
        row(list(people.getView()), 0).performClick();
        row(list(people.getView()), 1).performClick();
        // tv_right_text confirms the chosen users and sends them back to the editor.
        users.findViewById(R.id.tv_right_text).performClick();
        LabelEdit checkers = editor.findViewById(R.id.le_checkuser);
        assertEquals("张三,李四", ((TextView) checkers.findViewById(R.id.edit_value)).getText().toString());
        assertEquals("zhangsan,lisi", checkers.getValue());

        editor.findViewById(R.id.tv_add_check_point).performClick();
        // The area picker's answer is a DangerCheckAreaEvent carrying the eventTag the editor put
        // in the picker's intent. It is posted on the default EventBus and adds one row, RP1, to
        // the editor's area list.
        DangerCheckAreaEvent area = new DangerCheckAreaEvent();
        area.setEventTag(shadowOf(editor).getNextStartedActivity().getStringExtra("eventTag"));
        area.setCheckAreaBeans(new Gson().<List<DangerCheckAreaBean>>fromJson("[{'CheckAreaCode': 'RP1', 'CheckArea': '危化品库',"
                + " 'CheckAreaTypeName': '风险点'}]", new TypeToken<List<DangerCheckAreaBean>>() {
        }.getType()));
        EventBus.getDefault().post(area);
        // The area's template button opens DangerCheckTemplateActivity. Picking row 1 (T2, 危化品表)
        // and confirming labels the area with that sheet.
        row((RecyclerView) editor.findViewById(R.id.recycle_view), 0).findViewById(R.id.ib_set_template).performClick();
        final DangerCheckTemplateActivity sheets = Robolectric.buildActivity(DangerCheckTemplateActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ServerRule.idleUntil(() -> sheets.getData().size() == 2);
        row(list(sheets.getCusView()), 1).performClick();
        sheets.findViewById(R.id.tv_right_text).performClick();
        View areaRow = row((RecyclerView) editor.findViewById(R.id.recycle_view), 0);
        assertEquals("检查表：危化品表", ((TextView) areaRow.findViewById(R.id.tv_check_template)).getText().toString());

        // Saving calls Add. The first tab grows to 3, and the new record is the 26th stored, index
        // 25.
        editor.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(() -> notEnd.getData().size() == 3);
        JsonObject saved = rule.server.records("DangerCheckPlan").get(25).getAsJsonObject();
        // CheckCodes holds the user names, not the display names, and the area's TCodes holds the
        // chosen T2.
        assertEquals("zhangsan,lisi", saved.get("CheckCodes").getAsString());
        assertEquals("T2", saved.getAsJsonArray("Details3").get(0).getAsJsonObject().get("TCodes").getAsString());
        assertEquals(DangerCheckPlanAddActivity.RESULT_CODE, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theSourceModeSendsItsSourceAndAPageListAppendsTheNextPage() throws Exception {
        // Source mode: sourceID 7 and sourceType reach the fragment as its arguments, inside
        // FragmentContainerActivity under the title 检查计划.
        Bundle args = new Bundle();
        args.putInt("sourceID", 7);
        args.putString("sourceType", "ProjectConsultationDetail");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(FragmentContainerActivity.extras("检查计划", DangerCheckPlanFragment.class, args));
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        final DangerCheckPlanFragment plans = (DangerCheckPlanFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The first page holds 20 of the 22 source plans.
        ServerRule.idleUntil(() -> plans.getData().size() == 20);
        String asked = request(rule, "DangerCheckPlan/GetSourcePageData");
        assertTrue(asked.contains("sourceID=7") && asked.contains("sourceType=ProjectConsultationDetail"));
        // Source mode calls GetSourcePageData with no dataType parameter.
        assertFalse(asked.contains("dataType"));
        RecyclerView list = list(plans.getView());
        // Laying out and scrolling past the end loads page 2. This appends the remaining 2 plans,
        // with 项目计划31 at index 21.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> plans.getData().size() == 22);
        assertTrue(request(rule, "DangerCheckPlan/GetSourcePageData").contains("page=2"));
        assertEquals("项目计划31", plans.getData().get(21).getCheckPlanName());
    }
}
