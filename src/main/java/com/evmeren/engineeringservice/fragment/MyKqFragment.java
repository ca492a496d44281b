/*
 * Shows one user's attendance statistics for a chosen month or year, using a horizontal strip of
 * months, two year arrows, a summary list and a track section. onCreateView calls initMap and then
 * InitMonth, which reads the month names that initMap stores. It then wires the month taps and the
 * arrow clicks and requests the current month. Every selection goes through
 * getAttendRecordOfMonth, which posts the period as yearAndMonth. Its reply refills the summary
 * lists and cityLists and sends message 100, so IncomingHandler can call freshView to redraw the
 * track section. The full set of summary rows is kept in a backup list, and the shown list holds
 * either its first row or all of them, switched by the expand row.
 */
package com.evmeren.engineeringservice.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.KqMonthHoriScrollAdapter;
import com.evmeren.engineeringservice.adapter.TjGuiJiLinearlayoutAdapter;
import com.evmeren.engineeringservice.adapter.Wodekaoqin_Center_Top_GridViewAdapter;
import com.evmeren.engineeringservice.bean.BaseMonth;
import com.evmeren.engineeringservice.bean.GRTJCX_Bean;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

public class MyKqFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "TongjiFragment";
    RecyclerView mRecyclerView;
    private TextView tv_zhankai;
    private ImageView iv_zhankai;
    private LinearLayout ll_zhankai;
    private Dialog dialog;
    /**
     * Created in onCreateView and cleared in onDestroy; message 100 sent through it ends in
     * freshView.
     */
    private IncomingHandler mHandler;
    // 月份的翻扯
    private ImageView kqdk_wdkq_iv_xy;
    private ImageView kqdk_wdkq_iv_xz;
    /**
     * Holds the shown year as bare text; onClick parses it with Integer.valueOf, so it must never
     * hold anything but a year.
     */
    private TextView homeDate;
    private String tjTime;
    /**
     * Makes the month strip scroll to its last entry only on the first pass through onCreateView.
     */
    private boolean initItemPosion = true;


    public static MyKqFragment newInstance() {
        return new MyKqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engine_tong_ji_main, null);
        //控件初始化
        homeDate = (TextView) view.findViewById(R.id.home_date);

        kqdk_wdkq_iv_xz = (ImageView) view.findViewById(R.id.kqdk_wdkq_iv_xz);
        kqdk_wdkq_iv_xz.setOnClickListener(this);
        kqdk_wdkq_iv_xy = (ImageView) view.findViewById(R.id.kqdk_wdkq_iv_xy);
        kqdk_wdkq_iv_xy.setOnClickListener(this);
        // Both arrows start disabled. InitMonth enables the back arrow when the current year is
        // later than the first listed year, so this step must come before InitMonth runs.
        kqdk_wdkq_iv_xy.setEnabled(false);
        kqdk_wdkq_iv_xz.setEnabled(false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.scrollview);
        ll_zhankai = (LinearLayout) view.findViewById(R.id.tongjifragment_zhankai);
        ll_zhankai.setOnClickListener(this);
        tv_zhankai = (TextView) view.findViewById(R.id.gcfw_grtj_tv_zhankai);
        iv_zhankai = (ImageView) view.findViewById(R.id.gcfw_grtj_iv_zhankai);

        tv_cqts = (TextView) view.findViewById(R.id.gcfw_grtj_tv_cqts);
        tongjifragmentKqgj = (LinearLayout) view.findViewById(R.id.tongjifragment_kqgj);

        wodekaoqin_center_top = (ListView) view.findViewById(R.id.gcfw_grtj_lv_chuqin);
        // topGridViewBeen_list is only cleared and refilled in place, never reassigned, so the
        // list given to this adapter stays the one that changes before each notifyDataSetChanged.
        top_gridViewAdapter = new Wodekaoqin_Center_Top_GridViewAdapter(getActivity(), topGridViewBeen_list);
        wodekaoqin_center_top.setAdapter(top_gridViewAdapter);
        linearlayoutKqgj = (LinearLayout) view.findViewById(R.id.linearlayout_kqgj);

        // The handler must exist before the request at the end of this method, because its reply
        // posts message 100 to it.
        mHandler = new IncomingHandler(this);
        DateTime dateTime = new DateTime();
        tjTime = dateTime.getYear() + "";
        homeDate.setText(tjTime);
        // initMap must run before InitMonth, which looks up each month name in monthMap.
        initMap();
        InitMonth();
        // 设置水平LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new KqMonthHoriScrollAdapter(getActivity(), listMonth);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new KqMonthHoriScrollAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a month later than now is ignored. Otherwise only the tapped month is
                // marked current, the arrows are set for its year, and that period is requested.
                int lengthMonth = listMonth.size();
                String month_num = listMonth.get(position).getMonth_num();
                String year_num = listMonth.get(position).getYear_num();
                // start is the first day of the tapped month, one millisecond past midnight, and
                // end is now. The current month therefore passes the check below, and any later
                // month fails it.
                DateTime start = new DateTime(Integer.valueOf(year_num).intValue(), Integer.valueOf(month_num).intValue(), 1, 0, 0, 0, 1);// 选择的月份
                DateTime end = new DateTime();// 当前这个月
                //选择的月份晚于当前月份时不处理
                if (!end.isBefore(start)) {
                    if (lengthMonth > 0) {
                        for (BaseMonth month : listMonth) {
                            month.setCurMonth(false);
                        }
                        listMonth.get(position).setCurMonth(true);
                        // A tap on a month of the current year disables the forward arrow with its
                        // end-of-range image. For any other year, the arrow is only re-enabled if
                        // it is disabled.
                        if (year_num.equalsIgnoreCase(new DateTime().getYear() + "")) {
                            kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rljzxy);
                            kqdk_wdkq_iv_xy.setEnabled(false);
                        } else {
                            if (!kqdk_wdkq_iv_xy.isEnabled()) {
                                kqdk_wdkq_iv_xy.setImageResource(R.drawable.ic_wdkq_rlxy);
                                kqdk_wdkq_iv_xy.setEnabled(true);
                            }
                        }
                        // The back arrow stops at the year in which the month list starts.
                        if (year_num.equalsIgnoreCase("2017")) {
                            kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rljzxz);
                            kqdk_wdkq_iv_xz.setEnabled(false);
                        } else {
                            if (!kqdk_wdkq_iv_xz.isEnabled()) {
                                kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rlxz);
                                kqdk_wdkq_iv_xz.setEnabled(true);
                            }
                        }
                        homeDate.setText(year_num);
                        // The whole-year case sends only the year. It also empties a non-empty
                        // cityLists at once and redraws through message 100, so the old track is
                        // hidden before the reply arrives.
                        if ("全年".equalsIgnoreCase(listMonth.get(position).getMonth_cn())) {
                            getAttendRecordOfMonth(year_num);
                            if (cityLists.size() > 0) {
                                cityLists.clear();
                                Message message = new Message();
                                message.what = 100;
                                mHandler.sendMessage(message);
                            }
                        } else {
                            // For a month_num of "05", this sends the year followed by "05".
                            // InitMonth always pads month_num to two digits, so a month request is
                            // always the year plus two characters.
                            getAttendRecordOfMonth(year_num + month_num);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // 初始化滚动到最后一条数据
        if (initItemPosion) {
            int num = listMonth.size() - 1;
            mRecyclerView.scrollToPosition(num);
            initItemPosion = false;
        }

        // The first request uses the current yyyyMM, the same form that a month tap builds.
        getAttendRecordOfMonth(dateTime.toString("yyyyMM"));
        return view;
    }

    /**
     * Hides the track section when cityLists is empty and shows it otherwise, including when it is
     * null. It then clears linearlayoutKqgj and has a new TjGuiJiLinearlayoutAdapter build the
     * rows again; any exception raised while building is only printed.
     */
    private void freshView() {
        if (cityLists != null && cityLists.size() == 0) {
            tongjifragmentKqgj.setVisibility(View.GONE);
        } else {
            tongjifragmentKqgj.setVisibility(View.VISIBLE);
        }
        try {
            linearlayoutKqgj.removeAllViews();
            TjGuiJiLinearlayoutAdapter linearlayoutAdapter = new TjGuiJiLinearlayoutAdapter(linearlayoutKqgj, getActivity(), cityLists);
            linearlayoutAdapter.setview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True while all summary rows are shown; every successful reply sets it back to false.
     */
    private boolean isZhanKai = false;

    @Override
    public void onClick(View v) {
        // The toggle does nothing until a reply has filled the backup list, so get(0) in the
        // collapse branch always finds a row.
        if (v.getId() == R.id.tongjifragment_zhankai && topGridViewBeen_list_beifen.size() > 0) {
            isZhanKai = !isZhanKai;
            if (isZhanKai) {
                tv_zhankai.setText("收起");
                iv_zhankai.setImageResource(R.drawable.gcfw_gcfwdk_tj_dk_sq);
                topGridViewBeen_list.clear();
                topGridViewBeen_list.addAll(topGridViewBeen_list_beifen);
            } else {
                tv_zhankai.setText("展开全部");
                iv_zhankai.setImageResource(R.drawable.gcfw_gcfwdk_tj_dk_zkgd);
                topGridViewBeen_list.clear();
                topGridViewBeen_list.add(topGridViewBeen_list_beifen.get(0));
            }
            top_gridViewAdapter.notifyDataSetChanged();
            CommonUtil.setListViewHeightBasedOnChildren(wodekaoqin_center_top);
        } else if (v == kqdk_wdkq_iv_xz || v == kqdk_wdkq_iv_xy) {
            // An arrow moves one year back or forward and asks for that whole year by sending only
            // the year, so no month stays marked.
            int year = Integer.valueOf(homeDate.getText().toString()) + (v == kqdk_wdkq_iv_xz ? -1 : 1);
            for (BaseMonth month : listMonth) {
                month.setCurMonth(false);
            }
            mAdapter.notifyDataSetChanged();
            homeDate.setText(year + "");
            getAttendRecordOfMonth(year + "");
            // As after a month tap, there is no next year after the current one and no previous
            // year before 2017.
            kqdk_wdkq_iv_xy.setImageResource(year == new DateTime().getYear() ? R.drawable.ic_wdkq_rljzxy : R.drawable.ic_wdkq_rlxy);
            kqdk_wdkq_iv_xy.setEnabled(year != new DateTime().getYear());
            kqdk_wdkq_iv_xz.setImageResource(year == 2017 ? R.drawable.ic_wdkq_rljzxz : R.drawable.ic_wdkq_rlxz);
            kqdk_wdkq_iv_xz.setEnabled(year != 2017);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The summary rows on screen: the first row when collapsed, every row when expanded.
     */
    private ArrayList<GRTJCX_Bean.ResultValueBean.TOPBean.RowsBean> topGridViewBeen_list = new ArrayList<>();
    /**
     * Every summary row from the latest reply; both toggle states copy from this list.
     */
    private ArrayList<GRTJCX_Bean.ResultValueBean.TOPBean.RowsBean> topGridViewBeen_list_beifen = new ArrayList<>();
    private Wodekaoqin_Center_Top_GridViewAdapter top_gridViewAdapter;
    private ListView wodekaoqin_center_top;
    private LinearLayout tongjifragmentKqgj;
    private TextView tv_cqts;


    public void getAttendRecordOfMonth(final String tjtime) {
        // The loading dialog is kept in the dialog field so that both the success callback and the
        // error callback can dismiss it.
        dialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
        JSONObject paramJson = new JSONObject();
        paramJson.put("url", EnginSer_Url.grtjcx);
        paramJson.put("pageIndex", "");
        paramJson.put("pageSize", "");
        paramJson.put("dkr_id", BaseActivity.isc_Login_Id);
        // Carries either a bare year or a year followed by a two-digit month, as built by the
        // callers.
        paramJson.put("yearAndMonth", tjtime);

        // The server base is read from the stored IP and PORT preferences, with defaults when they
        // are absent, and the engineering service path is appended.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.engineeringService).postJson(paramJson.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isCache, String s, Request request, Response response) {
                        super.onResponse(isCache, s, request, response);
                        DialogUIUtils.dismiss(dialog);
                        // Both lists are cleared before parsing. A response that is not
                        // successful, or one that fails to parse, therefore leaves the summary
                        // empty instead of showing the previous period.
                        topGridViewBeen_list_beifen.clear();
                        topGridViewBeen_list.clear();
                        top_gridViewAdapter.notifyDataSetChanged();
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                GRTJCX_Bean grtjcxBean = gson.fromJson(s, new TypeToken<GRTJCX_Bean>() {
                                }.getType());
                                // An exception from parsing, or from a missing nested part of the
                                // result, is caught below and reported with the failure toast.
                                topGridViewBeen_list_beifen.addAll(grtjcxBean.getResultValue().getTOP().getRows());
                                if (topGridViewBeen_list_beifen.size() > 0) {
                                    // A new reply always starts collapsed: only the first row is
                                    // shown, and the expand text and icon are reset to match.
                                    topGridViewBeen_list.add(topGridViewBeen_list_beifen.get(0));
                                    ll_zhankai.setVisibility(View.VISIBLE);
                                    isZhanKai = false;
                                    tv_zhankai.setText("展开全部");
                                    iv_zhankai.setImageResource(R.drawable.gcfw_gcfwdk_tj_dk_zkgd);
                                } else {
                                    // With no rows, the expand row is hidden, and onClick ignores
                                    // it anyway because the backup list is empty.
                                    ll_zhankai.setVisibility(View.GONE);
                                }
                                top_gridViewAdapter.notifyDataSetChanged();
                                CommonUtil.setListViewHeightBasedOnChildren(wodekaoqin_center_top);

                                // cityLists is replaced by a new list rather than cleared. The
                                // redraw is posted through mHandler instead of calling freshView
                                // directly.
                                cityLists = new ArrayList<>();
                                cityLists.addAll(grtjcxBean.getResultValue().getBOTTOM());
                                // The total of the TOP part is what the screen shows as the number
                                // of attendance days.
                                String ccts = grtjcxBean.getResultValue().getTOP().getTotal() + "";
                                tv_cqts.setText(Html.fromHtml("<font>出勤天数:<big>" + ccts + "</big>天</font>"));
                                Message message = new Message();
                                message.what = 100;
                                mHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Log.e("KQDK_getAttendRecordOfMonth-e", e.toString());
                            Toast.makeText(BaseApplication.getInstance(), "考勤数据请求失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        DialogUIUtils.dismiss(dialog);
                        Toast.makeText(BaseApplication.getInstance(), "考勤数据请求失败", Toast.LENGTH_LONG).show();
                        // The exception can be null here, so it is checked before it is logged.
                        Log.e("KQDK_getAttendRecordOfMonth-onError", e == null ? "e==null" : e.toString());
                    }
                });

    }

    private ArrayList<GRTJCX_Bean.ResultValueBean.BOTTOMBean> cityLists;
    private LinearLayout linearlayoutKqgj;

    /**
     * 刷新考勤轨迹视图
     */
    public static class IncomingHandler extends Handler {
        /**
         * The handler class is static and holds the fragment only weakly, so a queued message does
         * not keep a destroyed fragment alive. A cleared reference simply skips the redraw.
         */
        private final WeakReference<MyKqFragment> mFragment;

        IncomingHandler(MyKqFragment fragment) {
            mFragment = new WeakReference<MyKqFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    MyKqFragment fragment = mFragment.get();
                    if (fragment != null) {
                        fragment.freshView();
                    }
                    break;
            }
        }
    }

    private SparseArray<String> monthMap;

    /**
     * The keys 1 to 12 match the values of Joda's getMonthOfYear, which InitMonth uses for its
     * lookups.
     */
    public void initMap() {
        monthMap = new SparseArray<>();
        monthMap.put(1, getActivity().getString(R.string.tj_january));
        monthMap.put(2, getActivity().getString(R.string.tj_february));
        monthMap.put(3, getActivity().getString(R.string.tj_march));
        monthMap.put(4, getActivity().getString(R.string.tj_april));
        monthMap.put(5, getActivity().getString(R.string.tj_may));
        monthMap.put(6, getActivity().getString(R.string.tj_june));
        monthMap.put(7, getActivity().getString(R.string.tj_july));
        monthMap.put(8, getActivity().getString(R.string.tj_august));
        monthMap.put(9, getActivity().getString(R.string.tj_september));
        monthMap.put(10, getActivity().getString(R.string.tj_october));
        monthMap.put(11, getActivity().getString(R.string.tj_november));
        monthMap.put(12, getActivity().getString(R.string.tj_december));
    }

    /**
     * One entry per month, in order, from the first listed month up to the current month. After a
     * month tap, exactly one entry has curMonth set; after an arrow click, none does.
     */
    private ArrayList<BaseMonth> listMonth;

    public void InitMonth() {
        listMonth = new ArrayList<>();
        DateTime start = new DateTime(2017, 10, 1, 0, 0, 0, 1);// 月份列表从2017年10月开始
        DateTime end = new DateTime();
        // The back arrow is only usable when the current year is later than the year the list
        // starts in.
        if ((end.getYear() > start.getYear())) {
            kqdk_wdkq_iv_xz.setImageResource(R.drawable.ic_wdkq_rlxz);
            kqdk_wdkq_iv_xz.setEnabled(true);
        }
        // start sits one millisecond into the first of its month, so the current month is included
        // whenever now is past that instant. For example, if now is in month 3 of the year after
        // the start year, the list gets months 10, 11 and 12 of the start year and months 1, 2 and
        // 3 of the next year: six entries.
        while (end.isAfter(start)) {
            BaseMonth bm = new BaseMonth();
            int monthnum = start.getMonthOfYear();
            // Month 3 becomes "03", while month 11 stays "11".
            if (monthnum < 10) {
                bm.setMonth_num("0" + monthnum);
            } else {
                bm.setMonth_num(monthnum + "");
            }
            // Both keys join the year and the unpadded month in the same way, so only the entry
            // for the current month gets curMonth set.
            String starts = start.getYear() + "" + start.getMonthOfYear();
            String ends = end.getYear() + "" + end.getMonthOfYear();
            if (ends.equals(starts)) {
                bm.setCurMonth(true);
                // tjTime is set to the current year when the current month's entry is built.
                tjTime = end.getYear() + "";
            }
            bm.setMonth_cn(monthMap.get(monthnum));
            bm.setYear_num(start.getYear() + "");
            listMonth.add(bm);
            start = start.plusMonths(1);
        }
    }

    private LinearLayout ll_faqibuqian;
    private KqMonthHoriScrollAdapter mAdapter;

    @Override
    public void onDestroy() {

        // Drops any queued message 100 so that freshView does not run after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
