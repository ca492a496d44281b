/*
 * Collects logistics-order search criteria from a form and opens FilterResultActivity with them
 * packed into a SearchBean. The order-status and factory pickers load their choices lazily. The
 * first tap posts a JSON request to a forwarding endpoint, and the matching callback parses the
 * reply with Gson, caches the list in a field and opens a SelectDialog. Later taps reuse the
 * cached list. A picked item puts its display name in the view's text and its code in the view's
 * tag, and getQuery reads those tags. onDestroy cancels every request sent under this activity's
 * TAG.
 */
package com.evmeren.logisticstransportation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.evmeren.logisticstransportation.bean.FactoryResponseBean;
import com.evmeren.logisticstransportation.bean.OrderStatusResponseBean;
import com.evmeren.logisticstransportation.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.SelectDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FilterActivity extends BaseActivity {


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
    @BindView(R.id.layout_hearder)
    LinearLayout layoutHearder;
    @BindView(R.id.engSer_button_select)
    Button engSerButtonSelect;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_no_et)
    EditText orderNoEt;
    @BindView(R.id.component_no)
    TextView componentNo;
    @BindView(R.id.component_no_et)
    EditText componentNoEt;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.engineerSer_iv_go3)
    ImageView engineerSerIvGo3;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.sellorder)
    TextView sellorder;
    @BindView(R.id.sellorder_et)
    EditText sellorderEt;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.contract_et)
    EditText contractEt;
    @BindView(R.id.contract_name)
    TextView contractName;
    @BindView(R.id.contract_name_et)
    EditText contractNameEt;
    @BindView(R.id.project_no)
    TextView projectNo;
    @BindView(R.id.project_no_et)
    EditText projectNoEt;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.project_name_et)
    EditText projectNameEt;
    @BindView(R.id.factory_name)
    TextView factoryName;
    @BindView(R.id.engineerSer_iv_go4)
    ImageView engineerSerIvGo4;
    @BindView(R.id.factory_name_et)
    TextView factoryNameEt;
    @BindView(R.id.sell_area)
    TextView sellArea;
    @BindView(R.id.sell_area_et)
    EditText sellAreaEt;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.receiver_et)
    EditText receiverEt;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.receive_address_et)
    EditText receiveAddressEt;
    @BindView(R.id.custom_contract_no)
    TextView customContractNo;
    @BindView(R.id.custom_contract_no_et)
    EditText customContractNoEt;
    /**
     * Cached factory choices. It stays null until the first successful reply from getFactoryList,
     * and onViewClicked uses null to decide whether to fetch.
     */
    private List<FactoryResponseBean.ResultValueBean> factoryList;
    /**
     * Request tag given to every OkHttpUtils call here, so onDestroy can cancel them all at once.
     */
    private String TAG = "FilterActivity";
    /**
     * Cached order-status choices. It stays null until the first successful reply from
     * getOrderStatus.
     */
    private List<OrderStatusResponseBean.ResultValueBean> orderStatusList;
    /**
     * One dialog helper shared by both pickers, created on first use by whichever picker opens
     * first.
     */
    private SelectDialog selectDialog;
    /**
     * Set to true before each fetch. The callbacks read it to decide whether to open the picker as
     * soon as the list arrives.
     */
    private boolean isShowDialog;

    /**
     * BaseActivity's setup hook. ButterKnife.bind must follow setContentView, because the binding
     * looks views up inside the content. The right-hand title-bar text is made visible as the
     * reset action, which onViewClicked routes to resetQuery.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        tvTitle.setText("物流单筛选");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.lv_Back, R.id.tv_order_status, R.id.factory_name_et, R.id.tv_right, R.id.engSer_button_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_Back:
                finish();
                break;
            case R.id.tv_order_status:
                //运单状态
                if (orderStatusList == null) {
                    isShowDialog = true;
                    getOrderStatus();
                } else {
                    showStatusPickDialog(orderStatusList);
                }
                break;
            case R.id.factory_name_et:
                //工厂信息
                if (factoryList == null) {
                    isShowDialog = true;
                    getFactoryList();
                } else {
                    showFactotyPickDialog(factoryList);
                }
                break;
            case R.id.tv_right:
                //重置查询条件
                resetQuery();
                break;
            case R.id.engSer_button_select:
                //物流单查询
                getQuery();
                break;
        }
    }

    //选择运单状态
    private void showStatusPickDialog(List<OrderStatusResponseBean.ResultValueBean> orderStatusList) {
        // If the list is null or empty, no dialog is opened and the current selection is left
        // unchanged.
        if (orderStatusList != null && !orderStatusList.isEmpty()) {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < orderStatusList.size(); i++) {
                names.add(orderStatusList.get(i).getZtmc());
                ids.add(orderStatusList.get(i).getZtbm());
            }
            selectDialog.selectDialog(FilterActivity.this, "请选择运单状态", names, ids, new SelectDialog.SelectDialogListener() {
                @Override
                public void onSelect(String selectedType, String selectedTypeId) {
                    // For example, an item with ztmc "A" and ztbm "01" leaves "A" on screen and
                    // "01" in the tag. getQuery sends the tag, not the text.
                    tvOrderStatus.setText(selectedType);
                    tvOrderStatus.setTag(selectedTypeId);
                }
            });
        }
    }

    //选择工厂
    private void showFactotyPickDialog(List<FactoryResponseBean.ResultValueBean> factoryList) {
        if (factoryList != null && !factoryList.isEmpty()) {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            // Both lists are filled in the same loop, so a name and its code always share an
            // index.
            for (int i = 0; i < factoryList.size(); i++) {
                names.add(factoryList.get(i).getGcms());
                ids.add(factoryList.get(i).getGcdm());
            }
            selectDialog.selectDialog(FilterActivity.this, "请选择工厂名称", names, ids, new SelectDialog.SelectDialogListener() {
                @Override
                public void onSelect(String selectedType, String selectedTypeId) {
                    factoryNameEt.setText(selectedType);
                    factoryNameEt.setTag(selectedTypeId);
                }
            });
        }
    }

    //获取物流单状态
    private void getOrderStatus() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", WorkID);
        jsonObject.put("url", "/app/getYdStateList");
        // The base URL is plain concatenation of the stored IP and PORT preferences. The IP
        // default ends with a colon so the port follows it directly, giving the form IP + port +
        // "/" + path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/" + "jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(jsonObject.toString())
                .execute(new TransListCallBack());
    }

    //获得工厂列表
    private void getFactoryList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", WorkID);
        jsonObject.put("url", "/app/getGcByUser");
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/" + "jlxmsh/forward/rest/forward/logisticsService")
                .tag(TAG)
                .postJson(jsonObject.toString())
                .execute(new FactoryListCallBack());
    }

    //获取物流单列表(查询条件)
    private void getQuery() {
        SearchBean searchBean = new SearchBean();
        searchBean.setFhdh(orderNoEt.getText().toString());//发货单号
        searchBean.setZjdh(componentNoEt.getText().toString());//组件编号
        // The status and the factory are read from the view tags, so the server receives the codes
        // set by the pickers or by resetQuery, not the labels shown on screen.
        searchBean.setYdzt(tvOrderStatus.getTag().toString());//运单状态
        searchBean.setXsddh(sellorderEt.getText().toString());//销售订单号
        searchBean.setHtbh(contractEt.getText().toString());//合同编号
        searchBean.setHtmc(contractNameEt.getText().toString());//合同名称
        searchBean.setXmdyh(projectNoEt.getText().toString());//项目单元号
        searchBean.setXmmc(projectNameEt.getText().toString());//项目名称
        searchBean.setGcdm(factoryNameEt.getTag().toString());//工厂名称
        searchBean.setXspq(sellAreaEt.getText().toString());//销售片区
        searchBean.setShrxm(receiverEt.getText().toString());//收货人
        searchBean.setShrdz(receiveAddressEt.getText().toString());//收货地点
        searchBean.setJfhth(customContractNoEt.getText().toString());//甲方合同号
        Intent intent = new Intent(this, FilterResultActivity.class);
        intent.putExtra("SearchBean", searchBean);
        startActivity(intent);
    }

    //重置查询条件
    private void resetQuery() {
        orderNoEt.setText(""); //发货单号
        componentNoEt.setText(""); //组件编号
        tvOrderStatus.setText("全部"); //运单状态
        tvOrderStatus.setTag("");
        sellorderEt.setText(""); //销售单号
        contractEt.setText("");//合同编号
        contractNameEt.setText("");//合同名称
        projectNoEt.setText("");//工程编号
        projectNameEt.setText("");//工程名称
        factoryNameEt.setText("全部"); //工厂名称
        factoryNameEt.setTag("");
        sellAreaEt.setText("");//销售地区
        receiverEt.setText("");//收货人
        receiveAddressEt.setText("");//收货点
        customContractNoEt.setText("");//客户合同号
    }

    /**
     * Cancels pending requests made under TAG, so no callback runs against this activity after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * Inner (non-static) class, so it can write factoryList, read isShowDialog and show toasts
     * through FilterActivity.this. On a transport error it shows a generic message.
     */
    class FactoryListCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Toast.makeText(FilterActivity.this, "请求服务器异常", 3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            Gson gson = new Gson();
            try {
                FactoryResponseBean factoryBean = gson.fromJson(s, FactoryResponseBean.class);
                if (factoryBean.isSuccessful()) {
                    // The cached list is kept even when no dialog is shown, so the next tap opens
                    // the picker without fetching again.
                    factoryList = factoryBean.getResultValue();
                    if (isShowDialog) {
                        showFactotyPickDialog(factoryList);
                    }
                } else {
                    Toast.makeText(FilterActivity.this, factoryBean.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
                // A parse failure, or a null bean from empty input, lands here. The body is
                // re-read as a plain BaseResponse to show the server's hint, and the generic
                // message is shown only if that also fails.
                try {
                    BaseResponse baseResponse = gson.fromJson(s, BaseResponse.class);
                    Toast.makeText(FilterActivity.this, baseResponse.getResultHint(), 3000).show();
                } catch (Exception ex) {
                    Toast.makeText(FilterActivity.this, "请求服务器异常", 3000).show();
                }
            }
        }
    }

    /**
     * Same structure as FactoryListCallBack, but it fills orderStatusList and opens the status
     * picker.
     */
    class TransListCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Toast.makeText(FilterActivity.this, "请求服务器异常", 3000).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            Gson gson = new Gson();
            try {
                OrderStatusResponseBean orderStatusResponseBean = gson.fromJson(s, OrderStatusResponseBean.class);
                if (orderStatusResponseBean.isSuccessful()) {
                    orderStatusList = orderStatusResponseBean.getResultValue();
                    if (isShowDialog) {
                        showStatusPickDialog(orderStatusList);
                    }
                } else {
                    Toast.makeText(FilterActivity.this, orderStatusResponseBean.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
                // Fallback for a body that does not fit OrderStatusResponseBean. A null bean from
                // Gson causes an exception on the success check and also ends up here.
                try {
                    BaseResponse baseResponse = gson.fromJson(s, BaseResponse.class);
                    Toast.makeText(FilterActivity.this, baseResponse.getResultHint(), 3000).show();
                } catch (Exception ex) {
                    Toast.makeText(FilterActivity.this, "请求服务器异常", 3000).show();
                }
            }
        }
    }

}
