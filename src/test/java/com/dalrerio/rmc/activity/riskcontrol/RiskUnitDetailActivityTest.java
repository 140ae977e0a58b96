/*
 * Drives the risk-unit detail screen against a ServerRule seeded with one unit, RU1, and checks
 * where each part of the screen leads. The single test opens the activity with a scanned-code
 * extra and waits for the content to show. It then taps, in order, the QR image, a linked risk
 * point and a notice card, and posts two ImageChooseEvents through the default EventBus. Each
 * navigation is read from the ShadowActivity's queue of started intents, so each tap's intent has
 * to be taken off the queue before the next tap.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.CommonQRCodeActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RiskUnitDetailActivityTest {

    /**
     * The record's ListRelationRP and ListNotifyCard entries fill blocks 1 and 2 of the recycler
     * view. Its QRCodeUrl is relative, which is why the expected qrCodeUrl below is the server URL
     * plus this path.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'RiskUnit': [{'ID': 1, 'RUCode': 'RU1', 'RiskUnitName': '配料间',"
            + " 'OrgName': '生产部', 'TeamName': '配料班', 'QRCodeUrl': '/app/RiskUnit/QRCode?code=RU1',"
            + " 'DangerCheck': {'MonthDangerCnt': 2, 'CorrectivedCnt': 1, 'ListCheckUser': [{'ID': 'U1', 'Name': '李检查'}]},"
            + " 'ListRelationRP': [{'RPCode': 'RP1', 'RiskPointName': '配料作业', 'FinishCnt': 1}],"
            + " 'ListNotifyCard': [{'AttCode': 'RNC1', 'AttName': '告知卡', 'AttExt': ''}]}]}}");

    @Test
    public void theUnitLoadsFromItsCodeAndEachPartLeadsOn() throws Exception {
        // The "Data" extra holds JSON in the form a scan delivers; only its Code, RU1, selects the
        // unit to load.
        Intent scanned = new Intent().putExtra("Data", "{\"Code\": \"RU1\"}");
        RiskUnitDetailActivity activity = Robolectric.buildActivity(RiskUnitDetailActivity.class, scanned).setup().get();
        // The test waits for the custom view to become VISIBLE before reading any text, because
        // the fields are still empty before that.
        ServerRule.idleUntil(() -> activity.getCusView().getVisibility() == View.VISIBLE);
        assertEquals("配料间", ((TextView) activity.findViewById(R.id.RiskUnitName)).getText().toString());
        assertEquals("生产部", ((TextView) activity.findViewById(R.id.tv_org)).getText().toString());
        // The tab strip's first child holds one view per tab, so a child count of 7 checks how
        // many tabs were built.
        assertEquals(7, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.psts_tabs)).getChildAt(0)).getChildCount());
        ShadowActivity shadow = shadowOf(activity);

        // The QR code of the unit.
        activity.findViewById(R.id.iv_qrcode).performClick();
        // The test peeks rather than gets while waiting, so the intent stays queued for the
        // getNextStartedActivity that follows.
        ServerRule.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent qr = shadow.getNextStartedActivity();
        assertEquals(CommonQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(rule.server.url() + "/app/RiskUnit/QRCode?code=RU1", qr.getStringExtra("qrCodeUrl"));
        assertEquals("配料间", qr.getStringExtra("remarks"));

        // Linked records: the risk point (block 1) and the notice card (block 2).
        RecyclerView blocks = activity.findViewById(R.id.recycler_view);
        // Robolectric gives the list no real window, so it is measured and laid out at 480 by
        // 10000 px to create the row views that getChildAt(1) and getChildAt(2) read.
        blocks.measure(0, 0);
        blocks.layout(0, 0, 480, 10000);
        blocks.getChildAt(1).findViewById(R.id.mlv_list).findViewById(R.id.tv_name).performClick();
        Intent point = shadow.getNextStartedActivity();
        assertEquals(RiskPointInfoActivity.class.getName(), point.getComponent().getClassName());
        assertEquals("RP1", point.getStringExtra("code"));
        ((ViewGroup) blocks.getChildAt(2).findViewById(R.id.mlv_notifycard)).getChildAt(0).performClick();
        assertEquals(RiskNotifyCardDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A photo added to the notice cards is uploaded for the unit.
        ImageItem photo = new ImageItem();
        // A real temp file holding three bytes gives the upload a file that can be read.
        photo.path = File.createTempFile("photo", ".jpg").getPath();
        Files.write(new File(photo.path).toPath(), new byte[]{1, 2, 3});
        // The tag routes the event: "NotifyCard" selects the notice-card upload here, and
        // "riskUnit" below selects the snapshot.
        ImageChooseEvent.setTag("NotifyCard");
        EventBus.getDefault().post(new ImageChooseEvent(ImageUtils.REQUEST_MULTI_CHOOSE, Collections.singletonList(photo)));
        // A single CommonAttach record on the server means the upload finished; the request log
        // then shows which endpoint received it.
        ServerRule.idleUntil(() -> rule.server.records("CommonAttach").size() == 1);
        assertTrue(rule.server.requests().toString().contains("/api/RiskUnit/AddImageAttachs"));

        // A snapshot starts a check record with the unit as its area (500 ms after opening at the soonest).
        Thread.sleep(600);
        ImageChooseEvent.setTag("riskUnit");
        EventBus.getDefault().post(new ImageChooseEvent(ImageUtils.REQUEST_TAKE_PICTURE, Collections.singletonList(photo)));
        ServerRule.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent check = shadow.getNextStartedActivity();
        assertEquals(DangerCheckTaskDetailEditActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("RU1", check.getStringExtra("CheckAreaCode"));
        assertEquals("RiskUnit", check.getStringExtra("CheckAreaType"));
        assertEquals("配料间", check.getStringExtra("CheckArea"));
        // The attachs extra is expected to hold a path under /Uploads/, not the local temp file
        // path.
        assertTrue(check.getStringExtra("attachs").startsWith("/Uploads/"));
    }
}
