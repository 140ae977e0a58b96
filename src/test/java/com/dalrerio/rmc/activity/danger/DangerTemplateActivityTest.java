package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ygfx.event.DangerTemplateChooseEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The check templates: the tabs of lists, their tools, the profession filter and the chooser. */
@RunWith(RobolectricTestRunner.class)
public class DangerTemplateActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'InfoApplyProfession': [{'ID': 'P1', 'Name': '化工'}, {'ID': 'P2', 'Name': '机械'}],"
            + "'DangerTemplate': [{'ID': 1, 'TCode': 'T1', 'Title': '消防检查表', 'DataType': 'UserList'},"
            + "{'ID': 2, 'TCode': 'T2', 'Title': '用电检查表', 'DataType': 'UserList'},"
            + "{'ID': 3, 'TCode': 'T3', 'Title': '仓库检查表', 'DataType': 'CompanyList'},"
            + "{'ID': 4, 'TCode': 'T4', 'Title': '防疫检查表', 'DataType': 'SysXGFYList'}]},"
            + "'actions': {'DangerTemplate/AddToMyTemplateFromCompany': {'DataType': 'UserList'},"
            + "'DangerLawGist/GetCurrentApplyInfo': {'ApplyProfession': 'P1', 'ApplyArea': '江苏'}}}");

    @Test
    public void myTemplatesAreRenamedAndDeleted() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        RecyclerView mine = Screens.tab(activity, 0);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("消防检查表", Screens.title(mine, 0));

        Screens.row(mine, 0).findViewById(R.id.ib_edit_title).performClick();
        Screens.answer("消防设施检查表");
        ServerRule.idleUntil(() -> "消防设施检查表".equals(Screens.title(Screens.tab(activity, 0), 0)));

        Screens.row(Screens.tab(activity, 0), 1).findViewById(R.id.ib_delete).performClick();
        Screens.answer(null);
        ServerRule.idleUntil(() -> Screens.tab(activity, 0).getAdapter().getItemCount() == 1);
        assertEquals(3, rule.server.records("DangerTemplate").size());
    }

    @Test
    public void aCompanyTemplateIsCopiedToMine() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        RecyclerView company = Screens.tab(activity, 1);
        assertEquals("仓库检查表", Screens.title(company, 0));
        Screens.row(company, 0).findViewById(R.id.ib_addtomine).performClick();
        Screens.answer(null);
        ServerRule.idleUntil(() -> rule.server.records("DangerTemplate").size() == 5);
        assertTrue(rule.server.records("DangerTemplate").get(4).toString().contains("\"DataType\":\"UserList\""));
        ServerRule.idleUntil(() -> Screens.tab(activity, 0).getAdapter().getItemCount() == 3);
    }

    @Test
    public void theProfessionFilterReachesTheRequest() throws Exception {
        DangerTemplateActivity activity = Screens.open(DangerTemplateActivity.class);
        assertEquals("防疫检查表", Screens.title(Screens.tab(activity, 3), 0));
        ViewGroup filter = activity.getCurrentFragment().getView().findViewById(R.id.fb_filter);
        ServerRule.idleUntil(() -> filter.getChildCount() == 2);
        filter.getChildAt(0).performClick();
        Intent intent = Screens.started(activity, InfoApplyProfessionChooseActivity.class);

        InfoApplyProfessionChooseActivity chooser = Screens.open(InfoApplyProfessionChooseActivity.class, intent);
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        RecyclerView professions = Screens.layout(chooser);
        Screens.row(professions, 0).performClick();
        Screens.row(professions, 1).performClick();
        Screens.click(chooser, R.id.tv_right_text);
        assertTrue(chooser.isFinishing());
        ServerRule.idleUntil(() -> rule.server.requests().stream()
                .anyMatch(r -> r.contains("/api/DangerTemplate/List") && r.contains("profession=P1,P2")));
    }

    @Test
    public void severalTemplatesAreChosenAndReturned() throws Exception {
        DangerTemplateChooseActivity activity = Screens.open(DangerTemplateChooseActivity.class,
                new Intent().putExtra("type", "batchCheck").putExtra("tCodes", "T9").putExtra("tNames", "已选检查表"));
        RecyclerView mine = Screens.tab(activity, 0);
        Screens.row(mine, 0).performClick();
        Screens.row(mine, 1).performClick();
        Screens.row(mine, 1).performClick();
        assertEquals("已选择2个检查表", ((TextView) activity.findViewById(R.id.tv_cnt)).getText().toString());

        DangerTemplateChooseEvent chosen = Screens.heard(DangerTemplateChooseEvent.class,
                () -> Screens.click(activity, R.id.tv_right_text)).get(0);
        assertEquals("batchCheck", chosen.getType());
        assertEquals("T9", chosen.getTemplates().get(0).getTCode());
        assertEquals("T1", chosen.getTemplates().get(1).getTCode());
        assertTrue(activity.isFinishing());
    }
}
