/*
 * Checks the check-record list for each key it can be opened with: a user name, a risk-unit code,
 * and an equipment code passed from the equipment screen. For each key it checks the screen title,
 * the rows loaded, and that the last GetPageData request carried the key and dataType=CheckRecord.
 * The three seeded records give the expected counts: lisi owns 2 and 3, RU1 holds 1 and 3, and EQ2
 * only 3.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;

import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.equipment.EquipmentInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalrerio.rmc.activity.danger.DangerScreens.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check records of a person, a risk location and a piece of equipment (from its screen). */
@RunWith(RobolectricTestRunner.class)
public class DangerUserCheckTaskListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'DangerCheckTaskDetail': ["
            + "{'ID': 1, 'HiddenDangerDesc': '灭火器过期', 'UserName': 'zhangsan', 'RUCode': 'RU1', 'EquipmentCode': 'EQ1'},"
            + "{'ID': 2, 'HiddenDangerDesc': '线路老化', 'UserName': 'lisi', 'RUCode': 'RU2', 'EquipmentCode': 'EQ1'},"
            + "{'ID': 3, 'HiddenDangerDesc': '通道堵塞', 'UserName': 'lisi', 'RUCode': 'RU1', 'EquipmentCode': 'EQ2'}]}}");

    @Test
    public void eachKindListsTheRecordsOfItsOwnKey() throws Exception {
        // Columns: type extra, code extra, expected title, expected query field, and expected row
        // count as a string.
        String[][] cases = {{"User", "lisi", "员工检查记录", "userName=lisi", "2"},
                {"RiskUnit", "RU1", "风险位置检查记录", "ruCode=RU1", "2"}};
        for (String[] each : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DangerUserCheckTaskListActivity.class)
                    .putExtra("type", each[0]).putExtra("code", each[1]).putExtra("dataType", "CheckRecord").putExtra("companyCode", "C1");
            DangerUserCheckTaskListActivity records = Robolectric.buildActivity(DangerUserCheckTaskListActivity.class, intent).setup().get();
            assertEquals(each[2], records.getTitle().toString());
            // The list is the activity's first fragment. Its data is read from the fragment rather
            // than from the laid-out views.
            final BasePageListFragment<?, ?> list = (BasePageListFragment<?, ?>) records.getSupportFragmentManager().getFragments().get(0);
            ServerRule.idleUntil(() -> list.getData().size() == Integer.parseInt(each[4]));
            // request returns the last request whose text contains the path, or "" when none does.
            // The request text serves as the failure message.
            String asked = request(rule, "DangerCheckTaskDetail/GetPageData");
            assertTrue(asked, asked.contains(each[3]) && asked.contains("dataType=CheckRecord"));
        }
    }

    @Test
    public void anEquipmentsScreenOpensItsCheckRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentInfoActivity.class).putExtra("code", "EQ2");
        EquipmentInfoActivity equipment = Robolectric.buildActivity(EquipmentInfoActivity.class, intent).setup().get();
        // The equipment screen's right-hand text starts the record list. The started intent is
        // used unchanged, so its extras are exactly the ones the equipment screen set.
        equipment.findViewById(R.id.tv_right_text).performClick();
        DangerUserCheckTaskListActivity records = Robolectric.buildActivity(DangerUserCheckTaskListActivity.class,
                shadowOf(equipment).getNextStartedActivity()).setup().get();
        assertEquals("设备检查记录", records.getTitle().toString());
        final BasePageListFragment<?, ?> list = (BasePageListFragment<?, ?>) records.getSupportFragmentManager().getFragments().get(0);
        // Only record 3 has EQ2, so one row is expected.
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        String asked = request(rule, "DangerCheckTaskDetail/GetPageData");
        assertTrue(asked, asked.contains("equipmentCode=EQ2") && asked.contains("dataType=CheckRecord"));
    }
}
