/*
 * Shows a paged history of messages for the targetType passed in the launching Intent, and tells
 * the server those messages are read. init reads targetType and lastMessageTime, posts the
 * mark-read request, wires the XListView and loads the first page through initNewsData.
 * Pull-to-refresh and load-more both reuse initNewsData, coordinated by the refush and loadmore
 * flags and pageIndex. Each response appends rows to news_list, which NewsAdapter shares by
 * reference. Type "3" rows show a title, the last image and plain text and open
 * Msg_ShoujibaoXQ_MainActivity on tap; types "4", "6", "7" and "9" render the raw HTML in a
 * MyWebView.
 */
package nari.mip.console.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Msg_ChaiLvXQ_MainActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Used as the OkHttp request tag on both requests, so onDestroy can cancel them together by
     * this one value.
     */
    private String TAG = Msg_ChaiLvXQ_MainActivity.class.getSimpleName();
    //xListView
    private XListView xx_list;
    private LinearLayout jiazai;
    //标记
    private boolean refush = false;
    /**
     * True from onLoadMore until initNewsData runs; while true, onRefresh is refused and stops its
     * spinner at once.
     */
    private boolean loadmore = false;
    //刷新时间
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    /**
     * Each row is keyed msgTitle, msgCreateTime and msgContent. The same list object is handed to
     * NewsAdapter, so appending here and then calling notifyDataSetChanged is what updates the
     * screen.
     */
    private ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
    private TextView tv_title;
    private RelativeLayout r_back;
    /**
     * One-based number of the last page requested: initNewsData increments it before each request,
     * so resetting it to 0 makes the next request fetch page 1.
     */
    private int pageIndex;
    private NewsAdapter adapter;
    private String targetType;
    /**
     * Raw Intent extra; biaoJiYiDu parses it as a double, or sends 0.0 when it is null or empty.
     */
    private String lastMessageTime;

    /**
     * 初始化方法
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.xiaoxi_chailv_xiangqing);
        targetType = getIntent().getStringExtra("targetType");
        lastMessageTime = getIntent().getStringExtra("lastMessageTime");
        // The mark-read request needs only targetType and lastMessageTime, so it is sent before
        // any view lookup.
        biaoJiYiDu();
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        xx_list = (XListView) findViewById(R.id.xx_list_chailv);
        // Kept hidden until initNewsData shows it and hides the jiazai layout.
        xx_list.setVisibility(View.GONE);
        jiazai = (LinearLayout) findViewById(R.id.jiazai);
        xx_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        xx_list.setPullLoadEnable(true);
        xx_list.setPullRefreshEnable(true);
        xx_list.setXListViewListener(this);
        // Starting at 0 makes the first initNewsData call request page 1.
        pageIndex = 0;
        adapter = new NewsAdapter(news_list);
        xx_list.setAdapter(adapter);
        // Only type "3" gets a row click handler; other listed types set just the title, and an
        // unlisted type keeps the layout's default title.
        if ("3".equals(targetType)) {
            tv_title.setText("手机报");
            xx_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The clicked position is shifted down by one before indexing, so position 1
                    // reads news_list index 0.
                    HashMap<String, String> news_title = news_list.get(position - 1);
                    Intent intent = new Intent();
                    intent.setClass(Msg_ChaiLvXQ_MainActivity.this, Msg_ShoujibaoXQ_MainActivity.class);
                    intent.putExtra("msgContent", news_title.get("msgContent"));
                    startActivity(intent);
                }
            });
        } else if ("6".equals(targetType)) {
            tv_title.setText("维修管理");
        } else if ("7".equals(targetType)) {
            tv_title.setText("访客预约");
        } else if ("9".equals(targetType)) {
            tv_title.setText("意见反馈回复");
        }
        r_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initNewsData();

    }

    /**
     * 消息标记已读
     */
    private void biaoJiYiDu() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", MainActivity.WorkId);
            params.put("targetType", targetType);
            // Stays 0.0 when the extra is null or empty. A non-numeric value makes parseDouble
            // throw; the catch logs it, and params still holds userId and targetType but no
            // lastMessageTime.
            Double lastMessageTimeValue = 0.0;
            if (lastMessageTime != null && !"".equals(lastMessageTime)) {
                lastMessageTimeValue = Double.parseDouble(lastMessageTime);
            }
            params.put("lastMessageTime", lastMessageTimeValue);
        } catch (Exception e1) {
            Log.e("JSONObject", e1.toString());
        }

        // The server base is the IP and PORT preferences concatenated, with the API path appended;
        // initNewsData builds its URL the same way. A successful response is only logged, and a
        // failure shows a toast.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")
                +PreferenceUtil.getSharedPreference("PORT","8081")
                + HttpAPI.APP_Msg_readMsg)
                .postJson(params.toString()).tag(TAG)
        .execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ShowToast("请求失败");
                if (e != null) Log.e("标记已读", e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                Log.e("标记已读", t);

            }
        });
    }

    /**
     * 查询详情单的历史消息记录列表
     */
    private void initNewsData() {
        xx_list.setVisibility(View.VISIBLE);
        jiazai.setVisibility(View.GONE);
        // Example: the first call moves 0 to 1; onRefresh resets to 0, so a refresh asks for page
        // 1 again; a load-more after page 1 asks for page 2.
        pageIndex = pageIndex + 1;

        // The spinners are stopped before the request is sent, not when data arrives. loadmore is
        // cleared here. refush stays set until the request succeeds or fails.
        if (refush) {
            xx_list.stopRefresh();
        } else if (loadmore) {
            xx_list.stopLoadMore();
            loadmore = false;
        }
        try {
            // filter is serialized to a string and nested inside params, and the whole params
            // object is appended to the GET URL as the params query argument.
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject filter = new com.alibaba.fastjson.JSONObject();
            filter.put("userId", MainActivity.WorkId);
            filter.put("targetType", targetType);
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            // Each page holds at most 20 rows.
            params.put("pageSize", 20);

            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")
                    +PreferenceUtil.getSharedPreference("PORT","8081")
                    + HttpAPI.APP_NEWS_queryMsgDetailList
                    + "?params=" + params.toString())
                    .tag(TAG)
            .execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    if (e != null) Log.e("TAG", e.toString());
                    ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                    // A failed refresh only clears refush, leaving pageIndex at 1. Any other
                    // failure steps pageIndex back, so the next load-more retries the same page: a
                    // failed page 3 drops it to 2, and the retry asks for 3 again.
                    if (refush) {
                        refush = false;
                    } else {
                        pageIndex = pageIndex - 1;
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    // Old rows stay on screen until the refreshed page arrives. refush is cleared
                    // here, or in onError when the refresh request fails.
                    if (refush) {
                        news_list.clear();
                        refush = false;
                    }
                    try {
                        JSONObject obj = new JSONObject(t);
                        // Each item needs msgTitle, msgCreateTime and msgContent. A missing key
                        // throws mid-loop, so earlier items stay in news_list; the adapter is
                        // still notified after the try.
                        if (obj.getBoolean("successful")) {

                            // Rows come from resultValue.items. Each item is copied into a fresh
                            // HashMap, so news_list holds no JSON objects.
                            JSONArray items = obj.getJSONObject("resultValue").getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {

                                HashMap<String, String> formsItem = new HashMap<String, String>();
                                JSONObject itemobj = (JSONObject) items.get(i);
                                formsItem.put("msgTitle", itemobj.getString("msgTitle"));
                                formsItem.put("msgCreateTime", itemobj.getString("msgCreateTime"));
                                formsItem.put("msgContent", itemobj.getString("msgContent"));

                                news_list.add(formsItem);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // When successful is false, the server's resultHint text is shown in a
                            // toast and no rows are added.
                            ShowToast(obj.getString("resultHint"), 6000);
                        }
                    } catch (Exception e) {
                        Log.e("TAG", e.toString());
                    }
                    adapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh requested while a load-more is pending is refused, and its spinner stops
        // immediately.
        if (loadmore == true) {
            xx_list.stopRefresh();
            return;
        }

        // A second pull while a refresh is pending is ignored.
        if (refush == false) {
            refush = true;
            pageIndex = 0;
            initNewsData();
        }

    }

    @Override
    public void onLoadMore() {

        // A load-more requested while a refresh is pending is refused, and its spinner stops
        // immediately.
        if (refush == true) {
            xx_list.stopLoadMore();
            return;
        }
        if (loadmore == false) {
            // pageIndex is not reset here, so initNewsData requests the page after the last one
            // loaded.
            loadmore = true;
            initNewsData();
        }
    }

    /**
     * Reads the activity's news_list by reference; the list created in the field initializer is
     * replaced in the constructor.
     */
    class NewsAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();

        public NewsAdapter(ArrayList<HashMap<String, String>> news_list) {
            this.news_list = news_list;
        }

        @Override
        public int getCount() {
            return news_list.size();
        }

        @Override
        public Object getItem(int position) {
            return news_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Inflates and caches child views in a ViewHolder stored as the view's tag only for
            // new rows; recycled rows reuse the cached holder.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(Msg_ChaiLvXQ_MainActivity.this).inflate(
                        R.layout.xiaoxi_list_item_chailv, null);

                viewHolder.xx_ll_date = (LinearLayout) contentView.findViewById(
                        R.id.xx_ll_date);

                viewHolder.sjb_title = (TextView) contentView.findViewById(
                        R.id.sjb_title);
                viewHolder.sjb_iv_image = (ImageView) contentView.findViewById(
                        R.id.sjb_iv_image);
                viewHolder.news_date = (TextView) contentView.findViewById(
                        R.id.xx_tv_date);
                viewHolder.xiaoxi_tv_xinwen_content = (TextView) contentView.findViewById(
                        R.id.xiaoxi_tv_xinwen_content);
                viewHolder.xiaoxi_wv_xiangqing_chailv = (MyWebView) contentView.findViewById(
                        R.id.xiaoxi_wv_xiangqing_chailv);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            final HashMap<String, String> news_title = news_list.get(position);


            // For type "3", the date and web views are hidden; the row shows the title, the last
            // image found in the HTML and the body's plain text.
            if ("3".equals(targetType)) {
                viewHolder.xx_ll_date.setVisibility(View.GONE);
                viewHolder.news_date.setVisibility(View.GONE);
                viewHolder.xiaoxi_wv_xiangqing_chailv.setVisibility(View.GONE);
                viewHolder.sjb_title.setText(news_title.get("msgTitle"));
                String msgContent = news_title.get("msgContent");
                //Html文档结构
                Document doc = Jsoup.parse(msgContent);
                //获取所有img元素
                Elements elements = doc.select("img");

                // 取最后一张图片的地址
                ListIterator<Element> iterator = elements.listIterator();
                String imgUrl = "";
                // Each img overwrites imgUrl, so only the last image's src survives. When is_vpn
                // is false, a leading "http://" becomes "https://".
                while (iterator.hasNext()) {
                    Element descandant = iterator.next();
                    imgUrl = descandant.attr("src");

                    // The is_vpn preference is read again for each img element.
                    if (PreferenceUtil.getSharedPreference("is_vpn", false) == false) {
                        if (imgUrl.startsWith("http://")) imgUrl = "https://" + imgUrl.substring(7);
                    }
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    viewHolder.sjb_iv_image.setVisibility(View.VISIBLE);
                    viewHolder.sjb_iv_image.setTag(imgUrl);
                    // The image is a square a quarter of windowWidth on each side, so a width of
                    // 1080 gives 270 by 270.
                    viewHolder.sjb_iv_image.setLayoutParams(new LinearLayout.LayoutParams(windowWidth / 4, windowWidth / 4));
                    ImageLoader.getInstance().displayImage(imgUrl, viewHolder.sjb_iv_image, DisplayImageOption.loading_img_options);
                    // The content text is set to a single line only in the branch where an image
                    // is shown.
                    viewHolder.xiaoxi_tv_xinwen_content.setSingleLine();
                } else {
                    viewHolder.sjb_iv_image.setVisibility(View.GONE);
                }

                // Only the visible body text is kept, then every ASCII space character is removed.
                msgContent = doc.body().text();
                msgContent = msgContent.replaceAll(" ", "");

                viewHolder.xiaoxi_tv_xinwen_content.setText(msgContent);
            } else if ("4".equals(targetType) || "6".equals(targetType) || "7".equals(targetType) || "9".equals(targetType)) {
                viewHolder.sjb_iv_image.setVisibility(View.GONE);
                viewHolder.sjb_title.setVisibility(View.GONE);

                viewHolder.xiaoxi_tv_xinwen_content.setVisibility(View.GONE);
                // JavaScript is turned off before the message HTML is loaded with a null base URL.
                viewHolder.xiaoxi_wv_xiangqing_chailv.getSettings().setJavaScriptEnabled(false);
                viewHolder.xiaoxi_wv_xiangqing_chailv.loadDataWithBaseURL(null, news_title.get("msgContent"), "text/html", "utf-8", null);
            }
            // Runs for every type. msgCreateTime must be a string of epoch milliseconds, because
            // refFormatNowDate passes it to Long.parseLong.
            String date = refFormatNowDate(news_title.get("msgCreateTime"));
            viewHolder.news_date.setText(date);

            return contentView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            LinearLayout xx_ll_date;
            TextView sjb_title;
            ImageView sjb_iv_image;
            TextView news_date;
            TextView xiaoxi_tv_xinwen_content;
            MyWebView xiaoxi_wv_xiangqing_chailv;
        }

    }

    /**
     * 将毫秒时间戳格式化为 MM-dd HH:mm
     */
    public String refFormatNowDate(String SystemcurrentTimeMillis) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric string. A new
        // SimpleDateFormat is built on each call, and it formats in the device's default time
        // zone.
        Date nowTime = new Date(Long.parseLong(SystemcurrentTimeMillis));
        SimpleDateFormat sdFormatter = new SimpleDateFormat("MM-dd HH:mm");
        String retStrFormatNowDate = sdFormatter.format(nowTime);
        return retStrFormatNowDate;
    }


    /**
     * 停止网络请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending mark-read or list request, since both were tagged with TAG.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
