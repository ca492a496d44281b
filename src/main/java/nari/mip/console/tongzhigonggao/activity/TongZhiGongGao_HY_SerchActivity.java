/*
 * Shows one meeting-type notice fetched from the server by id and lets the user reply that they
 * will attend or not. onCreate reads the notice id, type and read flag from the launching intent,
 * wires the views and starts the detail request. HttpsCallBack_XQ then fills the header, adds a
 * row per attachment with a download or view button, and loads the HTML body into a WebView after
 * resizing its images and rewriting their sources. The attend buttons call isAttend, whose
 * HttpsCallBack_CJ reports the outcome, posts a ReadTzggEvent over EventBus and on success closes
 * the screen. Every request carries the same tag so onDestroy can cancel whatever is still
 * pending, and all server URLs are built from the IP and PORT preferences.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.tongzhigonggao.bean.ExtraBean;
import nari.mip.console.tongzhigonggao.eventutil.ReadTzggEvent;
import nari.mip.core.util.FileUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Applies class-wide because the response handler builds SimpleDateFormat instances without an
 * explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class TongZhiGongGao_HY_SerchActivity extends Activity {
    /**
     * Used only as the log tag; the request tag is a separate literal with the same text.
     */
    private static final String TAG = "TongZhiGongGao_HY_SerchActivity";
    private TextView text_gg_title, text_gg_time;
    private LinearLayout extrasLayout;
    private WebView text_gg_content;
    private TextView text_gg_user;
    private EditText text_bz;
    public TextView tzgg_tv_title;
    public RelativeLayout back;

    /**
     * Holds the parsed notice once the detail response arrives; it stays null until then and is
     * read only inside that response handler.
     */
    private HashMap<String, String> DataItem = null;
    /**
     * Replaced by the intent extra in onCreate, so it can become null; the click handlers test for
     * "" and the text "null" before sending.
     */
    private String noticeId = "";
    /**
     * Compared with "0" in onBackPressed to decide whether to broadcast the read event.
     */
    private String isReading = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_hy_serch);
        Intent intent = getIntent();
        String noticeType = intent.getStringExtra("noticeType");
        noticeId = intent.getStringExtra("noticeId");
        isReading = intent.getStringExtra("isReading");
        back = (RelativeLayout) findViewById(R.id.tzgg_r_back);
        tzgg_tv_title = (TextView) findViewById(R.id.tzgg_tv_title);
        // The notice type passed by the caller becomes the screen heading.
        tzgg_tv_title.setText(noticeType);
        //跳转界面填充数据
        text_gg_title = (TextView) findViewById(R.id.text_gg_title);
        text_gg_time = (TextView) findViewById(R.id.text_gg_time);
        extrasLayout = (LinearLayout) findViewById(R.id.extra_layout_lv);
        text_gg_content = (WebView) findViewById(R.id.text_gg_content);
        // JavaScript is needed both for the injected image-click script and for calls into the
        // imagelistner bridge.
        text_gg_content.getSettings().setJavaScriptEnabled(true);
        text_gg_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        text_gg_content.getSettings().setSupportZoom(false);//设置不支持缩放
        // The name "imagelistner" must match window.imagelistner in the script built by
        // addImageClickListner.
        text_gg_content.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        text_gg_content.setWebViewClient(new MyWebViewClient());
        // A WebView keeps one client, so when the is_vpn preference is false this anonymous
        // subclass replaces the one set just above; its SSL callback hands the error to the
        // default handling.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            text_gg_content.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
        }
        text_gg_user = (TextView) findViewById(R.id.text_gg_user);
        text_bz = (EditText) findViewById(R.id.text_bz);
        TextView text_cj = (TextView) findViewById(R.id.text_cj);//参加
        TextView text_bcj = (TextView) findViewById(R.id.text_bcj);//不参加
        // The request is asynchronous, so wiring the listeners after it still happens before any
        // response can arrive.
        initGGData(noticeId);
        text_cj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the request when the id is empty or holds the text "null", for example
                // when the intent carried no id.
                if (!"".equals(noticeId) && !"null".equals(noticeId)) {
                    // "1" marks attendance; the remark may be empty in this case.
                    isAttend(noticeId, MainActivity.WorkId, "1", text_bz.getText().toString());
                }
            }
        });

        text_bcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(noticeId) && !"null".equals(noticeId)) {
                    // Declining needs a non-blank remark: the check trims, but the untrimmed text
                    // is what gets sent.
                    if (TextUtils.isEmpty(text_bz.getText().toString().trim())) {
                        DialogUIUtils.showToastCenter("请输入备注内容");
                    } else {
                        // "0" marks non-attendance.
                        isAttend(noticeId, MainActivity.WorkId, "0", text_bz.getText().toString());
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed lets the read event be posted before the activity
                // finishes.
                onBackPressed();
            }
        });
    }

    /**
     * Bridge object exposed to page JavaScript; openImage uses the outer activity rather than the
     * stored context.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * On current Android versions only methods carrying this annotation can be called from
         * page script.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // The pager expects a list and a start index, so the single clicked URL is wrapped in
            // a one-element list starting at 0 and flagged as a remote image.
            Intent intent = new Intent(TongZhiGongGao_HY_SerchActivity.this, ImagePagerActivity.class);
            ArrayList<TImage> urlsList = new ArrayList<>();
            TImage tImage = new TImage(img);
            tImage.setFromInternet(true);
            urlsList.add(tImage);
            intent.putExtra("image_urls", urlsList);
            intent.putExtra("image_index", 0);
            startActivity(intent);
        }
    }

    /**
     * Re-enables JavaScript on each page event and injects the image-click script once a page has
     * loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
            // html加载完成之后，添加点击图片放大的监听事件
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode,
                                    java.lang.String description, java.lang.String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 通过映射方式加载图看
     */
    private void addImageClickListner() {
        // Sets an onclick on every img currently in the document that passes its src to the
        // bridge; images added to the page later are not covered.
        text_gg_content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }

    @SuppressLint("SimpleDateFormat")
    private void initGGData(String noticeId) {
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.TZGG_QUERY_NOTICE_DETAILS_BY_ID + noticeId)
                    .postJson("")
                    .tag("TongZhiGongGao_HY_SerchActivity")
                    .execute(new HttpsCallBack_XQ());
        } catch (Exception e) {
            // Logs the literal text "e", not the exception itself.
            nari.com.baselibrary.utils.Log.e(TAG, "e");
        }
    }

    /**
     * Parses the detail response and builds the whole visible page from it.
     */
    class HttpsCallBack_XQ extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
                // When "successful" is false nothing is rendered and the views keep their layout
                // defaults.
                if (obj.getBoolean("successful")) {
                    org.json.JSONObject resultValue = obj.getJSONObject("resultValue");
                    JSONArray items = resultValue.getJSONArray("items");
                    // Each item is copied into a fresh map and assigned to DataItem, so after the
                    // loop DataItem holds the last item, or stays null for an empty array.
                    for (int i = 0; i < items.length(); i++) {
                        HashMap<String, String> formsItem = new HashMap<>();
                        org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);
                        formsItem.put("noticeId", itemobj.getString("noticeId"));
                        formsItem.put("noticeTitle", itemobj.getString("noticeTitle"));
                        formsItem.put("noticeType", itemobj.getString("noticeType"));
                        formsItem.put("noticeLevel", itemobj.getString("noticeLevel"));
                        formsItem.put("noticeContent", itemobj.getString("noticeContent"));
                        formsItem.put("needReceipt", itemobj.getString("needReceipt"));
                        formsItem.put("createTime", itemobj.getString("createTime"));
                        formsItem.put("createUserName", itemobj.getString("createUserName"));
                        formsItem.put("createDeptName", itemobj.getString("createDeptName"));
                        formsItem.put("publishTime", itemobj.getString("publishTime"));
                        // The count fields can arrive as the text "null"; replacing that with "0"
                        // keeps them numeric-looking.
                        formsItem.put("noRead", itemobj.getString("noRead").replace("null","0"));
                        formsItem.put("noAttend", itemobj.getString("noAttend").replace("null","0"));
                        formsItem.put("attend", itemobj.getString("attend").replace("null","0"));
                        formsItem.put("fileList", itemobj.getString("fileList"));


                        String publishTime = "" + itemobj.getString("publishTime");
                        // Converts the publish time from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd"; a
                        // value in another format makes parse throw, which skips all remaining
                        // rendering through the outer catch.
                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd");
                        String showtime = formatter2.format(formatter1.parse(publishTime));
                        formsItem.put("showtime", showtime);


                        DataItem = formsItem;
                    }
                    if (DataItem != null) {
                        text_gg_title.setText(DataItem.get("noticeTitle"));
                        // The header shows the raw publishTime, not the reformatted showtime.
                        String times = "发送时间：" + DataItem.get("publishTime");
                        text_gg_time.setText(times);
                        String s = "发布人：" + DataItem.get("createUserName");
                        String fbD = "发布人：" + DataItem.get("createDeptName");
                        if (fbD.equals("") || fbD.equals("null") || fbD == null) {
                            text_gg_user.setText("无发布人");
                        } else {
                            text_gg_user.setText(fbD);
                        }

                        // Gson turns the fileList JSON text into ExtraBean objects; the loop
                        // condition copes with a null result.
                        List<ExtraBean> extraBeanList = new Gson().fromJson(DataItem.get("fileList"), new TypeToken<List<ExtraBean>>() {
                        }.getType());
                        for (int i = 0; extraBeanList != null && i < extraBeanList.size(); i++) {
                            final ExtraBean extraBean = extraBeanList.get(i);
                            // One attachment row is inflated per file and appended to
                            // extrasLayout.
                            View convertView = LayoutInflater.from(TongZhiGongGao_HY_SerchActivity.this).inflate(R.layout.item_mail_details_attachment, null);
                            final TextView item_mail_details_attachment_download = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_download);
                            TextView view1 = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_file_size);
                            final TextView item_mail_details_attachment_name = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_name);
                            ImageView item_mail_details_attachment_icon = (ImageView) convertView.findViewById(R.id.item_mail_details_attachment_icon);
                            item_mail_details_attachment_name.setText(extraBean.getFileName());
                            // The icon is picked by the lowercased file-name suffix; names ending
                            // in doc, xlsx or rar get their own drawables and any other type keeps
                            // the layout default.
                            if (extraBean.getFileName().toLowerCase().endsWith("doc")) {
                                item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);
                            } else if (extraBean.getFileName().toLowerCase().endsWith("xlsx")) {
                                item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);
                            } else if (extraBean.getFileName().toLowerCase().endsWith("rar")) {
                                item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
                            }
                            // The button is wired only when a file URL is present; rows without
                            // one still get added but do nothing on tap.
                            if (extraBean.getFileUrl() != null && !extraBean.getFileUrl().equals("")) {
                                // Downloads are stored under mip/apps/extras/ on external storage,
                                // keyed by file name, so an existing file there turns the button
                                // into a view action.
                                final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + extraBean.getFileName();
                                if (FileUtil.exists(path)) {
                                    item_mail_details_attachment_download.setText("查看");
                                    item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // Failures to open the file are ignored, so the tap
                                                // has no visible effect.
                                                nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_HY_SerchActivity.this, new File(path));
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {
                                    item_mail_details_attachment_download.setText("下载");
                                    item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Shows a downloading label until downloadFile's
                                            // callback switches it to view.
                                            item_mail_details_attachment_download.setText("下载中...");
                                            // Download URL is base + "/jlxmsh" + fileUrl.
                                            String dowanUrl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                                    + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh" + extraBean.getFileUrl();
                                            downloadFile(dowanUrl, extraBean.getFileName(), item_mail_details_attachment_download);
                                        }
                                    });
                                }
                            }
                            extrasLayout.addView(convertView);
                        }

                        // Jsoup normalises the notice HTML so its images can be resized and
                        // re-pointed before display.
                        Document doc = Jsoup.parse(DataItem.get("noticeContent"));
                        for (Element element : doc.select("img")) {
                            String style = element.attr("style");
                            // Images without a style get width and height attributes; images with
                            // a style have that style replaced outright, so earlier inline sizing
                            // is lost.
                            if ("".equals(style) || style == null) {
                                element.attr("width", "100%");
                                element.attr("height", "auto");
                            } else {
                                style = "width:100%; height: auto";
                                element.attr("style", style);
                            }
                            String src = element.attr("src");
                            // Sources are passed through replaceAddress so they point at the
                            // configured server.
                            if (!"".equals(src) && src != null && !src.equals(null)) {
                                src = replaceAddress(src);
                                element.attr("src", src);
                                nari.com.baselibrary.utils.Log.e(TAG, "src:" + src);
                            }
                        }
                        String info = doc.toString();
                        // The base URL is null, so image sources have to be absolute;
                        // replaceAddress produces absolute URLs for any source containing /jlxmsh.
                        text_gg_content.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
                    }
                }
            } catch (Exception e) {
                // Any JSON, date or view failure ends up here, leaving the page partly filled.
                nari.com.baselibrary.utils.Log.e(TAG, "e");
            }
        }
    }

    /**
     * Sends the attend decision as a JSON body of noticeId, userId, isAttend ("1" or "0") and
     * remark; the reply is handled by HttpsCallBack_CJ.
     */
    private void isAttend(String noticeId, String userId, String isAttend, String remark) {
        JSONObject params = new JSONObject();
        try {
            params.put("noticeId", noticeId);
            params.put("userId", userId);
            params.put("isAttend", isAttend);
            params.put("remark", remark);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.TZGG_ATTEND_OR_NO_ATTEND)
                    .postJson(params.toString())
                    .tag("TongZhiGongGao_HY_SerchActivity")
                    .execute(new HttpsCallBack_CJ());
        } catch (Exception e) {
            nari.com.baselibrary.utils.Log.e(TAG, "e");
        }
    }

    /**
     * Reports the result of the attend request to the user.
     */
    class HttpsCallBack_CJ extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
                if (obj.getBoolean("successful")) {
                    // On success the screen closes straight away.
                    Toast.makeText(TongZhiGongGao_HY_SerchActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On failure the server's resultHint text is shown and the screen stays open.
                    Toast.makeText(TongZhiGongGao_HY_SerchActivity.this, obj.getString("resultHint"), Toast.LENGTH_LONG).show();
                }
                // Posted whether or not the request succeeded.
                EventBus.getDefault().post(new ReadTzggEvent("已读"));
            } catch (Exception e) {
                nari.com.baselibrary.utils.Log.e(TAG, "e");
            }
        }
    }

    /**
     * Streams the file into the extras directory under the given name and updates the row's button
     * as the download ends.
     */
    private void downloadFile(String downLoadUrl, final String name, final TextView tv) {
        try {
            OkHttpUtils.get(downLoadUrl)
                    .tag("TongZhiGongGao_HY_SerchActivity")
                    .execute(new FileCallback(Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/", name) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Removes whatever was written under the same path so a partial file
                            // is not later taken as a finished download.
                            String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                            if (FileUtil.exists(path)) {
                                File file = new File(path);
                                file.delete();
                            }
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Progress is only logged; the button keeps its downloading label
                            // meanwhile.
                            android.util.Log.i("progress", "" + progress);
                        }

                        public void onResponse(boolean isFromCache, final File file, Request request, @Nullable Response response) {
                            // Switches the row to view mode once the file exists; the path checked
                            // below is the same location the callback writes to.
                            if (FileUtil.exists(file.getPath())) {
                                Toast.makeText(TongZhiGongGao_HY_SerchActivity.this, "附件下载成功", Toast.LENGTH_LONG).show();
                                tv.setText("查看");
                                final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                                if (FileUtil.exists(path)) {
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_HY_SerchActivity.this, new File(path));
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a source containing "/jlxmsh" onto the configured server: for a src like <old
     * host>/jlxmsh/img/a.png, split gives ["<old host>", "/img/a.png"] and the result is IP + PORT
     * + "/jlxmsh/img/a.png". Other sources are returned unchanged.
     */
    public String replaceAddress(String str) {
        if (str.contains("/jlxmsh")) {
            String[] s = str.split("/jlxmsh");

            str = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + "/jlxmsh" + s[1];
            if (!PreferenceUtil.getSharedPreference("is_vpn", false) && !str.contains("https")) {
                str = str.replace("http", "https");
            }
        }
        return str;
    }

    @Override
    public void onBackPressed() {
        // A "0" value from the caller means the notice was unread, so the event lets listeners
        // refresh its read state.
        if ("0".equals(isReading)) {
            EventBus.getDefault().post(new ReadTzggEvent("已读"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still running under the shared tag, so no callback updates this
        // activity's views after it is destroyed.
        OkHttpUtils.getInstance().cancelTag("TongZhiGongGao_HY_SerchActivity");
    }

}
