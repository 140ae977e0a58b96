/*
 * Drives the fire-equipment screens end to end against the records held by the ServerRule. The
 * list starts with one seeded item. The add form derives the next check day and saves a second
 * item, and the edit form renames the first. The detail screen, reached both by a row tap and by a
 * scanned code, must show that new name. The check-history screen then adds a check for the item.
 * Each step reads what the previous one left in the store, so the order of steps matters.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ygfx.commons.CaptureUtils;

import static org.junit.Assert.assertEquals;

/** Fire equipment listed, added, modified, viewed (also from its scanned code) and checked. */
@RunWith(RobolectricTestRunner.class)
public class FireEquipmentTest {

    /**
     * The store starts with item FE1 and one check for it. New items and checks are appended at
     * index 1 of their lists, which is where the later asserts read them.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'SiteFireEquipment': [{'ID': 1, 'Code': 'FE1', 'CompanyCode': 'C1', "
            + "'Name': '干粉灭火器', 'No': 'MHQ-01', 'Cnt': 4, 'Location': '一号仓库', 'CheckDay': '2026-01-05', "
            + "'NextCheckDay': '2026-07-05', 'CheckHisList': [{'CheckDay': '2026-01-05', 'CreateChnName': '张安全'}]}], "
            + "'SiteFireEquipmentCheckHis': [{'ID': 1, 'EquipmentCode': 'FE1', 'CheckDay': '2026-01-05', 'CreateChnName': '张安全'}]}}");

    /**
     * Waits for the detail screen's one-row list to appear, then reads the name text of its first
     * row.
     */
    private static String detailName(Activity detail) throws Exception {
        return Screens.text(Screens.row(Screens.rows(detail, 1), 0), R.id.tv_name);
    }

    @Test
    public void equipmentIsListedAddedModifiedViewedAndChecked() throws Exception {
        SiteFireEquipmentActivity screen = Screens.open(SiteFireEquipmentActivity.class, Screens.extras("CompanyCode", "C1"));
        RecyclerView rows = Screens.rows(screen, 1);

        screen.findViewById(R.id.tv_right_text).performClick();
        Activity add = Screens.openNext(screen);
        Screens.await(add, "消防器材编号", null);
        Screens.fill(add, "消防器材编号", "MHQ-02", "消防器材名称", "消火栓", "最近点检日期", "2026-02-01");
        // The next check day is six months after the last one: 2026-02-01 gives 2026-08-01, just
        // as the seed pairs 2026-01-05 with 2026-07-05.
        assertEquals("2026-08-01", Screens.field(add, "下次点检日期").getValue());
        Screens.save(add);
        assertEquals("消火栓", rule.server.records("SiteFireEquipment").get(1).getAsJsonObject().get("Name").getAsString());
        // Waits for the list to reload with the new item. Row 0 is still the seeded FE1, which the
        // edit below relies on.
        rows = Screens.rows(screen, 2);

        Screens.row(rows, 0).findViewById(R.id.ib_edit).performClick();
        Activity edit = Screens.openNext(screen);
        Screens.await(edit, "消防器材名称", "干粉灭火器");
        Screens.fill(edit, "消防器材名称", "二氧化碳灭火器");
        Screens.save(edit);
        assertEquals("二氧化碳灭火器", rule.server.records("SiteFireEquipment").get(0).getAsJsonObject().get("Name").getAsString());

        Screens.row(rows, 0).performClick();
        assertEquals("二氧化碳灭火器", detailName(Screens.openNext(screen)));
        // The scanned code names the record type and the item's Code. It must start a detail
        // screen for FE1 that already shows the edited name.
        CaptureUtils.detailQRCode(screen, "{\"CodeType\": \"SiteFireEquipment\", \"Data\": {\"Code\": \"FE1\"}}");
        Activity detail = Screens.openNext(screen);
        assertEquals("二氧化碳灭火器", detailName(detail));
        // The layout titles the detail's rows.
        assertEquals("MHQ-01", Screens.value(detail, "消防器材编号"));
        assertEquals("2026-07-05", Screens.value(detail, "下次点检日期"));

        // The row's action button opens FE1's check history, which starts with the one seeded
        // entry.
        Screens.row(rows, 0).findViewById(R.id.ib_action).performClick();
        Activity checks = Screens.openNext(screen);
        Screens.rows(checks, 1);
        checks.findViewById(R.id.tv_right_text).performClick();
        Activity check = Screens.openNext(checks);
        Screens.await(check, "点检日期", null);
        Screens.fill(check, "点检日期", "2026-03-01", "点检情况", "压力正常");
        Screens.save(check);
        // The new check is stored at index 1 and is tied to the equipment by its code FE1, not by
        // its ID.
        assertEquals("FE1", rule.server.records("SiteFireEquipmentCheckHis").get(1).getAsJsonObject().get("EquipmentCode").getAsString());
        // The history list must reload to two rows once the check form has closed.
        Screens.rows(checks, 2);
    }
}
