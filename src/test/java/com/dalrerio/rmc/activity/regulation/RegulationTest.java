/*
 * Follows a regulation from the main menu to a list, the detail and its PDF, and opens a related
 * document-center record by id alone. The server starts with no regulations, and the test adds one
 * whose attachment path comes from uploading a PDF. Each screen is built from the intent a click
 * started. layOut gives each RecyclerView a size so that its rows exist to be clicked.
 */
package com.dalrerio.rmc.activity.regulation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.widget.PullLoadMoreRecyclerView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.dalrerio.rmc.activity.publics.Pdfs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegulationTest {

    @Rule
    public ServerRule rule = new ServerRule("{'records': {'GuidelineRegulation': []}}");

    @Test
    public void theListsOpenTheDetailLoadsAndItsFileShowsAsPdf() throws Exception {
        // The record is built after the upload because its AttMiddlePath must be the path the
        // server returned.
        JsonObject regulation = new JsonObject();
        regulation.addProperty("ID", 1);
        regulation.addProperty("RegulationCode", "RC1");
        regulation.addProperty("RegulationName", "安全生产责任制");
        regulation.addProperty("AttName", "责任制");
        regulation.addProperty("AttMiddlePath", Pdfs.upload(rule.server, "zrz.pdf"));
        rule.server.records("GuidelineRegulation").add(regulation);

        RegulationMainActivity main = Robolectric.buildActivity(RegulationMainActivity.class).setup().get();
        // All three menu tiles are in the main list's first row.
        View tiles = layOut(main).getChildAt(0);
        assertEquals(RegulationFrameworkActivity.class.getName(), opened(main, tiles.findViewById(R.id.ll_system_manager)).getComponent().getClassName());
        assertEquals(RegulationOperationActivity.class.getName(), opened(main, tiles.findViewById(R.id.ll_operation_manager)).getComponent().getClassName());
        assertEquals(RegulationManualActivity.class.getName(), opened(main, tiles.findViewById(R.id.ll_manual_manager)).getComponent().getClassName());

        RegulationFrameworkActivity list = Robolectric.buildActivity(RegulationFrameworkActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for the one record.
        ServerRule.idleUntil(() -> list.getData().size() == 1);
        Intent detail = opened(list, layOut(list).getChildAt(0));
        // The detail is opened with the record's RegulationCode and the list's type.
        assertEquals("RC1", detail.getStringExtra("code"));
        assertEquals("framework", detail.getStringExtra("type"));

        RegulationInfoActivity info = Robolectric.buildActivity(RegulationInfoActivity.class, detail).setup().get();
        ServerRule.idleUntil(() -> info.getData().size() == 1);
        View row = layOut(info).getChildAt(0);
        assertEquals("安全生产责任制", ((LabelEdit) row.findViewById(R.id.le_ragulation_name)).getValue());
        Intent file = opened(info, row.findViewById(R.id.layout_main_file));
        // Clicking the file row opens the PDF screen, which is expected to take AttName as its
        // title.
        assertEquals(RegulationPDFActivity.class.getName(), file.getComponent().getClassName());

        RegulationPDFActivity pdf = Robolectric.buildActivity(RegulationPDFActivity.class, file).setup().get();
        Pdfs.assertShown(pdf);
        assertEquals("责任制", pdf.getTitle().toString());
    }

    @Test
    public void aRelatedDocumentOpensByItsIdAlone() throws Exception {
        // Two records are seeded so that loading by id 2 differs from taking the first record.
        rule.server.records("DocumentCenter").add(new Gson().fromJson("{'ID': 1, 'FileCode': 'F1', 'AttName': '总则.pdf'}", JsonObject.class));
        rule.server.records("DocumentCenter").add(new Gson().fromJson("{'ID': 2, 'FileCode': 'F2', 'AttName': '细则.pdf'}", JsonObject.class));
        // A related record opens the screen with its id and the type, and no code.
        RegulationInfoActivity info = Robolectric.buildActivity(RegulationInfoActivity.class,
                new Intent().putExtra("id", 2).putExtra("type", "documentcenter")).setup().get();
        ServerRule.idleUntil(() -> info.getData().size() == 1);
        assertEquals("细则.pdf", ((LabelEdit) layOut(info).getChildAt(0).findViewById(R.id.le_ragulation_name)).getValue());
    }

    private static Intent opened(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen's list, laid out so that its rows exist. */
    private static RecyclerView layOut(Activity activity) {
        RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.plmrv)).getRecyclerView();
        // measure(0, 0) passes unspecified specs, and the fixed layout bounds then let the
        // RecyclerView create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
