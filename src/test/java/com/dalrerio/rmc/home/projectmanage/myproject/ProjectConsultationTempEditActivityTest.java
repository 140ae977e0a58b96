/*
 * Drives the consultation-node arrangement screen with Robolectric against a ServerRule seeded
 * with one node of project P1. A row of its list opens the edit form, which is changed and saved.
 * The arrange screen's right action then opens a blank form. Each edit screen is built from the
 * Intent the previous screen recorded as started, and the saved node is read back from the rule's
 * server records, so every step depends on the one before it having finished.
 */
package com.dalrerio.rmc.home.projectmanage.myproject;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempArrangeActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempEditActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.ProjectConsultationTempListFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalrerio.rmc.home.projectmanage.Screens.clickRight;
import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.row;
import static com.dalrerio.rmc.home.projectmanage.Screens.title;
import static com.dalrerio.rmc.home.projectmanage.Screens.type;
import static com.dalrerio.rmc.home.projectmanage.Screens.value;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProjectConsultationTempEditActivityTest {

    /**
     * One node, ID 3, with all three flags false, so the edit form opens showing False and every
     * change below shows up in the saved record.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectConsultationTemp': [{'ID': 3, 'ProjectCode': 'P1', 'SubProjectCode': 'T1',"
            + " 'SubProjectName': '现场勘查', 'IsArrangeExpert': false, 'IsNeedDoc': false, 'IsNeedReview': false}]}}");

    /**
     * Taps the choice at index item among the edit_items children of the field with id radio; on
     * the review field index 1 gives True, as the assertions after the call show.
     */
    private static void pick(Activity activity, int radio, int item) {
        ((ViewGroup) activity.findViewById(radio).findViewById(R.id.edit_items)).getChildAt(item).performClick();
    }

    private static ProjectConsultationTempEditActivity open(Intent intent) throws Exception {
        // The form's fields are looked up by id only once te_subproject_name exists, so callers
        // can type into them straight away.
        ProjectConsultationTempEditActivity edit = Robolectric.buildActivity(ProjectConsultationTempEditActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> edit.findViewById(R.id.te_subproject_name) != null);
        return edit;
    }

    @Test
    public void aNodeOfTheArrangementIsEditedAndSaved() throws Exception {
        ProjectConsultationTempArrangeActivity arrange = Robolectric.buildActivity(ProjectConsultationTempArrangeActivity.class,
                new Intent().putExtra("projectCode", "P1").putExtra("operateType", 2)).setup().get();
        ProjectConsultationTempListFragment list = (ProjectConsultationTempListFragment) arrange.getSupportFragmentManager().getFragments().get(0);
        // The list loads from the server after setup, so row 0 can only be clicked once the seeded
        // node has arrived.
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        row(list.getView(), 0).performClick();
        ProjectConsultationTempEditActivity edit = open(next(arrange, ProjectConsultationTempEditActivity.class));
        assertEquals("False", value(edit, R.id.ce_isneedreview));

        type(edit, R.id.te_subproject_name, "现场勘查与访谈");
        // Setting review to True also switches the document flag on, and the form then refuses to
        // switch it off: it shows a toast and keeps True.
        pick(edit, R.id.ce_isneedreview, 1);
        assertEquals("True", value(edit, R.id.ce_isneeddoc));
        pick(edit, R.id.ce_isneeddoc, 0);
        assertEquals("需要审批的节点必须要上传文件", ShadowToast.getTextOfLatestToast());
        assertEquals("True", value(edit, R.id.ce_isneeddoc));
        edit.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        // Index 0 is the seeded node, updated in place; its flags come back as the strings the
        // form sent, not as the seed's JSON booleans.
        JsonObject saved = rule.server.records("ProjectConsultationTemp").get(0).getAsJsonObject();
        assertEquals("现场勘查与访谈", saved.get("SubProjectName").getAsString());
        assertEquals("True", saved.get("IsNeedReview").getAsString());
        assertEquals("False", saved.get("IsArrangeExpert").getAsString());
        // The arrange list refreshes the row from the server after the edit screen finishes, so
        // the new name is polled rather than read at once.
        ServerRule.idleUntil(() -> "现场勘查与访谈".equals(list.getData().get(0).getSubProjectName()));

        clickRight(arrange);
        ProjectConsultationTempEditActivity create = open(next(arrange, ProjectConsultationTempEditActivity.class));
        assertEquals("新增项目节点", title(create));
        type(create, R.id.te_subproject_name, "编制报告");
        // Only the name is typed, so saving stops at the review check and shows a toast.
        create.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择需要审批", ShadowToast.getTextOfLatestToast());
    }
}
