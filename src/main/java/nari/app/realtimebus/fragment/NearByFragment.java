/*
 * Shows bus stations near a given point on a map and, in a second mode, lets the user drag a
 * pointer to choose a spot, attach photos and send that spot as a station suggestion. The
 * launching intent supplies the point and a fromType flag. The presenter fetches nearby stations
 * and answers through onLoadNearBy, which places markers and, in list mode, fills the sliding
 * panel and draws a circle around the point. On submit, each photo is Base64-encoded to a file and
 * uploaded. Returned URLs collect in list_bxnrfj and UploadFileCount counts failures, and once the
 * two together cover every photo the suggestion JSON goes to the presenter. The server reply is
 * shown through a Handler, which then broadcasts SUG_SUC and closes the activity.
 */
package nari.app.realtimebus.fragment;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.ActivityNearBy;
import nari.app.realtimebus.adapter.GridView_Image_upload_Adapter;
import nari.app.realtimebus.adapter.NearByAdapter;
import nari.app.realtimebus.bean.BaseEntity;
import nari.app.realtimebus.bean.BusStationClickPoint;
import nari.app.realtimebus.bean.NearestStation_Bean;
import nari.app.realtimebus.bean.SugRequestEntity;
import nari.app.realtimebus.customViews.ScrollLayout;
import nari.app.realtimebus.presenter.Bus_Map_Presenter;
import nari.app.realtimebus.utils.IntToSmallChineseNumber;
import nari.app.realtimebus.view.IBus_NearBy_View;
import nari.app.realtimebus.view.IBus_Sug_View;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.ScreenUtil;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.MyGridView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends TakePhotoFragment for picking, capturing and compressing photos, and also serves as the
 * presenter's nearby and suggestion view, the geocoder's result listener and the map's marker drag
 * and click listener.
 */
public class NearByFragment extends TakePhotoFragment implements View.OnClickListener, IBus_NearBy_View, IBus_Sug_View, OnGetGeoCoderResultListener, BaiduMap.OnMarkerDragListener, BaiduMap.OnMarkerClickListener {
    /**
     * Message.what value for per-file upload results posted to mHandler; mHandler shows a toast
     * only for this value.
     */
    private static final int UPLOAD_FILE = 6;
    private TakePhoto takePhoto;
    private GridView_Image_upload_Adapter adapter;
    /**
     * 保存拍照图片的URI地址
     */
    private Uri imageUri;
    private MyGridView imageGridView;//图片
    /**
     * Index 0 always holds a placeholder TImage that the grid shows as the add-image cell; real
     * photos sit at index 1 and up, so the photo count is size() - 1.
     */
    private ArrayList<TImage> listItem = new ArrayList<>();
    /**
     * Directory that receives a Base64 text copy of each photo before upload, one file per photo
     * named after the compressed image.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    /**
     * Read from the intent: 0 shows the station list panel, 1 shows the submit bar with a
     * draggable pointer for choosing a location.
     */
    private int fromType;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    LocationClient mLocClient;
    /**
     * Start point passed in the intent under "Location"; it drives the station query, the pointer
     * marker and the circle, and it is the submitted position when the pointer was never dragged.
     */
    private LatLng curLocation;
    private Bus_Map_Presenter bus_Map_presenter;
    private ScrollLayout mScrollLayout;
    private List<NearestStation_Bean> nearestStation_beanArrayList;
    private View v;
    /**
     * When true in list mode, the pointer marker uses the red_loc icon instead of
     * location_pointer.
     */
    private boolean near_by;
    private ProgressDialog proDia;
    /**
     * Failure count for the current submit; reset in onClick and raised by synchronous encode or
     * upload exceptions, by failed requests, and by replies without a URL.
     */
    private int  UploadFileCount=0;   //上传失败的文件个数  初始为0
    /**
     * URLs returned by successful uploads in the current submit, sent as the suggestion's picture
     * list; cleared at the start of each submit.
     */
    private ArrayList<String> list_bxnrfj=new ArrayList<>();;  //多张图片上传  记录图片上传成功的路径
    private TextView addrTv;
    private Button subBtn;
    /**
     * Refers only to the station marker added last; each station marker carries its own bean in
     * its extra info.
     */
    private Marker aroundMarker;

    /**
     * Takes no arguments; everything the fragment needs comes from the host activity's intent in
     * onCreateView.
     */
    public static NearByFragment newInstance() {
        NearByFragment fragment = new NearByFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_nearby_station, container, false);
        // fromType and near_by come from the host activity's intent, so the fragment relies on
        // being hosted by an activity started with these extras.
        fromType = getActivity().getIntent().getIntExtra("fromType", 0);
        near_by = getActivity().getIntent().getBooleanExtra("near_by", false);
        locIv = (ImageView) v.findViewById(R.id.locate_iv);
        mScrollLayout = (ScrollLayout) v.findViewById(R.id.timebus_sitemap_sl);
        submitLayout = v.findViewById(R.id.sub_rlayout);
        addrTv = (TextView) v.findViewById(R.id.addre_tv);
        subBtn = (Button) v.findViewById(R.id.sub_btn);
        //fromType为1时显示提交栏，在地图上选址
        if (fromType == 0) {
            mScrollLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.GONE);
        } else if (fromType == 1) {
            mScrollLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.VISIBLE);
        }
        mapView = (MapView) v.findViewById(R.id.timebus_mv_sitemap);
        mapView.getChildAt(2).setPadding(0, 0, 40, 400);
        mBaiduMap = mapView.getMap();
        // Marker drags move the pointer in submit mode, and marker clicks open the station info
        // window.
        mBaiduMap.setOnMarkerDragListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        // The presenter receives this fragment as both its nearby-station view and its suggestion
        // view; its results come back through onLoadNearBy and onSugResponse.
        bus_Map_presenter = new Bus_Map_Presenter(this, this);
        listener();
        // The "Location" extra must be present: it is dereferenced on the next statement, so a
        // missing extra throws a NullPointerException before the view is returned.
        curLocation = getActivity().getIntent().getParcelableExtra("Location");
        // Starts the nearby-station query; markers and the list are built only when onLoadNearBy
        // answers.
        bus_Map_presenter.initNearestStations(curLocation.latitude, curLocation.longitude);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Reverse-geocodes the start point so that addrTv shows its address; the answer arrives in
        // onGetReverseGeoCodeResult and that text later becomes the submitted station name.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(curLocation));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locIv.getLayoutParams();
        // Raises the locate button 110 dp above the bottom of its parent.
        params.bottomMargin = ScreenUtil.dip2px(getActivity(), 110);
        locIv.setLayoutParams(params);
        //初始化GridView
        imageGridView = (MyGridView) v.findViewById(R.id.repair_service_ygbx_gridview);
        // Placeholder at index 0, shown as the add-image cell; picked photos are appended after
        // it.
        listItem.add(TImage.of("dd", null));//第一个元素作为添加图片的入口
        // Each cell is a quarter of the screen width minus 65 dp. For example, a 1080 px wide
        // screen at density 3 gives (1080 - 195) / 4 = 221 px after int truncation.
        int imageWith = (int) ((DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 65)) / 4.0f);
        adapter = new GridView_Image_upload_Adapter(getActivity(), listItem, 0, imageWith);
        imageGridView.setAdapter(adapter);
        imageGridView.setOnItemClickListener(new ItemClickListener());
        // TakePhoto instance from the base fragment; its results come back through takeSuccess and
        // takeFail.
        takePhoto = getTakePhoto();
        return v;
    }


    /**
     * Icon shared by every station marker placed in onLoadNearBy; it is built during field
     * initialization.
     */
    private BitmapDescriptor redpoint_bitmap = BitmapDescriptorFactory.fromResource
            (R.drawable.bule_circle);

    private void listener() {
        subBtn.setOnClickListener(this);
        locIv.setOnClickListener(this);
    }

    /**
     * Fills the sliding panel after stations have loaded. It reads nearestStation_beanArrayList,
     * so it must run only after onLoadNearBy has stored that list.
     */
    private void initScrollViews(View v) {
        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.root);
        ListView listView = (ListView) v.findViewById(R.id.timebus_list_view);
        listView.setDividerHeight(0);
        View headerView = View.inflate(getActivity(), R.layout.nearby_head, null);
        TextView textView = (TextView) headerView.findViewById(R.id.head_tv);
        try {
            ActivityNearBy activityNearBy = (ActivityNearBy) getActivity();
            if (activityNearBy.fromSearch) {
                // The header gives the station count in Chinese numerals and names the searched
                // address when the host came from a search. If the host is not an ActivityNearBy,
                // the cast throws and the catch falls back to the "my vicinity" wording.
                textView.setText("共找到\"" + activityNearBy.address + "\"相关" + IntToSmallChineseNumber.ToCH(nearestStation_beanArrayList.size()) + "个站点");
            } else {
                textView.setText("共找到\"我的附近\"相关" + IntToSmallChineseNumber.ToCH(nearestStation_beanArrayList.size()) + "个站点");
            }
        } catch (Exception e) {
            textView.setText("共找到\"我的附近\"相关" + IntToSmallChineseNumber.ToCH(nearestStation_beanArrayList.size()) + "个站点");
        }
        listView.addHeaderView(headerView);
        listView.setAdapter(new NearByAdapter(getActivity(), nearestStation_beanArrayList));
        mScrollLayout.setMinOffset(0);
        // Panel offsets: fully open at 0, a middle stop at half the screen height, and exit at 150
        // dp; horizontal scrolling passes through the panel.
        mScrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(getActivity()) * 0.5));
        mScrollLayout.setExitOffset(ScreenUtil.dip2px(getActivity(), 150));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // Sets the panel to the exit position first and then scrolls it open, so the list appears
        // only after the data has loaded.
        mScrollLayout.setToExit();
        // The background starts fully transparent, and mOnScrollChangedListener adjusts its alpha
        // as the panel moves.
        mScrollLayout.getBackground().setAlpha(0);
        // Tapping the root layout collapses the panel to its exit position.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollLayout.scrollToExit();
            }
        });
        mScrollLayout.scrollToOpen();
    }


    /**
     * The dialog is created once and then reused, so only the message from the first call is ever
     * shown.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }


    /**
     * Position 0 is the add-image cell; any other position opens the image pager over the current
     * photos.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long rowid) {
            // Each click makes a new capture target under /temp/, named by the current time in
            // milliseconds, even when the click does not lead to a capture.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            imageUri = Uri.fromFile(file);
            // Compression and own-gallery options are applied again before every pick or capture.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (position) {
                case 0://添加图片
                    // A size of 4 means the placeholder plus three photos, which is the cap for
                    // both album and camera.
                    if (listItem.size() >= 4) {
                        Toast.makeText(getActivity(), "最多上传3张图片！", 3000).show();
                    } else {
                        new ActionSheetDialog(getActivity())
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("选择图片", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                //从相册选择
                                                int limit = 4 - listItem.size();
                                                if (limit >= 1) {
                                                    takePhoto.onPickMultiple(limit);
                                                }
                                            }
                                        })
                                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {//拍照
                                                takePhoto.onPickFromCapture(imageUri);
                                            }
                                        }).show();
                    }
                    break;
                default:
                    // Passes the photos without the placeholder, so grid position p maps to pager
                    // index p - 1; tapping the second photo (position 2) opens index 1.
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<TImage> urlsList = new ArrayList<>();
                    urlsList.addAll(listItem);
                    urlsList.remove(0);
                    intent.putExtra("image_urls", urlsList);
                    intent.putExtra("image_index", position - 1);
                    startActivity(intent);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // With photos, each one is uploaded and the suggestion is sent from the upload callbacks;
        // with no photos, the suggestion is sent at once without pictures.
        if (v == subBtn) {
            if (listItem.size() > 1) {
                list_bxnrfj.clear();
                UploadFileCount = 0;
                // Starts at 1 to skip the placeholder.
                for (int i = 1; i < listItem.size(); i++) {
                    String compressPath = listItem.get(i).getCompressPath();
                    String name = getFileName(compressPath);
                    try {
                        shouwDialog("图片上传中...");
                        // bitmap2Image64 returns null when writing the Base64 file fails, and
                        // uploadPicture then throws on the null file, so that photo is counted
                        // here as a failure.
                        uploadPicture(bitmap2Image64(compressPath, PICTURE_PATH, name));
                    } catch (Exception e) {
                        UploadFileCount++;
                    }
                }
                // When the failure count already equals the photo count, no upload is pending, so
                // the dialog closes and the suggestion goes out with whatever URLs were collected.
                if (UploadFileCount == listItem.size() - 1) {   //所有图片均未能上传
                    proDia.dismiss();
                    Gson gson = new Gson();
                    SugRequestEntity entity = new SugRequestEntity();
                    // The position is the dragged pointer if it has been moved, otherwise the
                    // start point; coordinates are sent as strings.
                    if (newLocaiton != null) {
                        entity.setStationLat(newLocaiton.latitude + "");
                        entity.setStationLon(newLocaiton.longitude + "");
                    } else {
                        entity.setStationLat(curLocation.latitude + "");
                        entity.setStationLon(curLocation.longitude + "");
                    }
                    // The station name is the address currently shown, which reverse geocoding
                    // keeps in step with the pointer.
                    entity.setStationName(addrTv.getText().toString());
                    entity.setUserId(BaseActivity.WorkID);
                    entity.setPicUrl(list_bxnrfj);
                    bus_Map_presenter.uploadSug(gson.toJson(entity));
                }
            } else {
                Gson gson = new Gson();
                SugRequestEntity entity = new SugRequestEntity();
                if (newLocaiton != null) {
                    entity.setStationLat(newLocaiton.latitude + "");
                    entity.setStationLon(newLocaiton.longitude + "");
                } else {
                    entity.setStationLat(curLocation.latitude + "");
                    entity.setStationLon(curLocation.longitude + "");
                }
                entity.setStationName(addrTv.getText().toString());
                entity.setUserId(BaseActivity.WorkID);
                bus_Map_presenter.uploadSug(gson.toJson(entity));
            }
        } else if (v == locIv) {
            // The locate button recentres the map on the start point at zoom 14, not on a live
            // location fix.
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(curLocation).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * The presenter's progress and error callbacks drive no UI in this fragment.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(String errMsg) {

    }


    @Override
    public void hideProgress() {

    }

    /**
     * Called by the presenter with the nearby stations; it must run before initScrollViews, which
     * reads the stored list.
     */
    @Override
    public void onLoadNearBy(ArrayList<NearestStation_Bean> nearestStation_beanArrayList) {
        this.nearestStation_beanArrayList = nearestStation_beanArrayList;
        // Adds one marker per station and stores the station bean in the marker's bundle under
        // "info", so onMarkerClick can read it back.
        for (int j = 0; j < nearestStation_beanArrayList.size(); j++) {
            ArrayList<BusStationClickPoint.LineNameListBean> info = new ArrayList<>();
            LatLng point = new LatLng(nearestStation_beanArrayList.get(j).getStationLatitude(), nearestStation_beanArrayList.get(j).getStationLongitude());
            OverlayOptions overlayOptions = new MarkerOptions().position(point) //必传参数
                    .icon(redpoint_bitmap);
            BusStationClickPoint.LineNameListBean lineNameListBean = new BusStationClickPoint.LineNameListBean();
            lineNameListBean.setShuttleName(nearestStation_beanArrayList.get(j).getStationName());
            info.add(lineNameListBean);
            aroundMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", nearestStation_beanArrayList.get(j));
            aroundMarker.setExtraInfo(bundle);
        }
        // Only list mode builds the sliding panel.
        if (fromType == 0) {
            initScrollViews(v);
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_pointer);
        MarkerOptions options;
        // The pointer marker is draggable in submit mode so the user can move it. In list mode it
        // is fixed, and it uses the red_loc icon when near_by is set.
        if (fromType == 1) {
            options = new MarkerOptions().position(curLocation).icon(bitmap).draggable(true);
        } else {
            if (near_by) {
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.red_loc);
            }
            options = new MarkerOptions().position(curLocation).icon(bitmap).draggable(false);
        }
        mBaiduMap.addOverlay(options);
        // Centres the map on the start point at zoom 14 once all markers are added.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(curLocation).zoom(14.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        if (fromType == 0) {
            addCircleArea();
        }
    }


    /**
     * Draws a filled circle of radius 3000 around the start point, using the same translucent ARGB
     * colour for the fill and the 1 px stroke.
     */
    public void addCircleArea() {
        LatLng llCircle = new LatLng(curLocation.latitude, curLocation.longitude);
        OverlayOptions ooCircle = new CircleOptions().fillColor(0x330097F7)
                .center(llCircle).stroke(new Stroke(1, 0x330097F7))
                .radius(3000);
        mBaiduMap.addOverlay(ooCircle);
    }

    @Override
    public void onSugResponse(String baseEntity) {
        Message msg = new Message();
        msg.obj = baseEntity;
        handler.sendMessage(msg);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward geocoding is never requested by this fragment, and its result is ignored.
        geoCodeResult.toString();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        String address = reverseGeoCodeResult.getAddress();
        // An empty address leaves the current text unchanged.
        if (!TextUtils.isEmpty(address)) {
            addrTv.setText(address);
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Null until the pointer is first dragged; once set, submissions use it instead of
     * curLocation.
     */
    LatLng newLocaiton = null;

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Records the drop point and reverse-geocodes it, so addrTv and the submitted name follow
        // the pointer.
        newLocaiton = marker.getPosition();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(newLocaiton));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Station markers carry a bean under "info". If no bean is found, or reading it throws,
        // the click is consumed by returning true and no window is shown.
        NearestStation_Bean bean = null;
        try {
            bean = (NearestStation_Bean) marker.getExtraInfo().getSerializable("info");
            if (bean==null){
                return true ;
            }
        } catch (Exception e) {
            Log.e("地图弹框Excetion", e.toString());
            return true;
        }
        // The window content is the inflated bus_list layout, emptied and then given a single
        // one-line station-name label in blue on white.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.bus_list, null);
        linearLayout.removeAllViewsInLayout();
        TextView headText = new TextView(getActivity());
        headText.setBackgroundResource(R.color.white);
        headText.setPadding(7, 5, 7, 5);
        headText.setText(bean.getStationName());
        headText.setTextSize(12);
        headText.setLines(1);
        headText.setTextColor(Color.parseColor("#009AFC"));
        linearLayout.addView(headText);
        TextView timeText = new TextView(getActivity());
        timeText.setBackgroundResource(R.color.white);
        timeText.setPadding(7, 5, 7, 5);
        timeText.setTextSize(12);
        LatLng ll = marker.getPosition();
        // Converts the marker position to screen pixels, shifts it up by the layout's height plus
        // 47 px, and converts it back, so the window is anchored above the marker.
        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
        Log.i("Infowindow", "--!" + p.x + " , " + p.y);
        p.y -= linearLayout.getHeight() + 47;
        LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
        InfoWindow mInfoWindow = new InfoWindow(linearLayout, llInfo, 0);
        mBaiduMap.showInfoWindow(mInfoWindow);
        // Returning false leaves the map free to continue its default click handling.
        return false;
    }

    /**
     * Assigned in onCreateView together with the other views.
     */
    private View submitLayout;
    private ImageView locIv;

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Newly taken or picked images are appended to the grid.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // Appends the new images, then trims from the end until at most six entries (the
        // placeholder plus five) remain; for example, 8 entries lose their last two.
        listItem.addAll(images);
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 配置TakePhoto选项，使用自带相册
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Album picks use the library's own gallery.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * 压缩图片，注意压缩配置的设置
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {

        // The size cap is 1024 * 200 = 204800 bytes, and the pixel cap is the larger of 480 and
        // 800, which is 800. The raw file is kept, and a progress bar is shown during compression.
        int maxSize = Integer.parseInt("1024") * 200;
        int width = Integer.parseInt("480");
        int height = Integer.parseInt("800");
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }


    /**
     * Turns per-file upload results into toasts: arg1 of 1 means success, 2 means a missing file,
     * and any other value means failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    int result = msg.arg1;
                    if (1 == result) {
                        Toast.makeText(getActivity(),"图片上传成功",1500).show();
                    } else if (2 == result) {
                        Toast.makeText(getActivity(),"文件不存在",1500).show();
                    } else {
                        Toast.makeText(getActivity(),"图片上传失败",1500).show();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 上传文件到服务器
     */
    private void uploadPicture(File f) throws Exception {
        // Only an existing, non-empty file is uploaded. Otherwise a "file not found" message is
        // posted, and neither the URL list nor the failure count changes.
        if (f.exists() && f.length() > 0) {
            final Object obj = new Object();
            // The base URL is built from the "IP" and "PORT" preferences, with defaults, plus the
            // upload path; the file goes out as the "upload" parameter and the request is tagged
            // with this fragment.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPLOADIMGFORSHUTTLE)
                    .tag(this)
                    .params("upload", f)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // A failed request counts as a failure and closes the dialog. If every
                            // other photo has already come back, the suggestion is sent with the
                            // URLs collected so far.
                            UploadFileCount++;
                            synchronized (obj) {
                                obj.notify();
                            }
                            Message msg = Message.obtain();
                            msg.what = UPLOAD_FILE;
                            msg.arg1 = 0;   //上传失败
                            mHandler.sendMessage(msg);
                            proDia.dismiss();
                            // Completion test: successes must equal photos minus failures. For
                            // example, 3 photos with 1 failure need 2 URLs.
                            if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {   //其余图片均已上传成功
                                Gson gson = new Gson();
                                SugRequestEntity entity = new SugRequestEntity();
                                if (newLocaiton != null) {
                                    entity.setStationLat(newLocaiton.latitude + "");
                                    entity.setStationLon(newLocaiton.longitude + "");
                                } else {
                                    entity.setStationLat(curLocation.latitude + "");
                                    entity.setStationLon(curLocation.longitude + "");
                                }
                                entity.setStationName(addrTv.getText().toString());
                                entity.setUserId(BaseActivity.WorkID);
                                entity.setPicUrl(list_bxnrfj);
                                bus_Map_presenter.uploadSug(gson.toJson(entity));
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            try {
                                // A reply containing "http" is taken as the uploaded file's URL;
                                // any other reply counts as a failure.
                                if (t.contains("http")) {
                                    String resultValue = t;
                                    list_bxnrfj.add(resultValue); //把每一次成功上传的全路径保存在数组中
                                } else {
                                    UploadFileCount++;
                                }
                                    // Same completion test as in onError, so whichever reply
                                    // arrives last sends the suggestion; exceptions in this block
                                    // are swallowed.
                                    if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {   //其余图片均已上传成功
                                        proDia.dismiss();
                                        Gson gson = new Gson();
                                        SugRequestEntity entity = new SugRequestEntity();
                                        if (newLocaiton != null) {
                                            entity.setStationLat(newLocaiton.latitude + "");
                                            entity.setStationLon(newLocaiton.longitude + "");
                                        } else {
                                            entity.setStationLat(curLocation.latitude + "");
                                            entity.setStationLon(curLocation.longitude + "");
                                        }
                                        entity.setStationName(addrTv.getText().toString());
                                        entity.setUserId(BaseActivity.WorkID);
                                        entity.setPicUrl(list_bxnrfj);
                                        bus_Map_presenter.uploadSug(gson.toJson(entity));
                                    }
                            } catch (Exception e) {
                            }
                            synchronized (obj) {
                                obj.notify();
                            }
                            Log.e("图片路径", t);
                        }
                    });
        } else {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 提交班车通知
     */
    private void sendAd(String params) {
        // Posts the JSON to the shuttle-notice endpoint. On an HTTP success it parses a BaseEntity
        // and shows a toast when parsing fails or the result is unsuccessful; transport errors are
        // silent.
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.BUS_addShuttleNotice)
                    .postJson(params)
                    .execute(new StringCallback() {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                BaseEntity result;
                                try {
                                    result = gson.fromJson(t, BaseEntity.class);
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "服务器返回数据异常");
                                    return;
                                }
                                if (!result.isSuccessful()) {
                                    Toast.makeText(getActivity(), result.getResultHint());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    /* 从本地sd卡图片名 ， firstPath*/
    private String getFileName(String path) {
        // For example, "/a/b/c.jpg" gives "c.jpg"; a path with no slash is returned unchanged.
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    /* 截取文件全路径，用于获取图片*/
    private String getSecondFileName(String path) {
        // "/a/b/c.jpg" splits into last "/c.jpg" and before "/a/b", which is cut to "b", giving
        // "b/c.jpg"; a path with no slash is returned unchanged.
        int separatorIndex = path.lastIndexOf("/");
        if (separatorIndex >= 0) {
            //截取最后的
            String last = path.substring(separatorIndex, path.length());
            //截取其余的的
            String before = path.substring(0, separatorIndex);
            //拼接
            int beforeseparatorIndex = before.lastIndexOf("/");
            if (beforeseparatorIndex >= 0) {
                before = before.substring((beforeseparatorIndex + 1), before.length());
            }
            path = before + last;
        }
        return path;
    }


    /**
     * 将图片转换为Base64字符串并写入文件
     */
    public File bitmap2Image64(String compressPath, String picPath, String picName) {
        // Creates the directory and file as needed and writes the Base64 text of the compressed
        // image into them, so the file keeps the image's name but holds text. It returns null when
        // any step throws.
        File filepath = new File(picPath);
        if (!filepath.exists()) {
            filepath.mkdirs(); //创建目录
        }
        File f = new File(filepath, picName);
        try {

            if (!f.exists()) {
                // 判断文件是否存在，不存在则创建
                f.createNewFile();
            }
            OutputStreamWriter osw = new OutputStreamWriter(
                    new FileOutputStream(f));
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(encodeBase64File(compressPath));
            bw.close();
            osw.close();
        } catch (Exception e) {
            f = null;
        }
        return f;
    }


    /**
     * Reads the whole file into a buffer sized to the file's length with a single read and returns
     * it Base64-encoded; it throws if the file cannot be opened.
     */
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }


    /**
     * 将字符串转换成<b>HTML</b>格式字符串
     * <br>
     */
    public String string2html(String con) {

        // Wraps con in a minimal HTML page, indented by four non-breaking spaces. When two or more
        // URLs are held, an img tag is appended for each URL from the second one on.
        StringBuilder sb = new StringBuilder("");

        if (list_bxnrfj.size() <= 1) {
            sb.append("<html><head></head><body><div>")
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(con)
                    .append("</div>")

                    .append("</body></html>");
        } else {
            sb.append("<html><head></head><body><div>");
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(con)
                    .append("</div>");
            for (int i = 1; i < list_bxnrfj.size(); i++) {
                String imageietm = list_bxnrfj.get(i);
                sb.append("<img src='")
                        .append(imageietm)
                        .append("'/>")
                        .append("<br/>");
            }
            sb.append("</body></html>");
        }

        return sb.toString();

    }

    /**
     * Fades the panel background as it opens, using alpha = 255 - 255 * progress clamped to
     * 0..255. For example, progress 0.4 gives 102 and so alpha 153; negative progress is ignored.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                mScrollLayout.getBackground().setAlpha(255 - (int) precent);
            }
        }

        public void onScrollFinished(ScrollLayout.Status currentStatus) {

        }

        public void onChildScroll(int top) {

        }
    };


    /**
     * Runs for any message: it shows the presenter's reply as a toast, broadcasts "SUG_SUC", and
     * finishes the host activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(getActivity(), msg.obj.toString(), 3000).show();
            getActivity().sendBroadcast(new Intent("SUG_SUC"));
            getActivity().finish();
        }
    };


    /**
     * 定位SDK监听函数
     */

    public MyLocationListenner myListener = new MyLocationListenner();

    private GeoCoder mSearch = null;
    /**
     * Cleared after the first fix, so the camera moves only once.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // Only the fix's accuracy radius is used; the location shown is always curLocation,
            // not the fix's coordinates.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(30000).latitude(curLocation.latitude)
                    .longitude(curLocation.longitude).build();
            mBaiduMap.setMyLocationData(locData);
            // On the first fix only, centres the map on the start point at zoom 14.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(curLocation.latitude,
                        curLocation.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

}
