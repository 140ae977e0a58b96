/*
 * Robolectric tests of the hidden-danger record editor, run against a ServerRule seeded by data().
 * Each test opens the editor through open(), or through snapshot() for a new record. It fills form
 * rows by tapping them and working through the chooser screens they start, then presses save,
 * submit or delete and checks the toast and what the server now holds. Each chooser is built from
 * the intent the editor started last, so chooser() has to run straight after the tap that starts
 * it. Rows only get views once their recycler is laid out, so the helpers lay it out before
 * looking up or clicking a row, and they poll with ServerRule.idleUntil while requests complete.
 */
package com.dalrerio.rmc.activity.danger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.dalrerio.rmc.activity.user.UserChooseListActivity;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ygfx.commons.UserHelper;
import ygfx.event.ChooseHiddenAreaEvent;
import ygfx.event.DangerCheckDangerHiddenEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DangerCheckTaskDetailEditActivityTest {

    /**
     * Builds the seed as lenient single-quoted JSON. The loop writes users u1 to u25, all in
     * department D02, and puts a comma before every user but the first so the array has no stray
     * comma. Twenty-five users fill more than one page of the user chooser: the paging test sees
     * 20 rows first and 25 after a scroll.
     */
    private static String data() {
        StringBuilder users = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            users.append(i > 1 ? "," : "").append("{'UserName': 'u").append(i).append("', 'ChnName': '员工").append(i)
                    .append("', 'OrgCode': 'D02', 'OrgName': '生产部'}");
        }
        // Record 7 is the one the edit tests open, and the refusals entry makes its save fail with
        // the given message. The two law-gist directories differ in DType, 1 and 2, which the
        // editor shows under the 基础管理 and 现场管理 prefixes.
        return "{'records': {'User': [" + users + "], "
                + "'UserOrg': [{'OrgCode': 'D01', 'OrgName': '安全部', 'OrgFullName': '甲公司/安全部'}], "
                + "'RiskUnit': [{'OrgCode': 'D02', 'OrgName': '生产部', 'TeamName': '一班', 'OrgPostName': '操作工'}], "
                + "'RiskPoint': [{'RPCode': 'RP01', 'RiskPointName': '储罐区', 'OrgName': '生产部'}], "
                + "'Equipment': [{'EquipmentCode': 'E01', 'EquipmentName': '反应釜', 'OperateOrgName': '生产部', 'EquipmentNo': 'F1'}], "
                + "'DangerLawGistDirectory': [{'DCode': 'G01', 'DName': '管理制度', 'DType': '1'}, {'DCode': 'G02', 'DName': '作业现场', 'DType': '2'}], "
                + "'DangerLawGist': [{'LGCode': 'LG01', 'HiddenDangerDesc': '灭火器过期', 'CorrectiveAdvise': '更换灭火器', "
                + "'GistSource': '消防法', 'LGDCode': 'G01', 'LGDType': '1', 'LGDName': '管理制度'}], "
                + "'DangerCheckTaskDetail': [{'ID': 7, 'DangerSimpleType': 'A', 'OriginType': 3, 'HiddenDangerDesc': '通道堵塞', "
                + "'Attachs': '/Uploads/a.jpg', 'LGDCode': 'G01', 'LGDType': '1', 'LGDName': '管理制度'}]}, "
                + "'refusals': {'DangerCheckTaskDetail/Save': '该记录已提交，不能修改'}}";
    }

    @Rule
    public ServerRule rule = new ServerRule(data());

    @Before
    public void logIn() {
        // Stores a logged-in user before each test, so every editor opens as this manager.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{'UserName': 'admin', 'CompanySysType': 'Qy', 'IsManager': true, 'HasEquModel': true}", UserBean.class));
    }

    /** The editor as the snapshot opens it (MainActivity's extras), once its blank record is shown. */
    private static DangerCheckTaskDetailEditActivity snapshot() throws Exception {
        // Carries an attachs path, so a save of this record does not stop at the picture rule that
        // a snapshot without attachs hits.
        return open(new Intent().putExtra("isAdd", true).putExtra("originType", 3).putExtra("attachs", "/Uploads/att1.jpg"));
    }

    private static DangerCheckTaskDetailEditActivity open(Intent intent) throws Exception {
        // The caller's extras are kept; only the target class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), DangerCheckTaskDetailEditActivity.class);
        // setup() takes the activity through create, start and resume before any form row can be
        // found.
        final DangerCheckTaskDetailEditActivity editor = Robolectric.buildActivity(DangerCheckTaskDetailEditActivity.class, intent).setup().get();
        // The form rows live in the recycler, which creates item views only when it is laid out,
        // so each poll lays it out again until the submit button exists.
        ServerRule.idleUntil(() -> {
            layOut((PullLoadMoreRecyclerView) editor.findViewById(R.id.plmrv));
            return editor.findViewById(R.id.btn_submit) != null;
        });
        return editor;
    }

    private static RecyclerView layOut(PullLoadMoreRecyclerView list) {
        RecyclerView view = list.getRecyclerView();
        // measure(0, 0) passes unspecified specs, and the explicit layout then fixes a 480x800
        // frame, so rows that fit into 800 pixels get views.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** Taps the action of a form row (its "选择…" item), or the row itself for a label. */
    private static void tap(Activity editor, int row) {
        // isShown also checks every ancestor, so a select view under a hidden parent falls back to
        // a click on the row itself.
        View select = editor.findViewById(row).findViewById(R.id.edit_select);
        (select.isShown() ? select : editor.findViewById(row)).performClick();
    }

    private static String value(Activity editor, int row) {
        // getValue is the text the assertions compare, for example 员工2 after the second user is
        // picked.
        return ((BaseEdit) editor.findViewById(row)).getValue();
    }

    /** Opens the screen the editor started last, checking it is the expected chooser. */
    private static <T extends Activity> T chooser(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the editor's own intent carries its extras into the chooser.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Shows the tab of a tabbed chooser and waits for its first page. */
    private static BasePageListFragment<?, ?> tab(BasePagerActivity chooser, int index) throws Exception {
        ((ViewPager) chooser.findViewById(R.id.vp_pager)).setCurrentItem(index, false);
        // setCurrentItem runs without smooth scrolling; idling then lets the pager attach the new
        // page's fragment before getCurrentFragment reads it.
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment fragment = chooser.getCurrentFragment();
        // Waits until the tab's first request has filled its list.
        ServerRule.idleUntil(() -> !((BasePageListFragment<?, ?>) fragment).getData().isEmpty());
        return (BasePageListFragment<?, ?>) fragment;
    }

    private static void tapRow(final BasePageListFragment<?, ?> list, int row) throws Exception {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out view, so the
        // list is laid out after enough data arrives and before the lookup.
        ServerRule.idleUntil(() -> list.getData().size() > row);
        RecyclerView view = layOut((PullLoadMoreRecyclerView) list.getView().findViewById(R.id.plmrv));
        view.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static JsonObject saved(ServerRule rule) {
        // Index 1 is the first record a test saves, after seeded record 7 at index 0.
        return rule.server.records("DangerCheckTaskDetail").get(1).getAsJsonObject();
    }

    @Test
    public void addFromTheSnapshotChoosingThroughTheChoosersAndSubmit() throws Exception {
        // Goes through every chooser: the area comes from the first risk-unit row, the description
        // and advice from gist LG01 on the basis chooser's third tab, the category is then
        // replaced through the grid, and the corrective person is the second user.
        DangerCheckTaskDetailEditActivity editor = snapshot();
        assertEquals("新增随手拍", ((TextView) editor.findViewById(R.id.library_tb_title)).getText().toString());
        tap(editor, R.id.te_hiddendangerarea);
        tapRow(tab(chooser(editor, DangerSelectHiddenAreaListActivity.class), 0), 0);
        // A risk unit shows as OrgName(TeamName-OrgPostName): 生产部, 一班 and 操作工 give 生产部(一班-操作工).
        assertEquals("生产部(一班-操作工)", value(editor, R.id.te_hiddendangerarea));

        tap(editor, R.id.me_correctiveadvice);
        DangerLawgistObjectListActivity basis = chooser(editor, DangerLawgistObjectListActivity.class);
        tapRow(tab(basis, 2), 0);
        // Picking a gist closes the chooser and fills three rows at once; its DType 1 directory
        // shows under the 基础管理 prefix.
        assertTrue(basis.isFinishing());
        assertEquals("灭火器过期", value(editor, R.id.me_hiddendangerdesc));
        assertEquals("更换灭火器", value(editor, R.id.me_correctiveadvice));
        assertEquals("基础管理-管理制度", value(editor, R.id.le_lgdname));

        tap(editor, R.id.le_lgdname);
        final DangerHiddenGridTypeActivity grid = chooser(editor, DangerHiddenGridTypeActivity.class);
        final GridView scene = grid.findViewById(R.id.grid_view_2);
        // The second grid holds the DType 2 directories, here only G02, so a count of one means
        // the load is done.
        ServerRule.idleUntil(() -> scene.getAdapter().getCount() == 1);
        scene.getAdapter().getView(0, null, scene).findViewById(R.id.tv_content).performClick();
        assertTrue(grid.isFinishing());
        // Changing the category keeps the chosen gist: the saved record still has LGCode LG01 next
        // to LGDCode G02.
        assertEquals("现场管理-作业现场", value(editor, R.id.le_lgdname));

        tap(editor, R.id.le_correctiveuser);
        // Row 1 of the user tab is u2, the second seeded user, who is in department D02.
        tapRow(tab(chooser(editor, UserOrSectionActivity.class), 0), 1);
        assertEquals("员工2", value(editor, R.id.le_correctiveuser));

        editor.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(editor::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = saved(rule);
        // The risk-unit tab saves its area type as RiskUnitBean, with the unit's OrgCode as the
        // area code.
        assertEquals("RiskUnitBean", record.get("HiddenDangerAreaType").getAsString());
        assertEquals("D02", record.get("HiddenDangerAreaCode").getAsString());
        assertEquals("LG01", record.get("LGCode").getAsString());
        assertEquals("G02", record.get("LGDCode").getAsString());
        assertEquals("u2", record.get("CorrectiveUserName").getAsString());
        assertEquals("D02", record.get("CorrectiveDeptCode").getAsString());
        // Attachs and OriginType come from the snapshot's extras, and Submit is true because
        // submit, not save, was pressed.
        assertEquals("/Uploads/att1.jpg", record.get("Attachs").getAsString());
        assertEquals("3", record.get("OriginType").getAsString());
        assertEquals("true", record.get("Submit").getAsString());
    }

    @Test
    public void anARecordTakesOnePersonAndIsDeleted() throws Exception {
        // Id 7 with type NotSubmit loads the seeded record for editing.
        Intent edit = new Intent().putExtra("id", 7).putExtra("type", "NotSubmit");
        DangerCheckTaskDetailEditActivity editor = open(edit);
        assertEquals("随手拍编辑", ((TextView) editor.findViewById(R.id.library_tb_title)).getText().toString());
        tap(editor, R.id.le_correctiveuser);
        // For a loaded record the corrective-person row starts UserChooseListActivity, not the
        // tabbed UserOrSectionActivity that a new snapshot gets.
        UserChooseListActivity people = chooser(editor, UserChooseListActivity.class);
        // This chooser has no pager, so its first fragment is the list.
        tapRow((BasePageListFragment<?, ?>) people.getSupportFragmentManager().getFragments().get(0), 0);
        assertEquals("员工1", value(editor, R.id.le_correctiveuser));

        editor.findViewById(R.id.btn_delete).performClick();
        // Idles so the delete confirmation is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(editor::isFinishing);
        // Record 7 was the only seeded detail, so an empty list shows the delete reached the
        // server.
        assertEquals(0, rule.server.records("DangerCheckTaskDetail").size());
    }

    @Test
    public void submittingAsksForTheRequiredFieldsFirst() throws Exception {
        DangerCheckTaskDetailEditActivity editor = snapshot();
        View submit = editor.findViewById(R.id.btn_submit);
        // Each press reports only the first rule still broken, so the fields are filled one at a
        // time in the order the checks run: description, category, area, corrective person.
        submit.performClick();
        assertEquals("提交检查记录必须输入隐患描述", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.me_hiddendangerdesc).findViewById(R.id.edit_value)).setText("地面油污");
        submit.performClick();
        assertEquals("提交检查记录必须选择隐患分类", ShadowToast.getTextOfLatestToast());
        // Posting the chooser events directly fills the rows without opening a chooser screen.
        DangerCheckDangerHiddenEvent type = new DangerCheckDangerHiddenEvent();
        type.setDangerCheckHiddenTypeBean(new Gson().fromJson("{'DCode': 'G02', 'DName': '作业现场', 'DType': '2'}", DangerCheckHiddenTypeBean.class));
        EventBus.getDefault().post(type);
        submit.performClick();
        // The area rule applies because the chosen category has DType 2, shown as 现场管理.
        assertEquals("当前隐患分类为现场管理，提交检查记录必须输入隐患区域", ShadowToast.getTextOfLatestToast());
        // Save reports the same missing area in its own wording.
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("提交现场管理的检查记录必须输入隐患区域", ShadowToast.getTextOfLatestToast());
        ChooseHiddenAreaEvent area = new ChooseHiddenAreaEvent();
        area.setType("UserOrg");
        area.setUserOrgBean(new Gson().fromJson("{'OrgCode': 'D01', 'OrgName': '安全部'}", EquipmentUserOrgListBean.class));
        EventBus.getDefault().post(area);
        submit.performClick();
        assertEquals("提交检查记录必须选择整改部门/人", ShadowToast.getTextOfLatestToast());
        // This snapshot has no attachs, and on save its picture rule is reported even though the
        // description is empty too.
        open(new Intent().putExtra("isAdd", true).putExtra("originType", 3)).findViewById(R.id.btn_save).performClick();
        assertEquals("提交随手拍必须选择隐患图片", ShadowToast.getTextOfLatestToast());
        // None of the refused presses reached the SnapshotAdd endpoint.
        assertEquals(0, requests("/SnapshotAdd"));
    }

    @Test
    public void eachAreaChooserTabSavesItsAreaType() throws Exception {
        // Tab i of the area chooser should save types[i], with the code of that tab's only seeded
        // row from codes[i].
        String[] types = {"RiskUnitBean", "RiskPoint", "UserOrg", "Equipment"};
        String[] codes = {"D02", "RP01", "D01", "E01"};
        for (int i = 0; i < types.length; i++) {
            DangerCheckTaskDetailEditActivity editor = snapshot();
            tap(editor, R.id.te_hiddendangerarea);
            tapRow(tab(chooser(editor, DangerSelectHiddenAreaListActivity.class), i), 0);
            // Save goes through with only an area and the snapshot's picture set.
            editor.findViewById(R.id.btn_save).performClick();
            ServerRule.idleUntil(editor::isFinishing);
            // Each pass adds one record after seeded record 7, so pass i reads index i + 1.
            JsonObject record = rule.server.records("DangerCheckTaskDetail").get(i + 1).getAsJsonObject();
            assertEquals(types[i], record.get("HiddenDangerAreaType").getAsString());
            assertEquals(codes[i], record.get("HiddenDangerAreaCode").getAsString());
        }
    }

    @Test
    public void aChooserFetchesTheShownTabFirstAndPagesOnScroll() throws Exception {
        DangerCheckTaskDetailEditActivity editor = snapshot();
        tap(editor, R.id.le_correctiveuser);
        UserOrSectionActivity chooser = chooser(editor, UserOrSectionActivity.class);
        final BasePageListFragment<?, ?> people = tab(chooser, 0);
        // The first page holds 20 of the 25 users.
        assertEquals(20, people.getData().size());
        // The department tab has not been shown, so its list has not been fetched yet.
        assertEquals(0, requests("/api/UserOrg/"));
        // Scrolling far past the end makes the list load its next page.
        layOut((PullLoadMoreRecyclerView) people.getView().findViewById(R.id.plmrv)).scrollBy(0, 100000);
        ServerRule.idleUntil(() -> people.getData().size() == 25);
        // Two page requests were made: the first page and the one the scroll caused.
        assertEquals(2, requests("/api/User/GetPageData"));
        // Showing tab 1 fetches it now, once, and lists the single seeded UserOrg.
        assertEquals(1, tab(chooser, 1).getData().size());
        assertEquals(1, requests("/api/UserOrg/"));
    }

    /**
     * Counts logged requests that contain path anywhere, so a short path also matches longer paths
     * that include it.
     */
    private int requests(String path) {
        int count = 0;
        for (String request : rule.server.requests()) {
            count += request.contains(path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() throws Exception {
        DangerCheckTaskDetailEditActivity editor = open(new Intent().putExtra("id", 7).putExtra("type", "NotSubmit"));
        // btn_save_record saves the loaded record, and the seeded refusal rejects it.
        editor.findViewById(R.id.btn_save_record).performClick();
        ServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该记录已提交，不能修改", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the editor open.
        assertFalse(editor.isFinishing());
    }
}
