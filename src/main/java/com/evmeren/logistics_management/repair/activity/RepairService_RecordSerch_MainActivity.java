/*
 * Searches the user's repair orders by order number and a start and end date, and lists the
 * results page by page in a pull-to-refresh XListView. The search button and pull-down both go
 * through onRefresh, which restarts at page 1. Pull-up goes through onLoadMore, which asks for the
 * next page. The flags isRefush and isLoadMore let only one request run at a time, and the request
 * callback clears them. init_WX_Data reads the three input fields, wraps them in a filter bean,
 * sends it as JSON in a GET query and appends the parsed items to the shared list. Date pickers
 * fill the two date fields, and tapping a row opens the order's detail screen.
 */
package com.evmeren.logistics_management.repair.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.logistics_management.R;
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
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as listener for clicks, row taps, pull gestures and picked times, so all UI events come
 * back to this one instance.
 */
public class RepairService_RecordSerch_MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        XListView.IXListViewListener, PickTimeDialog.OnTimePickedListener{


    private LinearLayout lv_Back;
    private TextView tv_title;

    /**
     * This is the same list the adapter shows. It is changed in place and each change is followed
     * by notifyDataSetChanged. Being a LinkedList, get(index) walks from one end.
     */
    private List<Repair_WX_List_Response_Bean> list_response_been=new LinkedList<>();
    private EditText recordno;

    private TextView sDate,eDate;
    private Repair_FormList_Adapter adapter;
    private ProgressDialog mProgressDialog;
    private Button queding;

    private PickTimeDialog builder;

    private XListView repair_service_form_list;
    /**
     * Used only for the label of the last refresh time (month-day hour:minute).
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * A 1-based page counter. onLoadMore raises it before sending and the error callback lowers it
     * again, so after a failure it points back at the last page that loaded. Inside init_WX_Data a
     * parameter of the same name shadows it.
     */
    private int PageIndex = 1;
    /**
     * At most one of these two flags is true. Each is set just before a request and cleared in its
     * callback, and both callbacks use them to decide which list animation to stop.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_service__recordserch__main);

        lv_Back= (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("报修筛选");

        recordno= (EditText) findViewById(R.id.ygbx_xjbx_et_recordno);
        sDate= (TextView) findViewById(R.id.record_search_sdate);
        sDate.setOnClickListener(this);
        eDate= (TextView) findViewById(R.id.record_search_edate);
        eDate.setOnClickListener(this);
        queding= (Button) findViewById(R.id.repair_ygbx_bv_recordserch);
        queding.setOnClickListener(this);


        repair_service_form_list= (XListView) findViewById(R.id.repair_service_form_list);

        // Both pull directions are enabled, but nothing loads until the user pulls or presses the
        // search button.
        repair_service_form_list.setPullLoadEnable(true);
        repair_service_form_list.setPullRefreshEnable(true);
        repair_service_form_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        repair_service_form_list.setXListViewListener(this);


        // The adapter holds a reference to list_response_been, so it reflects in-place changes
        // once notified.
        adapter=new Repair_FormList_Adapter(list_response_been,this,5);
        repair_service_form_list.setAdapter(adapter);
        repair_service_form_list.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            onBackPressed();
        } else if (viewId == R.id.repair_ygbx_bv_recordserch) {
            // The button stays disabled until a callback re-enables it. If onRefresh starts
            // nothing because a load-more is still running, the button comes back only when that
            // load-more finishes.
            queding.setClickable(false);
            onRefresh();
        } else if (viewId == R.id.record_search_sdate) {
            // The values 1 and 2 are passed through the picker and returned as the flag in
            // onPicked, which picks the target field.
            showTimePickerDialog(1);
        } else if (viewId == R.id.record_search_edate) {
            showTimePickerDialog(2);
        }



    }

    /**
     * 按单号和起止日期查询报修单列表
     */
    private void init_WX_Data(int PageIndex) {
        // The progress dialog is created on first use and reused for every later request.
        if (mProgressDialog==null){
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.show();
        String sdate=sDate.getText().toString();
        String edate=eDate.getText().toString();
        // The order number entered by the user. It is sent as gh and later read back from each row
        // with getMgh.
        String gh=recordno.getText().toString();
        Gson gson = new Gson();

        Repair_WX_List_Request_Filter_Bean repair_wx_list_request_filter_bean=new Repair_WX_List_Request_Filter_Bean();
        // These two filter values are fixed and sent with every query. Only the user id, number
        // and dates vary.
        repair_wx_list_request_filter_bean.setLx("1");
        repair_wx_list_request_filter_bean.setWxzt("2");
        // The user id is read from the static WorkID held by BaseActivity.
        repair_wx_list_request_filter_bean.setUserId(BaseActivity.WorkID);
        if (gh.isEmpty()){
            // An empty field is sent as a two-character string of quotes, not as an empty string,
            // so in the JSON gh becomes "\"\"". The two date fields below follow the same rule.
            repair_wx_list_request_filter_bean.setGh("\"\"");
        }else {
            repair_wx_list_request_filter_bean.setGh(gh);
        }
        if (sdate.isEmpty()){
            repair_wx_list_request_filter_bean.setStime("\"\"");
        }else {
            repair_wx_list_request_filter_bean.setStime(sdate);
        }
        if (edate.isEmpty()){
            repair_wx_list_request_filter_bean.setEtime("\"\"");
        }else {
            repair_wx_list_request_filter_bean.setEtime(edate);
        }

        Repair_WX_List_Request_Bean repair_wx_list_request_bean=new Repair_WX_List_Request_Bean();
        repair_wx_list_request_bean.setFilter(repair_wx_list_request_filter_bean);
        repair_wx_list_request_bean.setPageIndex(PageIndex);
        // Each request asks for ten rows of the given page.
        repair_wx_list_request_bean.setPageSize(10);

        // The URL is the stored IP, PORT and list path, followed by "params=" and the request
        // serialized by Gson. Tagging the request with this activity ties it to the page.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_BX_List+"params="+gson.toJson(repair_wx_list_request_bean)).tag(this).execute(new
                                                                                                                                                                                                                                             StringCallback() {
                                                                                                                                                                                                                                                 @Override
                                                                                                                                                                                                                                                 public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                                                                                                                                                                                                                                     super.onError(isFromCache, call, response, e);
                                                                                                                                                                                                                                                     // Both callbacks hide the progress dialog and
                                                                                                                                                                                                                                                     // re-enable the search button, so neither stays
                                                                                                                                                                                                                                                     // stuck after a reply or a failure.
                                                                                                                                                                                                                                                     mProgressDialog.cancel();
                                                                                                                                                                                                                                                     queding.setClickable(true);
                                                                                                                                                                                                                                                     if (isRefush) {
                                                                                                                                                                                                                                                         repair_service_form_list.stopRefresh();
                                                                                                                                                                                                                                                         isRefush = false;
                                                                                                                                                                                                                                                     } else if (isLoadMore) {
                                                                                                                                                                                                                                                         repair_service_form_list.stopLoadMore();
                                                                                                                                                                                                                                                         isLoadMore = false;
                                                                                                                                                                                                                                                         // Undoes the increment from onLoadMore. For example,
                                                                                                                                                                                                                                                         // if page 2 fails the counter returns to 1, and the
                                                                                                                                                                                                                                                         // next pull-up asks for page 2 again.
                                                                                                                                                                                                                                                         RepairService_RecordSerch_MainActivity.this.PageIndex--;
                                                                                                                                                                                                                                                     }


                                                                                                                                                                                                                                                 }

                                                                                                                                                                                                                                                 @Override
                                                                                                                                                                                                                                                 public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                                                                                                                                                                                                                                     super.onResponse(isFromCache, t, request, response);
                                                                                                                                                                                                                                                     mProgressDialog.cancel();
                                                                                                                                                                                                                                                     queding.setClickable(true);


                                                                                                                                                                                                                                                     // A refresh clears the old rows before parsing, so
                                                                                                                                                                                                                                                     // the new page 1 replaces them rather than adding to
                                                                                                                                                                                                                                                     // them. Any other reply is treated as the end of a
                                                                                                                                                                                                                                                     // load-more.
                                                                                                                                                                                                                                                     if (isRefush) {
                                                                                                                                                                                                                                                         repair_service_form_list.stopRefresh();
                                                                                                                                                                                                                                                         isRefush = false;
                                                                                                                                                                                                                                                         // The list is cleared before parsing, so if parsing
                                                                                                                                                                                                                                                         // fails after a refresh the list stays empty.
                                                                                                                                                                                                                                                         list_response_been.clear();
                                                                                                                                                                                                                                                         adapter.notifyDataSetChanged();
                                                                                                                                                                                                                                                     } else {
                                                                                                                                                                                                                                                         repair_service_form_list.stopLoadMore();
                                                                                                                                                                                                                                                         isLoadMore = false;
                                                                                                                                                                                                                                                     }

                                                                                                                                                                                                                                                     try {
                                                                                                                                                                                                                                                         JSONObject responseJson = JSONObject.parseObject(t);
                                                                                                                                                                                                                                                         // If "successful" is missing, unboxing the null
                                                                                                                                                                                                                                                         // Boolean throws. The catch below then logs it and
                                                                                                                                                                                                                                                         // no rows are added.
                                                                                                                                                                                                                                                         Boolean isSuccess = responseJson.getBoolean("successful");
                                                                                                                                                                                                                                                         if (isSuccess) {
                                                                                                                                                                                                                                                             // "items" inside "resultValue" is taken as a JSON
                                                                                                                                                                                                                                                             // array string and parsed separately.
                                                                                                                                                                                                                                                             String items = responseJson.getJSONObject("resultValue").getString("items");

                                                                                                                                                                                                                                                             Gson gson1 = new Gson();
                                                                                                                                                                                                                                                             // The TypeToken keeps the element type, so Gson
                                                                                                                                                                                                                                                             // builds Repair_WX_List_Response_Bean objects rather
                                                                                                                                                                                                                                                             // than maps. addAll appends them after any earlier
                                                                                                                                                                                                                                                             // pages.
                                                                                                                                                                                                                                                             list_response_been.addAll((List<Repair_WX_List_Response_Bean>) gson1.fromJson(items,
                                                                                                                                                                                                                                                                     new TypeToken<List<Repair_WX_List_Response_Bean>>() {
                                                                                                                                                                                                                                                                     }.getType()));
                                                                                                                                                                                                                                                             adapter.notifyDataSetChanged();
                                                                                                                                                                                                                                                             LinearLayout xiaoxi_lv_tixing = (LinearLayout) findViewById(R.id.xiaoxi_lv_tixing);
                                                                                                                                                                                                                                                             // The empty-state view is shown only when the list
                                                                                                                                                                                                                                                             // has no rows. It is updated only after a successful
                                                                                                                                                                                                                                                             // parse.
                                                                                                                                                                                                                                                             xiaoxi_lv_tixing.setVisibility(list_response_been.size() > 0 ? View.GONE : View.VISIBLE);

                                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                                     } catch (Exception e) {
                                                                                                                                                                                                                                                         // Parse failures are only logged, and the list keeps
                                                                                                                                                                                                                                                         // whatever it held after the clear or after earlier
                                                                                                                                                                                                                                                         // pages.
                                                                                                                                                                                                                                                         Log.e(TAG + "Repair_BX_List", e.toString());
                                                                                                                                                                                                                                                     }

                                                                                                                                                                                                                                                 }
                                                                                                                                                                                                                                             });
    }

    public void showTimePickerDialog(int i) {


        // Only 1 and 2 build a new picker, and this class passes only those values. Any other
        // value would reuse the previous builder.
        if (i == 1)
            builder = new PickTimeDialog(this, R.style.base_date_dialog,1, 0)
                    .buliders();
        else if (i == 2)
            builder = new PickTimeDialog(this,
                    R.style.base_date_dialog, 2, 0).buliders();

        // This activity receives the pick in onPicked, together with the flag given to the
        // constructor.
        builder.setOnPickerListener(this);
        builder.show();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull-down during a running load-more only stops the refresh animation. A second
        // pull-down while a refresh is already running does nothing.
        if (!isRefush && !isLoadMore) {
            isRefush = true;
            // The page counter resets, and the callback's clear makes the results start over.
            PageIndex = 1;
            init_WX_Data(PageIndex);
        } else if (isLoadMore) {
            repair_service_form_list.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefush && !isLoadMore) {
            isLoadMore = true;
            // The counter is raised before sending, and the error callback lowers it if the
            // request fails.
            PageIndex++;
            init_WX_Data(PageIndex);
        } else if (isRefush) {
            // Mirrors onRefresh: while a refresh is running, the load-more animation is simply
            // stopped.
            repair_service_form_list.stopLoadMore();
        }
    }

    @Override
    public void onPicked(int flag, int pos, String time) {
        // The picked time text goes straight into the field, and init_WX_Data sends it unchanged
        // as the start or end time.
        if (flag == 1) {
            builder.dismiss();
            sDate.setText(time);

        } else if (flag == 2) {
            builder.dismiss();
            eDate.setText(time);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,RepairService_NewBill_MainActivity.class);
        // In RepairService_NewBill_MainActivity, frag_type 5 selects the processing-or-completed
        // detail fragment, which receives the bxId below.
        intent.putExtra("frag_type", 5);
        // 列表首项为下拉刷新头部，需减一
        intent.putExtra("bxId", list_response_been.get(position - 1).getMgh());

        startActivity(intent);
    }
}
