/*
 * Shows the sign-off details of one shipment identified by fhdh. On view creation it posts a JSON
 * request through OkHttpUtils, and the inner callback parses the reply with Gson and fills the
 * text fields and two image grids. setFhdh has to be called before the view is created, because
 * onCreateView sends the request at once with the current value. Requests carry TAG so that
 * onDestroy can cancel them. Tapping a grid cell opens ImagePagerActivity on that grid's image
 * list at the tapped position.
 */
package com.evmeren.logisticstransportation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logistics_management.repair.adapter.GridView_Image_Loaded_Adapter;
import com.evmeren.logisticstransportation.bean.SignMsgResponseBean;
import nari.com.baselibrary.view.MyGridView;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SignMsgFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView. The callback writes into these views, so they
     * must be bound before the response arrives.
     */
    @BindView(R.id.goods_sign_iv)
    ImageView goodsSignIv;
    @BindView(R.id.goods_sign_tv)
    TextView goodsSignTv;
    @BindView(R.id.time_sign_iv)
    ImageView timeSignIv;
    @BindView(R.id.time_sign_tv)
    TextView timeSignTv;
    @BindView(R.id.status_sign_iv)
    ImageView statusSignIv;
    @BindView(R.id.status_sign_tv)
    TextView statusSignTv;
    @BindView(R.id.confirm_sign_iv)
    ImageView confirmSignIv;
    @BindView(R.id.confirm_sign_tv)
    TextView confirmSignTv;
    @BindView(R.id.confirmtime_sign_iv)
    ImageView confirmtimeSignIv;
    @BindView(R.id.confirmtime_sign_tv)
    TextView confirmtimeSignTv;
    @BindView(R.id.confirmpic_sign_iv)
    ImageView confirmpicSignIv;
    @BindView(R.id.confirmpic_sign_gv)
    MyGridView confirmpicSignGv;
    @BindView(R.id.special_mark_iv)
    ImageView specialMarkIv;
    @BindView(R.id.special_mark_gv)
    MyGridView specialMarkGv;
    /**
     * Tag attached to the request this fragment sends, and used in onDestroy to cancel it.
     */
    private String TAG = "SignMsgFragment";

    //发货单号
    private String fhdh;

    /**
     * The value is read only when getSignMsg builds the request. Calling this after the view
     * exists does not refresh data already shown.
     */
    public void setFhdh(String fhdh) {
        this.fhdh = fhdh;
    }

    private View signMsgView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the returned view is added by the
        // fragment manager.
        signMsgView = inflater.inflate(R.layout.fragment_sign_msg, container, false);
        ButterKnife.bind(this, signMsgView);
        // Sent after binding, so the views exist when the callback fills them.
        getSignMsg();
        return signMsgView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Builds a body with the user id, the service path under url and the shipment number. It posts
     * this to a forwarding endpoint whose host and port come from saved preferences, with defaults
     * used when none are stored.
     */
    private void getSignMsg() {
        JSONObject params = new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("url", "/app/getQsxx");
        params.put("fhdh", fhdh);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(params.toString())
                .execute(new SignMsgCallBack());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with TAG, the tag set in getSignMsg.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    class SignMsgCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed request only shows a fixed message, and no view is changed.
            Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, final String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            Gson gson = new Gson();

            SignMsgResponseBean signMsgResponseBean;

            // Everything from parsing to filling the views sits inside this try. Any exception,
            // including a field missing from the reply, drops into the fallback below.
            try {
                signMsgResponseBean = gson.fromJson(t, SignMsgResponseBean.class);
                if (signMsgResponseBean.isSuccessful()) {
                    goodsSignTv.setText(signMsgResponseBean.getResultValue().getHwqsr());

                    String qqsjStr = signMsgResponseBean.getResultValue().getQssj();
                    // Keeps only the first 10 characters of a longer timestamp. For example, a
                    // 19-character value keeps characters 0 to 9, while a value of 10 or fewer
                    // characters is shown unchanged.
                    if (qqsjStr.length() > 10) {
                        qqsjStr = qqsjStr.substring(0, 10);

                    }
                    timeSignTv.setText(qqsjStr);
                    statusSignTv.setText(signMsgResponseBean.getResultValue().getQsjztmc());
                    confirmSignTv.setText(signMsgResponseBean.getResultValue().getQsjqrr());
                    String qqsjStr1 = signMsgResponseBean.getResultValue().getQsjqrsj();
                    if (qqsjStr1.length() > 10) {
                        qqsjStr1 = qqsjStr1.substring(0, 10);

                    }
                    confirmtimeSignTv.setText(qqsjStr1);

                    // Pictures are split by their lx code: "03" goes to the sign-photo grid, "04"
                    // goes to the special-mark grid, and any other code is skipped. Each picture
                    // keeps its scrq value as extra.
                    final ArrayList<TImage> signPiceList = new ArrayList<>();
                    final ArrayList<TImage> specialPiceList = new ArrayList<>();
                    for (int i = 0; i < signMsgResponseBean.getResultValue().getPictureList().size(); i++) {

                        SignMsgResponseBean.ResultValueBean.PictureListBean picBean = signMsgResponseBean.getResultValue().getPictureList().get(i);
                        if (picBean.getLx().equals("03")) {
                            TImage tImage = new TImage(picBean.getFjurl());
                            tImage.setFromInternet(true);
                            tImage.setExtra(picBean.getScrq());
                            signPiceList.add(tImage);
                        } else if (picBean.getLx().equals("04")) {
                            TImage tImage = new TImage(picBean.getFjurl());
                            tImage.setFromInternet(true);
                            tImage.setExtra(picBean.getScrq());
                            specialPiceList.add(tImage);
                        }
                    }

                    // Each adapter gets the same list that its grid's click handler later passes
                    // on, so the tapped position matches the image index in that list.
                    GridView_Image_Loaded_Adapter bx_GridViewAdapter1 = new GridView_Image_Loaded_Adapter(getActivity(), signPiceList);
                    confirmpicSignGv.setAdapter(bx_GridViewAdapter1);
                    GridView_Image_Loaded_Adapter bx_GridViewAdapter2 = new GridView_Image_Loaded_Adapter(getActivity(), specialPiceList);
                    specialMarkGv.setAdapter(bx_GridViewAdapter2);

                    confirmpicSignGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                            intent.putExtra("image_urls", signPiceList);
                            intent.putExtra("image_index", i);
                            intent.putExtra("isGlide", true);
                            startActivity(intent);
                        }
                    });

                    specialMarkGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                            intent.putExtra("image_urls", specialPiceList);
                            intent.putExtra("image_index", i);
                            intent.putExtra("isGlide", true);
                            startActivity(intent);
                        }
                    });

                } else {
                    // A reply that parses but reports failure shows the server's hint text.
                    Toast.makeText(getActivity(), signMsgResponseBean.getResultHint(), 3000).show();
                }

            } catch (Exception e) {
                // Fallback: re-reads the reply as a generic BaseResponse to show its hint. If even
                // that fails, the fixed error message is shown.
                try {
                    BaseResponse baseResponse = gson.fromJson(t, BaseResponse.class);
                    Toast.makeText(getActivity(), baseResponse.getResultHint(), 3000).show();
                } catch (Exception e1) {
                    Toast.makeText(getActivity(), "请求服务器异常", 3000).show();
                }
            }
        }
    }


}
