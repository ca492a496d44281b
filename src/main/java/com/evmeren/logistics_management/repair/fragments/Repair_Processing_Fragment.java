/*
 * Shows a paged, pull-to-refresh list of repair forms for the current worker, fetched from the
 * server ten rows per page. The isFromCreat argument picks the list variant: it sets the adapter
 * type, the request's Lx filter, the empty-list message and the frag_type sent on item click.
 * onResume and pull-down go through onRefresh, and pull-up goes through onLoadMore. Both funnel
 * into init_WX_Data, and the isRefush and isLoadMore flags keep a second request from starting
 * while one is in flight. The response callback reads those same flags to decide whether to
 * replace or append rows in the shared list_response_been, which the adapter displays.
 */
package com.evmeren.logistics_management.repair.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.adapter.Repair_FormList_Adapter;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Request_Bean;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Request_Filter_Bean;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Response_Bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Repair_Processing_Fragment extends Fragment implements AdapterView.OnItemClickListener,XListView.IXListViewListener {
    private String TAG = "Repair_Processing_Fragment";
    /**
     * Adapter mode, set to 1 or 4 in onCreateView; onItemClick overwrites it with 12 or 4, and the
     * empty-list message only checks whether it equals 4.
     */
    private int type = 1;
    private boolean isFromCreat;
    private View v;
    private XListView repair_service_form_list;
    private Repair_FormList_Adapter adapter;
    /**
     * Backing list shared with the adapter; a refresh clears it and each page appends to it, so
     * the adapter must be notified after every change.
     */
    private List<Repair_WX_List_Response_Bean> list_response_been = new LinkedList<>();
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private LinearLayout xiaoxi_lv_tixing;
    /**
     * Last page requested, starting at 1; it is incremented before a load-more request and rolled
     * back if that request fails.
     */
    private int PageIndex = 1;
    /**
     * Set while a refresh request is in flight; together with isLoadMore it keeps refresh and
     * load-more from overlapping and tells the callback which spinner to stop.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;

    public static Repair_Processing_Fragment newInstance(boolean isFromCreat) {
        Repair_Processing_Fragment fragment = new Repair_Processing_Fragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromCreat",isFromCreat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to false when the flag is absent, which gives the type 4 variant.
        isFromCreat = getArguments().getBoolean("isFromCreat",false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_repair_service_form_list, container, false);
        repair_service_form_list = (XListView) v.findViewById(R.id.repair_service_form_list);
        // Type 1 for the isFromCreat list and 4 otherwise; it must be fixed before the adapter is
        // built because the adapter receives it only at construction.
        if (isFromCreat){
            type = 1;
        }else{
            type = 4;
        }
        xiaoxi_lv_tixing = (LinearLayout) v.findViewById(R.id.xiaoxi_lv_tixing);
        //初始化 设置刷新和加载更多
        repair_service_form_list.setPullLoadEnable(true);
        repair_service_form_list.setPullRefreshEnable(true);
        String lastRefreshTime = lastUpdateFormat.format(new Date());
        repair_service_form_list.setRefreshTime(lastRefreshTime);
        repair_service_form_list.setXListViewListener(this);
        adapter = new Repair_FormList_Adapter(list_response_been, getActivity(),type);
        repair_service_form_list.setAdapter(adapter);
        repair_service_form_list.setOnItemClickListener(this);
        return v;
    }

    /**
     * Reloads page 1 every time the fragment resumes, so coming back from a form screen shows
     * current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取页面信息
        onRefresh();
    }

    /**
     * Builds the filter and paging request, serializes it to JSON as the params query value and
     * issues a GET; the PageIndex parameter shadows the field of the same name.
     */
    private void init_WX_Data(int PageIndex) {
        Gson gson = new Gson();
        Repair_WX_List_Request_Filter_Bean repair_wx_list_request_filter_bean = new Repair_WX_List_Request_Filter_Bean();
        if (isFromCreat){
            repair_wx_list_request_filter_bean.setLx("0");
        }else {
            repair_wx_list_request_filter_bean.setLx("1");
        }

        repair_wx_list_request_filter_bean.setWxzt("1");
        repair_wx_list_request_filter_bean.setUserId(BaseActivity.WorkID);
        // Gh, Stime and Etime are sent as a literal pair of double-quote characters, not as empty
        // strings.
        repair_wx_list_request_filter_bean.setGh("\"\"");
        repair_wx_list_request_filter_bean.setStime("\"\"");
        repair_wx_list_request_filter_bean.setEtime("\"\"");
        Repair_WX_List_Request_Bean repair_wx_list_request_bean = new Repair_WX_List_Request_Bean();
        repair_wx_list_request_bean.setFilter(repair_wx_list_request_filter_bean);
        repair_wx_list_request_bean.setPageIndex(PageIndex);
        repair_wx_list_request_bean.setPageSize(10);
        // The base URL comes from the stored IP and PORT preferences, with built-in defaults when
        // they are unset, followed by the repair list path.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_BX_List + "params=" + gson.toJson(repair_wx_list_request_bean))
                .tag(this)
            .execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response,
                        @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // A failed refresh only stops the spinner; a failed load-more also rolls the
                    // page back, e.g. page 2 fails, PageIndex returns to 1 and the next pull-up
                    // asks for page 2 again.
                    if (isRefush){
                        repair_service_form_list.stopRefresh();
                        isRefush = false;
                    }else{
                        repair_service_form_list.stopLoadMore();
                        isLoadMore = false;
                        Repair_Processing_Fragment.this.PageIndex--;
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    // Refresh results replace the list, so it is cleared here before parsing; an
                    // unsuccessful or unparsable refresh response therefore leaves the list empty.
                    if (isRefush){
                        repair_service_form_list.stopRefresh();
                        isRefush = false;
                        list_response_been.clear();
                        adapter.notifyDataSetChanged();
                    }else{
                        repair_service_form_list.stopLoadMore();
                        isLoadMore = false;
                    }

                    try {
                        JSONObject responseJson = JSONObject.parseObject(t);
                        // When successful is false, nothing is added and the empty-list prompt
                        // keeps its previous state.
                        if(responseJson.getBoolean("successful")){

                            String items = responseJson.getJSONObject("resultValue").getString("items");
                            Gson gson = new Gson();
                            List<Repair_WX_List_Response_Bean> beans = gson.fromJson(items,new TypeToken<List<Repair_WX_List_Response_Bean>>(){}.getType());
                            list_response_been.addAll(beans);
                            // Checks the whole accumulated list, so the prompt appears only when
                            // no page has produced any rows.
                            if (list_response_been.size()>0){
                                xiaoxi_lv_tixing.setVisibility(View.GONE);
                            }else{
                                TextView textView2 = (TextView)v.findViewById(R.id.xiaoxi_tv_tixing);
                                if (type == 4){
                                    textView2.setText("您暂无未完成数据");
                                }else{
                                    textView2.setText("您暂无处理中数据");
                                }
                                xiaoxi_lv_tixing.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        // Parse errors, including a missing successful or resultValue field, are
                        // only logged and leave the list as it stands.
                        Log.e(TAG+"Repair_BX_List",e.toString());
                    }

                }
            });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getContext(),RepairService_NewBill_MainActivity.class);
        if (isFromCreat){
            type = 12;
        }else{
            type = 4;
        }
        // The list position is one past the bean index, so position 1 opens the first loaded form;
        // that row's Mgh value is passed as bxId.
        intent.putExtra("bxId",list_response_been.get(position-1).getMgh());
        intent.putExtra("frag_type",type);//非草稿页点击单个条目
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Starts a page-1 reload only when no request is running; during a load-more the pull-down
        // spinner is stopped instead, and a refresh during a refresh is ignored.
        if (!isRefush && !isLoadMore){
            isRefush = true;
            PageIndex = 1;
            init_WX_Data(PageIndex);
        }else if ( isLoadMore){
            repair_service_form_list.stopRefresh();
        }

    }

    @Override
    public void onLoadMore() {
        // Mirrors onRefresh: the page advances only when idle, e.g. after page 1 PageIndex becomes
        // 2, and during a refresh the load-more footer is stopped instead.
        if (!isRefush && !isLoadMore){
            isLoadMore = true;
            PageIndex = PageIndex+1;
            init_WX_Data(PageIndex);
        }else if (isRefush){
            repair_service_form_list.stopLoadMore();
        }

    }
}
