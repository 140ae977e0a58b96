/*
 * Covers the permit editor end to end. A permit is created from the module list with chosen people
 * and organisations, a person table and a photo, then saved to the server, listed, reopened and
 * edited. ServerRule seeds one Fire permit plus the option lists, and answers InitNewEntity and
 * Add with the same options. User choosers are never run; choose posts the UserChooseEvent a
 * chooser would, tagged with the field that opened it. Other tests check validation order before
 * any request, the start and end time rules tied to the level, each type's tab and title, and an
 * analysis table saving a saved permit directly.
 */
package com.dalrerio.rmc.activity.operation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.fragment.operation.DangerousOperationListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import ygfx.event.UserChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DangerousOperationEditActivityTest {

    /**
     * Level IDs pair with ExpirySets IDs. The time tests expect level 1 to allow four hours and
     * level 2 eight, so changing these values changes every expected end time.
     */
    private static final String OPTIONS = "'OperationLevels': [{'ID': '1', 'Name': '特级'}, {'ID': '2', 'Name': '一级'}],"
            + " 'ExpirySets': [{'ID': '1', 'Name': '4'}, {'ID': '2', 'Name': '8'}], 'UserTypes': [{'ID': 'Operator', 'Name': '作业人'}]";

    /**
     * The seeded record is index 0 of OperationDangerous, so a permit created by a test lands at
     * index 1.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'OperationDangerous': [{'ID': 1, 'DataType': 'Fire', 'OperationType': 'Fire',"
            + " 'Place': '储罐区', 'ApplyOrgCode': 'D01', 'OperationLevel': '1', 'ConstructionStartTime': '2026-12-01 08:00', " + OPTIONS + ","
            + " 'Details3': [{'ID': 7, 'AnalysisDate': '2026-12-01 07:00', 'AnalysisResult': '合格', 'Grandsons': [{'AnalysisPointName': '动火点', 'AnalysisName': '可燃气体'}]}]}]},"
            + " 'actions': {'OperationDangerous/InitNewEntity': {" + OPTIONS + "}, 'OperationDangerous/Add': {" + OPTIONS + "}}}");

    @Test
    public void aPermitIsCreatedWithChoosersTablesPhotoAndDatesThenListedAndEdited() throws Exception {
        DangerousOperationActivity module = Robolectric.buildActivity(DangerousOperationActivity.class).setup().get();
        // The title bar's right text is the create action. It starts the editor, which open then
        // builds from the recorded intent.
        module.getTitleBar().findViewById(R.id.tv_right_text).performClick();
        DangerousOperationEditActivity edit = open(shadowOf(module).getNextStartedActivity());

        edit.findViewById(R.id.le_apply_user).performClick();
        // The chooser is started with the field's tag, and the same tag on the posted event routes
        // the choice back to that field.
        assertEquals("applyUser", shadowOf(edit).getNextStartedActivity().getStringExtra("tag"));
        choose("applyUser", "{'Type': 'user', 'UserName': 'zs', 'ChnName': '张三', 'OrgCode': 'D01', 'OrgName': '安全部'}");
        edit.findViewById(R.id.le_operation_post).performClick();
        assertEquals("operationPost", shadowOf(edit).getNextStartedActivity().getStringExtra("tag"));
        choose("operationPost", "{'Type': 'org', 'OrgCode': 'D02', 'OrgName': '一车间'}");
        // The apply post is expected to be filled from the chosen user's OrgName, not typed in.
        assertEquals("安全部", value(edit, R.id.le_apply_post));
        type(edit, R.id.te_place, "一号仓库");
        ((BaseEdit) edit.findViewById(R.id.de_apply_date)).setValue("2026-12-05");
        ((BaseEdit) edit.findViewById(R.id.de_construction_start_time)).setValue("2026-12-05 08:00");
        ((ViewGroup) edit.findViewById(R.id.re_operation_level).findViewById(R.id.edit_items)).getChildAt(1).performClick();
        // A start of 08:00 with the second level (eight hours) gives an end of 16:00.
        assertEquals("2026-12-05 16:00", value(edit, R.id.de_construction_end_time));

        edit.findViewById(R.id.le_operation_user).performClick();
        // Clicking operation users opens the person table. Adding a row with the right text gives
        // field 0, a user-type choice whose first item is Operator, and field 1, the name.
        DangerousOperationTableActivity table = Robolectric.buildActivity(DangerousOperationTableActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        table.getTitleBar().findViewById(R.id.tv_right_text).performClick();
        ViewGroup person = table.findViewById(R.id.ll_row_fields);
        ((ViewGroup) person.getChildAt(0).findViewById(R.id.edit_items)).getChildAt(0).performClick();
        ((EditText) person.getChildAt(1).findViewById(R.id.edit_value)).setText("赵焊工");
        table.findViewById(R.id.btn_save).performClick();
        // Saving the table hands its rows back to the editor, which shows the count of chosen
        // people.
        assertEquals("已选1人", value(edit, R.id.le_operation_user));

        // A three-byte temp file is enough for the picture, because only the uploaded path is
        // checked.
        File photo = File.createTempFile("scene", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem image = new ImageItem();
        image.path = photo.getPath();
        // The tag routes the posted image event to the scene-photo field, as the picker would.
        ImageChooseEvent.setTag("sceneimgAttach");
        EventBus.getDefault().post(new ImageChooseEvent(ImageUtils.REQUEST_TAKE_PICTURE, Collections.singletonList(image)));
        // The field gets its value only after the upload answers, so the save must wait for it.
        ServerRule.idleUntil(() -> !((BaseEdit) edit.findViewById(R.id.ice_scene_img_attach)).getValue().isEmpty());

        edit.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        // Index 1 is the permit just created, after the seeded one.
        JsonObject saved = rule.server.records("OperationDangerous").get(1).getAsJsonObject();
        assertEquals("一号仓库", saved.get("Place").getAsString());
        assertEquals("zs", saved.get("ApplyUserName").getAsString());
        assertEquals("D02", saved.get("PlaceOrgCode").getAsString());
        assertEquals("2026-12-05 16:00", saved.get("ConstructionEndTime").getAsString());
        assertEquals("赵焊工", saved.getAsJsonArray("Details2").get(0).getAsJsonObject().get("ChnName").getAsString());
        // The saved attachment is expected to be the path the server gave the upload.
        assertTrue(saved.get("SceneImgAttach").getAsString().startsWith("/Uploads/"));
        DangerousOperationListFragment list = (DangerousOperationListFragment) module.getCurrentFragment();
        // The module list is expected to reload after the save and show both the seeded and the
        // new permit.
        ServerRule.idleUntil(() -> list.getData().size() == 2);

        // Opening with the saved ID and type enters edit mode, which the title shows.
        DangerousOperationEditActivity again = open(new Intent().putExtra("id", saved.get("ID").getAsInt()).putExtra("type", "Fire"));
        assertEquals("编辑动火作业", again.getTitle().toString());
        // The person table is expected to come back from the saved Details2.
        assertEquals("已选1人", value(again, R.id.le_operation_user));
        type(again, R.id.te_place, "二号仓库");
        again.findViewById(R.id.btn_submit).performClick();
        ServerRule.idleUntil(again::isFinishing);
        // There are still two records, so submitting an existing permit updates it rather than
        // adding one.
        assertEquals(2, rule.server.records("OperationDangerous").size());
        assertEquals("二号仓库", rule.server.records("OperationDangerous").get(1).getAsJsonObject().get("Place").getAsString());
    }

    @Test
    public void requiredFieldsAreRefusedBeforeAnyRequest() throws Exception {
        DangerousOperationEditActivity edit = open(new Intent().putExtra("type", "Fire"));
        // Requests are counted after open, because opening the editor may request its options.
        // Only the save clicks must add none.
        int requests = rule.server.requests().size();
        edit.findViewById(R.id.btn_save).performClick();
        // Checks run in a fixed order (apply user, then place, then level), and each toast names
        // the first field still missing.
        assertEquals("请选择申请人", ShadowToast.getTextOfLatestToast());
        choose("applyUser", "{'Type': 'user', 'UserName': 'zs', 'ChnName': '张三', 'OrgCode': 'D01', 'OrgName': '安全部'}");
        choose("operationPost", "{'Type': 'org', 'OrgCode': 'D02', 'OrgName': '一车间'}");
        ((BaseEdit) edit.findViewById(R.id.de_apply_date)).setValue("2026-12-05");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写作业地点", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.te_place, "一号仓库");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择作业等级", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, rule.server.requests().size());
    }

    @Test
    public void theStartAndEndTimesFollowEachOtherAndTheLevel() throws Exception {
        // The seeded permit has level 1, so the time rules start with a four-hour limit.
        DangerousOperationEditActivity edit = open(new Intent().putExtra("id", 1).putExtra("type", "Fire"));
        BaseEdit start = edit.findViewById(R.id.de_construction_start_time);
        BaseEdit end = edit.findViewById(R.id.de_construction_end_time);
        start.setValue("2026-12-01 09:30");
        // A start of 09:30 plus four hours puts the end at 13:30.
        assertEquals("2026-12-01 13:30", end.getValue());
        end.setValue("2026-12-01 20:00");
        // An end of 20:00 is more than four hours after the start, so the start is pulled back to
        // 16:00.
        assertEquals("2026-12-01 16:00", start.getValue());
        end.setValue("2026-12-01 18:00");
        // An end of 18:00 is within four hours of 16:00, so the start stays put.
        assertEquals("2026-12-01 16:00", start.getValue());
        ((ViewGroup) edit.findViewById(R.id.re_operation_level).findViewById(R.id.edit_items)).getChildAt(1).performClick();
        // Choosing the second level (eight hours) moves the end to 16:00 plus eight, which is
        // midnight of the next day.
        assertEquals("2026-12-02 00:00", end.getValue());

        // On a new permit with the first level (four hours), an end of 18:00 sets the start to
        // 14:00.
        DangerousOperationEditActivity create = open(new Intent().putExtra("type", "Fire"));
        ((ViewGroup) create.findViewById(R.id.re_operation_level).findViewById(R.id.edit_items)).getChildAt(0).performClick();
        ((BaseEdit) create.findViewById(R.id.de_construction_end_time)).setValue("2026-12-05 18:00");
        assertEquals("2026-12-05 14:00", ((BaseEdit) create.findViewById(R.id.de_construction_start_time)).getValue());
    }

    @Test
    public void eachTypeHasItsTabAndItsEditorTitle() throws Exception {
        DangerousOperationActivity module = Robolectric.buildActivity(DangerousOperationActivity.class).setup().get();
        // The tab strip holds its tab views in its first child, one TextView per type, in the
        // order of DangerousOperationActivity.TYPES.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) module.findViewById(R.id.psts_tabs)).getChildAt(0);
        String[] titles = {"动火作业", "高处作业", "吊装作业", "有限空间作业", "临时用电作业", "开挖、占掘路作业"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Selecting the tab makes the create action pass that tab's type.
            tabs.getChildAt(i).performClick();
            module.getTitleBar().findViewById(R.id.tv_right_text).performClick();
            Intent create = shadowOf(module).getNextStartedActivity();
            assertEquals(DangerousOperationActivity.TYPES[i], create.getStringExtra("type"));
            DangerousOperationEditActivity edit = Robolectric.buildActivity(DangerousOperationEditActivity.class, create).setup().get();
            // For a new permit, the editor title is 创建 followed by the tab title.
            assertEquals("创建" + titles[i], edit.getTitle().toString());
        }
    }

    @Test
    public void anAnalysisTableOpenedForASavedPermitSavesItself() throws Exception {
        // Given an id and type addAnalyze, the table works against the saved permit instead of
        // handing rows back to an editor.
        Intent intent = new Intent().putExtra("type", "addAnalyze").putExtra("operationType", "Fire").putExtra("id", 1);
        DangerousOperationTableActivity table = Robolectric.buildActivity(DangerousOperationTableActivity.class, intent).setup().get();
        ViewGroup rows = table.findViewById(R.id.ll_rows);
        // The one row is the seeded analysis with ID 7.
        ServerRule.idleUntil(() -> rows.getChildCount() == 1);
        table.getTitleBar().findViewById(R.id.tv_right_text).performClick();
        ViewGroup added = rows.getChildAt(1).findViewById(R.id.ll_row_fields);
        // The added row's third field is titled with the existing grandsons' point and analysis
        // names joined by a space. Field 0 is the analysis time and field 3 the result.
        assertEquals("动火点 可燃气体", ((TextView) added.getChildAt(2).findViewById(R.id.edit_title)).getText().toString());
        table.findViewById(R.id.btn_save).performClick();
        // Saving without an analysis time is refused with a toast.
        assertEquals("请选择分析时间", ShadowToast.getTextOfLatestToast());
        ((BaseEdit) added.getChildAt(0)).setValue("2026-12-01 07:30");
        ((EditText) added.getChildAt(2).findViewById(R.id.edit_value)).setText("0.2%");
        ((EditText) added.getChildAt(3).findViewById(R.id.edit_value)).setText("合格");
        table.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(table::isFinishing);
        // The server record now holds the seeded analysis and the new one.
        JsonArray analyses = rule.server.records("OperationDangerous").get(0).getAsJsonObject().getAsJsonArray("Details3");
        assertEquals(2, analyses.size());
        assertEquals("0.2%", analyses.get(1).getAsJsonObject().getAsJsonArray("Grandsons").get(0).getAsJsonObject()
                .get("AnalysisDescription").getAsString());
    }

    /** Opens the editor as its callers do and waits for its form. */
    private static DangerousOperationEditActivity open(Intent intent) throws Exception {
        // The form appears only after loading, so open waits for te_place before returning.
        DangerousOperationEditActivity edit = Robolectric.buildActivity(DangerousOperationEditActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> edit.findViewById(R.id.te_place) != null);
        return edit;
    }

    /** What a user chooser posts for the field that opened it. */
    private static void choose(String tag, String user) {
        UserChooseEvent event = new UserChooseEvent();
        event.setTag(tag);
        // Gson reads the single-quoted JSON into the bean a chooser would return.
        event.setUsers(Collections.singletonList(new Gson().fromJson(user, UserChooseBean.class)));
        // The event goes on the default bus, which is where the editor is expected to receive
        // choices.
        EventBus.getDefault().post(event);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id).findViewById(R.id.edit_value)).setText(text);
    }

    /**
     * Reads the inner edit_value text of a labelled field.
     */
    private static String value(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.edit_value)).getText().toString();
    }
}
