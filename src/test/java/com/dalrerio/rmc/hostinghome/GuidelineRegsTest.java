/*
 * Opens the regulation list in the fragment container and follows the seeded regulation through
 * detail, PDF and sign form. The store starts with AllowSign true, and its actions entry pairs the
 * Sign call with AllowSign false. The final asserts therefore check both the request that was sent
 * and the stored state. Last, the entry is deleted through the list fragment itself, and the test
 * waits for the store to empty.
 */
package com.dalrerio.rmc.hostinghome;

import android.app.Activity;
import android.os.Bundle;

import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.hostinghome.fragment.GuidelineEntrustedRegFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The regulations listed, one shown with its sign state and file, then signed and submitted. */
@RunWith(RobolectricTestRunner.class)
public class GuidelineRegsTest {

    /**
     * The actions entry sets AllowSign to false on the Sign call, and the last assert before
     * deleting reads that value back from the store.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'GuidelineEntrustedReg': [{'ID': 1, 'CompanyCode': 'C1', "
            + "'RequirementName': '安全生产责任制', 'RegulationName': '安全生产责任制度', 'ThreeSystem': 'S', "
            + "'StandardizationClauseNo': '5.1', 'StandardizationClauseName': '目标职责', 'EditChnName': '张安全', "
            + "'EditDate': '2026-01-10', 'MainAttName': '责任制度.pdf', 'AttMiddlePath': '/Uploads/reg.pdf', 'SourceCode': 'R1', "
            + "'VersionType': 'V1', 'IsOnline': true, 'AllowSign': true, 'MarkSignAttach': '/Uploads/m.png'}]}, "
            + "'actions': {'GuidelineEntrustedReg/Sign': {'AllowSign': false}}}");

    @Test
    public void aRegulationIsShownWithItsSignStateAndSigned() throws Exception {
        Bundle args = Screens.extras("CompanyCode", "C1", "dataType", "List");
        FragmentContainerActivity host = Screens.openList(GuidelineEntrustedRegFragment.class, args);
        Screens.row(Screens.rows(host, 1), 0).performClick();
        Activity detail = Screens.openNext(host);
        // The seed's IsOnline true is shown as 是. Waiting for it ensures the detail fields have
        // loaded before any of them is read.
        ServerRule.idleUntil(() -> "是".equals(((BaseEdit) detail.findViewById(R.id.le_IsOnline)).getValue()));
        // The row with id le_return_type shows the RegulationName.
        assertEquals("安全生产责任制度", ((BaseEdit) detail.findViewById(R.id.le_return_type)).getValue());
        detail.findViewById(R.id.Attachs).performClick();
        Activity pdf = Screens.openNext(detail);
        // The sign button is expected to be shown here, since the seed has AllowSign true.
        assertTrue(pdf.findViewById(R.id.btn_sign).isShown());
        pdf.findViewById(R.id.btn_sign).performClick();
        Activity signs = Screens.openNext(pdf);
        // The preparer's signature is prefilled from the seed's MarkSignAttach.
        Screens.await(signs, "编制人签名", "/Uploads/m.png");
        Screens.fill(signs, "审核人签名", "/Uploads/a.png", "批准人签名", "/Uploads/p.png");
        // This form saves with btn_save2 rather than the default btn_sign.
        Screens.save(signs, R.id.btn_save2);
        // Submitting the signatures also closes the detail screen behind the PDF.
        assertTrue(detail.isFinishing());
        String requests = rule.server.requests().toString();
        // The request log is searched as text, so the approver's signature and IsSubmit=true must
        // appear as form fields. On failure, the assert message prints the whole log.
        assertTrue(requests, requests.contains("ApproveSignAttach=/Uploads/p.png") && requests.contains("IsSubmit=true"));
        assertFalse(rule.server.records("GuidelineEntrustedReg").get(0).getAsJsonObject().get("AllowSign").getAsBoolean());

        // Deleting an entry by its ID deletes the regulation entry.
        ((GuidelineEntrustedRegFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_container)).Delete(1);
        // Delete works through the server, so the test polls until the store holds no regulation.
        ServerRule.idleUntil(() -> rule.server.records("GuidelineEntrustedReg").size() == 0);
    }
}
