package com.dalrerio.rmc.activity.danger;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionChooseActivity;
import com.dalrerio.rmc.fragment.danger.DangerTemplateChooseFragment;
import com.dalrerio.rmc.fragment.danger.DangerTemplateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ygfx.event.DangerTemplateChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The check templates: the tabs of lists, their tools, the profession filter and the chooser. */
@RunWith(RobolectricTestRunner.class)
public class DangerTemplateActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'ParamOption': [{'ID': 1, 'Key': 'IsDangerSysShow'}],"
            + "'DangerLawGist': [{'ID': 1, 'ApplyProfession': 'P1', 'ApplyArea': '江苏'}],"
            + "'InfoApplyProfession': [{'ID': 'P1', 'Name': '化工'}, {'ID': 'P2', 'Name': '机械'}],"
            + "'DangerTemplate': [{'ID': 1, 'TCode': 'T1', 'Title': '消防检查表', 'DataType': 'UserList'},"
            + "{'ID': 2, 'TCode': 'T2', 'Title': '用电检查表', 'DataType': 'UserList'},"
            + "{'ID': 3, 'TCode': 'T3', 'Title': '仓库检查表', 'DataType': 'CompanyList'},"
            + "{'ID': 4, 'TCode': 'T4', 'Title': '防疫检查表', 'DataType': 'SysXGFYList'}]},"
            + "'actions': {'DangerTemplate/AddToMyTemplateFromCompany': {'DataType': 'UserList'}}}");

    /** The list of tab {@code index}, once it has rows, laid out. */
    static RecyclerView tab(com.dalrerio.library.activity.BasePagerActivity activity, int index) throws Exception {
        ServerRule.idleUntil(() -> activity.findViewById(R.id.vp_pager) != null
                && ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter() != null
                && ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount() > index);
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(index, false);
        ServerRule.idleUntil(() -> activity.getCurrentFragment() != null && activity.getCurrentFragment().getView() != null
                && Screens.layout(activity.getCurrentFragment().getView()).getChildCount() > 0);
        return Screens.layout(activity.getCurrentFragment().getView());
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) Screens.row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }

    private static AlertDialog dialog() throws Exception {
        ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void myTemplatesAreRenamedAndDeleted() throws Exception {
        DangerTemplateActivity activity = Robolectric.buildActivity(DangerTemplateActivity.class).setup().get();
        RecyclerView mine = tab(activity, 0);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertTrue(activity.getCurrentFragment() instanceof DangerTemplateFragment);
        assertEquals("消防检查表", title(mine, 0));

        Screens.row(mine, 0).findViewById(R.id.ib_edit_title).performClick();
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_dialog_input)).setText("消防设施检查表");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> "消防设施检查表".equals(title(tab(activity, 0), 0)));

        Screens.row(tab(activity, 0), 1).findViewById(R.id.ib_delete).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> rule.server.records("DangerTemplate").size() == 3);
        assertEquals(1, tab(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void aCompanyTemplateIsCopiedToMine() throws Exception {
        DangerTemplateActivity activity = Robolectric.buildActivity(DangerTemplateActivity.class).setup().get();
        RecyclerView company = tab(activity, 1);
        assertEquals("仓库检查表", title(company, 0));
        assertEquals(View.GONE, Screens.row(company, 0).findViewById(R.id.ib_delete).getVisibility());
        Screens.row(company, 0).findViewById(R.id.ib_addtomine).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> rule.server.records("DangerTemplate").size() == 5);
        assertTrue(rule.server.records("DangerTemplate").get(4).toString().contains("\"DataType\":\"UserList\""));
        ServerRule.idleUntil(() -> tab(activity, 0).getAdapter().getItemCount() == 3);
    }

    @Test
    public void theProfessionFilterReachesTheRequest() throws Exception {
        DangerTemplateActivity activity = Robolectric.buildActivity(DangerTemplateActivity.class).setup().get();
        assertEquals("防疫检查表", title(tab(activity, 3), 0));
        ViewGroup filter = activity.getCurrentFragment().getView().findViewById(R.id.fb_filter);
        ServerRule.idleUntil(() -> filter.getChildCount() == 2);
        filter.getChildAt(0).performClick();
        Intent intent = Screens.started(activity);
        assertEquals(InfoApplyProfessionChooseActivity.class.getName(), intent.getComponent().getClassName());

        InfoApplyProfessionChooseActivity chooser = Robolectric.buildActivity(InfoApplyProfessionChooseActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        RecyclerView professions = Screens.layout(chooser);
        Screens.row(professions, 0).performClick();
        Screens.row(professions, 1).performClick();
        chooser.findViewById(R.id.tv_right_text).performClick();
        assertTrue(chooser.isFinishing());
        ServerRule.idleUntil(() -> rule.server.requests().stream()
                .anyMatch(r -> r.contains("/api/DangerTemplate/List") && r.contains("profession=P1,P2")));
    }

    @Test
    public void severalTemplatesAreChosenAndReturned() throws Exception {
        Intent intent = new Intent().putExtra("type", "batchCheck").putExtra("tCodes", "T9").putExtra("tNames", "已选检查表");
        DangerTemplateChooseActivity activity = Robolectric.buildActivity(DangerTemplateChooseActivity.class, intent).setup().get();
        RecyclerView mine = tab(activity, 0);
        assertTrue(activity.getCurrentFragment() instanceof DangerTemplateChooseFragment);
        Screens.row(mine, 0).performClick();
        Screens.row(mine, 1).performClick();
        Screens.row(mine, 1).performClick();
        assertEquals("已选择2个检查表", ((TextView) activity.findViewById(R.id.tv_cnt)).getText().toString());
        assertTrue(((android.widget.CheckBox) Screens.row(Screens.layout(activity.getCurrentFragment().getView()), 0)
                .findViewById(R.id.cb)).isChecked());

        Screens.Heard<DangerTemplateChooseEvent> heard = new Screens.Heard<>(DangerTemplateChooseEvent.class);
        activity.findViewById(R.id.tv_right_text).performClick();
        heard.stop();
        assertEquals("batchCheck", heard.events.get(0).getType());
        assertEquals("T9", heard.events.get(0).getTemplates().get(0).getTCode());
        assertEquals("T1", heard.events.get(0).getTemplates().get(1).getTCode());
        assertTrue(activity.isFinishing());
    }
}
