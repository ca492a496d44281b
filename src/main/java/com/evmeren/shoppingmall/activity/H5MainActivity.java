/*
 * Fills the whole screen with one JavaScript-enabled WebView, loads the address from the launching
 * intent, and lets the back key step through page history before the activity closes.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nari.com.baselibrary.BaseActivity;

/**
 * A web page: shows the url given in the extra "h5_url".
 */
public class H5MainActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void init(Bundle savedInstanceState) {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links open inside this WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("h5_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
