/*
 * Shows a week strip, a Baidu map with the phone's position, and the punch records of one selected
 * day, and sends a punch for the current fix. onCreateView builds the week and starts the location
 * client, then loads the attendance sites and the selected day's records. The location listener
 * keeps the latest fix in location, which onClick hands to sign. selectedDay is the shared state:
 * it sets the header date, decides whether the punch button shows, and picks whether today's
 * details or the history endpoint is queried. Each network answer ends in showRecords, which
 * redraws the record list, and a successful punch reloads today's details.
 */
package com.elrotia.baidu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.google.gson.Gson;
import com.norlafen.baidu.wedget.CusomSwipeView;
import com.elrotia.baidu.R;
import com.elrotia.baidu.adapter.KqJiLuLinerlayoutAdapter;
import com.elrotia.baidu.adapter.KqNameHoriScrollAdapter;
import com.elrotia.baidu.adapter.KqWeekHoriScrollAdapter;
import com.elrotia.baidu.entity.BaseDate;
import com.elrotia.baidu.entity.BaseEntity;
import com.elrotia.baidu.entity.HistoryAttention;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

/**
 * 打卡: punch in or out at the current location (内勤 inside an attendance site, else 外勤) and see
 * the punches of a day of this week: today's from the attendance details, an earlier day's from the
 * attendance history (with its make-up entry).
 */
public class DakFragment extends Fragment implements View.OnClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private BDLocation location;
    /**
     * Only the first fix centres the map and drops the marker; later fixes only update location
     * and the address text.
     */
    private boolean isFirstLoc = true;
    /**
     * Sites from getBasePosition. The list is empty until that answer arrives, so cardType classes
     * a punch made before then as 外勤.
     */
    private JSONArray basePositions = new JSONArray();

    private TextView homeDateTv;
    private TextView locTv;
    private TextView dakaTv;
    private LinearLayout linearDaka;
    private View dakalinetop;
    private CusomSwipeView weekCalendar;
    private RecyclerView weekName;
    /**
     * Seven entries, Monday to Sunday of the week on screen. Both adapters share this list, and
     * the click and swipe handlers change it in place.
     */
    private ArrayList<BaseDate> listDay = new ArrayList<>();
    private KqWeekHoriScrollAdapter wAdapter;
    private KqNameHoriScrollAdapter nAdapter;
    /**
     * The day whose records are shown. It starts as now, so today is selected, and only a tap on a
     * day in the strip changes it.
     */
    private DateTime selectedDay = new DateTime();

    public static DakFragment newInstance() {
        return new DakFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaoqin_daka, container, false);
        homeDateTv = (TextView) view.findViewById(R.id.home_date);
        locTv = (TextView) view.findViewById(R.id.cur_loc_tv);
        dakaTv = (TextView) view.findViewById(R.id.daka_tv);
        dakaTv.setOnClickListener(this);
        linearDaka = (LinearLayout) view.findViewById(R.id.linear_daka);
        dakalinetop = view.findViewById(R.id.dakalinetop);
        weekCalendar = (CusomSwipeView) view.findViewById(R.id.weekCalendar);
        weekName = (RecyclerView) view.findViewById(R.id.weekName);
        initWeek();

        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // onCreateView can run again on the same instance when the view is recreated, so a client
        // left from the earlier view is stopped before a new one replaces it.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        // bd09ll yields coordinates in the Baidu map's own system, so fixes line up with
        // mBaiduMap. A fix arrives about every 3000 ms, and the address request fills getAddrStr
        // and getCity, which locTv and sign use.
        option.setCoorType("bd09ll");
        option.setScanSpan(3000);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // The site request and the day's records are sent in parallel; neither waits for the other
        // or for the first fix.
        getBasePosition();
        showDay();
        return view;
    }

    /** The days of this week, Monday first, today marked; a swipe shows the week before or after. */
    private void initWeek() {
        listDay.clear();
        // Joda numbers Monday 1 to Sunday 7, so subtracting dayOfWeek - 1 lands on Monday. For
        // example, a Wednesday (3) goes back 2 days, and the entry at index 2 is then the one
        // marked.
        DateTime monday = selectedDay.minusDays(selectedDay.getDayOfWeek() - 1);
        for (int i = 0; i < 7; i++) {
            BaseDate bd = new BaseDate();
            bd.setDay_date(monday.plusDays(i));
            bd.setDay_num(monday.plusDays(i).getDayOfMonth());
            bd.setCurDate(i == selectedDay.getDayOfWeek() - 1);
            listDay.add(bd);
        }
        List<String> listWeek = new ArrayList<>();
        listWeek.add(getString(R.string.week_monday));
        listWeek.add(getString(R.string.week_tuesday));
        listWeek.add(getString(R.string.week_wednesday));
        listWeek.add(getString(R.string.week_thurday));
        listWeek.add(getString(R.string.week_friday));
        listWeek.add(getString(R.string.week_saturday));
        listWeek.add(getString(R.string.week_sunday));
        weekCalendar.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        weekName.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        wAdapter = new KqWeekHoriScrollAdapter(getActivity(), listDay);
        nAdapter = new KqNameHoriScrollAdapter(getActivity(), listWeek, listDay);
        weekCalendar.setAdapter(wAdapter);
        weekName.setAdapter(nAdapter);
        wAdapter.setKqWeekOnItemClickLitener(new KqWeekHoriScrollAdapter.OnKqWeekItemClickLitener() {
            @Override
            public void onKqWeekItemClick(View view, int position) {
                DateTime day = listDay.get(position).getDay_date();
                // Days after the present moment cannot be chosen, and the tap is dropped. Entries
                // carry selectedDay's time of day, which was taken when the fragment was built, so
                // today's entry is normally not after now.
                if (day.isAfterNow()) {
                    return;
                }
                // Every mark is cleared first so that exactly one day stays highlighted.
                for (BaseDate date : listDay) {
                    date.setCurDate(false);
                }
                listDay.get(position).setCurDate(true);
                selectedDay = day;
                wAdapter.notifyDataSetChanged();
                // nAdapter gets the list again and both adapters are refreshed, then showDay
                // reloads the records for the new day.
                nAdapter.setListDay(listDay);
                nAdapter.notifyDataSetChanged();
                showDay();
            }
        });
        weekCalendar.setRemoveListener(new CusomSwipeView.RemoveListener() {
            @Override
            public void removeItem(int direction) {
                // Direction 0 shifts every entry a week back and any other value shifts it a week
                // forward. For example, a strip starting Monday the 8th starts on Monday the 1st
                // after a swipe back. selectedDay stays unchanged and no records are reloaded, so
                // the mark shows only on the week that contains it.
                for (BaseDate bd : listDay) {
                    DateTime day = bd.getDay_date().plusDays(direction == 0 ? -7 : 7);
                    bd.setDay_date(day);
                    bd.setDay_num(day.getDayOfMonth());
                    // Comparing yyyy-MM-dd strings ignores time of day, which comparing the
                    // DateTime objects would not.
                    bd.setCurDate(day.toString("yyyy-MM-dd").equals(selectedDay.toString("yyyy-MM-dd")));
                }
                wAdapter.notifyDataSetChanged();
                nAdapter.setListDay(listDay);
                nAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isToday() {
        // Calendar dates are compared as strings, so the time part of selectedDay does not matter.
        return selectedDay.toString("yyyy-MM-dd").equals(new DateTime().toString("yyyy-MM-dd"));
    }

    private void showDay() {
        homeDateTv.setText(selectedDay.toString("yyyy-MM-dd"));
        // Punching is offered only for today; past days are read-only.
        dakaTv.setVisibility(isToday() ? View.VISIBLE : View.GONE);
        // Today reads the live details. Any other day reads the history endpoint, whose answer
        // also carries the showHoliday flag.
        if (isToday()) {
            getAttendDetails();
        } else {
            getHistoryAttendRecord();
        }
    }

    private String url(String path) {
        // The base address is the IP preference followed directly by the PORT preference, each
        // with a default, and the path is appended last. The IP value therefore carries the
        // trailing colon, as its default does.
        return PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + path;
    }

    private JSONObject dayParams() {
        // This is the body for both record requests: the user and the selected day as yyyy-MM-dd.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("cardDay", selectedDay.toString("yyyy-MM-dd"));
        return params;
    }

    /** The attendance sites, each {name, latitude, longitude, radius in metres}. */
    public void getBasePosition() {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        OkHttpUtils.post(url(HttpAPI.KQDK_GETBASEPOSITION)).postJson(params.toString()).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject object = JSONObject.parseObject(t);
                    // Only a successful answer that holds a list replaces the sites; otherwise the
                    // earlier list, initially empty, stays. Parse errors are printed and ignored.
                    if (object.getBooleanValue("successful") && object.getJSONArray("resultValue") != null) {
                        basePositions = object.getJSONArray("resultValue");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Today's punches, each {attendType, cardTime in ms, cardType, city, cardAddress}. */
    public void getAttendDetails() {
        OkHttpUtils.post(url(HttpAPI.KQDK_GETATTENDDETAILS)).postJson(dayParams().toString()).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject object = JSONObject.parseObject(t);
                    // On an unsuccessful answer showRecords is not called.
                    if (object.getBooleanValue("successful")) {
                        List<ArrayMap<String, Object>> dayList = new ArrayList<>();
                        JSONArray rows = object.getJSONArray("resultValue");
                        for (int i = 0; rows != null && i < rows.size(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            ArrayMap<String, Object> map = new ArrayMap<>();
                            map.put("attendType", row.getString("attendType"));
                            // getLongValue yields 0 when cardTime is absent, so the map always
                            // holds a long.
                            map.put("cardTime", row.getLongValue("cardTime"));
                            map.put("cardType", row.getString("cardType"));
                            map.put("city", row.getString("city"));
                            map.put("cardAddress", row.getString("cardAddress"));
                            dayList.add(map);
                        }
                        // Today passes no history rows and showHoliday false, and isToday() is
                        // passed along to the adapter as well.
                        showRecords(dayList, false, new ArrayList<HistoryAttention.ResultValueBean.AttendHistoryListBean>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getHistoryAttendRecord() {
        OkHttpUtils.post(url(HttpAPI.GETHISTORYATTENDRECORD)).postJson(dayParams().toString()).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    HistoryAttention history = new Gson().fromJson(t, HistoryAttention.class);
                    // Any exception from parsing or from a missing resultValue is printed below,
                    // and nothing is redrawn.
                    if (history.isSuccessful()) {
                        List<HistoryAttention.ResultValueBean.AttendHistoryListBean> historyList = history.getResultValue().getAttendHistoryList();
                        // A null history list becomes an empty one so the adapter always gets a
                        // list; the day list is empty in this mode.
                        showRecords(new ArrayList<ArrayMap<String, Object>>(), history.getResultValue().isShowHoliday(),
                                historyList == null ? new ArrayList<HistoryAttention.ResultValueBean.AttendHistoryListBean>() : historyList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showRecords(List<ArrayMap<String, Object>> dayList, boolean showHoliday,
                             List<HistoryAttention.ResultValueBean.AttendHistoryListBean> historyList) {
        // Answers can arrive after the fragment is detached. With no activity no adapter can be
        // built, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        // A new adapter is built on every answer, and setview writes the rows into linearDaka.
        new KqJiLuLinerlayoutAdapter(getActivity(), linearDaka, dayList, showHoliday, dakalinetop, isToday(), historyList).setview();
    }

    @Override
    public void onClick(View v) {
        if (v == dakaTv) {
            // location stays null until the listener receives its first fix.
            if (location == null) {
                Toast.makeText(getActivity(), "正在获取当前位置信息...", 1500).show();
                return;
            }
            sign(location);
        }
    }

    /** 内勤 ("0") inside the circle of an attendance site, else 外勤 ("1"). */
    private String cardType(BDLocation location) {
        // Returns at the first site whose circle holds the fix. With no sites, or none containing
        // it, the punch is 外勤. A missing radius reads as 0 through getIntValue.
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        for (int i = 0; i < basePositions.size(); i++) {
            JSONObject site = basePositions.getJSONObject(i);
            LatLng center = new LatLng(site.getDoubleValue("latitude"), site.getDoubleValue("longitude"));
            if (SpatialRelationUtil.isCircleContainsPoint(center, site.getIntValue("radius"), point)) {
                return "0";
            }
        }
        return "1";
    }

    public void sign(BDLocation location) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("cardType", cardType(location));
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("city", location.getCity());
        params.put("cardAddress", location.getAddrStr());
        // The button is disabled while the request is pending so a second tap cannot send another
        // punch. It is re-enabled in both onError and onResponse.
        dakaTv.setEnabled(false);
        OkHttpUtils.post(url(HttpAPI.KQDK_SIGN)).postJson(params.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                dakaTv.setEnabled(true);
                Toast.makeText(getActivity(), "打卡失败", 1500).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                dakaTv.setEnabled(true);
                try {
                    BaseEntity entity = new Gson().fromJson(t, BaseEntity.class);
                    if (entity.isSuccessful()) {
                        Toast.makeText(getActivity(), entity.getResultValue(), 1500).show();
                        // A successful punch fetches today's details again so the new record
                        // appears. sign is reachable only while today is selected, because the
                        // button is hidden otherwise.
                        getAttendDetails();
                    } else {
                        Toast.makeText(getActivity(), entity.getResultHint(), 1500).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the fragment's own teardown.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored and leaves the last good location in place.
            if (bdLocation == null || mBaiduMap == null) {
                return;
            }
            location = bdLocation;
            locTv.setText(bdLocation.getAddrStr());
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (isFirstLoc) {
                isFirstLoc = false;
                // Zooms to 16, centred on the first fix. The marker stays where that first fix was
                // even as later fixes arrive.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(16.0f).build()));
                mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_kqdk_dk_wqjlq)));
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
