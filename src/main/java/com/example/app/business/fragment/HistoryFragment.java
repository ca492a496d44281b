/*
 * Shows the user's history bills as a paged, filterable list loaded from a server, with two
 * drop-down popups for filtering. Every load goes through initData, which posts the page number, a
 * fixed page size of 20, the bill type and the submitted filter values as JSON;
 * HistoryHttpsCallBack parses the reply, stores the total count and hands the rows to getlist.
 * getlist replaces the shared historyLists on page 1 and appends on later pages, and
 * HistorybxAdapter renders that same list object, so notifyDataSetChanged is enough to show new
 * rows. The type popup sets billType and reloads from page 1 at once. The picker popup edits draft
 * filters that only reach the request when its OK button copies them into the submit_ fields.
 */
package com.example.app.business.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryFragment extends Fragment implements  View.OnClickListener, XListView.IXListViewListener, PickTimeDialog.OnTimePickedListener {
    /**
     * 历史单据
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout layNoResult;
    private XListView listView;
    private HistorybxAdapter myAdapter;
    private List<LeaveBusinessModel> historyLists = new ArrayList<>();
    private View viewFrag;
    private TextView tvTimeStart,tvTimeEnd;
    private PickTimeDialog builder;
    private boolean initFlag;
    /**
     * Written when a time field is tapped but not read anywhere else in this class.
     */
    private int what;
    private TextView tvHistoryType,tvHistoryPicker;
    private LinearLayout typeLay,pickLay;
    /**
     * Labels shown in the type popup; their positions are mapped to server bill type codes in
     * HistoryTypeAdapter's click handler.
     */
    private ArrayList<String> typeName = new ArrayList<>();
    private ArrayList<String> typeNo = new ArrayList<>();
    private View view;
    private PopupWindow pickerPopuWindow,typePopuWindow;
    private TextView tvType,tvEmptyType,tvEmptyPicker;
    private ListView lvHistoryType;
    /**
     * Maps each type popup position to whether its check mark is shown. Exactly one entry is true
     * after a selection, and entry 0 ("all") is true by default.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private HistoryTypeAdapter myTypeAdapter;
    private EditText etBillNo,etCause;
    private Button btnReset;
    private Button btnPickerOk;
    /**
     * Draft filter values edited in the picker popup; they change as the user types or picks a
     * time but are not sent to the server.
     */
    private String billNo = "",cause = "",timeStart = "",timeEnd = "";
    /**
     * Total number of matching bills as reported by the server in historyCount; onLoadMore
     * compares the loaded row count against it.
     */
    private double count;
    private boolean isPick;
    /**
     * Filter values actually sent by initData, copied from the drafts only when the picker's OK
     * button is pressed.
     */
    private String submit_billNo = "",submit_cause = "",submit_timeStart = "",submit_timeEnd = "";
    /**
     * Either "all" or a server bill type code ("1", "2" or "3") chosen in the type popup.
     */
    private String billType = "all";
    /**
     * One-based page number sent to the server. Every load except load-more resets it to 1, and
     * getlist replaces rather than appends when it is 1.
     */
    private int pageIndex = 1;

    public static HistoryFragment newInstance() {
        HistoryFragment f = new HistoryFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both pull-to-refresh and pull-to-load-more are enabled, and this fragment receives both
        // events through IXListViewListener.
        viewFrag = inflater.inflate(R.layout.history_acctivity, container, false);
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.chailv_blank_layout);
        listView = (XListView) viewFrag.findViewById(R.id.history_list);
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        tvHistoryType = (TextView) viewFrag.findViewById(R.id.history_header_type);
        tvHistoryPicker = (TextView) viewFrag.findViewById(R.id.history_header_pick);
        typeLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_pick_image);
        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);
        // Fills the type labels before either popup can be opened, because HistoryTypeAdapter
        // sizes isCheckMap and its rows from typeName.
        initTypeName();
        return viewFrag;
    }
    private void initTypeName(){
        typeName.clear();
        typeName.add("全部");
        typeName.add("请假");
        typeName.add("出差");
        typeName.add("延时");
    }
    @Override
    public void onStart() {
        super.onStart();
        // The list is cleared only while no adapter exists yet. Once the adapter is attached, the
        // page-1 reply clears historyLists inside getlist instead.
        if (myAdapter == null) {
            historyLists.clear();
        }
        // Reloads from the first page every time the fragment starts, for example when returning
        // from the bill detail screen, so the list reflects any changes made there.
        pageIndex = 1;
        initData(true,pageIndex+"");
    }
    /**
     * When showProgress is true, a new spinner dialog is shown. closeProgress dismisses it when a response
     * arrives.
     */
    private void initData(boolean showProgress,String page) {
        if(showProgress){
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条风格，风格为圆形，旋转的
            mProgressDialog.show();
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userId", SharePreferenceUtil.getUserName(getActivity()));
            jsonObj.put("pageIndex",page);
            jsonObj.put("pageSize","20");
            jsonObj.put("billType",billType);
            jsonObj.put("billNo",submit_billNo);
            jsonObj.put("applyCase",submit_cause);
            jsonObj.put("startTime",submit_timeStart);
            jsonObj.put("endTime",submit_timeEnd);
            Log.i("历史单据参数",jsonObj.toString());
            // The server base address comes from stored IP and PORT preferences, with built-in
            // defaults when they are not set.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_HISTORY)
                    .postJson(jsonObj.toString())
                    .execute(new HistoryHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the "historyList" array under "resultValue" into models held in historyLists. For
     * example, with pageIndex 2 and 20 rows already loaded, 20 more rows bring the list to 40. It
     * always returns the same historyLists instance, even when parsing fails part way, and it
     * shows the empty-result layout only when the list ends up with no rows.
     */
    private List<LeaveBusinessModel> getlist(JSONObject data) {
        try{
            JSONObject jsonObject1 = data.getJSONObject("resultValue");
            Log.i("历史单据",jsonObject1.toString());
            if(pageIndex ==1){
                historyLists.clear();
            }
            JSONArray array = jsonObject1.getJSONArray("historyList");
            for (int i1 = 0; i1 < array.size(); i1++) {
                JSONObject jsonObject = array.getJSONObject(i1);
                LeaveBusinessModel model = new LeaveBusinessModel();
                model.setData(jsonObject);
                historyLists.add(model);
            }
            if (historyLists.size() > 0) {
                layNoResult.setVisibility(View.GONE);
            } else {
                layNoResult.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return historyLists;
    }
    @Override
    public void onPicked(int flag,int pos,String time) {
        if(flag ==1){
            builder.dismiss();
            tvTimeStart.setText(time);
            timeStart = time;
        }else if(flag ==2){
            builder.dismiss();
            tvTimeEnd.setText(time);
            timeEnd = time;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_header_type:
            case R.id.history_header_type_image:
                initTypePopupWindow(view);
                break;
            case R.id.history_header_pick:
            case R.id.history_header_pick_image:
                initPickPopupWindow(view);
                break;
            case R.id.empty_type_tv:
                // These dismiss calls rely on the popup having been created first; the empty areas
                // that trigger them only exist inside an open popup.
                typePopuWindow.dismiss();
                break;
            case R.id.empty_picker_tv:
                pickerPopuWindow.dismiss();
                break;
            // Commits the drafts to the submitted filters and reloads from page 1. The current
            // billType is kept, so the type and picker filters combine.
            case R.id.picker_ok_btn:
                submit_billNo = billNo;
                submit_cause = cause;
                submit_timeEnd = timeEnd;
                submit_timeStart = timeStart;
                pickerPopuWindow.dismiss();
                pageIndex = 1;
                initData(true,pageIndex+"");
                break;
            case R.id.tv_createtime_start:
                what = 0;
                showTimePickerDialog(1);
                break;
            case R.id.tv_createtime_end:
                what = 1;
                showTimePickerDialog(2);
                break;
            // Clears the drafts and the popup's fields, but the submitted filters stay in force
            // until OK is pressed again.
            case R.id.history_reset:
                billNo = "";
                cause = "";
                timeStart = "";
                timeEnd = "";
                etBillNo.setText("");
                etCause.setText("");
                tvTimeStart.setText("");
                tvTimeEnd.setText("");
                break;
        }
    }

    /**
     * Each call inflates a new popup and a new HistoryTypeAdapter. The selection survives
     * reopening because isCheckMap is a fragment field and the adapter's constructor only fills
     * missing keys.
     */
    private void initTypePopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.history_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        typePopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        typePopuWindow.setOutsideTouchable(true);
        // An alpha of zero makes this background fully transparent. A PopupWindow needs some
        // background drawable so that touches outside it dismiss it.
        ColorDrawable cd = new ColorDrawable(0x000000);
        myTypeAdapter = new HistoryTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);
        typePopuWindow.setBackgroundDrawable(cd);
        typePopuWindow.showAsDropDown(v);
    }

    /**
     * Inflates a fresh picker popup each time and points the fragment's view fields at it, so
     * onPicked and the reset button always update the latest popup.
     */
    private void initPickPopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.business_history_picker_popwindow, null);
        tvTimeStart = (TextView) view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd = (TextView) view.findViewById(R.id.tv_createtime_end);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        btnPickerOk = (Button) view.findViewById(R.id.picker_ok_btn);
        etBillNo = (EditText) view.findViewById(R.id.et_bill_no);
        etCause = (EditText) view.findViewById(R.id.et_cause);
        btnReset = (Button) view.findViewById(R.id.history_reset);
        // The fields are filled from the drafts before the TextWatchers are attached, so reopening
        // the popup shows edits that were never submitted, without firing the watchers.
        etBillNo.setText(billNo);
        etCause.setText(cause);
        tvTimeStart.setText(timeStart);
        tvTimeEnd.setText(timeEnd);
        etBillNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each edit into the draft bill number; it is sent only after OK is
                // pressed.
                billNo = s.toString();
            }
        });
        etCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cause = s.toString();
            }
        });
        btnPickerOk.setOnClickListener(this);
        tvEmptyPicker.setOnClickListener(this);
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        pickerPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickerPopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x000000);
        pickerPopuWindow.setBackgroundDrawable(cd);
        pickerPopuWindow.showAsDropDown(v);
    }

    /**
     * Passes the flag to the dialog and registers this fragment as its listener. onPicked expects
     * the same 1 (start) or 2 (end) values back.
     */
    public void showTimePickerDialog(int flag) {
        if(flag==1) {
            builder = new PickTimeDialog(getActivity(),R.style.dialog,1,0).buliders();
        }else if(flag==2) {

            builder = new PickTimeDialog(getActivity(), R.style.dialog, 2,0).buliders();
        }
        builder.setOnPickerListener(this);
        builder.show();
    }
    /**
     * Safe to call more than once: the field is set to null after the first dismiss, so later
     * calls do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(true,pageIndex+"");
    }

    @Override
    public void onLoadMore() {
        if(historyLists.size()>=count){
            listView.stopRefresh();
            listView.stopLoadMore();
            Toast.makeText(getActivity(),"已经加载到底部", Toast.LENGTH_SHORT).show();
        }else{
            pageIndex++;
            initData(true, pageIndex + "");
        }
    }
    /**
     * 历史单据回调
     */
    class HistoryHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call,@Nullable Response response,@Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            listView.stopRefresh();
            listView.stopLoadMore();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (t != null) {
                JSONObject data = null;
                try {
                    data = JSON.parseObject(t.toString());
                    Log.i("历史单据", t.toString());
                    // When "successful" is false, shows the server's resultHint, or a generic
                    // message when the hint is empty. The list is left unchanged in that case.
                    if (!data.getBoolean("successful")) {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(getActivity(), "history failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), resultHint, Toast.LENGTH_LONG).show();
                        }
                    }else{
                        JSONObject jsonObject1 = data.getJSONObject("resultValue");
                        // historyCount arrives as a string and is parsed as a double. Any parse
                        // failure lands in the catch below, which skips the list update.
                        count = Double.parseDouble(jsonObject1.getString("historyCount"));
                        // The first successful reply creates the adapter around historyLists
                        // itself. Later replies update that same list in place, so notifying the
                        // adapter is enough.
                        if (myAdapter == null) {
                            myAdapter = new HistorybxAdapter(getlist(data));
                            listView.setAdapter(myAdapter);
                        } else {
                            getlist(data);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Caches the text views of one history row so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        private TextView billType, bgtv, billNum, date, reason, applyDate, reasontip, approvalStatus;
    }

    /**
     * 历史adapter
     */
    class HistorybxAdapter extends BaseAdapter {
        List<LeaveBusinessModel> listData = new ArrayList<>();
        public HistorybxAdapter(List<LeaveBusinessModel> list) {
            this.listData = list;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }


        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the backing list reference, and the caller must notify the adapter afterwards.
         * It is not called elsewhere in this class, which works through the shared historyLists
         * instead.
         */
        public void refreshData(List<LeaveBusinessModel> list) {
            this.listData = list;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            int itemViewType = getItemViewType(position);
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
            // The approval status view in the shared row layout is always hidden in this list.
            viewHolder.approvalStatus.setVisibility(View.GONE);
            final LeaveBusinessModel model = listData.get(position);
            // Any "加班" in the bill type name is shown as "延时", the same wording the type filter
            // uses.
            String billTypeName = model.getBillTypeName().replace("加班","延时");
            viewHolder.billType.setText(billTypeName + "—" + model.getApplyTypeName());
            viewHolder.billNum.setText(model.getBillNo());
            viewHolder.date.setText(model.getStartTime() + "至" + model.getEndTime());
            viewHolder.reason.setText(model.applyCause);
            viewHolder.applyDate.setText(model.applyTime);
            // Server type codes pick the row's colour strip and reason label: 1 is leave, 2 is
            // delay and 3 is a business trip. The same codes are what the type popup sends as
            // billType.
            if (!Stringutil.isEmpty(model.getBillType())) {
                switch (Integer.valueOf(model.getBillType())) {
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
                    default:
                        break;
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Passes the bill's type code and pkId to the detail screen, together with the
                    // fixed type extra "4".
                    Intent intent = new Intent(getActivity(), BillDetailInfoActivity.class);
                    intent.putExtra("billType",model.getBillType());
                    intent.putExtra("type","4");
                    intent.putExtra("pkId",model.getPkId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Lists the four type filters with a check mark on the selected one. Tapping a row makes it
     * the only checked entry, sets billType and reloads from page 1.
     */
    class HistoryTypeAdapter extends BaseAdapter {
        /**
         * Adds default entries only for positions not yet in isCheckMap, with "all" checked, so a
         * selection made in an earlier popup stays checked.
         */
        public HistoryTypeAdapter() {
            for (int i = 0; i < typeName.size(); i++) {
                if (!isCheckMap.containsKey(i)) {
                    if (i == 0) {
                        isCheckMap.put(0, true);
                    } else {
                        isCheckMap.put(i, false);
                    }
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
            // Inside this adapter, ViewHolder means the nested class declared below, not the
            // fragment-level ViewHolder.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.history_type_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvType.setText(typeName.get(position));
            // Unboxing is safe here because the constructor put a key for every position in
            // typeName.
            if (isCheckMap.get(position)) {
                holder.ivType.setVisibility(View.VISIBLE);
            } else {
                holder.ivType.setVisibility(View.GONE);
            }
            holder.layType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    reset();
                    // Maps the label position to the server code. Positions 2 (出差) and 3 (延时) send
                    // "3" and "2", which matches the codes the history row uses for the business
                    // trip and delay labels.
                    switch (position){
                        case 0:
                            billType = "all";
                            break;
                        case 1:
                            billType = "1";
                            break;
                        case 2:
                            billType = "3";
                            break;
                        case 3:
                            billType = "2";
                            break;
                    }
                    isCheckMap.put(position, true);
                    typePopuWindow.dismiss();
                    pageIndex = 1;
                    // Reloads at once with the new type, together with whatever filters were last
                    // submitted from the picker.
                    initData(true,pageIndex+"");
                }
            });
            return convertView;
        }

        /**
         * Unchecks every position, so the click handler can then check only the row that was
         * tapped.
         */
        protected void reset() {
            for (int i = 0; i < typeName.size(); i++) {
                isCheckMap.put(i, false);
            }
        }

        /**
         * Holds the label, check mark and clickable container of one type row.
         */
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
}
