/*
 * Pages through the user's unread notices in an XListView. onCreateView builds the list and calls
 * onRefresh. onRefresh and onLoadMore both send a GET through initNewsData, and HttpsCallBack
 * parses the answer, appends the rows and switches the empty view. The flags refush, loadmore and
 * isdone keep a single request in flight: while isdone is false, further pulls only stop the
 * list's spinner. EventBus registration begins in onStart and ends in onDestroy, and each
 * ReadTzggEvent reloads from page 1.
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
import nari.mip.console.tongzhigonggao.adapter.WCKTimelineAdapter;
import nari.mip.console.tongzhigonggao.eventutil.ReadTzggEvent;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 未查看: the notices the user has not read yet (isRead "0"). A notice opened here is read, so the
 * ReadTzggEvent of the detail screens reloads this list too.
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class WeiChaKan_Fragment extends Fragment implements XListView.IXListViewListener {

    private String TAG = "WeiChaKan_Fragment";

    // The adapter reads this same list, so every change must be followed by notifyDataSetChanged.
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private WCKTimelineAdapter adapter;
    private XListView listView;
    // Format for the "last refreshed" label; it is set only once, when the view is built.
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private LinearLayout noData;
    // The next page to ask for, starting at 1: a refresh resets it to 1, and a page that returns
    // rows moves it on by one.
    private int pageIndex = 1;
    // refush and loadmore tell the callback which spinner to stop, and isdone is true when no
    // request is out. isdone starts true, so the first onRefresh goes through.
    private boolean refush = false, loadmore = false, isdone = true;

    public static WeiChaKan_Fragment newInstance() {
        WeiChaKan_Fragment f = new WeiChaKan_Fragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tzgg_yichakan_frag, container, false);
        noData = (LinearLayout) v.findViewById(R.id.yck_no_data);
        listView = (XListView) v.findViewById(R.id.lv_list);
        listView.setRefreshTime(lastUpdateFormat.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The adapter gets the application context, not the activity.
        adapter = new WCKTimelineAdapter(getActivity().getApplicationContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of list: position 1 reads list[0], and the code treats
                // position 0 as no data row.
                String noticeType = list.get(position - 1).get("noticeType");
                String noticeId = list.get(position - 1).get("noticeId");
                String isAttend = list.get(position - 1).get("isAttend");
                String needReceipt = list.get(position - 1).get("needReceipt");
                // noticeType "0" and "1" open the same detail screen with different titles, "2"
                // opens a meeting screen, and any other value opens nothing. Each screen gets
                // isReading "0".
                if ("0".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "通知详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "0");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("1".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "公告详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "0");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("2".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "会议详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "0");
                    // Meeting routing: needReceipt "0" goes to the detail screen; otherwise
                    // isAttend "1" or "0" also goes to the detail screen, and any other isAttend,
                    // null included, goes to TongZhiGongGao_HY_SerchActivity.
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
        // Runs after the adapter is set, because onRefresh calls notifyDataSetChanged on it.
        onRefresh();
        return v;
    }

    private void initNewsData() {
        try {
            // Set before sending; each path of HttpsCallBack sets it back to true.
            isdone = false;
            JSONObject filter = new JSONObject();
            JSONObject params = new JSONObject();
            // The filter is serialized to a string and nested inside params, giving for page 1:
            // {"filter":"{\"userId\":WorkId,\"isRead\":\"0\"}","pageIndex":1,"pageSize":20}.
            filter.put("userId", MainActivity.WorkId);
            filter.put("isRead", "0");
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 20);
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TZGG_GET_READ_AND_NO_READ_NOTICE_LIST;
            // params goes into the query string as raw JSON. The string tag is what onDestroy
            // cancels.
            OkHttpUtils.get(url + "?params=" + params.toString()).tag(TAG).execute(new HttpsCallBack());
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        // While a request is out, a pull only stops the spinner and sends nothing.
        if (isdone) {
            refush = true;
            pageIndex = 1;
            // The list empties at once, before any answer arrives, and paging restarts at 1.
            list.clear();
            adapter.notifyDataSetChanged();
            initNewsData();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Leaves pageIndex as it is, so it requests the page after the last one that returned
        // rows.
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
        // Registration lasts from onStart until destruction, through any stop in between, so a
        // ReadTzggEvent posted while this fragment is in the background still reloads it.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(TAG);
        Log.e(TAG, "wck_unregister");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a second register call on a later onStart from running, since EventBus
        // refuses a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e(TAG, "wck_register");
    }

    // Found by EventBus through this method name and called on the main thread for each posted
    // ReadTzggEvent.
    public void onEventMainThread(ReadTzggEvent event) {
        Log.e(TAG, "wck_ReadTzggEvent");
        onRefresh();
    }

    // An inner class, so it can read and change the fragment's list, flags and views.
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // When refush is set, only the refresh spinner is stopped and loadmore is left as it
            // is.
            if (refush) {
                listView.stopRefresh();
                refush = false;
            } else if (loadmore) {
                listView.stopLoadMore();
                loadmore = false;
            }
            // Set back so the next pull can send a request.
            isdone = true;
            if (list.size() <= 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Rows collect in a separate list and are merged only after the whole page parses, so
            // a failure midway appends nothing.
            List<Map<String, String>> item = new ArrayList<Map<String, String>>();
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
                // When successful is false, no rows are added, but the spinners still stop and
                // isdone is set back below.
                if (obj.getBoolean("successful")) {
                    org.json.JSONObject result = obj.getJSONObject("resultValue");
                    JSONArray items = result.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);
                        // getString throws when a key is missing, which drops the whole page
                        // through the catch below.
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
                        // publishTime must match "yyyy-MM-dd HH:mm:ss"; it gives showtime as
                        // "yyyy/MM/dd" and texttime as "yyyy/MM/dd HH:mm". A time in any other
                        // form throws a ParseException, which also drops the page.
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
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again.
                if (item.size() > 0) {
                    pageIndex = pageIndex + 1;
                    list.addAll(item);
                }
                // also when the last unread notice was read: the list is empty now
                adapter.notifyDataSetChanged();
                // The empty view follows the whole list, not just this page, so a load-more that
                // returns nothing leaves earlier rows shown.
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
