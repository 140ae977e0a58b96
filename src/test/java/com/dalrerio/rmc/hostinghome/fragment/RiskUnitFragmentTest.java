/*
 * Drives the risk-unit list end to end under Robolectric against the rule's seeded records. It
 * hosts RiskUnitFragment in FragmentContainerActivity for company C1, narrows the list through the
 * department chooser activity, and opens a unit by tapping its row. It then opens another unit
 * from a scanned code passed through CaptureUtils. Each step reads the intent that the step before
 * it started, so the assertions must run in this order.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.riskcontrol.RiskUnitDetailActivity;
import com.dalrerio.rmc.activity.user.UserChooseOrgListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ygfx.commons.CaptureUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RiskUnitFragmentTest {

    /**
     * The records hold three units, two of them in C1 (departments D1 and D2), plus the two C1
     * departments; RU3 belongs to C2, so the company filter must leave it out.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'RiskUnit': [{'ID': 1, 'RUCode': 'RU1', 'RiskUnitName': '配料间', 'CompanyCode': 'C1', 'OrgCode': 'D1'},"
            + " {'ID': 2, 'RUCode': 'RU2', 'RiskUnitName': '仓库', 'CompanyCode': 'C1', 'OrgCode': 'D2'},"
            + " {'ID': 3, 'RUCode': 'RU3', 'RiskUnitName': '别家', 'CompanyCode': 'C2', 'OrgCode': 'D3'}],"
            + "'UserOrg': [{'ID': 1, 'OrgCode': 'D1', 'OrgName': '生产部', 'CompanyCode': 'C1'},"
            + " {'ID': 2, 'OrgCode': 'D2', 'OrgName': '仓储部', 'CompanyCode': 'C1'}]}}");

    @Test
    public void theCompanysUnitsListFilterByDepartmentAndAScannedCodeOpensOne() throws Exception {
        Bundle args = new Bundle();
        args.putString("companyCode", "C1");
        Intent intent = new Intent().putExtras(FragmentContainerActivity.extras("风险位置", RiskUnitFragment.class, args));
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView rows = ((PullLoadMoreRecyclerView) host.findViewById(R.id.plmrv)).getRecyclerView();
        // Two rows, not three, shows that the companyCode argument left out RU3 of company C2.
        ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        // The department filter opens the chooser for the company; picking 仓储部 leaves its unit.
        ((ViewGroup) host.findViewById(R.id.fb_filter)).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each later call sees
        // only activities started after this one.
        Intent choose = shadowOf(host).getNextStartedActivity();
        assertEquals(UserChooseOrgListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("C1", choose.getStringExtra("companyCode"));
        UserChooseOrgListActivity chooser = Robolectric.buildActivity(UserChooseOrgListActivity.class, choose).setup().get();
        ServerRule.idleUntil(() -> chooser.getData().size() == 2);
        RecyclerView orgs = ((PullLoadMoreRecyclerView) chooser.findViewById(R.id.plmrv)).getRecyclerView();
        // Lays the list out at a fixed 480x800 so that it has child views for its rows to click.
        orgs.measure(0, 0);
        orgs.layout(0, 0, 480, 800);
        orgs.getChildAt(1).performClick();
        // A pick finishes the chooser; after that the fragment's list must shrink to the single D2
        // unit, RU2.
        assertTrue(chooser.isFinishing());
        ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        // Tapping the row starts an activity whose "code" extra is the unit's RUCode.
        assertEquals("RU2", shadowOf(host).getNextStartedActivity().getStringExtra("code"));

        // A scanned risk-unit code opens that unit.
        CaptureUtils.detailQRCode(host, "{\"CodeType\": \"RiskUnit\", \"Data\": {\"Code\": \"RU1\"}}");
        Intent scanned = shadowOf(host).getNextStartedActivity();
        assertEquals(RiskUnitDetailActivity.class.getName(), scanned.getComponent().getClassName());
        // The Data extra is compact JSON without the scanned text's spaces, so the scan's Data
        // object is written out again rather than cut from the raw string.
        assertEquals("{\"Code\":\"RU1\"}", scanned.getStringExtra("Data"));
    }
}
