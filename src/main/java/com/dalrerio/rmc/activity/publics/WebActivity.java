/*
 * Loads the page named by the Intent's "url" extra into the layout's WebView, with JavaScript on,
 * and titles the screen with the "title" extra.
 */
package com.dalrerio.rmc.activity.publics;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.rmc.R;

/**
 * Shows the page of the "url" extra (server-relative or absolute) under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getIntent().getStringExtra("title"));
        wvContent.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages the WebView navigates to load inside it instead of being
        // handed to another app.
        wvContent.setWebViewClient(new WebViewClient());
        UrlUtils.init(getActivity());
        wvContent.loadUrl(UrlUtils.combineUrl(getIntent().getStringExtra("url")));
    }
}
