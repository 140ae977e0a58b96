/*
 * Exercises ProjectArrangeEditActivity in both of its modes against a seeded project P1 and two
 * service types. In one mode it creates a new top-level project from the arrangement list; in the
 * other it adds a sub-project from P1's sub-project list. Each test first saves with fields
 * missing to check the order of the validation toasts. It then fills the form through the chooser
 * screens, the customer event and the user-choice results, saves, and reads the new record from
 * the rule's server. The helpers open the form, pick service types and fill the fields both tests
 * need.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerListActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeEditActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeListActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectArrangeListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectSubProjectListFragment;
import com.dalrerio.rmc.jgb.activity.customer.ServiceTypeChooseListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ygfx.event.CustomerSelectEvent;

import static com.dalrerio.rmc.home.projectmanage.Screens.choose;
import static com.dalrerio.rmc.home.projectmanage.Screens.logIn;
import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.row;
import static com.dalrerio.rmc.home.projectmanage.Screens.title;
import static com.dalrerio.rmc.home.projectmanage.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectArrangeTest {

    /**
     * P1 has an empty ParentProjectCode. The InitEntity action answers with customer C1, which the
     * first test replaces through the customer event, so a saved C2 shows that the event wins.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ProjectConsultation': [{'ID': 1, 'ProjectCode': 'P1', 'ProjectName': '安全咨询',"
            + " 'ParentProjectCode': '', 'Status': 10}], 'ProjectServiceType': [{'ServiceCode': 'S1', 'ServiceFullName': '安全评价'},"
            + " {'ServiceCode': 'S2', 'ServiceFullName': '隐患排查'}]},"
            + " 'actions': {'ProjectConsultation/InitEntity': {'CustomerName': '甲公司', 'CustomerCode': 'C1'}}}");

    private static ProjectArrangeEditActivity open(Intent intent) throws Exception {
        ProjectArrangeEditActivity edit = Robolectric.buildActivity(ProjectArrangeEditActivity.class, intent).setup().get();
        // Fields are read by id only after te_project_name exists.
        ServerRule.idleUntil(() -> edit.findViewById(R.id.te_project_name) != null);
        return edit;
    }

    /** Opens the service type chooser from the form and taps the given rows (and "确定" when several). */
    private static void chooseServices(ProjectArrangeEditActivity edit, int... picks) throws Exception {
        edit.findViewById(R.id.le_service_name).performClick();
        ServiceTypeChooseListActivity chooser = Robolectric.buildActivity(ServiceTypeChooseListActivity.class,
                next(edit, ServiceTypeChooseListActivity.class)).setup().get();
        // The chooser must load both seeded service types before any row can be tapped.
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        for (int pick : picks) {
            row(chooser.getWindow().getDecorView(), pick).performClick();
        }
        // A single tap returns on its own; with several picks, the right-hand text confirms them.
        if (picks.length > 1) {
            chooser.findViewById(R.id.tv_right_text).performClick();
        }
    }

    private static void fill(ProjectArrangeEditActivity edit) {
        // Contact, mobile and a start date are needed by both tests but checked by neither; no end
        // date is ever entered.
        type(edit, R.id.te_project_contact, "王经理");
        type(edit, R.id.te_project_mobile, "13800000000");
        ((BaseEdit) edit.findViewById(R.id.de_startdate)).setValue("2026-12-01");
    }

    @Test
    public void aNewProjectIsSavedWithItsServiceTypesAndCustomerAndListed() throws Exception {
        logIn("{'UserName': 'zs', 'IsConsultationManager': true}");
        ProjectArrangeListActivity list = Robolectric.buildActivity(ProjectArrangeListActivity.class).setup().get();
        // The current fragment changes while the pager is set up, so the test waits until it is
        // the arrangement list and holds the seeded project.
        ServerRule.idleUntil(() -> list.getCurrentFragment() instanceof ProjectArrangeListFragment
                && ((BasePageListFragment<?, ?>) list.getCurrentFragment()).getData().size() == 1);
        View add = list.findViewById(R.id.tv_right_text);
        // The add action is hidden on page 0 and only appears once the pager moves to page 1.
        assertFalse(add.isShown());
        ((ViewPager) list.findViewById(R.id.vp_pager)).setCurrentItem(1);
        assertTrue(add.isShown());
        add.performClick();
        ProjectArrangeEditActivity edit = open(next(list, ProjectArrangeEditActivity.class));
        assertEquals("新增项目", title(edit));

        // Saving an empty form toasts about the name first, and once a name is typed the next
        // toast is about the service type, which pins the order of the checks.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.te_project_name, "年度安全咨询");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 1 are S1 and S2, so both service types are picked and then confirmed.
        chooseServices(edit, 0, 1);
        edit.findViewById(R.id.le_customer_name).performClick();
        // The customer field opens the customer list with dataType Window; the choice comes back
        // as the CustomerSelectEvent posted next, not as an activity result.
        assertEquals("Window", next(edit, CustomerManagerListActivity.class).getStringExtra("dataType"));
        EventBus.getDefault().post(new CustomerSelectEvent("乙公司", "C2"));
        fill(edit);
        edit.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        // Index 0 is the seeded P1, so the new project is the record at index 1.
        JsonObject saved = rule.server.records("ProjectConsultation").get(1).getAsJsonObject();
        assertEquals("年度安全咨询", saved.get("ProjectName").getAsString());
        // Service codes are joined with a comma in the order they were picked.
        assertEquals("S1,S2", saved.get("ServiceCode").getAsString());
        assertEquals("C2", saved.get("CustomerCode").getAsString());
        // The form derives EndDate from the start date set by fill, since no end date is entered.
        assertEquals("2027-01-01", saved.get("EndDate").getAsString());
        // The list refreshes after the form finishes and shows the new project beside P1.
        ServerRule.idleUntil(() -> ((BasePageListFragment<?, ?>) list.getCurrentFragment()).getData().size() == 2);
    }

    @Test
    public void aSubProjectIsAddedFromItsProjectWithItsPeople() throws Exception {
        // Operating mode 1 on P1 shows its sub-project list, and the add button on a row opens the
        // form in sub-project mode.
        ProjectConsultationViewActivity view = Robolectric.buildActivity(ProjectConsultationViewActivity.class,
                new Intent().putExtra("projectCode", "P1").putExtra("operateType", 1)).setup().get();
        ServerRule.idleUntil(() -> view.getCurrentFragment() instanceof ProjectSubProjectListFragment);
        row(view.getCurrentFragment().getView(), 0).findViewById(R.id.btn_add).performClick();
        ProjectArrangeEditActivity edit = open(next(view, ProjectArrangeEditActivity.class));
        assertEquals("新增子项目", title(edit));

        type(edit, R.id.te_project_name, "现场检查");
        // A single pick, row 1, gives S2 with no confirm step.
        chooseServices(edit, 1);
        fill(edit);
        edit.findViewById(R.id.btn_save).performClick();
        // With the name, service and fill fields set, the next missing field is the project
        // leader.
        assertEquals("请选择项目负责人", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.le_main_chnname).performClick();
        // The chooser is keyed by a tag made of the form's class name and the field, and choose
        // answers by that tag.
        assertEquals("ProjectArrangeEditActivitymainChnName", next(edit, UserChoosePagerListActivity.class).getStringExtra("tag"));
        choose("ProjectArrangeEditActivitymainChnName", "{'UserName': 'ls', 'ChnName': '李四'}");
        // The review person is set through its tag without opening its chooser, so the tag alone
        // links a choice to its field.
        choose("ProjectArrangeEditActivityreviewChnName", "{'UserName': 'ww', 'ChnName': '王五'}");
        edit.findViewById(R.id.le_part_chnname).performClick();
        // The participants chooser allows several users.
        assertEquals(true, next(edit, UserChoosePagerListActivity.class).getBooleanExtra("isMulti", false));
        choose("ProjectArrangeEditActivitymainPartChnName", "{'UserName': 'a1', 'ChnName': '赵一'}", "{'UserName': 'a2', 'ChnName': '钱二'}");
        edit.findViewById(R.id.btn_save).performClick();
        ServerRule.idleUntil(edit::isFinishing);
        JsonObject saved = rule.server.records("ProjectConsultation").get(1).getAsJsonObject();
        assertEquals("ls", saved.get("MainUserName").getAsString());
        assertEquals("ww", saved.get("ReviewUserName").getAsString());
        // Several participants are saved as their user names joined with a comma, in the order
        // chosen.
        assertEquals("a1,a2", saved.get("PartUserName").getAsString());
        assertEquals("S2", saved.get("ServiceCode").getAsString());
    }
}
