/*
 * Shows the detail page of one notice. onCreate reads noticeType, noticeId and isReading from the
 * launching Intent, sets up a WebView and posts a detail request; HttpsCallBack then fills the
 * title, time, publisher, attachment rows and a rewritten HTML body. Once that HTML finishes
 * loading, MyWebViewClient injects a script that sends each image click through the
 * JavascriptInterface bridge to a full-screen image viewer. Each attachment row either opens a
 * copy already saved in the mip/apps/extras folder on external storage or downloads it there
 * through downloadFile, with isInExtrasFolder checking the name both times. Leaving the page posts
 * a read event when isReading is "0", and onDestroy cancels downloads tagged with TAG.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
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

@SuppressLint("SimpleDateFormat")
public class TongZhiGongGao_DetailActivity  extends Activity {

    private static final String TAG = "TongZhiGongGao_DetailActivity";


    private RelativeLayout back;


    /**
     * Holds the last item parsed from the detail reply. It stays null until a successful reply
     * with at least one item arrives, and the display code in HttpsCallBack runs only when it is
     * non-null.
     */
    private HashMap<String, String> DataItem = null;

    private WebView text_gg_content;
    private TextView text_gg_title,text_gg_time,text_gg_user ;
    private LinearLayout extrasLayout;

    private TextView tzgg_tv_title;

    /**
     * Extra passed in by the launching screen; only the exact value "0" makes onBackPressed post a
     * read event.
     */
    private String isReading = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//去除标题栏
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_datail);
        //接收上个页面传递过来的noticeId值
        Intent intent = getIntent();
        String noticeType = intent.getStringExtra("noticeType");
        String noticeId = intent.getStringExtra("noticeId");

        isReading = intent.getStringExtra("isReading");

        back = (RelativeLayout) findViewById(R.id.tzgg_r_back);

        tzgg_tv_title = (TextView) findViewById(R.id.tzgg_tv_title);
        tzgg_tv_title.setText(noticeType);
        //标题与时间控件的获取
        text_gg_title = (TextView) findViewById(R.id.text_gg_title);
        text_gg_time = (TextView) findViewById(R.id.text_gg_time);
        extrasLayout = (LinearLayout) findViewById(R.id.extra_layout_lv);
        //富文本信息的获取
        text_gg_content = (WebView) findViewById(R.id.text_gg_content);
        // JavaScript must be on and the bridge registered under the name "imagelistner" before
        // content loads, because the script injected in onPageFinished calls
        // window.imagelistner.openImage.
        text_gg_content.getSettings().setJavaScriptEnabled(true);
        text_gg_content.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        text_gg_content.setWebViewClient(new MyWebViewClient());
        text_gg_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不能缩放，更改设置
        text_gg_content.getSettings().setSupportZoom(false);

        // When the is_vpn preference is false, which is also its default, this client replaces the
        // one set just above. It keeps the inherited image-click injection but cancels any load
        // that reports an SSL certificate error, so such content is not displayed.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            text_gg_content.setWebViewClient(new MyWebViewClient() {
                @Override
                public void onReceivedSslError(WebView view,
                        SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
        }
        //发布人名称的获取信息
        text_gg_user = (TextView) findViewById(R.id.text_gg_user);
        /**
         * 获取详细信息
         */
        initGGData(noticeId);
        /**
         * 监听返回点击事件，返回上一个界面
         */
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }




    /**
     * 进行图片的点击监控
     *
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        text_gg_content.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "      {  "
                + "          window.imagelistner.openImage(this.src);  "
                + "      }  " + "}" + "})()");
    }




    /**
     * 获取公告详情
     *
     * @param noticeId
     */

    @SuppressLint("SimpleDateFormat")
    private void initGGData(String noticeId) {


        try {
            // The URL joins the stored IP and PORT preferences (built-in defaults when unset), the
            // API path and noticeId. An empty JSON body is posted and the reply goes to
            // HttpsCallBack. Any exception while building or sending is swallowed, which leaves
            // the page empty.
            String requestUrl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.TZGG_QUERY_NOTICE_DETAILS_BY_ID + noticeId;
            OkHttpUtils.post(requestUrl)
                    .postJson("")
                    .execute(new HttpsCallBack());
        } catch (Exception ex) {
        }
    }

    /**
     * Turns the detail reply into DataItem and then fills every view of the page from it. Error
     * replies are only passed on to the base class, so nothing on screen changes.
     */
    class HttpsCallBack extends StringCallback{


        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try{
                JSONObject obj = new JSONObject(t);
                // Expected shape: successful, then resultValue.items as an array of notice
                // objects. A missing key makes getBoolean, getJSONObject or getString throw, which
                // jumps to the catch at the end and leaves all views unfilled. A false flag leaves
                // DataItem null, so nothing is shown.
                Boolean successful = obj.getBoolean("successful");
                if(successful){
                    JSONObject resultValue = obj.getJSONObject("resultValue");
                    JSONArray items = resultValue.getJSONArray("items");
                    for(int i=0;i<items.length();i++){
                        HashMap<String, String> formsItem = new HashMap<String, String>();

                        JSONObject itemobj = (JSONObject)items.get(i);
                        formsItem.put("noticeId", itemobj.getString("noticeId"));
                        formsItem.put("noticeTitle", itemobj.getString("noticeTitle"));
                        formsItem.put("noticeType", itemobj.getString("noticeType"));
                        formsItem.put("noticeLevel", itemobj.getString("noticeLevel"));
                        formsItem.put("noticeContent",itemobj.getString("noticeContent"));
                        formsItem.put("needReceipt", itemobj.getString("needReceipt"));
                        formsItem.put("createTime", itemobj.getString("createTime"));
                        formsItem.put("createUserName", itemobj.getString("createUserName"));
                        formsItem.put("createDeptName", itemobj.getString("createDeptName"));
                        formsItem.put("publishTime", itemobj.getString("publishTime"));
                        // A literal "null" count becomes "0". Because replace works on substrings,
                        // "null" appearing inside any other text would be changed as well.
                        formsItem.put("noRead", itemobj.getString("noRead").replace("null", "0"));
                        formsItem.put("noAttend", itemobj.getString("noAttend").replace("null", "0"));
                        formsItem.put("attend", itemobj.getString("attend").replace("null", "0"));
                        formsItem.put("fileList", itemobj.getString("fileList"));

                        String adate = "" + itemobj.getString("publishTime");

                        // publishTime must match the first pattern, or parse throws and the whole
                        // display is abandoned. The reformatted showtime is stored, but the time
                        // view below shows the raw publishTime.
                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd");
                        String showtime = formatter2.format(formatter1.parse(adate));
                        formsItem.put("showtime", showtime);

                        // Every pass overwrites DataItem, so when the reply holds several items
                        // only the last one is displayed.
                        DataItem = formsItem;
                    }

                }
                if (DataItem != null) {
                    text_gg_title.setText(DataItem.get("noticeTitle"));
                    text_gg_time.setText("发送时间：" + DataItem.get("publishTime"));

                    String s = DataItem.get("createUserName"); //得到发布人的名字
                    String deptName = DataItem.get("createDeptName");
                    // The publisher line shows the department name, not createUserName. An empty
                    // value or the literal text "null" shows the no-publisher message instead.
                    if(!"".equals(deptName) && !"null".equals(deptName)){
                        text_gg_user.setText("发布人：" + deptName);
                    }else{
                        text_gg_user.setText("无发布人" );
                    }

                    //Gson可以轻松的实现JsonToBean、BeanToJson
                    Gson gson = new Gson();
                    // fileList is a JSON array held as a string. The loop's null check covers the
                    // case where Gson returns null for it.
                    List<ExtraBean> extraBeanList = gson.fromJson(DataItem.get("fileList"), new TypeToken<List<ExtraBean>>() {
                    }.getType());
                    for (int i = 0; extraBeanList != null && i < extraBeanList.size(); i++) {
                        final ExtraBean extraBean = extraBeanList.get(i);
                        View convertView = LayoutInflater.from(TongZhiGongGao_DetailActivity.this).inflate(R.layout.item_mail_details_attachment, null);
                        final TextView item_mail_details_attachment_download = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_download);
                        final TextView fileSizeView = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_file_size);
                        final TextView item_mail_details_attachment_name = (TextView) convertView.findViewById(R.id.item_mail_details_attachment_name);
                        final ImageView item_mail_details_attachment_icon = (ImageView) convertView.findViewById(R.id.item_mail_details_attachment_icon);


                        item_mail_details_attachment_name.setText(extraBean.getFileName());
                        // The icon is chosen by the lower-cased file name suffix. Names that match
                        // none of the three suffixes keep the layout's default icon.
                        if (extraBean.getFileName().toLowerCase().endsWith("doc")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);

                        } else if (extraBean.getFileName().toLowerCase().endsWith("xlsx")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);

                        } else if (extraBean.getFileName().toLowerCase().endsWith("rar")) {
                            item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
                        }


                        // A row gets a download or view action only when fileUrl is non-empty and
                        // the name resolves inside the extras folder. Otherwise the row shows just
                        // the name and icon.
                        if (extraBean.getFileUrl() != null && !extraBean.getFileUrl().equals("") && isInExtrasFolder(extraBean.getFileName())) {

                            final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + extraBean.getFileName();
                            //判断文件在本地存储中是否存在 存在则进行opensfile文件 不存在则下载
                            if (FileUtil.exists(path)) {
                                item_mail_details_attachment_download.setText("查看");
                                item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_DetailActivity.this, new File(path));
                                        } catch (Exception e) {
                                        }

                                    }
                                });
                            } else {
                                item_mail_details_attachment_download.setText("下载");
                                item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        item_mail_details_attachment_download.setText("下载中...");

                                        // The download address is the configured IP and PORT, then
                                        // "/jlxmsh", then fileUrl. For example, a fileUrl of
                                        // "/upload/a.doc" gives IP+PORT+"/jlxmsh/upload/a.doc".
                                        String dowanUrl =  PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                                                + "/jlxmsh"
                                                 + extraBean.getFileUrl();
                                        downloadFile(dowanUrl, extraBean.getFileName(), item_mail_details_attachment_download);
                                    }
                                });
                            }

                        }
                        // Every attachment gets a row in the list, whether or not it was given an
                        // action.
                        extrasLayout.addView(convertView);
                    }
                    // The body HTML is parsed with Jsoup so that paragraphs and images can be
                    // changed before the WebView loads it.
                    Document doc = Jsoup.parse(DataItem.get("noticeContent"));//content为前台的html语句

                    Elements links = doc.select("p");
                    //这里是一些空格的标志
                    String tempStrs = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                    for (Element link : links) {

                        //含大量前导空格的段落去掉空格后右对齐
                        String temp = link.text().replace(Jsoup.parse("&nbsp;").text(), "&nbsp;");

                        if (temp.contains(tempStrs)) {


                            // For a match, all the entities are removed, three are added at the
                            // end, and the result is written back as HTML with right alignment.
                            // Any inline markup in that paragraph is replaced by its plain text.
                            String newStr = temp.replace("&nbsp;", "") + "&nbsp;&nbsp;&nbsp;";

                            link.html(newStr);

                            String str = "text-align:right";
                            link.attr("style", str);

                        }

                    }
                    ListIterator<Element> iterator = doc.select("img").listIterator();
                    while (iterator.hasNext()) {
                        Element element = iterator.next();


                        String str = element.attr("style");
                        // Images with no style attribute are stretched to full width with
                        // proportional height. Styled images keep their style as it is.
                        if ("".equals(str) || str == null || str.equals(null)) {
                            element.attr("width", "100%");
                            element.attr("height", "auto");
                        } else {
                            element.attr("style", str);
                        }
                        String src = element.attr("src");

                        if (!"".equals(src) && src != null && !src.equals(null)) {

                            // Points the image at the configured server via replaceAddress, so the
                            // WebView can fetch it.
                            src = replaceAddress(src);
                            element.attr("src", src);
                            nari.com.baselibrary.utils.Log.e("TongZhiGongGao_DetailActivity", "src:" + src);
                        }
                    }

                    String info = doc.toString();
                    nari.com.baselibrary.utils.Log.e("TongZhiGongGao_DetailActivity", "info:" + info);
                    // The edited document is loaded as a string. The onPageFinished of whichever
                    // client is active then adds the image click handlers.
                    text_gg_content.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
                }
            }
            catch (Exception e) {
                nari.com.baselibrary.utils.Log.e(TAG,"Exception");
            }


        }


    }



    /**
     * 文件下载
     *
     * @param downLoadUrl
     * @param name
     */
    private void downloadFile(String downLoadUrl, final String name, final TextView item_mail_details_attachment_download) {
        // Repeats the caller's folder check, so a name that resolves outside the extras folder
        // never starts a request.
        if (!isInExtrasFolder(name)) {
            return;
        }
        try {
            GetRequest request = OkHttpUtils
                    .get(downLoadUrl)
                    .tag(TAG);
            // FileCallback saves the download into the extras folder under the given name. Tagging
            // the request with TAG lets onDestroy cancel it if the page closes mid-download.
            request.execute(new FileCallback(Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/", name) {
                @Override
                public void onError(boolean isFromCache, okhttp3.Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // The partial file is removed after a failure. Without this, the next visit
                    // would find the file and offer to view an incomplete copy.
                    String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                    if (FileUtil.exists(path)) {
                        File file = new File(path);
                        file.delete();
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                    // Once the file exists, the label and listener are swapped so that later taps
                    // open the saved copy instead of downloading it again.
                    if (FileUtil.exists(file.getPath())) {
                        Toast.makeText(TongZhiGongGao_DetailActivity.this, "附件下载成功", Toast.LENGTH_LONG).show();
                        item_mail_details_attachment_download.setText("查看");
                        final String path = Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/" + name;
                        if (FileUtil.exists(path)) {
                            item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        nari.com.baselibrary.utils.FileUtil.openFile(TongZhiGongGao_DetailActivity.this, new File(path));
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                    }
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    Log.i("progress", progress + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Resolves both the folder and the folder plus name to canonical paths, then requires the
     * target to lie strictly below the folder. For example, "a.doc" passes, while "../a.doc"
     * resolves to the parent folder and fails. A null name or an IOException returns false.
     */
    private static boolean isInExtrasFolder(String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(Environment.getExternalStorageDirectory() + File.separator + "mip/apps/extras/").getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param str
     *            修改img的路径问题
     * @return
     */
    public String replaceAddress(String str) {
        if (str.contains("/jlxmsh")) {  //首先判断是否含有jlxmsh
            String[] s = str.split("/jlxmsh");

            str = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + "/jlxmsh" + s[1];
            //非VPN时将http修改成https访问
            if (!PreferenceUtil.getSharedPreference("is_vpn", false) && !str.contains("https")) {
                str = str.replace("http", "https");
            }
        }
        return str;
    }
    /**
     * 重写webViewClient 实现图片的点击事件 如果不指定webView Client的操作，代码执行后图片的点击事件无效
     *
     *
     */
    private class MyWebViewClient extends WebViewClient {

//        Override URL Loading
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //调用父类的该方法
            return super.shouldOverrideUrlLoading(view, url);
        }
//        Notify the host application that a page has finished loading
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again at the start and end of each load. The click script
            // is injected only on finish, because the img nodes it walks exist only after the page
            // is built.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            //为图片添加点击事件
            addImageClickListner();
        }
//        Notify the host application that a page has started loading
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }
//        报告错误信息
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 供网页调用的接口，点击图片时打开图片浏览
     *
     *
     */
    public class JavascriptInterface {
        private Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }
        /**
         * The annotation is what exposes this method to page script on API 17 and later. Without
         * it, the injected onclick handlers would find nothing to call.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            //获取点击后的图片地址及图片名
            Intent intent = new Intent();
            intent.setClass(TongZhiGongGao_DetailActivity.this, ImagePagerActivity.class);
            // The viewer gets a one-element list marked as a remote image, with index 0, so it
            // shows only the clicked picture.
            ArrayList<TImage> urlsList = new ArrayList<>();
            TImage tImage = new TImage(img);
            tImage.setFromInternet(true);
            urlsList.add(tImage);
            intent.putExtra("image_urls", urlsList);
            intent.putExtra("image_index", 0);
            TongZhiGongGao_DetailActivity.this.startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        // The back button in the layout calls this method too, so both ways of leaving post the
        // read event when the notice was unread.
        if ("0".equals(isReading)) {
            EventBus.getDefault().post(new ReadTzggEvent("已读"));
        }
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops downloads still running under TAG, so their callbacks do not touch views of a
        // destroyed page.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
