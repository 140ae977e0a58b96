/*
 * Runs HttpUtils against the StandInServer that ServerRule starts before each test with two Item
 * records, ID 1 "a" and ID 2 "b". Each request gets a Probe callback, and await runs the main
 * looper until that probe's onFinish has fired. The tests check typed parsing of one record, a
 * page and plain text, posted params, a file upload read back by download, and the toast on a
 * refused or unreachable request. They also check that a post title set on a copy leaves the
 * shared instance's dialog message alone.
 */
package com.dalrerio.library.networks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.ServerRule;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * ServerRule turns the single quotes into double quotes, so this becomes JSON with one Item
     * table of two records. A JUnit rule runs around every test, so each test starts with these
     * two records again.
     */
    @Rule
    public ServerRule rule = new ServerRule("{'records': {'Item': [{'ID': 1, 'Name': 'a'}, {'ID': 2, 'Name': 'b'}]}}");

    /**
     * JUnit makes a new instance for each test, so each test gets its own resumed activity to pass
     * as the context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public static class Item {
        int ID;
        String Name;
    }

    /** Collects what a callback hears. */
    private static class Probe<T> extends JsonCallback<T> {
        T data;
        String error;
        boolean finished;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(Response<T> response) {
            // The base onError is called first. The tests expect the toast read right after it to
            // carry the request's message.
            super.onError(response);
            error = ShadowToast.getTextOfLatestToast();
        }

        /**
         * finished is the only signal await waits on. The refused and unreachable tests show it is
         * set on failure as well as on success.
         */
        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * Idles the main looper in 10 ms steps until onFinish has run. ServerRule.idleUntil fails the
     * test after about ten seconds.
     */
    private <T> Probe<T> await(final Probe<T> probe) throws Exception {
        ServerRule.idleUntil(() -> probe.finished);
        return probe;
    }

    /**
     * Builds HttpParams from alternating keys and values. For example, ("page", "2", "limit", "1")
     * puts page=2 and limit=1. An odd count throws on the last key.
     */
    private HttpParams params(String... pairs) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void callbacksGetTheirTypedData() throws Exception {
        Probe<Item> bean = new Probe<Item>() {};
        HttpUtils.getInstance().get(activity, "/api/Item/Detail", params("id", "2"), bean);
        assertEquals("b", await(bean).data.Name);

        Probe<PageBean<Item>> page = new Probe<PageBean<Item>>() {};
        // Page 2 with limit 1 holds only the second record, so the total counts both records and
        // the single row is "b".
        HttpUtils.getInstance().get(activity, "/api/Item/GetPageData", params("page", "2", "limit", "1"), page);
        assertEquals(2, await(page).data.getTotal());
        assertEquals("b", page.data.getRows().get(0).Name);

        Probe<String> text = new Probe<String>() {};
        // Delete answers with the text "true" and removes record 1, leaving one of the two
        // records.
        HttpUtils.getInstance().get(activity, "/api/Item/Delete", params("id", "1"), text);
        assertEquals("true", await(text).data);
        assertEquals(1, rule.server.records("Item").size());
    }

    @Test
    public void paramsAndFilesReachTheServer() throws Exception {
        Probe<Item> saved = new Probe<Item>() {};
        new HttpUtils().withPostTitle("保存中...").postLoading(activity, "/api/Item/Add", params("Name", "新的"), saved);
        // The added record gets ID 3 after the two existing ones and is stored at index 2 of the
        // table.
        assertEquals(3, await(saved).data.ID);
        assertEquals("新的", rule.server.records("Item").get(2).getAsJsonObject().get("Name").getAsString());

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes());
        Probe<List<com.google.gson.JsonObject>> upload = new Probe<List<com.google.gson.JsonObject>>() {};
        HttpUtils.getInstance().postLoading(activity, "/api/Public/UploadFiles", params("ruCode", "R1"),
                Collections.singletonList(photo), upload);
        String path = await(upload).data.get(0).get("AttPath").getAsString();
        // Request 1 is the upload, the second request after the add. Its recorded text must
        // contain the posted ruCode.
        assertTrue(rule.server.requests().get(1).contains("ruCode=R1"));
        // The AttPath returned by the upload is downloaded again to check that the file's bytes
        // came through unchanged.
        assertEquals("jpeg bytes", new String(downloaded(path)));
    }

    /**
     * Downloads path into a new temporary directory and waits until onSuccess hands over the file.
     * The one-element array lets the anonymous callback set a value that this method then reads.
     */
    private byte[] downloaded(String path) throws Exception {
        final File[] file = new File[1];
        HttpUtils.getInstance().download(activity, path, Files.createTempDirectory("dl").toString(), "下载中...", false,
                new FileDownloadCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        file[0] = response.body();
                    }
                });
        ServerRule.idleUntil(() -> file[0] != null);
        return Files.readAllBytes(file[0].toPath());
    }

    @Test
    public void refusalAndUnreachableServerShowTheMessageAndReachOnError() throws Exception {
        Probe<Item> refused = new Probe<Item>() {};
        HttpUtils.getInstance().get(activity, "/api/Item/Detail", params("id", "9"), refused);
        // ID 9 is not among the records, so the server refuses it and the probe gets the toast
        // text instead of data.
        assertEquals("记录不存在", await(refused).error);
        assertNull(refused.data);

        // With the server stopped, the next request cannot connect and reaches onError with the
        // network-failure message.
        rule.server.stop();
        Probe<Item> unreachable = new Probe<Item>() {};
        HttpUtils.getInstance().get(activity, "/api/Item/Detail", params("id", "1"), unreachable);
        assertEquals("网络连接失败，请稍后再试", await(unreachable).error);
        assertNull(unreachable.data);
    }

    @Test
    public void postTitleOnTheSharedInstanceDoesNotLeak() throws Exception {
        HttpUtils titled = HttpUtils.getInstance().withPostTitle("保存中...");
        // withPostTitle returns a different object, so the title is set on that copy and not on
        // the shared instance.
        assertNotSame(HttpUtils.getInstance(), titled);
        Probe<Item> first = new Probe<Item>() {};
        titled.getLoading(activity, "/api/Item/Detail", params("id", "1"), first);
        assertEquals("保存中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        await(first);
        Probe<Item> next = new Probe<Item>() {};
        // The shared instance still shows its default message, so the earlier title did not carry
        // over.
        HttpUtils.getInstance().getLoading(activity, "/api/Item/Detail", params("id", "1"), next);
        assertEquals("加载中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        await(next);
    }
}
