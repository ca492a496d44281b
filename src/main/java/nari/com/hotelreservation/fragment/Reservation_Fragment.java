/*
 * Runs a hotel booking screen. On creation it requests the home page data, fills the hotel, date,
 * room, description, phone and address views from it, and starts a timed image carousel. Taps then
 * load the hotel list or the room list into one shared SelectDialog, open a date popup, dial the
 * hotel, or offer the installed map apps for navigation. Every choice is written into
 * homePage_resultValueBean, which the next button passes to Reservation_Detail_Activity. All
 * requests share the loadingDialog field, and selectType tells the shared select listener which
 * list a picked index belongs to.
 */
package nari.com.hotelreservation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.hotelreservation.activity.Reservation_Detail_Activity;
import nari.com.hotelreservation.activity.TecentMapActivity;
import nari.com.hotelreservation.adapter.RecycleImage_PagerAdapter;
import nari.com.hotelreservation.bean.HomePage_Bean;
import nari.com.hotelreservation.bean.TotalHotel_Bean;
import nari.com.hotelreservation.bean.TotalRoom_Bean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.listener.ViewPageChangeListener;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.MapTranslateUtils;
import nari.com.hotelreservation.utils.SelectDialog;
import nari.com.hotelreservation.view.DatePopWindow;
import nari.mip.console.R;

public class Reservation_Fragment extends Fragment implements DatePopWindow.DateSelectedListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in onCreateView. The hotel click and getHotelRoom send their request only when this
     * is non-null; when it is null they just create it.
     */
    HotelRequest_Model hotelRequestModel;

    @BindView(R.id.hotel_button_next)
    Button hotelButtonNext;
    @BindView(R.id.hotel_tv_input_jdmc)
    TextView hotelTvInputJdmc;
    @BindView(R.id.hotel_tv_input_rzsj)
    TextView hotelTvInputRzsj;
    @BindView(R.id.hotel_tv_input_ldsj)
    TextView hotelTvInputLdsj;
    @BindView(R.id.hotel_tv_input_fx)
    TextView hotelTvInputFx;
    @BindView(R.id.hotel_tv_desc)
    TextView hotelTvDesc;
    @BindView(R.id.hotel_tv_hotelPhone)
    TextView hotelTvHotelPhone;
    @BindView(R.id.hotel_tv_hotel_address)
    TextView hotelTvHotelAddress;
    @BindView(R.id.viewPager)
    ViewPager recycleImageViewPager;
    @BindView(R.id.navagation_iv)
    ImageView navagationIv;
    /**
     * One ImageView per home page image URL. It is built in the home page callback and read by
     * ViewPagerTask and the handler, whose catch blocks absorb the failure while it is still null.
     */
    private ArrayList<View> Views;


    private Unbinder unbinder;

    private String mParam1;
    private String mParam2;
    private Dialog loadingDialog;
    /**
     * Last parsed hotel list. The ids shown in the hotel dialog are positions in its result list.
     */
    TotalHotel_Bean totalHotelBean;
    /**
     * Parallel to hotelIdList: the same position holds a hotel's name and that position as text,
     * e.g. "0", "1", "2" for three hotels. While the list is empty, a hotel tap sends a request
     * instead of showing the dialog.
     */
    private ArrayList<String> hotelNameList = new ArrayList<>();
    private ArrayList<String> hotelIdList = new ArrayList<>();
    /**
     * Created lazily and reused for both hotel and room choices, always with selectDialogListener.
     */
    private SelectDialog selectDialog;
    /**
     * Set to 1 right before the hotel list is shown and to 2 before the room list, so onSelect
     * resolves the picked id against the matching bean.
     */
    private int selectType;
    /**
     * Room labels combining name, price and unit, parallel to roomIdList, which holds each room's
     * position as text. Both are cleared and rebuilt on every room picker load.
     */
    private ArrayList<String> roomNameList = new ArrayList<>();
    private ArrayList<String> roomIdList = new ArrayList<>();
    /**
     * Created on first use and reused, so its state survives between openings.
     */
    private DatePopWindow datePopWin;
    /**
     * Window attributes of the host activity; their alpha is lowered while the date popup shows
     * and restored on dismiss.
     */
    private WindowManager.LayoutParams params;
    /**
     * The booking being edited. Every selection writes into it, and the next button hands it to
     * the detail activity. It stays null until the home page request succeeds; until then the room,
     * phone and selection handlers do nothing.
     */
    private HomePage_Bean.ResultValueBean homePage_resultValueBean;
    View view;
    /**
     * Navigation target. It is set from the home page result and replaced when another hotel is
     * picked; checkedLangitude receives the latitude getter's value and checkedLonggitude the
     * longitude.
     */
    private String checkedHotelName;
    private String checkedLangitude;
    private String checkedLonggitude;
    /**
     * Last parsed room list. Room selection ids are positions in its result list.
     */
    TotalRoom_Bean totalRoomBean;

    /**
     * Next page for the carousel. ViewPagerTask writes it on the executor thread and the handler
     * reads it. Its value when the home page arrives seeds ViewPageChangeListener.
     */
    private int currentItem;
    private ViewPageChangeListener pageChangeListener;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Set by each getHotelRoom call and read by totalRoomReqListener: true applies the first room
     * directly, false shows the room picker.
     */
    private boolean setDateForFx = false;

    public Reservation_Fragment() {
    }

    /**
     * Stores both values in the argument bundle so onCreate can read them back, also when the
     * system recreates the fragment from its arguments.
     */
    public static Reservation_Fragment newInstance(String param1, String param2) {
        Reservation_Fragment fragment = new Reservation_Fragment();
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
        view = inflater.inflate(R.layout.fragment_reservation_, container, false);
        // Binding must come before the home page request, because its callback writes into the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, true, false, true).show();
        hotelRequestModel = new HotelRequest_ModelImpl();
        // Until this request succeeds, homePage_resultValueBean stays null and the handlers that
        // check it do nothing.
        hotelRequestModel.getHomePage(homePageReqListener);
        // The schedule starts before any images exist. Early runs fail inside ViewPagerTask's
        // catch until the home page callback sets Views and pageChangeListener.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 每四秒钟切换一次图片显示
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 4, 4, TimeUnit.SECONDS);
        return  view;
    }

    @OnClick({ R.id.hotel_fragment_back,   R.id.hotel_tv_input_jdmc, R.id.hotel_tv_input_sj, R.id.hotel_tv_input_fx, R.id.hotel_button_next,R.id.hotel_tv_hotelPhone,R.id.navagation_iv})
    public void onClick(View view) {
        // One handler serves all seven bound click targets, dispatched on the view id.
        switch (view.getId()) {
            case R.id.hotel_fragment_back:
                getActivity().finish();
                break;
            case R.id.hotel_tv_input_jdmc:
                // A tap with no cached list sends the hotel request with the user's WorkID and
                // scope "0"; totalHotelReqListener then fills the lists and opens the dialog.
                // Later taps reuse the cached lists without a request.
                if(hotelNameList.size()==0) {
                    loadingDialog =  DialogUIUtils.showLoading(getActivity(), "加载中...", true, false, false, true).show();
                    if (hotelRequestModel == null) {
                        hotelRequestModel = new HotelRequest_ModelImpl();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userId", BaseActivity.WorkID);
                        jsonObject.put("scope", "0");
                        hotelRequestModel.getTotalHotel(jsonObject.toString(),totalHotelReqListener);
                    }
                }else{
                    if(selectDialog==null){
                        selectDialog= new SelectDialog();
                    }
                    // Marks the dialog as a hotel list so onSelect resolves the id against
                    // totalHotelBean.
                    selectType=1;
                    selectDialog.selectDialog( getActivity(),"酒店选择", hotelNameList,hotelIdList, selectDialogListener);
                }

                break;
            case R.id.hotel_tv_input_sj:
                showPopFormBottom();
                break;
            case R.id.hotel_tv_input_fx:
                // Asks for the current hotel's rooms as a picker (false), rather than applying the
                // first room automatically.
                if (homePage_resultValueBean != null) {
                    getHotelRoom(homePage_resultValueBean.getHotelNo(), false);
                }
                break;
            case R.id.hotel_button_next:
                // Only the home page callback or a room choice fills this text, so empty text
                // means no booking data has arrived yet.
                if (TextUtils.isEmpty(hotelTvInputFx.getText().toString())) {
                    DialogUIUtils.showToastCenter("请选择房型");
                } else {
                    // Compares the current time with stopCalendar. A time before it shows the
                    // refusal toast; otherwise the booking is passed on.
                    Calendar calendar = Calendar.getInstance();
                    Calendar stopCalendar = Calendar.getInstance();
                    stopCalendar.set(Calendar.YEAR, Calendar.MARCH, 5, 23, 0);
                    if (calendar.before(stopCalendar)) {
                        DialogUIUtils.showToastCenter("对不起，晚于可预订时间，无法预订");
                    } else {
                        // The detail activity receives the whole edited booking under the
                        // "homePage" key and is started with request code 0.
                        Intent intent = new Intent(getActivity(), Reservation_Detail_Activity.class);
                        intent.putExtra("homePage", homePage_resultValueBean);
                        startActivityForResult(intent, 0);
                    }

                }
                break;
            case R.id.hotel_tv_hotelPhone:
                if (homePage_resultValueBean == null) {
                    break;
                }
                // A null or empty phone does nothing. ACTION_CALL needs the call permission;
                // without it startActivity throws a SecurityException, which the catch turns into
                // a toast.
                String hotelPhone = homePage_resultValueBean.getHotelPhone();
                if(!TextUtils.isEmpty(hotelPhone)){
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+hotelPhone));
                    try{
                        startActivity(intent);
                    }catch (Exception e){
                        DialogUIUtils.showToastCenter("需要拨打电话权限");
                    }
                }
                break;
            case R.id.navagation_iv:
                // Each isAvilible call reads the whole installed package list. This check stops at
                // the first installed app, and the else branch checks all three again, so one tap
                // scans the list three to six times. The sheet gets items only for the apps found.
                if(!isAvilible(getActivity(),"com.baidu.BaiduMap")&&!isAvilible(getActivity(),"com.autonavi.minimap")&&!isAvilible(getActivity(),"com.tencent.map")){
                    Toast.makeText(getActivity(),"检测到您尚未安装地图应用, 无法使用导航功能", 3000).show();
                }else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity())
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);

                    if(isAvilible(getActivity(),"com.baidu.BaiduMap")){
                        actionSheetDialog.addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        // Baidu gets the stored coordinates unchanged, latitude
                                        // first, with the hotel name as the destination label and
                                        // driving mode.
                                        intent.setData(Uri.parse("baidumap://map/direction?" +
                                                "destination=latlng:"+checkedLangitude+","+checkedLonggitude+"|name:"+checkedHotelName+
                                                "&mode=driving"));
                                        startActivity(intent);
                                    }
                                });
                    }

                    if(isAvilible(getActivity(),"com.autonavi.minimap")){
                        actionSheetDialog.addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.DEFAULT");

                                        //百度地图转高德地图坐标算法
                                        double[] zbs = MapTranslateUtils.map_bd2hx(Double.parseDouble(checkedLangitude),Double.parseDouble(checkedLonggitude));

                                        // Index 0 of the converted pair is used as latitude and
                                        // index 1 as longitude. Double.parseDouble above throws if
                                        // a stored coordinate is null or not numeric. setPackage
                                        // limits the intent to the Amap app.
                                        Uri uri = Uri.parse("amapuri://route/plan/?sname=我的位置&did=BGVIS2&dlat="+zbs[0]+"&dlon="+zbs[1]+"&dname="+checkedHotelName+"&dev=0&t=0");
                                        intent.setData(uri);
                                        intent.setPackage("com.autonavi.minimap");
                                        startActivity(intent);
                                    }
                                });
                    }

                    if(isAvilible(getActivity(),"com.tencent.map")){
                        actionSheetDialog.addSheetItem("腾讯地图", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // This item opens the in-app TecentMapActivity with the
                                        // raw coordinate strings and the name; it does not launch
                                        // the installed app.
                                        Intent intent = new Intent(getActivity(), TecentMapActivity.class);
                                        intent.putExtra("checkedLangitude",checkedLangitude);
                                        intent.putExtra("checkedLonggitude",checkedLonggitude);
                                        intent.putExtra("checkedHotelName",checkedHotelName);
                                        startActivity(intent);
                                    }
                                });
                    }

                    actionSheetDialog.show();
                }
                break;
        }

    }

    /**
     * Copies every installed package name into a list and tests it with contains. A null package
     * list gives false.
     */
    private boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，放入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Parses the home page response into HomePage_Bean and makes its result the booking being
     * edited, then builds the carousel and fills every view. The loading dialog is cancelled
     * before parsing, so it closes even when parsing throws.
     */
    Hotel_Interface.RequestListener homePageReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            try {
                if(loadingDialog!=null)
                    loadingDialog.cancel();
                Gson gson = new Gson();
                HomePage_Bean homePage_bean = gson.fromJson(object.toString(), new TypeToken<HomePage_Bean>() {
                }.getType());
                homePage_resultValueBean = homePage_bean.getResultValue();


                // A new list replaces Views on each successful load. Glide fills each ImageView
                // asynchronously, so pages can appear before their images.
                Views = new ArrayList<>();
                for (int i = 0; i < homePage_resultValueBean.getHomePageUrl().size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    Glide.with(getActivity()).load(homePage_resultValueBean.getHomePageUrl().get(i)).into(imageView);
                    Views.add(imageView);
                }
                recycleImageViewPager.setAdapter(new RecycleImage_PagerAdapter(Views));
                // The listener keeps the page shown, also after a swipe; the carousel task moves
                // on from it.
                pageChangeListener = new ViewPageChangeListener(currentItem);
                recycleImageViewPager.addOnPageChangeListener(pageChangeListener);

                // Copying these here lets navigation work for the default hotel before any hotel
                // is picked.
                checkedHotelName = homePage_resultValueBean.getHotelName();
                checkedLangitude = homePage_resultValueBean.getHotelLatitude();
                checkedLonggitude = homePage_resultValueBean.getHotelLongitude();

                hotelTvInputJdmc.setText(homePage_resultValueBean.getHotelName());

                // The parsed date is written back so the detail activity gets the same form that
                // is shown. The display uses the text from index 5 on, followed by the arrive
                // info.
                String parseStartDate = RuZhuRenBiz.parseDate(homePage_resultValueBean.getArriveDate());
                homePage_resultValueBean.setArriveDate(parseStartDate);
                Spanned rzsj = Html.fromHtml(parseStartDate.substring(5) + "　<font color='#999999' size='10px'>" + homePage_resultValueBean.getArriveInfo() + "入住</font>");
                hotelTvInputRzsj.setText(rzsj);

                // Same treatment for the leave date. The nights count shown next comes from the
                // server value, whereas dateSeleced computes it.
                String parseLeaveDate = RuZhuRenBiz.parseDate(homePage_resultValueBean.getLeaveDate());
                homePage_resultValueBean.setLeaveDate(parseLeaveDate);

                Spanned ldsj = Html.fromHtml(parseLeaveDate.substring(5) + "　<font color='#999999' size='10px'>" + homePage_resultValueBean.getLeaveInfo() + "离店　共</font><font color='#ff7247'><big>" + homePage_resultValueBean.getBookNightsAmount() + "</big></font><font color='#999999' size='10px'>晚</font>");
                hotelTvInputLdsj.setText(ldsj);

                Spanned fangxing = Html.fromHtml(homePage_resultValueBean.getRoomName() + "　<font color='#ff7247'><big>" + homePage_resultValueBean.getBaseRoomPrice() + "</big></font><h7><font color='#999999'>元/晚</font></h7>");
                hotelTvInputFx.setText(fangxing);
                hotelTvDesc.setText(homePage_resultValueBean.getHotelBookDesc());

                Spanned hotelPhone = Html.fromHtml("酒店电话：<font color='#333333'>" + homePage_resultValueBean.getHotelPhone() + "</font>");
                hotelTvHotelPhone.setText(hotelPhone);

                Spanned hotelAddress = Html.fromHtml("<font color='#333333'>" + homePage_resultValueBean.getHotelAddress() + "</font>");
                hotelTvHotelAddress.setText(hotelAddress);
            }catch (Exception e){

            }
        }

        @Override
        public void onError(String ErrMsg) {
            if(loadingDialog!=null)
                loadingDialog.cancel();
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Rebuilds both hotel lists from scratch, with each id being its position, then opens the
     * hotel dialog. For example, three hotels give ids "0", "1", "2", and picking the second
     * returns "1", which indexes totalHotelBean's result list.
     */
    Hotel_Interface.RequestListener totalHotelReqListener= new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            try {
                if(loadingDialog!=null)
                    loadingDialog.cancel();
                Gson gson = new Gson();
                totalHotelBean = gson.fromJson(object.toString(), new TypeToken<TotalHotel_Bean>() {
                }.getType());
                hotelNameList.clear();
                hotelIdList.clear();
                for (int i = 0; i < totalHotelBean.getResultValue().size(); i++) {
                    hotelNameList.add(totalHotelBean.getResultValue().get(i).getHotelName());
                    hotelIdList.add("" + i);
                }

                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectType = 1;
                selectDialog.selectDialog(getActivity(), "酒店选择", hotelNameList, hotelIdList, selectDialogListener);
            }catch (Exception e){

            }
        }

        @Override
        public void onError(String ErrMsg) {
            if(loadingDialog!=null)
                loadingDialog.cancel();
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Parses the room list and acts on setDateForFx. After a hotel change (true) it copies the
     * first room's name, number, max number and price into the booking and the room view. After a
     * room tap (false) it shows the picker. A null or empty list only shows a toast, and the
     * booking keeps its previous room.
     */
    Hotel_Interface.RequestListener totalRoomReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            try {
                if(loadingDialog!=null)
                    loadingDialog.cancel();
                Gson gson = new Gson();
                totalRoomBean = gson.fromJson(object.toString(), new TypeToken<TotalRoom_Bean>() {
                }.getType());
                if (totalRoomBean.getResultValue() != null && totalRoomBean.getResultValue().size() > 0) {
                    if (setDateForFx) {
                        String roomName=totalRoomBean.getResultValue().get(0).getRoomName();
                        Spanned fangxingSpan = Html.fromHtml(roomName + "　<font color='#ff7247'><big>" + totalRoomBean.getResultValue().get(0).getBaseRoomPrice() + "</big></font><h7><font color='#999999'>元/晚</font></h7>");
                        hotelTvInputFx.setText(fangxingSpan);
                        homePage_resultValueBean.setRoomName(roomName);
                        homePage_resultValueBean.setRoomNo(totalRoomBean.getResultValue().get(0).getRoomNo());
                        homePage_resultValueBean.setMaxNum(totalRoomBean.getResultValue().get(0).getMaxNum());
                        homePage_resultValueBean.setBaseRoomPrice(totalRoomBean.getResultValue().get(0).getBaseRoomPrice());
                    } else {
                        roomNameList.clear();
                        roomIdList.clear();
                        for (int i = 0; i < totalRoomBean.getResultValue().size(); i++) {
                            TotalRoom_Bean.ResultValueBean roomValue = totalRoomBean.getResultValue().get(i);
                            // A label reads like name, a full-width space, then the price followed
                            // by "元/晚".
                            roomNameList.add(roomValue.getRoomName() + "　" + roomValue.getBaseRoomPrice() + "元/晚");
                            roomIdList.add("" + i);
                        }

                        if (selectDialog == null) {
                            selectDialog = new SelectDialog();
                        }
                        selectType = 2;
                        selectDialog.selectDialog(getActivity(), "房型选择", roomNameList, roomIdList, selectDialogListener);
                    }
                } else {
                    DialogUIUtils.showToastCenter("没有对应房型");
                }
            }catch (Exception e){

            }
        }

        @Override
        public void onError(String ErrMsg) {
            if(loadingDialog!=null)
                loadingDialog.cancel();
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Turns the picked id back into a list index with Integer.valueOf, and uses selectType to
     * choose between the hotel and room lists. Nothing is stored while the booking is still null.
     */
    Hotel_Interface.SelectDialogListener selectDialogListener = new Hotel_Interface.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            if (homePage_resultValueBean == null) {
                return;
            }
            // The hotel branch copies number, check-in range, phone and address into the booking
            // and updates description, phone, address and the navigation fields.
            if (selectType == 1) {
                hotelTvInputJdmc.setText(selectedType);
                homePage_resultValueBean.setHotelName(selectedType);
                homePage_resultValueBean.setHotelNo(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelNo());
                homePage_resultValueBean.setHotelCheckinRange(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelCheckinRange());

                hotelTvDesc.setText(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelBookDesc());

                String hotelPhoneString = totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelPhone();
                Spanned hotelPhoneSpan = Html.fromHtml("酒店电话：<font color='#333333'>" + hotelPhoneString + "</font>");
                hotelTvHotelPhone.setText(hotelPhoneSpan);

                homePage_resultValueBean.setHotelPhone(hotelPhoneString);

                String hotelAddrString = totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelAddress();
                Spanned hotelAddrSpan = Html.fromHtml("<font color='#333333'>" + hotelAddrString + "</font>");
                hotelTvHotelAddress.setText(hotelAddrSpan);
                homePage_resultValueBean.setHotelAddress(hotelAddrString);
                checkedHotelName = totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelName();
                checkedLangitude = totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelLatitude();
                checkedLonggitude = totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelLongitude();
                // Requests the new hotel's rooms with true, so the first room of that hotel
                // replaces the booking's room and the room matches the hotel. If the hotel has no
                // rooms, the toast appears and the old room stays.
                getHotelRoom(homePage_resultValueBean.getHotelNo(), true);
            } else if (selectType == 2) {
                // The id is a position in totalRoomBean, the list the room dialog was built from.
                TotalRoom_Bean.ResultValueBean roomBean = totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId));
                Spanned fangxingSpan = Html.fromHtml(roomBean.getRoomName() + "　<font color='#ff7247'><big>" + roomBean.getBaseRoomPrice() + "</big></font><h7><font color='#999999'>元/晚</font></h7>");
                hotelTvInputFx.setText(fangxingSpan);
                homePage_resultValueBean.setRoomName(roomBean.getRoomName());
                homePage_resultValueBean.setRoomNo(roomBean.getRoomNo());
                homePage_resultValueBean.setMaxNum(roomBean.getMaxNum());
                homePage_resultValueBean.setBaseRoomPrice(roomBean.getBaseRoomPrice());
            }
        }

    };

    /**
     * The popup is created once with this fragment as its listener, so date choices arrive in
     * dateSeleced. Showing it dims the activity window to alpha 0.7, and dismissing it restores 1.
     */
    public void showPopFormBottom() {


        if (datePopWin == null) {
            datePopWin = new DatePopWindow(getContext(), this);
        }
        /**
         * 显示popiWindow的位置
         *
         */
        datePopWin.showAtLocation((View) view.findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 设置背景颜色变暗
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        // 弹窗关闭时恢复背景亮度
        datePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

    }

    /**
     * Stores the mode before sending, because totalRoomReqListener reads the field when the
     * response arrives. The request body is a JSON object holding only hotelNo, and the loading
     * dialog shown here is cancelled by the callback.
     */
    private void getHotelRoom(String hotelNo, boolean setDateForFx) {
        this.setDateForFx = setDateForFx;
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, false, false, true).show();

        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hotelNo", hotelNo);
            hotelRequestModel.getTotalRoom(jsonObject.toString(), totalRoomReqListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, so later callbacks find those fields
        // null.
        unbinder.unbind();
    }

    @Override
    public void dateSeleced(String startDate, String endDate) {
        if (homePage_resultValueBean == null) {
            return;
        }
        String parseStartDate = RuZhuRenBiz.parseDate(startDate);
        hotelTvInputRzsj.setText(Html.fromHtml(parseStartDate.substring(5) + "　<font color='#999999' size='10px'>" + RuZhuRenBiz.JadgeDayOfWeek(startDate) + "入住</font>"));
        homePage_resultValueBean.setArriveDate(parseStartDate);
        homePage_resultValueBean.setArriveInfo(RuZhuRenBiz.JadgeDayOfWeek(startDate));

        String parseEndDate = RuZhuRenBiz.parseDate(endDate);
        int bookNightsAmount = RuZhuRenBiz.bookNightsAmount(startDate, endDate);
        Spanned ldsj = Html.fromHtml(parseEndDate.substring(5) + "　<font color='#999999' size='10px'>" + RuZhuRenBiz.JadgeDayOfWeek(endDate) + "离店　共</font><font color='#ff7247'><big>" + bookNightsAmount + "</big></font><font color='#999999' size='10px'>晚</font>");
        hotelTvInputLdsj.setText(ldsj);
        homePage_resultValueBean.setLeaveDate(parseEndDate);
        homePage_resultValueBean.setBookNightsAmount(bookNightsAmount + "");
        homePage_resultValueBean.setLeaveInfo(RuZhuRenBiz.JadgeDayOfWeek(endDate));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止图片轮播任务
        scheduledExecutorService.shutdown();
    }

    /**
     * Runs on the executor thread, so it only computes the next index and posts a message; the
     * ViewPager is changed on the handler's thread. With three images and page 2 shown, (2 + 1) %
     * 3 gives 0 and the carousel wraps. Zero images make the modulo throw ArithmeticException,
     * which the catch absorbs.
     */
    private class ViewPagerTask implements Runnable {
        @Override
        public void run() {
            try {
                currentItem = (pageChangeListener.getCurrentItem() + 1) % Views.size();
                // 通过Handler切换图片
                handler.obtainMessage().sendToTarget();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. An index that is not below the current image count is skipped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (currentItem < Views.size()) {
                    Log.i("currentItem-----", ""+currentItem);
                    recycleImageViewPager.setCurrentItem(currentItem);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        ;

    };
}
