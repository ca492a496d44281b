/*
 * Shows the details of one shipping order, identified by the string passed to setFhdh. When the
 * view is created it is bound to its fields and a POST request is sent to a server whose address
 * comes from stored preferences; the OrderMsgCallBack inner class then fills the text views on
 * success or shows a toast. The order number must be set before onCreateView runs, because both
 * the request and the click that opens TransDeliveryActivity read it. Requests carry a tag so
 * onDestroy can cancel any still pending.
 */
package com.evmeren.logisticstransportation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.activity.TransDeliveryActivity;
import com.evmeren.logisticstransportation.bean.OrderMsgResponseBean;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderMsgFragment extends Fragment {
    private View orderMsgView;
    /**
     * Used as the request tag; the string is the same for every instance, so the cancel in
     * onDestroy reaches requests tagged by any instance of this fragment.
     */
    private String TAG = "OrderMsgFragment";
    /**
     * Set only through setFhdh; if it is still null when the view is created, the request and the
     * FHDH extra carry null.
     */
    private String fhdh;
    /**
     * Bound in onCreateView; the image views are only bound, and just the text views are written
     * by the response handler.
     */
    @BindView(R.id.send_goods_no_tv)
    TextView sendGoodNoTv;
    @BindView(R.id.send_order_iv)
    ImageView sendOrderIv;
    @BindView(R.id.component_no_tv)
    TextView componentNoTv;
    @BindView(R.id.project_no_iv)
    ImageView projectNoIv;
    @BindView(R.id.project_no_tv)
    TextView projectNoTv;
    @BindView(R.id.project_name_iv)
    ImageView projectNameIv;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.sell_order_iv)
    ImageView sellOrderIv;
    @BindView(R.id.sell_order_tv)
    TextView sellOrderTv;
    @BindView(R.id.contract_no_iv)
    ImageView contractNoIv;
    @BindView(R.id.contract_no_tv)
    TextView contractNoTv;
    @BindView(R.id.contract_name_iv)
    ImageView contractNameIv;
    @BindView(R.id.contract_name_tv)
    TextView contractNameTv;
    @BindView(R.id.sell_area_iv)
    ImageView sellAreaIv;
    @BindView(R.id.sell_area_tv)
    TextView sellAreaTv;
    @BindView(R.id.customer_contract_iv)
    ImageView customerContractIv;
    @BindView(R.id.customer_contract_tv)
    TextView customerContractTv;
    @BindView(R.id.cost_center_iv)
    ImageView costCenterIv;
    @BindView(R.id.cost_center_tv)
    TextView costCenterTv;
    @BindView(R.id.pay_price_iv)
    ImageView payPriceIv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.change_cost_iv)
    ImageView changeCostIv;
    @BindView(R.id.change_cost_tv)
    TextView changeCostTv;
    @BindView(R.id.scene_cost_iv)
    ImageView sceneCostIv;
    @BindView(R.id.scene_cost_tv)
    TextView sceneCostTv;
    @BindView(R.id.send_order_rlayout)
    RelativeLayout sendOrderRlayout;

    /**
     * Call before the fragment's view is created, since onCreateView sends the request with the
     * value held at that moment; a later change affects only the click extra.
     */
    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the app's own R class while the bound ids come from the imported R
        // class, so those ids must exist in this layout for bind to succeed.
        orderMsgView = inflater.inflate(com.evmeren.logisticstransportation.R.layout.fragment_order_msg, container, false);
        // Binding happens before the request is sent so the fields are ready by the time the
        // callback writes to them.
        ButterKnife.bind(this, orderMsgView);
        // A fresh request is made every time the view is created, so a recreated view refetches
        // the data.
        getOrderMsg();
        return orderMsgView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Passes the current order number to TransDeliveryActivity under the key FHDH.
     */
    @OnClick(R.id.send_order_rlayout)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), TransDeliveryActivity.class);
        intent.putExtra("FHDH", fhdh);
        getActivity().startActivity(intent);
    }

    /**
     * 发货单详情页
     */
    private void getOrderMsg() {
        // The body names the user, the backend path in the url field and the order number; the
        // request itself goes to one fixed forwarding endpoint whose host and port are read from
        // preferences and joined with no separator, so the stored IP value must end with the
        // colon.
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("url", "/app/getDjxx");
        params.put("fhdh", fhdh);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(params.toString())
                .execute(new OrderMsgCallBack());
    }

    /**
     * Cancelling by tag keeps a late response from running the callback against a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    /**
     * Turns the response text into screen content, writing straight to the fragment's bound
     * fields.
     */
    class OrderMsgCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Parsing and every field write sit in one try block, so any exception, such as a
            // missing result value, sends control to the fallback below.
            Gson gson = new Gson();
            try {
                OrderMsgResponseBean orderMsgResponseBean = gson.fromJson(t, OrderMsgResponseBean.class);
                // For example, a reply whose isSuccessful() is false shows its result hint in a
                // toast and leaves the fields unchanged.
                if(orderMsgResponseBean.isSuccessful()){
                    // 发货单号
                    sendGoodNoTv.setText(orderMsgResponseBean.getResultValue().getFhdh());
                    // 关联凭证
                    componentNoTv.setText(orderMsgResponseBean.getResultValue().getZjdh());
                    // 子项目代码
                    projectNoTv.setText(orderMsgResponseBean.getResultValue().getXmdyh());
                    // 项目名称
                    projectNameTv.setText(orderMsgResponseBean.getResultValue().getXmms());
                    // 销售订单
                    sellOrderTv.setText(orderMsgResponseBean.getResultValue().getXsddh());
                    // 合同编号
                    contractNoTv.setText(orderMsgResponseBean.getResultValue().getHtbh());
                    // 合同名称
                    contractNameTv.setText(orderMsgResponseBean.getResultValue().getHtmc());
                    // 销售片区名称
                    sellAreaTv.setText(orderMsgResponseBean.getResultValue().getXspqmc());
                    // 客户合同号
                    customerContractTv.setText(orderMsgResponseBean.getResultValue().getJfhth());
                    // 成本中心名称
                    costCenterTv.setText(orderMsgResponseBean.getResultValue().getCbzxmc());
                    // 支付价格
                    payPriceTv.setText(orderMsgResponseBean.getResultValue().getJjjg()+"元");
                    // 变更成本
                    changeCostTv.setText(orderMsgResponseBean.getResultValue().getBgcb()+"元");
                    // 现场费用
                    sceneCostTv.setText(orderMsgResponseBean.getResultValue().getXcfy()+"元");
                }else {
                    Toast.makeText(getActivity(), orderMsgResponseBean.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
                // The text is parsed again as the generic BaseResponse so any server hint still
                // reaches the user; only when that also fails is the generic error message shown.
                try {
                    BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                    Toast.makeText(getActivity(), baseResponse.getResultHint(), 3000).show();
                } catch (Exception e2) {
                    Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
                }
            }
        }
    }
}
