/*
 * Shows the signed-in user's orders of every status in a paged pull-to-refresh list, and drives
 * the receipt-confirmation and payment prompts for those orders. getOrderList posts the current
 * page number and page size, and GetOrderCallBack either replaces the adapter's data (page 1) or
 * appends to it, turning load-more off once a page comes back short. OrderALLReceiver reloads from
 * page 1 on cancel, pay and receipt broadcasts, and opens a password or confirm popup that hands
 * payment back to the adapter. Confirming receipt either fetches a code shown as a QR image and
 * polls the order's completion while that dialog stays open, or confirms express delivery
 * directly.
 */
package com.evmeren.shoppingmall.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.evmeren.shoppingmall.View.InputPwdView.PassValitationPopwindow;
import com.evmeren.shoppingmall.View.PayPopView;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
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
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves as both the list's refresh/load-more listener and the adapter's receipt-confirm listener,
 * so both paths end in this class's network calls.
 */
public class OrderAllFragment extends Fragment implements XListView.IXListViewListener, OrderAllAdapter.ConfirmOrderListener {
    private XListView xListView;
    private OrderAllAdapter orderAdapter;
    /**
     * 1-based index of the most recently requested page. onLoadMore raises it before sending the
     * request, and the error paths lower it again so a failed page can be retried.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server. A response with fewer items than this is taken as the last
     * page.
     */
    private static final int PAGECOUNT = 20;
    /**
     * Created with the fragment, registered in onCreateView and unregistered in onDestroy.
     */
    private OrderALLReceiver orderALLReceiver = new OrderALLReceiver();
    private View noDataLayout;
    /**
     * Shared by showCodeDialog and GetStatusCallBack. Polling continues only while this dialog is
     * showing, and a completed status dismisses it.
     */
    private Dialog codeDialog;
    /**
     * Held in a field so the input callback can dismiss the popup after passing the password on.
     */
    private PassValitationPopwindow popwindow;
    /**
     * Handed to the adapter and also used as the anchor view for the password popup.
     */
    private TextView tv_comit;

    public static OrderAllFragment newInstance() {
        return new OrderAllFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        xListView = view.findViewById(R.id.order_list);
        noDataLayout = view.findViewById(R.id.no_order_rlayout);
        tv_comit=view.findViewById(R.id.tv_comit);
        // The adapter starts with a null list, and the first getOrderList response fills it.
        orderAdapter = new OrderAllAdapter(getActivity(), null,this,tv_comit);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(orderAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because XListView adds a header row above the items, so the first
                // order sits at position 1.
                OrderBean.ResultValueBean.ItemsBean itemsBean = orderAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", itemsBean.getOrderNo());
                // Status codes 1 to 5 and 99 are passed through as the integer FromType. For
                // example, status "3" sends FromType 3. Any other status leaves FromType unset, so
                // the detail screen gets only orderNo and StatusName.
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
                } else if (itemsBean.getOrderStatus().equals("99")) {
                    intent.putExtra("FromType", 99);
                }
                intent.putExtra("StatusName",itemsBean.getOrderStatusName());
                getActivity().startActivity(intent);
            }
        });
        // pageNo is still 1 here, so this first response replaces the empty adapter and sets the
        // empty-state layout.
        getOrderList();
        IntentFilter orderFilter = new IntentFilter("ORDER_CANCLE_FROM_PAY");
        orderFilter.addAction("PAY_SUC_FROM_PAY");
        orderFilter.addAction("RECEIVE_CONFIRM_FROM_RECEIVE");
        orderFilter.addAction("ORDER_CANCLE");
        orderFilter.addAction("PAY_SUC");
        orderFilter.addAction("RECEIVE_CONFIRM_FROM_DETAIL");
        orderFilter.addAction("PAYPWD_SUC_ALL");
        orderFilter.addAction("NO_PWD_SUC_ALL");
        // From API 33, a receiver registered at runtime must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits it to this app's broadcasts. Older versions instead require
        // senders to hold the named permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(orderALLReceiver, orderFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(orderALLReceiver, orderFilter, "nari.mip.permission", null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point, reload and payment broadcasts no longer reach the list or the adapter.
        getActivity().unregisterReceiver(orderALLReceiver);

    }

    /**
     * Requests page pageNo of all-status orders for the current user. The address is built from
     * the stored IP and PORT preferences (with defaults) plus the endpoint path. The response
     * arrives asynchronously, and GetOrderCallBack reads pageNo at that time to decide whether to
     * replace or append.
     */
    public void getOrderList() {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderStatus", "all");
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGECOUNT);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETORDERLIST).postJson(params.toString()).execute(new GetOrderCallBack());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback replace the adapter contents instead of appending to
        // them.
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request. Suppose pages 1 and 2 are loaded: pageNo
        // becomes 3, and an error brings it back to 2, so the next pull asks for page 3 again.
        pageNo++;
        getOrderList();

    }

    @Override
    public void confirmOrder(OrderBean.ResultValueBean.ItemsBean orderBean) {
        // Called by the adapter when the user wants to confirm receipt. A dialog asks for
        // confirmation before any request is sent.
        showReceiveDialog(orderBean);
    }

    /**
     * Applies one order-list response to the adapter and the list indicators, keeping pageNo in
     * step with the pages actually loaded.
     */
    class GetOrderCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Only pages after the first are rolled back, so pageNo never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load-more started the request.
            xListView.stopLoadMore();
            xListView.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The indicators stop before parsing, so they end even if parsing throws.
            xListView.stopLoadMore();
            xListView.stopRefresh();
            try {
                Gson gson = new Gson();
                OrderBean orderBean = gson.fromJson(t, OrderBean.class);
                if (orderBean.isSuccessful()) {
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();
                    // Re-enabled on every successful page, so a refresh after reaching the end
                    // allows loading more again. The check below turns it off again for a short
                    // page.
                    xListView.setPullLoadEnable(true);

                    // Page 1 replaces the list and toggles the empty-state layout. Later pages
                    // append and leave that layout as it is.
                    if (pageNo == 1) {
                        orderAdapter.refreshList(orderList);
                        if (orderList == null || orderList.isEmpty()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        orderAdapter.addList(orderList);
                    }
                    // A null list, or fewer than 20 items, marks the last page. With 45 orders,
                    // the pages hold 20, 20 and 5, and the third response disables load-more.
                    if (orderList == null || orderList.size() < PAGECOUNT) {
                        xListView.setPullLoadEnable(false);
                    }
                } else if (pageNo > 1) {
                    // An unsuccessful result undoes the load-more increment in the same way as a
                    // network error.
                    pageNo--;
                }
            } catch (Exception e) {
                // Parse failures are only logged, and the list stays as it was.
                e.printStackTrace();
            }
        }
    }


    /**
     * Reacts to order-change and payment broadcasts. Six actions reload the list, and the two
     * payment actions open a popup for the order carried in the intent.
     */
    class OrderALLReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Each cancel, pay or receipt action resets to page 1 and reloads, so the list shows
            // the changed order.
            if (action.equals("ORDER_CANCLE_FROM_PAY")) {
                pageNo = 1;
                getOrderList();
            }else if(action.equals("PAY_SUC_FROM_PAY")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("RECEIVE_CONFIRM_FROM_RECEIVE")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("ORDER_CANCLE")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("PAY_SUC")){
                pageNo = 1;
                getOrderList();
            }else if(action.equals("RECEIVE_CONFIRM_FROM_DETAIL")){
                pageNo = 1;
                getOrderList();
            }else if(intent.getAction().equals("PAYPWD_SUC_ALL")){
                 // Opens a payment-password popup anchored on tv_comit. When input is complete,
                 // the entered value and the broadcast's serialized OrderBean extra go to the
                 // adapter's payOrder.
                 popwindow = new PassValitationPopwindow(context, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                    @Override
                    public void onInputComplete(String inputNumber) {
                        // The intent here is the received broadcast, captured from onReceive. Its
                        // OrderBean extra is read only once input completes.
                        orderAdapter.payOrder((OrderBean.ResultValueBean.ItemsBean) intent.getSerializableExtra("OrderBean"),inputNumber);
                        popwindow.dismiss();
                    }
                }, true) {
                    @Override
                    public void onClick(View view) {
                        // The no-password and forgot-password links open VerCodeActivity with
                        // FuncType 2 or 1 and FromType all_order. super.onClick still runs for
                        // every click.
                        if (view.getId()== R.id.no_pwd_pay_tv) {
                            Intent intent = new Intent(getActivity(), VerCodeActivity.class);
                            intent.putExtra("FuncType", 2);
                            intent.putExtra("FromType", "all_order");
                            startActivity(intent);
                        }else if(view.getId()== R.id.forgot_pwd_tv){
                            Intent intent = new Intent(getActivity(), VerCodeActivity.class);
                            intent.putExtra("FuncType", 1);
                            intent.putExtra("FromType", "all_order");
                            startActivity(intent);
                        }
                        super.onClick(view);
                    }
                };
            }else if(intent.getAction().equals("NO_PWD_SUC_ALL")){
                // Password-free payment: "yes" calls payOrder with a null password, while "no"
                // does nothing beyond the popup's own click handling.
                PayPopView payPopView= new PayPopView(getActivity()) {
                    @Override
                    public void onClick(View view) {
                        if(view.getId()==R.id.mall_popv_bt_yes){
                            orderAdapter.payOrder((OrderBean.ResultValueBean.ItemsBean) intent.getSerializableExtra("OrderBean"),null);

                        }else if(view.getId()==R.id.mall_popv_bt_no){

                        }
                    super.onClick(view);
                    }
                };
                payPopView.show();
            }
        }
    }

    /**
     * Renders the code string as a QR bitmap in a centered, titleless dialog. The dialog is stored
     * in codeDialog so that status polling can check and dismiss it.
     */
    private void showCodeDialog(String code) {
        View layout1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ordercode, null);
        ImageView codeIv = layout1.findViewById(R.id.code_iv);

        codeIv.setImageBitmap(QRCode.createQRCode(code));
        codeDialog = new Dialog(getActivity());
        codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        codeDialog.setContentView(layout1);
        Window dialogWindow = codeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The size is given in dp (200 by 255) and converted to pixels for the current screen
        // density.
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        lp.height = DensityUtil.dip2px(getActivity(), 255);
        dialogWindow.setAttributes(lp);
        codeDialog.show();
    }

    /**
     * Shows a centered, 200 dp wide completion notice that closes when its confirm text is tapped.
     */
    private void showFinishDialog(final String orderNo) {
        View layout1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_orderfinished, null);
        TextView finishTv = layout1.findViewById(R.id.confirm_tv);
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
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
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }


    /**
     * Asks the user to confirm receipt of the given order. The back text closes the dialog without
     * sending any request.
     */
    private void showReceiveDialog(final OrderBean.ResultValueBean.ItemsBean orderBean) {
        View layout1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = layout1.findViewById(R.id.content_tv);
        TextView finishTv = layout1.findViewById(R.id.confirm_tv);
        TextView backTv = layout1.findViewById(R.id.back_tv);
        titleTv.setText("是否确认收货");
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the constant first makes a null dispatch type fall to the express branch
                // instead of throwing. Dispatch type "1" goes through the code-and-polling path.
                if ("1".equals(orderBean.getDispatchType())) {
                    getPayUrl(orderBean.getOrderNo());
                } else {
                    confirmExpress(orderBean.getOrderNo());

                }
                // The dialog closes right after the request starts, and the result is handled
                // later by that request's callback.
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
        lp.width = DensityUtil.dip2px(getActivity(), 200);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Handles the receipt-code response for one order. On success it shows the returned value as a
     * QR code and starts completion polling; on failure it shows the server's hint. Network errors
     * go only to the base class.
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
                    showCodeDialog(baseBean.getResultValue());
                    // Polling starts after showCodeDialog, so codeDialog is set and showing when
                    // the first status response checks it.
                    getOrderStatus(orderNo);
                } else {
                    Toast.makeText(getActivity(), baseBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts userId and orderNo to the receipt-confirm endpoint, and carries orderNo into
     * GetCodeCallBack for the polling that follows.
     */
    public void getPayUrl(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONFIRMRECEIPTFORAPP).postJson(params.toString()).execute(new GetCodeCallBack(orderNo));
    }


    /**
     * Handles one completion-poll response for the order given to its constructor.
     */
    class GetStatusCallBack extends StringCallback {
        String orderNo;

        public GetStatusCallBack(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A network error ends the polling, since no new request is sent from here.
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                OrderStatusBean orderStatusBean = gson.fromJson(t, OrderStatusBean.class);
                if (orderStatusBean.isSuccessful()) {
                    // A true result means the order is complete: the QR dialog closes, the
                    // finished notice appears, the list reloads from page 1, and ORDER_RERESH is
                    // broadcast app-wide.
                    if (orderStatusBean.isResultValue()) {
                        codeDialog.dismiss();
                        showFinishDialog(orderNo);
                        pageNo = 1;
                        getOrderList();
                        BaseApplication.mContext.sendBroadcast(new Intent("ORDER_RERESH"));
                    } else {
                        // keep polling while the QR code dialog is still open
                        if (codeDialog != null && codeDialog.isShowing()) {
                            getOrderStatus(orderNo);
                        }
                    }
                } else {
                    // An unsuccessful result shows the hint and also ends polling, because no
                    // further request is sent.
                    Toast.makeText(getActivity(), orderStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call sends one status request. Repeated polling comes only from GetStatusCallBack
     * calling this again as soon as the previous response arrives.
     */
    public void getOrderStatus(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDERISCOMPLETE).postJson(params.toString()).execute(new GetStatusCallBack(orderNo));
    }


    /**
     * Handles the express receipt confirmation. On success it broadcasts ORDER_RERESH and shows
     * the finished notice. It does not reload this list itself, and ORDER_RERESH is not among the
     * actions OrderALLReceiver registers for.
     */
    class EpressCallBack extends StringCallback {
        public EpressCallBack(String orderNo) {
            this.orderNo = orderNo;
        }

        private String orderNo;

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
                    BaseApplication.mContext.sendBroadcast(new Intent("ORDER_RERESH"));
                    showFinishDialog(orderNo);
                } else {
                    // The toast uses the application context, so it does not depend on the
                    // fragment still being attached.
                    Toast.makeText(BaseApplication.mContext, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts userId and orderNo to the express-confirm endpoint for orders whose dispatch type is
     * not "1". The result goes to EpressCallBack.
     */
    public void confirmExpress(String orderNo) {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CONFIRM_EXPRESS).postJson(params.toString()).execute(new EpressCallBack(orderNo));
    }


}
