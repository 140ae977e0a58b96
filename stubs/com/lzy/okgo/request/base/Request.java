package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

/**
 * Stand-in for OkGo's request: the method, the absolute URL and the parameters handed to a
 * callback's onStart.
 */
public class Request<T, R extends Request> {

    private final String method;
    private final String url;
    private final HttpParams params;

    public Request(String method, String url, HttpParams params) {
        this.method = method;
        this.url = url;
        this.params = params == null ? new HttpParams() : params;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }
}
