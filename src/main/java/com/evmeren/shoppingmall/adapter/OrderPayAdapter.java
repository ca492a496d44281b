/*
 * Backs a list of placed but unpaid orders. Each row shows the delivery type, status, totals and a
 * nested list of goods, plus cancel and pay buttons. Cancel goes through a confirm dialog to a
 * cancel request, and its callback removes the row and sends a broadcast. Pay chains several
 * requests: a balance lookup, a bottom popup with the card number and amount, then an identity
 * check whose returnPage value picks password entry, a setup prompt, a confirm popup or direct
 * payment, and finally the pay request. One ProgressDialog and the popup fields are shared across
 * these steps, so each callback closes what the step before it showed.
 */
package com.evmeren.shoppingmall.adapter;

import android.app.ActionBar;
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
import com.evmeren.shoppingmall.activity.VerCodeActivity;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.MoneyBean;
import com.evmeren.shoppingmall.javabean.OrderBean;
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
 * 已下单
 */
public class OrderPayAdapter extends BaseAdapter {
    /**
     * Used to inflate layouts, build dialogs and toasts, send broadcasts, start VerCodeActivity
     * and look up the telephony service.
     */
    private Context mContext;

    /**
     * Held by reference, not copied, so the removals done by the cancel and pay callbacks change
     * the caller's list too. It may be null for getCount, but addList, getItem and the callbacks
     * need it to be non-null.
     */
    private List<OrderBean.ResultValueBean.ItemsBean> orderList;
    /**
     * Created lazily by shouwDialog and reused after that. The callbacks call dismiss on it
     * directly, so each request that reaches them must have gone through shouwDialog first.
     */
    private ProgressDialog proDia;
    /**
     * Kept so that a second balance response can close the popup from an earlier tap before it
     * opens a new one.
     */
    private PopupWindow popuWindow;
    /**
     * Set only when the identity check answers with returnPage "1". The pay callbacks use it to
     * close the password popup or to report a wrong password to it.
     */
    private PassValitationPopwindow popwindow;
    /**
     * Its parent view is the anchor that the payment popup and the password popup are shown
     * against.
     */
    private TextView tv_comit;

    public OrderPayAdapter(Context context, List<OrderBean.ResultValueBean.ItemsBean> orderList, TextView tv_comit) {
        this.mContext = context;
        this.orderList = orderList;
        this.tv_comit = tv_comit;
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Replaces the reference rather than copying, so later removals act on the new list.
     */
    public void refreshList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place. This needs orderList to be non-null, so refreshList or the constructor
     * must have supplied a list.
     */
    public void addList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }

    @Override
    public OrderBean.ResultValueBean.ItemsBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever a paid or cancelled order is
        // removed.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View layoutView;
        LayoutViewHolder layoutViewHolder;
        // A new row caches its child views in a holder stored as the tag. A recycled row reads
        // that holder back instead of calling findViewById again.
        if (null == view) {
            layoutViewHolder = new LayoutViewHolder();
            layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_order, parent, false);
            layoutViewHolder.typeTv = layoutView.findViewById(R.id.order_type_tv);
            layoutViewHolder.goodsLayout = layoutView.findViewById(R.id.goods_layout);
            layoutViewHolder.locIv = layoutView.findViewById(R.id.loc_iv);
            layoutViewHolder.statusTv = layoutView.findViewById(R.id.order_status_tv);
            layoutViewHolder.totalCountTv = layoutView.findViewById(R.id.total_count_tv);
            layoutViewHolder.totalPriceTv = layoutView.findViewById(R.id.total_price_tv);
            layoutViewHolder.canleTv = layoutView.findViewById(R.id.cancle_order_tv);
            layoutViewHolder.payTv = layoutView.findViewById(R.id.pay_order_tv);

            layoutView.setTag(layoutViewHolder);
        } else {
            layoutView = view;
            layoutViewHolder = (LayoutViewHolder) layoutView.getTag();
        }
        // Any exception while binding is only logged, and the row is returned with whatever fields
        // were already set.
        try {
            final OrderBean.ResultValueBean.ItemsBean order = orderList.get(pos);
            // A dispatch type of "1" shows the self-pickup icon and label. Every other value, null
            // included, shows logistics delivery, because "1".equals is safe on null.
            if ("1".equals(order.getDispatchType())) {
                layoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                layoutViewHolder.typeTv.setText("自提");
            } else {
                layoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                layoutViewHolder.typeTv.setText("物流配送");
            }

            layoutViewHolder.statusTv.setText(order.getOrderStatusName());
            layoutViewHolder.totalCountTv.setText("共" + order.getOrderQuantity() + "件商品   合计:");
            layoutViewHolder.totalPriceTv.setText("¥" + order.getOrderMoney());

            // A recycled row still holds the goods views of the order it showed before, so they
            // are cleared before this order's goods are added.
            layoutViewHolder.goodsLayout.removeAllViews();
            // A null detail list leaves the goods area empty. The null check is repeated on every
            // pass of the loop condition.
            for (int i = 0; order.getOrderDetailList() != null && i < order.getOrderDetailList().size(); i++) {
                // Inflated without a parent, so the root layout params in layout_good are dropped
                // and addView falls back to the LinearLayout defaults.
                View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                TextView goodSpecificationTv = goodView.findViewById(R.id.good_specification_tv);
                SimpleDraweeView goodIv = goodView.findViewById(R.id.good_iv);
                TextView goodNameTv = goodView.findViewById(R.id.good_name_tv);
                TextView priceTv = goodView.findViewById(R.id.price_tv);
                TextView countTv = goodView.findViewById(R.id.count_tv);
                OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = order.getOrderDetailList().get(i);
                goodNameTv.setText(detailBean.getGoodsName());
                goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                priceTv.setText("¥" + detailBean.getOutputPrice());
                countTv.setText("X" + detailBean.getQuantity());
                String picurl = detailBean.getGoodsUrl();

                // Null, empty and the literal text "null" are all skipped. Because goodView is
                // freshly inflated for each item, the image view then keeps its default look.
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    goodIv.setImageURI(uri);
                }
                layoutViewHolder.goodsLayout.addView(goodView);
            }

            // Listeners are set again on every bind, so a recycled row always acts on the final
            // order captured for the current position.
            layoutViewHolder.canleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFinishDialog(order);
                }
            });

            layoutViewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMoney(order);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return layoutView;
    }

    /**
     * Builds the payment detail popup: full width and half of BaseActivity.windowHeight tall,
     * anchored at the bottom. Confirming starts the identity check, and the cross icon only closes
     * the popup.
     */
    private void initPopupWindow(String cardNo, final OrderBean.ResultValueBean.ItemsBean order) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_fukuanxiangqing, null);
        popuWindow = new PopupWindow(view, ActionBar.LayoutParams.FILL_PARENT, BaseActivity.windowHeight / 2, true);
        TextView check_pay = view.findViewById(R.id.tv_check_pay);
        popuWindow.setOutsideTouchable(false);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style_buttom);
        popuWindow.setFocusable(true);
        ImageView iv_pay_cancle = view.findViewById(R.id.iv_pay_cancle);
        TextView card_number = view.findViewById(R.id.card_number);
        card_number.setText(cardNo);
        TextView payWayTv = view.findViewById(R.id.pay_way);
        TextView need_money = view.findViewById(R.id.need_money);
        need_money.setText(order.getOrderMoney() + "元");
        // Anchored to the parent of tv_comit with Gravity.BOTTOM and zero offsets.
        popuWindow.showAtLocation((View) tv_comit.getParent(), Gravity.BOTTOM, 0, 0);
        check_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown here because getUserStatus does not show one, while
                // UserStatusCallBack dismisses it.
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
     * Confirm dialog for cancelling an order. Its width is 200 dp converted to pixels, and its
     * height wraps the content.
     */
    private void showFinishDialog(final OrderBean.ResultValueBean.ItemsBean itemsBean) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_ordercanle, null);
        TextView titleTv = layout.findViewById(R.id.content_tv);
        TextView finishTv = layout.findViewById(R.id.confirm_tv);
        TextView backTv = layout.findViewById(R.id.back_tv);
        layout.findViewById(R.id.content_layout);
        titleTv.setText("是否确认取消订单");
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent here; the row is removed later in GetOrderCallBack, and
                // only after the server reports success.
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
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(mContext, 200);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Posts only the order number to the cancel endpoint. The base URL is the stored IP and PORT
     * preferences, with built-in defaults when either one is unset.
     */
    public void cancleOrderList(final OrderBean.ResultValueBean.ItemsBean itemsBean) {
        //请求数据
        JSONObject params = new JSONObject();
        params.put("orderNo", itemsBean.getOrderNo());
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.ORDER_CANCLE)
                .postJson(params.toString())
                .execute(new GetOrderCallBack(itemsBean));
    }

    /**
     * pwd is null for the password-free paths (returnPage "2" after confirming, and "3").
     * Otherwise it is the text typed in the password popup. The request body is {"params":[...]}
     * with one entry per order number, and here that is always exactly one.
     */
    public void payOrder(final OrderBean.ResultValueBean.ItemsBean itemsBean, String pwd) {
        List<String> orderIdList = new ArrayList<>();
        orderIdList.add(itemsBean.getOrderNo());
        if (orderIdList == null || orderIdList.isEmpty()) {
            return;
        }
        // Dismissed by GetPayCallBack on either outcome.
        shouwDialog("付款中...");
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();
        // When the device ID is null or contains eight zeros in a row, a substitute ID is built
        // from string hashes of the device ID, the SIM serial and ANDROID_ID.
        if (phoneId == null || phoneId.contains("00000000")) {
            final String tmDevice, tmSerial, androidId;
            // Concatenating with "" turns a null result into the text "null", so the hashCode
            // calls below always have a string to work on.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(mContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            // The high 64 bits are androidId.hashCode() widened to a long. The low 64 bits put the
            // device hash in the upper half and OR in the serial hash. The serial's int hash is
            // sign-extended, so a negative one, for example -1, sets all 32 upper bits and hides
            // the device hash.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            String deviceId = deviceUuid.toString();
            phoneId = deviceId;
        }
        JSONArray jsarray = new JSONArray();
        for (int i = 0; i < orderIdList.size(); i++) {
            JSONObject params = new JSONObject();
            params.put("userId", BaseActivity.WorkID);
            params.put("orderNo", orderIdList.get(i));
            // When pwd is null the password key is left out entirely, rather than sent as an empty
            // value.
            if (pwd != null) {
                params.put("password", AESUtil.encrypt(pwd));
            }
            params.put("phoneId", phoneId);
            jsarray.add(params);
        }
        JSONObject params = new JSONObject();
        params.put("params", jsarray);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.PAYORDER)
                .postJson(params.toString())
                .execute(new GetPayCallBack(itemsBean));
    }

    /**
     * fromType 1 shows the close icon, which is used for failures; any other value shows the
     * success icon. Both buttons only dismiss the dialog, and only the width is set, to 200 dp.
     */
    private void showPayDialog(int fromType, OrderBean.ResultValueBean.ItemsBean orderBean, String hint) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_orderpay, null);
        ImageView statusIv = layout.findViewById(R.id.status_iv);
        if (fromType == 1) {
            statusIv.setImageResource(R.drawable.dialog_close);
        } else {
            statusIv.setImageResource(R.drawable.dialog_suc);
        }
        TextView titleTv = layout.findViewById(R.id.content_tv);
        TextView finishTv = layout.findViewById(R.id.confirm_tv);
        TextView backTv = layout.findViewById(R.id.back_tv);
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
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtil.dip2px(mContext, 200);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * First step of paying: it posts the user ID to the balance endpoint. GetMoneyCallBack then
     * opens the payment popup or shows a failure dialog.
     */
    private void getMoney(final OrderBean.ResultValueBean.ItemsBean order) {
        shouwDialog("订单提交中...");
        //请求数据
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/huaning_mall/rest/appgoods/getUserBalance")
                .postJson(params.toString())
                .execute(new GetMoneyCallBack(order));
    }

    /**
     * Each call reuses the single ProgressDialog and only swaps its message, so overlapping steps
     * share one spinner.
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
     * Builds the same device ID as payOrder and sends it with the user ID to the identity check.
     * UserStatusCallBack then decides how payment goes on.
     */
    public void getUserStatus(final OrderBean.ResultValueBean.ItemsBean order) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(mContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            String deviceId = deviceUuid.toString();
            phoneId = deviceId;
        }
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("phoneId", phoneId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.VALIDATEUSERIDENTITY)
                .postJson(params.toString())
                .execute(new UserStatusCallBack(order));
    }

    /**
     * Routes on returnPage. "0" opens a setup prompt whose two choices open VerCodeActivity with
     * FuncType 1 or 2. "1" opens password entry, "2" asks for confirmation before paying without a
     * password, and "3" pays at once. Any other value does nothing. An unsuccessful response shows
     * its hint as a toast.
     */
    class UserStatusCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean order;

        public UserStatusCallBack(OrderBean.ResultValueBean.ItemsBean order) {
            this.order = order;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Closes the spinner that was shown just before getUserStatus was called.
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
                        DialogPayNoSetPwdPopView dialogPayNoSetPwdPopView = new DialogPayNoSetPwdPopView(mContext) {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, VerCodeActivity.class);
                                intent.putExtra("FromType", "pay_order");
                                // The order is passed along so that VerCodeActivity can continue
                                // this payment. As an extra it must be Serializable or Parcelable.
                                intent.putExtra("OrderBean", order);
                                if (view.getId() == R.id.layout_set_pay_pwd) {
                                    intent.putExtra("FuncType", 1);
                                    mContext.startActivity(intent);
                                } else if (view.getId() == R.id.layout_set_free_pay_pwd) {
                                    intent.putExtra("FuncType", 2);
                                    mContext.startActivity(intent);
                                }
                                super.onClick(view);
                            }
                        };
                        dialogPayNoSetPwdPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("1")) {
                        // A completed password entry calls payOrder with the typed digits. The
                        // no-password link and the forgot-password link each close the popup and
                        // open VerCodeActivity, with FuncType 2 and 1 respectively.
                        popwindow = new PassValitationPopwindow(mContext, tv_comit, new PassValitationPopwindow.OnInputNumberCodeCallback() {
                            @Override
                            public void onInputComplete(String inputNumber) {
                                payOrder(order, inputNumber);
                            }
                        }, true) {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.no_pwd_pay_tv) {
                                    popwindow.dismiss();
                                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "pay_order");
                                    intent.putExtra("FuncType", 2);
                                    intent.putExtra("OrderBean", order);
                                    mContext.startActivity(intent);
                                } else if (view.getId() == R.id.forgot_pwd_tv) {
                                    popwindow.dismiss();
                                    Intent intent = new Intent(mContext, VerCodeActivity.class);
                                    intent.putExtra("FromType", "pay_order");
                                    intent.putExtra("FuncType", 1);
                                    intent.putExtra("OrderBean", order);
                                    mContext.startActivity(intent);
                                }
                                super.onClick(view);
                            }
                        };
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("2")) {
                        PayPopView payPopView = new PayPopView(mContext) {
                            @Override
                            public void onClick(View view) {
                                // Only the yes button pays, and it pays without a password. The no
                                // button does nothing beyond the superclass handling.
                                if (view.getId() == R.id.mall_popv_bt_yes) {
                                    payOrder(order, null);

                                } else if (view.getId() == R.id.mall_popv_bt_no) {

                                }
                                super.onClick(view);
                            }
                        };
                        payPopView.show();
                    } else if (userStatusBean.getResultValue().getReturnPage().equals("3")) {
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
     * Handles the cancel response. On success it broadcasts ORDER_CANCLE_FROM_PAY, removes the
     * order and refreshes the list; on failure it shows the server hint. No spinner is dismissed
     * here, because cancelling never shows one.
     */
    class GetOrderCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean itemsBean;

        public GetOrderCallBack(OrderBean.ResultValueBean.ItemsBean itemsBean) {
            this.itemsBean = itemsBean;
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
                if (baseResponse.getSuccessful()) {
                    mContext.sendBroadcast(new Intent("ORDER_CANCLE_FROM_PAY"));
                    // remove(Object) drops the first element equal to the captured order, which is
                    // the very instance bound to the row.
                    orderList.remove(itemsBean);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, baseResponse.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the successful flag from the raw JSON first. Only on success does it parse the
     * response with Gson to get the card number for the payment popup. On failure the resultHint
     * is shown in the failure dialog.
     */
    class GetMoneyCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean order;

        public GetMoneyCallBack(OrderBean.ResultValueBean.ItemsBean order) {
            this.order = order;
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
                JSONObject jsonObject = JSONObject.parseObject(t);
                if (jsonObject.getBoolean("successful")) {
                    Gson gson = new Gson();
                    MoneyBean moneyBean = gson.fromJson(t, MoneyBean.class);
                    // A popup left over from an earlier tap is closed so that only one payment
                    // popup is showing.
                    if (popuWindow != null && popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    }
                    initPopupWindow(moneyBean.getResultValue().getCardNo(), order);
                } else {
                    showPayDialog(1, order, jsonObject.getString("resultHint"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the pay response. Success closes the password popup, broadcasts PAY_SUC_FROM_PAY,
     * removes the order and shows the success dialog using resultValue as its text. A hint
     * containing 密码错误 keeps the popup open and calls payFailed so the user can try again. Any
     * other failure closes the popup and shows the failure dialog.
     */
    class GetPayCallBack extends StringCallback {
        OrderBean.ResultValueBean.ItemsBean itemsBean;

        public GetPayCallBack(OrderBean.ResultValueBean.ItemsBean itemsBean) {
            this.itemsBean = itemsBean;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A network error closes both the password popup, if any, and the spinner, leaving the
            // order in the list.
            super.onError(isFromCache, call, response, e);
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
                if (baseBean.isSuccessful()) {
                    if (popwindow != null) {
                        popwindow.dismiss();
                    }
                    mContext.sendBroadcast(new Intent("PAY_SUC_FROM_PAY"));
                    orderList.remove(itemsBean);
                    notifyDataSetChanged();
                    showPayDialog(2, itemsBean, baseBean.getResultValue());
                } else {
                    if (!baseBean.getResultHint().contains("密码错误")) {
                        if (popwindow != null) {
                            popwindow.dismiss();
                        }
                        showPayDialog(1, itemsBean, baseBean.getResultHint());
                    } else {
                        Toast.makeText(mContext, baseBean.getResultHint(), Toast.LENGTH_SHORT).show();
                        if (popwindow != null) {
                            popwindow.payFailed();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One instance is stored per inflated row, and its fields are filled once when the row is
     * first created.
     */
    private static class LayoutViewHolder {
        TextView typeTv, statusTv, totalCountTv, totalPriceTv, canleTv, payTv;
        ImageView locIv;
        LinearLayout goodsLayout;
    }
}
