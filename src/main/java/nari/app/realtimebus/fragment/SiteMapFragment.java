/*
 * Shows bus stations as markers on a Baidu map, tracks the user's position, and opens a station's
 * photo, its bus lines, search or a nearby view. onCreate builds the presenter with this fragment
 * as its view. onCreateView wires the buttons, sets up the map, starts the location client and
 * asks the presenter for stations, which come back through onStationList. Each station marker
 * carries a Bundle that onMarkerClick reads to load a thumbnail through Glide. The Glide listener
 * then builds the info window whose rows lead to goBusLine. Location fixes update curLocation,
 * which the nearby button needs, and the lifecycle methods start and stop the location client.
 */
package nari.app.realtimebus.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.ActivityNearBy;
import nari.app.realtimebus.activity.ActivitySearchByBd;
import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.bean.BusStationClickPoint;
import nari.app.realtimebus.presenter.Bus_Map_Presenter;
import nari.app.realtimebus.view.IBus_Map_View;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;

//站点地图
@SuppressLint("ValidFragment")
public class SiteMapFragment extends Fragment implements IBus_Map_View, BaiduMap.OnMarkerClickListener, View.OnClickListener, BaiduMap.OnMapClickListener {
    /**
     * Root view inflated in onCreateView; every findViewById in that method resolves from it.
     */
    private View viewFrag;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private Bus_Map_Presenter bus_Map_presenter;
    /**
     * Created in onCreateView with the application context. It is started there and in onStart or
     * onResume when not running, and stopped in onPause and onDestroy.
     */
    public LocationClient mLocClient = null;
    /**
     * Registered with mLocClient, so every fix it receives moves the map to that point.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Set only after a marker's list has been built, so a null value means no window has been
     * shown yet and there is nothing to hide.
     */
    private InfoWindow mInfoWindow;
    /**
     * Null until the first location fix arrives; the nearby button refuses to open ActivityNearBy
     * while it is null.
     */
    private LatLng curLocation;
    private LinearLayout linearLayout;
    private ImageView locateIv;
    private TextView searchEt;
    private TextView nearByTv;
    private LinearLayout back;
    /**
     * Overwritten on each pass of the loop in onStationList, so afterwards it holds only the last
     * station's marker.
     */
    private Marker aroundMarker;
    /**
     * One descriptor built at construction and shared by every station marker.
     */
    private BitmapDescriptor redpoint_bitmap = BitmapDescriptorFactory.fromResource(R.drawable.redpointbase80x80);

    /**
     * Gives the fragment an empty arguments Bundle.
     */
    public static SiteMapFragment newInstance() {
        SiteMapFragment fragement = new SiteMapFragment();
        Bundle args = new Bundle();
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // The presenter receives this fragment as its IBus_Map_View.
        bus_Map_presenter = new Bus_Map_Presenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        viewFrag = inflater.inflate(R.layout.sitemap_fragment, container, false);
        back = (LinearLayout) viewFrag.findViewById(R.id.layBack);
        back.setOnClickListener(this);
        ImageView search_bus_Iv = (ImageView) viewFrag.findViewById(R.id.bug_iv);
        search_bus_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        locateIv = (ImageView) viewFrag.findViewById(R.id.locate_iv);
        nearByTv = (TextView) viewFrag.findViewById(R.id.nearby_tv);

        searchEt = (TextView) viewFrag.findViewById(R.id.search_et);
        //地图相关
        mapView = (MapView) viewFrag.findViewById(R.id.timebus_mv_sitemap);
        // Relies on the MapView having a child at index 2; if it does not, getChildAt returns null
        // and setPadding throws.
        mapView.getChildAt(2).setPadding(0, 0, 40, 400);//调整百度地图的[logo]和[缩放条]
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(this);
        // Uses the application context, so the client is not tied to the hosting activity.
        mLocClient = new LocationClient(BaseApplication.getInstance());
        mLocClient.registerLocationListener(myListener);
        // Options are set before start so the first request already uses them.
        setLocationOptions();
        mLocClient.start();
        // Requests the stations as soon as the map exists; their markers are added in
        // onStationList.
        getStationList();
        locateIv.setOnClickListener(this);
        searchEt.setOnClickListener(this);
        nearByTv.setOnClickListener(this);
        return viewFrag;
    }

    /**
     * 站点列表
     */
    private void getStationList() {
        bus_Map_presenter.initStationList();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showLoadFailMsg(String errMsg) {

    }

    @Override
    public void onStationList(ArrayList<BusStationClickPoint> busStationClickPoints_list) {
        // Adds one marker per station. An empty list adds no markers but still registers the
        // marker click listener.
        for (int j = 0; j < busStationClickPoints_list.size(); j++) {
            ArrayList<BusStationClickPoint.LineNameListBean> info = new ArrayList<>();
            // LatLng takes latitude first, then longitude.
            LatLng point = new LatLng(busStationClickPoints_list.get(j).getStationLatitude(), busStationClickPoints_list.get(j).getStationLongitude());
            OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(redpoint_bitmap);
            BusStationClickPoint.LineNameListBean lineNameListBean = new BusStationClickPoint.LineNameListBean();
            lineNameListBean.setShuttleName(busStationClickPoints_list.get(j).getStationName());
            info.add(lineNameListBean);
            // The station bean above has only its name set. Its header row shows that name and
            // opens no line.
            info.addAll(busStationClickPoints_list.get(j).getLineList());
            // A MarkerOptions overlay is added as a Marker, so this cast holds.
            aroundMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
            Bundle bundle = new Bundle();
            // info is a serializable ArrayList. For a station with 3 lines it holds 4 entries: the
            // name row followed by the 3 lines.
            bundle.putSerializable("info", info);
            // Both keys are read back in onMarkerClick: stationSimg is loaded as the thumbnail and
            // stationBimg is opened full size.
            bundle.putString("stationSimg", busStationClickPoints_list.get(j).getStationSimg());
            bundle.putString("stationBimg", busStationClickPoints_list.get(j).getStationBimg());
            aroundMarker.setExtraInfo(bundle);
        }
        // Registered once, after all the station markers exist.
        mBaiduMap.setOnMarkerClickListener(this);

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 设置百度的可选参数
     */
    private void setLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        // bd09ll is Baidu's latitude/longitude system, the one the map draws in, so fixes can be
        // placed on it directly.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first display the client is already running from onCreateView, so this guard skips
        // it; after onPause has stopped the client, this restarts it.
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
        // Forwards the lifecycle event to the map view.
        mapView.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }

        // 销毁时同时销毁地图控件
        mapView.onDestroy();
        // Drops any pending OkHttp requests tagged "Map".
        OkHttpUtils.getInstance().cancelTag("Map");
    }

    /**
     * 百度地图图标点击时添加infowindow
     *
     * @param marker 图标
     * @return 布尔类型，表示当前点击事件是否被处理，如果为 true 则点击事件在此被截断，
     * 不再向下传递，否则事件会继续传递到 Map 中，由 {@link BaiduMap.OnMapClickListener} 接收处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Hides the previous window so only one station's list is open at a time.
        if (mInfoWindow != null) {
            mBaiduMap.hideInfoWindow();
        }
        Bundle bundle = marker.getExtraInfo();
        // Markers with no extra info, such as the position markers added by MyLocationListener,
        // skip this block, and the method still returns true.
        if (bundle != null) {
            String stationSimg = bundle.getString("stationSimg");
            final String stationBimg = bundle.getString("stationBimg");

            // Inflated with no parent; it becomes the first row of the list built in
            // onResourceReady.
            View stationPicView = LayoutInflater.from(getContext()).inflate(R.layout.bus_list_iv, null);
            final ImageView desIv = (ImageView) stationPicView.findViewById(R.id.item_iv);
            desIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInfoWindow != null) {
                        mBaiduMap.hideInfoWindow();
                    }
                    // Tapping the thumbnail closes the window and opens the large image as a
                    // one-item list marked as coming from the internet.
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<TImage> urlsList = new ArrayList<>();
                    TImage tImage = new TImage(stationBimg);
                    tImage.setFromInternet(true);
                    urlsList.add(tImage);
                    intent.putExtra("image_urls", urlsList);
                    intent.putExtra("image_index", 1);
                    startActivity(intent);
                }
            });
            // Loads through the ImageFid model, caches on disk, and routes both outcomes to the
            // listener below.
            DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(this)
                    .from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<ImageFid, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, ImageFid model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Passing a null resource clears desIv, so the window appears with an
                            // empty image slot.
                            return onResourceReady(null, model, target, false, isFirstResource);
                        }

                        // The info window is built once the thumbnail has loaded. If the load
                        // fails, onException builds it without the thumbnail.
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, ImageFid model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            desIv.setImageDrawable(resource);
                            // bundle, marker and stationPicView are captured from onMarkerClick.
                            ArrayList<BusStationClickPoint.LineNameListBean> info = (ArrayList<BusStationClickPoint.LineNameListBean>) bundle.get("info");
                            if (info == null) {
                                Toast.makeText(getActivity(), "info为空！", Toast.LENGTH_LONG).show();
                                // Returning true tells Glide the result was handled, so it does
                                // not set a drawable on the target itself.
                                return true;
                            }
                            // A fresh layout is inflated on every click, and any children it has
                            // are cleared before the rows are added.
                            linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bus_list, null);
                            linearLayout.removeAllViewsInLayout();
                            int size = info.size();
                            // Caps the list at 15 rows: the header plus at most 14 lines. For
                            // example, 20 entries show rows 0 to 14 and drop the last 5 lines.
                            if (size > 15) {
                                size = 15;
                            }
                            for (int i = 0; i < size; i++) {
                                final BusStationClickPoint.LineNameListBean bean = info.get(i);
                                // Row 0 adds the thumbnail view and then the station-name header,
                                // which gets no click listener.
                                if (i == 0) {
                                    linearLayout.addView(stationPicView);
                                    View location = LayoutInflater.from(getContext()).inflate(R.layout.bus_list_head, null);
                                    TextView stationTv = (TextView) location.findViewById(R.id.head_tv);
                                    stationTv.setText(info.get(i).getShuttleName());
                                    linearLayout.addView(location);
                                } else {
                                    // The last row uses the bottom layout. With size 2 you get the
                                    // header plus one bottom row; with size 1 you get only the
                                    // header.
                                    if (i == size - 1) {
                                        View location = LayoutInflater.from(getContext()).inflate(R.layout.bus_list_bottom, null);
                                        TextView stationTv = (TextView) location.findViewById(R.id.item_tv);
                                        stationTv.setText(info.get(i).getShuttleName());
                                        stationTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // bean is final per iteration, so each row opens its
                                                // own line.
                                                goBusLine(bean);
                                            }
                                        });
                                        linearLayout.addView(location);
                                    } else {
                                        View location = LayoutInflater.from(getContext()).inflate(R.layout.bus_list_item, null);
                                        TextView stationTv = (TextView) location.findViewById(R.id.item_tv);
                                        stationTv.setText(info.get(i).getShuttleName());
                                        stationTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                goBusLine(bean);
                                            }
                                        });
                                        linearLayout.addView(location);
                                    }
                                }
                            }

                            // Converts the marker to screen pixels, moves 47 pixels up, and
                            // converts back, so the window sits above the marker icon instead of
                            // covering it.
                            LatLng ll = marker.getPosition();
                            Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                            p.y -= 47;
                            LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
                            mInfoWindow = new InfoWindow(linearLayout, llInfo, 0);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            // Returning false lets Glide also deliver the drawable to desIv, the
                            // target.
                            return false;
                        }
                    });
            // The same stationSimg value serves as both the fid and the url of the model. Loading
            // into desIv is what triggers the listener.
            ImageFid fid = new ImageFid(null);
            fid.setFid(stationSimg);
            fid.setUrl(stationSimg);
            mGlideBuilder.load(fid).into(desIv);
        }
        // Consuming the click keeps onMapClick from firing, which would hide the window that is
        // about to open.
        return true;
    }

    /**
     * Closes the window before leaving, then passes the line's number and name to
     * BusDetailActivity.
     */
    private void goBusLine(BusStationClickPoint.LineNameListBean bean) {
        mBaiduMap.hideInfoWindow();
        Intent intent = new Intent(getActivity(), BusDetailActivity.class);
        intent.putExtra("shuttleNo", bean.getShuttleNo());
        intent.putExtra("shuttleName", bean.getShuttleName());
        getActivity().startActivity(intent);
    }

    //百度定位跟踪作为内部类
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Ignores fixes that arrive before the map is ready or with no location.
            if (location == null || mapView == null || mBaiduMap == null) {
                return;
            }
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            curLocation = point;
            // Each fix adds its own marker. It carries no extra info, so onMarkerClick ignores
            // taps on it.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.red_loc);
            MarkerOptions options = new MarkerOptions().position(point).icon(bitmap);
            mBaiduMap.addOverlay(options);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Every fix re-centres the map at zoom 15, including fixes requested by the locate
            // button.
            builder.target(point).zoom(15.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }


        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.locate_iv) {
            // Asks for a fresh fix; it arrives in MyLocationListener, which moves the map.
            mLocClient.requestLocation();
        } else if (id == R.id.layBack) {
            getActivity().finish();
        } else if (id == R.id.search_et) {
            startActivity(new Intent(getActivity(), ActivitySearchByBd.class));
        } else if (id == R.id.nearby_tv) {
            if (curLocation == null) {
                nari.com.baselibrary.Toast.makeText(getActivity(), "正在获取当前位置~").show();
            } else {
                Intent intent = new Intent(getActivity(), ActivityNearBy.class);
                // LatLng is Parcelable, so it can travel as an intent extra.
                intent.putExtra("Location", curLocation);
                intent.putExtra("near_by", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Log.i("SiteMapFragment", "onMapClick");
        // Tapping empty map closes the window; marker taps return true and do not reach here.
        mBaiduMap.hideInfoWindow();
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        Log.i("SiteMapFragment", "onMapPoiClick");
        // Returning false leaves POI taps unhandled.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while the fragment is paused; onResume starts them again.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop(); //关闭定位
        }
    }

}
