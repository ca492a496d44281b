/*
 * Shows one paged list of bus lines fetched over HTTP, filtered by the lineFlag and linePark given
 * to newInstances. onCreateView reads those arguments, registers a broadcast receiver and requests
 * page 1. Pull-to-refresh restarts at page 1 and load-more asks for count+1, both through
 * getLines. ListHttpsCallBack parses the reply and, depending on isLoad, builds a new RouteAdapter
 * or appends to the existing one. Broadcasts with action "isrefresh_route" switch one item on or
 * off through the adapter.
 */
package nari.app.realtimebus.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.RouteAdapter;
import nari.app.realtimebus.bean.AttentionListBean;
import nari.app.realtimebus.utils.FormatUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class RouteListFragment extends Fragment implements XListView.IXListViewListener {

    private View viewFrag;
    private XListView mListView;
    private ImageView top, more;
    private LinearLayout layBack;
    private TextView tvTitle;
    private RelativeLayout park;
    private ProgressDialog mProgressDialog;
    /**
     * Set by onRefresh and cleared in stopRefreshAndLoadMore once the pull header has been
     * stopped.
     */
    private boolean isRefresh;// 是否为刷新,用于刷新后一些控件恢复

    private ArrayList<AttentionListBean> mDataList = new ArrayList<>();
    private RouteAdapter myAdapter;
    private IsLxRefreshReceiver lxRefreshReceiver;//线路状态刷新广播
    /**
     * Set by onLoadMore and cleared once the reply is handled; setinitAdapter reads it to choose
     * between appending and replacing the adapter.
     */
    private boolean isLoad; //区别是刷新还是加载更多
    private String lineFlag;     //工作日列表   1   流水线列表   2   加班车    3  节假日列表    4
    private String linePark;  //线路园区
    /**
     * Last requested page, 1-based; onLoadMore raises it before sending the request.
     */
    private int count = 1;  //第几页

    /**
     * Both values go into the arguments Bundle so they survive the system recreating the fragment;
     * onCreateView reads them back.
     */
    public static RouteListFragment newInstances(String lineFlag,String linePark){
        RouteListFragment fragment = new RouteListFragment();
        Bundle args = new Bundle();
        args.putSerializable("lineFlag",lineFlag);
        args.putSerializable("linePark",linePark);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.route_list_fragment, container, false);

        // Precondition: the fragment must be created through newInstances, since getLines calls
        // lineFlag.equals.
        if (getArguments() != null) {
            lineFlag = getArguments().getString("lineFlag");
            linePark = getArguments().getString("linePark");
        }

        // If the view is rebuilt on the same instance, the earlier receiver is unregistered first
        // so only one stays registered.
        if (lxRefreshReceiver != null) {
            getActivity().unregisterReceiver(lxRefreshReceiver);
        }
        lxRefreshReceiver = new IsLxRefreshReceiver();

        // Registered here and unregistered in onDestroy, or above when the view is recreated.
        getActivity().registerReceiver(lxRefreshReceiver, new IntentFilter("isrefresh_route"));

        mListView = (XListView) viewFrag.findViewById(android.R.id.list);
        // The pull header starts out showing the current time, formatted by FormatUtil.
        mListView.setRefreshTime(FormatUtil.format(new Date()));
        mListView.setPullLoadEnable(true);    //是否要加载更多
        mListView.setPullRefreshEnable(true);   //是否要刷新
        mListView.setXListViewListener(this);
        top = (ImageView) viewFrag.findViewById(R.id.top);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListView != null) {
                    mListView.setSelection(0);
                }
            }
        });

        // 首次进入页面，加载第一页
        getLines(true,1);
        return viewFrag;
    }
    public void getLines(boolean showProgress, int pageIndex) {
        if (showProgress) {
            // A new dialog is made on each call. closeProgress dismisses it and sets it to null,
            // so both the error path and the response path end the spinner.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        // The filter is itself a JSON string inside the params object, hence the double escaping.
        // Example: flag "1", park "10001", page 2 gives
        // params={"filter":"{\"lineFlag\":\"1\",\"linePark\":\"10001\"}","pageIndex":2,"pageSize":10}.
        String param = "params={\"filter\":\"{\\\"lineFlag\\\":\\\""+lineFlag+"\\\",\\\"linePark\\\":\\\""+linePark+"\\\"}\",\"pageIndex\":"+pageIndex+",\"pageSize\":10}";
        if(lineFlag.equals("1")){
            Log.i("工作日列表请求参数",param);
        }else if(lineFlag.equals("2")){
            Log.i("流水线列表请求参数",param);
        }else if(lineFlag.equals("3")){
            Log.i("加班车列表请求参数",param);
        }else if(lineFlag.equals("4")){
            Log.i("节假日列表请求参数",param);
        }
        // Host and port come from stored preferences, with defaults, followed by the
        // HttpAPI.BUS_LINE path and the query string.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP","http://203.0.113.1:") +
                PreferenceUtil.getSharedPreference("PORT","8081")+ HttpAPI.BUS_LINE +"?"+param)
                .execute(new ListHttpsCallBack());

    }
    class ListHttpsCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // On failure, a load-more attempt gives its page back, so the next pull asks for the
            // same page again.
            super.onError(isFromCache, call, response, e);
            closeProgress();
            stopRefreshAndLoadMore();
            if (isLoad) {
                count = count - 1;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, result, request, response);

            if(lineFlag.equals("1")){
                Log.i("工作日列表",result);
            }else if(lineFlag.equals("2")){
                Log.i("流水线列表",result);
            }else if(lineFlag.equals("3")){
                Log.i("加班车列表",result);
            }else if(lineFlag.equals("4")){
                Log.i("节假日列表",result);
            }

            // Closed before parsing so the spinner goes away even if parsing throws.
            closeProgress();
            try {
                JSONObject responseJson = JSONObject.parseObject(result);
                // Expects successful, plus resultValue holding items and itemCount. Any missing
                // piece throws into the catch below, which only logs and leaves the list
                // unchanged.
                if(responseJson.getBoolean("successful")){
                    Gson gson = new Gson();
                    JSONArray resultValue = responseJson.getJSONObject("resultValue").getJSONArray("items");

                    // mDataList holds just this page; the rows gathered so far live in
                    // myAdapter.dataList.
                    mDataList = new GsonBuilder().create().fromJson(resultValue.toString(),new TypeToken<ArrayList<AttentionListBean>>() {
                    }.getType());
                    String total = responseJson.getJSONObject("resultValue").getString("itemCount");
                    stopRefreshAndLoadMore();
                    // An empty page ends loading without touching the adapter or count.
                    if(mDataList==null || mDataList.size() ==0){
                        isLoad =false;
                        Toast.makeText(getActivity(), "加载到底部！", Toast.LENGTH_SHORT).show();
                    }else if(myAdapter!=null && myAdapter.dataList.size()==Integer.parseInt(total) && isLoad==true){
                        Toast.makeText(getActivity(), "加载到底部！", Toast.LENGTH_SHORT).show();
                        count = count-1;
                        isLoad =false;
                    }else{
                        setinitAdapter(mDataList);
                    }
                }else{
                    Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e) {
                Log.e("getNearestStations-catch", e.toString());
            }

        }
    }


    @Override
    public void onRefresh() {   //下拉刷新
        // Restarts at page 1. With isLoad false, setinitAdapter then rebuilds the adapter from the
        // fresh page instead of appending.
        isRefresh = true;
        count = 1;
        getLines(false,count);
    }

    @Override
    public void onLoadMore() {  //加载更多
        // count moves ahead before the request; the callback takes it back on an error or when the
        // end is reached.
        isLoad =true;
        count = count +1;
        getLines(false,count);
    }

    /**
     * Stops only the indicator that was started. isLoad is left set so the callback branches can
     * still read it and clear it.
     */
    private void stopRefreshAndLoadMore() {
        if (isRefresh) {
            mListView.stopRefresh();
            isRefresh = false;
        }
        if(isLoad){
            mListView.stopLoadMore();
        }

    }

    private void setinitAdapter(ArrayList<AttentionListBean> data) {

        // On first load or refresh the adapter is replaced. On load-more the page is appended to
        // its dataList, so myAdapter must already exist.
        if (isLoad!=true) {//初始化或者刷新
            myAdapter = new RouteAdapter(getActivity(), data,lineFlag);
            mListView.setAdapter(myAdapter);
        } else {      //加载更多
            isLoad = false;
            myAdapter.dataList.addAll(data);
            myAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Does nothing when no dialog is open, so calling it more than once is harmless.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Reads the item index from extra "id" (default 0) and the state from "flag" (default true),
     * then sets that item on or off. Broadcasts are ignored until the first page has built
     * myAdapter.
     */
    class IsLxRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if(myAdapter!=null){
                int position = intent.getIntExtra("id",0);
                boolean flag = intent.getBooleanExtra("flag",true);
                if(flag){
                    myAdapter.setTrue(intent.getIntExtra("id",0));
                }else {
                    myAdapter.setFalse(intent.getIntExtra("id",0));
                }
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(lxRefreshReceiver);
    }
}
