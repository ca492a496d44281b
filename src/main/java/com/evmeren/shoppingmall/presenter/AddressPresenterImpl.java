/*
 * Presenter for address screens. Each call is passed to a new ModelImpl with this object as the
 * callback, and the model's replies are forwarded to the view the constructor received. Each
 * constructor sets exactly one of the three view fields, so the null checks in the reply methods
 * route every reply to that one view.
 */
package com.evmeren.shoppingmall.presenter;

import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressDetailBean;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.model.ModelImpl;

public class AddressPresenterImpl implements Contract.AddressPresenter, Contract.AddressResponse {

    private Contract.Model myModel;

    private Contract.AddressView myAddressView;

    private Contract.AddressSaveView addressSaveView;

    private Contract.SelectSelfDelAddress selectSelfDelAddress;

    /**
     * The three constructors differ only in which view field they fill; the other two stay null.
     */
    public AddressPresenterImpl(Contract.SelectSelfDelAddress selectSelfDelAddress) {
        this.selectSelfDelAddress = selectSelfDelAddress;
        myModel = new ModelImpl();
    }

    public AddressPresenterImpl(Contract.AddressView addressView) {
        this.myAddressView = addressView;
        myModel = new ModelImpl();
    }

    public AddressPresenterImpl(Contract.AddressSaveView addressSaveView) {
        this.addressSaveView = addressSaveView;
        myModel = new ModelImpl();
    }

    @Override
    public void initAddressList(String jsonObject) {
        myModel.getAddressList(jsonObject, this);
    }

    @Override
    public void initMyPickUpAddress(String jsonObject) {
        myModel.getMyPickUpAddress(jsonObject, this);
    }

    @Override
    public void setMyDefaultPickUpAddress(String jsonObject) {
        myModel.setMyDefaultPickUpAddress(jsonObject, this);
    }

    @Override
    public void initAddress_Save(String jsonObject) {
        myModel.Address_Save(jsonObject, this);
    }

    @Override
    public void Address_DeletebyId(String jsonObject) {
        myModel.Address_DeletebyId(jsonObject, this);
    }

    /**
     * Checks the save view, then the address view, then the self-delivery view. Only one of them
     * is non-null, so this order never has to choose between views.
     */
    @Override
    public void SuccessResponse(String succ) {
        if(addressSaveView!=null){
            addressSaveView.SuccessResponse(succ);
        }else if(myAddressView!=null){
            myAddressView.SuccessResponse(succ);
        }else if(selectSelfDelAddress!=null){
            selectSelfDelAddress.SuccessResponse(succ);
        }
    }

    @Override
    public void FailResponse(String failMsg) {
        if(addressSaveView!=null){
            addressSaveView.FailResponse(failMsg);
        }else if(myAddressView!=null){
            myAddressView.FailResponse(failMsg);
        }else if(selectSelfDelAddress!=null){
            selectSelfDelAddress.FailResponse(failMsg);
        }
    }

    /**
     * A presenter built for the save view matches neither branch, so the address list is dropped.
     */
    @Override
    public void AddressListResponse(AddressListBean addressListBean) {
        if(myAddressView!=null){
            myAddressView.AddressListSuccessResponse(addressListBean);
        }else if(selectSelfDelAddress!=null){
            selectSelfDelAddress.AddressListSuccessResponse(addressListBean);
        }
    }

    /**
     * In the same way, a presenter built for the self-delivery view drops the save result.
     */
    @Override
    public void Address_SaveResponse(AddressDetailBean.ResultValueBean addressDetail) {
        if(myAddressView!=null){
            myAddressView.AddressSaveSuccessResponse(addressDetail);
        }else if (addressSaveView!=null){
            addressSaveView.AddressSaveSuccessResponse(addressDetail);
        }
    }
}
