/*
 * Opens a page in a WebView under a fixed title, loading the address passed as the "webUrl" extra;
 * the back area finishes the activity.
 */
package nari.mip.console.wode;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;

/**
 * What is new in one version: the page the version list links to ("webUrl").
 */
public class NewGongNengJieShaoDetalis_Activity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_gnjs_details);
        ((TextView) findViewById(R.id.tv_title)).setText("新功能介绍");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_new_gnjs);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
