/*
 * Shows a paged, pull-to-refresh list of notices fetched for the current user from the notice-base
 * endpoint, and opens a detail screen for a tapped row. Pull-to-refresh, load-more and a
 * NewTzggEvent all go through initNewsData, which sends one tagged GET for 20 rows. HttpsCallBack
 * parses the rows, including the null-defaulted noRead, noAttend and attend counts, appends them
 * to list and advances pageIndex. The refush, loadmore and isdone flags are shared with the
 * callback so that only one request is pending and the right spinner is stopped.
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
import nari.mip.console.tongzhigonggao.adapter.YFBTimelineAdapter;
import nari.mip.console.tongzhigonggao.eventutil.NewTzggEvent;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class YiFaBu_Fragment extends Fragment implements XListView.IXListViewListener {

    // It tags both the log lines and the requests, and onDestroy cancels pending requests by this
    // tag.
    private String TAG = "YiFaBu_Fragment";

    // The adapter holds this same list, which is mutated in place. Each map is one notice with
    // string fields plus the derived showtime and texttime.
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private YFBTimelineAdapter adapter;
    private XListView listView;
    private LinearLayout noData;
    // The next 1-based page. onRefresh resets it, and only a response with at least one row
    // increments it.
    private int pageIndex = 1;
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    // isdone is false while a request is pending. refush and loadmore name the spinner that the
    // callback must stop.
    private boolean refush = false, loadmore = false, isdone = true;

    public static YiFaBu_Fragment newInstance() {
        YiFaBu_Fragment f = new YiFaBu_Fragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tzgg_yifabu_frag, container, false);
        noData = (LinearLayout) v.findViewById(R.id.yfb_no_data);
        listView = (XListView) v.findViewById(R.id.lv_list);
        listView.setRefreshTime(lastUpdateFormat.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new YFBTimelineAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of list indexes, so position 1 maps to list entry 0.
                String noticeType = list.get(position - 1).get("noticeType");
                String noticeId = list.get(position - 1).get("noticeId");
                if ("0".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "通知详情");
                    intent.putExtra("noticeId", noticeId);
                    // isReading is "2" on every branch here, where the read-list fragment sends
                    // "1".
                    intent.putExtra("isReading", "2");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("1".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "公告详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "2");
                    intent.setClass(getActivity(), TongZhiGongGao_DetailActivity.class);
                    getActivity().startActivity(intent);
                } else if ("2".equals(noticeType)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticeType", "会议详情");
                    intent.putExtra("noticeId", noticeId);
                    intent.putExtra("isReading", "2");
                    intent.setClass(getActivity(), TongZhiGongGao_HY_DetailActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        // The initial load runs after the adapter exists, since onRefresh notifies it.
        onRefresh();
        return v;
    }

    private void initNewsData() {
        try {
            // It is restored only by HttpsCallBack, so refresh and load-more calls before the
            // reply are refused.
            isdone = false;
            org.json.JSONObject filter = new org.json.JSONObject();
            JSONObject params = new JSONObject();
            filter.put("userId", MainActivity.WorkId);
            // The filter carries only userId and is nested as a serialized string inside params.
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 20);
            // The address is built from the stored IP and PORT preferences, or their defaults,
            // plus the notice-base path.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.TZGG_NOTICEBASE_INFO;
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
            // A request is pending, so only the spinner the user just pulled is closed.
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // It reuses pageIndex as the last non-empty page left it. After an empty page, the same
        // page is fetched again.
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
        // Cancelling by TAG before unregistering keeps late responses from reaching views after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(TAG);
        EventBus.getDefault().unregister(this);
        Log.e(TAG, "yfb_unregister");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart repeats over the fragment's life, and the check keeps a repeat from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e(TAG, "yfb_register");
    }

    // EventBus delivers onEventMainThread on the main thread, so the refresh may update views
    // directly.
    public void onEventMainThread(NewTzggEvent event) {
        Log.e(TAG, "yfb_NewTzggEvent");
        onRefresh();
    }

    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A refresh takes precedence, so with both flags set only the refresh spinner is
            // stopped.
            if (refush) {
                listView.stopRefresh();
                refush = false;
            } else if (loadmore) {
                listView.stopLoadMore();
                loadmore = false;
            }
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
            // Rows collect here first, so a failure partway through the loop discards the whole
            // page.
            List<Map<String, String>> item = new ArrayList<Map<String, String>>();
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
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
                        formsItem.put("createUserName", itemobj.getString("createUserName"));
                        formsItem.put("createDeptName", itemobj.getString("createDeptName"));
                        formsItem.put("createCorpName", itemobj.getString("createCorpName"));
                        formsItem.put("needReceipt", itemobj.getString("needReceipt"));
                        formsItem.put("createTime", itemobj.getString("createTime"));
                        formsItem.put("publishTime", itemobj.getString("publishTime"));
                        // org.json getString yields the text "null" for a JSON null, and replace
                        // turns it into "0", so a null noRead is stored as "0".
                        formsItem.put("noRead", itemobj.getString("noRead").replace("null", "0"));
                        formsItem.put("noAttend", itemobj.getString("noAttend").replace("null", "0"));
                        formsItem.put("attend", itemobj.getString("attend").replace("null", "0"));
                        // publishTime must be yyyy-MM-dd HH:mm:ss. It becomes yyyy/MM/dd for
                        // showtime and yyyy/MM/dd HH:mm for texttime, and a parse failure drops
                        // the page.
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
                // An empty or unsuccessful page leaves pageIndex and list unchanged.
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
                Log.e(TAG, ex.getMessage());
                if (refush) {
                    listView.stopRefresh();
                    refush = false;
                } else if (loadmore) {
                    listView.stopLoadMore();
                    loadmore = false;
                }
                isdone = true;
            }
        }
    }
}
