/*
 * Shows a paged list of attendance applications from the server, with a header holding two
 * dropdown popups: one filters by application type, the other by status and submit-date range.
 * Type choices are sent at once through applyTypeStr. A status choice is only staged in
 * applyStatus and is copied into applyStatusFinally when OK is tapped, while a picked date is
 * written to both its staged and committed field. Pull-to-refresh, load-more, type taps, OK and an
 * "APPLY_SUC" broadcast all set pageNo and then call getAttendApplyList. ApplyListCallBak either
 * replaces the rows for page 1 or appends them for later pages.
 */
package com.elrotia.baidu.fragment;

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
import com.elrotia.baidu.BqDetailActivity;
import com.elrotia.baidu.R;
import com.elrotia.baidu.adapter.ShenQing_List_Adapter;
import com.elrotia.baidu.entity.AttendApplyEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
 * A simple {@link Fragment} subclass.
 * Use the {@link Shengqing_Tab_Main_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Shengqing_Tab_Main_Fragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener,
        View.OnClickListener, PickTimeDialog.OnTimePickedListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private XListView     sq_List;
    /**
     * Label format for the list's last-refresh time, month-day hour:minute.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Holds whichever popup layout was inflated last; each popup open overwrites it, and
     * onCreateView uses its own local variable instead.
     */
    private View view;
    private TextView tvType;
    private TextView tvHistoryPicker;
    private ListView lvHistoryType;

    private ShenQing_List_Adapter adapter;
    private TextView tvEmptyType;
    private TextView tvEmptyPicker;
    /**
     * typeName and typeNo are parallel lists: row i of the type popup shows typeName[i] and sends
     * typeNo[i] as applyType. Index 0 maps to "", which means no type filter.
     */
    private ArrayList<String> typeName = new ArrayList<>();
    private ArrayList<String> typeNo = new ArrayList<>();

    private String            applyTypeStr = "";

    private String mParam1;
    private String mParam2;
    private HistoryTypeAdapter     myTypeAdapter;

    /**
     * Maps each type row index to whether that row is checked. After a tap on an unchecked row,
     * reset() has cleared every other entry, so at most one row is true.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    private PopupWindow typePopuWindow;
    private PopupWindow pickerPopuWindow;
    private TextView tvHistoryType;
    private LinearLayout typeLay;

    private TextView allTv;
    private TextView processingTv;
    private TextView passedTv;
    private TextView notPassTv;

    private MyReceiver myReceiver = new MyReceiver();
    /**
     * The time picker currently shown; onPicked dismisses it.
     */
    private PickTimeDialog builder;

    private String     starTime;

    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private LinearLayout pickLay;

    private TextView    okTv;

    private TextView   resetTv; // 重置
    private AttendApplyEntity attendApplyEntity;
    /**
     * applyStatus is the status highlighted in the picker popup, and applyStatusFinally is the one
     * actually sent. "" means all, "02", "03" and "04" are tabs 1 to 3.
     */
    private String     applyStatus        = "";
    private String     applyStatusFinally = "";
    private String     starTimeFinally;

    /**
     * endTime is staged and endTimeFinally is committed. An empty value makes getAttendApplyList
     * leave the end bound out.
     */
    private String     endTime            = "";
    private String     endTimeFinally     = "";

    /**
     * 1-based page index sent as pageIndex. A value of 1 also tells onResponse to replace the list
     * rather than append to it.
     */
    private int        pageNo             = 1;
    /**
     * Header row that both popups drop down beneath.
     */
    private View                filterLayout;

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
        // Arguments are only present when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_shengqing__tab__main, container, false);

        filterLayout =  view.findViewById(R.id.history_header);

        tvHistoryType =(TextView) view.findViewById(R.id.history_header_type);
        tvHistoryPicker =(TextView) view.findViewById(R.id.history_header_pick);

        typeLay = (LinearLayout) view.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) view.findViewById(R.id.history_header_pick_image);
        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);
        sq_List       = (XListView) view.findViewById(R.id.kqdk_sq_lv_list);
        // Stamps the pull-to-refresh header with the current time.
        sq_List.setRefreshTime(lastUpdateFormat.format(new Date()));
        sq_List.setPullLoadEnable(true);
        sq_List.setPullRefreshEnable(true);
        sq_List.setXListViewListener(this);

        // Starts with no rows; the first response fills the adapter through refreshList.
        adapter = new ShenQing_List_Adapter(getActivity(),null);
        sq_List.setAdapter(adapter);
        sq_List.setOnItemClickListener(this);

        // Cleared before refilling because onCreateView can run again for the same fragment. This
        // keeps both lists at four aligned entries, matching the isCheckMap indices.
        typeName.clear();
        typeNo.clear();
        typeName.add("全部");
        typeName.add("迟到");
        typeName.add("早退");
        typeName.add("缺卡");

        typeNo.add("");
        typeNo.add("1");
        typeNo.add("2");
        typeNo.add("3");

        // The first load has no date bounds: the empty strings make getAttendApplyList omit
        // submitBeginDate and submitEndDate.
        pageNo = 1;
        getAttendApplyList("","");

        // Any "APPLY_SUC" broadcast triggers MyReceiver, which reloads page 1.
        getActivity().registerReceiver(myReceiver,new IntentFilter("APPLY_SUC"));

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

    @Override
    public void onRefresh() {
        // Uses only committed dates. Before the picker popup has ever opened, starTimeFinally is
        // null, so no start bound is sent.
        pageNo = 1;
        getAttendApplyList(starTimeFinally,endTimeFinally);

    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request; ApplyListCallBak.onError moves it back if the
        // request fails.
        pageNo = pageNo+1;
        getAttendApplyList(starTimeFinally,endTimeFinally);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BqDetailActivity.class);
        // position counts a header row in front of the data rows, so position-1 indexes the
        // adapter's list. For example, the first application arrives as position 1 and reads index
        // 0.
        intent.putExtra("status",adapter.getApplyList().get(position-1).getApplyStatus());
        intent.putExtra("pkId",adapter.getApplyList().get(position-1).getPkId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Header views and the popups' empty areas are matched by id; the controls that
        // initPickPopupWindow rebuilds are matched by instance in default.
        switch (v.getId()){
            case R.id.history_header_type:
                initTypePopupWindow(filterLayout);
                break;
            case R.id.history_header_type_image:
                initTypePopupWindow(filterLayout);
                break;

            case R.id.history_header_pick:
                initPickPopupWindow(filterLayout);

                break;

            case R.id.history_header_pick_image:
                initPickPopupWindow(filterLayout);
                break;

            // Tapping the empty area outside the type list closes the popup without changing the
            // filter.
            case R.id.empty_type_tv:

                typePopuWindow.dismiss();

                break;

            case R.id.empty_picker_tv:

                pickerPopuWindow.dismiss();

                break;

            default:
                // views inside the picker popup are matched by instance
                if (v == tvTimeStart) {
                    showTimePickerDialog(1);
                } else if (v == tvTimeEnd) {
                    showTimePickerDialog(2);
                } else if (v == allTv) {
                    changeTab(0);
                    // The status tabs only stage applyStatus; nothing is fetched until okTv
                    // commits it.
                    applyStatus = "";
                } else if (v == processingTv) {
                    changeTab(1);
                    applyStatus = "02";
                } else if (v == passedTv) {
                    changeTab(2);
                    applyStatus = "03";
                } else if (v == notPassTv) {
                    changeTab(3);
                    applyStatus = "04";
                } else if (v == resetTv) {
                    // Reset stages defaults: all statuses, cleared type checks and empty dates. If
                    // OK follows, starTimeFinally and endTimeFinally become "" and the next
                    // request carries no date bounds. applyTypeStr is cleared here directly and
                    // applies to whatever request comes next.
                    changeTab(0);
                    applyStatus = "";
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
                } else if (v == tvEmptyType) {
                    typePopuWindow.dismiss();
                } else if (v == okTv) {
                    // OK commits the staged status and dates, then reloads from page 1.
                    pickerPopuWindow.dismiss();

                    applyStatusFinally = applyStatus;
                    starTimeFinally = starTime;
                    endTimeFinally = endTime;
                    pageNo = 1;
                    getAttendApplyList(starTimeFinally,endTimeFinally);
                }
                break;
        }


    }

    /**
     * Highlights exactly one of the four status tabs, with poi 0 to 3 matching "", "02", "03" and
     * "04". Any other value changes nothing.
     */
    private void changeTab(int poi) {
        if (poi == 0) {
            setTabChecked(allTv,true);
            setTabChecked(processingTv,false);
            setTabChecked(passedTv,false);
            setTabChecked(notPassTv,false);
        } else if(poi == 1){
            setTabChecked(allTv,false);
            setTabChecked(processingTv,true);
            setTabChecked(passedTv,false);
            setTabChecked(notPassTv,false);
        }
        else if(poi == 2){
            setTabChecked(allTv,false);
            setTabChecked(processingTv,false);
            setTabChecked(passedTv,true);
            setTabChecked(notPassTv,false);
        }
        else if(poi == 3){
            setTabChecked(allTv,false);
            setTabChecked(processingTv,false);
            setTabChecked(passedTv,false);
            setTabChecked(notPassTv,true);
        }
    }

    /**
     * A checked tab gets white text on the green shape; an unchecked one gets dark gray text on
     * the gray shape.
     */
    private void setTabChecked(TextView tv, boolean isChecked) {
        if(isChecked){
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.bg_shape_green_n);
        }else{
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundResource(R.drawable.bg_shape_gray);
        }
    }


    /**
     * Inflates a fresh popup and adapter on every open. Check marks survive between opens because
     * isCheckMap is a fragment field.
     */
    private void initTypePopupWindow(View v) {
        view =  getActivity().getLayoutInflater().inflate(R.layout.history_type_popwindow,null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        // A focusable, full-size popup with a transparent background and outside touch enabled, so
        // a tap outside the content dismisses it.
        typePopuWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        lvHistoryType  = (ListView) view.findViewById(R.id.history_type_list);
        //设置PopupWindow外部区域是否可触摸
        typePopuWindow.setOutsideTouchable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable cd = new ColorDrawable(0x00000000);

        myTypeAdapter = new HistoryTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);

        //设置弹出窗体的背景
        typePopuWindow.setBackgroundDrawable(cd);
        typePopuWindow.showAsDropDown(v);

    }

    private void initPickPopupWindow(View v) {

        // Rebuilds the picker on every open and reassigns the view fields, so the instance
        // comparisons in onClick refer to the popup currently shown.
        view =  getActivity().getLayoutInflater().inflate(R.layout.history_picker_popwindow,null);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        tvEmptyPicker.setOnClickListener(this);

        allTv        = (TextView) view.findViewById(R.id.all_tv);
        processingTv = (TextView) view.findViewById(R.id.processing_tv);
        passedTv     = (TextView) view.findViewById(R.id.passed_tv);
        notPassTv    = (TextView) view.findViewById(R.id.notpass_tv);
        okTv         = (TextView) view.findViewById(R.id.picker_ok_btn);
        resetTv      = (TextView) view.findViewById(R.id.history_reset);

        tvTimeStart = (TextView) view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd   = (TextView) view.findViewById(R.id.tv_createtime_end);

        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        allTv.setOnClickListener(this);
        processingTv.setOnClickListener(this);
        passedTv.setOnClickListener(this);
        notPassTv.setOnClickListener(this);

        // With no committed start date, the start defaults to the day 60 days before today,
        // formatted yyyy-MM-dd. It is written to both starTime and starTimeFinally, so later
        // refreshes also use it.
        if(TextUtils.isEmpty(starTimeFinally)){

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,-60);

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String startDate = sdf2.format(calendar.getTime());
            tvTimeStart.setText(startDate);

            starTime = startDate;
            starTimeFinally = starTime;

        }else{
            tvTimeStart.setText(starTimeFinally);
        }
        // With no committed end date, the end defaults to today and is committed in the same way.
        if(TextUtils.isEmpty(endTimeFinally)) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String endDate = sdf2.format(calendar.getTime());
            tvTimeEnd.setText(endDate);
            endTime = endDate;
            endTimeFinally = endTime;
        }else{
            tvTimeEnd.setText(endTimeFinally);
        }
        // The highlighted tab follows the committed status, not the staged one.
        if(applyStatusFinally.equals("")){
            changeTab(0);
        }else if(applyStatusFinally.equals("02")){
            changeTab(1);
        }else if(applyStatusFinally.equals("03")){
            changeTab(2);
        }else if(applyStatusFinally.equals("04")){
            changeTab(3);
        }

        pickerPopuWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);

        //设置PopupWindow外部区域是否可触摸
        pickerPopuWindow.setOutsideTouchable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable cd = new ColorDrawable(0x00000000);

        //设置弹出窗体的背景
        pickerPopuWindow.setBackgroundDrawable(cd);
        pickerPopuWindow.showAsDropDown(v);

    }

    @Override
    public void onPicked(int flag, int pos, String time) {
        if(flag == 1){
            builder.dismiss();
            tvTimeStart.setText(time);
            starTime = time;
            starTimeFinally = starTime;

        }else if(flag == 2){
            builder.dismiss();
            tvTimeEnd.setText(time);
            endTime = time;
            endTimeFinally = endTime;
        }

    }

    /**
     * Creates a new dialog on each call. In this class it is only called with 1 or 2, which is
     * echoed back as onPicked's flag.
     */
    public void showTimePickerDialog(int flag) {
        if(flag == 1){
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 1, 0).buliders();
        }else if(flag == 2){
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 2, 0).buliders();
        }
        builder.setOnPickerListener(this);
        builder.show();
    }

    public void getAttendApplyList(String startDate , String endDate){
        // applyType and applyStatus come from fields, not from the arguments. pageSize 20 is the
        // threshold onResponse uses to decide whether more pages exist.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("applyType", applyTypeStr);
        params.put("applyStatus", applyStatusFinally);
        params.put("pageIndex", pageNo);
        params.put("pageSize", 20);
        // A null or empty bound is left out of the body, so the server applies no limit on that
        // side.
        if(!TextUtils.isEmpty(startDate)){
            params.put("submitBeginDate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            params.put("submitEndDate",endDate);
        }
        Log.e("考勤参数 "+params.toJSONString());

        // The URL is the stored IP preference followed directly by the stored PORT and the API
        // path, so the IP value has to carry the trailing colon. The response is handled in
        // ApplyListCallBak.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.ATTENDAPPLYLIST)
                .postJson(params.toString())
                .execute(new ApplyListCallBak());
    }

    /**
     * Lists typeName in the type popup and shows a check icon for each row whose isCheckMap entry
     * is true.
     */
    class HistoryTypeAdapter extends BaseAdapter {
        class ViewHolder {
            private TextView tvType;
            private ImageView ivType;
            private RelativeLayout layType;
            public ViewHolder(View view) {
                tvType   = (TextView)view.findViewById(R.id.history_type_item_tv);
                ivType   = (ImageView) view.findViewById(R.id.history_type_item_iv);
                layType  = (RelativeLayout) view.findViewById(R.id.history_type_lay);
            }

        }

        /**
         * Adds false for every index that has no entry, so unboxing isCheckMap.get(position) in
         * getView never meets null. Existing entries are kept, so a selection survives reopening
         * the popup.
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
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.history_type_item, null);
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

            // The listener is rebound on every getView so its captured position matches the row
            // now shown in a recycled view.
            holder.layType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the checked row unchecks it, clears the type filter and redraws
                    // while the popup stays open. Tapping an unchecked row clears all, checks it,
                    // closes the popup and sends its code: position 2 sends "2", and position 0
                    // sends "". Either way the list reloads page 1 with the committed dates.
                    if (isCheckMap.get(position)) {
                        isCheckMap.put(position, false);
                        applyTypeStr = "";
                        HistoryTypeAdapter.this.notifyDataSetChanged();

                    } else {
                        reset();
                        isCheckMap.put(position, true);
                        typePopuWindow.dismiss();
                        applyTypeStr = typeNo.get(position);
                    }
                    pageNo = 1;
                    getAttendApplyList(starTimeFinally, endTimeFinally);

                }
            });
            return convertView;

        }

        /**
         * Unchecks every type row, which keeps at most one checked.
         */
        protected void reset() {
            for (int i = 0; i < typeName.size(); i++) {
                isCheckMap.put(i, false);
            }

        }

    }
    class ApplyListCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // On failure both spinners are stopped. After a failed load-more, pageNo steps back so
            // the same page is requested again.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            sq_List.stopLoadMore();
            sq_List.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            Log.e("考勤列表数据 " + t);
            super.onResponse(isFromCache, t, request, response);
            // Both spinners are stopped before parsing, so a parse failure still stops them.
            sq_List.stopLoadMore();
            sq_List.stopRefresh();
            try {
                Gson gson = new Gson();
                attendApplyEntity = gson.fromJson(t,
                        AttendApplyEntity.class);

                Log.e("考勤列表数据 step 1");

                // Page 1 replaces the rows, and any later page is appended after them.
                if (pageNo == 1) {
                    adapter.refreshList(attendApplyEntity.getResultValue().getResultValue());
                    Log.e("考勤列表数据 step 2");
                } else {
                    adapter.addList(attendApplyEntity.getResultValue().getResultValue());
                    Log.e("考勤列表数据 step 3");
                }

                // Load-more stays on only when a full page comes back. For example, 20 rows
                // enables it, while 13 rows or a null list disables it because that was the last
                // page.
                if (attendApplyEntity.getResultValue().getResultValue() != null &&
                        attendApplyEntity.getResultValue().getResultValue().size() >= 20) {
                    sq_List.setPullLoadEnable(true);
                } else {
                    sq_List.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
                Log.e("考勤列表数据 step 5");

            } catch (Exception e) {
                Log.e("考勤列表数据 step 4" + e);
            }
        }
    }

    /**
     * On an "APPLY_SUC" broadcast, reloads page 1 with the committed filters.
     */
    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNo = 1;
            getAttendApplyList(starTimeFinally,endTimeFinally);
        }
    }
}
