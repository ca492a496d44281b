/*
 * Loads the refund detail for the order number passed as the "orderNo" extra and shows it in one
 * ListView. The reply is flattened into a list of RefundsDetailEntity rows whose type tells
 * RefundsDetailAdapter how to draw each one. The list starts with a header row for the whole
 * result. Each refund then gets its own header row, one row per refunded good, and a footer
 * holding its total.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.OrderDetailAdapter;
import com.evmeren.shoppingmall.adapter.RefundsDetailAdapter;
import com.evmeren.shoppingmall.javabean.OrderDetailBean;
import com.evmeren.shoppingmall.javabean.RefundsDetailBean;
import com.evmeren.shoppingmall.javabean.RefundsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//商品退款/售后

public class RefundsDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailAdapter.ConfirmOrderListener {
    private LinearLayout lv_Back;
    private TextView tv_title;
    private RefundsDetailAdapter orderDetailAdapter;
    /**
     * Shared with the adapter from init onward. The callback only appends to it and then asks the
     * adapter to refresh.
     */
    List<RefundsDetailEntity> list = new ArrayList<>();
    private ListView orderDetailLv;
    private String orderNo;
    @Override
    public void init(Bundle savedInstanceState) {
        // Reuses the order-detail layout. Only the title and the adapter differ.
        setContentView(R.layout.activity_orderdetail);
        initView();
        orderDetailAdapter = new RefundsDetailAdapter(this,list);
        orderDetailLv.setAdapter(orderDetailAdapter);
        // A missing extra gives null, which is still sent as the "orderNo" value.
        orderNo = getIntent().getStringExtra("orderNo");
        getOrderDetail(orderNo);
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        orderDetailLv = (ListView)findViewById(R.id.orderdetial_lv);
        tv_title.setText("退款详情");
    }

    @Override
    public void onClick(View v) {
        if(v == lv_Back){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getOrderDetail(String orderNo){
        JSONObject params = new JSONObject();
        params.put("orderNo",orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.REFUND_ORDER_DETAIL)
                .postJson(params.toString())
                .execute(new OrderDetailCallBack());
    }

    class OrderDetailCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try{
                Gson gson = new Gson();
                RefundsDetailBean refundsDetailBean = gson.fromJson(t,RefundsDetailBean.class);
                if(refundsDetailBean.isSuccessful()){
                    // Type 0 holds the whole result value and is always the first row added.
                    RefundsDetailEntity topEntity = new RefundsDetailEntity();
                    topEntity.setType(0);
                    topEntity.setData(refundsDetailBean.getResultValue());
                    list.add(topEntity);
                    // Rows are added in display order: type 1 header, then the goods rows, then
                    // the type 2 footer, for each refund in turn.
                    for(int i=0;i<refundsDetailBean.getResultValue().getOrderInfoRefund().size();i++){
                        RefundsDetailBean.ResultValueBean.OrderInfoRefundBean orderInfoRefundBean = refundsDetailBean.getResultValue().getOrderInfoRefund().get(i);

                        RefundsDetailEntity itemTopEntity = new RefundsDetailEntity();
                        itemTopEntity.setType(1);
                        itemTopEntity.setData(orderInfoRefundBean);
                        list.add(itemTopEntity);

                        for(int j=0;j<orderInfoRefundBean.getOrderInfoRefundGoods().size();j++){
                            RefundsDetailBean.ResultValueBean.OrderInfoRefundBean.OrderInfoRefundGoodsBean orderInfoRefundGoodsBean
                                    = orderInfoRefundBean.getOrderInfoRefundGoods().get(j);
                            RefundsDetailEntity goodsEntity = new RefundsDetailEntity();
                            // Goods rows use type 3, and the footer below uses type 2. The type
                            // numbers do not follow display order.
                            goodsEntity.setType(3);
                            goodsEntity.setData(orderInfoRefundGoodsBean);
                            list.add(goodsEntity);
                        }

                        RefundsDetailEntity itemBottomEntity = new RefundsDetailEntity();
                        itemBottomEntity.setType(2);
                        // The footer total is the refund's mount plus its freight, stored as text.
                        // For example, 10.5 and 2.0 give 12.5, stored as "12.5".
                        Double money = Double.valueOf(orderInfoRefundBean.getMount())+Double.valueOf(orderInfoRefundBean.getFreight());
                        itemBottomEntity.setData(""+money);
                        list.add(itemBottomEntity);
                    }
                    }
                // Refreshes even when isSuccessful is false, which then shows the list unchanged.
                // If any step above throws, the refresh is skipped and the error is only printed.
                orderDetailAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void confirmOrder(OrderDetailBean.ResultValueBean orderBean) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
