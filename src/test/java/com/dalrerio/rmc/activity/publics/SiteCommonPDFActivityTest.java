/*
 * Checks the common PDF screen with a PDF uploaded to the server. The PDF must be shown, shared by
 * SMS through a shortened link and signed, and the sign button must be hidden when signing is not
 * allowed. Pdfs handles the upload and the check that the PDF is shown, and the server keeps a
 * ShortUrl record for each shortening.
 */
package com.dalrerio.rmc.activity.publics;

import android.content.Intent;
import android.view.View;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.hostinghome.activity.ResponsibilityDepositPostDutyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SiteCommonPDFActivityTest {

    /**
     * No records are seeded; the PDF and the ShortUrl record are created during the test.
     */
    @Rule
    public ServerRule rule = new ServerRule("{}");

    @Test
    public void theFileShowsIsSharedByShortLinkAndSigned() throws Exception {
        // show_share turns on the share icon, and DutyCode is expected to reach the signing
        // screen.
        Intent intent = new Intent().putExtra("url", Pdfs.upload(rule.server, "duty.pdf")).putExtra("title", "岗位职责")
                .putExtra("show_share", true).putExtra("DutyCode", "DC1").putExtra("PostName", "班长");
        SiteCommonPDFActivity activity = Robolectric.buildActivity(SiteCommonPDFActivity.class, intent).setup().get();
        Pdfs.assertShown(activity);
        ShadowActivity shadow = shadowOf(activity);

        // Share: the SMS app gets the shortened link of the PDF page.
        activity.getTitleBar().findViewById(R.id.ll_right2Img).performClick();
        // Shortening the link is a server request, so the SMS intent starts only after it answers.
        ServerRule.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The first short link gets the path /s/1, and the SMS body ends with the title, a caption
        // and that link.
        assertTrue(sms.getStringExtra("sms_body").endsWith("岗位职责，详情点击：" + rule.server.url() + "/s/1"));
        // The long URL is the web PDF view of the uploaded file's path.
        assertTrue(rule.server.records("ShortUrl").get(0).getAsJsonObject().get("LongUrl").getAsString()
                .contains("/app/pdfview?file=/Uploads/"));

        // Sign: the duty's signing screen opens and the PDF closes.
        activity.findViewById(R.id.btn_sign).performClick();
        Intent sign = shadow.getNextStartedActivity();
        assertEquals(ResponsibilityDepositPostDutyActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("DC1", sign.getStringExtra("DutyCode"));
        // Signing also closes the PDF screen.
        assertTrue(activity.isFinishing());

        // new Intent(intent) copies the extras, so isAllowSign is the only difference from the
        // first screen.
        SiteCommonPDFActivity readOnly = Robolectric.buildActivity(SiteCommonPDFActivity.class,
                new Intent(intent).putExtra("isAllowSign", false)).setup().get();
        assertEquals(View.GONE, readOnly.findViewById(R.id.btn_sign).getVisibility());
    }
}
