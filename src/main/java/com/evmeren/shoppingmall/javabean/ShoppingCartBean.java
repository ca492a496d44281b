/*
 * Serializable cart group: a list of goods entries plus the group's providerId, dispatch type,
 * express money, pickup and address details, contact name and phone, and a selection flag. It is a
 * plain holder with getters and setters only, so no value is checked or derived here, and each
 * setter stores exactly what it is given, null included.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {
    private String providerId;

    private String jdAddressNo;

    private String pickupAddressNo;

    /**
     * Kept as a String, so any arithmetic on the fee must parse it first.
     */
    private String expressMoney;

    private String dispatchType;

    private String pickupAddressName;

    private String addressId;

    private String userName;

    private String userPhone;

    /**
     * The setter is named setIsGroupSelected rather than setGroupSelected, so under JavaBean
     * naming the getter and the setter describe different property names.
     */
    private boolean isGroupSelected;

    private String logisticsAddress;

    /**
     * Goods of this group as CartBean's nested SelfdeliveryBean items. The setter stores the given
     * list itself, so later changes to that list show here. Serializing the bean requires the list
     * and its elements to be Serializable.
     */
    private List<CartBean.ResultValueBean.SelfdeliveryBean> goodsList;

    public String getLogisticsAddress() {
        return logisticsAddress;
    }

    public void setLogisticsAddress(String logisticsAddress) {
        this.logisticsAddress = logisticsAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(String expressMoney) {
        this.expressMoney = expressMoney;
    }

    public String getJdAddressNo() {
        return jdAddressNo;
    }

    public void setJdAddressNo(String jdAddressNo) {
        this.jdAddressNo = jdAddressNo;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getPickupAddressNo() {
        return pickupAddressNo;
    }

    public void setPickupAddressNo(String pickupAddressNo) {
        this.pickupAddressNo = pickupAddressNo;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getPickupAddressName() {
        return pickupAddressName;
    }

    public void setPickupAddressName(String pickupAddressName) {
        this.pickupAddressName = pickupAddressName;
    }

    public List<CartBean.ResultValueBean.SelfdeliveryBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartBean.ResultValueBean.SelfdeliveryBean> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setIsGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }
}
