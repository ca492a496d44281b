/*
 * Shows one chosen hotel room for booking and sends the finished order. init reads the room from
 * the "homePage" intent extra and fills the labels. The user picks a room count, the earliest and
 * latest arrival date and time, and edits the guest rows in ruZhuRenList. On submit the fields go
 * into ShengChengDingDan_Request_Bean, which is sent as JSON to
 * HotelRequest_ModelImpl.reserveHotel. fangjianshu and resultValueBean are shared by the price,
 * limit and submit steps, and init must run before any of them. Guest-count limits apply only when
 * getHotelCheckinRange is "1".
 */
package nari.com.hotelreservation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.RuZhuRenSelector_ListAdapter;
import nari.com.hotelreservation.adapter.RuZhuRen_ListAdapter;
import nari.com.hotelreservation.bean.HomePage_Bean;
import nari.com.hotelreservation.bean.HotelStayUser_Bean;
import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.FangJianSelector_PopWindow;
import nari.com.hotelreservation.utils.RuZhuRenSelector_ListDialog;

/**
 * The guest adapter gets this activity as its listener through setDingDanDetailListener, so the
 * rows can call RuZhuRen_AddOrDel.
 */
public class Reservation_Detail_Activity extends BaseActivity implements Hotel_Interface.DingDanDetailListener {
    @BindView(R.id.hotel_ic_back)
    ImageView hotelIcBack;
    @BindView(R.id.hotel_tv_detail_title)
    TextView hotelTvDetailTitle;
    @BindView(R.id.hotel_tv_detail_fjs)
    TextView hotelTvDetailFjs;
    @BindView(R.id.hotel_tv_detail_fangxing)
    TextView hotelTvDetailFangxing;
    @BindView(R.id.hotel_tv_detail_wan)
    TextView hotelTvDetailWan;
    @BindView(R.id.hotel_tv_detail_rzsj)
    TextView hotelTvDetailRzsj;
    @BindView(R.id.hotel_tv_detail_ldsj)
    TextView hotelTvDetailLdsj;
    @BindView(R.id.hotel_tv_detail_ddje)
    TextView hotelTvDetailDdje;
    @BindView(R.id.hotel_tv_detail_zzddsj_date)
    TextView hotelTvDetailZzddsjDate;
    @BindView(R.id.hotel_tv_detail_zzddsj_time)
    TextView hotelTvDetailZzddsjTime;

    @BindView(R.id.hotel_tv_detail_zwddsj_date)
    TextView hotelTvDetailZwddsjDate;
    @BindView(R.id.hotel_button_detail_item_tjzj)
    TextView hotelButtonDetailItemTjzj;
    @BindView(R.id.hotel_ll_detail_item_tjzj)
    LinearLayout hotelLlDetailItemTjzj;
    @BindView(R.id.hotel_lv_detail_rzr)
    ListView hotelLvDetailRzr;
    @BindView(R.id.ll_detail_tjrzr)
    LinearLayout LlDetailTjrzr;
    @BindView(R.id.hotel_button_detail_tijiao)
    Button hotelButtonDetailTijiao;
    @BindView(R.id.hotel_tv_detail_tjrzr)
    TextView hotelButtonDetailTjrzr;
    @BindView(R.id.hotel_tv_detail_tishi)
    TextView hotelTvDetailTishi;
    @BindView(R.id.hotel_tv_detail_zwddsj_time)
    TextView hotelTvDetailZwddsjTime;

    /**
     * Values for the viewTag argument of RuZhuRen_AddOrDel. Any other value changes no rows, but
     * the list height is still recomputed.
     */
    public static final int DelRzr = 0; // 删除入住人
    public static final int AddRzr = 1; // 增加入住人

    /**
     * Set once in init from the intent extra. Every price, date, limit and submit step reads it,
     * so a missing extra makes init throw.
     */
    private HomePage_Bean.ResultValueBean resultValueBean;
    /**
     * These four strings hold the current arrival window. At submit each date is joined to its
     * time with a single space.
     */
    private String arriveDateEarly;
    private String arriveTimeEarly;
    private String arriveDateLate;
    private String arriveTimeLate;
    private RuZhuRen_ListAdapter ruZhuRen_listAdapter;
    /**
     * Backing list handed to RuZhuRen_ListAdapter. Any change to it must be followed by
     * notifyDataSetChanged so the rows match. It starts with one blank guest.
     */
    private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList = new ArrayList<>();
    /**
     * Holds the users from the last stay-user request, so the selector dialog can map a clicked
     * position back to a user.
     */
    List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> renBeanList;//入住人列表
    private PickDateDialog pickDateDialog;
    private Dialog loadingDialog;
    /**
     * The five choices shown by the room-count popup, labelled "1" to "5".
     */
    ArrayList<TieBean> tieBeanList = new ArrayList<TieBean>();
    FangJianSelector_PopWindow fangJianSelector;
    /**
     * Room count. It multiplies both the total price and the guest limit (fangjianshu times
     * getMaxNum).
     */
    private int fangjianshu = 1; // 预定房间数

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reservation__detail_);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        resultValueBean = (HomePage_Bean.ResultValueBean) getIntent().getSerializableExtra("homePage");
        //进入详情页，就加一个空的入住人信息
        ShengChengDingDan_Request_Bean.HotelStayUserListBean ruZhuRen_bean = new
                ShengChengDingDan_Request_Bean.HotelStayUserListBean();
        // The list starts with one empty row, so the user has a form to fill at once.
        ruZhuRenList.add(ruZhuRen_bean);
        // 设置详情界面展示数据
        hotelTvDetailFangxing.setText(Html.fromHtml(resultValueBean.getRoomName() + "<font color = '#ff7247'>" + fangjianshu + "</font>间"));
        hotelTvDetailWan.setText(Html.fromHtml("<font color = '#ff7247'><big>" + resultValueBean.getBookNightsAmount() +
                "</big></font>晚"));
        // substring(5) shows the date from its sixth character onward, and throws if the date
        // string is shorter than five characters.
        hotelTvDetailRzsj.setText(Html.fromHtml(resultValueBean.getArriveDate().substring(5) +
                "　<font color='#999999' size='10px'>" + resultValueBean.getArriveInfo() + "</font>"));
        hotelTvDetailLdsj.setText(Html.fromHtml(resultValueBean.getLeaveDate().substring(5) + "　<font color='#999999' " +
                "size='10px'>" + resultValueBean.getLeaveInfo() + "</font>"));
        //重新计算订单金额
        double ddje = Double.valueOf(resultValueBean.getBaseRoomPrice()) * Double.valueOf(resultValueBean.getBookNightsAmount());
        hotelTvDetailDdje.setText("¥" + RuZhuRenBiz.formateDouble(ddje));
        // The earliest and latest arrival dates both start as the check-in date, converted by
        // parseDate2, so an untouched order sends that date for both.
        arriveDateEarly = RuZhuRenBiz.parseDate2(resultValueBean.getArriveDate());
        hotelTvDetailZzddsjDate.setText(arriveDateEarly.substring(5));
        arriveDateLate = arriveDateEarly;
        hotelTvDetailZwddsjDate.setText(arriveDateEarly.substring(5));
        // Only the part after the first ten characters, without the space before the time, is
        // kept and shown. This throws if the string is shorter than ten characters.
        arriveTimeEarly = resultValueBean.getArriveTimeEarly().substring(10).trim();
        hotelTvDetailZzddsjTime.setText(arriveTimeEarly);
        arriveTimeLate = resultValueBean.getArriveTimeLate().substring(10).trim();
        hotelTvDetailZwddsjTime.setText(arriveTimeLate);
        hotelTvDetailTishi.setText(Html.fromHtml("如有特殊情况<font color = '#ff7247'>可随时取消</font>"));
        // 设置入住人listview列表数据
        ruZhuRen_listAdapter = new RuZhuRen_ListAdapter(this, hotelLvDetailRzr, ruZhuRenList);
        ruZhuRen_listAdapter.setDingDanDetailListener(this);
        hotelLvDetailRzr.setAdapter(ruZhuRen_listAdapter);
        // TieBean pairs a label with a number. The popup listener stores the position it reports,
        // not the label.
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

    /**
     * 对控件进行点击事件的分发
     */
    @OnClick({R.id.hotel_ic_back, R.id.hotel_tv_detail_fjs, R.id.hotel_tv_detail_zzddsj_date, R.id
            .hotel_tv_detail_zzddsj_time, R.id.hotel_tv_detail_zwddsj_date, R.id.hotel_tv_detail_zwddsj_time, R.id
            .hotel_button_detail_item_tjzj,R.id.hotel_ll_detail_item_tjzj,R.id.hotel_ll_detail_item_tjrzr,R.id
            .hotel_button_detail_item_tjrzr, R.id.hotel_button_detail_tijiao})
    public void onClick(View view) {
        // Clicks are told apart by view id. The back icon goes through onBackPressed, so it asks
        // for confirmation like the hardware back key.
        int viewId = view.getId();
        if (viewId == R.id.hotel_ic_back) {
            onBackPressed();
        } else if (viewId == R.id.hotel_tv_detail_fjs) {//选择抢订房间数
            fangJianSelector = new FangJianSelector_PopWindow(this,tieBeanList,dialogUIItemListener);
            fangJianSelector.showPopupWindow(view);
        } else if (viewId == R.id.hotel_tv_detail_zzddsj_date) {// 最早(选择日期)「11」
            // The request codes come back as the flag in onPicked. The first digit picks earliest
            // (1) or latest (2), and the second picks date (1) or time (2).
            showDatePickerDialog(11, true);
        } else if (viewId == R.id.hotel_tv_detail_zzddsj_time) {// 最早（选择时间）「12」
            showDatePickerDialog(12, false);
        } else if (viewId == R.id.hotel_tv_detail_zwddsj_date) {// 最晚（选择日期）「21」
            showDatePickerDialog(21, true);
        } else if (viewId == R.id.hotel_tv_detail_zwddsj_time) {// 最晚（选择时间）「22」
            showDatePickerDialog(22, false);
        } else if (viewId == R.id.hotel_button_detail_tijiao) {//提交订单
            // Only the list from RuZhuRenBiz.getActualRuZhuRenList is checked and sent, not the
            // raw ruZhuRenList.
            List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> actualRuZhuRenList = RuZhuRenBiz
                    .getActualRuZhuRenList(ruZhuRen_listAdapter);
            if ("1".equalsIgnoreCase(resultValueBean.getHotelCheckinRange())) {
                //控制房间数抢与入住人数的验证
                if (actualRuZhuRenList.size() < fangjianshu) {
                    if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRen_listAdapter)) {
                        DialogUIUtils.showToastCenter("请完善上方入住人信息");
                        return;
                    }
                    DialogUIUtils.showToastCenter("请至少添加" + fangjianshu + "个入住人");
                    return;
                } else if ("001".equalsIgnoreCase(resultValueBean.getRoomNo())) {
                    if (actualRuZhuRenList.size() > fangjianshu * Integer.valueOf(resultValueBean.getMaxNum())) {
                        DialogUIUtils.showToastCenter("超出入住人数");
                        return;
                    }
                } else if ("002".equalsIgnoreCase(resultValueBean.getRoomNo())) {
                    if (actualRuZhuRenList.size() > fangjianshu * Integer.valueOf(resultValueBean.getMaxNum())) {
                        DialogUIUtils.showToastCenter("超出入住人数");
                        return;
                    }
                }
            }

            // The loading dialog is kept in a field so both ScddListener callbacks can cancel it.
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
            ShengChengDingDan_Request(actualRuZhuRenList);//生成订单详情提交信息方法
        } else if (viewId == R.id.hotel_button_detail_item_tjrzr) {// 添加入住人按钮触发添加入住人方法
            RuZhuRen_AddOrDel(AddRzr, 0);
        } else if (viewId == R.id.hotel_ll_detail_item_tjrzr) {// 添加入住人按钮触发添加入住人方法
            RuZhuRen_AddOrDel(AddRzr, 0);
        } else if (viewId == R.id.hotel_ll_detail_item_tjzj) {//增加本人
            addSelf();
        } else if (viewId == R.id.hotel_button_detail_item_tjzj) {
            addSelf();
        }
    }

    /**
     * Adds the signed-in user as a guest by asking the server for the stay users linked to WorkID.
     */
    private void addSelf() {
        if ("1".equalsIgnoreCase(resultValueBean.getHotelCheckinRange())) {
            //验证入住人已达上限
            int actualSize = RuZhuRenBiz.getActualRuZhuRenList(ruZhuRen_listAdapter).size();
            // The check uses >= because one more guest is about to be added. For example, 1 room
            // with maxNum 2 and 2 guests already listed is refused.
            int maxNum = fangjianshu * Integer.valueOf(resultValueBean.getMaxNum());
            if (actualSize >= maxNum) {
                DialogUIUtils.showToastCenter("超出人数，不允许添加");
                return;
            }
        }
        // checkIsNullForAddZj returns true when rows are incomplete. Its result reads the opposite
        // way from checkIsNullForAddRzr, which must be true to go on.
        if (RuZhuRenBiz.checkIsNullForAddZj(ruZhuRen_listAdapter)) {
            DialogUIUtils.showToastCenter("请完善上方入住人信息");
        } else {
            HotelRequest_Model requestModel = new HotelRequest_ModelImpl();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", WorkID);
            // The reply is handled by RzrListener, which either adds the single user or opens a
            // selector.
            requestModel.getHotelStayUser(jsonObject.toString(), RzrListener);
        }
    }

    DialogUIItemListener dialogUIItemListener = new DialogUIItemListener() {
        @Override
        public void onItemClick(CharSequence text, int position) {
            // The popup is dismissed first, then the room count and the dependent labels are
            // updated together.
            fangJianSelector.dismiss();
            hotelTvDetailFjs.setText(text + "间");
            fangjianshu = position;
            // The total is recomputed with the new room count. For example, 2 rooms, price 300 and
            // 2 nights give 1200. Submit later reads this text back as the order amount.
            double ddje = fangjianshu * Double.valueOf(resultValueBean.getBaseRoomPrice()) *
                    Double.valueOf(resultValueBean.getBookNightsAmount());
            hotelTvDetailDdje.setText("¥" + RuZhuRenBiz.formateDouble(ddje));
            hotelTvDetailFangxing.setText(Html.fromHtml(resultValueBean.getRoomName() + "<font color = '#ff7247'>" + fangjianshu + "</font>间"));

        }
    };

    /**
     * 弹出日期 时间选择框，入参：请求码code，传入selectDate = true 选择日期 ，false 选择时间
     *
     * @param code
     * @param selectDate
     */
    public void showDatePickerDialog(int code, boolean selectDate) {
        // A new PickDateDialog is built for every call and kept in the field, so onPicked
        // dismisses the one currently shown.
        pickDateDialog =
                new PickDateDialog(this, code, selectDate).buliders();// 选择器
        pickDateDialog.setOnPickerListener(timePickedListener);// 设置监听
        pickDateDialog.show();
    }


    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int flag, String time) {
            // A date picked before the check-in date is rejected, and the old value stays. Times
            // are taken as picked, and earliest and latest are never compared with each other.
            pickDateDialog.dismiss();
            if (flag == 11) {
                if (RuZhuRenBiz.checkDateBefore(time, RuZhuRenBiz.parseDate2(resultValueBean.getArriveDate()))) {
                    DialogUIUtils.showToastCenter("不能早于入住日期");
                } else {
                    arriveDateEarly = time;//最早
                    hotelTvDetailZzddsjDate.setText(time.substring(5));
                }
            } else if (flag == 21) {
                if (RuZhuRenBiz.checkDateBefore(time, RuZhuRenBiz.parseDate2(resultValueBean.getArriveDate()))) {
                    DialogUIUtils.showToastCenter("不能早于入住日期");
                } else {
                    arriveDateLate = time;//最晚
                    hotelTvDetailZwddsjDate.setText(time.substring(5));
                }
            } else if (flag == 12) {
                arriveTimeEarly = time;
                hotelTvDetailZzddsjTime.setText(time);
            } else if (flag == 22) {
                arriveTimeLate = time;
                hotelTvDetailZwddsjTime.setText(time);
            }
        }
    };

    /**
     * 添加或删除入住人
     *
     * @param viewTag  AddRzr 添加，DelRzr 删除
     * @param position 删除时的位置
     */
    @Override
    public void RuZhuRen_AddOrDel(int viewTag, int position) {
        // Adding needs all current rows complete, since checkIsNullForAddRzr must return true.
        // When limits are on, RuZhuRenBiz.AddOrDelete must also accept the room-count times maxNum
        // limit. Only then is a blank row appended.
        if (viewTag == AddRzr) {
            if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRen_listAdapter)) {
                DialogUIUtils.showToastCenter("请完善上方入住人信息");
                return;
            } else {
                if ("1".equalsIgnoreCase(resultValueBean.getHotelCheckinRange())) { //{ 设置是1  0不控制入住人数;1表示控制 }
                    //以下检查能否添加入住人
                    if (!RuZhuRenBiz.AddOrDelete(fangjianshu * Integer.valueOf(resultValueBean.getMaxNum()),
                            ruZhuRen_listAdapter)) {
                        DialogUIUtils.showToastCenter("超出人数，不允许添加");
                        return;
                    }
                }//otherwise还可以添加
            }
            // 上述判断完毕可以添加一个空的入住人
            ruZhuRenList.add(new ShengChengDingDan_Request_Bean.HotelStayUserListBean());
            ruZhuRen_listAdapter.notifyDataSetChanged();
        } else if (viewTag == DelRzr) {
            // The position comes from the caller. An index outside the list throws
            // IndexOutOfBoundsException.
            ruZhuRenList.remove(position);
            ruZhuRen_listAdapter.notifyDataSetChanged();
        }
        // After any change the ListView height is recomputed from its rows, so added or removed
        // rows are sized correctly.
        CommonUtil.setListViewHeightBasedOnChildren(hotelLvDetailRzr);
    }


    /**
     * 提交订单
     */
    private void ShengChengDingDan_Request(List<ShengChengDingDan_Request_Bean
            .HotelStayUserListBean> actualRuZhuRenList) {
        //组装请求实体类
        ShengChengDingDan_Request_Bean request_bean = new ShengChengDingDan_Request_Bean();
        // WorkID comes from BaseActivity and is used as the booking user.
        request_bean.setBookUserId(WorkID);
        request_bean.setArriveDate(RuZhuRenBiz.parseDate2(resultValueBean.getArriveDate()));// 入住日期
        request_bean.setLeaveDate(RuZhuRenBiz.parseDate2(resultValueBean.getLeaveDate())); // 离开日期
        request_bean.setHotelNo(resultValueBean.getHotelNo());// 酒店编号
        request_bean.setRoomNo(resultValueBean.getRoomNo());// 房间编号
        request_bean.setBookRoomsAmount("" + fangjianshu);// 预定房间数
        request_bean.setBookNightsAmount(resultValueBean.getBookNightsAmount());//预计入住几晚
        // 其它参数
        request_bean.setArriveTimeEarly(arriveDateEarly.trim() + " " + arriveTimeEarly);// 最早到店时间
        request_bean.setArriveTimeLate(arriveDateLate.trim() + " " + arriveTimeLate);// 最晚到店时间
        // The amount is taken from the visible total with "¥" removed, so it matches what the
        // popup and init last computed.
        request_bean.setBookMoney(hotelTvDetailDdje.getText().toString().replace("¥", ""));// 订单总金额
        request_bean.setHotelStayUserList(actualRuZhuRenList);// 入住人明细
        Gson gson = new Gson();
        HotelRequest_Model hotelRequestModel = new HotelRequest_ModelImpl();
        // The bean is serialized with Gson, and ScddListener receives the result.
        hotelRequestModel.reserveHotel(gson.toJson(request_bean), ScddListener);
    }

    // 提交订单结果监听
    Hotel_Interface.RequestListener ScddListener = new Hotel_Interface.RequestListener() {
        // The reply is parsed as BaseResponse and its resultValue is shown as a toast. Then the
        // main activity opens with "Page" set to 1. This activity is not finished here.
        @Override
        public void onLoadSuccess(Object object) {
            //loading
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(object.toString(), new TypeToken<BaseResponse>() {
            }.getType());
            DialogUIUtils.showToastCenter(baseResponse.getResultValue());
            Intent intent = new Intent(Reservation_Detail_Activity.this , HotelReservation_MainActivity.class);
            intent.putExtra("Page" , 1);
            startActivity(intent);
        }

        @Override
        public void onError(String ErrMsg) {
            //loading
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            // On failure the loading dialog is closed and the error text is shown, and the form
            // stays as it was.
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    //入住请求入住人列表监听&展示
    Hotel_Interface.RequestListener RzrListener = new Hotel_Interface.RequestListener() {

        // With exactly one user, that user is added directly. With any other count, including
        // zero, a selector dialog lists them.
        @Override
        public void onLoadSuccess(Object object) {
            //loading
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            HotelStayUser_Bean baseResponse = gson.fromJson(object.toString(), new TypeToken<HotelStayUser_Bean>() {
            }.getType());
            // Kept in the field so dialogClickListener can look up the clicked position later.
            renBeanList = baseResponse.getResultValue();
            // 展示
            if (renBeanList.size() == 1) {
                if (RuZhuRenBiz.checkHasRzrForAddSelf(renBeanList.get(0), ruZhuRenList)) {
                    DialogUIUtils.showToastCenter("不要重复添加入住人");
                    return;
                } else {
                    // If the first row is still blank, it is removed, so the fetched user replaces
                    // the empty form instead of sitting beside it.
                    if (ruZhuRenList.size() != 0) {
                        if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRenList.get(0))) {
                            //只有一个，并且为空
                            ruZhuRenList.remove(0);//删除一个添加一个
                        }
                    }
                    // The single user is appended to the end of the list, while a choice from the
                    // selector is inserted at position 0.
                    ruZhuRenList.add(renBeanList.get(0));
                    ruZhuRen_listAdapter.notifyDataSetChanged();
                    CommonUtil.setListViewHeightBasedOnChildren(hotelLvDetailRzr);
                }
            } else {
                RuZhuRenSelector_ListAdapter selectorListAdapter = new RuZhuRenSelector_ListAdapter(Reservation_Detail_Activity.this, renBeanList);//入住人列表
                new RuZhuRenSelector_ListDialog(Reservation_Detail_Activity.this, "请选择", selectorListAdapter, dialogClickListener);
            }
        }

        @Override
        public void onError(String ErrMsg) {
            //loading
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }

        //入住人选择 dialog 确定后监听
        RuZhuRenSelector_ListDialog.DialogClickListener dialogClickListener = new RuZhuRenSelector_ListDialog.DialogClickListener() {

            // position indexes renBeanList from the last stay-user reply. A user already in
            // ruZhuRenList is refused, using the same duplicate check as the single-user path.
            @Override
            public void OnDialogItemClickListener(int position) {
                Log.i("OnDialogItemClickListener", position + "");

                //不能重复添加自己,如果存在自己返回true提示勿重复添加
                if (RuZhuRenBiz.checkHasRzrForAddSelf(renBeanList.get(position), ruZhuRenList)) {
                    DialogUIUtils.showToastCenter("不要重复添加入住人");
                    return;
                } else {
                    if (ruZhuRenList.size() != 0) {
                        if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRenList.get(0))) {
                            //只有一个，并且为空
                            ruZhuRenList.remove(0);//删除一个添加一个
                        }
                    }
                    ruZhuRenList.add(0, renBeanList.get(position));//添加一个已有入住人到位置0
                    ruZhuRen_listAdapter.notifyDataSetChanged();
                    CommonUtil.setListViewHeightBasedOnChildren(hotelLvDetailRzr);
                }
            }
        };
    };

    /**
     * 返回时弹窗确认是否放弃已编辑的内容
     */
    @Override
    public void onBackPressed() {
        // Back never leaves directly. It always opens the discard dialog.
        showDialog("确定离开当前页面并放弃已编辑的内容？");
    }

    /**
     * 组装一个提示框
     *
     * @param message 要展示的文字内容
     */
    private void showDialog(String message) {

        // The "继续编辑" handler is empty, so only "放弃" finishes the activity.
        new AlertDialog(this).builder().setTitle("提示").setMsg(message)
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reservation_Detail_Activity.this.finish();
            }
        }).show();
    }
}
