/*
 * Shows the current user's orders with status "1" in a pull-to-refresh list, loaded 20 at a time
 * by posting JSON to a server address built from saved preferences. onCreateView sets up the list,
 * adapter and broadcast receiver, then loads page one. Refresh, load-more and the receiver all set
 * the shared pageNo and call getOrderList, whose reply is handled by GetOrderCallBack. The
 * callback replaces or appends adapter rows depending on pageNo, and steps pageNo back when a
 * later page fails. Cancel and pay broadcasts reload from page one, while two payment actions open
 * a password or confirm popup that asks the adapter to pay the order carried in the intent.
 */
package com.evmeren.shoppingmall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.InputPwdView.PassValitationPopwindow;
import com.evmeren.shoppingmall.View.PayPopView;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import com.evmeren.shoppingmall.adapter.OrderPayAdapter;
import com.evmeren.shoppingmall.javabean.OrderBean;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderPayFragment extends Fragment implements XListView.IXListViewListener {
    private XListView xListView;
    private TextView tv_comit;
    private OrderPayAdapter orderAdapter;
    private View noDataLayout;
    /**
     * 1-based page index sent as pageIndex; refresh, load-more, the receiver and the callback all
     * read or change it, so its value decides whether a reply replaces or extends the list.
     */
    private int pageNo = 1;
    private static final int PAGECOUNT = 20;
    private OrderFragment orderFragment;
    /**
     * Created with the fragment so the same instance registered in onCreateView is the one
     * unregistered in onDestroy.
     */
    private OrderPayReceiver orderPayReceiver = new OrderPayReceiver();
    /**
     * Kept in a field so the input-complete callback can dismiss the popup it belongs to.
     */
    private PassValitationPopwindow popwindow;

    public static OrderPayFragment newInstance() {
        return new OrderPayFragment();
    }

    public void setOrderFragment(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        xListView = (XListView) view.findViewById(R.id.order_list);
        tv_comit = (TextView) view.findViewById(R.id.tv_comit);
        noDataLayout = view.findViewById(R.id.no_order_rlayout);
        // The adapter starts with no rows; the first reply fills it. tv_comit is handed over and
        // is also the view the password popup is built with.
        orderAdapter = new OrderPayAdapter(getActivity(), null, tv_comit);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(orderAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The offset of one skips the list's header row, so list position 1 maps to
                // adapter item 0.
                OrderBean.ResultValueBean.ItemsBean itemsBean = orderAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNo", itemsBean.getOrderNo());
                intent.putExtra("FromType", 1);
                intent.putExtra("StatusName", itemsBean.getOrderStatusName());
                getActivity().startActivity(intent);
            }
        });
        getOrderList();
        IntentFilter orderFilter = new IntentFilter("ORDER_CANCLE_FROM_ALL");
        orderFilter.addAction("PAY_SUC_FROM_ALL");
        orderFilter.addAction("ORDER_CANCLE");
        orderFilter.addAction("PAY_SUC");
        orderFilter.addAction("CANCALE_PAY_MONEY");
        orderFilter.addAction("PAYPWD_SUC_PAY");
        orderFilter.addAction("NO_PWD_SUC_PAY");
        // From API 33 the receiver is registered as not exported, so only broadcasts sent within
        // the app reach it; on older versions senders must hold the "nari.mip.permission"
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(orderPayReceiver, orderFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(orderPayReceiver, orderFilter, "nari.mip.permission", null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; because it was registered on the activity,
        // it stays active until the fragment itself is destroyed.
        getActivity().unregisterReceiver(orderPayReceiver);
    }

    public void getOrderList() {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("orderStatus", "1");
        // With pageSize 20, pageNo 3 asks for rows 41 to 60.
        params.put("pageIndex", pageNo);
        params.put("pageSize", PAGECOUNT);
        // The URL is the IP and PORT preferences joined with the list path as plain strings, so
        // the IP value must already end with the colon; the defaults apply when a preference is
        // unset.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETORDERLIST)
                .postJson(params.toString())
                .execute(new GetOrderCallBack());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback replace the rows and update the empty-state view
        // instead of appending.
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; if it fails, the callback steps it back so the next
        // load-more asks for the same page.
        pageNo++;
        getOrderList();
    }

    class OrderPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These five actions all reload from page one so the list drops orders that were
            // cancelled or paid elsewhere.
            if (action.equals("ORDER_CANCLE_FROM_ALL")) {
                pageNo = 1;
                getOrderList();
            } else if (action.equals("PAY_SUC_FROM_ALL")) {
                pageNo = 1;
                getOrderList();
            } else if (action.equals("ORDER_CANCLE")) {
                pageNo = 1;
                getOrderList();
            } else if (action.equals("PAY_SUC")) {
                pageNo = 1;
                getOrderList();
            } else if (action.equals("CANCALE_PAY_MONEY")) {
                pageNo = 1;
                getOrderList();
            } else if (intent.getAction().equals("PAYPWD_SUC_PAY")) {
                // Builds a password popup with tv_comit; once the user finishes typing, the
                // OrderBean carried by this broadcast is paid with that input and the popup is
                // dismissed.
                popwindow = new PassValitationPopwindow(context,
                        tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                    @Override
                    public void onInputComplete(String inputNumber) {
                        orderAdapter.payOrder((OrderBean.ResultValueBean.ItemsBean) intent.getSerializableExtra("OrderBean"), inputNumber);
                        popwindow.dismiss();
                    }
                }, true) {
                    @Override
                    public void onClick(View view) {
                        // The two links open VerCodeActivity with FuncType 2 for password-free
                        // payment or 1 for a forgotten password, both tagged "pay_order";
                        // super.onClick still runs afterwards for the popup's own handling.
                        if (view.getId() == R.id.no_pwd_pay_tv) {
                            Intent intent = new Intent(OrderPayFragment.this.getActivity(), VerCodeActivity.class);
                            intent.putExtra("FuncType", 2);
                            intent.putExtra("FromType", "pay_order");
                            OrderPayFragment.this.startActivity(intent);
                        } else if (view.getId() == R.id.forgot_pwd_tv) {
                            Intent intent = new Intent(OrderPayFragment.this.getActivity(), VerCodeActivity.class);
                            intent.putExtra("FuncType", 1);
                            intent.putExtra("FromType", "pay_order");
                            OrderPayFragment.this.startActivity(intent);
                        }
                        super.onClick(view);
                    }
                };
            } else if (intent.getAction().equals("NO_PWD_SUC_PAY")) {  //免密支付
                // Password-free path: the yes button pays the broadcast's order with a null
                // password, and the no button only passes the click on to super.onClick.
                PayPopView payPopView = new PayPopView(getActivity()) {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.mall_popv_bt_yes) {
                            orderAdapter.payOrder((OrderBean.ResultValueBean.ItemsBean) intent.getSerializableExtra("OrderBean"), null);
                        } else if (view.getId() == R.id.mall_popv_bt_no) {
                        }
                        super.onClick(view);
                    }
                };
                payPopView.show();
            }
        }

    }

    /**
     * One instance per request; it reads pageNo when the reply arrives, not when the request was
     * sent.
     */
    class GetOrderCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Only a page after the first is stepped back; page 1 stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            xListView.stopLoadMore();
            xListView.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Both indicators are stopped first, whichever one started the request, before any
            // parsing that could throw.
            xListView.stopLoadMore();
            xListView.stopRefresh();
            try {
                Gson gson = new Gson();
                OrderBean orderBean = gson.fromJson(t, OrderBean.class);
                if (orderBean.isSuccessful()) {
                    List<OrderBean.ResultValueBean.ItemsBean> orderList = orderBean.getResultValue().getItems();
                    // Load-more is switched back on for each good reply and switched off below for
                    // a short page: 20 rows keep it on, while 7 rows or a null list turn it off.
                    xListView.setPullLoadEnable(true);
                    // Page 1 replaces the rows and shows the empty view for a null or empty list;
                    // later pages only append and leave the empty view unchanged.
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
                    if (orderList == null || orderList.size() < PAGECOUNT) {
                        xListView.setPullLoadEnable(false);
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
