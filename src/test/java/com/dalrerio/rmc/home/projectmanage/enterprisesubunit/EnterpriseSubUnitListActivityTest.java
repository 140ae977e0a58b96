/*
 * Robolectric tests of the lower-enterprise screens against a ServerRule fixture of three
 * companies. The first test drives the list through its count header, a keyword and
 * supervising-unit search in a popup, and entering a lower unit after a confirmation dialog. It
 * then adds a company whose save grows the filtered list. The second opens the info table screen
 * with a config of one row and two columns, edits a cell and inserts a row. It then captures the
 * table the screen posts as an EnterpriseInfoTableEditEvent.
 */
package com.dalrerio.rmc.home.projectmanage.enterprisesubunit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.bin.david.form.core.SmartTable;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseDeptChooseActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.EnterpriseSubUnitListActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.EnterpriseViewInfoTableActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.SubEnterpriseAddActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseInfoConfigBean;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.fragment.SubEnterpriseListFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ygfx.event.EnterpriseInfoTableEditEvent;

import static com.dalrerio.rmc.home.projectmanage.Screens.clickRight;
import static com.dalrerio.rmc.home.projectmanage.Screens.next;
import static com.dalrerio.rmc.home.projectmanage.Screens.text;
import static com.dalrerio.rmc.home.projectmanage.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseSubUnitListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'UserCompany': [{'ID': 1, 'CompanyName': '甲化工'}, {'ID': 2, 'CompanyName': '乙仓储'},"
            + " {'ID': 3, 'CompanyName': '丙物流'}], 'User': [{'ID': 1, 'UserName': 'lower', 'CompanyCode': 'G9'}]}}");

    /**
     * Set by onEvent while the test is registered; read after the save has posted.
     */
    private EnterpriseInfoTableEditEvent edited;

    @Test
    public void theListCountsSearchesEntersALowerUnitAndAddsOne() throws Exception {
        EnterpriseSubUnitListActivity activity = Robolectric.buildActivity(EnterpriseSubUnitListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list fragment is the activity's first fragment.
        SubEnterpriseListFragment list = (SubEnterpriseListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ServerRule.idleUntil(() -> list.getData().size() == 3);
        // All three companies count toward the header before any search.
        assertEquals("当前下级企业总数3个", text(root, R.id.tv_title_cnt));

        activity.findViewById(R.id.library_tb_search).performClick();
        // The search button opens a popup window whose content holds the keyword box and the
        // filter fields.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_keywords)).setText("乙");
        pop.findViewWithTag("companyNo").performClick();
        // Tapping the companyNo field must start SuperviseDeptChooseActivity; the event posted
        // next carries the companyNo tag so that it fills that field.
        next(activity, SuperviseDeptChooseActivity.class);
        EventBus.getDefault().post(new CustomPopSingleEvent("companyNo", "D9", "监管甲", "G9"));
        pop.findViewById(R.id.btn_pop_search).performClick();
        // Only 乙仓储 contains 乙, so one company matches, and the header now names 监管甲 instead of
        // 当前下级.
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        assertEquals("乙仓储", list.getData().get(0).getCompanyName());
        assertEquals("监管甲企业总数1个", text(root, R.id.tv_title_cnt));

        activity.findViewById(R.id.tv_enter_unit).performClick();
        // Running the looper lets the confirmation dialog be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request carries companyCode G9, the last value of the event posted for companyNo.
        ServerRule.idleUntil(() -> rule.server.requests().toString().contains("EnterInLowerCompany?companyCode=G9"));

        clickRight(activity);
        SubEnterpriseAddActivity add = Robolectric.buildActivity(SubEnterpriseAddActivity.class, next(activity, SubEnterpriseAddActivity.class)).setup().get();
        type(add, R.id.te_company_name, "乙仓储二厂");
        add.findViewById(R.id.btn_save).performClick();
        // The search for 乙 still applies and the new name 乙仓储二厂 contains it, so the list grows
        // from one row to two; the store appends the company as the fourth record, index 3.
        ServerRule.idleUntil(() -> list.getData().size() == 2);
        assertEquals("乙仓储二厂", rule.server.records("UserCompany").get(3).getAsJsonObject().get("CompanyName").getAsString());
    }

    /**
     * The test registers itself only around the save, so this catches only the event that save
     * posts.
     */
    @Subscribe
    public void onEvent(EnterpriseInfoTableEditEvent event) {
        edited = event;
    }

    /**
     * Returns the index-th view whose text contains the given text, or null when there are fewer
     * matches.
     */
    private static View cell(SmartTable table, String text, int index) {
        ArrayList<View> found = new ArrayList<>();
        table.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size() > index ? found.get(index) : null;
    }

    @Test
    public void theInfoTableShowsTheRowsEditsACellAndInsertsARow() throws Exception {
        // Value is itself a JSON string holding the rows, each with a Key and one value per
        // column; ParamList names the two columns 名称 and 数量.
        EnterpriseInfoConfigBean config = new Gson().fromJson("{'Value': '[{\"Key\": \"0\", \"Value1\": \"氨水\", \"Value2\": \"5\"}]',"
                + " 'ParamList': [{'Name': '名称'}, {'Name': '数量'}]}", EnterpriseInfoConfigBean.class);
        EnterpriseViewInfoTableActivity activity = Robolectric.buildActivity(EnterpriseViewInfoTableActivity.class,
                new Intent().putExtra("data", config)).setup().get();
        SmartTable table = activity.findViewById(R.id.st_table);
        // The column name 数量 is drawn as a cell of the table.
        assertNotNull(cell(table, "数量", 0));
        cell(table, "氨水", 0).performClick();
        // Tapping the cell opens a dialog for its value; confirming it puts 液氨 in place of 氨水.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_table_value)).setText("液氨");
        dialog.findViewById(R.id.tv_table_ok).performClick();
        assertNotNull(cell(table, "液氨", 0));

        cell(table, "插入", 0).performClick();
        // Each row draws its own 插入 cell, so a second one means the new row is in the table.
        ServerRule.idleUntil(() -> cell(table, "插入", 1) != null);
        EventBus.getDefault().register(this);
        clickRight(activity);
        EventBus.getDefault().unregister(this);
        // The edited row keeps Key 0 and Value2 5, while the inserted row carries only its Key 1.
        assertEquals("[{\"Key\":\"0\",\"Value1\":\"液氨\",\"Value2\":\"5\"},{\"Key\":\"1\"}]", new Gson().toJson(edited.getTableData()));
    }
}
