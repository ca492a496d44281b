/*
 * Lets the user search their orders by product name or order number, showing the results page by
 * page in a pull-to-refresh list and handling receipt confirmation for a chosen order. A search
 * stores the query in condition and resets pageNo, and getOrderList posts both to the server;
 * GetOrderCallBack then replaces or appends adapter rows, shows the empty view when needed, and
 * turns paging off once a short page arrives. Confirming receipt branches on the order's dispatch
 * type. One path shows a server-supplied QR code and polls the order status until it reports
 * complete; the other confirms delivery directly. Both paths end with a finish dialog and an
 * ORDER_RERESH broadcast.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.OrderAllAdapter;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.OrderBean;
import com.evmeren.shoppingmall.javabean.OrderStatusBean;
import com.evmeren.shoppingmall.utils.QRCode;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderSearchActivity extends BaseActivity implements XListView.IXListViewListener, OrderAllAdapter.ConfirmOrderListener {
    /**
     * Sent as pageSize, and also used as the end-of-data test: a page holding fewer rows than this
     * is taken as the last one.
     */
    private static final int PAGECOUNT = 20;
    private XListView xListView;
    /**
     * One-based index of the page to request next. Search and refresh set it to 1, load-more
     * advances it, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    private OrderAllAdapter orderAdapter;
    /**
     * Kept as a field so GetStatusCallBack can check whether the QR dialog is still open and close
     * it when the order completes.
     */
    private Dialog codeDialog;
    private ProgressDialog proDia;
    private TextView tv_comit;
    private TextView  noDataTv;
    private EditText etSearch;
    private ImageView ivSearch;


    private ImageView imgBack;

    /**
     * Any message closes the spinner, whatever its what value. Both list callbacks send one after
     * each request, whether it succeeded or failed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (proDia!=null){
                proDia.dismiss();
            }
        }
    };

    /**
     * Search text sent with every list request. It changes only when the search icon is tapped, so
     * refresh and load-more reuse the last submitted text even if the field was edited since.
     * Before any search it is empty.
     */
    private String condition = "";


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_search);
        xListView = (XListView) findViewById(R.id.order_list);
        noDataTv = (TextView) findViewById(R.id.nodata_tv);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setFocusable(true);
        // 设置editext最大字符数量
        etSearch.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        etSearch.setHint("输入商品名称/订单号");

        imgBack = (ImageView)findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch = (ImageView) findViewById(R.id.iv_search);


        // The keyboard is raised half a second after init, not immediately.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                showKeyboard();
            }
        }, 500);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtil.empty reports the field empty, only a toast appears and no
                // request is sent.
                if (StringUtil.empty(etSearch.getText().toString())){
                    Toast.makeText(OrderSearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    shouwDialog("正在搜索...");
                    condition = etSearch.getText().toString();
                    // A new query always starts from the first page, so GetOrderCallBack replaces
                    // the list instead of appending to it.
                    pageNo = 1;
                    getOrderList();
                    hideKeyboard();
                }
            }
        });

        tv_comit = (TextView) findViewById(R.id.tv_comit);
        // The adapter starts without rows and gets this activity as its ConfirmOrderListener, so a
        // confirm action on a row arrives in confirmOrder.
        orderAdapter = new OrderAllAdapter(this, null, this, tv_comit);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(orderAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped list position is reduced by one before reading the adapter. For
                // example, a tap at position 1 opens adapter item 0.
                OrderBean.ResultValueBean.ItemsBean itemsBean = orderAdapter.getItem(position - 1);
                Intent intent = new Intent(OrderSearchActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo", itemsBean.getOrderNo());
                // Statuses "1" to "5" and "99" are passed on as the same integer in FromType. Any
                // other status leaves FromType unset, and only orderNo and StatusName are sent.
                if (itemsBean.getOrderStatus().equals("1")) {
                    intent.putExtra("FromType", 1);
                } else if (itemsBean.getOrderStatus().equals("2")) {
                    intent.putExtra("FromType", 2);
                } else if (itemsBean.getOrderStatus().equals("3")) {
                    intent.putExtra("FromType", 3);
                } else if (itemsBean.getOrderStatus().equals("4")) {
                    intent.putExtra("FromType", 4);
                } else if (itemsBean.getOrderStatus().equals("5")) {
                    intent.putExtra("FromType", 5);
                } else if (itemsBean.getOrderStatus().equals("99")){
                    intent.putExtra("FromType",99);
                }
                intent.putExtra("StatusName", itemsBean.getOrderStatusName());
                startActivity(intent);
            }
        });


    }

    /**
     * Posts the user id, the stored condition, pageNo and the page size as JSON. The reply is
     * handled asynchronously by GetOrderCallBack, which reads pageNo again to decide between
     * replacing and appending, so pageNo must be set before this call.
     */
    public void getOrderList() {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("matchCondition", condition);
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGECOUNT);
        // The base URL is the saved IP preference followed by the saved PORT preference; the
        // defaults apply when neither is stored. The endpoint path is appended after them.
        OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.SEARCHORDER)
                .postJson(params.toString())
                .execute(new GetOrderCallBack());

    }


    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);

    }

    /**
     * toggleSoftInput flips the keyboard state, so the keyboard is hidden first to make the toggle
     * show it.
     */
    private void showKeyboard() {
        hideKeyboard();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request. If the request fails, GetOrderCallBack.onError
        // undoes the step, so the next pull asks for the same page again.
        pageNo++;
        getOrderList();
    }


    @Override
    public void confirmOrder(OrderBean.ResultValueBean.ItemsBean orderBean) {
        showReceiveDialog(orderBean);
    }

    /**
     * Renders the code returned by the receipt endpoint as a QR bitmap in a centred dialog of 200
     * by 255 dp. The dialog is stored in codeDialog so that status polling can track it.
     */
    private void showCodeDialog(String code) {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_ordercode, null);
        ImageView codeIv = (ImageView) layout1.findViewById(R.id.code_iv);
        codeIv.setImageBitmap(QRCode.createQRCode(code));
        codeDialog = new Dialog(this);
        codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        codeDialog.setContentView(layout1);
        Window dialogWindow = codeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(this, 200);
        lp.height = DensityUtil.dip2px(this, 255);
        dialogWindow.setAttributes(lp);
        codeDialog.show();
    }


    private void showReceiveDialog(final OrderBean.ResultValueBean.ItemsBean orderBean) {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_ordercanle, null);

        TextView titleTv = (TextView) layout1.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout1.findViewById(R.id.back_tv);
        titleTv.setText("是否确认收货");
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dispatch type of exactly "1" takes the QR-code path. Any other value,
                // including null, confirms the delivery directly.
                if ("1".equals(orderBean.getDispatchType())) {
                    getPayUrl(orderBean.getOrderNo());
                } else {
                    confirmExpress(orderBean.getOrderNo());
                }

                // The dialog closes as soon as a request is sent, before any reply arrives.
                // Success or failure is shown later by the callback.
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Asks the confirm-receipt endpoint for a code. GetCodeCallBack displays that code and then
     * starts status polling for the same orderNo.
     */
    public void getPayUrl(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONFIRMRECEIPTFORAPP)
                .postJson(params.toString())
                .execute(new GetCodeCallBack(orderNo));

    }

    /**
     * Checks whether the order is complete. GetStatusCallBack either finishes the flow or calls
     * this method again, so repeated calls form a polling loop that runs only while the QR dialog
     * is open.
     */
    public void getOrderStatus(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDERISCOMPLETE)
                .postJson(params.toString())
                .execute(new GetStatusCallBack(orderNo));

    }

    /**
     * Confirms receipt for orders on the non-"1" dispatch type. There is no QR step, and
     * EpressCallBack shows the finish dialog straight away on success.
     */
    public void confirmExpress(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CONFIRM_EXPRESS)
                .postJson(params.toString())
                .execute(new EpressCallBack(orderNo));

    }


    private void showFinishDialog(final String orderNo) {
        View layout1 = LayoutInflater.from(this).inflate(R.layout.layout_orderfinished, null);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * The ProgressDialog is created on the first call, and its message is set only then. Later
     * calls show that same instance with its first message.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(this);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    /**
     * Handles list replies. Both outcomes stop the pull header and footer and close the spinner
     * before anything else is done.
     */
    class GetOrderCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            xListView.stopLoadMore();
            xListView.stopRefresh();
            mHandler.sendEmptyMessage(1);
            // Undoes the load-more step. Page 1 never drops below 1; for example, a failed request
            // for page 3 leaves pageNo at 2, so the next pull retries page 3.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            xListView.stopLoadMore();
            xListView.stopRefresh();
            mHandler.sendEmptyMessage(1);
            try {
                Gson gson = new Gson();

                OrderBean orderBean = gson.fromJson(t, OrderBean.class);
                if (orderBean.isSuccessful()) {
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();
                    // Paging is turned back on first, so a refresh after reaching the end allows
                    // loading more again, unless the check below turns it off.
                    xListView.setPullLoadEnable(true);
                    // On page 1 the rows are replaced, and the list and empty-text view swap
                    // visibility depending on whether any rows came back.
                    if (pageNo == 1) {
                        orderAdapter.refreshList(orderList);
                        if (orderList == null || orderList.isEmpty()) {
                            noDataTv.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.INVISIBLE);
                        } else {
                            noDataTv.setVisibility(View.INVISIBLE);
                            xListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        orderAdapter.addList(orderList);
                    }

                    // For example, 13 rows arriving with a page size of 20 mark the end, and
                    // load-more is turned off. A null list also ends paging.
                    if (orderList == null || orderList.size() < PAGECOUNT) {
                        xListView.setPullLoadEnable(false);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the orderNo so the poll that follows a successful reply checks the same order that was
     * confirmed.
     */
    class GetCodeCallBack extends StringCallback {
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
                    // The QR dialog is shown before polling starts, because GetStatusCallBack
                    // keeps polling only while codeDialog is showing.
                    showCodeDialog(baseBean.getResultValue());
                    getOrderStatus(orderNo);
                } else {
                    Toast.makeText(OrderSearchActivity.this, baseBean.getResultHint(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Interprets each poll. A successful reply with a true result ends the flow; a false result
     * repeats the request. An unsuccessful reply shows the server hint and stops polling.
     */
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
                    // On completion, the QR dialog is closed, the finish dialog is shown, the list
                    // reloads from page 1 with the current condition, and ORDER_RERESH is
                    // broadcast through the application context.
                    if (orderStatusBean.isResultValue()) {
                        codeDialog.dismiss();
                        showFinishDialog(orderNo);
                        pageNo = 1;
                        getOrderList();
                        BaseApplication.mContext.sendBroadcast(new Intent("ORDER_RERESH"));
                    } else {
                        // keep polling while the QR code dialog is still shown
                        if (codeDialog != null && codeDialog.isShowing()) {
                            getOrderStatus(orderNo);
                        }
                    }
                } else {
                    Toast.makeText(OrderSearchActivity.this, orderStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Completes the direct-confirmation path. Unlike the QR path, it broadcasts ORDER_RERESH but
     * does not reload this screen's list itself.
     */
    class  EpressCallBack extends StringCallback {
        private String orderNo;

        public EpressCallBack(String orderNo) {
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
                BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                // On failure, the server's hint is shown in a long toast built from the
                // application context rather than the activity.
                if (baseResponse.getSuccessful()) {
                    BaseApplication.mContext.sendBroadcast(new Intent("ORDER_RERESH"));
                    showFinishDialog(orderNo);
                } else {
                    Toast.makeText(BaseApplication.mContext, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



}
