/*
 * Shows one hotel booking's details and lets staff act on it. onCreate reads the booking extras,
 * labels the two bottom buttons by the status string and asks the model for the details. The
 * detail listener fills dataList with a title row first, then an optional booking-company row,
 * then one row per stay user, and the adapter draws it. onClick reads each button's label to
 * choose an action. Each action sends JSON built from bookNo or from dataList, and its listener
 * cancels the shared loadingDialog, toasts the server's resultValue, sets result 567 and finishes.
 * Check-in, checkout and copy need the details to have loaded first.
 */
package nari.com.hotelreservation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.OrderInfoAdapter;
import nari.com.hotelreservation.bean.OrderInfoBean;
import nari.com.hotelreservation.bean.OrderInfoEntity;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.DateUtil;
import nari.com.hotelreservation.view.HotelRemindDialog;

/**
 *  订单详情（常规）
 */
public class HotelOrderInfoActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Back area in the title bar; clicking it finishes the activity.
     */
    private LinearLayout lv_Back;
    private TextView tv_title;
    private LinearLayout layoutBottom;
    private TextView tvItem1;
    private TextView tvItem2;
    private ListView listView;
    /**
     * Built in initView over the same dataList instance, so rows appended later appear after
     * notifyDataSetChanged.
     */
    private OrderInfoAdapter orderInfoAdapter;
    /**
     * Created in onCreate; each action method also creates it if it is null before sending a
     * request.
     */
    HotelRequest_Model hotelRequestModel;
    /**
     * Row order matters: index 0 holds the DetailTitleBean, and later rows hold the
     * booking-company bean or StayUserBean objects. Check-in, checkout, copy and onActivityResult
     * all cast index 0 to the title bean.
     */
    private ArrayList<OrderInfoEntity> dataList = new ArrayList<>();
    /**
     * Shared by every request. Each request overwrites it with a new loading dialog, and each
     * listener cancels whichever dialog it refers to at that moment.
     */
    private Dialog loadingDialog;

    /**
     * Status text from the caller. It chooses the button labels and which detail request is made.
     * A value matching no case sends no request and leaves the buttons as the layout defines them.
     */
    private String type = ""; // 订单按钮类型
    private String bookNo = ""; // 订单id
    private String checkInId = ""; // 入住单id
    /**
     * roomNumber and checkInId are only sent with the initial detail request. Later actions use
     * bookNo or the loaded rows.
     */
    private String roomNumber = ""; // 房间号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);

        // Runs before the extras are read because the status switch below writes to tvItem1 and
        // tvItem2.
        initView();

        // 获取订单详情
        bookNo = getIntent().getExtras().getString("bookNo");
        // Precondition: the starting intent must carry extras and a non-null "type". getExtras
        // returns null when there are none, and a switch on a null String throws
        // NullPointerException.
        type = getIntent().getExtras().getString("type");
        checkInId = getIntent().getExtras().getString("checkInId");
        roomNumber = getIntent().getExtras().getString("roomNumber");

        hotelRequestModel = new HotelRequest_ModelImpl();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookNo", bookNo);
        // The string concatenation sends a missing extra as the text "null" rather than a JSON
        // null. checkInId is handled the same way, while bookNo is put as is.
        jsonObject.put("roomNumber", ""+roomNumber);
        jsonObject.put("checkInId", ""+checkInId);

        // The labels set here act as state. onClick maps them to actions, and both detail
        // listeners read tvItem1's label to choose row types. Any label change must be matched in
        // those places.
        switch (type) {
            case "入住中":
            case "已入住":
                // For a guest already staying, only the second button remains, and it copies the
                // order.
                tvItem1.setVisibility(View.GONE);
                tvItem2.setText("复制订单");
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);
                break;
            case "待入住":
            case "待确认":
                // A pending or unconfirmed booking can be cancelled or copied.
                tvItem1.setText("取消订单");
                tvItem2.setText("复制订单");
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);
                break;
            case "预定失败":
            case "已超期":
            case "预定已取消":
                // Failed, expired or cancelled bookings can be voided and deleted, or copied.
                tvItem1.setText("作废删除");
                tvItem2.setText("复制订单");
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);
                break;
            // Checkout is the only case that uses the check-in detail request. Its listener
            // computes the total from the base price and the number of nights.
            case "办理退房":
                tvItem2.setVisibility(View.GONE);
                tvItem1.setTextColor(getResources().getColor(R.color.color_ff7247));
                tvItem1.setText("确认退房");
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.checkInDetailInfo(jsonObject.toString(), checkInDetailInfoReqListener);
                break;
            // The "办理入住" label makes the listener build check-in rows, where stay users can be
            // ticked and given room numbers.
            case "办理入住":
                tvItem2.setVisibility(View.GONE);
                tvItem1.setTextColor(getResources().getColor(R.color.color_ff7247));
                tvItem1.setText("办理入住");
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);
                break;
            // A booking awaiting confirmation gets a "no room" and a "room available" button, each
            // sent through isOrNotRoom.
            case "预订确认":
                tvItem1.setText("无房");
                tvItem1.setTextColor(getResources().getColor(R.color.color_ff7247));
                tvItem2.setText("有房");
                tvItem2.setTextColor(getResources().getColor(R.color.color_10c157));
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                hotelRequestModel.bookDetailInfo(jsonObject.toString(), bookDetailInfoReqListener);
                break;
        }
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tvItem1 = (TextView)findViewById(R.id.tv_item1);
        tvItem2 = (TextView)findViewById(R.id.tv_item2);

        tvItem1.setOnClickListener(this);
        tvItem2.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        orderInfoAdapter = new OrderInfoAdapter(this, dataList);
        listView.setAdapter(orderInfoAdapter);
    }

    /**
     * Dispatches by view id. For the first button, the label is turned into an action code and the
     * code into an action.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            finish();
        } else if (viewId == R.id.tv_item1) {  /* 作废删除-0  取消订单-1  无房-2 办理入住-3 确认退房-4*/
            // Example: label "无房" gives actionType 2, which opens a confirm dialog whose confirm
            // button calls isOrNotRoom("0"). An unknown label gives -1, matches no case below, and
            // the click does nothing.
            String btnText = tvItem1.getText().toString();
            int actionType = 0 ;
            switch (btnText) {
                case "作废删除":
                    actionType = 0 ;
                    break;
                case "取消订单":
                    actionType = 1 ;
                    break;
                case "无房":
                    actionType = 2;
                    break;
                case "办理入住":
                    actionType = 3;
                    break;
                case "确认退房":
                    actionType = 4 ;
                    break;
                default:
                    actionType = -1;
                    break;
            }
            switch (actionType) {
                case 0:
                    // Destructive or notifying actions go through a HotelRemindDialog. The request
                    // is sent only when the clicked view is the dialog's confirm button.
                    HotelRemindDialog dialog0 = new HotelRemindDialog(this,"提示", "确定作废删除？") {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            if (view.getId() == R.id.dialog_confirm_bn) {
                                deleteOrder();
                            }
                        }
                    };
                    dialog0.show();
                    break;
                case 1:
                    HotelRemindDialog dialog1 = new HotelRemindDialog(this,"提示", "确定取消订单？") {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            if (view.getId() == R.id.dialog_confirm_bn) {
                                cancelOrder();
                            }
                        }
                    };
                    dialog1.show();
                    break;
                case 2:
                    HotelRemindDialog dialog2 = new HotelRemindDialog(this,"提示", "提交后用户将收到预订失败提醒，是否确认提交？") {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            if (view.getId() == R.id.dialog_confirm_bn) {
                                isOrNotRoom("0");
                            }
                        }
                    };
                    dialog2.show();
                    break;
                case 3:
                    // Check-in and checkout open no confirm dialog. Those methods validate the
                    // rows themselves and may stop with a toast.
                    checkInOrder();
                    break;
                case 4:
                    checkOutOrder();
                    break;
            }
        } else if (viewId == R.id.tv_item2) { /* 复制订单 / 有房 */
            // The second button's action is also chosen by its label: "复制订单" copies and "有房"
            // confirms availability.
            if (tvItem2.getText().toString().equals("复制订单")) {
                // An empty list means the details have not arrived, or their request failed.
                // Copying needs the title row, so the user is asked to wait.
                if (dataList.size() == 0) {
                    Toast.makeText(this,"正在获取数据，请稍等").show();
                } else {
                    // Index 0 is the title row because both detail listeners add it first. The
                    // copy screen receives only the bookNo taken from it.
                    OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean = (OrderInfoBean.ResultValueBean.DetailTitleBean)dataList.get(0).getData();
                    Intent intentSelectOrderInfo = new Intent(this, ChuangJianDingDan_Activity.class);
                    intentSelectOrderInfo.putExtra("bookNo", "" + detailTitleBean.getBookNo());
                    startActivity(intentSelectOrderInfo);
                }
            } else if (tvItem2.getText().toString().equals("有房")) {
                HotelRemindDialog dialog = new HotelRemindDialog(this,"提示", "提交后用户将收到预订成功提醒，是否确认提交？") {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        if (view.getId() == R.id.dialog_confirm_bn) {
                            isOrNotRoom("1");
                        }
                    }
                };
                dialog.show();
            }
        }
    }

    // 是否有房
    private void isOrNotRoom(String isRoom) {
        // The model is normally set in onCreate. The null check lets this method still send its
        // request.
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();

//        ["bookNo":"订单id","isRoom":"是否有房[0无房1有房]"]
        JSONObject jsonObject = new JSONObject();
        // The bookNo here comes from the intent extra, not from the loaded title row, so this
        // works even before the details arrive.
        jsonObject.put("bookNo", bookNo);
        jsonObject.put("isRoom", isRoom);
        hotelRequestModel.isOrNotRoom(jsonObject.toString(), isOrNotRoomReqListener);
    }

    // 取消订单
    private void cancelOrder() {
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();

//        ["bookNo":"订单id"]
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookNo", bookNo);
        // Only the bookNo is sent. On success, cancelOrderReqListener toasts the reply and
        // finishes with result 567.
        hotelRequestModel.cancelOrder(jsonObject.toString(), cancelOrderReqListener);
    }

    // 作废删除
    private void deleteOrder() {
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();

//        ["bookNo":"订单id"]
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bookNo", bookNo);
        // On success, deleteOrderReqListener closes this screen with result 567, just like cancel.
        hotelRequestModel.deleteOrder(jsonObject.toString(), deleteOrderReqListener);
    }

    // 办理入住
    private void checkInOrder() {
        // Any exception while reading the rows, such as a failed cast or a null getter, is caught
        // and shown as a data-parsing-error toast. No request is sent in that case.
        try {
            if (dataList.size() == 0) {
                Toast.makeText(this,"正在获取数据，请稍等").show();
            } else {
                if (hotelRequestModel == null) {
                    hotelRequestModel = new HotelRequest_ModelImpl();
                }

//            ["params":[ "hotelNo":"酒店编码","roomNo":"房间号","bookNo":"订单id","arriveDate":"到达日期","leaveDate":"离开日期",
//            "stayUserInfo":[["stayUserId":"入住人员id","stayUserLinkId":"入住人员关联id","stayUserName":"入住人员名称","deptName":"部门名称","comName":"公司名称",
//            "positionName":"职位名称","tel":"联系方式","roomNumber":"房间号"]]]]
                OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean = (OrderInfoBean.ResultValueBean.DetailTitleBean)dataList.get(0).getData();
                JSONObject jsonObject = new JSONObject();
                JSONObject params = new JSONObject();
                params.put("hotelNo", detailTitleBean.getHotelNo());
                params.put("roomNo", detailTitleBean.getRoomNo());
                params.put("bookNo", detailTitleBean.getBookNo());
                params.put("arriveDate", detailTitleBean.getArriveDate());
                params.put("leaveDate", detailTitleBean.getLeaveDate());

                JSONArray array = new JSONArray();

                // Stay users are read from index 1 on: row 0 is the title row and a booking-company
                // row, if present, is skipped. Only rows whose check box is set are sent.
                for (int i=1;i<dataList.size();i++) {
                    // Skips any row that is not a stay user, such as the booking-company row.
                    if (!(dataList.get(i).getData() instanceof OrderInfoBean.ResultValueBean.StayUserBean)) {
                        continue;
                    }
                    OrderInfoBean.ResultValueBean.StayUserBean userBean = (OrderInfoBean.ResultValueBean.StayUserBean)dataList.get(i).getData();

                    if (userBean.isHasCheck()) {
                        JSONObject itemObject = new JSONObject();
                        itemObject.put("stayUserId", userBean.getStayUserId());
                        itemObject.put("stayUserLinkId", "" + userBean.getStayUserLinkId());
                        itemObject.put("stayUserName", userBean.getStayUserName());
                        itemObject.put("deptName", userBean.getDepName());
                        itemObject.put("comName", userBean.getComName());
                        itemObject.put("positionName", userBean.getPositionName());
                        itemObject.put("tel", userBean.getTel());
                        itemObject.put("roomNumber", userBean.getRoomNumber());
                        // Checked after the item is built, so one ticked user with an empty room
                        // number stops the whole submission. A null room number throws here and
                        // ends in the catch's toast.
                        if (userBean.getRoomNumber().toString().equals("")){
                            Toast.makeText(this, "请输入房间号", 1500).show();
                            return;
                        }
                        array.add(itemObject);


                    }
                }
                params.put("stayUserInfo", array);
                jsonObject.put("params", params);

                // An empty array means no user was ticked. The user is asked to choose someone,
                // and nothing is sent.
                if (array.size() == 0) {
                    Toast.makeText(this,"请选择入住人", 1500).show();
                } else {
                    // The loading dialog is shown only after validation passes, so the early
                    // returns above leave no dialog open.
                    loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();
                    hotelRequestModel.checkInOrder(jsonObject.toString(), checkInOrderReqListener);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this,"数据解析出错").show();
        }
    }

    /**
     *  结算办理 保存账单
     */
    private void checkOutOrder() {
        try {
            if (dataList.size() == 0) {
                Toast.makeText(this,"正在获取数据，请稍等").show();
            } else {
                if (hotelRequestModel == null) {
                    hotelRequestModel = new HotelRequest_ModelImpl();
                }

//            ["params":["hotelNo":"酒店编码","roomNo":"房间号","roomNumber":"房间号","allMoney":"总费用","checkOutTime":"退房时间",
//            "stayUserInfo":[["stayUserId":"入住人员id","stayUserLinkId":"入住人员关联id","stayUserName":"入住人员名称","checkInMoney":"实付金额","remark":"备注"]]]]
                OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean = (OrderInfoBean.ResultValueBean.DetailTitleBean)dataList.get(0).getData();

                JSONObject jsonObject = new JSONObject();
                JSONObject params = new JSONObject();
                params.put("hotelNo", detailTitleBean.getHotelNo());
                params.put("roomNo", detailTitleBean.getRoomNo());
                params.put("roomNumber", detailTitleBean.getRoomNumber());

                // Comes from the title row. Its value was computed by
                // checkInDetailInfoReqListener, or copied back by onActivityResult after an edit.
                String allMoney = detailTitleBean.getAllMoney();

                params.put("allMoney", allMoney);

                // The checkout time joins the booking's leave date with the second space-separated
                // token of DateUtil.getFullDate(0). If that text had no space, index 1 would
                // throw, and the catch would show the parse-error toast.
                String time = DateUtil.getFullDate(0);

                String[] dateAndTime = time.split(" ");

                params.put("checkOutTime", detailTitleBean.getLeaveDate() + " " + dateAndTime[1]);

                JSONArray array = new JSONArray();

                // Checkout reads every stay-user row after the title. A booking-company row, if
                // present, is skipped.
                for (int i=1;i<dataList.size();i++) {
                    if (!(dataList.get(i).getData() instanceof OrderInfoBean.ResultValueBean.StayUserBean)) {
                        continue;
                    }
                    OrderInfoBean.ResultValueBean.StayUserBean userBean = (OrderInfoBean.ResultValueBean.StayUserBean)dataList.get(i).getData();

                    JSONObject item = new JSONObject();
                    item.put("stayUserId", userBean.getStayUserId());
                    item.put("stayUserLinkId", "" + userBean.getStayUserLinkId());
                    item.put("stayUserName", userBean.getStayUserName());
                    // Amount rules: an empty amount is rejected. A value starting or ending with
                    // "." is also rejected, so ".5" and "12." fail while "12.5" passes. One bad
                    // row stops the whole request.
                    if (userBean.getMoney().toString().equals("")) {
                        Toast.makeText(this, "请输入实际支付金额", 1500).show();
                        return;
                    }
                    if (userBean.getMoney().toString().startsWith(".") || userBean.getMoney().toString().endsWith(".")) {
                        Toast.makeText(this, "请输入有效实际支付金额", 1500).show();
                        return;
                    }

                    item.put("checkInMoney", userBean.getMoney());
                    item.put("remark", userBean.getNote());

                    array.add(item);
                }

                // Shown after every row has passed validation, so a rejected amount returns
                // without leaving a loading dialog open.
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, true, true).show();

                params.put("stayUserInfo", array);
                jsonObject.put("params", params);
                hotelRequestModel.checkOutOrder(jsonObject.toString(), checkOutOrderReqListener);
            }
        } catch (Exception e) {
            Toast.makeText(this,"数据解析出错").show();
        }
    }

    /**
     * Handles the result of the edit screen the adapter starts with REQUEST_EDIT. Five fields are
     * copied into the existing title bean at index 0, in place, and the list is redrawn.
     * Precondition: dataList must already hold the title row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OrderInfoAdapter.REQUEST_EDIT && data != null) {
            OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean = (OrderInfoBean.ResultValueBean.DetailTitleBean)data.getExtras().get("detailTitleBean");

            OrderInfoBean.ResultValueBean.DetailTitleBean item = (OrderInfoBean.ResultValueBean.DetailTitleBean)dataList.get(0).getData();
            if (detailTitleBean != null) {
                item.setAllMoney("" + detailTitleBean.getAllMoney());
                item.setArriveDate(detailTitleBean.getArriveDate());
                item.setLeaveDate(detailTitleBean.getLeaveDate());
                item.setLeaveWeek(detailTitleBean.getLeaveWeek());
                item.setBookNightsAmount(detailTitleBean.getBookNightsAmount());
                orderInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * No result is set on this path, so the caller gets the default cancelled result instead of
     * the 567 returned after a successful action.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Used only for the "办理退房" status. It parses the reply into OrderInfoBean, fills the title's
     * total, and appends the rows in the order the other code relies on.
     */
    Hotel_Interface.RequestListener checkInDetailInfoReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            Gson gson = new Gson();
            OrderInfoBean orderInfo = gson.fromJson(result.toString(), new TypeToken<OrderInfoBean>() {}.getType());
            OrderInfoEntity entity = new OrderInfoEntity();
            entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_TOP);
            // The row type is chosen by reading back the label set in onCreate, so the checkout
            // layout is used for the title row.
            if (tvItem1.getText().toString().equals("确认退房")) {
                entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_TOP_CHECKOUT); // 办理退房
            }

            OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean = orderInfo.getResultValue().getDetailTitle();

            double amount = 0.0;

            // The night count comes from the arrive and leave dates via
            // RuZhuRenBiz.bookNightsAmount. The total is that count times the base room price.
            int nigthcount = RuZhuRenBiz.bookNightsAmount(detailTitleBean.getArriveDate(), detailTitleBean.getLeaveDate());

            // Example: base price "200" and 3 nights give 600.0, stored as the text "600.0". An
            // empty price leaves 0.0, and non-numeric text is caught and also gives 0.0.
            try {
                if (!StringUtil.empty(detailTitleBean.getBaseRoomPrice())) {
                    amount = Double.valueOf(detailTitleBean.getBaseRoomPrice()) * nigthcount;
                }
            } catch (NumberFormatException e) {
                amount = 0.0;
            }

            detailTitleBean.setAllMoney("" + amount);
            // This is the same object as detailTitleBean, so the total set above shows in the
            // title row.
            entity.setData(orderInfo.getResultValue().getDetailTitle());
            dataList.add(entity);

            // The booking-company row is added only when the reply has a bookUser with a non-null
            // id. Otherwise stay users follow the title directly.
            if (orderInfo.getResultValue().getBookUser() != null) {
                if (orderInfo.getResultValue().getBookUser().getBookUserId() != null) {
                    entity = new OrderInfoEntity();
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_ITEM_BOOK_USER); // 预定公司
                    entity.setData(orderInfo.getResultValue().getBookUser());
                    dataList.add(entity);
                }
            }


            // Precondition: the reply must include a stayUser list, since its size is read without
            // a null check.
            for (int i=0;i<orderInfo.getResultValue().getStayUser().size();i++) {
                entity = new OrderInfoEntity();
                // Type 1 is the plain stay-user row. The label checks below replace it with the
                // checkout or check-in row type.
                entity.setType(1); // 入住人
                if (tvItem1.getText().toString().equals("确认退房")) {
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_OUT_ITEM);
                } else if (tvItem1.getText().toString().equals("办理入住")) {
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_IN_ITEM);
                }

                entity.setData(orderInfo.getResultValue().getStayUser().get(i));

                dataList.add(entity);
            }

            orderInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Detail listener for every status other than checkout. It builds the same row order as
     * checkInDetailInfoReqListener, but keeps allMoney as the server sent it.
     */
    Hotel_Interface.RequestListener bookDetailInfoReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            Gson gson = new Gson();
            OrderInfoBean orderInfo = gson.fromJson(result.toString(), new TypeToken<OrderInfoBean>() {}.getType());
            OrderInfoEntity entity = new OrderInfoEntity();
            entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_TOP);
            entity.setData(orderInfo.getResultValue().getDetailTitle());
            dataList.add(entity);

            if (orderInfo.getResultValue().getBookUser() != null) {
                if (orderInfo.getResultValue().getBookUser().getBookUserId() != null) {
                    entity = new OrderInfoEntity();
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_ITEM_BOOK_USER); // 预定公司
                    entity.setData(orderInfo.getResultValue().getBookUser());
                    dataList.add(entity);
                }
            }


            for (int i=0;i<orderInfo.getResultValue().getStayUser().size();i++) {
                entity = new OrderInfoEntity();
                // The check-in row type comes only from the "办理入住" label. The "确认退房" check never
                // matches on this path, since that status uses the other listener.
                entity.setType(1); // 入住人
                if (tvItem1.getText().toString().equals("确认退房")) {
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_OUT_ITEM);
                } else if (tvItem1.getText().toString().equals("办理入住")) {
                    entity.setType(OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_IN_ITEM);
                }

                entity.setData(orderInfo.getResultValue().getStayUser().get(i));

                dataList.add(entity);
            }

            orderInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Shared pattern for every action listener: the reply must be a JSON string with a resultValue
     * field. That text is toasted, result code 567 is set, and the screen finishes.
     */
    Hotel_Interface.RequestListener isOrNotRoomReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String backStatus = JSON.parseObject((String) result).getString("resultValue");
            DialogUIUtils.showToastCenter(backStatus);
            Intent intent = new Intent();
            // Code 567 is what this screen returns after any successful action. The back button
            // and back arrow return without it.
            HotelOrderInfoActivity.this.setResult(567, intent);
            finish();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };
    /**
     * Reply handling for cancelling a booking. It follows the same toast, 567 and finish pattern
     * as the room-availability reply.
     */
    Hotel_Interface.RequestListener cancelOrderReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String backStatus = JSON.parseObject((String) result).getString("resultValue");
            DialogUIUtils.showToastCenter(backStatus);
            Intent intent = new Intent();
            HotelOrderInfoActivity.this.setResult(567, intent);
            finish();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Reply handling for voiding and deleting a booking. On error, the screen stays open with the
     * rows it already shows.
     */
    Hotel_Interface.RequestListener deleteOrderReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String backStatus = JSON.parseObject((String) result).getString("resultValue");
            DialogUIUtils.showToastCenter(backStatus);
            Intent intent = new Intent();
            HotelOrderInfoActivity.this.setResult(567, intent);
            finish();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Reply handling for check-in. On success it closes the screen, so the ticked rows and typed
     * room numbers are not kept here.
     */
    Hotel_Interface.RequestListener checkInOrderReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String backStatus = JSON.parseObject((String) result).getString("resultValue");
            DialogUIUtils.showToastCenter(backStatus);
            Intent intent = new Intent();
            HotelOrderInfoActivity.this.setResult(567, intent);
            finish();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * Reply handling for checkout. On error, the loading dialog is cancelled and the entered
     * amounts stay on screen for another try.
     */
    Hotel_Interface.RequestListener checkOutOrderReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object result) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            String backStatus = JSON.parseObject((String) result).getString("resultValue");
            DialogUIUtils.showToastCenter(backStatus);
            Intent intent = new Intent();
            HotelOrderInfoActivity.this.setResult(567, intent);
            finish();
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
