/*
 * Shows a paged, pull-to-refresh list of attendance apply entries fetched by JSON POST, with a
 * header that opens a status-filter popup and a date-range popup. onCreateView wires the header
 * and list, seeds the parallel status label/code lists, requests page 1 and registers a receiver
 * for the "APPLY_SUC" broadcast, which onDestroy unregisters. Refresh, load-more, filter choices
 * and the broadcast all call getAttendApplyList, which reads the shared fields pageNo,
 * applyTypeStr and the committed start/end times. ApplyListCallBak then replaces the adapter's
 * list when pageNo is 1 and appends otherwise, and turns pull-up loading off on a short page.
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
import com.evmeren.engineeringservice.activity.BqDetailActivity;
import com.evmeren.engineeringservice.adapter.ShenQing_List_Adapter;
import com.evmeren.engineeringservice.bean.AttendApplyEntity;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Shengqing_Tab_Main_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Shengqing_Tab_Main_Fragment extends Fragment implements XListView.IXListViewListener,AdapterView.OnItemClickListener, View.OnClickListener, PickTimeDialog.OnTimePickedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Formats only the refresh-time label that the list shows when the view is created.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");;


    private String mParam1;
    private String mParam2;

    private XListView sq_List;

    private ShenQing_List_Adapter adapter;

    private AttendApplyEntity attendApplyList;

    private View filterLayout;

    private TextView tvHistoryType;

    private TextView tvHistoryPicker;
    private ListView lvHistoryType;
    /**
     * Parallel to typeNo: the label at index i in the status popup stands for the status code at
     * the same index in typeNo.
     */
    private ArrayList<String> typeName = new ArrayList<>();

    private ArrayList<String> typeNo = new ArrayList<>();
    /**
     * Sent as "spzt" on every request. It is set from typeNo when a status row is chosen, and
     * cleared when that row is deselected or the picker's reset is pressed.
     */
    private String applyTypeStr = "";//申请类型，需要自己保存
    private LinearLayout typeLay;
    private LinearLayout pickLay;
    private View view;
    private TextView tvEmptyPicker;
    private TextView tvEmptyType;
    private PopupWindow pickerPopuWindow;

    private TextView resetTv, okTv;
    private TextView tvType;
    /**
     * Keyed by position in typeName; true marks the chosen status row. At most one entry is true,
     * because selecting a row clears all entries first.
     */
    public Map<Integer,Boolean> isCheckMap = new HashMap<>();

    private MyReceiver myReceiver = new MyReceiver();
    private PickTimeDialog builder;
    private TextView tvTimeStart,tvTimeEnd;
    // 查询开始时间
    private String starTime;
    // 查询结束时间
    private String endTime = "";
    /**
     * starTime/endTime hold what the picker popup currently shows. starTimeFinally/endTimeFinally
     * are what refresh, load-more and the broadcast send, so they persist between popup openings.
     */
    private String starTimeFinally;
    private String endTimeFinally = "";
    private HistoryTypeAdapter myTypeAdapter;
    private PopupWindow typePopuWindow;


    public Shengqing_Tab_Main_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Shengqing_Tab_Main_Fragment.
     */
    public static Shengqing_Tab_Main_Fragment newInstance(String param1, String param2) {
        Shengqing_Tab_Main_Fragment fragment = new Shengqing_Tab_Main_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_engine_shengqing_main, container, false);
        // Both filter popups drop down anchored under this header view.
        filterLayout = view.findViewById(R.id.history_header);
        tvHistoryType = (TextView) view.findViewById(R.id.history_header_type);
        tvHistoryPicker = (TextView) view.findViewById(R.id.history_header_pick);
        typeLay = (LinearLayout) view.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) view.findViewById(R.id.history_header_pick_image);

        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);

        sq_List = (XListView) view.findViewById(R.id.kqdk_sq_lv_list);
        sq_List.setRefreshTime(lastUpdateFormat.format(new Date()));
        sq_List.setPullLoadEnable(true);
        sq_List.setPullRefreshEnable(true);
        sq_List.setXListViewListener(this);
        // The adapter starts without data; ApplyListCallBak fills it through refreshList or
        // addList.
        adapter = new ShenQing_List_Adapter(getActivity(), null);
        sq_List.setAdapter(adapter);
        sq_List.setOnItemClickListener(this);

        // The lists are fields created once, so clearing them before seeding keeps a recreated
        // view from doubling the four status entries.
        typeName.clear();
        typeNo.clear();
        typeName.add("全部");
        typeName.add("审批中");
        typeName.add("审批通过");
        typeName.add("审批驳回");
        typeNo.add("");
        typeNo.add("01");
        typeNo.add("02");
        typeNo.add("03");

        getAttendApplyList("","");

        // Any "APPLY_SUC" broadcast makes MyReceiver reload from page 1 with the current filters.
        getActivity().registerReceiver(myReceiver, new IntentFilter("APPLY_SUC"));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Page number for the next request. onRefresh resets it to 1 and onLoadMore increments it
     * before requesting; a failed load-more steps it back, so after page 3 fails it returns to 2
     * and the next pull-up asks for 3 again.
     */
    private int pageNo = 1;
    @Override
    public void onRefresh() {
        pageNo = 1;
        getAttendApplyList(starTimeFinally, endTimeFinally);
    }

    @Override
    public void onLoadMore() {
        pageNo ++ ;
        getAttendApplyList(starTimeFinally, endTimeFinally);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttendApplyEntity.ResultValueBean resultValueBean = adapter.getItem(position - 1);//头部算操作，占position为0的item项，所以下标减1
        Intent intent = new Intent(getActivity(), BqDetailActivity.class);
        intent.putExtra("dkid", resultValueBean.getDKID());
        // "03" is the code listed for 审批驳回. Only rejected entries open the detail screen with
        // FromType REFUSE.
        if(resultValueBean.getSPZT() != null && resultValueBean.getSPZT().equals("03")) {
            intent.putExtra("FromType", BqDetailActivity.REFUSE);
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The text and its image each open the same popup, so the whole header cell responds to
        // taps.
        if (id == R.id.history_header_type || id == R.id.history_header_type_image) {
            initTypePopupWindow(filterLayout);
        } else if (id == R.id.history_header_pick || id == R.id.history_header_pick_image) {
            initPickPopupWindow(filterLayout);
        } else if (id == R.id.empty_type_tv) {
            typePopuWindow.dismiss();
        } else if (id == R.id.empty_picker_tv) {
            pickerPopuWindow.dismiss();
        } else if (v == tvTimeStart) {// 开始时间
            showTimePickerDialog(1);
        } else if (v == tvTimeEnd) {// 结束时间
            showTimePickerDialog(2);
        } else if (v == resetTv){//重置

            // Status and check marks are cleared at once, so the next request of any kind omits
            // the old status. The committed times stay as they are until okTv copies the cleared
            // values over.
            applyTypeStr = "";

            for (int i = 0; i < typeName.size(); i++) {
                isCheckMap.put(i, false);
            }
            starTime = "";
            endTime = "";
            tvTimeStart.setText("");
            tvTimeEnd.setText("");
        } else if (v == tvEmptyPicker) {
            pickerPopuWindow.dismiss();
        }
        else if (v == tvEmptyType) {
            typePopuWindow.dismiss();
        }
        else if (v == okTv){
            // Commits the picker's times and restarts at page 1, because appending to old pages
            // would mix in entries from the previous range.
            pickerPopuWindow.dismiss();
            starTimeFinally = starTime;
            endTimeFinally = endTime;
            pageNo = 1;
            getAttendApplyList(starTimeFinally, endTimeFinally);
        }


    }
    /**
     * Checked shows white text on the green shape; unchecked shows dark gray text on the gray
     * shape.
     */
    private void setTabChecked(TextView tv, boolean isChecked){
        if( isChecked){
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.bg_shape_green_n);
        }else {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundResource(R.drawable.bg_shape_gray);
        }
    }
    /**
     * Each opening inflates a new popup and adapter. Earlier selections still show because
     * isCheckMap is a fragment field. The -1 sizes are MATCH_PARENT, and the transparent
     * background lets outside taps dismiss the popup.
     */
    private void initTypePopupWindow(View view1) {

        view = getActivity().getLayoutInflater().inflate(R.layout.history_engine_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        typePopuWindow = new PopupWindow(view, -1, -1, true);//必须设置高度和宽度
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        typePopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        myTypeAdapter = new HistoryTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);
        typePopuWindow.setBackgroundDrawable(cd);

        typePopuWindow.showAsDropDown(view1);


    }

    /**
     * Each opening replaces okTv, resetTv and the time views, and onClick compares against these
     * latest instances, so only the visible popup's buttons match.
     */
    private void initPickPopupWindow(View view) {
        this.view = getActivity().getLayoutInflater().inflate(R.layout.history_engine_picker_popwindow, null);
        tvEmptyPicker = (TextView) this.view.findViewById(R.id.empty_picker_tv);
        tvEmptyPicker.setOnClickListener(this);

        okTv = (TextView) this.view.findViewById(R.id.picker_ok_btn);
        resetTv = (TextView) this.view.findViewById(R.id.history_reset);
        tvTimeStart = (TextView) this.view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd = (TextView) this.view.findViewById(R.id.tv_createtime_end);
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        // The committed times start out null, which TextView shows as empty text.
        tvTimeStart.setText(starTimeFinally);
        tvTimeEnd.setText(endTimeFinally);
        pickerPopuWindow = new PopupWindow(this.view, -1, -1, true);
        pickerPopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        pickerPopuWindow.setBackgroundDrawable(cd);

        pickerPopuWindow.showAsDropDown(view);

    }

    @Override
    public void onPicked(int flag, int pos, String time) {
        // Flag 1 is the start time and 2 is the end time. Both the pending and the committed value
        // are updated, so a picked time is used by the next refresh or load-more even if okTv is
        // never pressed.
        if (flag == 1) {// 开始时间
            builder.dismiss();
            tvTimeStart.setText(time);
            starTime = time;
            starTimeFinally = starTime;
        } else if (flag == 2) {// 结束时间
            builder.dismiss();
            tvTimeEnd.setText(time);
            endTime = time;
            endTimeFinally = endTime;
        }

    }

    // 弹出时间选择dialog,i为1时，弹出开始时间，为2时，弹出结束时间
    public void showTimePickerDialog(int i) {

        // i chooses the start (1) or end (2) dialog. The fragment is the listener, so the result
        // comes back through onPicked.
        if (i == 1) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 1, 0).buliders();
        } else if (i == 2) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 2, 0).buliders();
        }
        builder.setOnPickerListener(this);
        builder.show();

    }
    /**
     * Builds the JSON body from the login id, the status code, the page index, a fixed page size
     * of 20 and the endpoint name EnginSer_Url.BQCX. It then posts to a base address read from
     * preferences, with ApplyListCallBak handling the reply.
     */
    public void getAttendApplyList(String startDate, String endDate) {
        JSONObject params = new JSONObject();
        params.put("dkr_id", BaseActivity.isc_Login_Id);
        params.put("spzt", applyTypeStr);
        // The request asks for page pageNo with size "20". Whether the result is appended or
        // replaces the list depends only on pageNo in the callback.
        params.put("pageIndex", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("url", EnginSer_Url.BQCX);
        // Null or empty dates leave the key out entirely, so the range is open on that side.
        if (!TextUtils.isEmpty(startDate))
            params.put("startTjsj", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endTjsj", endDate);

        // The IP and PORT preferences and the service path are joined without separators, so the
        // stored IP must carry its own trailing colon, as the default does.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .postJson(params.toString()).execute(new ApplyListCallBak() );
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarting at page 1 makes the callback replace the list rather than append to it.
            pageNo = 1;
            getAttendApplyList(starTimeFinally, endTimeFinally);
        }

    }

    class ApplyListCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load-more started the request.
            sq_List.stopLoadMore();
            sq_List.stopRefresh();
            // Undoes onLoadMore's increment so the failed page is retried; page 1 is never
            // decremented.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response)

        {
            super.onResponse(isFromCache, t, request, response);
            sq_List.stopLoadMore();
            sq_List.stopRefresh();
            try {
                Gson gson = new Gson();
                // Any parse or null error is caught and ignored, which leaves the list as it was;
                // the loading indicators have already stopped above.
                attendApplyList = gson.fromJson(t, AttendApplyEntity.class);
                // Page 1 replaces the list, as after a refresh, filter change or broadcast; later
                // pages append.
                if (pageNo == 1)
                    adapter.refreshList(attendApplyList.getResultValue());
                else
                    adapter.addList(attendApplyList.getResultValue());
                // Fewer than 20 results means this was the last page. For example, 7 rows turn
                // pull-up off, while exactly 20 leave it on, so one more request is needed before
                // a short or empty page turns it off.
                if (attendApplyList.getResultValue() == null || attendApplyList.getResultValue().size() < 20)
                    sq_List.setPullLoadEnable(false);
                else
                    sq_List.setPullLoadEnable(true);

                adapter.notifyDataSetChanged();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Lists the typeName labels, showing a check image on the row whose isCheckMap entry is true;
     * row taps change the filter directly.
     */
    class HistoryTypeAdapter extends BaseAdapter {

        /**
         * Adds only missing keys as false, so existing selections survive a new adapter and the
         * Boolean unboxing in getView never meets null.
         */
        public HistoryTypeAdapter() {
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_type_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvType.setText(typeName.get(position));
            if (isCheckMap.get(position)) {
                holder.ivType.setVisibility(View.VISIBLE);
            } else {
                holder.ivType.setVisibility(View.GONE);
            }
            holder.layType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the checked row clears it and the status but keeps the popup open,
                    // redrawing it to hide the mark. Tapping any other row selects only that row,
                    // sets its code and closes the popup.
                    if (isCheckMap.get(position)) {
                        isCheckMap.put(position, false);
                        applyTypeStr = "";
                        notifyDataSetChanged();
                    } else {// 当前位置没有被选择的，就全部重置为没有选择，将当前位置置为选择
                        reset();//重置，取消之前选的
                        isCheckMap.put(position, true);//选中当前位置
                        typePopuWindow.dismiss();
                        applyTypeStr = typeNo.get(position);
                    }
                        // Either way the list reloads from page 1 with the new status and the
                        // committed times.
                        pageNo = 1;
                        getAttendApplyList(starTimeFinally, endTimeFinally);
                }
            });
            return convertView;
        }

        /**
         * Clears every row's check so the next selection is exclusive.
         */
        protected void reset() {

            for (int i = 0; i < typeName.size(); i++) {
                isCheckMap.put(i, false);
            }

        }

        /**
         * Caches a row's three views on its tag so recycled rows skip the findViewById lookups.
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
