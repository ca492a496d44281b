/*
 * Shows a paged, pull-to-refresh list of orders requested with orderStatus "3", and lets the user
 * confirm receipt of an order. Each page request sets pageNo first, and the callback either
 * replaces or appends adapter rows or rolls pageNo back. Confirming starts one of two paths. When
 * the order's dispatch type is "1", the fragment fetches a code shown as a QR image and then polls
 * the order status while that dialog stays open. Any other dispatch type is confirmed in a single
 * request. Both paths reload page 1, broadcast "RECEIVE_CONFIRM_FROM_RECEIVE" and show a finish
 * dialog, and incoming "PAY_SUC" or "RECEIVE_CONFIRM_FROM_DETAIL" broadcasts also reload page 1.
 */
package com.evmeren.shoppingmall.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.adapter.ShopingOrderAdapter;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.OrderBean;
import com.evmeren.shoppingmall.javabean.OrderStatusBean;
import com.evmeren.shoppingmall.utils.QRCode;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderReceiveFragment extends Fragment implements
        XListView.IXListViewListener, ShopingOrderAdapter.ConfirmOrderListener {

    private XListView xListView;
    private ShopingOrderAdapter orderAdapter;
    private OrderFragment orderFragment;
    /**
     * One-based page index sent as pageIndex. It is raised before a load-more request and lowered
     * again when that request fails, so a later load-more asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Page size sent with each request, and also the cutoff for the last page: a reply with fewer
     * rows than this turns off load-more.
     */
    private final static int PAGECOUNT = 20;
    /**
     * A single receiver instance serves both registered actions, so one unregister call in
     * onDestroy covers it.
     */
    private PayReceiver payReceiver = new PayReceiver();
    private View noDataLayout;
    /**
     * Kept in a field because the status callback checks whether this dialog is still showing to
     * decide on another poll, and dismisses it once the order completes.
     */
    private Dialog codDialog;

    public static OrderReceiveFragment newInstance() {
        return new OrderReceiveFragment();
    }

    public void setOrderFragment(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        xListView = (XListView) view.findViewById(R.id.order_list);
        noDataLayout = view.findViewById(R.id.no_order_rlayout);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        // The adapter starts with no rows. Passing this fragment as the listener routes the
        // adapter's confirm action to confirmOrder.
        orderAdapter = new ShopingOrderAdapter(getActivity(), null,this);
        xListView.setAdapter(orderAdapter);
        // The first page loads as soon as the view is built, with pageNo at its initial value of
        // 1.
        getOrderList();
        // The same receiver is registered under two separate filters, and either action triggers a
        // page-1 reload.
        getActivity().registerReceiver(payReceiver, new IntentFilter("PAY_SUC"));
        getActivity().registerReceiver(payReceiver, new IntentFilter("RECEIVE_CONFIRM_FROM_DETAIL"));
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked list position is reduced by one to get the adapter index, so the
                // first order row maps to adapter item 0.
                OrderBean.ResultValueBean.ItemsBean orderBean = orderAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                // The detail screen receives the fixed FromType 3 plus the order's status name for
                // display.
                intent.putExtra("FromType", 3);
                intent.putExtra("StatusName", orderBean.getOrderStatusName());
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(payReceiver);
    }

    // 获取订单列表
    public void getOrderList() {
        // Every load announces "REFRESH_RECEIVE", including load-more and the reloads started by
        // broadcasts and confirmations.
        getActivity().sendBroadcast(new Intent("REFRESH_RECEIVE"));
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderStatus", "3");
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGECOUNT);
        // The URL joins the stored IP and PORT preferences, or their defaults, with the endpoint
        // path. The same pattern is repeated in each request method here.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETORDERLIST)
                .postJson(params.toString())
                .execute(new GetOrderCallBack());
    }

    // 获取订单支付二维码
    public void getPayUrl(String orderNo) {
        // Posts to the confirm-receipt endpoint. On success GetCodeCallBack shows the returned
        // string as a QR code and starts status polling for this orderNo.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONFIRMRECEIPTFORAPP)
                .postJson(params.toString())
                .execute(new GetCodeCallBack(orderNo));
    }

    // 获取订单支付状态
    public void getOrderStatus(String orderNo) {
        // Asks whether the order is complete. GetStatusCallBack calls this again after each
        // negative answer while the QR dialog is visible, which produces back-to-back polling with
        // no delay.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDERISCOMPLETE)
                .postJson(params.toString())
                .execute(new GetStatusCallBack(orderNo));
    }

    // 确认快递收货
    public void confirmExpress(String orderNo) {
        // A single request for orders that are not dispatch type "1". On success EpressCallBack
        // reloads page 1 and shows the finish dialog.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CONFIRM_EXPRESS)
                .postJson(params.toString())
                .execute(new EpressCallBack());
    }

    @Override
    public void confirmOrder(OrderBean.ResultValueBean.ItemsBean orderBean) {
        // Nothing is sent at this point; the request only starts when the user taps confirm in the
        // dialog.
        showReceiveDialog(orderBean);
    }

    /**
     * 弹出确认收货框
     */
    private void showReceiveDialog(final OrderBean.ResultValueBean.ItemsBean orderBean) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout.findViewById(R.id.back_tv);
        titleTv.setText("是否确认收货");
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch type "1" goes through the QR code and polling path, and any other
                // value, including null, confirms directly.
                if ("1".equals(orderBean.getDispatchType())) {
                    getPayUrl(orderBean.getOrderNo());
                } else {
                    confirmExpress(orderBean.getOrderNo());
                }
                // The dialog closes right after the request is queued, and the result arrives
                // later in the matching callback.
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog width is fixed at 200 dp, converted to pixels for the current screen density.
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示二维码
     *
     * @param code
     */
    private void showCodeDialog(String code) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ordercode, null);
        ImageView codeIv = (ImageView) layout.findViewById(R.id.code_iv);
        // The server's resultValue string is turned directly into the bitmap shown to the user.
        codeIv.setImageBitmap(QRCode.createQRCode(code));
        // Each call creates a new dialog and overwrites the field, so the polling checks refer to
        // the most recent QR dialog.
        codDialog = new Dialog(getActivity());
        codDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        codDialog.setContentView(layout);
        Window dialogWindow = codDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        // Height is fixed at 255 dp, taller than the 200 dp width, to fit the layout_ordercode
        // view.
        lp.height = DensityUtil.dip2px(getActivity(), 255);
        dialogWindow.setAttributes(lp);
        codDialog.show();
    }

    /**
     * 确认收货成功提示
     */
    private void showFinishDialog() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_orderfinished, null);
        TextView finishTv = (TextView) layout.findViewById(R.id.confirm_tv);
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback replace the adapter's rows instead of appending to
        // them.
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, for example from 1 to 2, so GetOrderCallBack sees 2 and
        // appends the result.
        ++pageNo;
        getOrderList();
    }

    // 获取订单历史列表回调
    class GetOrderCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load-more started the request.
            xListView.stopLoadMore();
            xListView.stopRefresh();
            // Undoes the increment from onLoadMore. For example, a failed request for page 3
            // leaves pageNo at 2, and page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            xListView.stopLoadMore();
            xListView.stopRefresh();
            try {
                Gson gson = new Gson();
                OrderBean orderBean = gson.fromJson(t, OrderBean.class);
                if (orderBean.isSuccessful()) {
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();
                    // Load-more is re-enabled on every success, and the size check below may turn
                    // it off again.
                    xListView.setPullLoadEnable(true);
                    if (pageNo == 1) {
                        // Page 1 replaces all rows and controls the empty-state view, while later
                        // pages only append.
                        orderAdapter.refreshList(orderList);
                        if (orderList == null || orderList.isEmpty()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        orderAdapter.addList(orderList);
                    }
                    // A 20-row page keeps load-more on, and a 7-row page marks the end. If the
                    // last page holds exactly 20 rows, one more load is needed, which returns
                    // fewer rows and turns load-more off.
                    if (orderList == null || orderList.size() < PAGECOUNT) {
                        xListView.setPullLoadEnable(false);
                    }
                } else {
                    // A reply the server marks as unsuccessful rolls the page back just like a
                    // network error, then shows the server's hint text.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(getActivity(), orderBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取二维码回调
    class GetCodeCallBack extends StringCallback {
        /**
         * Holds the order number so the status poll started from this callback targets the same
         * order.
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
                    // The QR dialog is shown before the first status request, so the showing check
                    // in GetStatusCallBack passes for that first reply.
                    showCodeDialog(baseBean.getResultValue());
                    getOrderStatus(orderNo);
                } else {
                    Toast.makeText(getActivity(), baseBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取订单支付状态
    class GetStatusCallBack extends StringCallback {
        String orderNo;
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
                    // When resultValue is true, the QR dialog closes, the finish dialog appears,
                    // page 1 reloads and other screens are told through
                    // "RECEIVE_CONFIRM_FROM_RECEIVE".
                    if (orderStatusBean.isResultValue()) {
                        codDialog.dismiss();
                        showFinishDialog();
                        pageNo = 1;
                        getOrderList();
                        getActivity().sendBroadcast(new Intent("RECEIVE_CONFIRM_FROM_RECEIVE"));
                    } else if (codDialog != null && codDialog.isShowing()) {  ///是否显示二维码对话框
                        getOrderStatus(orderNo);
                    }
                } else {
                    // An unsuccessful reply shows the hint and sends no further request, which
                    // ends polling.
                    Toast.makeText(getActivity(), orderStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 确认快递收货回调
    class EpressCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                if (baseResponse.getSuccessful()) {
                    // Resetting the page before reloading makes the reply replace the list, so the
                    // confirmed order's row is replaced by the current server list.
                    pageNo = 1;
                    getOrderList();
                    getActivity().sendBroadcast(new Intent("RECEIVE_CONFIRM_FROM_RECEIVE"));
                    showFinishDialog();
                } else {
                    Toast.makeText(getActivity(), baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores the intent's action, so both registered actions lead to the same page-1 reload.
     */
    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageNo = 1;
            getOrderList();
        }
    }
}
