/*
 * Loads the page named by the URL extra into a full-screen WebView with JavaScript on. The plain
 * WebViewClient keeps links that are followed inside this view. onCreate reads the extra, so a
 * subclass can rewrite it before calling super.
 */
package com.renririo.appfour.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends Activity {
    public static final String URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
