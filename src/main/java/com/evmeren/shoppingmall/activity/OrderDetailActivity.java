/*
 * Shows one order's details fetched by order number and drives its confirm-receipt and payment
 * steps. Each successful detail response is flattened into a list of typed OrderDetailEntity rows,
 * and OrderDetailAdapter renders those rows. When the adapter asks to confirm receipt, a dialog
 * branches on dispatch type. Digital orders fetch QR content, show it, and poll completion status
 * until the order is done or the QR dialog is closed. Physical orders post a single express
 * confirmation. Both success paths broadcast RECEIVE_CONFIRM_FROM_DETAIL and show a finish dialog
 * that reloads the details, while an inner receiver reacts to comment and payment broadcasts.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.InputPwdView.PassValitationPopwindow;
import com.evmeren.shoppingmall.View.PayPopView;
import com.evmeren.shoppingmall.adapter.OrderDetailAdapter;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.OrderDetailBean;
import com.evmeren.shoppingmall.javabean.OrderDetailEntity;
import com.evmeren.shoppingmall.javabean.OrderStatusBean;
import com.evmeren.shoppingmall.utils.QRCode;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Also serves as the adapter's ConfirmOrderListener, so the adapter's confirm row calls back into
 * confirmOrder and then showReceiveDialog here.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailAdapter.ConfirmOrderListener {

    /**
     * Starts from the "FromType" extra (0 if absent). Each successful detail response overwrites
     * it when the status is 1–5 or 99, and it then decides which extra rows are built; any other
     * status keeps the earlier value.
     */
    private int fromType;//订单类型
    private ListView orderDetailLv;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Row model rebuilt on every detail response and handed to refreshList; the item-click handler
     * reads rows from it by position, so both must see the same list.
     */
    List<OrderDetailEntity> list = new ArrayList<>();
    /**
     * Null until showCodeDialog first runs; whether it is showing is what keeps the status polling
     * in GetStatusCallBack going.
     */
    private Dialog codDialog;
    private String orderNo;
    private OrderTailReceiver orderTailReceiver = new OrderTailReceiver();
    /**
     * Kept in a field so the popup's own input callback can dismiss it, since the anonymous object
     * has no local name to refer to while it is being built.
     */
    private PassValitationPopwindow popwindow;
    private String statusName;
    private TextView tv_comit;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetail);
        fromType = getIntent().getIntExtra("FromType", 0);
        statusName = getIntent().getStringExtra("StatusName");
        initView();
        // Created with null data; real rows arrive later through refreshList once the detail
        // request returns.
        orderDetailAdapter = new OrderDetailAdapter(this, null, this, statusName,tv_comit);
        orderDetailLv.setAdapter(orderDetailAdapter);
        orderNo = getIntent().getStringExtra("orderNo");
        getOrderDetail(orderNo);
        // One receiver instance is registered once per action; the single unregisterReceiver in
        // onDestroy removes all three registrations together.
        registerOrderTailReceiver(new IntentFilter("COMMENT_SUC"));
        registerOrderTailReceiver(new IntentFilter("PAYPWD_SUC_DETAIL"));
        registerOrderTailReceiver(new IntentFilter("NO_PWD_SUC_DETAIL"));
    }

    /**
     * On Android 13 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     * On older versions, only senders holding the named permission can deliver, and the null
     * handler runs onReceive on the main thread.
     */
    private void registerOrderTailReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderTailReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderTailReceiver, filter, "nari.mip.permission", null);
        }
    }

    private TextView tv_title;

    private LinearLayout lv_Back;
    private void initView() {
        tv_comit = (TextView) findViewById(R.id.tv_comit);
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        orderDetailLv = (ListView) findViewById(R.id.orderdetial_lv);
        tv_title.setText("订单详情");
        orderDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the two goods row types open GoodsDisplayActivity; header, package, footer
                // and other rows ignore clicks.
                OrderDetailEntity orderDetailEntity = list.get(i);
                if (orderDetailEntity.getType() == OrderDetailEntity.TYPE_GOOD) {
                    Intent intent = new Intent(OrderDetailActivity.this, GoodsDisplayActivity.class);
                    // TYPE_GOOD rows carry a GoodsListBean from a package, so the cast must match
                    // how OrderDetailCallBack filled the row.
                    intent.putExtra("goodsId", ((OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean) orderDetailEntity.getData()).getGoodsId());
                    startActivity(intent);
                } else if (orderDetailEntity.getType() == OrderDetailEntity.TYPE_SELFTAKEGOOD) {
                    Intent intent = new Intent(OrderDetailActivity.this, GoodsDisplayActivity.class);
                    // TYPE_SELFTAKEGOOD rows carry an OrderDetailListBean instead, built in the
                    // dispatch-type "1" branch.
                    intent.putExtra("goodsId", ((OrderDetailBean.ResultValueBean.OrderDetailListBean) orderDetailEntity.getData()).getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == lv_Back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the three registrations made in init; the receiver must be registered by then
        // or this call throws.
        unregisterReceiver(orderTailReceiver);
    }

    /**
     * 获取订单详情
     *
     * @param orderNo
     */
    public void getOrderDetail(String orderNo) {
        // The URL is built from the stored IP and PORT preferences (with defaults) plus the API
        // path, and the JSON body carries only orderNo. The reply is handled asynchronously by
        // OrderDetailCallBack, which rebuilds every row; the finish dialog calls this again to
        // refresh.
        JSONObject params = new JSONObject();
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.ORDER_DETAIL).postJson(params.toString()).execute(new OrderDetailCallBack());
    }

    @Override
    public void confirmOrder(OrderDetailBean.ResultValueBean orderBean) {
        // No request yet; the user must confirm in the dialog first.
        showReceiveDialog(orderBean);
    }

    private void showReceiveDialog(OrderDetailBean.ResultValueBean orderBean) {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = (TextView) layout1.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout1.findViewById(R.id.back_tv);
        titleTv.setText("是否确认收货");
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1".equals also sends a null dispatch type to the physical-goods branch instead
                // of throwing.
                if ("1".equals(orderBean.getDispatchType())) {// 数字商品
                    getPayUrl(orderBean.getOrderNo());
                } else {//实体商品确认收货
                    confirmExpress(orderBean.getOrderNo());
                }
                // Dismissed right after the request is issued; the outcome appears later through
                // the callback's dialog or toast.
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // DensityUtil converts 200 dp to pixels so the dialog keeps the same physical width across
        // screen densities.
        lp.width = DensityUtil.dip2px(this, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 获取确认收货的二维码内容
     * @param orderNo
     */
    public void getPayUrl(String orderNo) {
        JSONObject params = new JSONObject();
        // WorkID is inherited from BaseActivity and identifies the user to the server.
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        // orderNo is passed into GetCodeCallBack so that a successful reply can start status
        // polling for the same order.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONFIRMRECEIPTFORAPP).postJson(params.toString()).execute(new GetCodeCallBack(orderNo));
    }

    /**
     * Makes one completion check. GetStatusCallBack calls this again after each "not complete"
     * reply while the QR dialog is showing, so requests repeat back to back with no delay beyond
     * the network round trip.
     */
    public void getOrderStatus(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDERISCOMPLETE).postJson(params.toString()).execute(new GetStatusCallBack(orderNo));
    }

    private void showCodeDialog(String code) {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_ordercode, null);
        ImageView codeIv = (ImageView) layout1.findViewById(R.id.code_iv);
        // The QR image encodes the resultValue string returned by the CONFIRMRECEIPTFORAPP
        // request.
        Bitmap bitmap = QRCode.createQRCode(code);
        codeIv.setImageBitmap(bitmap);
        // A new dialog replaces the field on every call; GetStatusCallBack only sees the most
        // recent one when it checks or dismisses it.
        codDialog = new Dialog(this);
        codDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        codDialog.setContentView(layout1);
        Window dialogWindow = codDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(this, 200);
        // Fixed 200 by 255 dp window, taller than wide to leave room below the QR image.
        lp.height = DensityUtil.dip2px(this, 255);
        dialogWindow.setAttributes(lp);
        codDialog.show();
    }

    private void showFinishDialog() {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_orderfinished, null);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads with the field orderNo so the rows reflect the new status, for example
                // dropping the confirm row once the order moves past status 3.
                getOrderDetail(orderNo);
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(this, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 确认实体商品收货
     *
     * @param orderNo
     */
    public void confirmExpress(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        // Single request for physical goods; success and failure are handled in EpressCallBack.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CONFIRM_EXPRESS).postJson(params.toString()).execute(new EpressCallBack());
    }

    @Override
    public void onBackPressed() {
        // The back press is consumed if either adapter popup is showing. Both are dismissed if
        // both are open, and the activity finishes only when neither is visible.
        if ((orderDetailAdapter.getPopuWindow() != null && orderDetailAdapter
                .getPopuWindow().isShowing()) || (orderDetailAdapter.getPopwindow() != null && orderDetailAdapter.getPopwindow().isShowing())) {
            if (orderDetailAdapter.getPopuWindow() != null && orderDetailAdapter.getPopuWindow().isShowing())
                orderDetailAdapter.getPopuWindow().dismiss();
            if (orderDetailAdapter.getPopwindow() != null && orderDetailAdapter.getPopwindow().isShowing())
                orderDetailAdapter.getPopwindow().dismiss();
        } else super.onBackPressed();
    }

    /**
     * Handles the three actions registered in init. COMMENT_SUC closes the screen. The two payment
     * actions build a prompt whose result is sent to the adapter's payOrder, together with the
     * OrderBean extra from the broadcast.
     */
    class OrderTailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("COMMENT_SUC")) {
                finish();
            } else if (intent.getAction().equals("PAYPWD_SUC_DETAIL")) {
                // The password popup is anchored to tv_comit. The false argument and the
                // overridden onClick adjust it for this screen.
                popwindow = new PassValitationPopwindow(context, tv_comit,
                        new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onInputComplete(final String inputNumber) {
                                // The captured intent is read when input completes, so the
                                // OrderBean extra in the broadcast is the order that gets paid,
                                // along with the entered code.
                                orderDetailAdapter.payOrder((OrderDetailBean.ResultValueBean) intent.getSerializableExtra("OrderBean"), inputNumber);
                                popwindow.dismiss();
                            }
                        }, false) {
                    @Override
                    public void onClick(View v) {
                        // The no-password link opens VerCodeActivity with FuncType 2 and the
                        // forgot-password link with FuncType 1. Both use FromType "order_detail"
                        // so that screen knows where it was opened from.
                        if (v.getId() == R.id.no_pwd_pay_tv) {
                            Intent intent = new Intent(OrderDetailActivity.this, VerCodeActivity.class);
                            intent.putExtra("FuncType", 2);
                            intent.putExtra("FromType", "order_detail");
                            startActivity(intent);
                        } else if (v.getId() == R.id.forgot_pwd_tv) {
                            Intent intent = new Intent(OrderDetailActivity.this, VerCodeActivity.class);
                            intent.putExtra("FuncType", 1);
                            intent.putExtra("FromType", "order_detail");
                            startActivity(intent);
                        }
                        // Called after the custom branches, so the base class still processes
                        // every click, including the two handled above.
                        super.onClick(v);
                    }
                };
            } else if (intent.getAction().equals("NO_PWD_SUC_DETAIL")) {

                PayPopView payPopView = new PayPopView(OrderDetailActivity.this) {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.mall_popv_bt_yes) {
                            // Confirming here passes null instead of an entered password to
                            // payOrder.
                            orderDetailAdapter.payOrder((OrderDetailBean.ResultValueBean) intent.getSerializableExtra("OrderBean"), null);
                        } else if (v.getId() == R.id.mall_popv_bt_no) {

                        }
                        // The "no" button has no extra action; the base onClick still handles it,
                        // as it does every other click.
                        super.onClick(v);
                    }
                };
                payPopView.show();
            }
        }
    }

    class OrderDetailCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                OrderDetailBean orderDetailBean = gson.fromJson(t, OrderDetailBean.class);
                if (orderDetailBean.isSuccessful()) {
                    list.clear();//先清空，避免重复添加数据
                    orderDetailAdapter.setStatusName(orderDetailBean.getResultValue().getOrderStatusName());//订单状态名字
                    // The status string is compared with equals, so a null status throws, and the
                    // catch below stops the rebuild before refreshList.
                    if (orderDetailBean.getResultValue().getOrderStatus().equals("1")) {
                        fromType = 1;
                    } else if (orderDetailBean.getResultValue().getOrderStatus().equals("2")) {
                        fromType = 2;
                    } else if (orderDetailBean.getResultValue().getOrderStatus().equals("3")) {
                        fromType = 3;
                    } else if (orderDetailBean.getResultValue().getOrderStatus().equals("4")) {
                        fromType = 4;
                    } else if (orderDetailBean.getResultValue().getOrderStatus().equals("5")) {
                        fromType = 5;
                    } else if (orderDetailBean.getResultValue().getOrderStatus().equals("99")) {
                        fromType = 99;
                    }
                    OrderDetailEntity entity1 = new OrderDetailEntity();
                    entity1.setType(OrderDetailEntity.TYPE_TOP);
                    entity1.setData(orderDetailBean.getResultValue());
                    list.add(entity1);

                    if ("1".equals(orderDetailBean.getResultValue().getDispatchType())) {
                        // Read from the first detail entry. An empty list throws here after the
                        // list was cleared, so the adapter keeps its previous rows and is not
                        // refreshed.
                        orderDetailAdapter.setKfdh(orderDetailBean.getResultValue().getOrderDetailList().get(0).getKfdh());
                        OrderDetailEntity entity2 = new OrderDetailEntity();
                        entity2.setType(OrderDetailEntity.TYPE_SELFTAKE);
                        // The SELFTAKE header's data is the number of detail entries, an Integer,
                        // not a bean.
                        entity2.setData(orderDetailBean.getResultValue().getOrderDetailList().size());
                        list.add(entity2);
                        for (int i = 0; i < orderDetailBean.getResultValue().getOrderDetailList().size(); i++) {
                            OrderDetailBean.ResultValueBean.OrderDetailListBean orderBean = orderDetailBean.getResultValue().getOrderDetailList().get(i);
                            OrderDetailEntity entity3 = new OrderDetailEntity();
                            entity3.setType(OrderDetailEntity.TYPE_SELFTAKEGOOD);
                            entity3.setData(orderBean);
                            list.add(entity3);
                        }
                    } else {
                        // Taken from the first goods item of the first package, so an order with
                        // no packages or an empty first package ends in the catch block.
                        orderDetailAdapter.setKfdh(orderDetailBean.getResultValue().getOrderPackageList().get(0).getGoodsList().get(0).getKfdh());
                        for (int i = 0; i < orderDetailBean.getResultValue().getOrderPackageList().size(); i++) {
                            OrderDetailBean.ResultValueBean.OrderPackageListBean packageBean = orderDetailBean.getResultValue().getOrderPackageList().get(i);
                            // Packages are numbered from 1 for display, so the second package gets
                            // index 2.
                            packageBean.setIndex(i + 1);
                            OrderDetailEntity entity2 = new OrderDetailEntity();
                            entity2.setType(OrderDetailEntity.TYPE_PACKGE);
                            entity2.setData(packageBean);
                            list.add(entity2);

                            // Express rows appear only for statuses 3, 4 and 5, one directly after
                            // each package header.
                            if (fromType == 3 || fromType == 4 || fromType == 5) {
                                OrderDetailEntity entity6 = new OrderDetailEntity();
                                entity6.setType(OrderDetailEntity.TYPE_EXPRESS);
                                entity6.setData(packageBean);
                                list.add(entity6);
                            }

                            for (int j = 0; j < packageBean.getGoodsList().size(); j++) {
                                OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean goodBean = packageBean.getGoodsList().get(j);
                                OrderDetailEntity entity3 = new OrderDetailEntity();
                                entity3.setType(OrderDetailEntity.TYPE_GOOD);
                                entity3.setData(goodBean);
                                list.add(entity3);
                            }
                        }
                    }

                    // Status 1 ends with a payment row followed by BOTTOM2.
                    if (fromType == 1) {
                        OrderDetailEntity entity5 = new OrderDetailEntity();
                        entity5.setType(OrderDetailEntity.TYPE_PAY);
                        entity5.setData(orderDetailBean.getResultValue());
                        list.add(entity5);

                        OrderDetailEntity entity4 = new OrderDetailEntity();
                        entity4.setType(OrderDetailEntity.TYPE_BOTTOM2);
                        entity4.setData(orderDetailBean.getResultValue());
                        list.add(entity4);
                    }
                    // Statuses 2–5 and 99 share this block. At most one of CONFIRM (3), COMMENT
                    // (4) or CALL (5) is added, and status 2 adds none of them.
                    if (fromType == 2 || fromType == 3 || fromType == 4 || fromType == 5 || fromType == 99) {

                        if (fromType == 3) {
                            OrderDetailEntity entity7 = new OrderDetailEntity();
                            entity7.setType(OrderDetailEntity.TYPE_CONFIRM);
                            entity7.setData(orderDetailBean.getResultValue());
                            list.add(entity7);
                        }

                        if (fromType == 4) {
                            OrderDetailEntity entity8 = new OrderDetailEntity();
                            entity8.setType(OrderDetailEntity.TYPE_COMMENT);
                            entity8.setData(orderDetailBean.getResultValue());
                            list.add(entity8);
                        }
                        if (fromType == 5) {
                            OrderDetailEntity entity8 = new OrderDetailEntity();
                            entity8.setType(OrderDetailEntity.TYPE_CALL);
                            entity8.setData(orderDetailBean.getResultValue());
                            list.add(entity8);
                        }
                        // Status 99 ends with BOTTOM3 while statuses 2–5 end with BOTTOM1, so
                        // every status in this block gets exactly one bottom row.
                        if (fromType == 99) {
                            OrderDetailEntity entity4 = new OrderDetailEntity();
                            entity4.setType(OrderDetailEntity.TYPE_BOTTOM3);
                            entity4.setData(orderDetailBean.getResultValue());
                            list.add(entity4);
                        } else {
                            OrderDetailEntity entity4 = new OrderDetailEntity();
                            entity4.setType(OrderDetailEntity.TYPE_BOTTOM1);
                            entity4.setData(orderDetailBean.getResultValue());
                            list.add(entity4);
                        }
                    }
                    // Passes the same list the click handler reads, keeping click positions
                    // aligned with the rendered rows.
                    orderDetailAdapter.refreshList(list);
                }

            } catch (Exception e) {
                // Parse errors, nulls and empty lists all end here; nothing is shown to the user,
                // and an unsuccessful response is ignored silently.
                e.printStackTrace();
            }

        }
    }

    class EpressCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Failures in the network layer get no handling beyond the base class, so the user
            // sees no message here.
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                // On success the app-wide broadcast comes first, so other listeners learn of the
                // confirmation before the finish dialog appears. On failure the server's
                // resultHint is shown as a long toast.
                if (baseResponse.getSuccessful()) {
                    sendBroadcast(new Intent("RECEIVE_CONFIRM_FROM_DETAIL"));
                    showFinishDialog();
                } else {
                    Toast.makeText(OrderDetailActivity.this, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class GetCodeCallBack extends StringCallback {

        /**
         * Carries the order number from getPayUrl so that polling targets the same order.
         */
        String orderNo;

        public GetCodeCallBack(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(t, BaseBean.class);
                if (baseBean.isSuccessful()) {
                    // The QR dialog must be shown before polling starts: GetStatusCallBack
                    // dismisses codDialog on completion and checks isShowing otherwise, so the
                    // field has to be set by then.
                    showCodeDialog(baseBean.getResultValue());
                    getOrderStatus(orderNo);//获取订单状态
                } else {
                    Toast.makeText(OrderDetailActivity.this, baseBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class GetStatusCallBack extends StringCallback {

        String orderNo;

        /**
         * Each poll creates a fresh callback with the same orderNo, which keeps the loop tied to
         * one order.
         */
        public GetStatusCallBack(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                OrderStatusBean orderStatusBean = gson.fromJson(t, OrderStatusBean.class);
                if (orderStatusBean.isSuccessful()) {
                    // A true resultValue means the order is complete, so the QR dialog closes, the
                    // finish dialog opens and the confirmation is broadcast.
                    if (orderStatusBean.isResultValue()) {//完成订单
                        codDialog.dismiss();
                        showFinishDialog();
                        sendBroadcast(new Intent("RECEIVE_CONFIRM_FROM_DETAIL"));
                    } else {//继续获取订单状态
                        // Closing the QR dialog stops the loop, because no further request is made
                        // once it is no longer showing.
                        if (codDialog != null && codDialog.isShowing()) {
                            getOrderStatus(orderNo);
                        }
                    }
                } else {
                    // A failed status reply shows the server hint and stops polling, since no new
                    // request is made on this branch.
                    Toast.makeText(OrderDetailActivity.this, orderStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
