/*
 * Shows the details of one shipping record: onCreateView inflates and binds the layout, then at
 * once posts a JSON request keyed by fhdh, and GoodsSendMsgCallBack fills the bound views when the
 * answer arrives. The fhfs code in the answer decides which rows are hidden, empty phone numbers
 * hide their call icons, and the remaining icons dial the number shown next to them. setFhdh must
 * run before the view is created, because the request reads fhdh only at that point. Pending
 * requests share the tag TAG and are cancelled in onDestroy.
 */
package com.evmeren.logisticstransportation.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.R2;
import com.evmeren.logisticstransportation.activity.TransDeliveryActivity;
import com.evmeren.logisticstransportation.bean.GoodSendResponseBean;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GoodsSendingFragment extends Fragment {
    /**
     * Used as the OkHttpUtils request tag, so onDestroy can cancel requests sent under it.
     */
    private String TAG = "GoodsSendingFragment";
    private View goodSendView;

    /**
     * All views below are injected by ButterKnife.bind in onCreateView and stay null before it; R2
     * ids are used because ButterKnife annotations in a library module need constant ids.
     */
    @BindView(R2.id.arrive_time_iv)
    ImageView arriveTimeIv;
    @BindView(R2.id.arrive_time_tv)
    TextView arriveTimeTv;
    @BindView(R2.id.carno_line)
    View carnoLine;
    @BindView(R2.id.carno_rlayout)
    RelativeLayout carnoRlayout;
    @BindView(R2.id.complete_time_iv)
    ImageView completeTimeIv;
    @BindView(R2.id.complete_time_tv)
    TextView completeTimeTv;
    @BindView(R2.id.dealer)
    TextView dealer;
    @BindView(R2.id.dealer_cell_iv)
    ImageView dealerCellIv;
    @BindView(R2.id.dealer_cell_tv)
    TextView dealerCellTv;
    @BindView(R2.id.dealer_iv)
    ImageView dealerIv;
    @BindView(R2.id.dealer_name_tv)
    TextView dealerNameTv;
    @BindView(R2.id.driver)
    TextView driver;
    @BindView(R2.id.driver_cell_iv)
    ImageView driverCellIv;
    @BindView(R2.id.driver_cell_tv)
    TextView driverCellTv;
    @BindView(R2.id.driver_iv)
    ImageView driverIv;
    @BindView(R2.id.driver_line)
    View driverLine;
    @BindView(R2.id.driver_name_tv)
    TextView driverNameTv;
    @BindView(R2.id.driver_rlayout)
    RelativeLayout driverRlayout;
    @BindView(R2.id.express)
    TextView express;
    @BindView(R2.id.express_cell_iv)
    ImageView expressCellIv;
    @BindView(R2.id.express_cell_tv)
    TextView expressCellTv;
    @BindView(R2.id.express_iv)
    ImageView expressIv;
    @BindView(R2.id.express_line)
    View expressLine;
    @BindView(R2.id.express_rlayout)
    RelativeLayout expressRlayout;
    @BindView(R2.id.expressno_iv)
    ImageView expressnoIv;
    @BindView(R2.id.expressno_tv)
    TextView expressnoTv;
    @BindView(R2.id.order_mark_iv)
    ImageView orderMarkIv;
    @BindView(R2.id.order_mark_tv)
    TextView orderMarkTv;
    @BindView(R2.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R2.id.receive_address_iv)
    ImageView receiveAddressIv;
    @BindView(R2.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R2.id.receive_cell_tv)
    TextView receiveCellTv;
    @BindView(R2.id.receive_unit_iv)
    ImageView receiveUnitIv;
    @BindView(R2.id.receive_unit_name_tv)
    TextView receiveUnitNameTv;
    @BindView(R2.id.receiver)
    TextView receiver;
    @BindView(R2.id.receiver_cell_iv)
    ImageView receiverCellIv;
    @BindView(R2.id.receiver_iv)
    ImageView receiverIv;
    @BindView(R2.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R2.id.seller)
    TextView seller;
    @BindView(R2.id.seller_cell_iv)
    ImageView sellerCellIv;
    @BindView(R2.id.seller_cell_tv)
    TextView sellerCellTv;
    @BindView(R2.id.seller_iv)
    ImageView sellerIv;
    @BindView(R2.id.seller_name_tv)
    TextView sellerNameTv;
    @BindView(R2.id.send_order_iv)
    ImageView sendOrderIv;
    @BindView(R2.id.send_order_rlayout)
    RelativeLayout sendOrderRlayout;
    @BindView(R2.id.send_ordero_noTv)
    TextView sendOrdernoTv;
    @BindView(R2.id.send_time_iv)
    ImageView sendTimeIv;
    @BindView(R2.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R2.id.send_type_tv)
    TextView sendTypeTv;

    /**
     * Record key sent to the server and passed on to TransDeliveryActivity; null unless setFhdh
     * was called.
     */
    private String fhdh;

    /**
     * Only affects later uses: once onCreateView has sent the request, calling this again neither
     * refreshes the shown data nor re-requests, while the screen opened by the send-time icon does
     * get the new value.
     */
    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        goodSendView = inflater.inflate(R.layout.fragment_send_msg, container, false);
        ButterKnife.bind(this, goodSendView);
        // Runs after binding so the callback can touch the injected views; the request is sent on
        // every view creation, including when the fragment returns from the back stack.
        getGoodsSendMsg();
        return goodSendView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Tapping the send-time icon opens TransDeliveryActivity, handing over the current fhdh under
     * the extra key FHDH.
     */
    @OnClick(R2.id.send_time_iv)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), TransDeliveryActivity.class);
        intent.putExtra("FHDH", fhdh);
        getActivity().startActivity(intent);
    }

    private void getGoodsSendMsg() {
        JSONObject object = new JSONObject();
        object.put("userId", BaseActivity.WorkID);
        // The server path travels inside the body as url, while the HTTP target below stays the
        // same fixed address.
        object.put("url", "/app/getFhxx");
        object.put("fhdh", fhdh);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(object.toString())
                .execute(new GoodsSendMsgCallBack());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued or running under TAG once the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * Inner, non-static class, so it reads the fragment's bound views and getActivity directly and
     * holds a reference to the fragment until the request finishes or is cancelled.
     */
    class GoodsSendMsgCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Failures reported by OkHttpUtils end here with a fixed message; no view is filled,
            // so the layout keeps its initial texts.
            Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, final String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            final Gson gson = new Gson();
            try {
                // Any exception from here on, such as a JSON syntax error, a null result from an
                // empty body, or a NullPointerException from a missing resultValue or fhfs, jumps
                // to the catch block; views already filled by then keep their new values.
                final GoodSendResponseBean goodSendResponseBean = gson.fromJson(body, GoodSendResponseBean.class);
                if (goodSendResponseBean.isSuccessful()) {
                    // types 01, 04 and 05 keep every row visible
                    if (goodSendResponseBean.getResultValue().getFhfs().equals("01") || goodSendResponseBean.getResultValue().getFhfs().equals("04") || goodSendResponseBean.getResultValue().getFhfs().equals("05")) {
                    } else if (goodSendResponseBean.getResultValue().getFhfs().equals("02") || goodSendResponseBean.getResultValue().getFhfs().equals("06") || goodSendResponseBean.getResultValue().getFhfs().equals("07")
                            || goodSendResponseBean.getResultValue().getFhfs().equals("08") || goodSendResponseBean.getResultValue().getFhfs().equals("09")) {
                        // Codes 02 and 06 through 09 hide only the driver row and its divider; a
                        // code outside every branch, such as 10, matches nothing and leaves all
                        // rows visible, while a null fhfs throws and falls to the catch block.
                        driverRlayout.setVisibility(View.GONE);
                        driverLine.setVisibility(View.GONE);
                    } else if (goodSendResponseBean.getResultValue().getFhfs().equals("03")) {
                        // Code 03 hides the driver, express and car-number rows with their
                        // dividers plus the project name text, leaving the other detail rows.
                        driverRlayout.setVisibility(View.GONE);
                        driverLine.setVisibility(View.GONE);
                        expressLine.setVisibility(View.GONE);
                        expressRlayout.setVisibility(View.GONE);
                        projectNameTv.setVisibility(View.GONE);
                        carnoLine.setVisibility(View.GONE);
                        carnoRlayout.setVisibility(View.GONE);
                    }
                    sendOrdernoTv.setText(goodSendResponseBean.getResultValue().getFhdh());
                    // A null or whitespace-only fhmc is replaced by "-" in the bean itself before
                    // display, e.g. "  " trims to "" and shows as "-".
                    if (goodSendResponseBean.getResultValue().getFhmc() == null || goodSendResponseBean.getResultValue().getFhmc().trim().equals("")) {
                        goodSendResponseBean.getResultValue().setFhmc("-");
                    }
                    sendTypeTv.setText(goodSendResponseBean.getResultValue().getFhmc());

                    // The remaining texts are set as received; a null value gives the TextView
                    // empty text.
                    receiverNameTv.setText(goodSendResponseBean.getResultValue().getShrxm());
                    receiveCellTv.setText(goodSendResponseBean.getResultValue().getShrlxfs());
                    sellerNameTv.setText(goodSendResponseBean.getResultValue().getXsrxm());
                    sellerCellTv.setText(goodSendResponseBean.getResultValue().getXsrlxdh());
                    dealerNameTv.setText(goodSendResponseBean.getResultValue().getXcxtr());
                    dealerCellTv.setText(goodSendResponseBean.getResultValue().getXtrlxdh());
                    driverNameTv.setText(goodSendResponseBean.getResultValue().getSjxm());
                    driverCellTv.setText(goodSendResponseBean.getResultValue().getSjsjh());
                    expressCellTv.setText(goodSendResponseBean.getResultValue().getWlgsdh());
                    projectNameTv.setText(goodSendResponseBean.getResultValue().getWlgs());
                    sendTimeTv.setText(goodSendResponseBean.getResultValue().getYqfhsj());
                    arriveTimeTv.setText(goodSendResponseBean.getResultValue().getYqdhsj());
                    completeTimeTv.setText(goodSendResponseBean.getResultValue().getWqfhrq());
                    expressnoTv.setText(goodSendResponseBean.getResultValue().getCphORkddh());
                    // Long-pressing the number copies the bean's value, not the view text, to the
                    // clipboard; returning false leaves the long click unconsumed so other
                    // long-click handling can still run.
                    expressnoTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, goodSendResponseBean.getResultValue().getCphORkddh()));
                            Toast.makeText(getActivity(), "车牌号/快递单号已复制到剪贴板", 1500).show();
                            return false;
                        }
                    });
                    receiveUnitNameTv.setText(goodSendResponseBean.getResultValue().getShdwmc());
                    receiveAddressTv.setText(goodSendResponseBean.getResultValue().getShdz());
                    orderMarkTv.setText(goodSendResponseBean.getResultValue().getYdbz());

                    // INVISIBLE rather than GONE keeps the icon's space so the row layout does not
                    // shift; TextUtils.isEmpty treats null and "" alike, but a number of only
                    // spaces keeps its icon.
                    if (TextUtils.isEmpty(goodSendResponseBean.getResultValue().getShrlxfs())) {
                        receiverCellIv.setVisibility(View.INVISIBLE);
                    }
                    if (TextUtils.isEmpty(goodSendResponseBean.getResultValue().getXsrlxdh())) {
                        sellerCellIv.setVisibility(View.INVISIBLE);
                    }
                    if (TextUtils.isEmpty(goodSendResponseBean.getResultValue().getXtrlxdh())) {
                        dealerCellIv.setVisibility(View.INVISIBLE);
                    }

                    if (TextUtils.isEmpty(goodSendResponseBean.getResultValue().getSjsjh())) {
                        driverCellIv.setVisibility(View.INVISIBLE);
                    }
                    if (TextUtils.isEmpty(goodSendResponseBean.getResultValue().getWlgsdh())) {
                        expressCellIv.setVisibility(View.INVISIBLE);
                    }

                    // Each dial listener reads the text in its TextView at tap time, so it dials
                    // what is displayed. ACTION_CALL starts the call without a dialer confirmation
                    // and needs the CALL_PHONE permission; without it startActivity throws
                    // SecurityException.
                    receiverCellIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + receiveCellTv.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    sellerCellIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sellerCellTv.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    dealerCellIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dealerCellTv.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    driverCellIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverCellTv.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    expressCellIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + expressCellTv.getText().toString()));
                            startActivity(intent);
                        }
                    });

                } else {
                    // A well-formed answer with successful false shows the server's hint and
                    // leaves every view unchanged.
                    Toast.makeText(getActivity(), goodSendResponseBean.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
                // Reparses the same body as the base envelope so the server's hint can still be
                // shown. If the body is not valid JSON at all, a general message is shown instead.
                BaseResponse baseResponse = null;
                try {
                    // Only the outer response fields are read, so this parse succeeds when the
                    // body was valid JSON but the failure came later, such as a missing
                    // resultValue.
                    baseResponse = gson.fromJson(body, BaseResponse.class);
                } catch (Exception ignored) {
                }
                Toast.makeText(getActivity(), baseResponse != null ? baseResponse.getResultHint() : "请求服务器异常", 3000).show();
            }
        }
    }
}
