/*
 * Each public form builds an OkHttp request and hands it to execute. GET forms put the params in
 * the query string; POST forms put them in a url-encoded form, a multipart form or a Gson JSON
 * body. execute may show a progress dialog, calls onStart, and enqueues the call. On OkHttp's
 * thread the callback's convertResponse turns the response into a result or an error. That outcome
 * is posted to the main looper, which dismisses the dialog and runs onSuccess or onError, then
 * onFinish.
 */
package com.dalrerio.library.networks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrerio.library.commons.UrlUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends the app's requests to the server over OkHttp and answers the callback on the main thread.
 * The "Loading" forms show a dialog with the withPostTitle text until the answer comes. The options
 * chained on the shared instance configure a copy, so they never stick to it.
 */
public class HttpUtils {

    /**
     * The shared instance keeps the default title and no timeout, because the with* options copy
     * it rather than change it.
     */
    private static final HttpUtils INSTANCE = new HttpUtils();
    /**
     * Every instance shares this client; a per-request timeout is derived from it with newBuilder,
     * which keeps its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * The callbacks touch views and dialogs, so they run on the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mPostTitle = "加载中...";
    /**
     * 0 keeps the client's 30-second read timeout; the connect timeout stays 15 seconds either
     * way.
     */
    private int mTimeOut;

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public HttpUtils withPostTitle(String postTitle) {
        // A copy is changed in place, so withPostTitle(a).withTimeOut(b) keeps both settings on
        // the same new instance.
        HttpUtils utils = this == INSTANCE ? new HttpUtils() : this;
        utils.mPostTitle = postTitle;
        return utils;
    }

    /** The timeout in seconds of this instance's requests. */
    public HttpUtils withTimeOut(int timeOut) {
        HttpUtils utils = this == INSTANCE ? new HttpUtils() : this;
        utils.mTimeOut = timeOut;
        return utils;
    }

    public <T> void get(Context context, String url, HttpParams params, JsonCallback<T> callback) {
        execute(context, "GET", url, params, null, false, callback);
    }

    public <T> void getLoading(Context context, String url, HttpParams params, JsonCallback<T> callback) {
        execute(context, "GET", url, params, null, true, callback);
    }

    public <T> void post(Context context, String url, HttpParams params, JsonCallback<T> callback) {
        // The params are also passed along, but because the body is non-null they only reach
        // onStart, not the query string.
        execute(context, "POST", url, params, formBody(params), false, callback);
    }

    public <T> void postLoading(Context context, String url, HttpParams params, JsonCallback<T> callback) {
        execute(context, "POST", url, params, formBody(params), true, callback);
    }

    /** Uploads the files as a multipart form, each under the name "file", beside the params. */
    public <T> void postLoading(Context context, String url, HttpParams params, List<File> files, JsonCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // files must not be null; each file is streamed from disk when the body is written.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // OkHttp's MultipartBody.Builder refuses to build with no parts, so an empty part is added
        // when there are no files.
        if (files.isEmpty()) {
            builder.addFormDataPart("", "");
        }
        execute(context, "POST", url, params, builder.build(), true, callback);
    }

    /** Posts the body serialised by Gson as JSON. */
    public <T> void postJsonLoading(Context context, String url, Object body, JsonCallback<T> callback) {
        RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        // There are no params, so nothing is added to the query string and onStart gets null
        // params.
        execute(context, "POST", url, null, json, true, callback);
    }

    /** Downloads fileUrl into targetDir and hands the saved file to the callback. */
    public void download(Context context, String fileUrl, String targetDir, String loadingText, boolean showLoading,
                         FileDownloadCallback callback) {
        // The folder goes on the callback before the request, because the callback's conversion
        // writes the file there.
        callback.setDestFileDir(targetDir);
        // withPostTitle gives a copy, so loadingText never becomes the shared instance's title.
        withPostTitle(loadingText).execute(context, "GET", fileUrl, null, null, showLoading, callback);
    }

    private static RequestBody formBody(HttpParams params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private <T> void execute(Context context, String method, String url, HttpParams params, RequestBody body,
                             boolean loading, final AbsCallback<T> callback) {
        UrlUtils.init(context);
        // The context lets JsonCallback.onError show its message.
        if (callback instanceof JsonCallback) {
            ((JsonCallback<T>) callback).mContext = context;
        }
        // HttpUrl.get throws on a URL that is not http or https, before any dialog or onStart.
        HttpUrl.Builder urlBuilder = HttpUrl.get(UrlUtils.combineUrl(url)).newBuilder();
        // Query parameters are added only when there is no body, that is, for GET.
        if (body == null && params != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp rejects a GET with a body and a POST without one; every caller here pairs them
        // that way.
        okhttp3.Request request = new okhttp3.Request.Builder().url(urlBuilder.build()).method(method, body).build();
        // The dialog needs a live Activity and cannot be cancelled by the user, so it stays until
        // the answer is delivered.
        final ProgressDialog dialog = loading && context instanceof Activity && !((Activity) context).isFinishing()
                ? ProgressDialog.show(context, null, mPostTitle, true, false) : null;
        callback.onStart(new Request<T, Request>(method, request.url().toString(), params));
        // For example, withTimeOut(60) gives a 60-second read timeout with the same 15-second
        // connect timeout.
        OkHttpClient client = mTimeOut > 0 ? CLIENT.newBuilder().readTimeout(mTimeOut, TimeUnit.SECONDS).build() : CLIENT;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure carries code -1 and an IOException, which JsonCallback turns
                // into its connection message.
                deliver(Response.<T>error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Conversion runs off the main thread. A refusal or parse error it throws
                    // becomes an error that carries the HTTP code.
                    deliver(Response.success(response.code(), callback.convertResponse(response)));
                } catch (Throwable e) {
                    deliver(Response.<T>error(response.code(), e));
                } finally {
                    // Closing in finally releases the connection even when the conversion threw.
                    response.close();
                }
            }

            private void deliver(final Response<T> response) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing throws IllegalArgumentException once the dialog's window is
                        // gone, so that case is caught.
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException ignored) {
                                // The dialog's activity was destroyed while the request ran.
                            }
                        }
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        // onFinish runs after either outcome.
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
