/*
 * Lists the user's delivery addresses in one of two modes, chosen by whether the starting intent
 * carries extras. With extras it is a picker: tapping a row, or adding a new address, returns that
 * address as "AddressDetail" and finishes. Without extras it is a manager, where the adapter
 * reports deletes and updates back through onDelete and onUpdate. All server calls go through
 * AddressPresenterImpl. It reports back through SuccessResponse, FailResponse,
 * AddressSaveSuccessResponse and AddressListSuccessResponse. After each successful change, and on
 * every resume, the full list is fetched again.
 */
package com.evmeren.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.AddressAdapter;
import com.evmeren.shoppingmall.adapter.SelectAddressAdapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressDetailBean;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.presenter.AddressPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class SelectAddress_Activity extends BaseActivity implements View.OnClickListener ,
        Contract.AddressView,Contract.AddressDeleteListener {

    private AddressAdapter addressAdapter;
    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Created lazily, because any of onResume, onDelete, onUpdate or SuccessResponse may be the
     * first to need it.
     */
    private Contract.AddressPresenter addressPresenter;
    private List<AddressListBean.ResultValueBean> addressList = new ArrayList<>();
    private ListView lv_address;
    /**
     * Used as the request code for AddDeliveryAddress_Activity: 0 in picker mode, 1 in manager
     * mode. onActivityResult acts only on 0.
     */
    private int FinishThis = 0;
    private Bundle bundle;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_delivery_address_);
        // The mode rests on this value. Any extras at all switch on picker mode, and picker mode
        // expects an "AddressDetail" entry among them.
        bundle = getIntent().getExtras();
        initView(bundle);
        // Only the adapter for the current mode is created. The other field stays null, so
        // mode-specific callbacks must use the matching one.
        if(bundle!=null){
            selectAddressAdapter = new SelectAddressAdapter(this,addressList);
        }else{
            addressAdapter = new AddressAdapter(this,addressList);
        }
        if(bundle!=null){
            lv_address.setAdapter(selectAddressAdapter);
            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes addressList directly, which the adapter also shows, so
                    // the row and the returned item match.
                    AddressListBean.ResultValueBean item = addressList.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AddressDetail",item);
                    intent.putExtras(bundle);
                    // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read the
                    // "AddressDetail" extra rather than test for RESULT_OK.
                    setResult(0,intent);
                    finish();
                }
            });
        }else{
            lv_address.setAdapter(addressAdapter);
            addressAdapter.setOnAddressDeleteListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // The list is reloaded on every resume, which picks up addresses added or edited in
            // other screens.
            if(addressPresenter==null){
                addressPresenter = new AddressPresenterImpl(this);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", WorkID);
            addressPresenter.initAddressList(jsonObject.toString());
        }catch (Exception e){
            Log.e(e.toString());
        }
    }

    private void initView(Bundle bundle) {
        LinearLayout lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if(bundle!=null){
            tv_title.setText("选择收货地址");
            FinishThis = 0;
        }else{
            tv_title.setText("管理物流收货地址");
            FinishThis = 1;
        }
        TextView save_use = (TextView)findViewById(R.id.save_use);
        save_use.setOnClickListener(this);
        lv_address = (ListView)findViewById(R.id.lv_address);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data nothing happens, and in manager mode the list is refreshed later
        // by onResume.
        if(data!=null){
            switch (requestCode){
                case 0:
                    Bundle bundle = data.getExtras();
                    if(bundle!=null){
                        // The add screen returns its address under the lower-case key
                        // "addressDetail". This screen passes it on under "AddressDetail".
                        AddressDetailBean.ResultValueBean addressDetail = (AddressDetailBean.ResultValueBean)bundle.getSerializable("addressDetail");
                        if(addressDetail!=null){
                            // Copies each field from the detail bean into a list bean, so the
                            // caller gets the same type as from a row tap.
                            AddressListBean.ResultValueBean item = new AddressListBean.ResultValueBean();
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            item.setAddressId(addressDetail.getAddressId());
                            item.setAddressDetail(addressDetail.getAddressDetail());
                            item.setAddressDistrict(addressDetail.getAddressDistrict());
                            item.setProvince(addressDetail.getProvince());
                            item.setCity(addressDetail.getCity());
                            item.setCounty(addressDetail.getCounty());
                            item.setTown(addressDetail.getTown());
                            item.setUserId(addressDetail.getUserId());
                            item.setCreateTime(addressDetail.getCreateTime());
                            item.setIsDefault(addressDetail.getIsDefault());
                            item.setUserPhone(addressDetail.getUserPhone());
                            item.setUserName(addressDetail.getUserName());
                            bundle1.putSerializable("AddressDetail",item);
                            intent.putExtras(bundle1);
                            setResult(0,intent);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.save_use){
            Intent intent = new Intent(this,AddDeliveryAddress_Activity.class);
            // Passing FinishThis makes the add screen's result finish this screen only in picker
            // mode.
            startActivityForResult(intent,FinishThis);
        }else if(id == R.id.lv_Back){
            finish();
        }
    }

    @Override
    public void SuccessResponse(String succ) {
        // Shows the server message, then reloads the list so that a delete shows at once.
        DialogUIUtils.showToast(succ);
        try{
            if(addressPresenter==null){
                addressPresenter = new AddressPresenterImpl(this);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", WorkID);
            addressPresenter.initAddressList(jsonObject.toString());
        }catch (Exception e){
            Log.e(e.toString());
        }
    }

    @Override
    public void FailResponse(String failMsg) {
        DialogUIUtils.showToast(failMsg);
    }

    @Override
    public void AddressSaveSuccessResponse(AddressDetailBean.ResultValueBean addressDetail) {
        DialogUIUtils.showToastCenter("设置成功");
        // addressAdapter exists only in manager mode. This only redraws the rows and does not
        // fetch the list again.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void AddressListSuccessResponse(AddressListBean addressListBean) {
        // Cleared first, so each reply replaces the list instead of adding to it.
        addressList.clear();
        if(bundle!=null){
            // The address the caller passed in marks which row is currently chosen.
            AddressListBean.ResultValueBean addressDetail = (AddressListBean.ResultValueBean)bundle.getSerializable("AddressDetail");
            String addressId = addressDetail.getAddressId();
            List<AddressListBean.ResultValueBean> listRes = addressListBean.getResultValue();
            for(int i=0;i<listRes.size();i++){
                // Every isDefault is reset to "0" first, so at most one row ends up marked "1".
                listRes.get(i).setIsDefault("0");
            }
            for(int i=0;i<listRes.size();i++){
               AddressListBean.ResultValueBean item = listRes.get(i);
                // Marks only the first row whose id matches the passed address. If none match, no
                // row is marked.
                if(addressId.equals(item.getAddressId())){
                    item.setIsDefault("1");
                    break;
                }
            }
            addressList.addAll(addressListBean.getResultValue());
            selectAddressAdapter.notifyDataSetChanged();
        }else{
            addressList.addAll(addressListBean.getResultValue());
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(String addressId,String userId) {
        if(addressPresenter==null){
            addressPresenter = new AddressPresenterImpl(this);
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("addressId",addressId);
            jsonObject.put("userId",userId);
            // Sends the address id and the user id as given by the adapter, not WorkID. A reply
            // through SuccessResponse then reloads the list.
            addressPresenter.Address_DeletebyId(jsonObject.toString());
        }catch (Exception e){
            Log.e(e.toString());
        }
    }

    @Override
    public void onUpdate(AddressListBean.ResultValueBean resultValueBean) {
        if(addressPresenter==null){
            addressPresenter = new AddressPresenterImpl(this);
        }
        Gson gson = new Gson();
        // Sends the whole row bean as Gson JSON to the save endpoint. The reply goes to
        // AddressSaveSuccessResponse.
        addressPresenter.initAddress_Save(gson.toJson(resultValueBean));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
