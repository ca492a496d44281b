/*
 * Shows a paged list of log entries fetched from the engineering service for the logged-in user,
 * filtered by a three-way type choice and a start and end time, each chosen in a drop-down popup.
 * Every load goes through getLogList. It builds a JSON request from shared state: pageNo, the
 * selected index in isCheckMap and the confirmed start and end times. On success it replaces or
 * extends logDataList and hands it to the list adapter. Pull-to-refresh, filter changes, the time
 * popup's confirm button and EDIT_SUC or DEL_SUC broadcasts restart from page 1, while pull-up
 * loading advances one page. Tapping a row opens LogDetail_Activity with that entry.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.LogDetail_Activity;
import com.evmeren.engineeringservice.adapter.LogList_Adapter;
import com.evmeren.engineeringservice.bean.GetLogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class QueryLogFragment extends Fragment implements View.OnClickListener, PickTimeDialog.OnTimePickedListener, XListView.IXListViewListener{

    private XListView logList; //列表
    private TextView noDataTv;
    private LogList_Adapter logList_adapter;
    private PopupWindow pickerPopuWindow;
    private TextView tvEmptyPicker,okTv,tvTimeStart,tvTimeEnd;
    private PopupWindow typePopuWindow;
    private TextView tvEmptyType,tvHistoryType,tvHistoryPicker,tvType;
    private View view,filterLayout;
    private ListView lvHistoryType;
    private ArrayList<String> typeName = new ArrayList<>();
    private ArrayList<String> typeNo = new ArrayList<>();
    private LinearLayout pickLay,typeLay;
    private HistoryTypeAdapter myTypeAdapter;
    /**
     * Maps each type-choice index to whether it is selected. Index 0 starts selected,
     * HistoryTypeAdapter fills the other indices with false, and getLogList filters by the lowest
     * selected index, or by index 0 when none is selected.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();  //点击标识符
    /**
     * 1-based page to request next. A failed request beyond page 1 rolls it back by one, so the
     * next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private QueryReceiver queryReceiver = new QueryReceiver();
    private PickTimeDialog builder;
    /**
     * The plain time values hold the last pick from the time dialog, and the Finally values are
     * what getLogList sends. onPicked writes both together, so a picked time also applies to
     * reloads that happen before the confirm button is pressed.
     */
    private String endTime = "",endTimeFinally = "";
    private List<GetLogBean.ResultValueBean> logDataList = new ArrayList<>();
    private String starTime, starTimeFinally;
    /**
     * Holds the typeNo value of the chosen entry, or empty after a choice is unselected; the
     * request itself is built from isCheckMap.
     */
    private String applyTypeStr = "";



    public QueryLogFragment() {

    }

    public static QueryLogFragment newInstance() {
        QueryLogFragment fragment = new QueryLogFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_query_log, container, false);
        noDataTv = (TextView) viewFrag.findViewById(R.id.nodata_tv);
        logList = (XListView) viewFrag.findViewById(R.id.list_xlv);
        logList.setXListViewListener(this);
        logList.setPullLoadEnable(true);
        logList.setPullRefreshEnable(true);

        tvHistoryType = (TextView) viewFrag.findViewById(R.id.history_header_type);
        tvHistoryPicker = (TextView) viewFrag.findViewById(R.id.history_header_pick);
        typeLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_pick_image);
        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);
        filterLayout = (View) viewFrag.findViewById(R.id.history_header);

        // Starts with no data; rows arrive through refreshList once getLogList gets a response.
        logList_adapter = new LogList_Adapter(getActivity(),null);
        logList.setAdapter(logList_adapter);
        logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LogDetail_Activity.class);
                // The adapter is indexed at the clicked position minus one, so the first log entry
                // sits one row below position 0.
                intent.putExtra("LogBean",logList_adapter.getItem(position - 1));
                getActivity().startActivity(intent);
            }
        });
        // Filled only when empty, so recreating the view of the same fragment instance does not
        // add the three choices twice. typeNo pairs a value with each name by index: "" for index
        // 0, "1" for index 1 and "2" for index 2.
        if (typeName.isEmpty()) {
            typeName.add("全部");
            typeName.add("是");
            typeName.add("否");
            typeNo.add("");
            typeNo.add("1");
            typeNo.add("2");
            isCheckMap.put(0,true);
        }
        // Loads page 1 at once, then registers for edit and delete broadcasts so that changes made
        // elsewhere trigger a reload.
        getLogList();
        getActivity().registerReceiver(queryReceiver, new  IntentFilter("EDIT_SUC"));
        getActivity().registerReceiver(queryReceiver, new  IntentFilter("DEL_SUC"));
        return viewFrag;
    }

    /**
     * Builds a new type popup on every open. It fills the screen, takes focus and drops below the
     * filter header. The transparent background drawable lets a touch outside the popup dismiss
     * it.
     */
    private void initTypePopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.log_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        typePopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        typePopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        // A new adapter keeps existing selections and marks any missing index as unselected.
        myTypeAdapter = new HistoryTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);
        typePopuWindow.setBackgroundDrawable(cd);
        typePopuWindow.showAsDropDown(v);
    }

    private void initPickPopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.log_picker_popwindow, null);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        tvEmptyPicker.setOnClickListener(this);
        okTv = (TextView) view.findViewById(R.id.picker_ok_btn);
        tvTimeStart = (TextView) view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd = (TextView) view.findViewById(R.id.tv_createtime_end);
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        okTv.setOnClickListener(this);
        // Pre-fills the popup with the times already confirmed, so reopening it shows the current
        // filter.
        if (!TextUtils.isEmpty(starTimeFinally)) {
            tvTimeStart.setText(starTimeFinally);
        }
        if (!TextUtils.isEmpty(endTimeFinally)) {
            tvTimeEnd.setText(endTimeFinally);
        }
        pickerPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickerPopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        pickerPopuWindow.setBackgroundDrawable(cd);
        pickerPopuWindow.showAsDropDown(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(queryReceiver);
    }

    @Override
    public void onClick(View v) {
        // Branches are tried in order and the first match wins. Popup controls are matched either
        // by resource id or by the view references saved when the popup was last built.
        int id = v.getId();
        if (id == R.id.history_header_type || id == R.id.history_header_type_image) {
            initTypePopupWindow(filterLayout);
        } else if (id == R.id.history_header_pick || id == R.id.history_header_pick_image) {
            initPickPopupWindow(filterLayout);
        } else if (id == R.id.empty_type_tv) {
            typePopuWindow.dismiss();
        } else if (id == R.id.empty_picker_tv) {
            pickerPopuWindow.dismiss();
        } else if (v == tvTimeStart) {
            showTimePickerDialog(1);
        } else if (v == tvTimeEnd) {
            showTimePickerDialog(2);
        }  else if (v == tvEmptyPicker) {
            pickerPopuWindow.dismiss();
        } else if (v == tvEmptyType) {
            typePopuWindow.dismiss();
        } else if (v == okTv) {
            pickerPopuWindow.dismiss();
            starTimeFinally = starTime;
            endTimeFinally = endTime;
            pageNo = 1;
            getLogList();
        }
    }

    @Override
    public void onPicked(int flag, int pos, String time) {
        // Flag 1 is the start-time dialog and flag 2 the end-time dialog, matching the values
        // passed in showTimePickerDialog. Each branch closes the dialog and shows the time in the
        // open popup.
        if (flag == 1) {
            builder.dismiss();
            tvTimeStart.setText(time);
            starTime = time;
            starTimeFinally = starTime;
        } else if (flag == 2) {
            builder.dismiss();
            tvTimeEnd.setText(time);
            endTime = time;
            endTimeFinally = endTime;
        }
    }

    /**
     * pickType 1 builds the start-time dialog and 2 the end-time dialog. The dialog reports back
     * to onPicked through this fragment as its listener.
     */
    public void showTimePickerDialog(int pickType) {
        if (pickType == 1) {
            builder = new PickTimeDialog(getActivity(),R.style.dialog,1,0).buliders();
        } else if (pickType == 2) {
            builder = new PickTimeDialog(getActivity(),R.style.dialog,2,0).buliders();
        }
        builder.setOnPickerListener(this);
        builder.show();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        getLogList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request. onError undoes the step if the request fails, and
        // onResponse appends the results because pageNo is now above 1.
        pageNo++;
        getLogList();
    }


    /**
     * Adapter for the type popup. It draws each choice with a check mark taken from isCheckMap and
     * changes that shared map when a row is tapped.
     */
    class HistoryTypeAdapter extends BaseAdapter {

        public HistoryTypeAdapter() {
            // Adds false only for indices that have no entry yet, so the selection survives each
            // time the popup is rebuilt.
            for (int i = 0; i < typeName.size(); i++) {
                if (!isCheckMap.containsKey(i)) {
                    isCheckMap.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            return typeName.size();
        }

        @Override
        public Object getItem(int position) {
            return typeName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_type_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvType.setText(typeName.get(position));
            // Unboxes the stored flag. The constructor ensures an entry exists for every index
            // below typeName.size().
            if (isCheckMap.get(position)) {
                holder.ivType.setVisibility(View.VISIBLE);
                holder.tvType.setTextColor(Color.parseColor("#009afc"));
            } else {
                holder.ivType.setVisibility(View.GONE);
                holder.tvType.setTextColor(Color.parseColor("#000000"));
            }
            // Tapping a selected row unselects it and keeps the popup open, redrawing it to clear
            // the mark. Tapping any other row clears every flag, selects that row and closes the
            // popup. Either way the list reloads from page 1.
            holder.layType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCheckMap.get(position)) {
                        isCheckMap.put(position, false);
                        applyTypeStr = "";
                        notifyDataSetChanged();
                    } else {
                        reset();
                        isCheckMap.put(position, true);
                        typePopuWindow.dismiss();
                        applyTypeStr = typeNo.get(position);
                    }
                    pageNo = 1;
                    getLogList();
                }
            });
            return convertView;
        }

        /**
         * Clears every flag so that at most one choice is selected after a new one is marked.
         */
        protected void reset() {
            for (int i = 0; i < typeName.size(); i++) {
                isCheckMap.put(i, false);
            }
        }

        class ViewHolder {
            private TextView tvType;
            private ImageView ivType;
            private RelativeLayout layType;

            public ViewHolder(View view) {
                tvType = (TextView) view.findViewById(R.id.history_type_item_tv);
                ivType = (ImageView) view.findViewById(R.id.history_type_item_iv);
                layType = (RelativeLayout) view.findViewById(R.id.history_type_lay);
            }
        }
    }

    /**
     * Builds the request body with the service path, the login id as cjr, the current page and a
     * page size of 20, then adds the optional sfgl, startRq and endRq filters before posting.
     */
    public void getLogList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/rzcx");
        jsonObject.put("cjr", BaseActivity.isc_Login_Id);
        jsonObject.put("pageIndex", "" + pageNo);
        jsonObject.put("pageSize", "20");
        int potision = 0;
        // Takes the first selected index in key order. For example, {0:false, 1:false, 2:true}
        // gives 2, which sends sfgl "0". When no index is selected, potision stays 0 and no sfgl
        // is sent.
        for (int i = 0; i < isCheckMap.size(); i++) {
            boolean state = isCheckMap.get(i);
            if (state) {
                potision = i;
                break;
            }
        }
        if (potision > 0) {
            if (potision == 1) {
                jsonObject.put("sfgl", "1");
            } else if (potision == 2) {
                jsonObject.put("sfgl", "0");
            }
        }
        if (!TextUtils.isEmpty(starTimeFinally)) {
            jsonObject.put("startRq", starTimeFinally);
        }
        if (!TextUtils.isEmpty(endTimeFinally)) {
            jsonObject.put("endRq", endTimeFinally);
        }

        // The base address is built from the stored IP and PORT preferences, falling back to the
        // defaults given here, followed by the service path from HttpAPI. The request is tagged
        // with this fragment.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        logList.stopRefresh();
                        logList.stopLoadMore();
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        logList.stopRefresh();
                        logList.stopLoadMore();
                        Gson gson = new Gson();
                        GetLogBean getLogBean = gson.fromJson(body, GetLogBean.class);
                        if (getLogBean.isSuccessful()) {
                            // Pages after the first are appended. For example, page 1 returns 20
                            // rows, load-more requests page 2, and 15 more rows make a list of 35.
                            if (pageNo > 1) {
                                if (getLogBean.getResultValue() != null) {
                                    logDataList.addAll(getLogBean.getResultValue());
                                }
                            } else {
                                // On page 1 the empty-state text appears when the result is null
                                // or empty, and the old list is cleared before the new rows
                                // replace it.
                                if (pageNo == 1 && (getLogBean.getResultValue() == null || getLogBean.getResultValue().isEmpty())) {
                                    noDataTv.setVisibility(View.VISIBLE);
                                } else {
                                    noDataTv.setVisibility(View.INVISIBLE);
                                }
                                logDataList.clear();
                                if (getLogBean.getResultValue() != null) {
                                    logDataList.addAll(getLogBean.getResultValue());
                                }
                            }

                            // Passes the whole accumulated list to the adapter, not just the new
                            // page.
                            logList_adapter.refreshList(logDataList);
                        }
                    }
                });
    }

    /**
     * Reloads from page 1 when an entry has been edited or deleted.
     */
    class QueryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("EDIT_SUC") || action.equals("DEL_SUC")) {
                pageNo = 1;
                getLogList();
            }
        }
    }

}
