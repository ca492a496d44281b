/*
 * Builds an order submission: a top-level isKeep value plus a list of parameter groups. Each group
 * holds a dispatch type, address references, receiver details and a list of goods with quantities.
 * Every value is a string, so numbers such as quantity travel as text. Callers fill the tree
 * top-down through setters, and nothing here validates any level.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class CreatOrderRequestBean implements Serializable {
    /**
     * Has a setter but no getter, so setIsKeep is the only access.
     */
    private String isKeep;
    /**
     * The setter stores the list reference as given, so later changes to the caller's list show up
     * here.
     */
    private List<ParamsBean> params;

    public void setIsKeep(String isKeep) {
        this.isKeep = isKeep;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * Each group carries its own userId and providerId, so one request can hold several groups,
     * each naming its own provider.
     */
    public static class ParamsBean implements Serializable {
        private String userId;
        private String providerId;
        private String dispatchType;
        /**
         * Several address references sit side by side: addressId, dispatchAddress, pickupAddressNo
         * and jdAddressNo. This class neither requires any of them nor checks that only one is
         * set.
         */
        private String addressId;
        private String dispatchAddress;
        /**
         * Matches the field of the same name in AddressListBean.ResultValueBean.
         */
        private String pickupAddressNo;
        private String jdAddressNo;
        private String receiver;
        private String receiverPhone;
        private List<OrderDetailListBean> orderDetailList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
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

        public String getDispatchAddress() {
            return dispatchAddress;
        }

        public void setDispatchAddress(String dispatchAddress) {
            this.dispatchAddress = dispatchAddress;
        }

        public String getPickupAddressNo() {
            return pickupAddressNo;
        }

        public void setPickupAddressNo(String pickupAddressNo) {
            this.pickupAddressNo = pickupAddressNo;
        }

        public String getJdAddressNo() {
            return jdAddressNo;
        }

        public void setJdAddressNo(String jdAddressNo) {
            this.jdAddressNo = jdAddressNo;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        public static class OrderDetailListBean implements Serializable {
            private String goodsId;
            /**
             * Quantity is text here, while ExpressMoney_Bean's goods entry uses an int num.
             */
            private String quantity;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
