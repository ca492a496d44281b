/*
 * Shows one person's attendance for a chosen month or whole year, with a horizontal month strip,
 * nine summary cells, late/early and missing-punch lists, and a footprint list. InitMonth builds
 * listMonth from January 2017 to the current month, adding a year-summary entry (month_cn "全年",
 * empty month_num) after each December and after the current month. getAttendRecordOfMonth fills
 * the grid and the late and missing lists, while tongJi's HttpsCallBack fills cityLists. Both
 * callbacks post FreshView to IncomingHandler, which calls freshView to rebuild the sections and
 * hide empty ones. Month taps and the year arrows reselect an entry, update the arrows and request
 * again.
 */
package com.elrotia.baidu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlafen.baidu.wedget.MyGridView;
import com.elrotia.baidu.R;
import com.elrotia.baidu.XinJianShenQing_MainActivity;
import com.elrotia.baidu.adapter.KqMonthHoriScrollAdapter;
import com.elrotia.baidu.adapter.TjGuiJiLinearlayoutAdapter;
import com.elrotia.baidu.adapter.TjKaoqinLinearlayoutAdapter;
import com.elrotia.baidu.adapter.Wodekaoqin_Center_Top_GridViewAdapter;
import com.elrotia.baidu.entity.AttendRecordMonthBean;
import com.elrotia.baidu.entity.BaseCityList;
import com.elrotia.baidu.entity.BaseCityModel;
import com.elrotia.baidu.entity.BaseMonth;
import com.elrotia.baidu.entity.Wodekaoqin_Top_GridViewBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

/**
 * Selection lives in the BaseMonth curMonth flags: every selection path clears all flags before
 * setting one, so the strip adapter highlights a single entry.
 */
public class MyKqFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "TongjiFragment";
    // 刷新界面的消息
    private static final int FreshView = 100;
    /**
     * Opens XinJianShenQing_MainActivity; freshView shows it only while the late or missing list
     * has entries and BaseActivity.HAS_BQ is true.
     */
    private LinearLayout ll_faqibuqian;

    RecyclerView mRecyclerView;
    /**
     * Reused in freshView for both the late list and the missing list; only the last instance
     * stays referenced.
     */
    TjKaoqinLinearlayoutAdapter linearlayoutAdapterday;

    /**
     * Renders listMonth by position, so click positions index straight into listMonth.
     */
    private KqMonthHoriScrollAdapter mAdapter;

    private RelativeLayout tongjifragmentChidao, tongjifragmentQueka;
    private LinearLayout tongjifragmentKqgj;
    /**
     * Holds the selected year as plain digits; both arrow handlers parse this text back to find
     * the neighbouring year, so it must never hold anything else.
     */
    private TextView homeDate;
    /**
     * xz steps one year back and xy one year forward. Their enabled state also works as a flag:
     * the image is swapped only when a disabled arrow is re-enabled.
     */
    private ImageView kqdk_wdkq_iv_xz,kqdk_wdkq_iv_xy;
    /**
     * Shows the record period as start ~ end, taken from the record response.
     */
    private TextView kqdk_tv_date;

    private String tjTime;
    /**
     * Shared by reference with top_gridViewAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private ArrayList<Wodekaoqin_Top_GridViewBean> topGridViewBeen_list = new ArrayList<>();
    private MyGridView wodekaoqin_center_top;
    private Wodekaoqin_Center_Top_GridViewAdapter top_gridViewAdapter;
    private LinearLayout linearlayoutQueka;
    private LinearLayout linearlayoutKqgj;
    private LinearLayout linearlayoutChidao;

    private IncomingHandler mHandler;
    /**
     * The late and missing lists are replaced with new lists on each record response, not cleared,
     * so freshView always hands the newest lists to the row adapters.
     */
    private List<ArrayMap<String, Object>> lateMapList = new ArrayList<>();//迟到
    private List<ArrayMap<String, Object>> earlyMapList = new ArrayList<>();//早退
    private List<ArrayMap<String, Object>> lackMapList = new ArrayList<>();//缺卡记录
    /**
     * These counters are only reset, in HttpsCallBack.
     */
    private int normalCount = 0, lackCount = 0, lateEarlyCount = 0;
    /**
     * Null until the first statistics callback assigns a new list; year selections clear it in
     * place.
     */
    private ArrayList<BaseCityModel> cityLists;//足迹列表


    private ArrayList<BaseMonth> listMonth;
    /**
     * Keys 1 to 12 match DateTime.getMonthOfYear; it must be filled by initMap before InitMonth
     * reads it.
     */
    private SparseArray<String> monthMap;
    /**
     * Makes the initial scroll to the last entry happen only once per instance, even if the view
     * is created again.
     */
    private boolean initItemPosion = true;

    public static MyKqFragment newInstance() {   //得到当前frament的实例。
        MyKqFragment fragment = new MyKqFragment();
        return fragment;
    }

    /**
     * Builds the view and wires its listeners. The order matters: the arrow views must exist
     * before InitMonth enables the previous arrow, initMap must run before InitMonth, and mHandler
     * must exist before either request can post FreshView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),R.layout.fragment_tongji_main,null);

        homeDate = (TextView) view.findViewById(R.id.home_date);
        kqdk_wdkq_iv_xz = (ImageView) view.findViewById(R.id.kqdk_wdkq_iv_xz);
        kqdk_wdkq_iv_xz.setOnClickListener(this);
        kqdk_wdkq_iv_xy = (ImageView) view.findViewById(R.id.kqdk_wdkq_iv_xy);
        kqdk_wdkq_iv_xy.setOnClickListener(this);
        kqdk_tv_date = (TextView) view.findViewById(R.id.kqdk_tv_date);
        // Both arrows start disabled; InitMonth re-enables the previous arrow once the current
        // year is later than 2017.
        kqdk_wdkq_iv_xy.setEnabled(false);
        kqdk_wdkq_iv_xz.setEnabled(false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.scrollview);
        ll_faqibuqian = (LinearLayout) view.findViewById(R.id.tongjifragment_faqibuqian);
        ll_faqibuqian.setOnClickListener(this);
        tongjifragmentChidao = (RelativeLayout) view.findViewById(R.id.tongjifragment_chidao);
        tongjifragmentQueka = (RelativeLayout) view.findViewById(R.id.tongjifragment_queka);
        tongjifragmentKqgj = (LinearLayout) view.findViewById(R.id.tongjifragment_kqgj);

        wodekaoqin_center_top = (MyGridView) view.findViewById(R.id.tongji_wodekaoqin_center_top);
        // The adapter receives the same list object that the record callback later refills.
        top_gridViewAdapter = new Wodekaoqin_Center_Top_GridViewAdapter(getActivity(),topGridViewBeen_list);
        wodekaoqin_center_top.setAdapter(top_gridViewAdapter);


        linearlayoutQueka = (LinearLayout) view.findViewById(R.id.linearlayout_queka);
        linearlayoutKqgj = (LinearLayout) view.findViewById(R.id.linearlayout_kqgj);
        linearlayoutChidao = (LinearLayout) view.findViewById(R.id.linearlayout_chidao);
        // Created on the main thread here, so FreshView is handled on that thread even when posted
        // from a network callback.
        mHandler = new IncomingHandler(this);

        DateTime dateTime = new DateTime();
        tjTime = ""+dateTime.getYear();
        homeDate.setText(tjTime);
        initMap();
        InitMonth();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new KqMonthHoriScrollAdapter(getActivity(), listMonth);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new KqMonthHoriScrollAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // Selecting a month entry sends both requests with "yyyy-MM"; selecting a summary
                // entry requests year-only records and empties the footprints.
                int lengthMonth = listMonth.size();
                if(lengthMonth>0){
                    for(BaseMonth bm:listMonth){
                        bm.setCurMonth(false);
                    }
                    // Mark the tapped entry after clearing all flags, so exactly one entry is
                    // current.
                    listMonth.get(position).setCurMonth(true);
                    String month_num = listMonth.get(position).getMonth_num();
                    String year_num = listMonth.get(position).getYear_num();

                    // The current year is the newest in listMonth, so stepping forward is blocked
                    // there.
                    if(year_num.equalsIgnoreCase(""+new DateTime().getYear())){
//                       不可下一年
                        kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rljzxy);
                        kqdk_wdkq_iv_xy.setEnabled(false);
                    }else{
                        // Re-enable and swap the image only when the arrow is disabled, so
                        // repeated taps skip redundant image changes.
                        if(!kqdk_wdkq_iv_xy.isEnabled()){
                            kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rlxy);
                            kqdk_wdkq_iv_xy.setEnabled(true);
                        }

                    }
                    // 2017 is the first year InitMonth generates, so stepping back is blocked
                    // there.
                    if(year_num.equalsIgnoreCase("2017")){
//                       不可上一年
                        kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rljzxz);
                        kqdk_wdkq_iv_xz.setEnabled(false);
                    }else{
                        if(!kqdk_wdkq_iv_xz.isEnabled()){
                            kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rlxz);
                            kqdk_wdkq_iv_xz.setEnabled(true);
                        }
                    }
                    homeDate.setText(year_num);
                    // A summary entry sends only the year, for example "2019", and makes no
                    // footprint request. Existing footprints are cleared and a refresh is posted
                    // only if there were any.
                    if("全年".equalsIgnoreCase(listMonth.get(position).getMonth_cn())){
                        getAttendRecordOfMonth(""+year_num);
                        if(cityLists != null && cityLists.size()>0){
                            cityLists.clear();
                            Message message = new Message();
                            message.what = FreshView;
                            mHandler.sendMessage(message);
                        }

                    }else{
                        // month_num is already zero-padded, so year "2019" and month "05" give
                        // "2019-05".
                        getAttendRecordOfMonth(""+year_num+"-"+month_num);
                        tongJi(""+year_num+"-"+month_num);
                    }
                }
                // Redraws the strip after the flags change, whichever branch ran.
                mAdapter.notifyDataSetChanged();
            }
        });

        // The last entry is the current year's summary, because InitMonth ends with the current
        // month followed by its summary entry.
        if(initItemPosion){
            int num = (listMonth.size()-1);
            mRecyclerView.scrollToPosition(num);
            initItemPosion = false;
        }


        // Initial load for the current month, in the same "yyyy-MM" form the strip produces.
        tongJi(dateTime.toString("yyyy-MM"));
        getAttendRecordOfMonth(dateTime.toString("yyyy-MM"));
        return view;
    }

    /**
     * ll_faqibuqian is hidden first and shown if either the late or the missing list has entries;
     * the HAS_BQ check must stay last so it can override both. Each container is emptied and then
     * rebuilt by a new adapter, and an exception from any adapter is only printed, leaving the
     * later containers empty.
     */
    private void freshView() {
        ll_faqibuqian.setVisibility(View.GONE);
        // The null checks only guard; the shown code always assigns non-null lists to the late and
        // missing fields.
        if (lateMapList != null && lateMapList.size() == 0) {
            tongjifragmentChidao.setVisibility(View.GONE);
        } else {
            tongjifragmentChidao.setVisibility(View.VISIBLE);
            ll_faqibuqian.setVisibility(View.VISIBLE);
        }
        if (lackMapList != null && lackMapList.size() == 0) {
            tongjifragmentQueka.setVisibility(View.GONE);
        } else {
            tongjifragmentQueka.setVisibility(View.VISIBLE);
            ll_faqibuqian.setVisibility(View.VISIBLE);
        }
        if (cityLists != null && cityLists.size() == 0) {
            tongjifragmentKqgj.setVisibility(View.GONE);
        } else {
            tongjifragmentKqgj.setVisibility(View.VISIBLE);
        }

        try{
            linearlayoutChidao.removeAllViews();
            linearlayoutAdapterday = new TjKaoqinLinearlayoutAdapter(linearlayoutChidao,getActivity(),lateMapList);
            linearlayoutAdapterday.setview();
            linearlayoutQueka.removeAllViews();
            linearlayoutAdapterday = new TjKaoqinLinearlayoutAdapter(linearlayoutQueka,getActivity(),lackMapList);
            linearlayoutAdapterday.setview();
            linearlayoutKqgj.removeAllViews();
            TjGuiJiLinearlayoutAdapter linearlayoutAdapter = new TjGuiJiLinearlayoutAdapter(linearlayoutKqgj,getActivity(),cityLists);
            linearlayoutAdapter.setview();
        }catch(Exception e){e.printStackTrace();}
        if(!BaseActivity.HAS_BQ){
            ll_faqibuqian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Compared by reference, since this view is matched by object rather than by id.
        if (v == ll_faqibuqian) {
            startActivity(new Intent(getActivity(), XinJianShenQing_MainActivity.class));
        } else if(viewId == R.id.kqdk_wdkq_iv_xz){
            int lengthMonth = listMonth.size();
            // Same as listMonth.size() > 0; the inner size check repeats it.
            if(lengthMonth-1>=0){

                if(listMonth.size()>0){
                    for(BaseMonth bm:listMonth){
                        bm.setCurMonth(false);
                    }
                }
                // Reads the year back from homeDate through Double, so "2019" becomes 2019.0 and
                // then 2019. Only the year of start is used afterwards, so the month and day only
                // serve to build a valid date.
                DateTime start = new DateTime(Double.valueOf(homeDate.getText().toString()).intValue(), 9, 1, 0, 0, 0,1);
                start = start.minusYears(1);
                // Stepping a year back or forward always loads the whole year's records, not a
                // month.
                getAttendRecordOfMonth(""+start.getYear());
                homeDate.setText(""+start.getYear());

                // Finds the summary entry of the new year and scrolls to seven positions before
                // it. For 2017 that entry sits at index 12 after January to December at 0 to 11,
                // so the scroll target is 5; later years' summaries sit even further along, so the
                // target is never negative.
                for(int i = 0; i < listMonth.size(); i++){
                    if("全年".equalsIgnoreCase(listMonth.get(i).getMonth_cn())
                            &&(""+start.getYear()).equalsIgnoreCase(listMonth.get(i).getYear_num())){
                        mRecyclerView.scrollToPosition(i-7);
                        listMonth.get(i).setCurMonth(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Footprints are not requested for a whole year, so old ones are cleared and the
                // view refreshed.
                if(cityLists != null && cityLists.size()>0){
                    cityLists.clear();
                    Message message = new Message();
                    message.what = FreshView;
                    mHandler.sendMessage(message);
                }
                // Going back from the current year lands on an earlier year, so the else branch
                // re-enables the next arrow.
                if((""+start.getYear()).equalsIgnoreCase(""+new DateTime().getYear())){
                    //不可下一年
                    kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rljzxy);
                    kqdk_wdkq_iv_xy.setEnabled(false);
                }else{
                    if(!kqdk_wdkq_iv_xy.isEnabled()){
                        //可下一年
                        kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rlxy);
                        kqdk_wdkq_iv_xy.setEnabled(true);
                    }
                }
                // No else is needed: stepping back can leave the previous arrow disabled only when
                // 2017 is reached.
                if((""+start.getYear()).equalsIgnoreCase("2017")){
                    //不可上一年
                    kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rljzxz);
                    kqdk_wdkq_iv_xz.setEnabled(false);
                }
            }
        }else if(viewId == R.id.kqdk_wdkq_iv_xy){
            int lengthMonth = listMonth.size();
            if(lengthMonth-1>=0){

                if(listMonth.size()>0){
                    for(BaseMonth bm:listMonth){
                        bm.setCurMonth(false);
                    }
                }
                // Same parsing of homeDate as in the previous-year branch.
                DateTime start = new DateTime(Double.valueOf(homeDate.getText().toString()).intValue(), 9, 1, 0, 0, 0,1);
                start = start.plusYears(1);
                getAttendRecordOfMonth(""+start.getYear());
                homeDate.setText(""+start.getYear());

                // Scans from the end and scrolls directly to the summary entry of the new year.
                for(int i = listMonth.size() - 1; i >= 0; i--){
                    if("全年".equalsIgnoreCase(listMonth.get(i).getMonth_cn())
                            &&(""+start.getYear()).equalsIgnoreCase(listMonth.get(i).getYear_num())){
                        mRecyclerView.scrollToPosition(i);
                        listMonth.get(i).setCurMonth(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if(cityLists != null && cityLists.size()>0){
                    cityLists.clear();
                    Message message = new Message();
                    message.what = FreshView;
                    mHandler.sendMessage(message);
                }
                // No else: after stepping forward the next arrow stays enabled until the current
                // year is reached.
                if((""+start.getYear()).equalsIgnoreCase(""+new DateTime().getYear())){
                    //不可下一年
                    kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rljzxy);
                    kqdk_wdkq_iv_xy.setEnabled(false);
                }
                // Any year after 2017 has an earlier year in the strip, so the previous arrow is
                // enabled.
                if(start.getYear()>2017){
                    if(!kqdk_wdkq_iv_xz.isEnabled()){
                        //可上一年
                        kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rlxz);
                        kqdk_wdkq_iv_xz.setEnabled(true);
                    }
                }

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Posts {userId, cardMonth} as JSON, where date is "yyyy" or "yyyy-MM"; the server address
     * comes from the IP and PORT preferences. The response is parsed with Gson into
     * AttendRecordMonthBean and drives the grid, the period text and the late and missing lists.
     */
    public void getAttendRecordOfMonth(String date){
        JSONObject params = new JSONObject();

        params.put("userId",BaseActivity.WorkID);
        params.put("cardMonth",date);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.KQDK_getAttendRecordOfMonth)
                .postJson(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        // The grid list and the late and missing lists are emptied before parsing.
                        // A response that is not successful therefore leaves them empty and posts
                        // no refresh.
                        topGridViewBeen_list.clear();
                        lateMapList = new ArrayList<>();//迟到
                        lackMapList = new ArrayList<>();//缺卡记录
                        try{
                            if(response.isSuccessful()){
                                Gson gson = new Gson();

                                AttendRecordMonthBean attendRecordMonthBean = gson.fromJson(t, new TypeToken<AttendRecordMonthBean>(){}.getType());
                                AttendRecordMonthBean.ResultValueBean resultValueBean = attendRecordMonthBean.getResultValue();
                                kqdk_tv_date.setText(""+resultValueBean.getStartDate() + "  ~  " +resultValueBean.getEndDate());

                                AttendRecordMonthBean.ResultValueBean.StatinfoBean statInfoBean = attendRecordMonthBean.getResultValue().getStatinfo();

                                // The nine titles pair by index with the if chain below, so the
                                // title order and the getter order must change together.
                                String[] title = {"应出勤","已出勤","出勤率",
                                        "缺勤天数","迟到早退","请假天数",
                                        "核准延时","打卡延时","出差"};
                                for(int i = 0; i < title.length; i++){
                                    Wodekaoqin_Top_GridViewBean wodekaoqin_top_gridViewBean = new Wodekaoqin_Top_GridViewBean();
                                    wodekaoqin_top_gridViewBean.setTitle(title[i]);
                                    if(i==0)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getShouldAttend());
                                    else if(i==1)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getRealAttend());
                                    else if(i==2)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getAttendRate());
                                    else if(i==3)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getAbsence());
                                    else if(i==4)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getLateEarly());
                                    else if(i==5)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getLeave());
                                    else if(i==6)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getCheckOvertime());
                                    else if(i==7)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getCalendarOvertime());
                                    else if(i==8)
                                        wodekaoqin_top_gridViewBean.setContext(statInfoBean.getTrip());
                                    topGridViewBeen_list.add(wodekaoqin_top_gridViewBean);
                                }
                                top_gridViewAdapter.notifyDataSetChanged();

                                // The cast only holds when the bean returns an ArrayList; a wrong
                                // type or a null list throws and ends in the catch, with no
                                // refresh posted.
                                ArrayList<AttendRecordMonthBean.ResultValueBean.LateEarlyListBean> lateEarlyList
                                        = (ArrayList<AttendRecordMonthBean.ResultValueBean.LateEarlyListBean>)attendRecordMonthBean.getResultValue().getLateEarlyList();

                                int lateLength = lateEarlyList.size();
                                for(int i = 0; i < lateLength; i++){
                                    ArrayMap<String, Object> map = new ArrayMap<>();
                                    AttendRecordMonthBean.ResultValueBean.LateEarlyListBean lateEarlyListBean = lateEarlyList.get(i);
                                    map.put("cardDate",lateEarlyListBean.getCardDate());
                                    // The row adapter receives the keys cardDate, cardTime and
                                    // weekDay; here cardTime carries the attend type.
                                    map.put("cardTime",lateEarlyListBean.getAttendType());
                                    map.put("weekDay",lateEarlyListBean.getWeekDay());
                                    lateMapList.add(map);
                                }

                                ArrayList<AttendRecordMonthBean.ResultValueBean.LackListBean> lackList
                                        = (ArrayList<AttendRecordMonthBean.ResultValueBean.LackListBean>)attendRecordMonthBean.getResultValue().getLackList();

                                int lackLength = lackList.size();
                                for(int i = 0; i < lackLength; i++){
                                    ArrayMap<String, Object> map = new ArrayMap<>();
                                    AttendRecordMonthBean.ResultValueBean.LackListBean lackListBean = lackList.get(i);
                                    map.put("cardDate",lackListBean.getCardDate());
                                    map.put("cardTime",lackListBean.getAttendType());
                                    map.put("weekDay",lackListBean.getWeekDay());
                                    lackMapList.add(map);
                                }

                                // The refresh is posted only after both lists are rebuilt, so
                                // freshView sees them complete.
                                Message message = new Message();
                                message.what = FreshView;
                                mHandler.sendMessage(message);
                            }
                        }catch(Exception e){
                            Log.e("KQDK_getAttendRecordOfMonth-e",e.toString());
                            Toast.makeText(BaseApplication.getInstance(), "考勤数据请求失败", 3000).show();
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(BaseApplication.getInstance(), "考勤数据请求失败", 3000).show();
                        // e may be null, so it is logged as "e==null" instead of calling toString
                        // on it.
                        Log.e("KQDK_getAttendRecordOfMonth-onError",e==null?"e==null":e.toString());
                    }
                });
    }
    /**
     * Posts {userId, queryMonth} to the card-statistics endpoint; callers only pass "yyyy-MM". The
     * reply is handled by HttpsCallBack.
     */
    public void tongJi(String date){
        JSONObject params = new JSONObject();
        params.put("userId",BaseActivity.WorkID);
        params.put("queryMonth",date);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.KQDK_CARDSTATISTICS)
                .postJson(params.toString())
                .execute(new HttpsCallBack());
    }

    /**
     * Needs an attached activity to resolve the month name strings.
     */
    public void initMap(){
        monthMap = new SparseArray<>();
        monthMap.put(1,getActivity().getString(R.string.tj_january));
        monthMap.put(2,getActivity().getString(R.string.tj_february));
        monthMap.put(3,getActivity().getString(R.string.tj_march));
        monthMap.put(4,getActivity().getString(R.string.tj_april));
        monthMap.put(5,getActivity().getString(R.string.tj_may));
        monthMap.put(6,getActivity().getString(R.string.tj_june));
        monthMap.put(7,getActivity().getString(R.string.tj_july));
        monthMap.put(8,getActivity().getString(R.string.tj_august));
        monthMap.put(9,getActivity().getString(R.string.tj_september));
        monthMap.put(10,getActivity().getString(R.string.tj_october));
        monthMap.put(11,getActivity().getString(R.string.tj_november));
        monthMap.put(12,getActivity().getString(R.string.tj_december));
    }
    /**
     * Walks month by month from just after midnight on 1 January 2017 until start passes now,
     * adding one entry per month with a zero-padded month_num, so 5 becomes "05". After month 12,
     * or after the current month, it adds a year-summary entry. For example, with the current
     * month being March of some year, that year ends with January, February, March and then its
     * summary. The next start is 1 April, which is after now, so the loop stops.
     */
    public void InitMonth(){
        listMonth = new ArrayList<>();
        DateTime start = new DateTime(2017, 1, 1, 0, 0, 0,1);
        DateTime end = new DateTime();
        // Enables the previous arrow as soon as there is a year before the current one.
        if(end.getYear() > start.getYear()){ kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rlxz);
            kqdk_wdkq_iv_xz.setEnabled(true);

        }
        while (end.isAfter(start)){

            BaseMonth bm = new BaseMonth();
            int monthnum = start.getMonthOfYear();
            if(monthnum<10){
                bm.setMonth_num("0"+monthnum);
            }else {
                bm.setMonth_num(""+monthnum);
            }
            // Year and unpadded month are joined for comparison, so only the current month
            // matches; it becomes the selected entry.
            String starts = ""+start.getYear()+start.getMonthOfYear();
            String ends = ""+end.getYear()+end.getMonthOfYear();
            if(ends.equals(starts)){
                bm.setCurMonth(true);
                tjTime = ""+end.getYear();
            }
            bm.setMonth_cn(monthMap.get(monthnum));
            bm.setYear_num(""+start.getYear());
            listMonth.add(bm);
            // Each year closes with a summary entry, either after December or after the current
            // month in the current year.
            if(start.getMonthOfYear() == 12 ||ends.equals(starts)){//全年
                BaseMonth bm1 = new BaseMonth();
                bm1.setMonth_num("");
                bm1.setMonth_cn("全年");
                bm1.setYear_num(""+start.getYear());
                listMonth.add(bm1);
            }
            start = start.plusMonths(1);
        }
    }

    //释放mHandler
    @Override
    public void onDestroy() {
        // Drops any queued FreshView so freshView is not called after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static, and holding the fragment only weakly, so queued messages do not keep the fragment
     * alive. If the fragment is already collected, the message is ignored.
     */
    public static class IncomingHandler extends Handler {
        private final WeakReference<MyKqFragment> mFragment;

        IncomingHandler(MyKqFragment Fragment) {
            mFragment = new WeakReference<>(Fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //更新显示的数据
                case FreshView:
                    MyKqFragment fragment = mFragment.get();
                    if (fragment != null) {
                        fragment.freshView();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Inner class that writes the outer fragment's fields directly and parses its reply with
     * fastjson.
     */
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // On failure the footprint list is replaced with an empty one, so the next refresh hides
            // the footprint section. The late and missing lists belong to the record request and
            // are kept.
            normalCount = 0;
            lackCount = 0;
            lateEarlyCount = 0;
            earlyMapList = new ArrayList<>();//早退
            cityLists = new ArrayList<>();//足迹列表
            Message message = new Message();
            message.what = FreshView;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Every path below, including an unsuccessful flag or an exception, posts FreshView.
            // The fresh empty cityLists then hides the footprint section unless entries were
            // parsed.
            normalCount = 0;
            lackCount = 0;
            cityLists = new ArrayList<>();
            try{
                JSONObject object = JSONObject.parseObject(t);
                boolean successful = object.getBooleanValue("successful");
                if (successful) {
                    JSONObject resultValue = object.getJSONObject("resultValue");

                    JSONArray attendTrack = resultValue.getJSONArray("attendTrack");
                    int attendLength = attendTrack.size();
                    for (int i2 = 0; i2 < attendLength; i2++) {
                        JSONObject object1 = (JSONObject) attendTrack.get(i2);
                        // Concatenating with "" turns a missing field into the text "null" rather
                        // than a null reference.
                        String cardCity = "" + object1.getString("cardCity");
                        String cardTime = "" + object1.getString("cardDate");
                        // Removes the tj_shi text from the city name; this needs an attached
                        // activity.
                        cardCity = cardCity.replace(getActivity().getString(R.string.tj_shi),"");
                        BaseCityModel baseCityModel = new BaseCityModel();
                        baseCityModel.setCardCity(cardCity);
                        baseCityModel.setCardTime(cardTime);

                        // cardRecord is read as a string and parsed again into an array, giving
                        // one BaseCityList per punch.
                        JSONArray cardRecord = JSONArray.parseArray(object1.getString("cardRecord"));
                        ArrayList<BaseCityList> baseCityList = new ArrayList<>();
                        int cardLength = cardRecord.size();
                        for (int j = 0; j < cardLength; j++) {
                            JSONObject object2 = (JSONObject) cardRecord.get(j);
                            BaseCityList baseCity = new BaseCityList();
                            baseCity.setCardAddress(object2.getString("cardAddress"));
                            baseCity.setCardCity(object2.getString("cardCity"));
                            baseCity.setCardDate(object2.getString("cardDate"));
                            baseCityList.add(baseCity);
                        }
                        baseCityModel.setBaseCityList(baseCityList);
                        cityLists.add(baseCityModel);
                    }

                    Message message = new Message();
                    message.what = FreshView;
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = FreshView;
                    mHandler.sendMessage(message);
                }
            }catch (Exception e){
                Message message = new Message();
                message.what = FreshView;
                mHandler.sendMessage(message);
            }
        }
    }
}
