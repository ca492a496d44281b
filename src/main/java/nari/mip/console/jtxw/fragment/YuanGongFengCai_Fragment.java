package nari.mip.console.jtxw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.jtxw.activity.TouGao_MainActivity;
import nari.mip.console.jtxw.activity.XinWenXiangQing_MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 员工风采: the articles sent in by staff (newstype 1), paged like the other news tabs; "我要投稿" opens
 * TouGao_MainActivity.
 */
public class YuanGongFengCai_Fragment extends Fragment implements XListView.IXListViewListener {

    private String TAG = "YuanGongFengCai_Fragment";
    private XListView xw_list;
    private ArrayList<Map<String, String>> news_list = new ArrayList<Map<String, String>>();
    private SimpleAdapter adapter;
    private int pageIndex = 1;
    private boolean isfirstLoad = true;

    public static YuanGongFengCai_Fragment newInstance() {
        return new YuanGongFengCai_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jtxw_yuangongfengcai_frag, container, false);
        xw_list = (XListView) v.findViewById(R.id.xw_list);
        xw_list.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        xw_list.setPullLoadEnable(true);
        xw_list.setXListViewListener(this);
        adapter = new SimpleAdapter(getActivity(), news_list, R.layout.jtxw_news_mtjj_row,
                new String[]{"newstitle", "newstime"}, new int[]{R.id.tv_newstitle, R.id.tv_jianyao});
        xw_list.setAdapter(adapter);
        xw_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    Intent intent = new Intent(getActivity(), XinWenXiangQing_MainActivity.class);
                    intent.putExtra("news_id", news_list.get(position - 1).get("newsid"));
                    startActivity(intent);
                }
            }
        });
        v.findViewById(R.id.btn_woyaotougao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TouGao_MainActivity.class));
            }
        });
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isfirstLoad) {
            isfirstLoad = false;
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new article sent from TouGao_MainActivity shows on return.
        if (!isfirstLoad) {
            onRefresh();
        }
    }

    private void initNewsData(final boolean refresh) {
        final int requestedPage = pageIndex;
        try {
            JSONObject filter = new JSONObject();
            filter.put("newstype", "1");
            JSONObject params = new JSONObject();
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            String vpn = PreferenceUtil.getSharedPreference("is_vpn", false) ? "1" : "2";
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.APP_NEWS_appnews + "?params=" + params.toString() + "&vpn=" + vpn;
            OkHttpUtils.get(url).tag(TAG).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    xw_list.stopRefresh();
                    xw_list.stopLoadMore();
                }

                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    super.onResponse(isFromCache, s, request, response);
                    xw_list.stopRefresh();
                    xw_list.stopLoadMore();
                    try {
                        JSONArray items = new org.json.JSONObject(s).getJSONObject("resultValue").getJSONArray("items");
                        if (refresh) {
                            news_list.clear();
                        }
                        for (int i = 0; i < items.length(); i++) {
                            org.json.JSONObject itemobj = items.getJSONObject(i);
                            HashMap<String, String> formsItem = new HashMap<String, String>();
                            formsItem.put("newsid", itemobj.getString("newsid"));
                            formsItem.put("newstitle", itemobj.getString("newstitle"));
                            formsItem.put("newstime", itemobj.getString("newstime"));
                            news_list.add(formsItem);
                        }
                        if (items.length() > 0) {
                            pageIndex = requestedPage + 1;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        initNewsData(true);
    }

    @Override
    public void onLoadMore() {
        initNewsData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
