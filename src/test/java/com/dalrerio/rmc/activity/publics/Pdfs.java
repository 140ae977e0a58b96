package com.dalrerio.rmc.activity.publics;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.ServerRule;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A one-page PDF for the PDF screens' tests, put on the stand-in as an upload. */
public class Pdfs {

    /** Uploads the PDF under {@code name} and returns the path the stand-in serves it at. */
    public static String upload(StandInServer server, String name) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.get("application/pdf"), pdf())).build();
        Request request = new Request.Builder().url(server.url() + "/api/Public/UploadFiles").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("AttPath").getAsString();
        }
    }

    /**
     * Waits until a PDF screen shows the uploaded PDF: its one page, or, where no PDF renderer is
     * to be had (Robolectric has none), the downloaded file handed to a viewer app.
     */
    public static void assertShown(Activity activity) throws Exception {
        ListView pages = activity.findViewById(R.id.lv_pdf_pages);
        ServerRule.idleUntil(() -> pages.getAdapter() != null || shadowOf(activity).peekNextStartedActivity() != null);
        if (pages.getAdapter() != null) {
            assertEquals(1, pages.getAdapter().getCount());
        } else {
            Intent viewer = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals("application/pdf", viewer.getType());
            assertArrayEquals(pdf(), Files.readAllBytes(new File(viewer.getData().getPath()).toPath()));
        }
    }

    /** A valid PDF of one empty 200 x 200 page. */
    static byte[] pdf() {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
