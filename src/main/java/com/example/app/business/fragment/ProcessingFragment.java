/*
 * Shows the current user's in-process bills (leave, overtime and travel types) as a paged list
 * with pull-to-refresh and pull-to-load-more. Requests go through initData, which posts a JSON
 * body with user id, page and page size; ProcessHttpsCallBack parses each reply and either
 * replaces or appends rows in processLists. The flags isRefresh and isLoad, set by onRefresh and
 * onLoadMore, tell the callback which indicator to stop and whether to append. pageIndex is raised
 * before each load-more and lowered again when that page fails or brings no rows. Each row is
 * bound by ProcessListAdapter, and tapping a row opens the bill detail screen.
 */
package com.example.app.business.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.activity.BillDetailInfoActivity;
import com.example.app.business.javabean.LeaveBusinessModel;
import com.example.app.business.util.FormatUtil;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fragment is its own XListView listener, so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore.
 */
public class ProcessingFragment extends Fragment implements XListView.IXListViewListener {
    private ProcessListAdapter myAdapter;
    private XListView listView;
    private View fragView;
    /**
     * Backing list for every adapter created here; getlist fills it in place and returns this same
     * instance, so notifyDataSetChanged on the adapter shows changes made to it.
     */
    private List<LeaveBusinessModel> processLists = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * isRefresh and isLoad record which gesture started the request in flight; the callback reads
     * them to stop the matching indicator, and getlist reads isLoad to choose append over replace.
     */
    private boolean isRefresh;
    private boolean isLoad;
    private RelativeLayout layNoResult;

    /**
     * Total number of in-process bills from the last successful reply, parsed from a string.
     */
    private double count;
    public static ProcessingFragment newInstance() {
        ProcessingFragment f = new ProcessingFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.clbx_clz_main, container, false);
        listView = (XListView) fragView.findViewById(R.id.lv_danjvliebiao_process);
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Placeholder for an empty result; it is hidden again whenever a non-empty page arrives.
        layNoResult = (RelativeLayout) fragView.findViewById(R.id.chailv_blank_layout);
        return fragView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list is emptied and reloaded from page 1 each time;
        // notifying right away keeps the list view from holding the old row count while the
        // request is in flight.
        processLists.clear();
        if(myAdapter!=null){
            myAdapter.notifyDataSetChanged();
        }
        // Resetting here makes the next load-more ask for page 2 after this reload.
        pageIndex = 1;
        initData(true, "1");
    }


    /**
     * showProgress shows a blocking spinner, used for the first load only. page is the 1-based page index as
     * a string, and the page size is fixed at 20.
     */
    public void initData(boolean showProgress,String page) {
        if(showProgress){
            //弹出来加载的数据
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject jsonObj = new JSONObject();
            // The user id is the saved user name; all three values are sent as strings.
            jsonObj.put("userId", SharePreferenceUtil.getUserName(getActivity()));
            jsonObj.put("pageIndex", page);
            jsonObj.put("pageSize", "20");
            Log.i("处理中参数", jsonObj.toString());
            // The URL is the stored IP, then the stored port, each with a default, then the
            // endpoint path; the reply goes to a new ProcessHttpsCallBack.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_ONPROCESS)      //添加地址
                    .postJson(jsonObj.toString())
                    .execute(new ProcessHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to every request from initData, using the shared flags and pageIndex to
     * decide how the list and indicators change.
     */
    class ProcessHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

            super.onError(isFromCache, call, response, e);
            // On a failed load-more, pageIndex drops back one so the next pull repeats that page;
            // a failed refresh only stops its indicator, since pageIndex is already 1.
            closeProgress();
            if(isRefresh){
                listView.stopRefresh();
                isRefresh = false ;
            }
            if(isLoad){
                listView.stopLoadMore();
                isLoad = false ;
                pageIndex=pageIndex-1;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The spinner is closed first on every reply, whatever it contains.
            closeProgress();
            if (t != null) {
                try {
                    Log.i("处理中结果", t.toString());
                    // Any exception in this block, for example from malformed JSON, lands in the
                    // catch below and is only printed.
                    JSONObject data = JSON.parseObject(t.toString());
                    if (data.getBoolean("successful")) {
                        if(isRefresh){
                            listView.stopRefresh();
                            isRefresh = false ;
                        }
                        if(isLoad){
                            // isLoad stays true here because the branches below and getlist read
                            // it to tell a load-more from a first load or refresh.
                            listView.stopLoadMore();
                        }
                        JSONObject jsonObject1  = data.getJSONObject("resultValue");
                        // The count arrives as a string and is parsed as a double, so it is
                        // compared numerically with the int list size below.
                        count = Double.parseDouble(jsonObject1.getString("onProcessCount"));
                        // With 20 per page and a count of 45, pages 1 to 3 fill the list to 45.
                        // The next load-more asks for page 4, hits this branch, and rolls pageIndex back
                        // to 3.
                        if(processLists.size() == count&&isLoad){//如果拿到的集合的个数等于返回的总数
                            Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                            pageIndex=pageIndex-1;
                            isLoad = false ;
                        }else {
                            // Load-more path: rows from this page are appended to those already
                            // shown.
                            if(isLoad){
                                JSONArray array = data.getJSONObject("resultValue").getJSONArray("onProcessList");
                                // An empty page lowers pageIndex so the next pull asks for the
                                // same page instead of skipping ahead.
                                if(array.size()==0){//加载下一页如果没有数据
                                    if(processLists.size() ==0){//当前集合为空，就显示无数据
                                        layNoResult.setVisibility(View.VISIBLE);
                                        pageIndex=pageIndex-1;
                                        isLoad = false ;
                                    }else {//当前集合不空，就加载到底部，页面不动，就页数-1;
                                        pageIndex=pageIndex-1;
                                        Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                                        isLoad = false ;
                                    }
                                }else {//不空，加载下一页数据
                                    layNoResult.setVisibility(View.GONE);
                                    // getlist appends and clears isLoad; an adapter is built here
                                    // only if none exists yet, as when the first page came back
                                    // empty.
                                    getlist(data);
                                    if(myAdapter!=null){
                                        myAdapter.notifyDataSetChanged();
                                    }else {
                                        myAdapter = new ProcessListAdapter(processLists);
                                        listView.setAdapter(myAdapter);
                                    }
                                }
                            }else {//不是加载更多
                                // First-load or refresh path: the list is replaced, not appended.
                                JSONArray array = data.getJSONObject("resultValue").getJSONArray("onProcessList");
                                if(array.size()==0){//第一页没有数据
                                    // Removes rows from an earlier load so a refresh that returns
                                    // nothing leaves the list empty.
                                    processLists.clear();
                                    if(myAdapter!=null){
                                        myAdapter.notifyDataSetChanged();
                                    }
                                    if(processLists.size() ==0){//集合为空，就显示无数据
                                        layNoResult.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    layNoResult.setVisibility(View.GONE);
                                    // A new adapter is made on each non-empty first load or
                                    // refresh, wrapping the same processLists that getlist has
                                    // just cleared and refilled.
                                    myAdapter = new ProcessListAdapter(getlist(data));
                                    listView.setAdapter(myAdapter);
                                }
                            }
                        }
                    } else {
                        // On a rejected load-more the page counter is rolled back and both pull
                        // indicators are reset, so a retry repeats the same page.
                        if(isLoad){
                            pageIndex=pageIndex-1;
                        }
                        if(isRefresh){
                            listView.stopRefresh();
                            isRefresh = false ;
                        }
                        if(isLoad){
                            listView.stopLoadMore();
                            isLoad = false ;
                        }
                        // resultHint carries the server's message; if it is empty, a generic text
                        // is shown instead.
                        String resultHint  = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(getActivity(), "process failed", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(), resultHint, Toast.LENGTH_LONG).show();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null body is handled like a rejected reply: a load-more lowers pageIndex and
                // both indicators stop.
                if(isLoad){
                    pageIndex=pageIndex-1;
                }
                if(isRefresh){
                    listView.stopRefresh();
                    isRefresh = false ;
                }
                if(isLoad){
                    listView.stopLoadMore();
                    isLoad = false ;
                }
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //往集合里添加对象
    private List<LeaveBusinessModel> getlist(JSONObject data) {
        // Turns resultValue.onProcessList into LeaveBusinessModel rows inside processLists; a
        // load-more keeps the existing rows and clears isLoad, any other call clears the list
        // first, and the list itself is returned, so callers and adapters share it.
        try {
            JSONObject jsonObject1 = data.getJSONObject("resultValue");
            Log.i("处理中", jsonObject1.toString());

            JSONArray array = jsonObject1.getJSONArray("onProcessList");
            if(isLoad){
                isLoad = false ;
            }else {
                processLists.clear();
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                LeaveBusinessModel model = new LeaveBusinessModel();
                model.setData(jsonObject);
                processLists.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processLists;
    }
    /**
     * The field is nulled after dismissing, so later calls from other callback branches do
     * nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh so the callback stops that indicator, and restarts paging
        // at page 1 with no spinner.
        isRefresh = true ;
        pageIndex = 1;
        initData(false,"1");
    }

    /**
     * Last page requested; raised before each load-more and lowered by the callback when that page
     * fails or brings nothing, so it then points back at the last page that returned rows.
     */
    int pageIndex=1;
    @Override
    public void onLoadMore() {
        // A pull counted as a double click only stops its indicator, leaving pageIndex and isLoad
        // unchanged.
        if(!NoDoubleClickUtils.isDoubleClick()){
            pageIndex++;
            isLoad = true;
            initData(false,String.valueOf(pageIndex));
        }else{
            listView.stopLoadMore();
        }
    }

    class ProcessListAdapter extends BaseAdapter {
        /**
         * Replaced by the constructor argument, which in this fragment is always processLists.
         */
        List<LeaveBusinessModel> listData = new ArrayList<LeaveBusinessModel>();
        public ProcessListAdapter(List<LeaveBusinessModel> list) {
            listData = list;
        }

        @Override
        public int getItemViewType(int position) {
            // There is one row layout, so every position reports type 0.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {

            return listData.size();//需要显示的item元素的个数,
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since rows carry no stable id here.
            return position;
        }


        /**
         * Swaps the list reference without notifying; the caller must call notifyDataSetChanged
         * for the view to update.
         */
        public void refreshData(List<LeaveBusinessModel> list) {
            listData = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            ViewHolder viewHolder;
            // A row is inflated once, and its TextViews are cached in a ViewHolder stored as the
            // view's tag; recycled views reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.deal_listitem, null);
                viewHolder.billType = (TextView) convertView.findViewById(R.id.tv_bill_type);
                viewHolder.billNum = (TextView) convertView.findViewById(R.id.tv_bill_num);
                viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.reason = (TextView) convertView.findViewById(R.id.tv_reason_for_leave);
                viewHolder.applyDate = (TextView) convertView.findViewById(R.id.tv_apply_date);
                viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                viewHolder.approvalStatus = (TextView) convertView.findViewById(R.id.tv_approval_status);
                viewHolder.reasontip = (TextView) convertView.findViewById(R.id.tv_reason_for_leave_tip);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            try {
                final LeaveBusinessModel model = listData.get(position);
                LeaveBusinessModel dateInfo = listData.get(position);
                // One word in the bill type name is swapped before display, then the name is
                // joined with the apply type name.
                String billTypeStr = dateInfo.getBillTypeName().replace("加班","延时");
                viewHolder.billType.setText(billTypeStr + "—" + dateInfo.getApplyTypeName());
                viewHolder.billNum.setText(dateInfo.getBillNo());
                viewHolder.date.setText(dateInfo.getStartTime() + "至" + dateInfo.getEndTime());
                viewHolder.reason.setText(dateInfo.applyCause);
                viewHolder.applyDate.setText(dateInfo.applyTime);
                viewHolder.approvalStatus.setText(dateInfo.getStatusName());
                // Bill type 1, 2 or 3 picks the strip colour and the reason label; a non-numeric
                // value throws in Integer.valueOf and is swallowed by the catch below, after the
                // texts above are already set.
                if (!Stringutil.isEmpty(dateInfo.getBillType())) {
                    switch (Integer.valueOf(dateInfo.getBillType())) {//单据类型（1请假，2延时，3出差）
                        case 1:
                            viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
                            viewHolder.reasontip.setText("请假事由");
                            break;
                        case 2:
                            viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
                            viewHolder.reasontip.setText("延时事由");
                            break;
                        case 3:
                            viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
                            viewHolder.reasontip.setText("出差事由");
                            break;
                    }
                }
                // A new listener on each bind captures this row's model, so a recycled view opens
                // the bill it now shows; the detail screen gets billType, pkId and a fixed type of
                // 3.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BillDetailInfoActivity.class);
                        intent.putExtra("billType", model.getBillType());
                        intent.putExtra("type", "3");
                        intent.putExtra("pkId", model.getPkId());
                        startActivity(intent);
                    }
                });
            }catch (Exception e){

            }
            return convertView;
        }
    }

    /**
     * Caches a row's TextViews so getView skips findViewById on recycled rows; bgtv is the strip
     * whose background marks the bill type.
     */
    public static class ViewHolder {
        private TextView bgtv;//变背景颜色的text
        private TextView approvalStatus;
        private TextView reasontip;
        private TextView date, applyDate;
        private TextView billType;
        private TextView billNum;
        private TextView reason;
    }

}
