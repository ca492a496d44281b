/*
 * Shows a paged, pull-to-refresh list of repair orders filtered by a fixed wxzt value of "2",
 * either ones the user created or ones the user received, as chosen by the isFromCreat argument.
 * newInstance stores that flag in the arguments, onCreate reads it back, and onCreateView builds
 * the XListView and adapter around the shared list_response_been. onResume calls onRefresh.
 * onRefresh and onLoadMore allow one request at a time through the isRefush and isLoadMore flags
 * and call init_WX_Data with a page number. The HTTP callback clears the list on refresh, appends
 * parsed beans, toggles the empty-state panel and resets the flag it finished.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_RecordSerch_MainActivity;
import com.evmeren.logistics_management.repair.adapter.Repair_FormList_Adapter;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Request_Bean;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Request_Filter_Bean;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Response_Bean;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**维修单--已完成
 * Repair_Completed_Fragment
 */
public class Repair_Completed_Fragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener,XListView.IXListViewListener{

    /**
     * Empty-state panel, hidden whenever the list holds at least one bean and shown with a message
     * otherwise.
     */
    private LinearLayout xiaoxi_lv_tixing;
    private String TAG = "Repair_Completed_Fragment";
    private Repair_FormList_Adapter adapter;
    //页面进来需要 判断页面是哪个frag传过来的,根据frag传过来的值，分发去data
    private int type = 2;
    /**
     * Read from the fragment arguments in onCreate; selects both the lx request filter and the
     * type code passed to the adapter and the detail screen.
     */
    boolean isFromCreat;

    /**
     * Passes the created-versus-received choice through the arguments Bundle so it survives
     * fragment re-creation; onCreate reads it back.
     */
    public static Repair_Completed_Fragment newInstance(boolean isFromCreat) {

        Repair_Completed_Fragment fragment = new Repair_Completed_Fragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromCreat", isFromCreat);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to false, the received view, when the key is absent from the arguments.
        isFromCreat=getArguments().getBoolean("isFromCreat", false);
    }

    private XListView repair_service_form_list;
    /**
     * Formats the refresh time shown by the list as two-digit month-day followed by two-digit
     * hour:minute.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * 设置初始化数据
     */
    private List<Repair_WX_List_Response_Bean> list_response_been = new LinkedList<Repair_WX_List_Response_Bean>();
    /**
     * Page number sent in the request; reset to 1 on refresh, incremented before each load-more
     * and decremented again if that load fails.
     */
    private int PageIndex = 1;//当前界面
    /**
     * At most one of isRefush and isLoadMore is true at a time; the callbacks clear whichever is
     * set when the request ends.
     */
    private boolean isRefush = false;//刷新
    private boolean isLoadMore = false;//加载更多

    private View v;

    private ImageView repair_button_search ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_repair_service_form_list, container, false);
        repair_service_form_list = (XListView) v.findViewById(R.id.repair_service_form_list);
        repair_service_form_list.setPullLoadEnable(true);
        repair_service_form_list.setPullRefreshEnable(true);
        repair_service_form_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        // type is 2 for created orders and 5 for received ones; only the received view shows the
        // search button and listens for its clicks.
        if(isFromCreat){
            type = 2 ;
        }else{
            type = 5 ;
            repair_button_search = (ImageView) v.findViewById(R.id.repair_button_search);
            repair_button_search.setVisibility(View.VISIBLE);
            repair_button_search.setOnClickListener(this);
        }

        xiaoxi_lv_tixing = (LinearLayout) v.findViewById(R.id.xiaoxi_lv_tixing);

        adapter = new Repair_FormList_Adapter(list_response_been, getActivity(), type);
        repair_service_form_list.setAdapter(adapter);
        repair_service_form_list.setOnItemClickListener(this);
        repair_service_form_list.setXListViewListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 1 again each time the fragment resumes, for example on return from an
        // activity it started.
        onRefresh();
    }
    /**
     * Sets pjzt to "1" on the bean at index poi and redraws; poi indexes list_response_been
     * directly, without the one-row offset used in onItemClick.
     */
    public void refreshList(int poi) {
        //重置已评价的单据
        Repair_WX_List_Response_Bean repair = list_response_been.get(poi);
        repair.setPjzt("1");
        list_response_been.set(poi, repair);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the filter (lx from isFromCreat, wxzt "2", the current WorkID as user, and a literal
     * pair of quote characters for gh, stime and etime). It wraps the filter with the page and a
     * page size of 10, serializes it with Gson into the params query argument, and sends a GET to
     * the IP and PORT preferences joined with HttpAPI.Repair_BX_List, tagged with this fragment.
     */
    private void init_WX_Data(final int PageIndex) {
        //isFromCreat==true 由我创建	lx = 0
        //isFromCreat==false 由我接收	lx = 1;

        Gson gson = new Gson();
        Repair_WX_List_Request_Filter_Bean repair_wx_list_request_filter_bean = new Repair_WX_List_Request_Filter_Bean();
        if(isFromCreat){
            repair_wx_list_request_filter_bean.setLx("0");
        }else{
            repair_wx_list_request_filter_bean.setLx("1");
        }

        repair_wx_list_request_filter_bean.setWxzt("2");
        repair_wx_list_request_filter_bean.setUserId(BaseActivity.WorkID);
        repair_wx_list_request_filter_bean.setGh("\"\"");
        repair_wx_list_request_filter_bean.setStime("\"\"");
        repair_wx_list_request_filter_bean.setEtime("\"\"");
        Repair_WX_List_Request_Bean repair_wx_list_request_bean = new Repair_WX_List_Request_Bean();
        repair_wx_list_request_bean.setFilter(repair_wx_list_request_filter_bean);
        repair_wx_list_request_bean.setPageIndex(PageIndex);
        repair_wx_list_request_bean.setPageSize(10);

        //网络请求
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.Repair_BX_List+"params="+gson.toJson(repair_wx_list_request_bean).toString())
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Ends whichever indicator is active; a failed load-more steps PageIndex back so
                // the next pull asks for the same page, e.g. a failed request for page 3 leaves
                // PageIndex at 2.
                super.onError(isFromCache, call, response, e);
                if (isRefush) {
                    repair_service_form_list.stopRefresh();
                    isRefush = false;
                } else {
                    repair_service_form_list.stopLoadMore();
                    isLoadMore = false;
                    Repair_Completed_Fragment.this.PageIndex--;
                }
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);

                // A refresh empties the list before parsing, so page 1 replaces the old rows,
                // while load-more appends to them; if parsing fails or successful is false after a
                // refresh, the list stays empty.
                if (isRefush) {
                    repair_service_form_list.stopRefresh();//刷新完成 在此


                    //下拉刷新情况下，下拉刷新一次清空一次数据 再加载，下面加载更多不用清空， 直接装载更多
                    isRefush = false;
                    list_response_been.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    repair_service_form_list.stopLoadMore();//加载更多完成 在此
                    //加载更多完成相关事务处理
                    isLoadMore = false;
                }
                try {
                    // Reads successful, then resultValue.items as a JSON string, which Gson turns
                    // into Repair_WX_List_Response_Bean objects appended to the list.
                    JSONObject responseJson = JSONObject.parseObject(t);
                    if (responseJson.getBoolean("successful")) {
                        JSONObject resultValue = responseJson.getJSONObject("resultValue");
                        String items = resultValue.getString("items");
                        //将item绑定到listview上
                        Gson gson = new Gson();
                        list_response_been.addAll((Collection<? extends Repair_WX_List_Response_Bean>) gson.fromJson(items, new TypeToken<List<Repair_WX_List_Response_Bean>>() {
                        }.getType()));
                        // The check looks at the whole list, so a load-more page with no items
                        // keeps the panel hidden while earlier rows remain.
                        if(list_response_been.size()>0){
                            xiaoxi_lv_tixing.setVisibility(View.GONE);
                        }else{
                            xiaoxi_lv_tixing.setVisibility(View.VISIBLE);

                            TextView textView1 = (TextView) v.findViewById(R.id.xiaoxi_tv_tixing);
                            textView1.setText("您暂无已处理数据");

                        }

                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; both flags were already reset above, so
                    // another pull can still start a request.
                    Log.e(TAG+"Repair_BX_List", e.toString());
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is reduced by one before indexing, so row position 1 opens the first bean; that
        // bean's mgh goes out as bxId and type as frag_type.
        Intent intent = new Intent(getContext(), RepairService_NewBill_MainActivity.class);
        intent.putExtra("frag_type", type);
        intent.putExtra("bxId",list_response_been.get(position-1).getMgh());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.repair_button_search) {
            Intent intent = new Intent(getContext(),RepairService_RecordSerch_MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新时间
     */
    @Override
    public void onRefresh() {
        // Starts a refresh only when no request is in flight; during a load-more it stops the
        // refresh indicator and returns, and a second refresh is simply ignored.
        if (!isRefush && !isLoadMore) {
            isRefush = true;
        } else {
            if (isLoadMore) {
                repair_service_form_list.stopRefresh();
            }
            return;
        }
        PageIndex = 1;
        init_WX_Data(PageIndex);
    }

    /**
     * 上拉加载更多时间
     */
    @Override
    public void onLoadMore() {
        // Mirrors onRefresh: a load starts only when idle, and during a refresh the load-more
        // indicator is stopped at once.
        if (!isRefush && !isLoadMore) {
            isLoadMore = true;
        } else {
            if (isRefush) {
                repair_service_form_list.stopLoadMore();//加载更多完成 在此
            }
            return;
        }
        PageIndex++;
        init_WX_Data(PageIndex);
    }
}
