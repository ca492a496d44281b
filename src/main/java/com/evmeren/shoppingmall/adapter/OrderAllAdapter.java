/*
 * Binds a list of mall orders to list rows whose layout depends on each order's numeric status,
 * and runs the cancel and pay actions started from those rows. getItemViewType maps the status to
 * one of six view types. getView fills the matching holder with the delivery type, totals and one
 * inflated row per goods line. Cancelling goes through a confirmation dialog to a cancel request
 * whose callback removes the order from the list. Paying first looks up the balance card, shows a
 * payment sheet, asks the server how the user must confirm, and then posts the payment, which on
 * success also removes the order. Every request URL is built from the stored IP and PORT
 * preferences, and the StringCallback subclasses share the single progress dialog and password
 * popup held in fields.
 */
package com.evmeren.shoppingmall.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.View.DialogPayNoSetPwdPopView;
import com.evmeren.shoppingmall.View.InputPwdView.PassValitationPopwindow;
import com.evmeren.shoppingmall.View.PayPopView;
import com.evmeren.shoppingmall.activity.OrderCommentActivity;
import com.evmeren.shoppingmall.activity.RefundsDetailActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.MoneyBean;
import com.evmeren.shoppingmall.javabean.OrderBean;
import com.evmeren.shoppingmall.javabean.ShoppingCartBean;
import com.evmeren.shoppingmall.javabean.UserStatusBean;
import com.evmeren.shoppingmall.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mobile.core.util.AESUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:订单全部列表
 */
public class OrderAllAdapter extends BaseAdapter {

    /**
     * The list object the caller passes in, not a copy. addList appends into it and the cancel and
     * pay callbacks remove from it, so the caller sees those changes. getCount treats null as
     * empty, but getItem, getItemViewType and getView do not.
     */
    private List<OrderBean.ResultValueBean.ItemsBean> orderList;
    private Context mContext;
    /**
     * Payment details sheet built by initPopupWindow. It is kept so that a later balance result
     * can close a sheet that is still showing before opening a new one.
     */
    private PopupWindow popuWindow;
    /**
     * A single progress dialog, created lazily by shouwDialog and reused for every request. The
     * balance, user-status and pay callbacks dismiss it without a null check, so shouwDialog must
     * have run at least once before those requests finish.
     */
    private ProgressDialog proDia;
    /**
     * The latest password prompt from the returnPage "1" branch. GetPayCallBack closes it on
     * success or on an ordinary failure, and calls payFailed on it after a wrong password. It
     * keeps its value after the prompt closes.
     */
    private PassValitationPopwindow popwindow;
    /**
     * Anchor view from the hosting screen. Its parent hosts the payment sheet and it is handed to
     * the password prompt, so it must be attached to a parent whenever a payment is started.
     */
    private TextView tv_comit;
    /**
     * May be null. The confirm button in the case 2 row checks it before calling.
     */
    private ConfirmOrderListener confirmOrderListener;

    /**
     * Only stores references. Nothing is bound or requested until the list asks for views.
     */
    public OrderAllAdapter(Context context, List<OrderBean.ResultValueBean.ItemsBean> orderList, ConfirmOrderListener confirmOrderListener,
                           TextView tv_comit) {
        mContext = context;
        this.orderList = orderList;
        this.confirmOrderListener = confirmOrderListener;
        this.tv_comit = tv_comit;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Swaps in a new list reference and redraws. A cancel or pay callback still running for an
     * older order then removes from this new list, and if the order is not found there the list
     * stays unchanged.
     */
    public void refreshList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which therefore must be non-null and modifiable. When that
     * list came from the caller, the caller's list grows as well.
     */
    public void addList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }

    @Override
    public OrderBean.ResultValueBean.ItemsBean getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they shift whenever the cancel or pay callbacks remove an
        // order.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 through 5. ListView's recycler rejects
        // any type at or above this count.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The status comes from the server as text and is parsed on every call. A null or
        // non-numeric status throws NumberFormatException.
        String status = orderList.get(position).getOrderStatus();
        int statusInt = Integer.parseInt(status);
        // Statuses "1" to "6" map to types 0 to 5, and "99" also maps to 5, so status 6 and status
        // 99 share one layout. For example, "3" gives 3 - 1 = 2, the Receive layout. Any other
        // number gives a type that no case below handles.
        return statusInt == 99 ? 5 : statusInt - 1;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        // The type is computed the same way ListView computed it, so a recycled view passed in
        // always came from this same case and its tag holds this case's holder class.
        switch (getItemViewType(pos)) {
            // Status "1" row: the only layout whose cancel and pay buttons get click handlers.
            case 0:
                PayLayoutViewHolder payLayoutViewHolder;
                // Child views are looked up only when a new row is inflated. A recycled row reuses
                // the holder stored in its tag.
                if (view == null) {
                    payLayoutViewHolder = new PayLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_order, parent, false);
                    payLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    payLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    payLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    payLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    payLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    payLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    payLayoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    payLayoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    view.setTag(payLayoutViewHolder);
                } else {
                    payLayoutViewHolder = (PayLayoutViewHolder) view.getTag();
                }
                // Any exception while binding is caught and dropped. The row then keeps whatever
                // had been set before the failing step.
                try {
                    // Declared final so the click listeners below can capture this order.
                    final OrderBean.ResultValueBean.ItemsBean order = orderList.get(pos);
                    // Dispatch type "1" shows the pickup icon and label. Any other value,
                    // including null, shows the delivery icon and label.
                    if ("1".equals(order.getDispatchType())) {
                        payLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                        payLayoutViewHolder.typeTv.setText("自提");
                    } else {
                        payLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                        payLayoutViewHolder.typeTv.setText("物流配送");
                    }
                    payLayoutViewHolder.statusTv.setText(order.getOrderStatusName());
                    // For an order quantity of 3 the label reads 共3件商品 followed by the total
                    // caption, and the amount goes in its own view after the ¥ sign.
                    payLayoutViewHolder.totalCountTv.setText("共" + order.getOrderQuantity() + "件商品   合计:");
                    payLayoutViewHolder.totalPriceTv.setText("¥" + order.getOrderMoney());
                    // A recycled row still holds the goods views of the order it showed before.
                    // Without clearing them, goods from both orders would pile up in one row.
                    payLayoutViewHolder.goodsLayout.removeAllViews();
                    // A null detail list ends the loop at once and leaves the goods area empty.
                    // The list is re-read on each pass instead of being cached.
                    for (int i = 0; order.getOrderDetailList() != null && i < order.getOrderDetailList().size(); i++) {
                        // Inflated with no parent, so the root layout attributes of layout_good
                        // are not applied. addView below gives the view default LinearLayout
                        // parameters.
                        View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                        TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                        SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                        TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                        TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                        TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                        OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = order.getOrderDetailList().get(i);
                        goodNameTv.setText(detailBean.getGoodsName());
                        // Joins standard and unit with a slash, for example 500g and box give
                        // "500g/box". Null parts print as "null".
                        goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                        priceTv.setText("¥" + detailBean.getOutputPrice());
                        countTv.setText("X" + detailBean.getQuantity());
                        String picurl = detailBean.getGoodsUrl();
                        // Only a URL that is non-null, non-empty and not the literal text "null"
                        // is loaded. Otherwise the newly inflated image keeps its layout default.
                        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                            String imageUrl = picurl;
                            Uri uri = Uri.parse(imageUrl);
                            goodIv.setImageURI(uri);
                        }
                        payLayoutViewHolder.goodsLayout.addView(goodView);
                    }
                    // Listeners are set again on every bind, so a recycled row never acts on the
                    // order it showed before.
                    payLayoutViewHolder.canleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFinishDialog(order);//取消订单
                        }
                    });
                    payLayoutViewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMoney(order);//支付订单
                        }
                    });
                } catch (Exception e) {

                }
                break;
            // Status "2" row. It binds the same fields as case 0 but attaches no click listeners,
            // even though the holder looks up cancel and pay views.
            case 1:
                SendLayoutViewHolder sendLayoutViewHolder;
                if (view == null) {
                    sendLayoutViewHolder = new SendLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_send_order, parent, false);
                    sendLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    sendLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    sendLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    sendLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    sendLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    sendLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    sendLayoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    sendLayoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    view.setTag(sendLayoutViewHolder);
                } else {
                    sendLayoutViewHolder = (SendLayoutViewHolder) view.getTag();
                }
                try {
                    OrderBean.ResultValueBean.ItemsBean order = orderList.get(pos);
                    if ("1".equals(order.getDispatchType())) {
                        sendLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                        sendLayoutViewHolder.typeTv.setText("自提");
                    } else {
                        sendLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                        sendLayoutViewHolder.typeTv.setText("物流配送");
                    }
                    sendLayoutViewHolder.statusTv.setText(order.getOrderStatusName());
                    sendLayoutViewHolder.totalCountTv.setText("共" + order.getOrderQuantity() + "件商品   合计:");
                    sendLayoutViewHolder.totalPriceTv.setText("¥" + order.getOrderMoney());
                    // Cleared for the same recycling reason as in case 0, before one view is added
                    // per detail line.
                    sendLayoutViewHolder.goodsLayout.removeAllViews();
                    for (int i = 0; order.getOrderDetailList() != null && i < order.getOrderDetailList().size(); i++) {
                        View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                        TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                        SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                        TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                        TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                        TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                        OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = order.getOrderDetailList().get(i);
                        goodNameTv.setText(detailBean.getGoodsName());
                        goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                        priceTv.setText("¥" + detailBean.getOutputPrice());
                        countTv.setText("X" + detailBean.getQuantity());
                        String picurl = detailBean.getGoodsUrl();
                        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                            String imageUrl = picurl;
                            Uri uri = Uri.parse(imageUrl);
                            goodIv.setImageURI(uri);
                        }
                        sendLayoutViewHolder.goodsLayout.addView(goodView);
                    }
                } catch (Exception e) {

                }
                break;
            // Status "3" row, built from item_order with a confirm button and a refund link.
            // Unlike the other cases, its binding is not inside a try, so an exception here
            // reaches the ListView.
            case 2:
                ReceiveLayoutViewHolder receiveLayoutViewHolder;
                if (view == null) {
                    receiveLayoutViewHolder = new ReceiveLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
                    receiveLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    receiveLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    receiveLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    receiveLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    receiveLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    receiveLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    receiveLayoutViewHolder.confirmTv = (TextView) view.findViewById(R.id.confirm_order_tv);
                    receiveLayoutViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(receiveLayoutViewHolder);
                } else {
                    receiveLayoutViewHolder = (ReceiveLayoutViewHolder) view.getTag();
                }
                // Declared at switch scope and stays in scope to the end of the switch. For that
                // reason, the later cases use other names for their order variable.
                final OrderBean.ResultValueBean.ItemsBean order = orderList.get(pos);
                if ("1".equals(order.getDispatchType())) {
                    receiveLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                    receiveLayoutViewHolder.typeTv.setText("自提");
                } else {
                    receiveLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                    receiveLayoutViewHolder.typeTv.setText("物流配送");
                }
                // Refund flag 0 hides the refund link and any other value shows it. Both branches
                // are needed because a recycled row may carry the opposite state.
                if (order.getRefundFlag() == 0) {
                    receiveLayoutViewHolder.refundViewTv.setVisibility(View.GONE);
                } else {
                    receiveLayoutViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                }
                // On click, the order is looked up again by the bound position instead of through
                // the captured order, and its number is passed as text. A null number becomes
                // "null" through string concatenation.
                receiveLayoutViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                        intent.putExtra("orderNo", "" + orderList.get(pos).getOrderNo());
                        mContext.startActivity(intent);
                    }
                });
                receiveLayoutViewHolder.statusTv.setText(order.getOrderStatusName());
                receiveLayoutViewHolder.totalCountTv.setText("共" + order.getOrderQuantity() + "件商品   合计:");
                receiveLayoutViewHolder.totalPriceTv.setText("¥" + order.getOrderMoney());
                receiveLayoutViewHolder.goodsLayout.removeAllViews();
                for (int i = 0; order.getOrderDetailList() != null && i < order.getOrderDetailList().size(); i++) {
                    View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                    TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                    SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                    TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                    TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                    TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                    OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = order.getOrderDetailList().get(i);
                    goodNameTv.setText(detailBean.getGoodsName());
                    goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                    priceTv.setText("¥" + detailBean.getOutputPrice());
                    countTv.setText("X" + detailBean.getQuantity());
                    String picurl = detailBean.getGoodsUrl();
                    if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                        String imageUrl = picurl;
                        Uri uri = Uri.parse(imageUrl);
                        goodIv.setImageURI(uri);
                    }
                    receiveLayoutViewHolder.goodsLayout.addView(goodView);
                }
                // Confirming is left entirely to the listener. The adapter neither calls the
                // server nor changes the list here.
                receiveLayoutViewHolder.confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmOrderListener != null) {
                            confirmOrderListener.confirmOrder(order);
                        }
                    }
                });
                break;
            // Status "4" row, the only layout that also shows the order number. Tapping its status
            // text opens the comment screen.
            case 3:
                EvaluateLayoutViewHolder evaluateLayoutViewHolder;
                if (view == null) {
                    evaluateLayoutViewHolder = new EvaluateLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_order, parent, false);
                    evaluateLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    evaluateLayoutViewHolder.noTv = (TextView) view.findViewById(R.id.order_no_tv);
                    evaluateLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    evaluateLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    evaluateLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    evaluateLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    evaluateLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    evaluateLayoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    evaluateLayoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    evaluateLayoutViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(evaluateLayoutViewHolder);
                } else {
                    evaluateLayoutViewHolder = (EvaluateLayoutViewHolder) view.getTag();
                }
                try {
                    final OrderBean.ResultValueBean.ItemsBean orderBean = orderList.get(pos);
                    if ("1".equals(orderBean.getDispatchType())) {
                        evaluateLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                        evaluateLayoutViewHolder.typeTv.setText("自提");
                    } else {
                        evaluateLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                        evaluateLayoutViewHolder.typeTv.setText("物流配送");
                    }
                    // Same refund-link rule as case 2: flag 0 hides the link and anything else
                    // shows it, reset on every bind.
                    if (orderBean.getRefundFlag() == 0) {
                        evaluateLayoutViewHolder.refundViewTv.setVisibility(View.GONE);
                    } else {
                        evaluateLayoutViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                    }
                    evaluateLayoutViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                            intent.putExtra("orderNo", "" + orderList.get(pos).getOrderNo());
                            mContext.startActivity(intent);
                        }
                    });
                    evaluateLayoutViewHolder.statusTv.setText(orderBean.getOrderStatusName());
                    // The order number appears after the caption 订单编号, with a null number printed
                    // as "null".
                    evaluateLayoutViewHolder.noTv.setText("订单编号: " + orderBean.getOrderNo());
                    evaluateLayoutViewHolder.totalCountTv.setText("共" + orderBean.getOrderQuantity() + "件商品   合计:");
                    evaluateLayoutViewHolder.totalPriceTv.setText("¥" + orderBean.getOrderMoney());
                    evaluateLayoutViewHolder.goodsLayout.removeAllViews();
                    for (int i = 0; orderBean.getOrderDetailList() != null && i < orderBean.getOrderDetailList().size(); i++) {
                        View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                        TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                        SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                        TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                        TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                        TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                        OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = orderBean.getOrderDetailList().get(i);
                        goodNameTv.setText(detailBean.getGoodsName());
                        goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                        priceTv.setText("¥" + detailBean.getOutputPrice());
                        countTv.setText("X" + detailBean.getQuantity());
                        String picurl = detailBean.getGoodsUrl();
                        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                            String imageUrl = picurl;
                            Uri uri = Uri.parse(imageUrl);
                            goodIv.setImageURI(uri);
                        }
                        evaluateLayoutViewHolder.goodsLayout.addView(goodView);
                    }

                    // The status label acts as the entry to OrderCommentActivity and passes the
                    // order number as the extra orderNo.
                    evaluateLayoutViewHolder.statusTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, OrderCommentActivity.class);
                            intent.putExtra("orderNo", orderBean.getOrderNo());
                            mContext.startActivity(intent);
                        }
                    });
                } catch (Exception e) {

                }
                break;
            // Status "5" row. It reuses case 1's item_send_order layout and adds the refund link
            // lookup and handling.
            case 4:
                CommentedLayoutViewHolder commentedLayoutViewHolder;
                if (view == null) {
                    commentedLayoutViewHolder = new CommentedLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_send_order, parent, false);
                    commentedLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    commentedLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    commentedLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    commentedLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    commentedLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    commentedLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    commentedLayoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    commentedLayoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    commentedLayoutViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(commentedLayoutViewHolder);
                } else {
                    commentedLayoutViewHolder = (CommentedLayoutViewHolder) view.getTag();
                }
                try {
                    OrderBean.ResultValueBean.ItemsBean orderCommented = orderList.get(pos);
                    if ("1".equals(orderCommented.getDispatchType())) {
                        commentedLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                        commentedLayoutViewHolder.typeTv.setText("自提");
                    } else {
                        commentedLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                        commentedLayoutViewHolder.typeTv.setText("物流配送");
                    }
                    // Refund visibility follows the same flag rule as cases 2 and 3.
                    if (orderCommented.getRefundFlag() == 0) {
                        commentedLayoutViewHolder.refundViewTv.setVisibility(View.GONE);
                    } else {
                        commentedLayoutViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                    }
                    commentedLayoutViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                            intent.putExtra("orderNo", "" + orderList.get(pos).getOrderNo());
                            mContext.startActivity(intent);
                        }
                    });
                    commentedLayoutViewHolder.statusTv.setText(orderCommented.getOrderStatusName());
                    commentedLayoutViewHolder.totalCountTv.setText("共" + orderCommented.getOrderQuantity() + "件商品   合计:");
                    commentedLayoutViewHolder.totalPriceTv.setText("¥" + orderCommented.getOrderMoney());
                    commentedLayoutViewHolder.goodsLayout.removeAllViews();
                    for (int i = 0; orderCommented.getOrderDetailList() != null && i < orderCommented.getOrderDetailList().size(); i++) {
                        View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                        TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                        SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                        TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                        TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                        TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                        OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = orderCommented.getOrderDetailList().get(i);
                        goodNameTv.setText(detailBean.getGoodsName());
                        goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                        priceTv.setText("¥" + detailBean.getOutputPrice());
                        countTv.setText("X" + detailBean.getQuantity());
                        String picurl = detailBean.getGoodsUrl();
                        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                            String imageUrl = picurl;
                            Uri uri = Uri.parse(imageUrl);
                            goodIv.setImageURI(uri);
                        }
                        commentedLayoutViewHolder.goodsLayout.addView(goodView);
                    }
                } catch (Exception e) {

                }
                break;
            // Rows with status "6" or "99". Same layout and fields as case 1, with no click
            // handlers and no refund link.
            case 5:
                CloseLayoutViewHolder closeLayoutViewHolder;
                if (view == null) {
                    closeLayoutViewHolder = new CloseLayoutViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_send_order, parent, false);
                    closeLayoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
                    closeLayoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
                    closeLayoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
                    closeLayoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
                    closeLayoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
                    closeLayoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                    closeLayoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    closeLayoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    view.setTag(closeLayoutViewHolder);
                } else {
                    closeLayoutViewHolder = (CloseLayoutViewHolder) view.getTag();
                }
                try {
                    OrderBean.ResultValueBean.ItemsBean orderClosed = orderList.get(pos);
                    if ("1".equals(orderClosed.getDispatchType())) {
                        closeLayoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                        closeLayoutViewHolder.typeTv.setText("自提");
                    } else {
                        closeLayoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                        closeLayoutViewHolder.typeTv.setText("物流配送");
                    }
                    closeLayoutViewHolder.statusTv.setText(orderClosed.getOrderStatusName());
                    closeLayoutViewHolder.totalCountTv.setText("共" + orderClosed.getOrderQuantity() + "件商品   合计:");
                    closeLayoutViewHolder.totalPriceTv.setText("¥" + orderClosed.getOrderMoney());
                    closeLayoutViewHolder.goodsLayout.removeAllViews();
                    for (int i = 0; orderClosed.getOrderDetailList() != null && i < orderClosed.getOrderDetailList().size(); i++) {
                        View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                        TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                        SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                        TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                        TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                        TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                        OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = orderClosed.getOrderDetailList().get(i);
                        goodNameTv.setText(detailBean.getGoodsName());
                        goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                        priceTv.setText("¥" + detailBean.getOutputPrice());
                        countTv.setText("X" + detailBean.getQuantity());
                        String picurl = detailBean.getGoodsUrl();
                        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                            String imageUrl = picurl;
                            Uri uri = Uri.parse(imageUrl);
                            goodIv.setImageURI(uri);
                        }
                        closeLayoutViewHolder.goodsLayout.addView(goodView);
                    }
                } catch (Exception e) {

                }
                break;
        }
        // Reached only when no case produced a view and no recycled view was passed in, which
        // happens with a status outside the mapped values. The row's position is logged.
        if (view == null) {
            int type = getItemViewType(pos);
            StringBuilder sb = new StringBuilder();
            sb.append(pos).append(":");
            Log.e("wtf", sb.toString());
        }
        return view;
    }

    /**
     * Builds the payment sheet showing the card number from the balance lookup and the order
     * amount. Its confirm button starts the user-status check, so this sheet sits between the
     * balance lookup and the payment request.
     */
    private void initPopupWindow(String cardNo, final OrderBean.ResultValueBean.ItemsBean order) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_fukuanxiangqing, null);
        // Full width and half of BaseActivity.windowHeight tall. The last argument already makes
        // the sheet focusable from creation.
        popuWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, BaseActivity.windowHeight / 2, true);
        TextView check_pay = (TextView) view.findViewById(R.id.tv_check_pay);
        // Taps outside the sheet do not close it. Only the close icon or the confirm button does.
        popuWindow.setOutsideTouchable(false);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style_buttom);

        //获取焦点
        popuWindow.setFocusable(true);

        ImageView iv_pay_cancle = (ImageView) view.findViewById(R.id.iv_pay_cancle);
        TextView card_number = (TextView) view.findViewById(R.id.card_number);
        card_number.setText(cardNo);
        TextView view1 = (TextView) view.findViewById(R.id.pay_way);
        TextView need_money = (TextView) view.findViewById(R.id.need_money);
        // The order amount is followed by the unit 元, so an amount of 12.5 shows as 12.5元.
        need_money.setText(order.getOrderMoney() + "元");

        // 设置好参数之后再show
        popuWindow.showAtLocation((View) tv_comit.getParent(), Gravity.BOTTOM, 0, 0);

        // Shows the progress dialog before the request so UserStatusCallBack has one to dismiss.
        // The sheet closes at once without waiting for the result.
        check_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouwDialog("确认付款中...");
                getUserStatus(order);
                popuWindow.dismiss();
            }
        });

        iv_pay_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuWindow.dismiss();
            }
        });
    }

    /**
     * Asks the server how this user must confirm the payment, sending the user ID and a device ID,
     * and hands the answer to UserStatusCallBack for the given order. Callers must have shown the
     * progress dialog first, because the callback dismisses proDia directly.
     */
    public void getUserStatus(final OrderBean.ResultValueBean.ItemsBean order) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // The telephony device ID is used as is unless it is null or contains eight zeros in a
        // row. In those cases a UUID is derived instead.
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            String tmDevice, tmSerial, android_id;
            // Concatenating with an empty string turns a null from any of these calls into the
            // text "null", so the hashCode calls below always have a string to work on.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            android_id = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The UUID's high 64 bits come from the ANDROID_ID hash. Its low 64 bits come from the
            // device-ID hash shifted into the upper half, OR'd with the SIM serial hash widened to
            // long. String.hashCode is fixed by the language, so the same inputs always give the
            // same UUID.
            UUID deviceUuid = new UUID(android_id.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        JSONObject params = new JSONObject();
        // BaseActivity.WorkID is the user ID sent by the user-status, balance and payment requests
        // in this class.
        params.put("userId", BaseActivity.WorkID);
        params.put("phoneId", phoneId);

        // The URL is the stored IP preference, then the stored PORT preference, each with a
        // fallback, then the endpoint path. The cancel, balance and payment requests build their
        // URLs the same way.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.VALIDATEUSERIDENTITY)
                .postJson(params.toString())
                .execute(new UserStatusCallBack(order));
    }

    /**
     * Carries the order through the asynchronous check so that whichever branch it picks can pay
     * or forward that same order.
     */
    class UserStatusCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean order;

        public UserStatusCallBack(OrderBean.ResultValueBean.ItemsBean order) {
            this.order = order;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // On failure it only dismisses the progress dialog, and no message is shown.
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Dismissed before parsing, so the dialog closes even when parsing throws.
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                // Gson maps the body. A malformed body throws into the catch, which only prints
                // the stack trace.
                UserStatusBean userStatusBean = gson.fromJson(t, UserStatusBean.class);
                if (userStatusBean.isSuccessful()) {
                    // returnPage picks the confirmation route. "0" offers password setup, "1" asks
                    // for the password, "2" asks for a yes/no confirmation and "3" pays at once.
                    // Any other value does nothing, and a null resultValue or returnPage throws
                    // into the catch.
                    if (userStatusBean.getResultValue().getReturnPage().equals("0")) {
                        // Both setup options open VerCodeActivity with FromType all_order and the
                        // order itself as extras, differing only in FuncType. The set-password
                        // item sends 1 and the password-free item sends 2.
                        DialogPayNoSetPwdPopView dialogPayNoSetPwdPopView = new DialogPayNoSetPwdPopView(mContext) {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, VerCodeActivity.class);
                                intent.putExtra("FromType", "all_order");
                                intent.putExtra("OrderBean", order);
                                if (view.getId() == R.id.layout_set_pay_pwd) {

                                    intent.putExtra("FuncType", 1);
                                    mContext.startActivity(intent);
                                } else if (view.getId() == R.id.layout_set_free_pay_pwd) {

                                    intent.putExtra("FuncType", 2);
                                    mContext.startActivity(intent);
                                }
                                // Afterwards the base view runs its own click handling for every
                                // view, including views not matched above.
                                super.onClick(view);
                            }
                        };
                        dialogPayNoSetPwdPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("1")) {
                        // Creates the password prompt anchored on tv_comit. When the user finishes
                        // typing, the entered text goes straight to payOrder as the password. The
                        // prompt is stored in the field so GetPayCallBack can reset or close it.
                        popwindow = new PassValitationPopwindow(mContext, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onInputComplete(String inputNumber) {
                                payOrder(order, inputNumber);
                            }
                        }, true) {
                            @Override
                            public void onClick(View view) {
                                // The password-free link and the forgot-password link each close
                                // the prompt and open VerCodeActivity. They send FuncType 2 and 1
                                // respectively, matching the numbers used by the setup dialog
                                // above.
                                if (view.getId() == R.id.no_pwd_pay_tv) {
                                    popwindow.dismiss();
                                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "all_order");
                                    intent.putExtra("FuncType", 2);
                                    intent.putExtra("OrderBean", order);
                                    mContext.startActivity(intent);

                                } else if (view.getId() == R.id.forgot_pwd_tv) {
                                    popwindow.dismiss();
                                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "all_order");
                                    intent.putExtra("FuncType", 1);
                                    intent.putExtra("OrderBean", order);
                                    mContext.startActivity(intent);
                                }
                                super.onClick(view);
                            }
                        };
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("2")) {
                        // A yes/no dialog. Yes pays without a password. No does nothing of its own
                        // before the base class handling.
                        PayPopView payPopView = new PayPopView(mContext) {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.mall_popv_bt_yes) {
                                    payOrder(order, null);
                                } else if (view.getId() == R.id.mall_popv_bt_no) {

                                }
                                super.onClick(view);
                            }
                        };
                        payPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("3")) {
                        // Pays immediately, with no password and no further prompt.
                        payOrder(order, null);
                    }
                } else {
                    // An unsuccessful answer shows the server's hint as a long toast, and no
                    // dialog opens.
                    Toast.makeText(mContext, userStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Totals price times quantity over every goods entry of every cart, using DecimalUtil's string
     * arithmetic and starting from "0", so an empty list gives "0". For example, goods at 2.50 × 2
     * and 1.00 × 3 add up to a value of 8, with the text format set by DecimalUtil. Both list
     * levels must be non-null. It reads no adapter state.
     */
    public static String getMoneyCount(List<ShoppingCartBean> listGoods) {
        String selectedMoney = "0";

        for (int i = 0; i < listGoods.size(); i++) {
            for (int j = 0; j < listGoods.get(i).getGoodsList().size(); j++) {
                String price = listGoods.get(i).getGoodsList().get(j).getOutputPrice();
                // The quantity is turned into text because multiply is called here with two
                // strings.
                String num = "" + listGoods.get(i).getGoodsList().get(j).getQuantity();
                String countMoney = DecimalUtil.multiply(price, num);
                selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
            }
        }
        return selectedMoney;
    }

    /**
     * Asks for confirmation before cancelling. Only the confirm button sends the cancel request,
     * and both buttons close the dialog.
     */
    private void showFinishDialog(final OrderBean.ResultValueBean.ItemsBean itemsBean) {
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = (TextView) layout1.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout1.findViewById(R.id.back_tv);
        titleTv.setText("是否确认取消订单");
        // A new dialog is built on each tap, using the translucent no-title style.
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleOrderList(itemsBean);
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // After the content is set, the window is centred and its width is fixed at 200 dp,
        // converted to pixels by DensityUtil.
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(mContext, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Sends only the order number and shows no progress dialog. The row stays visible until
     * GetOrderCallBack removes it after a successful answer.
     */
    public void cancleOrderList(OrderBean.ResultValueBean.ItemsBean itemsBean) {
        JSONObject params = new JSONObject();
        params.put("orderNo", itemsBean.getOrderNo());
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CANCLE)
                .postJson(params.toString())
                .execute(new GetOrderCallBack(itemsBean));
    }

    /**
     * Holds the order so that a successful cancel removes that exact element from the list.
     */
    class GetOrderCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean itemsBean;

        public GetOrderCallBack(OrderBean.ResultValueBean.ItemsBean itemsBean) {
            this.itemsBean = itemsBean;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Nothing runs beyond the base handling, so a failed request shows no message from
            // this class.
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                if (baseResponse.getSuccessful()) {
                    // Sends a broadcast with the action ORDER_CANCLE_FROM_ALL before the local
                    // removal, so other receivers in the app can react to the cancel.
                    mContext.sendBroadcast(new Intent("ORDER_CANCLE_FROM_ALL"));
                    // List.remove(Object) drops the first element equal to the order. If the list
                    // was replaced in the meantime and no longer holds it, nothing is removed, but
                    // the list still redraws.
                    orderList.remove(itemsBean);
                    notifyDataSetChanged();
                } else {
                    // A failure shows the server's hint as a long toast, and the row stays.
                    Toast.makeText(mContext, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Pays one order by sending one entry per goods line, each carrying that line's order number.
     * pwd is null on the routes that need no password. The order's detail list must be non-null,
     * and an order with no detail lines returns before any dialog or request.
     */
    public void payOrder(OrderBean.ResultValueBean.ItemsBean itemsBean, String pwd) {
        final List<String> orderIdList = new ArrayList<>();
        // Order numbers are read from the detail lines, not from the order itself. An order with
        // two lines therefore sends two entries that share the user, password and device ID.
        for (int i = 0; i < itemsBean.getOrderDetailList().size(); i++) {
            orderIdList.add(itemsBean.getOrderDetailList().get(i).getOrderNo());
        }
        if (orderIdList == null || orderIdList.isEmpty()) {
            return;
        }
        // Shown before the request, and GetPayCallBack dismisses it on every outcome.
        shouwDialog("付款中...");
        JSONArray jsarray = new JSONArray();
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Same device ID rule as in getUserStatus, so both requests send the same phoneId for one
        // device.
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            String tmDevice, tmSerial, android_id;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            android_id = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(android_id.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        for (int i = 0; i < orderIdList.size(); i++) {
            JSONObject params = new JSONObject();
            params.put("userId", BaseActivity.WorkID);
            params.put("orderNo", orderIdList.get(i));
            // The password is sent only when one was typed, and then only as AESUtil's encrypted
            // form. Otherwise the key is left out.
            if (pwd != null) {
                params.put("password", AESUtil.encrypt(pwd));
            }
            params.put("phoneId", phoneId);
            jsarray.add(params);

        }
        // The final body is {"params": [...]}. For example, two lines give an array of two
        // objects, each holding userId, orderNo and phoneId, plus password when one was typed.
        JSONObject params = new JSONObject();
        params.put("params", jsarray);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.PAYORDER)
                .postJson(params.toString())
                .execute(new GetPayCallBack(itemsBean));
    }

    /**
     * Holds the order so that success removes that element and the result dialogs can refer to it.
     */
    class GetPayCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean itemsBean;

        public GetPayCallBack(OrderBean.ResultValueBean.ItemsBean itemsBean) {
            this.itemsBean = itemsBean;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // The password prompt exists only if the "1" route ran at some point, hence the null
            // check. The progress dialog always exists here because payOrder showed it.
            if (popwindow != null) {
                popwindow.dismiss();
            }
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Dismissed before parsing, so the dialog closes even when the body cannot be read.
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(t, BaseBean.class);
                // On success, the prompt closes, a PAY_SUC_FROM_ALL broadcast goes out, the order
                // leaves the list and a success dialog shows the server's resultValue text.
                if (baseBean.isSuccessful()) {
                    if (popwindow != null) {
                        popwindow.dismiss();
                    }
                    mContext.sendBroadcast(new Intent("PAY_SUC_FROM_ALL"));
                    orderList.remove(itemsBean);
                    notifyDataSetChanged();
                    showPayDialog(2, itemsBean, baseBean.getResultValue());//支付成功
                } else if (baseBean.getResultHint().contains("密码错误")) {
                    Toast.makeText(mContext, baseBean.getResultHint(), Toast.LENGTH_SHORT).show();
                    if (popwindow != null) {
                        popwindow.payFailed();
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.dismiss();
                    }
                    showPayDialog(1, itemsBean, baseBean.getResultHint());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fromType 1 shows the failure icon and any other value shows the success icon, with hint as
     * the text. Both buttons only close the dialog, with the same 200 dp centred window as the
     * cancel dialog.
     */
    private void showPayDialog(int fromType, final OrderBean.ResultValueBean.ItemsBean itemsBean, String hint) {
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.layout_orderpay, null);
        ImageView statusIv = (ImageView) layout1.findViewById(R.id.status_iv);
        if (fromType == 1) {
            statusIv.setImageResource(R.drawable.dialog_close);
        } else {
            statusIv.setImageResource(R.drawable.dialog_suc);
        }
        TextView titleTv = (TextView) layout1.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout1.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout1.findViewById(R.id.back_tv);
        titleTv.setText(hint);
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        lp.width = DensityUtil.dip2px(mContext, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * First step of paying: asks for the user's balance details using only the user ID. It shows
     * the progress dialog that GetMoneyCallBack later dismisses. Unlike the other requests, the
     * endpoint path is written inline here instead of coming from HttpAPI.
     */
    private void getMoney(final OrderBean.ResultValueBean.ItemsBean order) {
        shouwDialog("订单提交中...");
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/huaning_mall/rest/appgoods/getUserBalance")
                .postJson(params.toString())
                .execute(new GetMoneyCallBack(order));
    }

    /**
     * 支付时 获取面值
     */
    class GetMoneyCallBack extends StringCallback {
        /**
         * The order whose pay button was tapped, passed on to the payment sheet.
         */
        OrderBean.ResultValueBean.ItemsBean order;

        public GetMoneyCallBack(OrderBean.ResultValueBean.ItemsBean order) {
            this.order = order;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed lookup only closes the progress dialog, and the payment flow stops without
            // a message.
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Dismissed first, so the payment sheet or failure dialog below appears without the
            // spinner over it.
            proDia.dismiss();
            try {
                JSONObject jsonObject = JSONObject.parseObject(t);
                // Reads the raw successful flag with fastjson before mapping the body with Gson.
                // If the flag is missing, unboxing the null Boolean throws into the catch and
                // nothing is shown.
                if (jsonObject.getBoolean("successful")) {
                    Gson gson = new Gson();
                    MoneyBean moneyBean = gson.fromJson(t, MoneyBean.class);

                    // Closes a sheet still showing from an earlier tap, so only one payment sheet
                    // is open at a time.
                    if (popuWindow != null && popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    }
                    // The card number from the balance result and the same order continue into the
                    // payment sheet.
                    initPopupWindow(moneyBean.getResultValue().getCardNo(), order);

                } else {
                    // A refused lookup reuses the payment failure dialog with the server's
                    // resultHint.
                    showPayDialog(1, order, jsonObject.getString("resultHint"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the spinner dialog on first use and reuses it afterwards, changing only the message.
     * A call while it is already showing just replaces the text.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(mContext);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.setMessage(content);
        proDia.show();
    }

    /**
     * Holder for case 0. Each case has its own holder class, so a recycled view's tag is cast to
     * the class that the same case stored.
     */
    private static class PayLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
    }

    /**
     * Holder for case 1. The cancel and pay views are looked up but never given listeners.
     */
    private static class SendLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
    }

    /**
     * Holder for case 2, with the confirm button and refund link of item_order.
     */
    private static class ReceiveLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView confirmTv;
        TextView refundViewTv;

    }

    /**
     * Holder for case 3, the only holder whose order-number view is filled.
     */
    private static class EvaluateLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView noTv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
        TextView refundViewTv;
    }

    /**
     * Holder for case 4, built from item_send_order.
     */
    private static class CommentedLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView noTv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
        TextView refundViewTv;
    }

    /**
     * Holder for case 5, built from item_send_order like cases 1 and 4.
     */
    private static class CloseLayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView noTv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
    }

    /**
     * Callback from the hosting screen for the confirm button in case 2 rows. The adapter only
     * passes the order on, and whatever the implementation does decides what confirming means.
     */
    public interface ConfirmOrderListener {
        public void confirmOrder(OrderBean.ResultValueBean.ItemsBean itemsBean);
    }

}
