/*
 * Binds an order-detail screen's mixed rows (address header, package headers, courier info, goods,
 * totals and action bars) to a list, choosing a layout for each row from its entry's type, and
 * runs the order actions those rows trigger. Payment is a chain of asynchronous requests: the pay
 * button fetches the balance, a sheet shows the card, and confirming it checks the user's pay
 * setup. The answer to that check leads to a password prompt, a password-free confirmation or an
 * immediate payment post. Cancelling posts a cancel request and, on success, reopens the detail
 * screen and finishes the current one. Row binding stores the header bean in a field that these
 * later callbacks read, and one progress dialog is shared across the requests.
 */
package com.evmeren.shoppingmall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.evmeren.shoppingmall.activity.JdExpressActivity;
import com.evmeren.shoppingmall.activity.OrderCommentActivity;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.activity.RefundsDetailActivity;
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.MoneyBean;
import com.evmeren.shoppingmall.javabean.OrderDetailBean;
import com.evmeren.shoppingmall.javabean.OrderDetailEntity;
import com.evmeren.shoppingmall.javabean.UserStatusBean;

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
 * Assumes the context is an Activity: the cancel and pay-result paths cast it in order to finish
 * it, and the popups and dialogs are built on it.
 */
public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Row entries; each entry's getData holds a different object depending on getType, so every
     * cast in getView must match what the producer stored for that type. The constructor and
     * refreshList keep the caller's list object itself.
     */
    private List<OrderDetailEntity> list = new ArrayList<>();
    private Context mContext;
    /**
     * View supplied by the screen: the payment sheet is shown at the bottom of its parent and the
     * password popup is anchored to it, so it must be attached to a window before paying.
     */
    private TextView tv_comit;
    /**
     * Receives the confirm-receipt click; when it is null the button does nothing.
     */
    private ConfirmOrderListener confirmOrderListener;
    /**
     * Order-level status label shown on package and self-pickup header rows; setStatusName does
     * not notify, so a new value appears only on the next redraw.
     */
    private String statusName;
    /**
     * Number dialed by the call buttons; until setKfdh is called, string concatenation makes the
     * dial string end in the text null.
     */
    private String kfdh;
    /**
     * Header bean captured when the TYPE_TOP row is bound; the cancel and pay-result handlers read
     * its order number, so a top row must have been bound before those run.
     */
    private OrderDetailBean.ResultValueBean mOrderDetailBean;
    /**
     * Single progress dialog created lazily by shouwDialog; the request callbacks dismiss it and
     * expect it to exist already.
     */
    private ProgressDialog proDia;
    /**
     * Payment-details sheet built by initPopupWindow; one still showing is dismissed before a new
     * one replaces it.
     */
    private PopupWindow popuWindow;
    /**
     * Password-entry popup created when the user-status reply asks for a password; GetPayCallBack
     * either closes it or reports a failed attempt to it.
     */
    private PassValitationPopwindow popwindow;
    private String expressUrl;

    public OrderDetailAdapter(Context context, List<OrderDetailEntity> list, ConfirmOrderListener confirmOrderListener, String statusName, TextView textView) {
        mContext = context;
        this.list = list;
        this.statusName = statusName;
        this.confirmOrderListener = confirmOrderListener;
        this.tv_comit = textView;
    }

    public void setExpressUrl(String expressUrl) {
        this.expressUrl = expressUrl;
    }

    public void setKfdh(String kfdh) {
        this.kfdh = kfdh;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list object and redraws; later addList calls append into that same
     * object.
     */
    public void refreshList(List<OrderDetailEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the current list must be non-null and mutable; an unmodifiable list
     * throws on addAll.
     */
    public void addList(List<OrderDetailEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OrderDetailEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * ListView keeps one recycle pool per view type and requires every getItemViewType result to
     * lie between 0 and 12 here, so each OrderDetailEntity type constant must stay below 13. A
     * recycled view only comes back to a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 13;
    }


    /**
     * The entity's own type both picks the branch in getView and decides which recycled views the
     * list passes in.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }


    /**
     * Inflates or reuses the row for its type, then rebinds text, visibility and click listeners
     * on every call. Listeners are set again on each bind so that a recycled row acts on the bean
     * of its current position, not on the one it was first built for.
     */
    @Override
    public View getView(int pos, View view, ViewGroup viewgroup) {

        switch (getItemViewType(pos)) {

            case OrderDetailEntity.TYPE_TOP: {
                Layout1ViewHolder layout1ViewHolder;
                if (view == null) {
                    layout1ViewHolder = new Layout1ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_top, viewgroup, false);
                    view.setTag(layout1ViewHolder);
                } else {
                    layout1ViewHolder = (Layout1ViewHolder) view.getTag();
                }
                // Views are looked up again on every bind, so for this type the holder only
                // carries references and saves no lookups.
                layout1ViewHolder.orderNoTv = (TextView) view.findViewById(R.id.no_tv);
                layout1ViewHolder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                layout1ViewHolder.phoneTv = (TextView) view.findViewById(R.id.phone_tv);
                layout1ViewHolder.addressTv = (TextView) view.findViewById(R.id.address_tv);
                // Cast matches TYPE_TOP, whose entity data is the whole order bean.
                OrderDetailBean.ResultValueBean orderDetailBean = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                // Saved because the cancel and pay-result handlers reopen the detail screen with
                // this order number; they see the header of whichever top row was bound last.
                this.mOrderDetailBean = orderDetailBean;
                layout1ViewHolder.orderNoTv.setText("订单编号: " + orderDetailBean.getOrderNo());
                layout1ViewHolder.nameTv.setText(orderDetailBean.getReceiver());
                layout1ViewHolder.phoneTv.setText(orderDetailBean.getReceiverPhone());
                layout1ViewHolder.addressTv.setText(orderDetailBean.getDispatchAddress());
            }
            break;
            case OrderDetailEntity.TYPE_PACKGE: {
                Layout2ViewHolder layout2ViewHolder;
                if (view == null) {
                    layout2ViewHolder = new Layout2ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_type, viewgroup, false);
                    view.setTag(layout2ViewHolder);
                } else {
                    layout2ViewHolder = (Layout2ViewHolder) view.getTag();
                }
                layout2ViewHolder.noTv = (TextView) view.findViewById(R.id.package_tv);
                layout2ViewHolder.countTv = (TextView) view.findViewById(R.id.count_tv);
                layout2ViewHolder.typeTv = (TextView) view.findViewById(R.id.status_tv);
                OrderDetailBean.ResultValueBean.OrderPackageListBean packagaBean = (OrderDetailBean.ResultValueBean.OrderPackageListBean) list.get(pos).getData();
                // The title uses the package index and the size of its goods list: a package with
                // index 2 and three goods reads as package 2 with 3 items. getGoodsList must be
                // non-null.
                layout2ViewHolder.noTv.setText("包裹" + packagaBean.getIndex());
                layout2ViewHolder.countTv.setText("共" + packagaBean.getGoodsList().size() + "个商品");
                // Every package row shows the same order-level status, not a per-package one.
                layout2ViewHolder.typeTv.setText(statusName);

            }
            break;


            case OrderDetailEntity.TYPE_EXPRESS: {
                Layout3ViewHolder layout3ViewHolder;
                if (view == null) {
                    layout3ViewHolder = new Layout3ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_express, viewgroup, false);
                    // This branch looks its views up only at inflate time; a recycled view of the
                    // same type already carries them in its holder.
                    layout3ViewHolder.expressNameTv = (TextView) view.findViewById(R.id.package_tv);
                    layout3ViewHolder.expressNoTv = (TextView) view.findViewById(R.id.count_tv);
                    layout3ViewHolder.copyTv = (TextView) view.findViewById(R.id.copy_tv);
                    view.setTag(layout3ViewHolder);
                } else {
                    layout3ViewHolder = (Layout3ViewHolder) view.getTag();
                }
                // Declared final so the anonymous click listener can capture the package bound to
                // this position.
                final OrderDetailBean.ResultValueBean.OrderPackageListBean expressBean = (OrderDetailBean.ResultValueBean.OrderPackageListBean) list.get(pos).getData();
                layout3ViewHolder.expressNameTv.setText("国内承运人: " + expressBean.getExpressCompany());
                layout3ViewHolder.expressNoTv.setText("快递单号: " + expressBean.getExpressNo());
                layout3ViewHolder.copyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Packages whose provider id equals the fixed string open the in-app
                        // JdExpressActivity, which receives the courier number both as the
                        // tracking id and as the order number. Any other provider opens its search
                        // address through ACTION_VIEW. getProviderId must be non-null for this
                        // comparison.
                        if (expressBean.getProviderId().equals("100005")) {
                            Intent intent = new Intent(mContext, JdExpressActivity.class);
                            intent.putExtra("jdOrderId", expressBean.getExpressNo());
                            intent.putExtra("orderNo", expressBean.getExpressNo());
                            intent.putExtra("expressPerson", expressBean.getExpressCompany());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // Uri.parse does not validate the address; if no installed app handles
                            // it, startActivity throws ActivityNotFoundException.
                            Uri content_url = Uri.parse(expressBean.getExpressSearchAddress());
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            break;
            case OrderDetailEntity.TYPE_GOOD: {
                Layout4ViewHolder layout4ViewHolder;
                if (view == null) {
                    layout4ViewHolder = new Layout4ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_good, viewgroup, false);
                    view.setTag(layout4ViewHolder);
                } else {
                    layout4ViewHolder = (Layout4ViewHolder) view.getTag();
                }
                layout4ViewHolder.nameTv = (TextView) view.findViewById(R.id.good_name_tv);
                layout4ViewHolder.specificationTv = (TextView) view.findViewById(R.id.good_specification_tv);
                layout4ViewHolder.priceTV = (TextView) view.findViewById(R.id.price_tv);
                layout4ViewHolder.countTV = (TextView) view.findViewById(R.id.count_tv);
                layout4ViewHolder.goodIv = (SimpleDraweeView) view.findViewById(R.id.good_iv);
                // Ordinary goods rows hold a GoodsListBean taken from a package.
                OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean goodBean = (OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean) list.get(pos).getData();
                String picurl = goodBean.getGoodsUrl();
                // Loading is skipped when the URL is null, empty or the literal text null, and the
                // image view is left as it was.
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    layout4ViewHolder.goodIv.setImageURI(uri);
                }
                layout4ViewHolder.nameTv.setText(goodBean.getGoodsName());
                // Joins standard and unit with a slash: 500g and bag give 500g/bag.
                layout4ViewHolder.specificationTv.setText(goodBean.getStandard() + "/" + goodBean.getUnits());
                // Price and quantity are printed exactly as the bean returns them, with a currency
                // sign and an X prefix, for example ¥12.5 and X2.
                layout4ViewHolder.priceTV.setText("¥" + goodBean.getOutputPrice());
                layout4ViewHolder.countTV.setText("X" + goodBean.getQuantity());
            }
            break;
            // Unpaid-order action bar: cancel goes through a confirmation dialog first, and pay
            // starts the balance request that leads to the payment sheet.
            case OrderDetailEntity.TYPE_PAY: {
                Layout5ViewHolder layout5ViewHolder;
                if (view == null) {
                    layout5ViewHolder = new Layout5ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_pay, viewgroup, false);
                    layout5ViewHolder.cancleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
                    layout5ViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    view.setTag(layout5ViewHolder);
                } else {
                    layout5ViewHolder = (Layout5ViewHolder) view.getTag();
                }
                // Final so both listeners capture the order bean of the row currently shown.
                final OrderDetailBean.ResultValueBean orderDetailBeanBottom = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                layout5ViewHolder.cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFinishDialog(orderDetailBeanBottom);
                    }
                });
                layout5ViewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMoney(orderDetailBeanBottom);
                    }
                });
            }
            break;
            // Completed-order bar: the main button opens the review screen, the call button dials
            // kfdh, and the refund link appears whenever the refund flag is non-zero.
            case OrderDetailEntity.TYPE_COMMENT: {
                Layout6ViewHolder layout6ViewHolder;
                if (view == null) {
                    layout6ViewHolder = new Layout6ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_comment, viewgroup, false);
                    layout6ViewHolder.doTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    layout6ViewHolder.callTv = (TextView) view.findViewById(R.id.call_order_tv);
                    layout6ViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(layout6ViewHolder);
                } else {
                    layout6ViewHolder = (Layout6ViewHolder) view.getTag();
                }
                // Set on every bind because this layout and holder are shared by three row types.
                layout6ViewHolder.callTv.setVisibility(View.VISIBLE);
                final OrderDetailBean.ResultValueBean orderDetailBeanConfirm = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                if (orderDetailBeanConfirm.getRefundFlag() == 0) {//0-否   1-是  退货标志
                    layout6ViewHolder.refundViewTv.setVisibility(View.GONE);
                } else {
                    layout6ViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                }
                // The label is set per bind because the same button reads differently in the
                // confirm and contact bars.
                layout6ViewHolder.doTv.setText("我要评价");
                layout6ViewHolder.doTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderCommentActivity.class);
                        intent.putExtra("orderNo", orderDetailBeanConfirm.getOrderNo());
                        mContext.startActivity(intent);
                    }
                });
                layout6ViewHolder.callTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // the app needs the phone-call permission or startActivity throws
                        // SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kfdh));
                        mContext.startActivity(intent);
                    }
                });
                layout6ViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                        // Appending an empty string passes the order number as a String extra, so
                        // a null becomes the text null.
                        intent.putExtra("orderNo", orderDetailBeanConfirm.getOrderNo() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
            break;
            // Paid-order footer: creation time, pay time and a total line with the freight in
            // brackets, so order money 58.00 and freight 8.00 give ¥58.00(含运费¥8.00).
            case OrderDetailEntity.TYPE_BOTTOM1: {
                Layout7ViewHolder layout7ViewHolder;
                if (view == null) {
                    layout7ViewHolder = new Layout7ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_bottom1, viewgroup, false);
                    view.setTag(layout7ViewHolder);
                } else {
                    layout7ViewHolder = (Layout7ViewHolder) view.getTag();
                }
                layout7ViewHolder.payTimeTv = (TextView) view.findViewById(R.id.paytime_tv);
                layout7ViewHolder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                layout7ViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                OrderDetailBean.ResultValueBean orderDetailBeanBottom = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                layout7ViewHolder.timeTv.setText(orderDetailBeanBottom.getCreateTime());
                layout7ViewHolder.payTimeTv.setText(orderDetailBeanBottom.getPayTime());
                layout7ViewHolder.totalPriceTv.setText("¥" + orderDetailBeanBottom.getOrderMoney() + "(含运费¥" + orderDetailBeanBottom.getFreight() + ")");
            }
            break;
            // Footer without a pay-time line; otherwise bound like the paid footer.
            case OrderDetailEntity.TYPE_BOTTOM2: {
                Layout8ViewHolder layout8ViewHolder;
                if (view == null) {
                    layout8ViewHolder = new Layout8ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_bottom2, viewgroup, false);
                    view.setTag(layout8ViewHolder);
                } else {
                    layout8ViewHolder = (Layout8ViewHolder) view.getTag();
                }
                layout8ViewHolder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                layout8ViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                OrderDetailBean.ResultValueBean orderDetailBeanBottom = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                layout8ViewHolder.timeTv.setText(orderDetailBeanBottom.getCreateTime());
                layout8ViewHolder.totalPriceTv.setText("¥" + orderDetailBeanBottom.getOrderMoney() + "(含运费¥" + orderDetailBeanBottom.getFreight() + ")");
            }
            break;
            // Awaiting-receipt bar: same layout and holder as the review bar, but the main button
            // hands the order to confirmOrderListener instead of acting here.
            case OrderDetailEntity.TYPE_CONFIRM: {
                Layout6ViewHolder layout6ViewHolder;
                if (view == null) {
                    layout6ViewHolder = new Layout6ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_comment, viewgroup, false);
                    layout6ViewHolder.doTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    layout6ViewHolder.callTv = (TextView) view.findViewById(R.id.call_order_tv);
                    layout6ViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(layout6ViewHolder);
                } else {
                    layout6ViewHolder = (Layout6ViewHolder) view.getTag();
                }
                layout6ViewHolder.callTv.setVisibility(View.VISIBLE);
                final OrderDetailBean.ResultValueBean orderDetailBeanConfirm = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                layout6ViewHolder.doTv.setText("确认收货");
                if (orderDetailBeanConfirm.getRefundFlag() == 0) {//0-否   1-是  退货标志
                    layout6ViewHolder.refundViewTv.setVisibility(View.GONE);
                } else {
                    layout6ViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                }
                layout6ViewHolder.doTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The host screen performs the confirmation; without a listener the click
                        // is ignored.
                        if (confirmOrderListener != null) {
                            confirmOrderListener.confirmOrder(orderDetailBeanConfirm);
                        }
                    }
                });
                layout6ViewHolder.callTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kfdh));
                        mContext.startActivity(intent);
                    }
                });
                layout6ViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                        intent.putExtra("orderNo", orderDetailBeanConfirm.getOrderNo() + "");
                        mContext.startActivity(intent);
                    }
                });
            }
            break;

            // Self-pickup goods share the goods row layout but read an OrderDetailListBean rather
            // than a package's GoodsListBean.
            case OrderDetailEntity.TYPE_SELFTAKEGOOD: {
                Layout4ViewHolder layout4ViewHolder;
                if (view == null) {
                    layout4ViewHolder = new Layout4ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_good, viewgroup, false);
                    view.setTag(layout4ViewHolder);
                } else {
                    layout4ViewHolder = (Layout4ViewHolder) view.getTag();
                }
                layout4ViewHolder.nameTv = (TextView) view.findViewById(R.id.good_name_tv);
                layout4ViewHolder.specificationTv = (TextView) view.findViewById(R.id.good_specification_tv);
                layout4ViewHolder.priceTV = (TextView) view.findViewById(R.id.price_tv);
                layout4ViewHolder.countTV = (TextView) view.findViewById(R.id.count_tv);
                layout4ViewHolder.goodIv = (SimpleDraweeView) view.findViewById(R.id.good_iv);
                OrderDetailBean.ResultValueBean.OrderDetailListBean detailListBean = (OrderDetailBean.ResultValueBean.OrderDetailListBean) list.get(pos).getData();
                String picurl = detailListBean.getGoodsUrl();
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    layout4ViewHolder.goodIv.setImageURI(uri);
                }
                layout4ViewHolder.nameTv.setText(detailListBean.getGoodsName());
                layout4ViewHolder.specificationTv.setText(detailListBean.getStandard() + "/" + detailListBean.getUnits());
                layout4ViewHolder.priceTV.setText("¥" + detailListBean.getOutputPrice());
                layout4ViewHolder.countTV.setText("X" + detailListBean.getQuantity());
            }
            break;

            // Self-pickup header: unlike the package header, its entity data is a boxed Integer
            // count, so a null or non-Integer value throws when unboxed here.
            case OrderDetailEntity.TYPE_SELFTAKE: {
                Layout2ViewHolder layout2ViewHolder;
                if (view == null) {
                    layout2ViewHolder = new Layout2ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_type_self, viewgroup, false);
                    view.setTag(layout2ViewHolder);
                } else {
                    layout2ViewHolder = (Layout2ViewHolder) view.getTag();
                }
                // Only the count and status views are looked up; noTv stays unset for this layout.
                layout2ViewHolder.countTv = (TextView) view.findViewById(R.id.count_tv);
                layout2ViewHolder.typeTv = (TextView) view.findViewById(R.id.status_tv);
                int goodCount = (int) list.get(pos).getData();
                // A count of 4 reads as 4 items in total.
                layout2ViewHolder.countTv.setText("共" + goodCount + "个商品");
                layout2ViewHolder.typeTv.setText(statusName);

            }
            break;
            // Cancelled-order footer: its second time line shows the cancel time.
            case OrderDetailEntity.TYPE_BOTTOM3: {
                Layout9ViewHolder layout9ViewHolder;
                if (view == null) {
                    layout9ViewHolder = new Layout9ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_bottom3, viewgroup, false);
                    view.setTag(layout9ViewHolder);
                } else {
                    layout9ViewHolder = (Layout9ViewHolder) view.getTag();
                }
                layout9ViewHolder.timeTv = (TextView) view.findViewById(R.id.time_tv);
                layout9ViewHolder.payTimeTv = (TextView) view.findViewById(R.id.paytime_tv);
                layout9ViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
                OrderDetailBean.ResultValueBean orderDetailBeanBottom = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                layout9ViewHolder.timeTv.setText(orderDetailBeanBottom.getCreateTime());
                layout9ViewHolder.payTimeTv.setText(orderDetailBeanBottom.getCancelTime());
                layout9ViewHolder.totalPriceTv.setText("¥" + orderDetailBeanBottom.getOrderMoney() + "(含运费¥" + orderDetailBeanBottom.getFreight() + ")");
            }
            break;
            // Contact bar: reuses the review layout, with the main button relabeled to dial kfdh
            // and the refund link governed by the same flag as in the other bars.
            case OrderDetailEntity.TYPE_CALL: {
                Layout6ViewHolder layout6ViewHolder;
                if (view == null) {
                    layout6ViewHolder = new Layout6ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_comment, viewgroup, false);
                    layout6ViewHolder.doTv = (TextView) view.findViewById(R.id.pay_order_tv);
                    layout6ViewHolder.callTv = (TextView) view.findViewById(R.id.call_order_tv);
                    layout6ViewHolder.refundViewTv = (TextView) view.findViewById(R.id.refund_view_tv);
                    view.setTag(layout6ViewHolder);
                } else {
                    layout6ViewHolder = (Layout6ViewHolder) view.getTag();
                }
                final OrderDetailBean.ResultValueBean bean = (OrderDetailBean.ResultValueBean) list.get(pos).getData();
                if (bean.getRefundFlag() == 0) {//0-否   1-是  退货标志
                    layout6ViewHolder.refundViewTv.setVisibility(View.GONE);
                } else {
                    layout6ViewHolder.refundViewTv.setVisibility(View.VISIBLE);
                }
                layout6ViewHolder.refundViewTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RefundsDetailActivity.class);
                        intent.putExtra("orderNo", bean.getOrderNo() + "");
                        mContext.startActivity(intent);
                    }
                });
                layout6ViewHolder.doTv.setText("联系我们");
                layout6ViewHolder.doTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kfdh));
                        mContext.startActivity(intent);
                    }
                });
            }
            break;
            default:
                break;
        }
        return view;
    }

    /**
     * Holders keep the views of one row layout in the row's tag, so the branch for the same type
     * can take them back from a recycled view.
     */
    private static class Layout1ViewHolder {
        TextView orderNoTv;
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
    }

    /**
     * Shared by package and self-pickup headers; the self-pickup branch fills only countTv and
     * typeTv.
     */
    private static class Layout2ViewHolder {
        TextView noTv;
        TextView countTv;
        TextView typeTv;
    }


    private static class Layout3ViewHolder {

        TextView expressNameTv;
        TextView expressNoTv;
        TextView copyTv;
    }

    /**
     * Shared by ordinary and self-pickup goods rows, which inflate the same layout.
     */
    private static class Layout4ViewHolder {
        TextView nameTv;
        TextView specificationTv;
        TextView priceTV;
        TextView countTV;
        SimpleDraweeView goodIv;
    }

    private static class Layout5ViewHolder {
        TextView cancleTv;
        TextView payTv;
    }

    /**
     * Shared by the review, confirm-receipt and contact bars, all of which inflate
     * item_orderdetail_comment.
     */
    private static class Layout6ViewHolder {

        TextView doTv;
        TextView callTv;
        TextView refundViewTv;
    }

    private static class Layout7ViewHolder {
        TextView timeTv;
        TextView payTimeTv;
        TextView totalPriceTv;
        TextView payTypeTv;

    }

    private static class Layout8ViewHolder {
        TextView timeTv;
        TextView totalPriceTv;
    }

    private static class Layout9ViewHolder {
        TextView timeTv;
        TextView payTimeTv;
        TextView totalPriceTv;
    }

    private static class Layout10ViewHolder {

        TextView callTv;

    }

    /**
     * Shows the payment-details sheet with the card number from the balance reply and the order
     * amount in yuan. It fills the full width and half of BaseActivity.windowHeight, so a stored
     * height of 1920 px gives 960 px. Confirming shows the progress dialog before starting the
     * user-status request, because that request's callback dismisses it, and then closes the
     * sheet; the close icon only dismisses.
     */
    private void initPopupWindow(String cardNo, final OrderDetailBean.ResultValueBean orderDetailBeanBottom) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_fukuanxiangqing, null);
        // Replaces any sheet still on screen so two never stack.
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
        // The final true makes the window focusable so it receives touches and key events.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.windowHeight / 2, true);
        final TextView check_pay = (TextView) view.findViewById(R.id.tv_check_pay);
        popuWindow.setOutsideTouchable(false);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style_buttom);
        popuWindow.setFocusable(true);
        final ImageView iv_pay_cancle = (ImageView) view.findViewById(R.id.iv_pay_cancle);
        TextView card_number = (TextView) view.findViewById(R.id.card_number);
        card_number.setText(cardNo);
        TextView view1 = (TextView) view.findViewById(R.id.pay_way);
        TextView need_money = (TextView) view.findViewById(R.id.need_money);
        need_money.setText(orderDetailBeanBottom.getOrderMoney() + "元");
        // Shown at the bottom of tv_comit's parent, so that view must already be laid out in a
        // window.
        popuWindow.showAtLocation((View) tv_comit.getParent(), Gravity.BOTTOM, 0, 0);
        check_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouwDialog("确认付款中...");
                getUserStatus(orderDetailBeanBottom);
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
     * Asks the user to confirm cancelling. Confirm sends the cancel request for this bean's order
     * number and closes the dialog at once, leaving the outcome to GetOrderCallBack; back only
     * closes the dialog.
     */
    private void showFinishDialog(final OrderDetailBean.ResultValueBean itemsBean) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout.findViewById(R.id.back_tv);
        titleTv.setText("是否确认取消订单");
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        // The title feature has to be requested before setContentView, which is why this comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleOrderList(itemsBean.getOrderNo());
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 200 dp converted to pixels for this device and the dialog is centered; the
        // height stays as the window's layout params already have it.
        lp.width = DensityUtil.dip2px(mContext, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Posts {"orderNo": no} as JSON to the cancel endpoint on a host built from the stored IP and
     * PORT preferences, with built-in defaults when none are saved.
     */
    public void cancleOrderList(String no) {
        JSONObject params = new JSONObject();
        params.put("orderNo", no);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_CANCLE)
                .postJson(params.toString())
                .execute(new GetOrderCallBack());
    }

    /**
     * 支付订单
     *
     * @param itemsBean
     */
    public void payOrder(OrderDetailBean.ResultValueBean itemsBean, String pwd) {
        // Wraps this one order number in a list that becomes a one-item array in the request body.
        List<String> orderIdList = new ArrayList<>();
        orderIdList.add(itemsBean.getOrderNo());
        if (orderIdList == null || orderIdList.isEmpty()) {
            return;
        }
        // GetPayCallBack dismisses this dialog on both error and response.
        shouwDialog("付款中...");
        // The phone id is the telephony device id; when that is null or contains eight zeros in a
        // row, a UUID is derived instead. Its high 64 bits come from the Android ID's hash and its
        // low 64 bits combine the hashes of the device id and the SIM serial. Prefixing with an
        // empty string turns a null into the text null, so hashing never meets a null, and the
        // same inputs always give the same id. Reading these values needs the phone-state
        // permission.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        // Body shape is {"params":[{"userId","orderNo","password","phoneId"}]}, with one object
        // per order number.
        JSONArray jsarray = new JSONArray();
        for (int i = 0; i < orderIdList.size(); i++) {
            JSONObject params = new JSONObject();
            params.put("userId", BaseActivity.WorkID);
            params.put("orderNo", orderIdList.get(i));
            // The password key is added only when the user typed one; the password-free paths pass
            // null and leave it out. The body carries the result of AESUtil.encrypt, never the
            // typed digits themselves.
            if (pwd != null) {
                params.put("password", AESUtil.encrypt(pwd));
            }
            params.put("phoneId", phoneId);
            jsarray.add(params);
        }
        JSONObject params = new JSONObject();
        params.put("params", jsarray);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.PAYORDER)
                .postJson(params.toString())
                .execute(new GetPayCallBack());
    }

    /**
     * Handles the payment reply. onResponse dismisses the progress dialog before parsing, then
     * shows a success or failure result.
     */
    class GetPayCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // On a network error the password popup closes too, so the user starts again from the
            // pay button.
            if (popwindow != null) {
                popwindow.dismiss();
            }
            proDia.dismiss();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            proDia.dismiss();
            try {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(t, BaseBean.class);
                // Success broadcasts PAY_SUC to any receivers of that action, then shows the
                // success dialog with the server's resultValue as its text.
                if (baseBean.isSuccessful()) {
                    if (popwindow != null) {
                        popwindow.dismiss();
                    }
                    mContext.sendBroadcast(new Intent("PAY_SUC"));
                    showPayDialog(2, baseBean.getResultValue());
                } else {
                    // A hint containing the wrong-password text keeps the password popup open and
                    // calls payFailed so the user can retry. Any other failure closes the popup
                    // and shows the failure dialog with the hint. getResultHint must be non-null
                    // here.
                    if (!baseBean.getResultHint().contains("密码错误")) {
                        if (popwindow != null) {
                            popwindow.dismiss();
                        }
                        showPayDialog(1, baseBean.getResultHint());
                    } else {
                        Toast.makeText(mContext, baseBean.getResultHint(), Toast.LENGTH_SHORT).show();
                        if (popwindow != null)
                            popwindow.payFailed();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the order across the balance request so the payment sheet can show its amount when the
     * reply arrives.
     */
    class GetMoneyCallBack extends StringCallback {
        OrderDetailBean.ResultValueBean orderDetailBeanBottom;

        public GetMoneyCallBack(OrderDetailBean.ResultValueBean orderDetailBeanBottom) {
            this.orderDetailBeanBottom = orderDetailBeanBottom;
        }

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
                // Reads the success flag with fastjson and maps the reply to MoneyBean with Gson
                // only on success. A missing flag makes getBoolean return null, and unboxing it
                // throws into the catch, so no sheet appears.
                JSONObject jsonObject = JSONObject.parseObject(t);
                if (jsonObject.getBoolean("successful")) {
                    Gson gson = new Gson();
                    MoneyBean moneyBean = gson.fromJson(t, MoneyBean.class);
                    if (popuWindow != null && popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    }
                    initPopupWindow(moneyBean.getResultValue().getCardNo(), orderDetailBeanBottom);
                } else {
                    // Failure shows the failure dialog with the server hint; confirming that
                    // dialog also reloads the detail screen.
                    showPayDialog(1, jsonObject.getString("resultHint"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancel reply: on success it broadcasts ORDER_CANCLE, opens a fresh OrderDetailActivity for
     * the order captured from the header row and finishes the current activity, which requires
     * mContext to be an Activity. A failure reply shows the server hint in a long toast; network
     * errors get nothing beyond the base callback's handling.
     */
    class GetOrderCallBack extends StringCallback {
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
                    mContext.sendBroadcast(new Intent("ORDER_CANCLE"));
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderNo", mOrderDetailBean.getOrderNo());
                    mContext.startActivity(intent);
                    Activity allInAcitivity = (Activity) mContext;
                    allInAcitivity.finish();
                } else {
                    Toast.makeText(mContext, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * fromType 1 marks failure and shows the close icon; any other value, such as the 2 sent on
     * success, shows the success icon. Confirm starts a fresh detail screen for the header's order
     * and finishes the current activity, so the order is loaded again; back only closes the
     * dialog.
     */
    private void showPayDialog(final int fromType, String hint) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_orderpay, null);
        ImageView statusIv = (ImageView) layout.findViewById(R.id.status_iv);
        if (fromType == 1) {
            statusIv.setImageResource(R.drawable.dialog_close);
        } else {
            statusIv.setImageResource(R.drawable.dialog_suc);
        }
        TextView titleTv = (TextView) layout.findViewById(R.id.content_tv);
        TextView finishTv = (TextView) layout.findViewById(R.id.confirm_tv);
        TextView backTv = (TextView) layout.findViewById(R.id.back_tv);
        titleTv.setText(hint);
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderNo", mOrderDetailBean.getOrderNo());
                mContext.startActivity(intent);
                Activity allInAcitivity = (Activity) mContext;
                allInAcitivity.finish();
                dialog.dismiss();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(mContext, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Implemented by the host screen to carry out confirm-receipt; it receives the whole order
     * bean of the row.
     */
    public interface ConfirmOrderListener {
        void confirmOrder(OrderDetailBean.ResultValueBean orderDetail);
    }

    /**
     * Creates the spinner dialog once and reuses it, changing only the message, so overlapping
     * requests share one dialog and whichever callback finishes first hides it.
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
     * First step of payment: shows the progress dialog and posts the user id to the balance
     * endpoint. GetMoneyCallBack then opens the payment sheet with the returned card number.
     */
    private void getMoney(final OrderDetailBean.ResultValueBean orderDetailBeanBottom) {
        shouwDialog("订单提交中...");
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        // Unlike the other requests, this one writes its path out in full here instead of taking
        // it from HttpAPI.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/huaning_mall/rest/appgoods/getUserBalance").postJson(params.toString()).execute(new GetMoneyCallBack(orderDetailBeanBottom));
    }

    /**
     * 检验用户是否设置了支付密码和开取了支付配置
     *
     * @param order
     */
    public void getUserStatus(final OrderDetailBean.ResultValueBean order) {
        // Derives the phone id with the same fallback as payOrder, so both requests send the same
        // value for this device.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        // Posts userId and phoneId; the reply's returnPage decides which payment step
        // UserStatusCallBack shows next.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("phoneId", phoneId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.VALIDATEUSERIDENTITY).postJson(params.toString()).execute(new UserStatusCallBack(order));

    }

    /**
     * Routes to the next payment step by returnPage: set up a wallet password, enter the password,
     * confirm a password-free payment, or pay at once on 3. Any other value does nothing after the
     * progress dialog is hidden; an unsuccessful reply shows its hint in a long toast.
     */
    class UserStatusCallBack extends StringCallback {
        OrderDetailBean.ResultValueBean order;

        public UserStatusCallBack(OrderDetailBean.ResultValueBean order) {
            this.order = order;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // An error only hides the progress dialog; the payment sheet already closed when
            // confirm was tapped, so the user starts again from the pay button.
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
                    if (userStatusBean.getResultValue().getReturnPage().equals("0")) {//0-首次设置钱包密码、1-输入安全密码、2-免密流程
                        // Setup dialog: each option opens VerCodeActivity with the order bean and
                        // order_detail as the origin, using FuncType 1 for setting the pay
                        // password and 2 for password-free payment.
                        DialogPayNoSetPwdPopView dialogPayNoSetPwdPopView = new DialogPayNoSetPwdPopView(mContext) {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(OrderDetailAdapter.this.mContext, VerCodeActivity.class);
                                intent.putExtra("FromType", "order_detail");
                                intent.putExtra("OrderBean", UserStatusCallBack.this.order);
                                if (view.getId() == R.id.layout_set_pay_pwd) {
                                    intent.putExtra("FuncType", 1);
                                    OrderDetailAdapter.this.mContext.startActivity(intent);
                                } else if (view.getId() == R.id.layout_set_free_pay_pwd) {
                                    intent.putExtra("FuncType", 2);
                                    OrderDetailAdapter.this.mContext.startActivity(intent);
                                }
                                super.onClick(view);
                            }
                        };
                        dialogPayNoSetPwdPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("1")) {
                        // Password popup anchored to tv_comit and stored in popwindow so
                        // GetPayCallBack can close it or report a wrong password; the entered
                        // digits go straight to payOrder.
                        popwindow = new PassValitationPopwindow(mContext, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onInputComplete(String inputNumber) {
                                payOrder(order, inputNumber);
                            }
                        }, false) {
                            @Override
                            public void onClick(View view) {
                                // Choosing password-free payment (FuncType 2) or a forgotten
                                // password (FuncType 1) closes the popup and opens VerCodeActivity
                                // with the order.
                                if (view.getId() == R.id.no_pwd_pay_tv) {
                                    OrderDetailAdapter.this.popwindow.dismiss();
                                    Intent intent = new Intent(OrderDetailAdapter.this.mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "order_detail");
                                    intent.putExtra("FuncType", 2);
                                    intent.putExtra("OrderBean", UserStatusCallBack.this.order);
                                    OrderDetailAdapter.this.mContext.startActivity(intent);
                                } else if (view.getId() == R.id.forgot_pwd_tv) {
                                    OrderDetailAdapter.this.popwindow.dismiss();
                                    Intent intent = new Intent(OrderDetailAdapter.this.mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "order_detail");
                                    intent.putExtra("FuncType", 1);
                                    intent.putExtra("OrderBean", UserStatusCallBack.this.order);
                                    OrderDetailAdapter.this.mContext.startActivity(intent);
                                }
                                super.onClick(view);
                            }
                        };
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("2")) {
                        // Password-free confirmation: yes pays with no password, and no adds
                        // nothing beyond the base class's click handling.
                        PayPopView payPopView
                                = new PayPopView(mContext) {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.mall_popv_bt_yes) {
                                    payOrder(UserStatusCallBack.this.order, null);
                                } else if (v.getId() == R.id.mall_popv_bt_no) {

                                }
                                super.onClick(v);
                            }
                        };
                        payPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("3")) {
                        // Pays at once, with no prompt and no password.
                        payOrder(order, null);
                    }
                } else {
                    Toast.makeText(mContext, userStatusBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposes the payment sheet to the host screen; it stays null until the first balance reply
     * succeeds.
     */
    public PopupWindow getPopuWindow() {
        return popuWindow;
    }

    /**
     * Exposes the password popup; it stays null until a user-status reply asks for a password.
     */
    public PassValitationPopwindow getPopwindow() {
        return popwindow;
    }


}
