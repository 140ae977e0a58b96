/*
 * Covers the chemical list and the accident case list of the basic-information area, using the
 * Screens helpers and a ServerRule seeded with two chemicals and two cases. The chemical test
 * filters by name through onSearch, then opens the detail of the remaining row. The case test
 * opens one list for each data type and follows the started intent into WebActivity.
 */
package com.dalrerio.rmc.home.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.publics.WebActivity;
import com.dalrerio.rmc.home.basicinformation.chemical.activity.ChemicalDangerInfoActivity;
import com.dalrerio.rmc.home.basicinformation.chemical.fegament.ChemicalDangerListFragment;
import com.dalrerio.rmc.home.basicinformation.commoncase.activity.CommonCaseListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalrerio.rmc.home.Screens.container;
import static com.dalrerio.rmc.home.Screens.next;
import static com.dalrerio.rmc.home.Screens.open;
import static com.dalrerio.rmc.home.Screens.root;
import static com.dalrerio.rmc.home.Screens.row;
import static com.dalrerio.rmc.home.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicInformationTest {

    /**
     * Only CH1 has IsDanger set. Case 7's Attachs is a JSON string naming a .pdf attachment and
     * case 8 has none, so filtering on each data type leaves one case.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {"
            + "'ChemChemistry': [{'ID': 1, 'ChemCode': 'CH1', 'ChemName': '甲苯', 'IsDanger': true},"
            + " {'ID': 2, 'ChemCode': 'CH2', 'ChemName': '氯化钠'}],"
            + "'CommonCase': [{'ID': 7, 'DataType': 'Sys', 'Type': 'Sys', 'CaseTitle': '储罐爆炸',"
            + " 'Attachs': '[{\\'AttExt\\': \\'.pdf\\'}]'}, {'ID': 8, 'DataType': 'Own', 'CaseTitle': '叉车伤人'}]}}");

    @Test
    public void chemicalsListSearchAndOpen() throws Exception {
        final ChemicalDangerListFragment list = container(ChemicalDangerListFragment.class, null);
        ServerRule.idleUntil(() -> list.getData().size() == 2);
        // What the host hands its lists when the user confirms a search.
        list.onSearch("甲苯", "");
        // The name filter "甲苯" leaves one row, CH1.
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        // CH1's IsDanger flag is expected to show as "危险品：是".
        assertTrue(texts(row(list.getView(), 0)).contains("危险品：是"));
        row(list.getView(), 0).performClick();
        Intent detail = next(list.getActivity());
        assertEquals(ChemicalDangerInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CH1", detail.getStringExtra("code"));
    }

    @Test
    public void casesOfTheDataTypeOpenInTheWebScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("dataType", "Sys");
        final CommonCaseListActivity cases = open(CommonCaseListActivity.class, extras);
        ServerRule.idleUntil(() -> cases.getData().size() == 1);
        assertTrue(texts(row(root(cases), 0)).contains("PDF"));
        row(root(cases), 0).performClick();
        // The case row starts its screen for a result, so the intent is read with
        // getNextStartedActivityForResult and then used to build WebActivity.
        Intent web = shadowOf(cases).getNextStartedActivityForResult().intent;
        WebActivity page = open(WebActivity.class, web);
        assertTrue(texts(root(page)).contains("事故案例详情"));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // endsWith checks the id-7 path without depending on the server's host or port.
        assertTrue(url, url.endsWith("/app/CommonCase/AppPage?id=7"));

        // A case without attachments opens as well.
        extras.putString("dataType", "Own");
        // The same bundle is reused with the new data type; each open builds a new activity
        // instance.
        final CommonCaseListActivity own = open(CommonCaseListActivity.class, extras);
        ServerRule.idleUntil(() -> own.getData().size() == 1);
        row(root(own), 0).performClick();
        assertTrue(shadowOf(own).getNextStartedActivityForResult().intent.getStringExtra("url").endsWith("?id=8"));
    }
}
