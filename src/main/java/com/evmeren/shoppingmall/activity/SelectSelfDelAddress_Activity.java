/*
 * Shows the user's pickup addresses in a list and saves the one chosen in the adapter as the
 * default pickup point. Each time the screen resumes, it asks the presenter for the list. The
 * presenter answers through AddressListSuccessResponse, which refills the list object the adapter
 * already holds. If the screen was opened with an "AddressDetail" extra, the matching entry is
 * flagged as default before it is shown. Saving needs a choice reported earlier through onUpdate,
 * and a successful save shows the server message and closes the screen.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.SelfDelAddressAdapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.contract.Contract.AddressDeleteListener;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.javabean.AddressListBean.ResultValueBean;
import com.evmeren.shoppingmall.presenter.AddressPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class SelectSelfDelAddress_Activity extends BaseActivity implements AddressDeleteListener, View.OnClickListener,Contract.SelectSelfDelAddress {

    /**
     * Intent extras. When non-null, AddressListSuccessResponse reads "AddressDetail" from them to
     * decide which entry starts out flagged as default.
     */
    private Bundle bundle;
    private SelfDelAddressAdapter selfDelAddressAdapter;
    private ListView lv_address;
    /**
     * This same instance is handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old rows.
     */
    private List<ResultValueBean> addressList = new ArrayList<>();
    private Contract.AddressPresenter addressPresenter;
    /**
     * Entry last reported by the adapter through onUpdate. While it is null, pressing save does
     * nothing.
     */
    private ResultValueBean resultValueBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_delivery_address_);
        bundle = getIntent().getExtras();
        // The adapter is built here but attached only after initView, because initView is what
        // assigns lv_address.
        selfDelAddressAdapter = new SelfDelAddressAdapter(this, addressList);

        initView(bundle);

        lv_address.setAdapter(selfDelAddressAdapter);

        // Without this, selections made in the list would never reach onUpdate, and save would
        // stay inert.
        selfDelAddressAdapter.setOnAddressDeleteListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(addressPresenter == null){
                addressPresenter = new AddressPresenterImpl(this);
            }
            JSONObject jsonObject = new JSONObject();
            // WorkID is the user id inherited from BaseActivity.
            jsonObject.put("userId",WorkID);
            addressPresenter.initMyPickUpAddress(jsonObject.toString());
        }catch (Exception e){
            Log.e(e.toString());
        }
    }

    private void initView(Bundle bundle) {
        LinearLayout lv_Back = (LinearLayout)findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("默认自提地点设置");
        TextView save_use = (TextView)findViewById(R.id.save_use);
        save_use.setText("保存");
        save_use.setOnClickListener(this);

        lv_address = (ListView)findViewById(R.id.lv_address);
    }

    @Override
    public void onDelete(String addressId, String UserID) {

    }

    @Override
    public void onUpdate(ResultValueBean addressDetail) {
        this.resultValueBean = addressDetail;
        selfDelAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_use) {
            //保存设置默认地址
             try {
                 // With no selection, the click is silently ignored and no request is sent.
                 if(resultValueBean != null){
                     if(addressPresenter == null){
                         addressPresenter = new AddressPresenterImpl(this);
                     }
                     JSONObject jsonObject = new JSONObject();
                     jsonObject.put("userId",WorkID);
                     jsonObject.put("pickupAddressNo",resultValueBean.getPickupAddressNo());
                     addressPresenter.setMyDefaultPickUpAddress(jsonObject.toString());
                 }
             }catch (Exception e){
                     Log.e(e.toString());
             }
        } else if (id == R.id.lv_Back) {
            finish();
        }
    }

    @Override
    public void SuccessResponse(String succ) {
        DialogUIUtils.showToast(succ);
        finish();
    }

    @Override
    public void FailResponse(String failMsg) {
        DialogUIUtils.showToast(failMsg);
    }

    @Override
    public void AddressListSuccessResponse(AddressListBean addressListBean) {
        // Clearing first keeps repeated onResume fetches from appending duplicate rows.
        addressList.clear();
        if(bundle != null){
            ResultValueBean addressDetail = (ResultValueBean) bundle.getSerializable("AddressDetail");
            String addressId = addressDetail.getAddressId();
            List<ResultValueBean> listRes = addressListBean.getResultValue();
            // Two passes run here. The first resets every entry's flag to "0". The second sets "1"
            // on the first entry whose addressId equals the passed one and stops there. Example:
            // ids [A, B, C] with B passed gives flags 0, 1, 0. If nothing matches, all flags stay
            // "0".
            for(int i=0;i<listRes.size();i++){
                ResultValueBean resultValueBean = listRes.get(i);
                resultValueBean.setIsDefault("0");
            }
            for(int i=0;i<listRes.size();i++){
                ResultValueBean resultValueBean = listRes.get(i);
                if(addressId.equals(resultValueBean.getAddressId())){
                    resultValueBean.setIsDefault("1");
                    break;
                }
            }
            addressList.addAll(addressListBean.getResultValue());
            selfDelAddressAdapter.notifyDataSetChanged();
        }else{
            addressList.addAll(addressListBean.getResultValue());
            selfDelAddressAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
