/*
 * Lets the user change an existing hotel booking, found by the bookNo intent extra, and send it as
 * a new reservation. On start it requests the order detail. The reply fills detailTitle, the
 * on-screen fields and the occupant list. Hotel, room, room-count and stay-date edits write into
 * detailTitle and recompute the total as nights × base price × rooms. Arrival-window picks go into
 * separate date and time fields that are joined only when the request is built. Hotel and room
 * lists arrive through asynchronous listeners that share one SelectDialog, and selectType tells
 * selectDialogListener which list was used.
 */
package nari.com.hotelreservation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.RuZhuRenSelector_ListAdapter;
import nari.com.hotelreservation.adapter.RuZhuRen_ListAdapter;
import nari.com.hotelreservation.bean.HotelStayUser_Bean;
import nari.com.hotelreservation.bean.OrderInfoBeanForCreat_Bean;
import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;
import nari.com.hotelreservation.bean.TotalHotel_Bean;
import nari.com.hotelreservation.bean.TotalRoom_Bean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.FangJianSelector_PopWindow;
import nari.com.hotelreservation.utils.RuZhuRenSelector_ListDialog;
import nari.com.hotelreservation.utils.SelectDialog;
import nari.com.hotelreservation.view.DatePopWindow;

/**
 * Also acts as the occupant adapter's DingDanDetailListener, so row add and delete clicks come
 * back through RuZhuRen_AddOrDel, and as the DatePopWindow's callback, so stay ranges come back
 * through dateSeleced.
 */
public class ChuangJianDingDan_Activity extends BaseActivity implements Hotel_Interface.DingDanDetailListener, DatePopWindow.DateSelectedListener {

    @BindView(R.id.hotel_tv_input_jdmc)
    TextView TvInputJdmc;
    @BindView(R.id.hotel_tv_input_rzsj)
    TextView TvInputRzsj;
    @BindView(R.id.hotel_ll_input_sj)
    LinearLayout llInputSj;
    @BindView(R.id.hotel_tv_input_fx)
    TextView TvInputFx;
    @BindView(R.id.hotel_tv_input_fs)
    TextView TvInputFs;
    @BindView(R.id.hotel_tv_detail_zzddsj_date)
    TextView TvDetailZzddsjDate;
    @BindView(R.id.hotel_tv_detail_zzddsj_time)
    TextView TvDetailZzddsjTime;
    @BindView(R.id.hotel_tv_input_ldsj)
    TextView TvInputLdsj;
    @BindView(R.id.hotel_tv_detail_zwddsj_date)
    TextView TvDetailZwddsjDate;
    @BindView(R.id.hotel_tv_detail_zwddsj_time)
    TextView TvDetailZwddsjTime;
    @BindView(R.id.hotel_vs_detail_btLijiyvding)
    ViewStub VsDetailBtLijiyvding;
    @BindView(R.id.hotel_lv_detailRzr)
    ListView LvDetailRzr;
    @BindView(R.id.hotel_ll_detail_tjrzr)
    LinearLayout LlDetailTjrzr;
    /**
     * Bound to the add-occupant view, but init reassigns this field to the submit button found
     * inside the inflated bottom stub, so every later use refers to the submit button.
     */
    @BindView(R.id.hotel_button_detail_tjrzr)
    TextView ButtonDetailTjrzr;
    /**
     * Stub holding the bottom submit area; init inflates it once, and only after that can the hint
     * text and submit button be found by id.
     */
    @BindView(R.id.hotel_20171030_vs_detail_btLijiyvding)
    ViewStub VsDetailLijiyvding;
    @BindView(R.id.hotel_button_detail_item_tjzj)
    TextView hotelButtonDetailItemTjzj;
    @BindView(R.id.hotel_ll_detail_item_tjzj)
    LinearLayout hotelLlDetailItemTjzj;
    @BindView(R.id.lv_Back)
    LinearLayout lvBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    /**
     * Not bound by ButterKnife because the view lives inside the stub; init looks it up after
     * inflating it.
     */
    TextView TvDetailTishi;

    private RuZhuRen_ListAdapter ruZhuRen_listAdapter;
    private Dialog loadingDialog;
    /**
     * Window attributes used to dim the screen to 0.7 alpha while the date popup shows and to
     * restore 1.0 when it closes.
     */
    private WindowManager.LayoutParams params;
    DatePopWindow datePopWin;
    private PickDateDialog pickDateDialog;
    /**
     * Arrival window bounds, with the dates and times kept apart; ShengChengDingDan_Request joins
     * each date and time with a single space.
     */
    private String arriveDateEarly, arriveDateLate;
    private String arriveTimeEarly, arriveTimeLate;

    //Model类的操作方法
    HotelRequest_Model hotelRequestModel;
    /**
     * 1 is set before the hotel list is shown and 2 before the room list; selectDialogListener
     * does nothing for any other value.
     */
    private int selectType; //用来确认选中的是酒店还是房型
    private SelectDialog selectDialog;
    TotalHotel_Bean totalHotelBean;
    TotalRoom_Bean totalRoomBean;
    /**
     * Null until the order detail request succeeds; it is the working copy that the edits write
     * into and the submit request reads from.
     */
    OrderInfoBeanForCreat_Bean.ResultValueBean.DetailTitleBean detailTitle; //订单详细信息
    /**
     * Latest result of the stay-user lookup; dialogClickListener indexes into it with the position
     * picked in the chooser.
     */
    List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> renBeanList;//订单入住人
    /**
     * Room count, first taken from the order detail and then changed by the room-count popup. It
     * multiplies the total price and, when the check-in range is "1", sets the occupant limit
     * together with maxNum.
     */
    private int fangjianshu;
    /**
     * True after a hotel change, so totalRoomReqListener applies the first returned room directly.
     * False when the user taps the room field and expects a list.
     */
    private boolean setDateForFx;

    /**
     * Backing list of the occupant ListView, shared with the adapter. Submit and addSelf count
     * entries through RuZhuRenBiz.getActualRuZhuRenList rather than through this list's size.
     */
    private ArrayList<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList = new ArrayList<ShengChengDingDan_Request_Bean.HotelStayUserListBean>();
    ArrayList<TieBean> tieBeanList = new ArrayList<TieBean>();    //房间数选项

    /**
     * Parallel lists. hotelIdList holds each hotel's index in totalHotelBean as a string, and
     * selectDialogListener parses it back to find the hotel.
     */
    private ArrayList<String> hotelNameList = new ArrayList<String>();
    private ArrayList<String> hotelIdList = new ArrayList<String>();

    /**
     * Same scheme for rooms: each label combines name and price, and each id is the index into
     * totalRoomBean.
     */
    private ArrayList<String> roomNameList = new ArrayList<String>();
    private ArrayList<String> roomIdList = new ArrayList<String>();

    FangJianSelector_PopWindow fangJianSelector;//房间数

    /**
     * Read from the "bookNo" extra in init and sent as the only key of the order detail request.
     */
    private String bookNo = "";//酒店订单id


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chuang_jian_ding_dan_);
        ButterKnife.bind(this);
        bookNo = getIntent().getStringExtra("bookNo");

        tvTitle.setText("创建订单");

        // The adapter shares ruZhuRenList, so changing that list and calling notifyDataSetChanged
        // updates the rows.
        ruZhuRen_listAdapter = new RuZhuRen_ListAdapter(this, LvDetailRzr, ruZhuRenList);
        ruZhuRen_listAdapter.setDingDanDetailListener(this);
        LvDetailRzr.setAdapter(ruZhuRen_listAdapter);
        //房间数选项 1-5 间
        {
            // Choices for the room-count popup; each pairs the shown text with a number from 1 to
            // 5.
            TieBean tieBean1 = new TieBean("1", 1);
            TieBean tieBean2 = new TieBean("2", 2);
            TieBean tieBean3 = new TieBean("3", 3);
            TieBean tieBean4 = new TieBean("4", 4);
            TieBean tieBean5 = new TieBean("5", 5);

            tieBeanList.add(tieBean1);
            tieBeanList.add(tieBean2);
            tieBeanList.add(tieBean3);
            tieBeanList.add(tieBean4);
            tieBeanList.add(tieBean5);
        }

        hotelRequestModel = new HotelRequest_ModelImpl();

        //底部提交模块
        VsDetailLijiyvding.inflate();
        TvDetailTishi = (TextView) findViewById(R.id.hotel_tv_detail_tishi);
        // From here on this field is the submit button, not the bound add-occupant view.
        ButtonDetailTjrzr = (Button) findViewById(R.id.hotel_button_detail_tijiao);
        ButtonDetailTjrzr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit handler: checks the occupants and the arrival date against detailTitle,
                // then sends the reservation.
                List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenListForRequest = RuZhuRenBiz.getActualRuZhuRenList(ruZhuRen_listAdapter);
                //判断入住人数与房间数是否对应
                if ("1".equalsIgnoreCase(detailTitle.getHotelCheckinRange())) {
                    // Counts are enforced only when the hotel's check-in range is "1": there must
                    // be at least one occupant per room, so 3 rooms need 3. Which message appears
                    // depends on checkIsNullForAddRzr over the adapter's rows.
                    if (ruZhuRenListForRequest.size() < fangjianshu) {
                        if (RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRen_listAdapter)) {
                            DialogUIUtils.showToastCenter("请至少添加" + fangjianshu + "个入住人");
                        } else {
                            DialogUIUtils.showToastCenter("请完善上方入住人信息");
                        }
                        return;
                    } else {
                        // For room numbers "001" and "002" the upper limit is rooms × maxNum. With
                        // 2 rooms and maxNum "2", a fifth occupant is refused. Other room numbers
                        // get no upper check here.
                        if ("001".equalsIgnoreCase(detailTitle.getRoomNo())) {
                            if (ruZhuRenListForRequest.size() > fangjianshu * Integer.valueOf(detailTitle.getMaxNum())) {
                                DialogUIUtils.showToastCenter("超出入住人数");
                                return;
                            }
                        } else if ("002".equalsIgnoreCase(detailTitle.getRoomNo())) {
                            if (ruZhuRenListForRequest.size() > fangjianshu * Integer.valueOf(detailTitle.getMaxNum())) {
                                DialogUIUtils.showToastCenter("超出入住人数");
                                return;
                            }
                        }
                    }
                }

                Calendar calendar = Calendar.getInstance();
                // Today as year-month-day with month and day not zero-padded; checkDateBefore
                // compares the stored arrival date against it.
                String nowDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                if (RuZhuRenBiz.checkDateBefore(detailTitle.getArriveDate(), nowDate)) {
                    DialogUIUtils.showToastCenter("入住时间不能早于当前日期");
                    return;
                } else {

                    // ScddListener cancels this loading dialog on success and on error.
                    loadingDialog = DialogUIUtils.showLoading(ChuangJianDingDan_Activity.this, "加载中...", true, false, false, true).show();
                    ShengChengDingDan_Request(ruZhuRenListForRequest);
                }
            }
        });
        // Hint text whose second half is coloured through an HTML font tag.
        TvDetailTishi.setText(Html.fromHtml("如有特殊情况<font color = '#ff7247'>可随时取消</font>"));


        //请求 订单详细信息
        loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
        // Fetch the order detail. bookDetailInfoReqListener fills detailTitle and the screen, and
        // cancels the loading dialog shown just above.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookNo", bookNo);
        hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);

    }

    @OnClick({R.id.lv_Back,R.id.hotel_tv_input_jdmc, R.id.hotel_tv_input_sj, R.id.hotel_tv_input_fs,
            R.id.hotel_tv_input_fx, R.id.hotel_tv_detail_zzddsj_date, R.id.hotel_tv_detail_zwddsj_date,
            R.id.hotel_tv_detail_zzddsj_time, R.id.hotel_tv_detail_zwddsj_time,
            R.id.hotel_button_detail_item_tjrzr, R.id.hotel_ll_detail_item_tjrzr, R.id.hotel_ll_detail_item_tjzj, R.id.hotel_button_detail_item_tjzj
    })
    public void onClick(View view) {
        // One handler serves every clickable field. The date and time cells pass flags 11 and 12
        // for the earliest arrival date and time, and 21 and 22 for the latest. timePickedListener
        // uses the flag to route the picked value.
        switch (view.getId()) {
            case R.id.lv_Back://返回
                onBackPressed();
                break;
            case R.id.hotel_tv_input_jdmc:
                //酒店名称
                if (hotelNameList.size() == 0) {
                    // While no hotel names are cached, a tap starts the hotel request, and
                    // totalHotelReqListener opens the chooser itself. Once the names are cached,
                    // later taps open the chooser straight away.
                    loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
                    if (hotelRequestModel == null) {
                        hotelRequestModel = new HotelRequest_ModelImpl();
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        // The hotel query is for the current WorkID, with scope "0".
                        jsonObject.put("userId", BaseActivity.WorkID);
                        jsonObject.put("scope", "0");
                        hotelRequestModel.getTotalHotel(jsonObject.toString(), totalHotelReqListener);
                    }
                } else {
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectType = 1;
                    selectDialog.selectDialog(ChuangJianDingDan_Activity.this, "酒店选择", hotelNameList, hotelIdList,
                            selectDialogListener);
                }
                break;
            // 酒店名称 end
            // 入住日期
            case R.id.hotel_tv_input_sj:
                showPopFormBottom();
                break;
            // 入住日期 end
            // 房型
            case R.id.hotel_tv_input_fx:
                // false makes totalRoomReqListener show the room chooser instead of selecting a
                // room automatically.
                getHotelRoom(detailTitle.getHotelNo(), false);
                break;
            // 房型 end
            // 房数
            case R.id.hotel_tv_input_fs:
                // A new popup is created on each tap; its choice arrives in dialogUIItemListener,
                // which also dismisses it.
                fangJianSelector = new FangJianSelector_PopWindow(this, tieBeanList, dialogUIItemListener);
                fangJianSelector.showPopupWindow(view);
                break;
            // 房数 end
            // 最早到店 年 月 日
            case R.id.hotel_tv_detail_zzddsj_date:
                showDatePickerDialog(11, true);
                break;
            // 最早到店 年 月 日 end
            // 最早到店 小时 分 秒
            case R.id.hotel_tv_detail_zzddsj_time:
                showDatePickerDialog(12, false);
                break;
            // 最早到店 小时 分 秒 end
            // 最晚到店 年 月 日
            case R.id.hotel_tv_detail_zwddsj_date:
                showDatePickerDialog(21, true);
                break;
            // 最晚到店 年 月 日 end
            // 最晚到店 小时 分 秒

            case R.id.hotel_tv_detail_zwddsj_time:
                showDatePickerDialog(22, false);
                break;
            // 最晚到店 小时 分 秒 end
            // 添加入住人
            case R.id.hotel_button_detail_item_tjrzr:
            case R.id.hotel_ll_detail_item_tjrzr:
                // The position argument is not used when adding.
                RuZhuRen_AddOrDel(Reservation_Detail_Activity.AddRzr, 0);
                break;
            case R.id.hotel_ll_detail_item_tjzj:
            case R.id.hotel_button_detail_item_tjzj:
                addSelf();
                break;
            default:
                break;
        }
    }


    /**
     * Adds the current user, or one of their stay users, as an occupant. When the check-in range
     * is "1" the limit is checked first: 2 rooms with maxNum "3" allow 6. It then requests the
     * stay users for WorkID, and RzrListener does the insertion.
     */
    private void addSelf() {
        if ("1".equalsIgnoreCase(detailTitle.getHotelCheckinRange()) ) {

            int ruZhuRenListNum = RuZhuRenBiz.getActualRuZhuRenList(ruZhuRen_listAdapter).size();
            int NumberMax = fangjianshu * Integer.valueOf(detailTitle.getMaxNum());
            if (ruZhuRenListNum >= NumberMax) {
                DialogUIUtils.showToastCenter("超出人数，不允许添加");
                return;
            }
        }

        // Blocked while RuZhuRenBiz.checkIsNullForAddZj returns true for the adapter's rows.
        if (RuZhuRenBiz.checkIsNullForAddZj(ruZhuRen_listAdapter)) {
            DialogUIUtils.showToastCenter("请完善上方入住人信息");
        } else {

            HotelRequest_Model requestModel = new HotelRequest_ModelImpl();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", WorkID);
            requestModel.getHotelStayUser(jsonObject.toString(), RzrListener);

        }
    }


    // 从底部弹出入住日期选择
    public void showPopFormBottom() {
        // The popup is created once and reused. This activity is both its context and its
        // listener, so picks return in dateSeleced.
        if (datePopWin == null) {
            datePopWin = new DatePopWindow(ChuangJianDingDan_Activity.this, ChuangJianDingDan_Activity.this);
        }
        //设置Popupwindow显示位置（从底部弹出）
        datePopWin.showAtLocation((View) findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景半透明
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //popupWindow隐藏时恢复屏幕正常透明度
        datePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }


    /**
     * Stores the auto-select flag for totalRoomReqListener, shows loading and requests the rooms
     * of hotelNo. The listener cancels the loading dialog.
     */
    private void getHotelRoom(String hotelNo, boolean setDateForFx) {
        this.setDateForFx = setDateForFx;
        loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hotelNo", hotelNo);
            hotelRequestModel.getTotalRoom(jsonObject.toString(), totalRoomReqListener);
        }
    }




    /*
    选择入住日期
     */
    @Override
    public void dateSeleced(String startDate, String endDate) {
        // Applies the popup's stay range. Both dates go into detailTitle, and the night count
        // comes from bookNightsAmount. substring(5) drops the first five characters of the parsed
        // date, which is the "yyyy-" part of a yyyy-MM-dd string.
        String parseStartDate = RuZhuRenBiz.parseDate(startDate);
        TvInputRzsj.setText(Html.fromHtml(parseStartDate.substring(5) + "　" + "<font color='#999999' size='10px'>" +
                RuZhuRenBiz.JadgeDayOfWeek(startDate) + "入住" + "</font>"));
        detailTitle.setArriveDate(startDate);


        String parseEndDate = RuZhuRenBiz.parseDate(endDate);
        int bookNightsAmount = RuZhuRenBiz.bookNightsAmount(startDate, endDate);

        Spanned ldsj = Html.fromHtml(parseEndDate.substring(5) + "　" + "<font color='#999999' size='10px'>" +
                RuZhuRenBiz.JadgeDayOfWeek(endDate) + "离店　共" + "</font>" + "<font color='#ff7247'><big>" + bookNightsAmount + "</big></font>"
                + "<font color='#999999' size='10px'>" + "晚" + "</font>");
        TvInputLdsj.setText(ldsj);
        detailTitle.setLeaveDate(endDate);
        detailTitle.setBookNightsAmount("" + bookNightsAmount);
        //总金额
        double bookMoney = Double.valueOf(bookNightsAmount) * Double.valueOf(detailTitle.getBaseRoomPrice()) * fangjianshu;
        detailTitle.setBookMoney(RuZhuRenBiz.formateDouble(bookMoney));

        // A new stay range resets both the earliest and latest arrival dates to the check-in day.
        // The arrival times keep their values.
        arriveDateEarly = startDate;
        TvDetailZzddsjDate.setText(arriveDateEarly.substring(5));

        arriveDateLate = arriveDateEarly;
        TvDetailZwddsjDate.setText(arriveDateEarly.substring(5));
    }


    @Override
    public void RuZhuRen_AddOrDel(int viewTag, int position) {
        // Add appends a blank row for the user to fill in. It is refused while
        // checkIsNullForAddRzr returns false for the rows, and, when the check-in range is "1",
        // whenever AddOrDelete rejects the rooms × maxNum limit. Delete removes the row at
        // position.
        if (viewTag == Reservation_Detail_Activity.AddRzr) {
            if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRen_listAdapter)) {
                DialogUIUtils.showToastCenter("请完善上方入住人信息");
                return;
            }
            //最多只能添加房间数*入住人数量
            if ("1".equalsIgnoreCase(detailTitle.getHotelCheckinRange())) {
                if (!RuZhuRenBiz.AddOrDelete(fangjianshu * Integer.valueOf(detailTitle.getMaxNum()), ruZhuRen_listAdapter)) {
                    DialogUIUtils.showToastCenter("超出人数，不允许添加");
                    return;
                }
            }

            ruZhuRenList.add(new ShengChengDingDan_Request_Bean.HotelStayUserListBean());
            ruZhuRen_listAdapter.notifyDataSetChanged();
        } else if (viewTag == Reservation_Detail_Activity.DelRzr) {
            ruZhuRenList.remove(position);
            ruZhuRen_listAdapter.notifyDataSetChanged();
        }
        // Resizes the ListView to fit its rows after any change.
        CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
    }


    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        // A fresh picker is built each time. The flag comes back in onPicked, so one listener
        // serves all four cells. isSelectedDate is true for the date cells and false for the time
        // cells.
        pickDateDialog = new PickDateDialog(ChuangJianDingDan_Activity.this, flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }


    private void ShengChengDingDan_Request(List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenListForRequestts) {
        // Builds the reservation from detailTitle and the given occupants, with WorkID as the
        // booker.
        ShengChengDingDan_Request_Bean request_bean = new ShengChengDingDan_Request_Bean();
        request_bean.setBookUserId(BaseActivity.WorkID);
        request_bean.setArriveDate(detailTitle.getArriveDate());
        request_bean.setLeaveDate(detailTitle.getLeaveDate());
        request_bean.setHotelNo(detailTitle.getHotelNo());
        request_bean.setRoomNo(detailTitle.getRoomNo());
        request_bean.setBookRoomsAmount(detailTitle.getBookRoomsAmount());
        request_bean.setBookNightsAmount(detailTitle.getBookNightsAmount());
        // Each bound is the date, a space, then the time. This is the shape
        // bookDetailInfoReqListener splits at index 10.
        request_bean.setArriveTimeEarly(arriveDateEarly.trim() + " " + arriveTimeEarly);
        request_bean.setArriveTimeLate(arriveDateLate.trim() + " " + arriveTimeLate);
        request_bean.setBookMoney(detailTitle.getBookMoney());
        request_bean.setHotelStayUserList(ruZhuRenListForRequestts);


        Gson gson = new Gson();
        HotelRequest_Model hotelRequestModel = new HotelRequest_ModelImpl();
        // Sent as Gson JSON through a new model instance; ScddListener handles the reply.
        hotelRequestModel.reserveHotel(gson.toJson(request_bean), ScddListener);
    }


    @Override
    public void onBackPressed() {
        // Back, including the title bar's back view, asks for confirmation. Only the negative
        // button finishes the activity, and "continue editing" just closes the dialog.
        showDialog("确定离开当前页面并放弃已编辑的内容？");
    }

    private void showDialog(String title) {
        new AlertDialog(this).builder().setTitle("提示").setMsg(title).setPositiveButton("继续编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }



/*
         ****************************************************************************请求定义区***************************************************

            *
            * 接口请求
            *
         */


    /*
        监听 获取 订单详细信息 请求返回数据
        */
    Hotel_Interface.RequestListener bookDetailInfoReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // Any exception while parsing or filling the screen is only logged, and the screen and
            // detailTitle stay as far as they got.
            try {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                Gson gson = new Gson();
                OrderInfoBeanForCreat_Bean orderInfoBean = gson.fromJson(object.toString(), new TypeToken<OrderInfoBeanForCreat_Bean>() {
                }.getType());
                // From here on detailTitle is the working copy that the other handlers read.
                detailTitle = orderInfoBean.getResultValue().getDetailTitle();

                TvInputJdmc.setText(detailTitle.getHotelName());

                //入住时间
                String parseStartDate = RuZhuRenBiz.parseDate(detailTitle.getArriveDate());
                TvInputRzsj.setText(Html.fromHtml(parseStartDate.substring(5) + "　" + "<font color='#999999' size='10px'>" +
                        RuZhuRenBiz.JadgeDayOfWeek(detailTitle.getArriveDate()) + "入住" + "</font>"));

                //离店时间
                String parseLeaveDate = RuZhuRenBiz.parseDate(detailTitle.getLeaveDate());
                Spanned ldsj = Html.fromHtml(parseLeaveDate.substring(5) + "　" + "<font color='#999999' size='10px'>" +
                        RuZhuRenBiz.JadgeDayOfWeek(detailTitle.getLeaveDate()) + "离店　共" + "</font>" + "<font color='#ff7247'><big>" + detailTitle.getBookNightsAmount() + "</big></font>"
                        + "<font color='#999999' size='10px'>" + "晚" + "</font>");
                TvInputLdsj.setText(ldsj);

                //房型
                Spanned fangxing = Html.fromHtml(detailTitle.getRoomName() + "　" + "<font color='#ff7247'><big>" + detailTitle.getBaseRoomPrice() + "</big></font>"
                        + "<h7><font color='#999999'>" + "元/晚" + "</font></h7>");
                TvInputFx.setText(fangxing);

                //房间数
                TvInputFs.setText(detailTitle.getBookRoomsAmount() + "间");
                // The room-count string is parsed to an int here; it feeds the totals and the
                // occupant limits.
                fangjianshu = Integer.valueOf(detailTitle.getBookRoomsAmount());

                //最早-最晚 到 店时间
                arriveDateEarly = detailTitle.getArriveTimeEarly().substring(0, 10);
                TvDetailZzddsjDate.setText(detailTitle.getArriveTimeEarly().substring(5, 10));

                arriveDateLate = detailTitle.getArriveTimeLate().substring(0, 10);
                TvDetailZwddsjDate.setText(detailTitle.getArriveTimeLate().substring(5, 10));

                arriveTimeEarly = detailTitle.getArriveTimeEarly().substring(10).trim();
                TvDetailZzddsjTime.setText(arriveTimeEarly);

                arriveTimeLate = detailTitle.getArriveTimeLate().substring(10).trim();
                TvDetailZwddsjTime.setText(arriveTimeLate);

                // Existing occupants are appended to the shared list, so the adapter shows them
                // directly.
                ruZhuRenList.addAll(orderInfoBean.getResultValue().getStayUser());
                ruZhuRen_listAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);

            } catch (Exception e) {
                Log.i("酒店预订-创建订单详情", e.toString());
            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };


    /*
     监听  酒店名称请求获得的数据信息
      */
    Hotel_Interface.RequestListener totalHotelReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                Gson gson = new Gson();

                // Rebuilds the cached name and id lists so later taps reuse them. Exceptions here
                // are swallowed without any message.
                totalHotelBean = gson.fromJson(object.toString(), new TypeToken<TotalHotel_Bean>() {
                }.getType());

                hotelNameList.clear();
                hotelIdList.clear();
                for (int i = 0; i < totalHotelBean.getResultValue().size(); i++) {
                    hotelNameList.add(totalHotelBean.getResultValue().get(i).getHotelName());
                    // The id is the index, which selectDialogListener uses to look the hotel up
                    // again in totalHotelBean.
                    hotelIdList.add("" + i);
                }
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectType = 1;
                selectDialog.selectDialog(ChuangJianDingDan_Activity.this, "酒店选择", hotelNameList, hotelIdList,
                        selectDialogListener);
            } catch (Exception e) {

            }

        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };


    /*
    监听  房型 请求获得的数据信息
     */
    Hotel_Interface.RequestListener totalRoomReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                Gson gson = new Gson();
                totalRoomBean = gson.fromJson(object.toString(), new TypeToken<TotalRoom_Bean>() {
                }.getType());

                // A missing or empty result only shows a toast, and detailTitle keeps its previous
                // room.
                if (totalRoomBean.getResultValue() != null && totalRoomBean.getResultValue().size() > 0) {
                    // After a hotel change, the first room becomes the selection, and the total is
                    // recomputed from the stored nights and room count.
                    if (setDateForFx) {
                        String roomName = totalRoomBean.getResultValue().get(0).getRoomName();
                        Spanned fangxingSpan = Html.fromHtml(roomName + "　"
                                + "<font color='#ff7247'><big>" + totalRoomBean.getResultValue().get(0).getBaseRoomPrice() + "</big></font>" +
                                "<h7><font color='#999999'>" + "元/晚" + "</font></h7>");
                        TvInputFx.setText(fangxingSpan);

                        detailTitle.setRoomName(roomName);
                        detailTitle.setRoomNo(totalRoomBean.getResultValue().get(0).getRoomNo());
                        detailTitle.setMaxNum(totalRoomBean.getResultValue().get(0).getMaxNum());
                        detailTitle.setBaseRoomPrice(totalRoomBean.getResultValue().get(0).getBaseRoomPrice());
                        //总金额
                        double bookMoney = Double.valueOf(detailTitle.getBookNightsAmount()) * Double.valueOf(detailTitle.getBaseRoomPrice()) * fangjianshu;
                        detailTitle.setBookMoney(RuZhuRenBiz.formateDouble(bookMoney));
                    } else {
                        roomNameList.clear();
                        roomIdList.clear();
                        for (int i = 0; i < totalRoomBean.getResultValue().size(); i++) {
                            TotalRoom_Bean.ResultValueBean roomValue = totalRoomBean.getResultValue().get(i);
                            // The label shows room name and price per night; the id is the index
                            // into totalRoomBean.
                            roomNameList.add(roomValue.getRoomName() + "　" + roomValue.getBaseRoomPrice() + "元/晚");
                            roomIdList.add("" + i);
                        }
                        if (selectDialog == null) {
                            selectDialog = new SelectDialog();
                        }
                        selectType = 2;
                        selectDialog.selectDialog(ChuangJianDingDan_Activity.this, "房型选择", roomNameList, roomIdList,
                                selectDialogListener);
                    }
                } else {
                    DialogUIUtils.showToastCenter("没有对应房型");
                }

            } catch (Exception e) {

            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };


    /*
     * 根据类型 更新列表
     * 监听 房型列表  &  酒店列表 点击
     *
     */
    Hotel_Interface.SelectDialogListener selectDialogListener = new Hotel_Interface.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            // selectType decides which cached bean the index refers to. A hotel choice also copies
            // its check-in range, which turns the occupant limits on or off. It then reloads rooms
            // with auto-select, so room, price and total match the new hotel.
            if (selectType == 1) {
                //所选的 酒店名称
                TvInputJdmc.setText(selectedType);
                detailTitle.setHotelName(selectedType);
                detailTitle.setHotelNo(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelNo());
                detailTitle.setHotelCheckinRange(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelCheckinRange());
                //重置酒店 获得对应的 房型
                getHotelRoom(detailTitle.getHotelNo(), true);

            } else if (selectType == 2) {
                //所选的 房型
                TotalRoom_Bean.ResultValueBean roomBean = totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId));
                Spanned fangxingSpan = Html.fromHtml(roomBean.getRoomName() + "　"
                        + "<font color='#ff7247'><big>" + roomBean.getBaseRoomPrice() + "</big></font>" +
                        "<h7><font color='#999999'>" + "元/晚" + "</font></h7>");
                TvInputFx.setText(fangxingSpan);

                detailTitle.setRoomName(roomBean.getRoomName());
                detailTitle.setRoomNo(roomBean.getRoomNo());
                detailTitle.setMaxNum(roomBean.getMaxNum());
                detailTitle.setBaseRoomPrice(roomBean.getBaseRoomPrice());
                //总金额
                double bookMoney = Double.valueOf(detailTitle.getBookNightsAmount()) * Double.valueOf(detailTitle.getBaseRoomPrice()) * fangjianshu;
                // The total is recomputed from the stored nights, the new base price and the room
                // count.
                detailTitle.setBookMoney(RuZhuRenBiz.formateDouble(bookMoney));

            }
        }
    };


    DialogUIItemListener dialogUIItemListener = new DialogUIItemListener() {
        @Override
        public void onItemClick(CharSequence text, int position) {
            // Uses the popup's position directly as the room count, stores it in detailTitle as
            // text and recomputes the total. The occupants are not rechecked until the next add or
            // submit.
            fangJianSelector.dismiss();
            //选中的 房间数
            TvInputFs.setText(text + "间");
            fangjianshu = position;
            detailTitle.setBookRoomsAmount("" + fangjianshu);
            //总金额
            double bookMoney = fangjianshu * Double.valueOf(detailTitle.getBaseRoomPrice()) * Double.valueOf(detailTitle.getBookNightsAmount());
            detailTitle.setBookMoney(RuZhuRenBiz.formateDouble(bookMoney));
        }
    };


    /*
     监听 最早-最晚 到 店 时间
      */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int flag, String time) {
            pickDateDialog.dismiss();
            // Dates (flags 11 and 21) are refused if they fall before detailTitle's arrival date.
            // Times (flags 12 and 22) are stored as picked. Earliest and latest are not compared
            // with each other.
            if (flag == 11) {
                // 最早到店 日期
                if (RuZhuRenBiz.checkDateBefore(time, detailTitle.getArriveDate())) {
                    DialogUIUtils.showToastCenter("不能早于入住日期");
                } else {
                    TvDetailZzddsjDate.setText(time.substring(5));
                    arriveDateEarly = time;
                }
            } else if (flag == 21) {
                // 最晚到店 日期
                if (RuZhuRenBiz.checkDateBefore(time, detailTitle.getArriveDate())) {
                    DialogUIUtils.showToastCenter("不能早于入住日期");
                } else {
                    TvDetailZwddsjDate.setText(time.substring(5));
                    arriveDateLate = time;
                }
            } else if (flag == 12) {
                TvDetailZzddsjTime.setText(time);
                arriveTimeEarly = time;

            } else if (flag == 22) {
                TvDetailZwddsjTime.setText(time);
                arriveTimeLate = time;
            }
        }
    };

//=====================================================================入住人

    /**
     * 查询 入住人
     */

    Hotel_Interface.RequestListener RzrListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // Handles the stay-user lookup that addSelf starts.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            HotelStayUser_Bean baseResponse = gson.fromJson(object.toString(), new TypeToken<HotelStayUser_Bean>() {
            }.getType());
            renBeanList = baseResponse.getResultValue();

            // With exactly one stay user, it is added directly unless checkHasRzrForAddSelf finds
            // it already listed. Any other count, including zero, opens the chooser.
            if (renBeanList.size() == 1) {
                if (RuZhuRenBiz.checkHasRzrForAddSelf(renBeanList.get(0), ruZhuRenList)) {
                    DialogUIUtils.showToastCenter("不要重复添加入住人");
                } else {
                    // If a first row exists and checkIsNullForAddRzr returns false for it, that
                    // row is removed before the user is appended at the end.
                    if (ruZhuRenList.size() != 0 && !RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRenList.get(0))){
                        ruZhuRenList.remove(0);
                    }
                    ruZhuRenList.add(renBeanList.get(0));
                    ruZhuRen_listAdapter.notifyDataSetChanged();
                    CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
                }
            } else {
                // The chooser reports the picked index to dialogClickListener.
                RuZhuRenSelector_ListAdapter selectorListAdapter = new RuZhuRenSelector_ListAdapter(ChuangJianDingDan_Activity.this, renBeanList);
                new RuZhuRenSelector_ListDialog(ChuangJianDingDan_Activity.this, "请选择", selectorListAdapter, dialogClickListener);
            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    RuZhuRenSelector_ListDialog.DialogClickListener dialogClickListener = new RuZhuRenSelector_ListDialog.DialogClickListener() {
        @Override
        public void OnDialogItemClickListener(int position) {
            nari.com.baselibrary.utils.Log.i("OnDialogItemClickListener", position + "");

            // Same duplicate check and first-row removal as the single-result path, but the picked
            // user is inserted at the front instead of appended.
            if (RuZhuRenBiz.checkHasRzrForAddSelf(renBeanList.get(position), ruZhuRenList)) {
                DialogUIUtils.showToastCenter("不要重复添加入住人");
            } else {
                if (ruZhuRenList.size() != 0 && !RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRenList.get(0))){
                    ruZhuRenList.remove(0);
                }
                ruZhuRenList.add(0, renBeanList.get(position));
                ruZhuRen_listAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
            }
        }
    };

    /**
     * 生成订单的返回参数
     */
    Hotel_Interface.RequestListener ScddListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            Gson gson = new Gson();
            // The server's resultValue is shown as the toast, then the main reservation screen
            // opens with Page set to 1.
            BaseResponse baseResponse = gson.fromJson(object.toString(), new TypeToken<BaseResponse>() {
            }.getType());

            DialogUIUtils.showToastCenter(baseResponse.getResultValue());

            Intent intent = new Intent(ChuangJianDingDan_Activity.this, HotelReservation_MainActivity.class);
            intent.putExtra("Page", 1);
            startActivity(intent);
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);

        }
    };
}
