/*
 * Shows one shuttle line: its stations as a list and as map markers, and the bus's live position
 * polled through the presenter. init sets up the views and asks for the stations. The first
 * stations reply that carries a systemNo starts positionTask, which sends a position request and
 * reposts itself every ten seconds. Position replies move a single bus marker. Confirming a
 * correction on a tapped station sends a request whose success reloads the stations. onResume
 * restarts polling, and onPause and onDestroy cancel it on the shared Handler.
 */
package nari.app.realtimebus.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dou361.dialogui.DialogUIUtils;

import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.ListviewAdapter;
import nari.app.realtimebus.bean.BusRealTimePosition;
import nari.app.realtimebus.bean.StationsByShuttleNo;
import nari.app.realtimebus.presenter.Bus_Map_Presenter;
import nari.app.realtimebus.view.IBus_Detail_View;
import nari.com.baselibrary.BaseActivity;

/**
 * 班车详情：一条线路的站点（列表与地图）和班车的实时位置。extras: shuttleNo (int), shuttleName.
 * The bus position is asked for again every POSITION_PERIOD ms while the screen is in front. A tap
 * on a station offers to correct it (站点纠偏) to where the bus really stops.
 */
public class BusDetailActivity extends BaseActivity implements IBus_Detail_View, View.OnClickListener {

    /**
     * 10 * 1000 ms, so a position request goes out every 10 seconds.
     */
    private static final long POSITION_PERIOD = 10 * 1000;

    private View back;
    private TextView positionTv;
    private ListView stationLv;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private Marker busMarker;
    private Dialog loadingDialog;
    private Bus_Map_Presenter bus_map_presenter;
    private int shuttleNo;
    private String systemNo;
    private List<StationsByShuttleNo.StationsBean> stationList;
    private boolean stationsShown;
    private BitmapDescriptor stationBitmap;
    private BitmapDescriptor busBitmap;
    /**
     * Created during construction on the main thread, so it uses the main Looper and positionTask
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run sends a request for the current systemNo and then queues itself again. The schedule
     * therefore does not wait for replies, and it stops only through removeCallbacks.
     */
    private Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            JSONObject body = new JSONObject();
            body.put("systemNo", systemNo);
            bus_map_presenter.initBusPositionBySystemNo(body.toString());
            handler.postDelayed(this, POSITION_PERIOD);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // The map SDK must be initialised before setContentView inflates the layout that holds the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        stationBitmap = BitmapDescriptorFactory.fromResource(R.drawable.redpointbase80x80);
        busBitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_pointer);
        setContentView(R.layout.activity_bus_detail);
        // A missing extra gives 0, which loadStations then sends as "0".
        shuttleNo = getIntent().getIntExtra("shuttleNo", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("shuttleName"));
        back = findViewById(R.id.layBack);
        back.setOnClickListener(this);
        positionTv = (TextView) findViewById(R.id.bus_detail_tv_position);
        stationLv = (ListView) findViewById(R.id.bus_detail_lv_station);
        stationLv.setOnItemClickListener(new StationClickListener());
        mapView = (MapView) findViewById(R.id.bus_detail_mv);
        mBaiduMap = mapView.getMap();
        bus_map_presenter = new Bus_Map_Presenter(this);
        // The reply to this request also carries the systemNo that starts position polling.
        loadStations();
    }

    private void loadStations() {
        JSONObject body = new JSONObject();
        // The number is sent as a string, so 12 becomes "12".
        body.put("shuttleNo", shuttleNo + "");
        bus_map_presenter.initStationsByShuttleNo(body.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    public void onStationsByShuttleNoLoadSuccess(StationsByShuttleNo stations) {
        if (stations == null) {
            return;
        }
        // The same list backs the adapter and StationClickListener's get(position), so a tapped
        // row maps to the matching station.
        stationList = stations.getStations();
        stationLv.setAdapter(new ListviewAdapter(this, stationList));
        // The markers and the view are set once; a reload after a correction only refreshes the
        // list.
        if (!stationsShown && stationList != null && !stationList.isEmpty()) {
            // Setting the flag before drawing means a later reload adds no duplicate markers and
            // does not move the camera.
            stationsShown = true;
            for (StationsByShuttleNo.StationsBean station : stationList) {
                mBaiduMap.addOverlay(new MarkerOptions().icon(stationBitmap)
                        .position(new LatLng(station.getStationLatitude(), station.getStationLongitude())));
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the first station at zoom 13.
            builder.target(new LatLng(stationList.get(0).getStationLatitude(), stationList.get(0).getStationLongitude())).zoom(13.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // Only the first reply sets systemNo. Reloads after a correction keep it and do not post
        // positionTask again, which would start a second polling loop.
        if (systemNo == null) {
            systemNo = stations.getSystemNo();
            // With a null or empty systemNo the screen shows a no-position message and never
            // polls; onResume tests the same condition.
            if (systemNo == null || systemNo.length() == 0) {
                positionTv.setText("该线路暂无班车位置信息");
            } else {
                handler.post(positionTask);
            }
        }
    }

    @Override
    public void onBusPositionBySystemNoLoadSuccess(BusRealTimePosition position) {
        if (position == null) {
            return;
        }
        LatLng point = new LatLng(position.getLatitude(), position.getLongitude());
        // The first reply adds the marker and later replies move it, so the map keeps one bus
        // marker.
        if (busMarker == null) {
            busMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().icon(busBitmap).position(point));
        } else {
            busMarker.setPosition(point);
        }
        // Speed is a double, so gpsTime "08:05" and speed 32.5 give "班车位置更新于 08:05，车速 32.5 km/h".
        positionTv.setText("班车位置更新于 " + position.getGpsTime() + "，车速 " + position.getSpeed() + " km/h");
    }

    @Override
    public void onLoadStationCorrectSuccess(String response) {
        // Closes the dialog opened by the confirm button, shows the server's text, and requests
        // the stations again so the list shows the corrected station.
        DialogUIUtils.dismiss(loadingDialog);
        ShowToast(response);
        loadStations();
    }

    @Override
    public void showProgress() {
        // The dialog is kept in a field so hideProgress and onLoadStationCorrectSuccess can
        // dismiss it later.
        loadingDialog = DialogUIUtils.showLoading(this, "正在提交...", true, false, false, true).show();
    }

    @Override
    public void hideProgress() {
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void showLoadFailMsg(String errorMsg) {
        // Any failed request closes the loading dialog before its message is shown.
        hideProgress();
        ShowToast(errorMsg);
    }

    class StationClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes stationList, the list from the latest stations reply.
            final StationsByShuttleNo.StationsBean station = stationList.get(position);
            new AlertDialog.Builder(BusDetailActivity.this)
                    .setTitle("站点纠偏")
                    .setMessage("按班车近期停靠位置纠正站点“" + station.getStationName() + "”？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog opens before the request is sent, so the success or
                            // failure callback has something to dismiss.
                            showProgress();
                            JSONObject body = new JSONObject();
                            body.put("stationId", station.getStationId());
                            // The systemNo sent here is the one taken from the first stations
                            // reply.
                            body.put("systemNo", systemNo);
                            bus_map_presenter.initStationCorrect(body.toString());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's lifecycle calls are forwarded from the activity's own.
        mapView.onResume();
        if (systemNo != null && systemNo.length() > 0) {
            // Removing the task first means a resume never stacks a second loop on top of one
            // still queued.
            handler.removeCallbacks(positionTask);
            handler.post(positionTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Polling stops while the screen is not in front.
        handler.removeCallbacks(positionTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any task still queued, so none runs after the activity is destroyed.
        handler.removeCallbacks(positionTask);
        mapView.onDestroy();
    }
}
