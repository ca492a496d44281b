/*
 * Loads an introduction page in an X5 web view, taking an optional Url and title from the
 * launching intent. With no Url it loads a built-in page, keeps the fixed 功能介绍 heading and, once
 * loading finishes, injects script that writes the app version into the page. With a Url the
 * heading follows page titles unless the title extra is 功能介绍. An onTouch handler pages through a
 * large image by decoding only the visible band.
 */
package nari.mip.console.wode;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.mip.console.R;
import nari.mip.console.testx5.utils.X5WebView;

public class GongNengJieShao_Activity extends BaseActivity implements View.OnTouchListener {

    private DisplayMetrics dm;
    private String title;
    private TextView tvTitle;
    private RelativeLayout Laytitle;
    private ImageView ivBack;
    private TextView tvBack;
    private TextView wo_tv_platForm;

    @Override
    public void init(Bundle savedInstanceState) {


        setContentView(R.layout.wo_gnjs);
        // Read before initActionBar, which checks otherUrl to decide whether to set the fixed
        // heading.
        otherUrl = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("title");

        initActionBar();

        X5WebView wv = (X5WebView) findViewById(R.id.wo_gnjs_webview);

        // A failed lookup leaves the version empty, so the injected text then shows V with no
        // number.
        String verson = "";
        try {
            verson = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        wv.setWebViewClient(new MyClient(verson));

        WebSettings webSetting = wv.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(BaseApplication.mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(BaseApplication.mContext.getDir("databases", 0).getPath());
        webSetting
                .setGeolocationDatabasePath(BaseApplication.mContext.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String newTitle) {
                super.onReceivedTitle(webView, newTitle);
                // A title extra of 功能介绍 pins the heading; otherwise each page title that arrives
                // replaces it, and a null title leaves it unchanged.
                if ((title != null) && (title.equals("功能介绍"))) {

                    tvTitle.setText("功能介绍");

                } else {
                    if (newTitle != null) {
                        tvTitle.setText(newTitle);
                    }
                }
            }
        });

        // An empty or missing Url extra selects the built-in page, which is the same case in which
        // MyClient injects the version.
        if (TextUtils.isEmpty(otherUrl)) {
            wv.loadUrl("http://intro.example/test/intro0210.html");
        } else {
            wv.loadUrl(otherUrl);
        }

    }

    /**
     * Scroll state for onTouch: downY is the last touch y, and startY and showHeight are the top
     * and bottom edges passed to decodeRegion.
     */
    private int downY;
    private int showHeight;
    private int imgHeight;
    private int screenHeight;
    private int screenWidth;
    private int startY;
    private BitmapRegionDecoder mDecoder;
    private ImageView mView;

    /**
     * 图片触摸事监听，在里面处理滑动逻辑
     *
     * @param event 触摸事件
     * @return 是否消耗事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downY = (int) event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // 获取移动坐标
                int x = (int) event.getX();
                int y = (int) event.getY();
                // 计算滑动距离
                int deltaY = downY - y;
                // Resetting downY makes each move event apply only the distance since the previous
                // one.
                downY = y;
                System.out.println(showHeight);
                System.out.println(deltaY);
                // 已到顶部或底部时不再滑动
                if ((showHeight <= screenHeight) && (deltaY < 0)
                        || (showHeight >= (imgHeight + 500)) && (deltaY > 0)) {
                    // Drags are ignored once showHeight is at most screenHeight with a negative
                    // deltaY, or at least imgHeight + 500 with a positive deltaY; the check runs
                    // before the shift, so one move can pass either limit.
                    break;
                }
                // Both edges shift by the same amount, so the band height stays fixed: startY 0,
                // showHeight 800 and deltaY 30 give rows 30 to 830.
                showHeight += deltaY;
                startY += deltaY;
                // 滑动更新内容
                mRect.set(0, startY, screenWidth, showHeight);

                // Only that rectangle of the source image is decoded, so memory follows the band
                // size rather than the whole picture.
                Bitmap bm = mDecoder.decodeRegion(mRect, null);
                mView.setImageBitmap(bm);
                break;
            }

        }
        // Returning true consumes every event, including ignored boundary moves, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }

    private final Rect mRect = new Rect();

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    private String otherUrl;

    private void initActionBar() {

        Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
        tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_wo_title_tv);
        // Only the built-in page gets the fixed heading up front; an external Url waits for the
        // page title.
        if (TextUtils.isEmpty(otherUrl)) {
            tvTitle.setText("功能介绍");

        }

        ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_wo_title_iv);

        tvBack = (TextView) findViewById(R.id.actionbar_wo_title_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Keeps the version name captured in init so onPageFinished can write it into the page.
     */
    class MyClient extends WebViewClient {
        String verson;

        public MyClient(String verson) {
            super();
            this.verson = verson;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view load clicked links itself.
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (TextUtils.isEmpty(otherUrl)) {
                String javascript = "javascript:function changeVersion() {" +
                        "document.getElementById('txt').innerHTML='(当 前 版 本 号 V" + verson + ")';" +
                        "}";
                // The first load defines changeVersion and the second calls it, which sets the
                // innerHTML of the element with id txt; this repeats on every page finish while
                // otherUrl is empty.
                view.loadUrl(javascript);
                view.loadUrl("javascript:changeVersion();");
            }
        }
    }
}
