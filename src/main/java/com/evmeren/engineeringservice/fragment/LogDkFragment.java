/*
 * Clock-in screen that shows a live clock, today's date and a map following the device, and opens
 * Dk_Activity with the time and place when the clock-in icon is tapped. A background thread posts
 * a tick (what 100) every second to IncomingHandler, which rewrites the HH:mm and seconds labels.
 * MyLocationListener forwards each accepted fix (what 1000) to the same handler, which stores
 * province, city, district and the detail address, fills locTv and keeps the BDLocation as its
 * tag. The tap handler reads these labels and the tag, so it can start Dk_Activity only after a
 * fix has been stored. onDestroy ends the tick loop and stops the location client and the map.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.Dk_Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 工程服务 日志打卡
 */

public class LogDkFragment extends Fragment implements View.OnClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Created anew in onCreateView; the listener must be registered and the options set before
     * start().
     */
    public LocationClient mLocClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    public LinearLayout mLocation;
    boolean isFirstLoc = true;// 是否首次定位
    private View rootView;
    private ImageView getLocIv;
    /**
     * Built with the no-argument constructor inside onCreateView, so it is bound to the UI
     * thread's looper; tick and location messages therefore update views on that thread.
     */
    private IncomingHandler mHandler;
    private TextView dateTv;
    private TextView locTv;
    private ImageView dkIv;
    private TextView dakaTimeTV;
    private TextView dakaTimeSecdendTV;
    private ImageView dakaButtonIv;
    private TextView locatingTv;
    private DateTime curDate;
    /**
     * Works together with isFirstLoc: while either is true, the next accepted fix recentres the
     * map, and both are cleared when that happens.
     */
    private boolean isRequest = false;
    /**
     * Loop condition for the tick thread; onDestroy sets it to false, and the loop exits after at
     * most one more tick.
     */
    private boolean exitTime = true;
    /**
     * Filled by the handler on each fix, and empty until the first fix arrives.
     */
    private String myPosition = "",postionDetail = "";
    private String province = "",city = "",district = "";

    public static LogDkFragment newInstance() {
        LogDkFragment fragment = new LogDkFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_logdk,container,false);

        getLocIv = rootView.findViewById(R.id.get_loc_iv);

        dateTv = rootView.findViewById(R.id.cur_date_tv);
        locTv = rootView.findViewById(R.id.cur_loc_tv);
        locatingTv = rootView.findViewById(R.id.home_descriptionposition_tv);
        dkIv = rootView.findViewById(R.id.icon_showposition);
        dakaTimeTV = rootView.findViewById(R.id.daka_time_big);
        dakaTimeSecdendTV = rootView.findViewById(R.id.daka_time_small);
        dkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time1 = dakaTimeTV.getText().toString();
                String time2 = dakaTimeSecdendTV.getText().toString();
                // Both time labels are filled right after creation, so this check normally passes.
                if (!TextUtils.isEmpty(time1)&&!TextUtils.isEmpty(time2)){
                    String str = locTv.getText().toString();

                    Intent intent = new Intent(getActivity(), Dk_Activity.class);
                    // The time is sent as the date label, a space, HH:mm, a colon and seconds; for
                    // example, 09:05 and 07 give "yyyy-MM-dd 09:05:07" with the date label in
                    // front.
                    intent.putExtra("time",dateTv.getText().toString() + " " + time1 + ":" + time2);
                    intent.putExtra("loc",str);
                    intent.putExtra("locdetail",postionDetail);
                    intent.putExtra("province",province);
                    intent.putExtra("city",city);
                    intent.putExtra("district",district);

                    Object obj = locTv.getTag();
                    // The tag is null until the handler has stored a fix, so tapping before then
                    // only shows a toast and does not start Dk_Activity.
                    if (obj == null){
                        Toast.makeText(getActivity(),"正在获取当前位置信息...",Toast.LENGTH_LONG).show();
                    }else {
                        BDLocation bdLocation = (BDLocation) obj;
                        intent.putExtra("lat",bdLocation.getLatitude());
                        intent.putExtra("long",bdLocation.getLongitude());
                        startActivity(intent);
                    }
                }
            }
        });

        // The labels are set at once so they are not empty during the first second before the
        // first tick.
        curDate = new DateTime();
        dakaTimeTV.setText(curDate.toString("HH:mm"));
        dakaTimeSecdendTV.setText(curDate.toString("ss"));

        mHandler = new IncomingHandler();

        // Each loop sleeps about one second and then posts message 100, so the displayed seconds
        // advance roughly once per second.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (exitTime){
                    try{
                        Thread.sleep(1000);
                    }catch (InterruptedException ex){

                    }
                    Message message = new Message();
                    message.what = 100;
                    mHandler.sendMessage(message);
                }
            }
        }).start();

        //地图初始化
        mMapView = rootView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        // 允许手势缩放
        mUiSettings.setZoomGesturesEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        if (mLocClient != null) {
            // If this fragment instance builds its view again, the previous client is detached and
            // stopped before a new one replaces it.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        //定位参数设置、启动
        setLocationOptions();
        mLocClient.start();

        // The date label is set once when the view is created; the per-second ticks do not refresh
        // it.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 =   new   SimpleDateFormat("yyyy-MM-dd");
        String date = sdf2.format(calendar.getTime());
        dateTv.setText(date);
        return rootView;
    }

    @Override
    public void onClick(View view) {

    }

    private void setLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are bd09ll, and a scan span of 3000 ms asks for repeated fixes about every
        // three seconds, each passing through onReceiveLocation.
        option.setCoorType("bd09ll");
        option.setScanSpan(3000);
        option.setOpenGps(true);// 是否打开高精度定位的GPS
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);// 可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);// 可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(true);// 可选，是否需要POI结果，默认为不需要，即参数为false
        option.setIgnoreKillProcess(false);//  可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);// 可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);// 可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setAddrType("all");
        option.disableCache(false);
        mLocClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        // Ends the tick thread's loop so it stops posting to the handler.
        exitTime = false;
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mMapView != null) {
            // The map's my-location layer is switched off before the MapView itself is destroyed.
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            // MapView needs the fragment's resume, pause and destroy events passed on to it.
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            Message message = new Message();
            // A fix is used only for GPS, network, offline or cache result types and only while
            // the map exists; any other result posts 1001, which the handler ignores.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation)
                    && mMapView != null && mBaiduMap != null) {

                // Label updates go through the handler rather than being done here.
                Message messageInit = new Message();
                messageInit.what = 1000;
                messageInit.obj = location;
                mHandler.sendMessage(messageInit);

                // The map recentres at zoom 16 only on the first fix or when requested; later
                // fixes leave the user's pan and zoom alone.
                if (isFirstLoc || isRequest) {
                    isFirstLoc = false;
                    isRequest = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(16.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                // A marker is added for each accepted fix, centred on the point by the 0.5/0.5
                // anchor and drawn at z-index 9.
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions mMarkerA = new MarkerOptions().position(latlng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.gxfw_cjrz_gcfwdk_dqwz))
                        .zIndex(9).draggable(false).anchor(0.5F, 0.5F);
                mBaiduMap.addOverlay(mMarkerA);

            } else {
                message.what = 1001;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    public class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 100 is a clock tick and 1000 a location fix; 1001 and any other code fall to default
            // and do nothing.
            switch (msg.what) {
                case 100:
                    curDate = new DateTime();
                    dakaTimeTV.setText(curDate.toString("HH:mm"));
                    dakaTimeSecdendTV.setText(curDate.toString("ss"));
                    break;
                case 1000:
                    BDLocation location = (BDLocation) msg.obj;
                    // The detail address is kept apart from the summary label and is sent as
                    // locdetail when clocking in.
                    postionDetail = location.getAddress().address;
                    // The parts are joined with no separator; for example, province "A", city "B"
                    // and district "C" give "ABC".
                    myPosition = String.format("%s%s%s",location.getProvince(),location.getCity(),location.getDistrict());
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    locTv.setText(myPosition);
                    // The tag holds the latest fix, and the clock-in tap reads its latitude and
                    // longitude from it.
                    locTv.setTag(location);
                    // Hides the "locating" hint and the locate icon once a position is shown.
                    locatingTv.setVisibility(View.INVISIBLE);
                    getLocIv.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
