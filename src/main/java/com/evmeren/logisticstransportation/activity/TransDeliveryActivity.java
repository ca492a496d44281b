/*
 * Shows the detail of one delivery note, identified by the "FHDH" intent extra. init requests it
 * once, without paging. The callback takes the first result entry, writes its bzsm into markTv and
 * appends one inflated row per pack-list item to tablesLayout, sizing each cell to the matching
 * header column. Any failure ends in a toast carrying either the server's hint or a generic error.
 */
package com.evmeren.logisticstransportation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.bean.DeliveryResponseBean;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 *交货单详情页面
 */
public class TransDeliveryActivity extends BaseActivity {

    //页面TAG值
    private String TAG = "TransDeliveryActivity";

    @BindView(R.id.lv_Back)
    LinearLayout lvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.rv_right)
    RelativeLayout rvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_titlebar)
    RelativeLayout rlvTitlebar;

    @BindView(R.id.tables_layout)
    LinearLayout tablesLayout;
    @BindView(R.id.name_tv)
    TextView titleNameTv;
    @BindView(R.id.type_tv)
    TextView titleTypeTv;
    @BindView(R.id.size_tv)
    TextView titleSizeTv;
    @BindView(R.id.count_tv)
    TextView titleCountTv;
    @BindView(R.id.mark_tv)
    TextView markTv;

    private String fhdh;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delivery_detail);
        ButterKnife.bind(this);
        tvTitle.setText("交货单详情");

        Intent intent = getIntent();
        // fhdh is sent unchanged as the only query field of the request.
        fhdh = intent.getStringExtra("FHDH");
        getDeliveryDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.lv_Back)
    public void onViewClicked() {
        finish();
    }

    //一次获取全部交货单明细,不分页
    private void getDeliveryDetail(){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",WorkID);
        // Same forwarding endpoint as the filtered list; only the "url" body field selects the
        // delivery-note lookup.
        jsonObject.put("url","/app/getJhd");
        jsonObject.put("fhdh",fhdh);


        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+"/jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(jsonObject.toString())
                .execute(new TransListCallBack());

    }

    /**
     * This page shows no loading dialog, so neither callback path has anything to close.
     */
    class TransListCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

            Toast.makeText(TransDeliveryActivity.this,"请求服务器异常",3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            Gson gson = new Gson();
            try {
                DeliveryResponseBean deliveryResponseBean = gson.fromJson(t,DeliveryResponseBean.class);
                if(deliveryResponseBean.isSuccessful()){


                    // Only the first entry of resultValue is used. A null or empty list throws
                    // here, and the catch below then reports the hint.
                    List<DeliveryResponseBean.ResultValueBean.PackListBean> packListBeenList = deliveryResponseBean.getResultValue().get(0).getPackList();
                    markTv.setText(deliveryResponseBean.getResultValue().get(0).getBzsm());

                    // Nothing clears tablesLayout beforehand, so rows from every successful reply
                    // are appended after any already present.
                    for (int i = 0;i<packListBeenList.size();i++){
                        DeliveryResponseBean.ResultValueBean.PackListBean packListBean = packListBeenList.get(i);
                        // Inflating with a null parent keeps the cells' own layout params, which
                        // are then resized below.
                        View view = LayoutInflater.from(TransDeliveryActivity.this).inflate(R.layout.layout_delivery_content,null);
                        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                        TextView typeTv = (TextView) view.findViewById(R.id.type_tv);
                        TextView sizeTv = (TextView) view.findViewById(R.id.size_tv);
                        TextView countTv = (TextView) view.findViewById(R.id.count_tv);

                        // 明细列宽与表头列宽对齐
                        ViewGroup.LayoutParams params = nameTv.getLayoutParams();
                        // The header cells' measured widths are read at the moment the reply
                        // arrives. Before the header has been measured this value is 0.
                        params.width = titleNameTv.getMeasuredWidth();
                        nameTv.setLayoutParams(params);
                        params = typeTv.getLayoutParams();
                        params.width = titleTypeTv.getMeasuredWidth();
                        typeTv.setLayoutParams(params);
                        params = sizeTv.getLayoutParams();
                        params.width = titleSizeTv.getMeasuredWidth();
                        sizeTv.setLayoutParams(params);
                        params = countTv.getLayoutParams();
                        params.width = titleCountTv.getMeasuredWidth();
                        countTv.setLayoutParams(params);

                        nameTv.setText(packListBean.getPm());
                        typeTv.setText(packListBean.getBzlxmc());
                        sizeTv.setText(packListBean.getBzcc());
                        countTv.setText(packListBean.getSl());

                        tablesLayout.addView(view);
                    }
                }
                else {
                    // The server answered but reported failure, so its hint is shown instead of
                    // rows.
                    Toast.makeText(TransDeliveryActivity.this,deliveryResponseBean.getResultHint(),3000).show();
                }


            }catch (Exception e){

                // This handles bodies that do not match DeliveryResponseBean, plus any exception
                // thrown while building the rows, by showing the server's hint when it can be read.
                try {
                    BaseResponse baseResponse = gson.fromJson(t,BaseResponse.class);
                    Toast.makeText(TransDeliveryActivity.this,baseResponse.getResultHint(),3000).show();
                }catch (Exception ex){
                    // Reached when the body cannot be parsed even as BaseResponse, or when showing
                    // its hint throws.
                    Toast.makeText(TransDeliveryActivity.this,"请求服务器异常",3000).show();
                }
            }
        }
    }
}
