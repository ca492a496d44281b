/*
 * Shows the detail page of one meeting notice: it reads the notice id, type and read flag from the
 * launching Intent, fetches the notice with a POST, and renders title, sender, attachments, HTML
 * body and three attendance counts. HttpsCallBack parses the reply into the DataItem map and fills
 * the views. Attachment rows either open a file already under external storage "mip/apps/extras/"
 * or download it through downloadFile. The HTML body is rewritten with replaceAddress and loaded
 * into a WebView. After each page load, MyWebViewClient injects script that routes image taps to
 * JavascriptInterface.openImage.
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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.tongzhigonggao.bean.ExtraBean;
import nari.mip.console.tongzhigonggao.eventutil.ReadTzggEvent;
import nari.mip.core.util.FileUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 通知公告会议类详情
 */
@SuppressLint("SimpleDateFormat")
public class TongZhiGongGao_HY_DetailActivity extends Activity {

    /**
     * Used as the log tag and as the OkHttp request tag, so downloads started by downloadFile can
     * be cancelled by tag in onDestroy.
     */
    private static final String TAG = "TongZhiGongGao_HY_DetailActivity";
    public RelativeLayout back;//返回
    public TextView tzgg_tv_title;//标题
    private TextView text_gg_title, text_gg_time, text_gg_user;
    private LinearLayout extrasLayout;
    private WebView text_gg_content;
    /**
     * Holds the notice parsed by HttpsCallBack, keyed by the JSON field names plus "showtime"; it
     * stays null until a successful reply with at least one item arrives.
     */
    private HashMap<String, String> DataItem = null;// 数据对象
    public TextView text_ycjs;// 已参加
    private TextView text_ycjn;
    public TextView text_bcjs;// 未参加
    private TextView text_bcjn;
    public TextView text_wcks;// 未查看
    private TextView text_wckn;

    /**
     * Set once in onCreate from the Intent and passed on by the three count click listeners, so
     * every opened list shows the same notice.
     */
    String noticeId = null;// 数据id

    /**
     * Compared against "0" in onBackPressed to decide whether the notice list is told the notice
     * is now read.
     */
    private String isReading ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_hy_detail);
        // All three extras may be absent; noticeId then stays null and is appended to the request
        // URL as the text "null".
        Intent intent = getIntent();
        final String noticeType = intent.getStringExtra("noticeType");
        noticeId = intent.getStringExtra("noticeId");
        isReading = intent.getStringExtra("isReading");
        back = (RelativeLayout) findViewById(R.id.tzgg_r_back);
        tzgg_tv_title = (TextView) findViewById(R.id.tzgg_tv_title);
        tzgg_tv_title.setText(noticeType);
        text_gg_title = (TextView) findViewById(R.id.text_gg_title);
        text_gg_time = (TextView) findViewById(R.id.text_gg_time);
        extrasLayout = (LinearLayout) findViewById(R.id.extra_layout_lv);
        text_gg_content = (WebView) findViewById(R.id.text_gg_content);
        text_gg_content.getSettings().setJavaScriptEnabled(true);
        // Registers the bridge under the name "imagelistner"; the injected script in
        // addImageClickListner calls window.imagelistner.openImage, so both names must stay in
        // step.
        text_gg_content.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        text_gg_content.setWebViewClient(new MyWebViewClient());
        text_gg_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        text_gg_content.getSettings().setSupportZoom(false);
        // When "is_vpn" is false, this second client replaces the one set just above, keeping
        // MyWebViewClient's behaviour and overriding only the SSL error callback.
        if(!PreferenceUtil.getSharedPreference("is_vpn", false)){
            text_gg_content.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    super.onReceivedSslError(view, handler, error);// 证书校验交由系统默认处理
                }
            });
        }

        text_gg_user = (TextView) findViewById(R.id.text_gg_user);
        text_ycjs = (TextView) findViewById(R.id.text_ycjs);
        text_ycjn = (TextView) findViewById(R.id.text_ycjn);
        text_bcjs = (TextView) findViewById(R.id.text_bcjs);
        text_bcjn = (TextView) findViewById(R.id.text_bcjn);
        text_wcks = (TextView) findViewById(R.id.text_wcks);
        text_wckn = (TextView) findViewById(R.id.text_wckn);
        // Starts the asynchronous fetch; the views are filled later in HttpsCallBack.onResponse,
        // so they stay at their layout defaults until the reply arrives.
        initGGData(noticeId);// 获取公告数据
        // 点击事件
        text_ycjs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each of the three count labels opens a different list activity for the same
                // noticeId.
                Intent intent = new Intent();
                intent.putExtra("noticeId", noticeId);
                intent.setClass(TongZhiGongGao_HY_DetailActivity.this, YiCanJia_Activity.class);
                startActivity(intent);
            }
        });

        text_bcjs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("noticeId", noticeId);
                intent.setClass(TongZhiGongGao_HY_DetailActivity.this, WeiCanJia_Activity.class);
                startActivity(intent);
            }
        });

        text_wcks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("noticeId", noticeId);
                intent.setClass(TongZhiGongGao_HY_DetailActivity.this, WeiChaKan_Activity.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        text_gg_content
                .loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "          window.imagelistner.openImage(this.src);  " + // 通过js代码找到标签为img的代码块，设置点击的监听事件与调用的方法
                        "    }  " +
                        "}" +
                        "})()");
    }

    /**
     * Parses the detail reply and then renders everything. Any exception, such as a missing JSON
     * key or an unparsable publishTime, jumps to the single catch, so views not yet set keep their
     * previous content.
     */
    class HttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                JSONObject obj = new JSONObject(t);
                // When "successful" is false, no item is parsed and DataItem keeps whatever it
                // held, which is null on the first reply.
                if (obj.getBoolean("successful") == true) {

                    JSONObject resultValue;
                    resultValue = obj.getJSONObject("resultValue");

                    JSONArray items = resultValue.getJSONArray("items");
                    // Each item overwrites DataItem, so when "items" holds several entries only
                    // the last one is shown; an empty array leaves DataItem unchanged.
                    for (int i = 0; i < items.length(); i++) {
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        JSONObject itemobj;
                        itemobj = (JSONObject) items.get(i);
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
                        // org.json turns a JSON null into the text "null", and the replace turns
                        // that into "0", so a null noRead is shown as 0.
                        formsItem.put("noRead", itemobj.getString("noRead").replace("null", "0"));//count后面为null的强制设置为0显示
                        formsItem.put("noAttend", itemobj.getString("noAttend").replace("null", "0"));//count后面为null的强制设置为0显示
                        formsItem.put("attend", itemobj.getString("attend").replace("null", "0"));//count后面为null的强制设置为0显示
                        formsItem.put("fileList", itemobj.getString("fileList"));
                        String publishTime = itemobj.getString("publishTime") + "";
                        // Converts publishTime from "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd" for
                        // "showtime"; a value in any other form throws a ParseException and aborts
                        // rendering through the outer catch.
                        SimpleDateFormat formatter = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat formatter2 = new SimpleDateFormat(
                                "yyyy/MM/dd");
                        String showtime = formatter2
                                .format(formatter.parse(publishTime));
                        formsItem.put("showtime", showtime);
                        DataItem = formsItem;
                    }
                }
                // Rendering runs only when an item was parsed, so an unsuccessful first reply
                // leaves the page empty without an error.
                if (DataItem != null) {

                    text_gg_title.setText(DataItem.get("noticeTitle"));

                    String times = "发送时间："+DataItem.get("publishTime");
                    text_gg_time.setText(times);

                    String userName = "发布人："+DataItem.get("createUserName");
                    String fbD = "发布人："+DataItem.get("createDeptName");
                    String deptName = DataItem.get("createDeptName");
                    // A department that is null, empty or the text "null" shows "无发布人"; otherwise
                    // the label shows "发布人：" followed by the department name, not the user name.
                    if (deptName == null || "".equals(deptName) || "null".equals(deptName)) {
                        text_gg_user.setText("无发布人");
                    } else {
                        text_gg_user.setText(fbD);
                    }

                    // 附件列表
                    List<ExtraBean> extraBeanList = new Gson().fromJson(DataItem.get("fileList"), new TypeToken<List<ExtraBean>>() {
                    }.getType());
                    // fileList is a JSON array string turned into ExtraBean objects by Gson; a
                    // null result skips the loop, and each bean adds one inflated row to
                    // extrasLayout.
                    for (int i = 0; extraBeanList != null && i < extraBeanList.size(); i++) {
                        final ExtraBean extraBean = extraBeanList.get(i);
                        View convertView = LayoutInflater.from(TongZhiGongGao_HY_DetailActivity.this).inflate(R.layout.item_mail_details_attachment, null);
                        final TextView item_mail_details_attachment_download = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_download);
                        TextView item_mail_details_attachment_file_size = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_file_size);
                        TextView item_mail_details_attachment_name = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_name);
                        ImageView item_mail_details_attachment_icon = (ImageView) convertView.findViewById(R.id.item_mail_details_attachment_icon);
                        item_mail_details_attachment_name.setText(extraBean.getFileName());
                        // Suffixes are matched in lower case, so "A.DOC" and "a.doc" get the same
                        // icon; names matching none of the three suffixes keep the layout's
                        // default icon.
                        if (extraBean.getFileName().toLowerCase().endsWith("doc")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);
                        } else if (extraBean.getFileName().toLowerCase().endsWith("xlsx")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);
                        } else if (extraBean.getFileName().toLowerCase().endsWith("rar")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
                        }
                        // Rows whose fileUrl is null or empty are still added but get no click
                        // action.
                        if (extraBean.getFileUrl() != null && !extraBean.getFileUrl().equals("")) {
                            // The local copy is looked up by file name alone in the directory
                            // downloadFile writes to, so two attachments with the same name share
                            // one local file.
                            final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + extraBean.getFileName();
                            //本地已有同名文件则显示查看，否则显示下载
                            if (FileUtil.exists(path)) {
                                item_mail_details_attachment_download.setText("查看");
                                item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //打开本地附件
                                        try {
                                            nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_HY_DetailActivity.this, new File(path));
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                item_mail_details_attachment_download.setText("下载");
                                item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The download URL joins the stored "IP" and "PORT"
                                        // settings, "/jlxmsh" and the attachment's relative
                                        // fileUrl; the label then changes to "查看" only when
                                        // downloadFile's success callback finds the file.
                                        item_mail_details_attachment_download.setText("下载中...");
                                        //去下载附件
                                        String dowanUrl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                                + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh" + extraBean.getFileUrl();
                                        downloadFile(dowanUrl, extraBean.getFileName(), item_mail_details_attachment_download);
                                    }
                                });
                            }
                        }
                        // Rows are appended without clearing extrasLayout, so a second rendering
                        // pass would add a second set of attachment rows.
                        extrasLayout.addView(convertView);
                    }

                    // 富文本
                    Document doc = Jsoup.parse(DataItem.get("noticeContent"));
                    // The notice body is HTML; each img is resized to the WebView width and its
                    // src rewritten before the document is serialized and loaded.
                    Elements imgs = doc.select("img");
                    for (Element element : imgs) {
                        // An existing inline style is replaced entirely by "width:100%; height:
                        // auto"; images without a style get width and height attributes instead,
                        // so either way they scale to the column.
                        String style = element.attr("style");
                        /*
                        给图片加上样式 width height
                         */
                        if (!"".equals(style) && style != null) {
                            style = "width:100%; height: auto";
                            element.attr("style", style);
                        } else {
                            element.attr("width", "100%");
                            element.attr("height", "auto");
                        }

                        // Only non-empty src values are rewritten; replaceAddress leaves sources
                        // without "/jlxmsh" unchanged.
                        String src = element.attr("src");
                        /*
                        拼接src
                         */
                        if (!"".equals(src) && src != null && !src.equals(null)) {
                            //替换为配置的服务器地址，未使用vpn时改用https
                            src = replaceAddress(src);
                            element.attr("src", src);
                            Log.e(TAG, "src:" + src);
                        }
                    }
                    String info = doc.toString();
                    Log.e(TAG, "info:"+ info);
                    // Loading with a null base URL means only absolute image sources resolve; when
                    // the page finishes, MyWebViewClient adds the image click handlers.
                    text_gg_content.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);

                    // The three count labels get the "0"-substituted values from the parse loop.
                    text_ycjn.setText(DataItem.get("attend"));
                    text_bcjn.setText(DataItem.get("noAttend"));
                    text_wckn.setText(DataItem.get("noRead"));
                }
            } catch (Exception e) {
                // Only the literal text "e" is logged, so the exception detail is not recorded.
                Log.e(TAG, "e");
            }

        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initGGData(String noticeId) {
        try {
            // The id is appended directly to the configured "IP" + "PORT" prefix and the detail
            // path, and the request is sent as a POST with an empty JSON body.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TZGG_QUERY_NOTICE_DETAILS_BY_ID + noticeId;
            OkHttpUtils
                    .post(url)
                    .postJson("")
                    .execute(new HttpsCallBack());
        } catch (Exception e) {
            Log.e(TAG, "e");
        }
    }

    /*
    下载附件
     */
    private void downloadFile(String downLoadUrl, final String name, final TextView tv) {
        try {
            // The tag lets onDestroy cancel this download together with any other request tagged
            // with TAG.
            GetRequest getRequest = OkHttpUtils.get(downLoadUrl)
                    .tag(TAG);
            getRequest.execute(new FileCallback(Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/",
                    name) {

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // Deletes whatever file exists at the target path after a failure, so the next
                    // rendering pass shows "下载" again rather than "查看" for a half-written file.
                    super.onError(isFromCache, call, response, e);
                    final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                    //如果下载没完成,先把文件删除
                    if (FileUtil.exists(path)) {
                        File file = new File(path);
                        file.delete();
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, File file, Request request,
                                       @Nullable Response response) {
                    //下载完成
                    if (FileUtil.exists(file.getPath())) {
                        // Success is judged by the file existing on disk; the label then becomes
                        // "查看" and opens the file from the same path used when the rows were
                        // built.
                        Toast.makeText(TongZhiGongGao_HY_DetailActivity.this, "附件下载成功", Toast.LENGTH_LONG).show();
                        tv.setText("查看");
                        final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                        if (FileUtil.exists(path)) {
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //打开本地附件
                                    try {
                                        nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_HY_DetailActivity.this, new File(path));
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    // Progress is only logged; the label stays at "下载中..." until success.
                    android.util.Log.i("progress", progress + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将地址中/jlxmsh之前的部分替换为配置的服务器地址
     * 流程：
     * 1、判断是否含有/jlxmsh
     * 2、is_vpn为false时将http改为https
     */
    public String replaceAddress(String address) {
        // Addresses without "/jlxmsh" are returned unchanged. For an address "<any
        // host>/jlxmsh/img/a.png", split yields the text after the marker, "/img/a.png", and the
        // result is the configured IP and PORT, then "/jlxmsh/img/a.png".
        if (address.contains("/jlxmsh")) {
            // When "/jlxmsh" occurs more than once, only the text between the first and second
            // occurrence is kept, because only str[1] is used.
            String[] str = address.split("/jlxmsh");
            address = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh" + str[1];
            // When "is_vpn" is false and the address has no "https" in it, String.replace changes
            // every "http" into "https", the scheme included.
            if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
                if(!address.contains("https")) {
                    address = address.replace("http", "https");
                }
            }
        }
        return address;
    }

    /**
     * Its load callbacks re-enable JavaScript and, when each page finishes, inject the image click
     * script; the other overrides only call the superclass.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The click script needs the DOM of the loaded page, so it is injected here rather
            // than before loading.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /** 注入js函数监听 */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Called from the page's script with the tapped image's src; it opens the pager with
            // just that one image, flagged as a network source, at index 0.
            Intent intent = null;
            intent = new Intent(TongZhiGongGao_HY_DetailActivity.this, ImagePagerActivity.class);
            ArrayList<TImage> urlsList = new ArrayList<TImage>();
            TImage tImage = new TImage(img);
            tImage.setFromInternet(true);
            urlsList.add(tImage);
            intent.putExtra("image_urls", urlsList);
            intent.putExtra("image_index", 0);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        // The header back button also calls this method, so both ways out post ReadTzggEvent when
        // the notice was opened as unread ("0").
        if("0".equals(isReading)){//0是未读       按返回或者返回按钮通知页面刷新
            EventBus.getDefault().post(new ReadTzggEvent("已读"));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with TAG, which covers the attachment downloads; the detail
        // request in initGGData is not tagged.
        super.onDestroy();
        //取消当前请求的任务tag
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
