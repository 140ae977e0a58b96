/*
 * Exercises LabelFileEdit, a view holding a list of attachment rows, inside a host activity that
 * shows EmptyFragment. One file is added from the CommonAttachListActivity chooser, one photo is
 * returned as an activity result and uploaded to the rule's server, and then the first file is
 * deleted. getValue() is checked after these changes, so the shown rows and the value must stay in
 * step.
 */
package com.dalrerio.rmc.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.common.activity.CommonAttachListActivity;
import com.dalrerio.rmc.fragment.EmptyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LabelFileEditTest {

    /**
     * One stored attachment, whose name and extension the row is expected to show joined as
     * 应急预案.pdf.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'CommonAttach': [{'ID': 1, 'AttCode': 'f1', 'AttName': '应急预案', 'AttExt': '.pdf'}]}}");

    /**
     * Reads the tv_file label of the given row; the row must already exist, or getChildAt gives
     * null and the call throws.
     */
    private static String file(LinearLayout files, int row) {
        return ((TextView) files.getChildAt(row).findViewById(R.id.tv_file)).getText().toString();
    }

    @Test
    public void attachesAChosenFileAndAnUploadedPhotoAndRemovesOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtras(FragmentContainerActivity.extras("附件", EmptyFragment.class, null));
        Activity host = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // The view is built with the host as its context, so the activities it starts appear in
        // the host's Robolectric queue.
        LabelFileEdit edit = new LabelFileEdit(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(edit);
        final LinearLayout files = edit.findViewById(R.id.ll_container);

        edit.findViewById(R.id.tv_add).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(edit.getTag(), pick.getStringExtra("type"));
        final CommonAttachListActivity chooser = Robolectric.buildActivity(CommonAttachListActivity.class, pick).setup().get();
        ServerRule.idleUntil(() -> chooser.getData().size() == 1);
        RecyclerView list = ((PullLoadMoreRecyclerView) chooser.findViewById(R.id.plmrv)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition returns position 0 only after the layout above has
        // bound it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("应急预案.pdf", file(files, 0));

        // A real temp file with bytes in it, so the upload has content to send.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "photo".getBytes());
        // The long press starts an activity, and receiveResult answers it at once with RESULT_OK
        // and the temp file's URI.
        edit.findViewById(R.id.tv_takephoto).performLongClick();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ServerRule.idleUntil(() -> files.getChildCount() == 2);
        // The uploaded photo is the server's second CommonAttach record; its AttCode is whatever
        // the upload produced, so the test reads it back instead of fixing it.
        String uploaded = rule.server.records("CommonAttach").get(1).getAsJsonObject().get("AttCode").getAsString();
        // getValue() is JSON text that holds each attachment's AttCode.
        assertTrue(edit.getValue().contains("\"AttCode\":\"" + uploaded + "\""));
        assertTrue(file(files, 1).endsWith(".jpg"));

        files.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, files.getChildCount());
        // Deleting row 0 drops the chosen file from both the rows and getValue(), while the
        // uploaded photo stays.
        assertFalse(edit.getValue().contains("f1"));
        assertTrue(edit.getValue().contains(uploaded));
    }
}
