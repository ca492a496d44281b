/*
 * Shows a step-challenge route on a Baidu map: city markers, a two-colour progress line, the
 * user's avatar at their position and a panel of step statistics. init reads the ActListEntity
 * extra and sends its ids to getVirtualMap. When the reply parses and reports success,
 * getVirtualMap fills the text views and calls drawCityPoint, then drawCityLine, which in turn
 * calls curLocation. Tapping a city marker asks the server how many people passed that city and
 * opens a detail dialog with the answer. The parsed reply is kept in the result field so that
 * marker clicks can read its activity id.
 */
package com.evmeren.step_counter.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.ActListEntity;
import com.evmeren.step_counter.entity.CityPassedReqEntity;
import com.evmeren.step_counter.entity.CityPassedResEntity;
import com.evmeren.step_counter.entity.NextStationEntity;
import com.evmeren.step_counter.entity.VirtualMapReqEntity;
import com.evmeren.step_counter.entity.VirtualMapResEntity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 虚拟路线地图
 */
public class ActivityRoute extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {

    private View backView;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private Polyline mColorfulPolyline;
    public LocationClient mLocClient = null;
    private Dialog dialog;
    //下一站距离、当前排名、今日完成步数、累计已完成天数、累计完成步数、完成百分比、总里程
    private TextView nextDistanceTv,rankingTv,toadyStepTv,totalFinsihDayTv,totalStepsTv,finishPersentTv,
                     allDistanceTv;
    private View bottomLayout;
    private ActListEntity actListEntity;
    /**
     * One descriptor per city marker, appended in list order by drawCityPoint, so index i matches
     * city i only while the list starts empty.
     */
    private List<BitmapDescriptor> bitmapDescriptorList=new ArrayList<>();
    private Bitmap bitmap;
    /**
     * Parsed map reply, set by getVirtualMap; onMarkerClick reads it, and city markers exist only
     * after it was parsed successfully.
     */
    VirtualMapResEntity result;
    /**
     * Position for the avatar marker, set by drawCityLine; it stays null when no city is marked as
     * current.
     */
    private LatLng curLatlng;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views, and the views must exist
        // before the request callback fills them.
        setContentView(R.layout.activity_route);
        // The caller must pass an ActListEntity under this key; every field read below comes from
        // it, so a missing extra fails here.
        actListEntity= (ActListEntity) getIntent().getSerializableExtra("ActListEntity");
        initViews();
        listener();

        // Only the zoom is set, so the map keeps its default centre until overlays are added.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(6.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // The request carries the activity id, apply type and status from the intent entity, plus
        // WorkID from BaseActivity as the user id.
        VirtualMapReqEntity virtualMapReqEntity=new VirtualMapReqEntity();
        virtualMapReqEntity.setActivityId(actListEntity.getActivityId());
        virtualMapReqEntity.setUserId(WorkID);
        virtualMapReqEntity.setActivityApplyType(actListEntity.getActivityApplyType());
        virtualMapReqEntity.setActivityStatus(actListEntity.getActivityStatus());
        getVirtualMap(objToJson(virtualMapReqEntity));

        //活动状态为0时隐藏底部菜单
        if(actListEntity.getActivityStatus()==0)
            bottomLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Looks up every view this screen uses and turns off the map's own location layer, since the
     * user's position is drawn as a custom marker.
     */
    private void initViews() {
        backView=findViewById(R.id.r_back);
        mapView=(MapView)findViewById(R.id.timebus_mv_sitemap);
        mBaiduMap=mapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        nextDistanceTv=(TextView)findViewById(R.id.distance_next_tv);
        rankingTv=(TextView)findViewById(R.id.ranking_tv);
        toadyStepTv=(TextView)findViewById(R.id.steps_tv);
        totalFinsihDayTv=(TextView)findViewById(R.id.total_finish_day_tv);
        totalStepsTv=(TextView)findViewById(R.id.total_steps_tv);
        finishPersentTv=(TextView)findViewById(R.id.persent_tv);
        allDistanceTv=(TextView)findViewById(R.id.alldistance_tv);

        bottomLayout=findViewById(R.id.bottom_rlayout);

    }

    /**
     * Back closes the screen; marker taps go to onMarkerClick.
     */
    private void listener() {
        backView.setOnClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
    }
    /**
     * 将实体类转为json数据
     */
    private String objToJson(Object obj){
        // A new Gson is built on each call; the request entities are turned into the JSON bodies
        // that postJson sends.
        Gson gson=new Gson();
        String json=gson.toJson(obj);
        return json;
    }

    /**
     * 绘制城市连线
     * @param citysBeanList 整个虚拟路线所有城市数据
     * @param stepMultiple 步数倍数
     * @param totalSteps 当前总步数
     */
    private void drawCityLine(List<VirtualMapResEntity.ResultValueBean.CitysBean> citysBeanList,int stepMultiple,int totalSteps){

        //查找当前走过的城市
        VirtualMapResEntity.ResultValueBean.CitysBean walkedCity=null;
        // Each step counts as 0.7 distance units times the multiplier, e.g. 10000 steps with
        // multiplier 2 gives 14000, which is compared with each city's startDistance.
        int distance= (int) (totalSteps*stepMultiple*0.7f);
        // Picks the first city whose startDistance is at or beyond the walked distance, so the
        // list is assumed to be in ascending startDistance order.
        for (int i = 0; i <citysBeanList.size() ; i++) {
            VirtualMapResEntity.ResultValueBean.CitysBean citysBean=citysBeanList.get(i);
            int startDistance=citysBean.getStartDistance();
            if(distance<=startDistance){
                walkedCity=citysBean;
                break;
            }
        }

        //异常情况判断
        if(walkedCity==null){
            // An empty list draws nothing; otherwise the distance is past every city and the last
            // city becomes the current one.
            if(citysBeanList.size()==0)
                return;
            else {
                //当前步数超过最后一站，走过最后一站
                walkedCity=citysBeanList.get(citysBeanList.size()-1);
            }
        }

        //绘制城市点串
        List<LatLng> cityPoints=new ArrayList<>();
        // Holds one colour per segment, added for i >= 1, so it has one entry fewer than the city
        // points, as colorsValues expects.
        List<Integer> colorValue=new ArrayList<>();
        for(int i=0; i < citysBeanList.size(); i++){
            VirtualMapResEntity.ResultValueBean.CitysBean citybean=citysBeanList.get(i);
            LatLng latlng=new LatLng(citybean.getLat(),citybean.getLon());
            cityPoints.add(latlng);
            // Segments ending before the current city get 0xAAFFF602 and the rest get 0xAA646670,
            // compared by cityOid rather than by list position.
            if(i>=1){
                if(citybean.getCityOid()<walkedCity.getCityOid())
                    colorValue.add(0xAAFFF602);//B
                else
                    colorValue.add(0xAA646670);//A
            }

            //定义坐标点
            if(citybean.getCityOid()==walkedCity.getCityOid()&&distance!=citybean.getStartDistance()){
                //调整标题——》下一站
                NextStationEntity nextStationEntity = new NextStationEntity();
                //在两站之间，站在前(后)一站——》画线
                if (distance < citybean.getStartDistance()) {
                    //线划到前一站中点
                    curLatlng = new LatLng((citybean.getLat()+citysBeanList.get(i-1).getLat())/2,(citybean.getLon()+citysBeanList.get(i-1).getLon())/2);
                    // Inserting at cityOid-1 puts the midpoint just before the current city only
                    // when cityOid equals i+1, i.e. ids are 1-based list positions; the segment
                    // ending at the midpoint then gets 0xAAFFF602.
                    cityPoints.add(walkedCity.getCityOid()-1,curLatlng);
                    // At this point colorValue holds i entries, so the new colour goes in as the
                    // segment for the previous city to the midpoint, and the current segment
                    // shifts one place right.
                    colorValue.add(colorValue.size()-1,0xAAFFF602);

                    nextStationEntity.setStationIndex(walkedCity.getCityOid());
                    // Remaining steps are the distance left divided by 0.7 times the multiplier,
                    // e.g. startDistance 10000, distance 7000 and multiplier 1 give 3000 / 0.7 =
                    // 4285 after truncation.
                    int intervel=walkedCity.getStartDistance()-distance;//计算下一站步数
                    int nextSteps=(int)(intervel/(0.7f*stepMultiple));
                    nextStationEntity.setSteps(nextSteps);

                }else {
                    //线划到后一站
                    curLatlng = new LatLng(citybean.getLat(),citybean.getLon());

                    // Reached only when distance is past the current city, which the search above
                    // allows only for the fallback last city.
                    nextStationEntity.setStationIndex(walkedCity.getCityOid()+1);
                    try {
                        // For the last city, i+1 is outside the list, so the catch below runs and
                        // the challenge is treated as finished.
                        int nextSteps = (int) ((citysBeanList.get(i + 1).getStartDistance() - distance) / (0.7f * stepMultiple));
                        nextStationEntity.setSteps(nextSteps);

                    }catch (IndexOutOfBoundsException e){
                        // This exact text also serves as a flag for the check after the branch, so
                        // the two strings must stay identical.
                        nextDistanceTv.setText("恭喜您已完成比赛");
                        colorValue.set(colorValue.size()-1,0xAAFFF602);
                    }
                }
                // Skips the next-station text when the finish message is already shown; the check
                // reads the view's text, so a finish message set by an earlier draw also blocks
                // this update.
                if(!nextDistanceTv.getText().toString().equals("恭喜您已完成比赛"))
                    nextDistanceTv.setText("距离第" + nextStationEntity.getStationIndex() + "站" + nextStationEntity.getSteps() + "步");
            }
        }

        // A polyline needs at least two points; with one city only its marker is drawn and no
        // avatar is placed.
        if(cityPoints!=null&&cityPoints.size()>=2) {
            // The per-segment colorsValues replace the single red base colour along the line.
            OverlayOptions ooPolyline1 = new PolylineOptions().width(10).color(0xAAFF0000).points(cityPoints).colorsValues(colorValue);
            mColorfulPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline1);
            // Runs after the loop so that curLatlng holds this draw's position; if no city
            // matched, it is null and curLocation adds nothing.
            curLocation(curLatlng);
        }
    }

    /**
     * 绘制城市点标记
     * @param citysBeanList 整个虚拟路线所有城市数据
     */
    private void drawCityPoint(List<VirtualMapResEntity.ResultValueBean.CitysBean> citysBeanList) {
        // Each city gets a marker built from an inflated layout; the city bean goes into the
        // marker's extra info so onMarkerClick can read it back.
        for(int i=0; i < citysBeanList.size(); i++){
            VirtualMapResEntity.ResultValueBean.CitysBean citybean=citysBeanList.get(i);
            LatLng latlng=new LatLng(citybean.getLat(),citybean.getLon());
            View view=LayoutInflater.from(this).inflate(R.layout.item_routepoint,null);
            ImageView iv= (ImageView) view.findViewById(R.id.iv);
            TextView tv= (TextView) view.findViewById(R.id.tv);
            // The first and last cities show start and end icons with no number; middle cities
            // show their 1-based position, e.g. the third city shows "3".
            if(i==0) {
                tv.setVisibility(View.INVISIBLE);
                iv.setImageResource(R.drawable.jb_hd_bs_qd);
            }else if(i==citysBeanList.size()-1){
                tv.setVisibility(View.INVISIBLE);
                iv.setImageResource(R.drawable.jb_hd_bs_zd);
            }else{
                int color;
                int stationIcon;
                // Indices 1 and 2 use the orange icon and text colour, later middle cities the
                // dark one; the choice depends only on position, not on progress.
                if(i<3) {
                    color=Color.parseColor("#ff7247");
                    stationIcon=R.drawable.jb_hd_bs_hrdt_lgzd;
                }else {
                    color=Color.parseColor("#333333");
                    stationIcon=R.drawable.jb_hd_bs_hrdt_wgzd;
                }
                iv.setImageResource(stationIcon);
                tv.setTextColor(color);
                tv.setText(""+(i+1));
            }
            // fromView renders the view as it is at this moment, so its image and text must be set
            // first.
            bitmapDescriptorList.add(BitmapDescriptorFactory.fromView(view));
            // Anchor 0.5,0.5 centres the icon on the city's coordinates, and zIndex 9 keeps
            // markers above the route line.
            OverlayOptions ooA = new MarkerOptions().position(latlng).icon(bitmapDescriptorList.get(i)).zIndex(9).draggable(false).anchor(0.5f,0.5f);
            Marker mMarkerA = (Marker)(mBaiduMap.addOverlay(ooA));
            // The bean must be Serializable to go into the Bundle; onMarkerClick casts it back
            // from the "info" key.
            Bundle bundle=new Bundle();
            bundle.putSerializable("info",citybean);
            mMarkerA.setExtraInfo(bundle);
        }
    }
    /**
     * 定位当前地址，标记头像
     * @param latlng 当前坐标经纬度
     */
     private void curLocation(final LatLng latlng){
         // The layout is inflated even for a null position but only used when a position exists.
         final View view=LayoutInflater.from(this).inflate(R.layout.item_route_loc_point,null);
         if(latlng!=null) {
             final ImageView view1= (ImageView) view.findViewById(R.id.iv);
             final ImageView headIv=(ImageView)view.findViewById(R.id.head_iv);

             // Glide's ImageFid model carries the JSON text {"userId": WorkID} as its fid, which
             // the loader uses to find the avatar.
             JSONObject ja=new JSONObject();
             ja.put("userId",WorkID);

             // A round default avatar built from userName serves as placeholder and error image,
             // so a marker appears even when loading fails.
             final Drawable dw=new BitmapDrawable(getResources(), Utility.getInsideRoundBitmap
                     (Utility.getPersonDefaultAvatar(this,""+userName,headIv,8.0f)));

                 // Both callbacks add the marker only after the image has been set on headIv,
                 // because fromView captures whatever the view shows at that moment.
                 DrawableRequestBuilder<ImageFid> mGlideBuilder=Glide.with(this).from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).
                             placeholder(dw).error(dw).
                             bitmapTransform(new CropCircleTransformation(this))
                             .listener(new RequestListener<ImageFid, GlideDrawable>() {
                               @Override
                               public boolean onException(Exception e, ImageFid model, Target<GlideDrawable> target, boolean isFirstResource) {
                                   headIv.setImageDrawable(dw);
                                   // Anchor 0.5,1.0 puts the bottom centre of the avatar pin on
                                   // the position, unlike the centred city markers.
                                   OverlayOptions ooB = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(9).draggable(false).anchor(0.5f,1.0f);
                                   Marker marker = (Marker)(mBaiduMap.addOverlay(ooB));
                                   // Returning false lets Glide also apply its own error or result
                                   // handling to headIv.
                                   return false;
                               }

                               @Override
                               public boolean onResourceReady(GlideDrawable resource, ImageFid model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                   headIv.setImageDrawable(resource);
                                   OverlayOptions ooB = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(9).draggable(false).anchor(0.5f,1.0f);
                                   Marker marker = (Marker)(mBaiduMap.addOverlay(ooB));
                                   return false;
                               }
                           });
                 // The ImageFid is built with null and given its fid afterwards.
                 ImageFid fid=new ImageFid(null);
                 fid.setFid(ja.toString());

             // Starts the async load; the marker is added from the listener callbacks, not here.
             mGlideBuilder.load(fid).into(headIv);
         }
     }
    /**
     * Draws the drawable at its intrinsic size into a new bitmap, kept in the bitmap field as well
     * as returned; createBitmap rejects non-positive sizes, so the drawable must report a positive
     * intrinsic width and height.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        //取 drawable 的颜色格式，建立对应 bitmap
        bitmap=Bitmap.createBitmap(w,h,drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        // ARGB_8888 keeps alpha for non-opaque drawables, while opaque ones use the smaller
        // RGB_565; the bounds must be set before draw or the drawable paints at its old bounds.
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
    /**显示地点详情弹窗
     *
     */
    private void showDetailDialog(VirtualMapResEntity.ResultValueBean.CitysBean citybean,String count){
        // Only one detail dialog exists at a time; an open one is dismissed before the field is
        // replaced.
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        try {
            dialog = new Dialog(this,R.style.Theme_Transparent);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_point_detail, null);
            TextView cityNameTv=(TextView)view.findViewById(R.id.city_tv);
            TextView countTv=(TextView)view.findViewById(R.id.passed_count_tv);
            TextView wordTv=(TextView) view.findViewById(R.id.word_tv);
            TextView companysTv=(TextView)view.findViewById(R.id.companys_tv);
            ImageView iv=(ImageView)view.findViewById(R.id.iv);
            cityNameTv.setText(citybean.getCityName());
            countTv.setText(count);
            wordTv.setText(citybean.getDesc());
            List<String> companys=citybean.getCompanys();
            // Companies are joined one per line, with a newline before every entry after the
            // first; a null list leaves the layout's default text.
            if(companys!=null) {
                StringBuilder companysStr=new StringBuilder();
                for(int  i=0; i<companys.size(); i++){
                    if(i!=0&&i!=companys.size())
                        companysStr.append("\n");
                    companysStr.append(companys.get(i));
                }
                companysTv.setText(companysStr.toString());
            }

            Glide.with(this).load(citybean.getBgUrl()).into(iv);

            view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The dialog is made non-cancelable after show, so back presses and outside taps do
            // nothing and only the close icon dismisses it.
            dialog.setContentView(view);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if(v==backView)
            finish();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false when the marker carries a city bean and the count request is sent, and
        // true for markers without one, such as the avatar marker.
        boolean res=true;
        Bundle bundle=marker.getExtraInfo();
        if(bundle!=null) {
            VirtualMapResEntity.ResultValueBean.CitysBean citybean = (VirtualMapResEntity.ResultValueBean.CitysBean) bundle.get("info");
            if (citybean != null) {
                CityPassedReqEntity cityPassedReqEntity=new CityPassedReqEntity();
                // Reads the activity id from the stored reply rather than the intent entity;
                // status 1 and apply type "0" are fixed for this request.
                cityPassedReqEntity.setActivityId(result.getResultValue().getActivityId());
                cityPassedReqEntity.setCityId(citybean.getCityId());
                cityPassedReqEntity.setActivityStatus(1);
                cityPassedReqEntity.setActivityApplyType("0");
                getPassedCount(objToJson(cityPassedReqEntity),citybean);
                res=false;
            }
        }
        return res;
    }

    /**
     * Posts the request JSON to the map endpoint, with host and port read from preferences; the
     * callback parses the reply and, on success, fills the stats and draws the route.
     */
    private void getVirtualMap(String bodyParmes){
        try {
            // Exceptions thrown while building or sending the request are caught and dropped, so a
            // failure there leaves the map empty with no message.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_VIRTUALMAP)
                    .postJson(bodyParmes)//json传参
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG,String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            // Non-2xx replies are ignored without a message; a body that will not
                            // parse or parses to null shows a toast instead.
                            if(response.isSuccessful()){
                                Gson gson=new Gson();
                                try {
                                    result=gson.fromJson(t,VirtualMapResEntity.class);
                                }catch (Exception e){
                                    Toast.makeText(ActivityRoute.this,"服务器返回数据异常");
                                    return;
                                }
                                if(result==null) {
                                    Toast.makeText(ActivityRoute.this,"服务器返回数据异常");
                                    return;
                                }
                                if(result.isSuccessful()) {

                                    // Rank 0 is shown as blank text, any other rank as its place.
                                    if (result.getResultValue().getRank() == 0)
                                        rankingTv.setText("");
                                    else
                                        rankingTv.setText("第" + result.getResultValue().getRank() + "名");
                                    toadyStepTv.setText("" + result.getResultValue().getTodayStepCount());
                                    totalFinsihDayTv.setText("累计完成" + result.getResultValue().getCompleteDays() + "天");
                                    totalStepsTv.setText("" + result.getResultValue().getTotalStepCount());
                                    finishPersentTv.setText(result.getResultValue().getCompleteRate());
                                    allDistanceTv.setText(result.getResultValue().getWholeDistance()+"km");

                                    // Markers are drawn before the line; drawCityLine then adds
                                    // the avatar through curLocation.
                                    drawCityPoint(result.getResultValue().getCitys());
                                    drawCityLine(result.getResultValue().getCitys(),result.getResultValue().getStepMultiple(),result.getResultValue().getTotalStepCount());
                                }else
                                    Toast.makeText(ActivityRoute.this,result.getResultHint());

                            }
                        }

                    });
        }catch (Exception e){

        }
    }

    /**
     * 城市打卡人数
     * @param bodyParmes
     */
    private void getPassedCount(String bodyParmes,final VirtualMapResEntity.ResultValueBean.CitysBean citysBean){
        // Posts the city and activity ids to the city-count endpoint; on success the returned
        // value is shown as the passed count in the detail dialog for the tapped city.
        try {
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_CITYPERSONCOUNT)
                    .postJson(bodyParmes)//json传参
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG,String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if(response.isSuccessful()){
                                Gson gson=new Gson();
                                CityPassedResEntity cityPassedResEntity;
                                try {
                                    cityPassedResEntity=gson.fromJson(t,CityPassedResEntity.class);
                                }catch (Exception e){
                                    Toast.makeText(ActivityRoute.this,"服务器返回数据异常");
                                    return;
                                }
                                if(cityPassedResEntity==null) {
                                    Toast.makeText(ActivityRoute.this,"服务器返回数据异常");
                                    return;
                                }
                                // getResultValue is passed straight to showDetailDialog as the
                                // count text.
                                if(cityPassedResEntity.isSuccessful()) {
                                    showDetailDialog(citysBean, cityPassedResEntity.getResultValue());
                                }else
                                    Toast.makeText(ActivityRoute.this,result.getResultHint());
                            }
                        }

                    });
        }catch (Exception e){

        }
    }
}
