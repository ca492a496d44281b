/*
 * Carries a user id, a dispatch type, new and old address ids and a list of goods ids, all as
 * strings. oldAddressId and goodsIdList have setters but no getters, so once set they cannot be
 * read back through this class; the list is stored as passed, not copied.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class updateCartAddress_RequestBean implements Serializable {
    private String userId;
    private String dispatchType;
    private String addressId;
    private String oldAddressId;
    private List<String> goodsIdList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setOldAddressId(String oldAddressId) {
        this.oldAddressId = oldAddressId;
    }

    public void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }
}
