/*
 * Runs the order-confirmation screen. It reads the chosen cart goods from the intent extras and
 * regroups them with ShoppingCartBiz. For groups that are not pickup orders it asks a freight
 * endpoint for shipping costs, then shows the grouped goods and the total. Tapping submit sends a
 * create-order request through the presenter; on success it queries the user balance, shows a
 * payment-detail sheet, then checks payment status, whose returnPage value picks password entry, a
 * confirm popup, set-up prompts or a direct payOrder call. The created order in creatOrderBean,
 * the shared progress dialog proDia and the two payment popups are state shared by these steps and
 * their network callbacks. A broadcast receiver, registered in init and unregistered in onDestroy,
 * reopens password or password-free payment when its two actions arrive.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.DialogPayNoSetPwdPopView;
import com.evmeren.shoppingmall.View.InputPwdView.PassValitationPopwindow;
import com.evmeren.shoppingmall.View.PayPopView;
import com.evmeren.shoppingmall.adapter.CartConfirm_ExpandableList_Adapter;
import com.evmeren.shoppingmall.biz.ShoppingCartBiz;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.BatchGetFreight_Bean;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.CreatOrderBean;
import com.evmeren.shoppingmall.javabean.CreatOrderRequestBean;
import com.evmeren.shoppingmall.javabean.ExpressMoney_Bean;
import com.evmeren.shoppingmall.javabean.MoneyBean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;
import com.evmeren.shoppingmall.javabean.UserStatusBean;
import com.evmeren.shoppingmall.presenter.CartPresenterImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mobile.core.util.AESUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * des :确认订单
 */
public class Confirm_Activity extends BaseActivity implements View.OnClickListener, Contract.CreatOrderView, ExpandableListView.OnChildClickListener {
    private ExpandableListView expandableListView;
    /**
     * Submit button; it is also the anchor for the payment popups and stays disabled while an
     * order request is in flight.
     */
    private TextView tv_comit;

    /**
     * Created lazily on the first accepted submit tap, so it is null until then.
     */
    private Contract.CartPresenter cartPresenter;

    /**
     * Adapter over mListGoods; onChildClick reads goods from it by group and child position.
     */
    private CartConfirm_ExpandableList_Adapter cartExpandableListAdapter;
    /**
     * Goods regrouped by address and provider in init; each entry is one list group, one entry in
     * the create-order request and, unless its dispatch type is "1", one entry in the freight
     * query.
     */
    private List<ShoppingCartBean> mListGoods = new ArrayList<>();
    private PopupWindow popuWindow;
    /**
     * Password-entry popup, built by the status check or the receiver and dismissed after payment
     * responses.
     */
    private PassValitationPopwindow popwindow;
    /**
     * Read from the "isKeep" extra (empty string if absent) and passed unchanged as the
     * create-order request's isKeep field.
     */
    private String isKeep;//是否保留在购物车
    private ConfirmReveiver confirmReveiver = new ConfirmReveiver();
    /**
     * Result of a successful create-order call; once set it blocks resubmission in onClick and
     * supplies the order numbers to pay or open.
     */
    private CreatOrderBean creatOrderBean;
    /**
     * Formatted total of goods plus freight, shown on the screen and in the payment-detail sheet.
     */
    String countMoney;
    private DialogPayNoSetPwdPopView dialogPayNoSetPwdPopView;
    /**
     * Single progress dialog reused by shouwDialog; every network callback dismisses it, so it has
     * to be created by shouwDialog before any request whose callback dismisses it.
     */
    private ProgressDialog proDia;
    /**
     * Sum of the freight amounts returned by batchGetFreight; stays 0 when no group needs freight.
     */
    private Float expressMoney = 0.00f;

    /**
     * Reads the extras, regroups the goods, then either builds the screen at once or leaves that
     * to the freight response, and in both cases registers the payment receiver.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_);
        Bundle bundle = getIntent().getExtras();
        isKeep = bundle.getString("isKeep", "");
        // The "mListGoods" extra is a parcelable list whose first element is itself the whole
        // goods list, so that element is cast; the extras bundle and this list must both be
        // present.
        ArrayList list = bundle.getParcelableArrayList("mListGoods");
        List<ShoppingCartBean> ListGoods = (List<ShoppingCartBean>) list.get(0);
        //备份提交按供应商和收货地址整理好的订单
        mListGoods = ShoppingCartBiz.splitOrderByAddressAndProviderId(ListGoods);

//组织运费计算预下单接口参数
        ExpressMoney_Bean expressMoney_bean = new ExpressMoney_Bean();
        List<ExpressMoney_Bean.ParamsBean> paramsBeanList = new ArrayList<>();
        for (int e = 0; e < mListGoods.size(); e++) {
            ShoppingCartBean shoppingCartBean = mListGoods.get(e);
            // Only groups whose dispatch type is not "1" (case-insensitive) get a freight entry;
            // batchGetFreight applies the same filter in the same order to match each returned
            // amount back to its group.
            if (!"1".equalsIgnoreCase(shoppingCartBean.getDispatchType())) {
                ExpressMoney_Bean.ParamsBean paramsBean = new ExpressMoney_Bean.ParamsBean();
                ExpressMoney_Bean.ParamsBean.OrderBean orderBean = new ExpressMoney_Bean.ParamsBean.OrderBean();
                paramsBean.setProviderId(shoppingCartBean.getProviderId());
                orderBean.setJdAddressNo(shoppingCartBean.getJdAddressNo());
                List<ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean> goodsListBeen = new ArrayList<>();
                List<CartBean.ResultValueBean.SelfdeliveryBean> selfdeliveryBeanList = shoppingCartBean.getGoodsList();
                // Each good contributes its id, quantity and output price to the freight entry.
                for (int s = 0; s < selfdeliveryBeanList.size(); s++) {
                    ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean goodsBean = new ExpressMoney_Bean.ParamsBean.OrderBean.GoodsListBean();
                    goodsBean.setGoodsId(selfdeliveryBeanList.get(s).getGoodsId());
                    goodsBean.setNum(selfdeliveryBeanList.get(s).getQuantity());
                    goodsBean.setPrice(selfdeliveryBeanList.get(s).getOutputPrice());
                    goodsListBeen.add(goodsBean);
                }
                orderBean.setGoodsList(goodsListBeen);
                paramsBean.setOrder(orderBean);
                paramsBeanList.add(paramsBean);
            }
        }
        expressMoney_bean.setParams(paramsBeanList);
//查询快递费用
        if (null == expressMoney_bean.getParams()||expressMoney_bean.getParams().size()<=0) {
            initView();
        } else {
            // Shown here because both freight callbacks dismiss the progress dialog.
            shouwDialog("数据加载中...");
            Gson gson = new Gson();
            String json = gson.toJson(expressMoney_bean);
            batchGetFreight(json);
        }

        // Both actions are handled in ConfirmReveiver, which rebuilds the payment popups.
        IntentFilter filter = new IntentFilter("PAYPWD_SUC_CONFIRM");
        filter.addAction("NO_PWD_SUC_CONFIRM");
        // On Android 13 and later the receiver is registered as not exported; earlier versions
        // instead require senders to hold "nari.mip.permission".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(confirmReveiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(confirmReveiver, filter, "nari.mip.permission", null);
        }
    }

    /**
     * Posts the freight query JSON to the configured host and port. On success it stores each
     * returned amount in its group, adds it to expressMoney and then calls initView, which this
     * path reaches only from the success branch.
     */
    private void batchGetFreight(String jsonObject) {
        // Host and port come from shared preferences, with built-in defaults when unset.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.BATCH_GET_FREIGHT;//请求地址
        OkHttpUtils
                .post(url)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("查询运费", String.valueOf(e));
                        DialogUIUtils.showToastCenter("查询运费失败");
                        proDia.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        proDia.dismiss();
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    BatchGetFreight_Bean batchGetFreight_bean = gson.fromJson(s, new TypeToken<BatchGetFreight_Bean>() {
                                    }.getType());
                                    // i walks the returned amounts while e walks all groups, and i
                                    // advances only on groups that sent a freight entry. Example:
                                    // groups with dispatch types "1", "2", "3" and amounts [5.0,
                                    // 8.0] give group two 5.0 and group three 8.0, so expressMoney
                                    // becomes 13.0.
                                    int i = 0;
                                    List<Float> listMoney = batchGetFreight_bean.getResultValue();

//                                    把运费加入到对应下单的备份数据中
                                    for (int e = 0; e < mListGoods.size(); e++) {
                                        ShoppingCartBean shoppingCartBean = mListGoods.get(e);
                                        if (!"1".equalsIgnoreCase(shoppingCartBean.getDispatchType())) {
                                            // The group keeps its freight as the float's string
                                            // form, so 8.0 becomes "8.0".
                                            shoppingCartBean.setExpressMoney(String.valueOf(listMoney.get(i)));
                                            expressMoney += listMoney.get(i);
                                            i++;
                                        }
                                    }
                                    initView();
                                } else {
                                    DialogUIUtils.showToastCenter(obj.getString("resultHint"));
                                }
                            } else {
                                DialogUIUtils.showToastCenter("查询运费失败");
                            }
                        } catch (Exception e) {
                            Log.e("查询运费-Exception", e.toString());
                            DialogUIUtils.showToastCenter("查询运费失败");
                        }
                    }
                });
    }

    /**
     * Wires the back button and title, computes and shows the total, and binds the grouped goods
     * to the expandable list; it runs once, after freight is known or found unnecessary.
     */
    private void initView() {
        LinearLayout lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("确认订单");
        TextView tvCountMoney = (TextView) findViewById(R.id.tvCountMoney);

        // The pattern ".00" always prints two decimals but no leading zero below one: goods 120.5
        // plus freight 13.0 gives "133.50", while a total of 0.5 gives ".50".
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        // getMoneyCount returns a numeric string; adding the Float expressMoney to its parsed
        // double gives a double sum.
        countMoney = decimalFormat.format(Double.valueOf(ShoppingCartBiz.getMoneyCount(mListGoods)) + expressMoney);
        tvCountMoney.setText(countMoney);

        tv_comit = (TextView) findViewById(R.id.tv_comit);
        tv_comit.setOnClickListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.shopping_confirm_list);
        cartExpandableListAdapter = new CartConfirm_ExpandableList_Adapter(this, mListGoods);
        expandableListView.setAdapter(cartExpandableListAdapter);
        expandableListView.setGroupIndicator(null);//去掉展开的小箭头
        expandableListView.setOnChildClickListener(this);
        // Consuming every group click stops groups from collapsing, so the all-expanded state set
        // by expandAllGroup stays.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        expandAllGroup();
    }

    /**
     * Creates the spinner on first use and afterwards only changes its message, so all steps share
     * one dialog.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(this);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.setMessage(content);
        proDia.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(confirmReveiver);
    }

    /**
     * Time of the last accepted submit tap, used for the 2-second debounce in onClick.
     */
    private long pre;

    /**
     * 初始化popuwindow
     *
     * @param cardNo
     */
    private void initPopupWindow(String cardNo) {

        // Shows the payment-detail sheet with the card number and total, first dismissing any
        // sheet already showing. Confirming starts the payment-status check; the close icon opens
        // the abandon prompt.
        View view = getLayoutInflater().inflate(R.layout.popwindow_fukuanxiangqing, null);
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
        popuWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Sheet height is half of windowHeight.
        popuWindow.setHeight(windowHeight / 2);
        TextView check_pay = (TextView) view.findViewById(R.id.tv_check_pay);
        popuWindow.setFocusable(false);
        popuWindow.setTouchable(true);
        popuWindow.setOutsideTouchable(false);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style_buttom);
        ImageView iv_pay_cancle = (ImageView) view.findViewById(R.id.iv_pay_cancle);
        TextView card_number = (TextView) view.findViewById(R.id.card_number);
        card_number.setText(cardNo);
        TextView view1 = (TextView) view.findViewById(R.id.pay_way);

        TextView need_money = (TextView) view.findViewById(R.id.need_money);
        // countMoney is set in initView, so the shown total is the one computed when the screen
        // was built.
        need_money.setText(countMoney + "元");
        popuWindow.showAtLocation((View) tv_comit
                .getParent(), Gravity.BOTTOM, 0, 0);

        check_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown before getUserStatus because UserStatusCallBack dismisses it in both
                // outcomes.
                shouwDialog("确认付款中...");
                getUserStatus();
                popuWindow.dismiss();
            }
        });
        iv_pay_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    /**
     * Abandon prompt. "Continue" re-runs the payment-status check. "Abandon" closes the sheet,
     * broadcasts CANCALE_PAY_MONEY and, when orders exist, opens the first order's detail and
     * finishes this screen; it reads creatOrderBean, so it relies on an order having been created.
     */
    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("提示")
                .setMsg("确认放弃付款?")
                .setPositiveButton("继续付款", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //刷新支付状态
                        getUserStatus();
                    }
                }).setNegativeButton("放弃", new OnClickListener() {

            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
                sendBroadcast(new Intent("CANCALE_PAY_MONEY"));//接收广播取消支付
                List<String> orderIdList = creatOrderBean.getResultValue();
                if (orderIdList != null && !orderIdList.isEmpty()) {
                    Intent intent = new Intent(Confirm_Activity.this, OrderDetailActivity.class);
                    // Only the first order's detail is opened, even when several orders were
                    // created.
                    intent.putExtra("orderNo", orderIdList.get(0));
                    startActivity(intent);
                    finish();
                }
            }
        }).show();
    }

    /**
     * Expands every group; it must run after the adapter is set.
     */
    private void expandAllGroup() {
        for (int i = 0; i < mListGoods.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Submit handler. It ignores taps within 2 seconds of the last accepted one and refuses once
     * an order exists, then disables the button and sends one order entry per group to the
     * presenter.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_comit) {
            long now = System.currentTimeMillis();
            // Example: taps at 10,000 ms and 11,500 ms differ by 1,500 ms, so the second one
            // returns early and pre stays 10,000; the first tap always passes because pre starts
            // at 0.
            if (now - pre < 2000) {
                return;
            }
            pre = now;
            if (null != creatOrderBean) {
                DialogUIUtils.showToast("您已提交过订单");
                return;
            }
            // Re-enabled only by FailResponse and CreatOrderFailResponse, so after a successful
            // order it stays disabled.
            tv_comit.setEnabled(false);
            if (cartPresenter == null) {
                cartPresenter = new CartPresenterImpl(this);
            }
            CreatOrderRequestBean creatOrderRequestBean = new CreatOrderRequestBean();
            List<CreatOrderRequestBean.ParamsBean> listParms = new ArrayList<>();
            for (int i = 0; i < mListGoods.size(); i++) {
                ShoppingCartBean shoppingCartBean = mListGoods.get(i);
                CreatOrderRequestBean.ParamsBean paramsBean = new CreatOrderRequestBean.ParamsBean();
                // Every group sends its pickup address name as the dispatch address, whatever its
                // dispatch type.
                paramsBean.setDispatchAddress(shoppingCartBean.getPickupAddressName());
                //订单类型区分
                paramsBean.setDispatchType(shoppingCartBean.getDispatchType());
                // Dispatch type "1" is matched case-sensitively here. It sends the pickup address
                // number as the address id and the logged-in user as receiver, with personMobile
                // as the phone when the group's phone is an empty string.
                if ("1".equals(shoppingCartBean.getDispatchType())) {
                    paramsBean.setPickupAddressNo(shoppingCartBean.getPickupAddressNo());
                    paramsBean.setReceiver(userName);
                    paramsBean.setReceiverPhone(("".equalsIgnoreCase(shoppingCartBean.getUserPhone()) ? personMobile : shoppingCartBean.getUserPhone()));
                    paramsBean.setAddressId(shoppingCartBean.getPickupAddressNo());

                } else {
                    // Other dispatch types send the group's own receiver, phone and address id.
                    paramsBean.setReceiver(shoppingCartBean.getUserName());
                    paramsBean.setReceiverPhone(shoppingCartBean.getUserPhone());

                    paramsBean.setAddressId(shoppingCartBean.getAddressId());

                }
                paramsBean.setUserId(WorkID);
                paramsBean.setJdAddressNo(shoppingCartBean.getJdAddressNo());
                List<CartBean.ResultValueBean.SelfdeliveryBean> goods = shoppingCartBean.getGoodsList();
                List<CreatOrderRequestBean.ParamsBean.OrderDetailListBean> listBeen =
                        new ArrayList<>();
                for (int j = 0; j < goods.size(); j++) {
                    CartBean.ResultValueBean.SelfdeliveryBean deliveryBean = goods.get(j);
                    CreatOrderRequestBean.ParamsBean.OrderDetailListBean orderDetailListBean = new CreatOrderRequestBean.ParamsBean.OrderDetailListBean();
                    orderDetailListBean.setGoodsId(deliveryBean.getGoodsId());
                    // Quantity is sent as a string.
                    orderDetailListBean.setQuantity(deliveryBean.getQuantity() + "");
                    listBeen.add(orderDetailListBean);
                }
                paramsBean.setOrderDetailList(listBeen);
                listParms.add(paramsBean);
            }
            creatOrderRequestBean.setParams(listParms);
            creatOrderRequestBean.setIsKeep(isKeep);
            Gson gson = new Gson();
            String json = gson.toJson(creatOrderRequestBean);
            // The presenter answers through FailResponse, CreatOrderFailResponse or
            // CreaterderSuccessResponse.
            cartPresenter.initCreaterder(json);
        }
    }

    /**
     * General failure: re-enables submit and shows a toast.
     */
    @Override
    public void FailResponse(String failMsg) {
        tv_comit.setEnabled(true);
        DialogUIUtils.showToast(failMsg);
    }

    /**
     * Order-creation failure: re-enables submit and shows the message in the order-finished
     * dialog.
     */
    @Override
    public void CreatOrderFailResponse(String failMsg) {
        tv_comit.setEnabled(true);
        showFinishDialog(failMsg);
    }

    /**
     * Keeps the created order numbers, which also blocks resubmission, then starts the balance
     * query that leads into payment.
     */
    @Override
    public void CreaterderSuccessResponse(CreatOrderBean creatOrderBean) {
        this.creatOrderBean = creatOrderBean;
        getMoney();
    }

    /**
     * 查询余额
     */
    private void getMoney() {
        // Shows the progress dialog that GetMoneyCallBack dismisses, then posts the user id to the
        // balance endpoint.
        shouwDialog("订单提交中...");
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/huaning_mall/rest/appgoods/getUserBalance")
                .postJson(params.toString())
                .execute(new GetMoneyCallBack());

    }

    /**
     * Balance response. Success shows the payment-detail sheet with the returned card number.
     * Failure shows a failure dialog for the first order number with the server hint. Parse errors
     * are only logged.
     */
    class GetMoneyCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                JSONObject jsonObject = JSONObject.parseObject(t);
                if (jsonObject.getBoolean("successful")) {
                    Gson gson = new Gson();
                    MoneyBean moneyBean = gson.fromJson(t, MoneyBean.class);
                    if (null != popuWindow && popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    }
                    initPopupWindow(moneyBean.getResultValue().getCardNo());
                } else {
                    // Confirming this failure dialog opens that first order's detail.
                    showPayDialog(false, jsonObject.getString("resultHint"), creatOrderBean.getResultValue().get(0));
                }
            } catch (Exception e) {
                Log.e("getMoney()", e.toString());
            }
        }
    }

    /***
     * 付款
     */
    public void payOrder(String pwd) {
        // Pays all created orders in one request. Each order number becomes one entry holding the
        // user id, the device id and, when pwd is non-null, the AES-encrypted password; the
        // password-free paths pass null. Nothing is sent when the order list is null or empty.
        List<String> orderIdList = creatOrderBean.getResultValue();
        if (orderIdList != null && !orderIdList.isEmpty()) {
            shouwDialog("付款中...");
            JSONArray jsarray = new JSONArray();
            // The device id comes from TelephonyManager. When it is null or contains eight zeros
            // in a row, a UUID built from hashes of the device id, SIM serial and ANDROID_ID is
            // used instead; getUserStatus derives it the same way.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String phoneId = tm.getDeviceId();//String of device identification
            if (phoneId == null || phoneId.contains("00000000")) {
                final String tmDevice, tmSerial, androidId;
                // The "" prefix turns a null part into the string "null", so hashCode can be taken
                // on each part.
                tmDevice = "" + tm.getDeviceId();
                tmSerial = "" + tm.getSimSerialNumber();
                androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                // The high half of the UUID is the ANDROID_ID hash; the low half is the device-id
                // hash shifted into the upper 32 bits and OR'd with the SIM-serial hash.
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32)
                        | tmSerial.hashCode());
                phoneId = deviceUuid.toString();
            }
            for (int i = 0; i < orderIdList.size(); i++) {
                JSONObject params = new JSONObject();
                params.put("userId", WorkID);
                params.put("orderNo", orderIdList.get(i));
                if (pwd != null) {
                    params.put("password", AESUtil.encrypt(pwd));
                }
                params.put("phoneId", phoneId);
                jsarray.add(params);
            }
            JSONObject params = new JSONObject();
            params.put("params", jsarray);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.PAYORDER)
                    .postJson(params.toString())
                    .execute(new GetPayCallBack(orderIdList.get(0)));
        }
    }

    /**
     * Payment response. Success closes both popups, sends PAY_SUC and PAY_SUC_MONEY and shows a
     * success dialog. A hint containing "密码错误" shows a toast and calls payFailed on the password
     * popup, leaving it open for retry. Any other failure closes the password popup and shows a
     * failure dialog.
     */
    class GetPayCallBack extends StringCallback {
        private String orderNo;

        public GetPayCallBack(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Network error: closes both popups and the progress dialog without showing a message.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if (null != popuWindow)
                popuWindow.dismiss();
            if (null != popwindow)
                popwindow.dismiss();
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(t, BaseBean.class);
                if (baseBean.isSuccessful()) {
                    if (null != popuWindow) {
                        popuWindow.dismiss();
                    }
                    if (null != popwindow) {
                        popwindow.dismiss();
                    }
                    sendBroadcast(new Intent("PAY_SUC"));// 广播
                    sendBroadcast(new Intent("PAY_SUC_MONEY"));
                    // The success dialog shows the server's result value as its text.
                    showPayDialog(true, baseBean.getResultValue(), orderNo);
                } else if (!baseBean.getResultHint().contains("密码错误")) {
                    if (null != popwindow) {
                        popwindow.dismiss();
                    }
                    showPayDialog(false, baseBean.getResultHint(), orderNo);//显示付款失败界面
                } else {
                    Toast.makeText(BaseApplication.mContext, baseBean.getResultHint(), Toast.LENGTH_SHORT).show();
                    popwindow.isShowing();
                    if (null != popwindow) {
                        popwindow.payFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CartBean.ResultValueBean.SelfdeliveryBean selfdeliveryBean = (CartBean.ResultValueBean.SelfdeliveryBean) cartExpandableListAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(this, GoodsDisplayActivity.class);
        intent.putExtra("goodsId", selfdeliveryBean.getGoodsId());
        startActivity(intent);
        return false;
    }


    /**
     * Asks the identity endpoint which payment step applies, sending the user id and device id;
     * UserStatusCallBack acts on the returned returnPage.
     */
    public void getUserStatus() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();//String of device identification
        if (phoneId == null || phoneId.contains("00000000")) {
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32)
                    | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }

        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("phoneId", phoneId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.VALIDATEUSERIDENTITY)
                .postJson(params.toString())
                .execute(new UserStatusCallBack());
    }


    /**
     * Dispatches on returnPage: "0" offers set-up options, "1" opens password entry, "2" asks for
     * confirmation before paying without a password, and "3" pays at once without a password.
     * Other values do nothing, and an unsuccessful response shows its hint as a toast.
     */
    class UserStatusCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                UserStatusBean userStatusBean = gson.fromJson(t, UserStatusBean.class);
                if (userStatusBean.isSuccessful()) {
                    if (userStatusBean.getResultValue().getReturnPage().equals("0")) {

                        // Not dismissed by an outside touch. Its two set-up options open
                        // VerCodeActivity with FromType "confirm" and FuncType 1 or 2, and cancel
                        // opens the abandon prompt.
                        dialogPayNoSetPwdPopView = new DialogPayNoSetPwdPopView(Confirm_Activity.this) {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Confirm_Activity.this, VerCodeActivity.class);
                                intent.putExtra("FromType", "confirm");
                                if (view.getId() == R.id.layout_set_pay_pwd) {
                                    intent.putExtra("FuncType", 1);
                                    startActivity(intent);
                                } else if (view.getId() == R.id.layout_set_free_pay_pwd) {
                                    intent.putExtra("FuncType", 2);
                                    startActivity(intent);
                                } else if (view.getId() == R.id.iv_cancel) {
                                    showDialog();
                                }
                            }
                        };
                        dialogPayNoSetPwdPopView.setCanceledOnTouchOutside(false);
                        dialogPayNoSetPwdPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("1")) {
                        // Completing entry passes the typed digits to payOrder. The other links
                        // open VerCodeActivity with FuncType 2 or 1, or the abandon prompt.
                        popwindow = new PassValitationPopwindow(Confirm_Activity.this, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onInputComplete(String inputNumber) {
                                payOrder(inputNumber);
                            }
                        }, false) {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.no_pwd_pay_tv) {
                                    Intent intent = new Intent(Confirm_Activity.this, VerCodeActivity.class);
                                    intent.putExtra("FromType", "confirm");
                                    intent.putExtra("FuncType", 2);
                                    startActivity(intent);
                                } else if (view.getId() == R.id.forgot_pwd_tv) {
                                    Intent intent = new Intent(Confirm_Activity.this, VerCodeActivity.class);
                                    intent.putExtra("FromType", "confirm");
                                    intent.putExtra("FuncType", 1);
                                    startActivity(intent);
                                } else if (view.getId() == R.id.iv_pop_dismiss) {
                                    showDialog();
                                }
                            }
                        };

                    } else if (userStatusBean.getResultValue().getReturnPage().equals("2")) {
                        // Yes pays without a password and No opens the abandon prompt;
                        // super.onClick runs after either click.
                        PayPopView payPopView = new PayPopView(Confirm_Activity.this) {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.mall_popv_bt_yes) {
                                    payOrder(null);
                                } else if (view.getId() == R.id.mall_popv_bt_no) {
                                    showDialog();
                                }
                                super.onClick(view);
                            }
                        };
                        payPopView.show();

                    } else if (userStatusBean.getResultValue().getReturnPage().equals("3")) {
                        payOrder(null);
                    }
                } else {
                    Toast.makeText(Confirm_Activity.this, userStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Result dialog, 200 dp wide. close picks the success or failure icon and whether confirming
     * also finishes this screen. Confirm always opens the detail of orderNo, and back only
     * dismisses.
     */
    private void showPayDialog(boolean close, String hint, String orderNo) {
        View layout1 = LayoutInflater.from(this)
                .inflate(R.layout.layout_orderpay, null);
        ImageView statusIv = (ImageView) layout1.findViewById(R.id.status_iv);
        if (close) {
            statusIv.setImageResource(R.drawable.dialog_suc);
        } else {
            statusIv.setImageResource(R.drawable.dialog_close);
        }
        TextView titleTv = (TextView) layout1.findViewById(R.id.content_tv);
        final TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout1.findViewById(R.id.back_tv);
        titleTv.setText(hint);
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (close) {
                    finish();
                }
                dialog.dismiss();
                Intent intent = new Intent(Confirm_Activity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            }
        });
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(this, 200); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Shows failMsg through String.valueOf, so a null message appears as "null"; its only button
     * just dismisses.
     */
    private void showFinishDialog(Object failMsg) {
        View layout1 = LayoutInflater.from(this)
                .inflate(R.layout.layout_orderfinished, null);

        final TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView tv_content = (TextView) layout1.findViewById(R.id.shopping_dialog_tv_content);

        tv_content.setText(String.valueOf(failMsg));
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(this, 200); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Back is ignored while either payment popup is showing, so the user has to use the popup's
     * own controls, which lead to the abandon prompt.
     */
    @Override
    public void onBackPressed() {
        if ((null != popuWindow && popuWindow.isShowing()) || (null != popwindow && popwindow.isShowing()))
            return;
        super.onBackPressed();
    }

    /**
     * PAYPWD_SUC_CONFIRM closes any open password popup or set-up dialog and builds a new password
     * popup with the same links as the status check. NO_PWD_SUC_CONFIRM closes them and shows the
     * password-free confirmation, where super.onClick runs only for the Yes button.
     */
    class ConfirmReveiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PAYPWD_SUC_CONFIRM")) {
                if (null != popwindow && popwindow.isShowing()) {
                    popwindow.dismiss();
                }
                if (null != dialogPayNoSetPwdPopView && dialogPayNoSetPwdPopView.isShowing()) {
                    dialogPayNoSetPwdPopView.dismiss();
                }
                popwindow = new PassValitationPopwindow(context, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                    @Override
                    public void onInputComplete(String inputNumber) {
                        payOrder(inputNumber);
                    }
                }, false) {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.no_pwd_pay_tv) {
                            Intent intent = new Intent(Confirm_Activity.this, VerCodeActivity.class);
                            intent.putExtra("FuncType", 2);
                            intent.putExtra("FromType", "confirm");
                            startActivity(intent);
                        } else if (view.getId() == R.id.forgot_pwd_tv) {
                            Intent intent = new Intent(Confirm_Activity.this, VerCodeActivity.class);
                            intent.putExtra("FuncType", 1);
                            intent.putExtra("FromType", "confirm");
                            startActivity(intent);
                        } else if (view.getId() == R.id.iv_pop_dismiss) {
                            showDialog();

                        }
                    }
                };
            } else if (intent.getAction().equals("NO_PWD_SUC_CONFIRM")) {
                if (null != popwindow && popwindow.isShowing()) {
                    popwindow.dismiss();
                }
                if (null != dialogPayNoSetPwdPopView && dialogPayNoSetPwdPopView.isShowing()) {
                    dialogPayNoSetPwdPopView.dismiss();
                }
                PayPopView payPopView = new PayPopView(Confirm_Activity.this) {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.mall_popv_bt_yes) {
                            payOrder(null);
                            super.onClick(view);
                        } else if (view.getId() == R.id.mall_popv_bt_no) {
                            showDialog();
                        }

                    }
                };
                payPopView.show();
            }
        }
    }
}
