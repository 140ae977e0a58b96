/*
 * Exercises MainActivity under Robolectric with a ServerRule seeded with one company record, one
 * QR login record and a reply for QRCodeLogin/LoginVerify. It checks the tab fragments and title
 * bar. Every clickable home menu entry must start an activity that can itself be set up. A photo
 * returned from the picker is uploaded and opens the check record editor. Scanned QR text is
 * routed by its CodeType: a login code goes to the landing confirmation, a company code to
 * binding, and anything else gives a toast. The scan helper grants the camera permission and hands
 * the capture screen's result back directly.
 */
package com.dalrerio.rmc.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.activity.qrcode.activity.ConfirmBindCompanyActivity;
import com.dalrerio.rmc.activity.qrcode.activity.ConfirmLandingActivity;
import com.dalrerio.rmc.fragment.EmptyFragment;
import com.dalrerio.rmc.home.HomeMainsFragment;
import com.dalrerio.rmc.mine.MineFragment;
import com.google.zxing.client.android.CaptureActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ygfx.commons.UserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'Company': [{'ID': 1, 'CompanyCode': 'C9', "
            + "'CompanyName': '乙公司', 'CompanySysType': 'FW'}], 'QRCodeLogin': [{'ID': 1, 'Code': 'L1'}]}, "
            + "'actions': {'QRCodeLogin/LoginVerify': {'Verified': true}}}");

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * freshly set-up MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String title() {
        return ((TextView) main.findViewById(R.id.library_tb_title)).getText().toString();
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        Class<?>[] fragments = {HomeMainsFragment.class, EmptyFragment.class, MineFragment.class};
        String[] titles = {main.getString(R.string.app_name), "随手拍", "我的"};
        // Tab i must hold fragments[i] and show titles[i], and only tab 0 shows the right image.
        // For example, tab 1 needs an EmptyFragment titled 随手拍 with ll_rightImg hidden.
        for (int i = 0; i < 3; i++) {
            main.mFthHost.setCurrentTab(i);
            // Idling runs the pending fragment transaction, so findFragmentByTag can see the new
            // tab's fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(main.mFthHost.getCurrentTabTag())));
            assertEquals(titles[i], title());
            assertEquals(i == 0, main.findViewById(R.id.ll_rightImg).isShown());
        }
    }

    @Test
    public void eachHomeEntryOpensItsScreen() throws Exception {
        android.view.ViewGroup menu = main.findViewById(R.id.ll_menu);
        int entries = 0;
        // Only children with click listeners count as entries. Each entry must start an activity,
        // which is loaded by class name and set up with that intent, so a screen that fails on
        // creation fails this test.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).hasOnClickListeners()) {
                menu.getChildAt(i).performClick();
                Intent screen = shadowOf(main).getNextStartedActivity();
                Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(android.app.Activity.class), screen).setup();
                entries++;
            }
        }
        // More than 20 wired entries are required, so a menu that loses its listeners fails
        // instead of passing with nothing clicked.
        assertTrue(entries > 20);
    }

    @Test
    public void chosenPhotosUploadAndOpenTheCheckRecordEditor() throws Exception {
        File photo = File.createTempFile("snap", ".jpg");
        Files.write(photo.toPath(), "photo".getBytes());
        Thread.sleep(600);
        // The long click starts the picker, whose result is fed back with the temp file's URI as
        // the chosen photo.
        main.findViewById(R.id.iv_snapshot).performLongClick();
        ShadowActivity shadow = shadowOf(main);
        Intent picker = shadow.getNextStartedActivity();
        shadow.receiveResult(picker, MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload comes before the editor starts, so the test waits until any activity has been
        // started.
        ServerRule.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(DangerCheckTaskDetailEditActivity.class.getName(), editor.getComponent().getClassName());
        // originType 3, and an attachs extra equal to the AttPath of the first stored CommonAttach
        // record, show that the editor receives the uploaded file's path.
        assertEquals(3, editor.getIntExtra("originType", 0));
        assertEquals(rule.server.records("CommonAttach").get(0).getAsJsonObject().get("AttPath").getAsString(),
                editor.getStringExtra("attachs"));
    }

    /**
     * Grants the camera permission, clicks the scan icon and checks that CaptureActivity2 was
     * started. It then returns the text as the capture result under CaptureIsbn. The result is
     * whatever MainActivity starts in response, which is null when nothing is started.
     */
    private Intent scan(String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.ll_leftImg).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(CaptureActivity2.class.getName(), capture.getComponent().getClassName());
        shadow.receiveResult(capture, MainActivity.RESULT_OK, new Intent().putExtra("CaptureIsbn", text));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void aScannedLoginCodeConfirmsTheLogin() throws Exception {
        // Data L1 matches the Code of the seeded QRCodeLogin record.
        Intent confirm = scan("{\"CodeType\": \"Login\", \"Data\": \"L1\"}");
        assertEquals(ConfirmLandingActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmLandingActivity landing = Robolectric.buildActivity(ConfirmLandingActivity.class, confirm).setup().get();
        landing.findViewById(R.id.btn_confirm_login).performClick();
        // The outcome is seen on the server side: the wait ends once the first QRCodeLogin record
        // holds a Verified field, the value the seeded LoginVerify reply carries.
        ServerRule.idleUntil(() -> rule.server.records("QRCodeLogin").get(0).getAsJsonObject().has("Verified"));
    }

    @Test
    public void aScannedCompanyCodeBindsItAndRecordsTheChannel() throws Exception {
        // C9 matches the seeded company's CompanyCode. The rest of the test checks that company's
        // name 乙公司 and its system type FW.
        Intent confirm = scan("{\"CodeType\": \"Company\", \"Data\": \"C9\"}");
        final ConfirmBindCompanyActivity bind = Robolectric.buildActivity(ConfirmBindCompanyActivity.class, confirm).setup().get();
        final TextView company = bind.findViewById(R.id.tv_company);
        // The company is loaded after setup, so the test waits for any text in tv_company.
        ServerRule.idleUntil(() -> company.length() > 0);
        assertTrue(company.getText().toString().contains("乙公司"));
        bind.findViewById(R.id.btn_confirm_bind).performClick();
        ServerRule.idleUntil(bind::isFinishing);
        // After binding, UserHelper holds the company's FW type and MainActivity is started again.
        assertEquals("FW", UserHelper.getCompanySysType(bind));
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherScannedTextIsNotKnown() {
        // The result of scan is not used here, because unknown text only shows a toast.
        scan("hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
    }
}
