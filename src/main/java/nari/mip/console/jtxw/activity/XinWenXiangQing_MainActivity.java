/*
 * Shows the detail screen for one news item. init reads the intent extras, wires the views and the
 * back button, then picks one of two paths. If "isygfc" is true, it loads the "news_id" extra
 * straight into the WebView as a page address. Otherwise it calls initNewsData, which fetches the
 * article over HTTP. The response callback fills the title and publish line, rewrites every img
 * tag in the article HTML with Jsoup so images take the full width, and renders the result in the
 * WebView. Requests carry TAG so that onDestroy can cancel one still pending.
 */
package nari.mip.console.jtxw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ListIterator;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Suppresses the lint warning that enabling JavaScript in init would otherwise raise.
 */
@SuppressLint("SetJavaScriptEnabled")
public class XinWenXiangQing_MainActivity extends BaseActivity {

    /**
     * Both the request tag in initNewsData and the cancel in onDestroy read this field, so they
     * always match.
     */
    private String TAG = "XinWenXiangQing_MainActivity";
    private RelativeLayout r_back;
    private TextView tv_news_title, tv_news_time;
    private WebView webView;
    private View v_line;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.jtxw_xiangqing);
        String news_id = getIntent().getStringExtra("news_id");
        boolean isygfc = getIntent().getBooleanExtra("isygfc",false);
        tv_news_title = (TextView) findViewById(R.id.tv_news_title);
        tv_news_time = (TextView) findViewById(R.id.tv_news_time);
        v_line = findViewById(R.id.v_line);
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);

        //新文章 适应手机
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否允许缩放
        webView.getSettings().setSupportZoom(false);
        //非VPN时设置WebViewClient，在当前WebView内加载页面
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            // When is_vpn is set, no client is attached and the WebView keeps its default handling
            // of navigations.
            webView.setWebViewClient(new WebViewClient());
        }

        r_back.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here leads to onDestroy, which cancels any request still in flight.
                finish();
            }
        });

        if(isygfc){ //news_id 为页面地址，直接加载
            if(getIntent().getBooleanExtra("isFromGZT",false)){
                ((TextView)findViewById(R.id.tv_title)).setText("详情");
            }
            // In this branch the news_id extra holds a URL, not an id, and no HTTP request is
            // made, so the title and time views keep whatever the layout gives them.
            webView.loadUrl(news_id);
        }else {
            initNewsData(news_id);
        }
    }

    private void initNewsData(String news_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            int vpn;
            // Without VPN (the default) vpn is 2, otherwise 1; for example, id "42" without VPN
            // ends the URL with "?newsid=42&vpn=2". The host default ends with a colon so that
            // appending the port forms host:port.
            if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
                vpn=2;
            }else {
                vpn=1;
            }
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.APP_NEWS_newsDetail
                    + "?newsid=" + news_id + "&vpn=" + vpn)
                    .tag(TAG)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            // On failure the user sees a toast, the exception is logged, and the
                            // views keep their layout state.
                            super.onError(isFromCache, call, response, e);
                            ShowToast("请求失败");
                            Log.e(TAG, HttpAPI.APP_NEWS_newsDetail + String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            super.onResponse(isFromCache, s, request, response);
                            // This callback runs after initNewsData has returned, so the
                            // surrounding try there does not cover parsing here.
                            JSONObject valueObject = JSONObject.parseObject(s);
                            String newstitle = valueObject.getString("newstitle");
                            String newstime = valueObject.getString("newstime");
                            String resultValue = valueObject.getString("newscontent");
                            String addpeople = valueObject.getString("addpeople");
                            String addpeopleDanwei = valueObject.getString("addpeopleDanwei");
                            tv_news_title.setText(newstitle);
                            // String concatenation prints a missing JSON field as "null".
                            tv_news_time.setText("发布日期:" + newstime + " 发布单位:" + addpeople + "/" + addpeopleDanwei);
                            // The divider is shown only once content has arrived.
                            v_line.setVisibility(View.VISIBLE);
                            //设置图片显示宽度
                            Document doc = Jsoup.parse(resultValue);
                            Elements img_es = doc.select("img");
                            //listIterator()方法实现向前向后两个方向迭代    hasNext()  true继续
                            ListIterator<Element> litor = img_es.listIterator();
                            while (litor.hasNext()) { //如果有下一个
                                Element es = litor.next();
                                String style = es.attr("style");
                                // Images without a style get width and height attributes. An
                                // existing style is replaced whole, so
                                // style="width:600px;border:1px" becomes "width:100%; height:
                                // auto" and the border rule is lost.
                                if ("".equals(style) || style == null || style.equals(null)) {
                                    //没有style时设置 width 和 height 属性
                                    es.attr("width", "100%");
                                    es.attr("height", "auto");
                                } else {
                                    //修改style里面的width和height 值
                                    style = "width:100%; height: auto";
                                    es.attr("style", style);
                                }
                            }
                            // Document.toString serializes the whole document, so the fragment
                            // comes back wrapped in html, head and body tags.
                            resultValue = doc.toString();
                            // With a null base URL, relative src and href paths in the article
                            // have no server address to resolve against.
                            webView.loadDataWithBaseURL(null, resultValue, "text/html", "utf-8", null);
                        }
                    });
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged TAG so that its callback does not update views of a
        // destroyed activity.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
