/*
 * Shows one vote activity's details in a list. Its detail is fetched by activityId over OkHttp,
 * parsed with Gson and split into header, item-pair and footer rows for VoteAdapter4. If the
 * detail has a video page URL, a WebView loads it, and the first video element's src is read from
 * the finished HTML into videoUrl. That URL is broadcast as GET_URL2 and handed to the adapter.
 * Once a URL is known, turning the device into one landscape range opens UVideoViewActivity.
 * mHandler, the orientation listener, the receiver and pending requests are started and stopped in
 * step with the activity lifecycle.
 */
package nari.mip.console.testx5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.ucloud.uvod.IMediaController;
import com.ucloud.uvod.widget.UVideoView;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.testx5.adapter.VoteAdapter4;
import nari.mip.console.testx5.entity.ActivityDetail;
import nari.mip.console.testx5.entity.ActivityEntity;
import nari.mip.console.testx5.entity.ShowEntity;
import nari.mip.console.testx5.entity.ShowItem;
import nari.mip.console.testx5.entity.ShowList;
import nari.mip.console.testx5.entity.VoteItem;
import nari.mip.console.testx5.player.impl.UVideoViewActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;

public class VoteTestActivity3 extends FragmentActivity implements View.OnClickListener {

    /**
     * Also used as the OkHttp request tag, so onDestroy can cancel the detail request with
     * cancelTag.
     */
    private String TAG = "VoteTestActivity3";
    private boolean hasData = false;
    private String activityId;
    private ListView lv;

    private VoteItem voteItem;
    private VoteAdapter4 adapter;
    private View backView;
    private TextView rightTv;
    private TextView titleTv;

    private View titleView;
    private String url;
    /**
     * Player view handed in through setWb; it stays null until then, which is why each lifecycle
     * method checks it.
     */
    private UVideoView webv;
    WebView mWebView;
    /**
     * Set through setMediaController; the list scroll listener hides it when the user starts
     * scrolling.
     */
    IMediaController controller;
    /**
     * Empty until the detail response arrives; the orientation listener refuses to launch the
     * player while it equals "0" or "2".
     */
    private String statusCode = "";
    /**
     * Message 0 re-enables the orientation listener. onResume posts it 2000 ms late, so rotation
     * readings in the first two seconds after resuming cannot start the player.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mOrientationListener.enable();
                    break;
            }
        }
    };

    private OrientationEventListener mOrientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent; a null VoteItem or empty banner colour falls back to the
        // default red below.
        voteItem = (VoteItem) getIntent().getSerializableExtra("VoteItem");
        activityId = getIntent().getStringExtra("activityId");
        String title = getIntent().getStringExtra("title");
        // setStatusBarColor needs API 21. Color.parseColor throws IllegalArgumentException on a
        // malformed colour string, and nothing here catches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (voteItem != null && !TextUtils.isEmpty(voteItem.getBannerClr())) {
                window.setStatusBarColor(Color.parseColor(voteItem.getBannerClr()));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.red_navigation));
            }
        }
        setContentView(R.layout.activity_vote);
        mWebView = (WebView) findViewById(R.id.wv);
        titleTv = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.lv_Back);
        rightTv = (TextView) findViewById(R.id.tv_right);
        titleView = findViewById(R.id.rlv_titlebar);
        titleTv.setText(title);
        rightTv.setText("评论");

        // Keeps the title bar the same colour as the status bar, with a fixed red fallback.
        if (voteItem != null && !TextUtils.isEmpty(voteItem.getBannerClr())) {
            titleView.setBackgroundColor(Color.parseColor(voteItem.getBannerClr()));
        } else {
            titleView.setBackgroundColor(Color.parseColor("#f32b2b"));
        }
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        backView.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.vote_lv);

        // Must be registered here, because onDestroy unregisters it unconditionally.
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, new IntentFilter("GET_URL"));

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Row media height is 0.5667 of the usable width. If 40dp converts to 80px on a
        // 1080px-wide screen, listW is 1000, listH is about 566.67, and the cast passes 566.
        int listW = dm.widthPixels - DensityUtil.dip2px(this, 40);
        float listH = listW * 0.56666666f;
        // Starts with no data; refreshList fills it when the detail response arrives.
        adapter = new VoteAdapter4(this, null, (int) listH,null);
        lv.setAdapter(adapter);

        // Asynchronous, so the list stays empty until onResponse runs.
        getActivityDetail(activityId);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a touch scroll or fling hides a visible controller; reaching
                // idle leaves it as it is.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
//                        当不滚动时

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
//                        时触屏幕滚动状态

                        if (controller != null && controller.isShowing()) {
                            controller.hide();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                        if (controller != null && controller.isShowing()) {
                            controller.hide();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        // The listener is enabled at once here, not only after the delayed message from onResume.
        startListener();
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
    }

    /**
     * Angles run 0–359, and -1 (device flat) matches no branch. Readings within 30 degrees of
     * upright do nothing. Readings from 230 to 310 launch the full-screen player, once a video URL
     * is known and statusCode allows it. For example, 270 with videoUrl set and statusCode "1"
     * launches, while 90 does nothing.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                } else if ((rotation < 330) && (rotation >= 230) && (rotation <= 310)) {
                    if (!TextUtils.isEmpty(videoUrl) && !statusCode.equals( "0") && !statusCode.equals("2")) {
                        // Disabled before starting the player so the stream of further readings
                        // cannot launch it again; onResume re-enables it after a delay.
                        mOrientationListener.disable();
                        Intent intent = new Intent(VoteTestActivity3.this, UVideoViewActivity.class);
                        intent.putExtra("uri", videoUrl);
                        startActivity(intent);
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "现在是竖屏", Toast.LENGTH_SHORT).show();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "现在是横屏", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The comment screen gets the activity id and the current voteItem, whose banner colour may
     * have been filled in by the detail response.
     */
    @Override
    public void onClick(View view) {
        if (view == rightTv) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("voteItem", voteItem);
            startActivity(intent);
        } else if (view == backView) {
            finish();
        }
    }

    /* 获取活动详情 */
    private void getActivityDetail(String ActivityId) {
        try {
            // Values are joined into the query unencoded, and the user id is whatever static
            // MainActivity.WorkId holds at call time.
            String param = "activityId=" + ActivityId + "&userId=" + MainActivity.WorkId;
            // Host and port come from stored preferences, with defaults, followed by the detail
            // endpoint path.
            String path = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_VOTEDETAIL;
            OkHttpUtils.get(path + "?" + param).tag(TAG).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // Errors are only logged, so the screen keeps its initial colours and an empty
                    // list.
                    Log.e("活动详情", String.valueOf(e));
                }

                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    hasData = true;
                    super.onResponse(isFromCache, s, request, response);
                    try {
                        // Any failure from here on is caught below and only logged, leaving the
                        // screen unchanged. This covers a null response, an unexpected JSON shape,
                        // or an empty items or groups list.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            ActivityEntity activity = gson.fromJson(s, ActivityEntity.class);
                            // Only the first result item is used.
                            final ActivityDetail activityDetail = activity.getResultValue().getItems().get(0);
                            // Repeats the onCreate colouring with the server's banner colour,
                            // which now overrides the one from the intent extra.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Window window = VoteTestActivity3.this.getWindow();
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                if (activityDetail != null && !TextUtils.isEmpty(activityDetail.getBannerClr())) {
                                    window.setStatusBarColor(Color.parseColor(activityDetail.getBannerClr()));
                                } else {
                                    window.setStatusBarColor(getResources().getColor(R.color.red_navigation));
                                }
                            }
                            if (activityDetail != null && !TextUtils.isEmpty(activityDetail.getBannerClr())) {
                                titleView.setBackgroundColor(Color.parseColor(activityDetail.getBannerClr()));
                            } else {
                                titleView.setBackgroundColor(Color.parseColor("#f32b2b"));
                            }
                            // Created when absent so the comment screen still receives the banner
                            // colour.
                            if (voteItem == null) {
                                voteItem = new VoteItem();
                            }
                            voteItem.setBannerClr(activityDetail.getBannerClr());
                            // Kept in the field so MyReceiver can reload the same page later.
                            url = activityDetail.getVideoUrl();
                            if (!TextUtils.isEmpty(url)) {
                                initX5WebView(url);
                            }
                            // Only the first group's rows are shown, and its id is passed to the
                            // adapter below.
                            List<ShowItem> itemList = activityDetail.getGroups().get(0).getRows();
                            titleTv.setText(activityDetail.getActivityTitle());
                            // Builds a type-0 header, then type-1 rows of up to two items, then a
                            // type-2 footer. With 5 items, part is 2, giving rows for items 0–1
                            // and 2–3 plus a lone row for item 4. That makes 5 entities in all.
                            List<ShowEntity> entities = new ArrayList<>();
                            ShowEntity entity1 = new ShowEntity(0);
                            entity1.setData(activityDetail);
                            entities.add(entity1);
                            int size = itemList.size();
                            int part = size / 2;
                            for (int i = 0; i < part; i++) {
                                // subList returns a view backed by itemList, not a copy.
                                List<ShowItem> items = itemList.subList(i * 2, (i + 1) * 2);
                                ShowEntity entity = new ShowEntity(1);
                                entity.setData(items);
                                entities.add(entity);
                            }
                            if (size % 2 != 0) {
                                List<ShowItem> item = new ArrayList<ShowItem>();
                                item.add(itemList.get(size - 1));
                                ShowEntity entity = new ShowEntity(1);
                                entity.setData(item);
                                entities.add(entity);
                            }
                            ShowEntity entity3 = new ShowEntity(2);
                            entity3.setData(activityDetail);
                            entities.add(entity3);

                            // Kept both in the adapter and locally, where the orientation listener
                            // reads it.
                            adapter.setStatus(activityDetail.getStatusCode());
                            statusCode = activityDetail.getStatusCode();
                            adapter.setActivityId(activityId);
                            adapter.setDetail(activityDetail);
                            adapter.setGroupId(activity.getResultValue().getItems().get(0).getGroups().get(0).getGroupId());
                            adapter.refreshList(entities);

                        }
                    } catch (Exception ex) {
                        Log.e("GET_VOTEDETAIL", ex.toString());
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("GET_VOTEDETAIL", ex.toString());
        }
    }

    public void setWb(UVideoView wv) {
        this.webv = wv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the externally supplied player in step with the activity.
        if (webv != null) {
            webv.onResume();
        }
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webv != null) {
            webv.onPause();
        }
        // Dropping the pending message stops the listener from being re-enabled while paused.
        mHandler.removeMessages(0);
        mOrientationListener.disable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webv != null) {
            webv.onDestroy();
        }
        unregisterReceiver(myReceiver);
        // Stops the adapter's timer and any detail request still in flight for this tag.
        adapter.cancelTimer();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    // 注入js函数监听
    private void initX5WebView(String url) {
        android.util.Log.i("initX5WebView", "initX5WebView");
        // Navigation stays inside this WebView, because the client loads each URL itself and
        // returns true.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // Runs after every page load, including reloads triggered by MyReceiver.
                // evaluateJavascript delivers the result as a JSON-encoded string, so Gson decodes
                // it into plain HTML before parsing.
                webView.evaluateJavascript("'<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>'", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            String html = new Gson().fromJson(value, String.class);
                            // Called directly from Java here; the object is not registered with
                            // the WebView as a script interface.
                            new InJavaScriptLocalObj().getSource(html);
                        } catch (Exception ex) {
                            Log.e("getSource", ex.toString());
                        }
                    }
                });
                super.onPageFinished(webView, str);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onHideCustomView() {
                // When a custom view was shown, hiding it swaps myVideoView in its parent back to
                // myNormalView.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, "www.baidu.com", "aa", result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }


        });
        // Settings are applied after the clients are set and before loadUrl. JavaScript is enabled
        // so the page's own scripts can run.
        WebSettings webSetting = mWebView.getSettings();
        /**
         * 用WebView显示图片，可使用这个参数 设置网页布局类型： 1、LayoutAlgorithm.NARROW_COLUMNS :
         * 适应内容大小 2、LayoutAlgorithm.SINGLE_COLUMN: 适应屏幕，内容将自动缩放
         */
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        /** 设置可以支持缩放 */
        webSetting.setSupportZoom(true);
        /** 设置出现缩放工具 */
        webSetting.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        // 开启DOM storage API功能
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webSetting.setJavaScriptEnabled(true);

        // 设置定位的数据库路径

        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Mode 0 is Context.MODE_PRIVATE, so the cache, database and geolocation stores live in
        // app-private directories.
        webSetting.setAppCachePath(BaseApplication.mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(BaseApplication.mContext.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(BaseApplication.mContext.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (url.contains("https://www")) {
            url = url.replace("https://www", "https://m");
        }
        mWebView.loadUrl(url);
    }

    // 以下为JS交互
    // 监听类
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            android.util.Log.d("html=", html);
            //获取到video的值
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            // Takes the src of the first video element; Jsoup's attr returns an empty string when
            // the attribute is missing. A page without any video element makes get(0) throw, and
            // the caller's catch logs it.
            String videoUrl = doc.getElementsByTag("video").get(0).attr("src");

            if ((!"".equals(videoUrl)) && (videoUrl != null)) {
                android.util.Log.i("InJavaScriptLocalObj", "InJavaScriptLocalObj");
                // Stored on the activity so the orientation listener can launch the player, then
                // handled through handler message 0.
                VoteTestActivity3.this.videoUrl = videoUrl;
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Reloading the page reruns the onPageFinished extraction. It relies on url having been set by
     * the detail response.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GET_URL")) {
                if (url.contains("https://www")) {
                    url = url.replace("https://www", "https://m");
                }
                mWebView.loadUrl(url);
            }
        }
    }

    private MyReceiver myReceiver;

    /**
     * Stays empty until a video src is extracted; the orientation listener treats empty as no
     * video.
     */
    String videoUrl = "";

    /**
     * While true, the handler does not push the extracted URL into the player view.
     */
    public boolean firstTime = true;

    /**
     * Message 0 broadcasts GET_URL2 with the URL in its "url" extra and passes the URL to the
     * adapter. When firstTime is false, it also sets the URL as the player's path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Intent intent = new Intent("GET_URL2");
                    intent.putExtra("url", videoUrl);
                    sendBroadcast(intent);
                    if (!firstTime) {
                        webv.setVideoPath(videoUrl);
                    }
                    adapter.setMyurl(videoUrl);
                    break;
            }
        }
    };
}
