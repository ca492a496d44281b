/*
 * Shows a paged, pull-to-refresh list of notices that the server returns for the current user with
 * the read filter set, and opens a detail screen when a row is tapped. Pull-to-refresh, load-more
 * and a ReadTzggEvent all lead into initNewsData, which sends one tagged GET for 20 rows.
 * HttpsCallBack then parses the rows, appends them to list, advances pageIndex and stops the
 * XListView spinner that started the load. The flags refush, loadmore and isdone are shared
 * between the listener methods and the callback: isdone blocks a second request while one is
 * pending, and the other two pick which spinner to stop.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.tongzhigonggao.adapter.YCKTimelineAdapter;
import nari.mip.console.tongzhigonggao.eventutil.ReadTzggEvent;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class YiChaKan_Fragment extends Fragment implements XListView.IXListViewListener {

    // This is both the log tag and the request tag passed to OkHttpUtils, so onDestroy can cancel
    // requests sent with it.
    private String TAG = "YiChaKan_Fragment";

    // The adapter holds this same list, so it is changed in place and followed by
    // notifyDataSetChanged. Each map is one notice, with the server fields as strings plus the
    // derived showtime and texttime.
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private YCKTimelineAdapter adapter;
    private XListView listView;
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private LinearLayout noData;
    // The 1-based page to request next. onRefresh resets it to 1, and it goes up only when a
    // response yields at least one row.
    private int pageIndex = 1;
    // refush and loadmore record which spinner is running, and isdone is false while a request is
    // pending. The callback clears the first two and sets isdone back to true on every path.
    private boolean refush = false, loadmore = false, isdone = true;

    public static YiChaKan_Fragment newInstance() {
        YiChaKan_Fragment f = new YiChaKan_Fragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tzgg_yichakan_frag, container, false);
        noData = (LinearLayout) v.findViewById(R.id.yck_no_data);
        listView = (XListView) v.findViewById(R.id.lv_list);
        // Seeds the header's last-refresh label with the current time as MM-dd HH:mm.
        listView.setRefreshTime(lastUpdateFormat.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new YCKTimelineAdapter(getActivity().getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of list indexes, so position 1 reads list entry 0.
                String noticeType = list.get(position - 1).get("noticeType");
                String noticeId = list.get(position - 1).get("noticeId");
                String isAttend = list.get(position - 1).get("isAttend");
                String needReceipt = list.get(position - 1).get("needReceipt");
                // The noticeType values "0", "1" and "2" each send a different title string to the
                // detail screen. Any other value opens nothing.
                if ("0".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "通知详情");
                    intent.putExtra("noticeId", noticeId);
                    // isReading is "1" here, while the published-list fragment sends "2" to the
                    // same screens.
                    intent.putExtra("isReading", "1");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("1".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "公告详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "1");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("2".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "会议详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "1");
                    // For type "2", needReceipt "0" opens the meeting detail screen. Otherwise
                    // isAttend "1" or "0" also opens it, and any other isAttend, including a
                    // missing key (null), opens TongZhiGongGao_HY_SerchActivity.
                    if ("0".equals(needReceipt))
                        intent.setClass(getActivity(), TongZhiGongGao_HY_DetailActivity.class);
                    else if ("1".equals(isAttend) || "0".equals(isAttend))
                        intent.setClass(getActivity(), TongZhiGongGao_HY_DetailActivity.class);
                    else
                        intent.setClass(getActivity(), TongZhiGongGao_HY_SerchActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        // The first load runs only after the adapter is set, because onRefresh calls
        // adapter.notifyDataSetChanged.
        onRefresh();
        return v;
    }

    private void initNewsData() {
        try {
            // It is cleared before the request goes out and restored only in HttpsCallBack, so
            // refresh and load-more calls in between are turned away.
            isdone = false;
            JSONObject filter = new JSONObject();
            JSONObject params = new JSONObject();
            filter.put("userId", MainActivity.WorkId);
            filter.put("isRead", "1");
            // The filter is serialized and stored as a string value, so it reaches the server as
            // nested JSON text inside params.
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 20);
            // The base address comes from the stored IP and PORT preferences, with built-in
            // defaults when they are unset, followed by the endpoint path.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TZGG_GET_READ_AND_NO_READ_NOTICE_LIST;
            OkHttpUtils.get(url + "?params=" + params.toString()).tag(TAG).execute(new HttpsCallBack());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        if (isdone) {
            refush = true;
            pageIndex = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initNewsData();
        } else {
            // A request is already pending, so this one is dropped and only the spinner the user
            // just started is closed.
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (isdone) {
            loadmore = true;
            initNewsData();
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(TAG);
        Log.e(TAG, "yck_unregister");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and the check keeps a repeat from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e(TAG, "yck_register");
    }

    // greenrobot EventBus calls onEventMainThread methods on the main thread, so the list can be
    // reloaded here directly.
    public void onEventMainThread(ReadTzggEvent event) {
        Log.e(TAG, "yck_ReadTzggEvent");
        onRefresh();
    }

    // This inner class runs on the same fields as the fragment, which ties each response to the
    // flags and pageIndex in place when it arrives.
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // refush is checked first, so if both flags were set, only the refresh spinner is
            // stopped here.
            if (refush) {
                listView.stopRefresh();
                refush = false;
            } else if (loadmore) {
                listView.stopLoadMore();
                loadmore = false;
            }
            isdone = true;
            // The empty-state view is shown whenever no rows are held, including after a failed
            // first load.
            if (list.size() <= 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The page is gathered apart from list, so an exception partway through the loop adds
            // none of that page's rows.
            List<Map<String, String>> item = new ArrayList<Map<String, String>>();
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
                // When successful is false, item stays empty, the spinner is still stopped, and
                // the empty view reflects the rows already held.
                if (obj.getBoolean("successful")) {
                    org.json.JSONObject result = obj.getJSONObject("resultValue");
                    JSONArray items = result.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);
                        formsItem.put("noticeId", itemobj.getString("noticeId"));
                        formsItem.put("noticeTitle", itemobj.getString("noticeTitle"));
                        formsItem.put("noticeType", itemobj.getString("noticeType"));
                        formsItem.put("noticeLevel", itemobj.getString("noticeLevel"));
                        formsItem.put("noticeContent", itemobj.getString("noticeContent"));
                        formsItem.put("needReceipt", itemobj.getString("needReceipt"));
                        formsItem.put("createTime", itemobj.getString("createTime"));
                        formsItem.put("createUserId", itemobj.getString("createUserId"));
                        formsItem.put("createUserName", itemobj.getString("createUserName"));
                        formsItem.put("createDeptName", itemobj.getString("createDeptName"));
                        formsItem.put("createCorpName", itemobj.getString("createCorpName"));
                        formsItem.put("publishTime", itemobj.getString("publishTime"));
                        formsItem.put("isRead", itemobj.getString("isRead"));
                        formsItem.put("isAttend", itemobj.getString("isAttend"));
                        // publishTime must match yyyy-MM-dd HH:mm:ss. It is reformatted to
                        // yyyy/MM/dd for showtime and to yyyy/MM/dd HH:mm for texttime, and a
                        // value that fails to parse ends the whole page in the catch below.
                        String strtime = "" + itemobj.getString("publishTime");
                        SimpleDateFormat sdb1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sdb2 = new SimpleDateFormat("yyyy/MM/dd");
                        SimpleDateFormat sdb3 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        String showtime = sdb2.format(sdb1.parse(strtime));
                        String texttime = sdb3.format(sdb1.parse(strtime));
                        formsItem.put("showtime", showtime);
                        formsItem.put("texttime", texttime);
                        item.add(formsItem);
                    }
                }
                if (refush) {
                    listView.stopRefresh();
                    refush = false;
                } else if (loadmore) {
                    listView.stopLoadMore();
                    loadmore = false;
                }
                // An empty page leaves pageIndex and list as they were, so a load-more past the
                // last page changes nothing.
                if (item.size() > 0) {
                    pageIndex = pageIndex + 1;
                    list.addAll(item);
                    adapter.notifyDataSetChanged();
                }
                if (list.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                isdone = true;
            } catch (Exception ex) {
                if (refush) {
                    listView.stopRefresh();
                    refush = false;
                } else if (loadmore) {
                    listView.stopLoadMore();
                    loadmore = false;
                }
                isdone = true;
                Log.e(TAG, ex.getMessage());
            }
        }
    }
}
