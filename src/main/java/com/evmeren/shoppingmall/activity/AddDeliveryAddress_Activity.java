/*
 * Screen for creating or editing a delivery address. init chooses edit mode when the launching
 * intent carries extras and fills the form from the passed address; otherwise it pre-fills the
 * name and phone from user fields inherited from BaseActivity. The area is picked in a
 * BottomDialog, whose callback stores the province, city, county and street codes and shows their
 * joined names. Saving validates the form, builds a JSON body and sends it through the presenter.
 * The presenter's callbacks either re-enable the save button or return the saved address to the
 * caller and finish.
 */
package com.evmeren.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressDetailBean;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.library.bean.City;
import com.evmeren.shoppingmall.library.bean.County;
import com.evmeren.shoppingmall.library.bean.Province;
import com.evmeren.shoppingmall.library.bean.Street;
import com.evmeren.shoppingmall.library.db.manager.AddressDictManager;
import com.evmeren.shoppingmall.library.utils.LogUtil;
import com.evmeren.shoppingmall.library.widget.AddressSelector;
import com.evmeren.shoppingmall.library.widget.BottomDialog;
import com.evmeren.shoppingmall.library.widget.OnAddressSelectedListener;
import com.evmeren.shoppingmall.presenter.AddressPresenterImpl;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class AddDeliveryAddress_Activity extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener,
        View.OnClickListener, Contract.AddressSaveView
{

    private TextView save_use;
    private Contract.AddressPresenter addressPresenter;
    private EditText et_recipients, et_phone,ev_detail_address;
    private TextView et_area, tv_title;
    private BottomDialog dialog;
    private ImageView mall_iv_moren;
    /**
     * Starts true, so a new address is saved as the default unless the user toggles it; in edit
     * mode setValue overwrites it from the stored flag.
     */
    private boolean addressMoren = true;
    /**
     * Region codes sent with the save. They come from the edited address or from
     * onAddressSelected, which uses "0" for any level left unselected.
     */
    private String provinceCode,cityCode,countyCode,streetCode;
    /**
     * Empty for a new address; the stored id when editing.
     */
    private String addressId;
    private String userId;
    private AddressDictManager addressDictManager;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_delivery_address_);
        Bundle bundle = getIntent().getExtras();

        // The views must be bound before either branch writes to them.
        initView();
        // Any extras bundle means edit mode, so it must carry an addressDetail entry, or the reads
        // below throw.
        if (bundle != null)
        {
            tv_title.setText("编辑收货地址");
            AddressListBean.ResultValueBean addressDetail = (AddressListBean.ResultValueBean) bundle.getSerializable("addressDetail");
            setValue(addressDetail);
            userId=addressDetail.getUserId();
            addressId=addressDetail.getAddressId();
            ((TextView) findViewById(R.id.shopping_address_tv_tishi)).setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("新增收货地址");
            et_recipients.setText(userName);
            et_recipients.setSelection(et_recipients.getText().length());
            et_phone.setText(personMobile);
            et_phone.setSelection(et_phone.getText().length());
            userId=WorkID;
            addressId="";
        }
       // Created once and reused for every save on this screen.
       if(addressPresenter==null){
           addressPresenter = new AddressPresenterImpl(this);
       }
    }

    private void setValue(AddressListBean.ResultValueBean addressDetail)
    {
        et_recipients.setText(addressDetail.getUserName());
        et_phone.setText(addressDetail.getUserPhone());
        et_area.setText(addressDetail.getAddressDistrict());
        ev_detail_address.setText(addressDetail.getAddressDetail());
        // Only the exact string "1" counts as default; any other value, including null, shows the
        // off state.
        if ("1".equals(addressDetail.getIsDefault())) {
            addressMoren = true;
            mall_iv_moren.setBackgroundResource(R.drawable.setting_true);
        } else {
            addressMoren = false;
            mall_iv_moren.setBackgroundResource(R.drawable.setting_false);
        }
        provinceCode=addressDetail.getProvince();//省份
        cityCode=addressDetail.getCity();//城市
        countyCode=addressDetail.getCounty();//乡镇
        streetCode=addressDetail.getTown();//街道
    }

    private void initView()
    {
        LinearLayout lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mall_iv_moren = (ImageView) findViewById(R.id.mall_iv_moren);
        mall_iv_moren.setBackgroundResource(addressMoren ? R.drawable.setting_true : R.drawable.setting_false);
        mall_iv_moren.setOnClickListener(this);
        et_recipients = (EditText) findViewById(R.id.et_recipients);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_area = (TextView) findViewById(R.id.et_area);
        et_area.setOnClickListener(this);
        ImageView shopping_address_iv_go = (ImageView) findViewById(R.id.shopping_address_iv_go);
        shopping_address_iv_go.setOnClickListener(this);
        ev_detail_address = (EditText) findViewById(R.id.ev_detail_address);

        save_use = (TextView) findViewById(R.id.save_use);
        save_use.setOnClickListener(this);

        AddressSelector selector = new AddressSelector(this);
        selector.setOnAddressSelectedListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.et_area || id == R.id.shopping_address_iv_go)
        {
                // The bottom dialog is built on the first tap and reshown afterwards, so its
                // selection state carries over between opens.
                if (dialog != null)
                {
                    dialog.show();
                } else {
                    dialog = new BottomDialog(this);
                    dialog.setOnAddressSelectedListener(this);
                    dialog.setDialogDismisListener(this);
                    dialog.setTextSize(14);
                    dialog.setIndicatorBackgroundColor(android.R.color.holo_red_light);
                    dialog.setTextSelectedColor(R.color.color_666666);
                    dialog.setTextUnSelectedColor(android.R.color.holo_red_light);
                    dialog.show();
                }
        } else if (id == R.id.mall_iv_moren) {
                // The flag and its image change together, so the icon always matches the value
                // that will be sent.
                addressMoren = !addressMoren;
                mall_iv_moren.setBackgroundResource(addressMoren ? R.drawable.setting_true : R.drawable.setting_false);
        } else if (id == R.id.save_use) {
                if (addressPresenter != null) {
                    try {
                    String userName=et_recipients.getText().toString().trim();
                    String userPhone=et_phone.getText().toString().trim();
                    String addressDistrict=et_area.getText().toString().trim();
                    String addressDetail=ev_detail_address.getText().toString().trim();
                    String isDefault="";
                    if(addressMoren){
                        isDefault="1";//默认地址
                    }else {
                        isDefault="0";
                    }
                    // All four trimmed fields must be non-empty. For a new address the area text
                    // is only filled by onAddressSelected, so passing this check means the region
                    // codes have been set.
                    if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(userPhone)||TextUtils.isEmpty(addressDistrict)||TextUtils.isEmpty(addressDetail)){
                        DialogUIUtils.showToast("请完善收货信息！");
                        return;
                    }
                    // Disabled to block repeated submissions; SuccessResponse and FailResponse
                    // turn it back on.
                    save_use.setEnabled(false);

                        JSONObject jsonObject=new JSONObject();
                        // addressId is empty for a new address; isDefault is "1" or "0".
                        jsonObject.put("addressId",addressId);
                        jsonObject.put("userId",userId);
                        jsonObject.put("addressDistrict",addressDistrict);
                        jsonObject.put("addressDetail",addressDetail);
                        jsonObject.put("userName",userName);
                        jsonObject.put("userPhone",userPhone);
                        jsonObject.put("isDefault",isDefault);
                        jsonObject.put("province",provinceCode);
                        jsonObject.put("city",cityCode);
                        jsonObject.put("county",countyCode);
                        jsonObject.put("town",streetCode);

                        addressPresenter.initAddress_Save(jsonObject.toString());
                    } catch(Exception ex){
                        Log.e("AddDeliveryAddress_Activity-Exception", ex.toString());
                    }
                }
        } else if (id == R.id.lv_Back) {
                finish();
        }
    }

    @Override
    public void SuccessResponse(String succ) {
        // Only re-enables the button and shows the message; the screen stays open.
        save_use.setEnabled(true);
        DialogUIUtils.showToast(succ);
    }

    @Override
    public void FailResponse(String failMsg)
    {
        save_use.setEnabled(true);
        DialogUIUtils.showToast(failMsg);
    }

    @Override
    public void AddressSaveSuccessResponse(AddressDetailBean.ResultValueBean addressDetail) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressDetail", addressDetail);
        intent.putExtras(bundle);
        // The caller reads the saved address from the "addressDetail" extra, with result code 0.
        this.setResult(0, intent);
        finish();
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Missing levels become "0"; for example, a choice that stops at county gives streetCode
        // "0".
        provinceCode= province == null ? "0" :province.code;
        cityCode= city == null ? "0" :city.code;
        countyCode= county == null ? "0" :county.code;
        streetCode= street == null ? "0" :street.code;
        LogUtil.d("数据","省份id="+provinceCode);
        LogUtil.d("数据","城市id="+cityCode);
        LogUtil.d("数据","乡镇id="+countyCode);
        LogUtil.d("数据","街道id="+streetCode);

        // Names are joined with no separator, and missing levels add nothing: province "A" and
        // city "B" with no deeper levels show as "AB".
        String addressName =(province == null ? "" : province.name)
                + (city == null ? "" : city.name)
                + (county == null ? "" : county.name)
                + (street == null ? "" : street.name);
        et_area.setText(addressName);

        if (dialog != null)
        {
            // Closes the picker once a choice arrives; the instance is kept for reuse.
            dialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialog != null)
        {
            // Called by the picker's close action; it only hides the dialog and leaves the stored
            // codes unchanged.
            dialog.dismiss();
        }
    }

    private void getSelectedArea(){
        String provinceName=addressDictManager.getProvince(provinceCode);
        String cityName=addressDictManager.getCity(cityCode);
        String countyName=addressDictManager.getCounty(countyCode);
        String streetName=addressDictManager.getStreet(streetCode);

        LogUtil.d("数据","省份="+provinceName);
        LogUtil.d("数据","城市="+cityName);
        LogUtil.d("数据","乡镇="+countyName);
        LogUtil.d("数据","街道="+streetName);
    }

}
