/*
 * Models a cart response shaped for Gson: a success flag, hint and error-page strings, a type
 * string, and a ResultValueBean that splits cart entries into a self-delivery list and a logistics
 * list. The two nested item classes carry per-goods fields and share two derived getters. A null
 * or blank price reads as "0". A relative image path becomes a full URL by prefixing the server IP
 * and port kept in shared preferences. Every class here implements Serializable, and the nested
 * ones are static, so each can be serialized without an enclosing CartBean.
 */
package com.evmeren.shoppingmall.javabean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * Plain holder: setters store values as given and getters return them unchanged, so resultValue
 * stays null whenever the JSON had no resultValue object.
 */
public class CartBean implements Serializable {

    /**
     * Defaults to false, so a response without this key reads as unsuccessful.
     */
    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds the cart entries grouped by how they are delivered; either list stays null when its
     * key is absent from the JSON, so callers must null-check before iterating.
     */
    public static class ResultValueBean implements Serializable {
        /**
         * The JSON key contains a hyphen, which a Java field name cannot, so this annotation maps
         * the key self-delivery onto the field selfdelivery. The field can be renamed freely, but
         * without the annotation the list would never be filled.
         */
        @SerializedName("self-delivery")
        private List<ShoppingCartBean> selfdelivery;

        public List<ShoppingCartBean> getSelfdelivery() {
            return selfdelivery;
        }

        public void setSelfdelivery(List<ShoppingCartBean> selfdelivery) {
            this.selfdelivery = selfdelivery;
        }

        public List<ShoppingCartBean> getLogistics() {
            return logistics;
        }

        public void setLogistics(List<ShoppingCartBean> logistics) {
            this.logistics = logistics;
        }

        /**
         * Declared after its accessors but otherwise plain: with no annotation, Gson matches it to
         * the JSON key logistics by name, so renaming this field changes which key fills it.
         */
        private List<ShoppingCartBean> logistics;


        /**
         * Per-goods entry for the self-delivery group; besides the fields LogisticsBean has, it
         * also keeps a provider id, jdAddressNo, an int type and two flags, isChildSelected and
         * isPutaway.
         */
        public static class SelfdeliveryBean implements Serializable{

            private String imgUrl;
            private String goodsId;
            private String goodsName;
            private String outputPrice;
            private String providerId;
            private String jdAddressNo;
            private String dispatchType;
            private String standard;
            private String units;
            private int type;
            private boolean isChildSelected;
            private String pickupAddressNo;
            private String pickupAddressName;
            private String addressId;
            private String logisticsAddress;
            private String userName;
            private String userPhone;
            private int quantity;
            private boolean isPutaway;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isChildSelected() {
                return isChildSelected;
            }

            /**
             * This setter and setIsChildSelected below write the same flag, so either call has the
             * same effect on isChildSelected().
             */
            public void setChildSelected(boolean childSelected){
                isChildSelected=childSelected;
            }
            public void setIsChildSelected(boolean childSelected) {
                isChildSelected = childSelected;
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

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Normalizes on read: a null, empty or whitespace-only price is replaced by "0" and
             * stored back, so after the first call the field itself holds "0". Example: "  " gives
             * "0", while " 12.50 " is returned with its spaces, since trim is only used for the
             * test.
             */
            public String getOutputPrice() {
                if (this.outputPrice == null || "".equals(this.outputPrice.trim())) {
                    this.outputPrice = "0";
                }
                return outputPrice;
            }

            public void setOutputPrice(String outputPrice) {
                this.outputPrice = outputPrice;
            }

            /**
             * Builds the URL on each call without storing it, so a later change to the IP or PORT
             * preference is picked up. A null path stays null, and any value containing the
             * substring http anywhere is returned unchanged. Otherwise the IP preference (whose
             * default ends with a colon) and the PORT preference (default 8081) are concatenated
             * in front. Nothing is inserted between port and path, so the stored path must begin
             * with a slash: /upload/a.jpg becomes the IP string, then 8081, then /upload/a.jpg.
             */
            public String getImgUrl() {
                return this.imgUrl != null && !this.imgUrl.contains("http")
                        ? PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + this.imgUrl
                        : imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getPickupAddressNo() {
                return pickupAddressNo;
            }

            public void setPickupAddressNo(String pickupAddressNo) {
                this.pickupAddressNo = pickupAddressNo;
            }

            public String getPickupAddressName() {
                return pickupAddressName;
            }

            public void setPickupAddressName(String pickupAddressName) {
                this.pickupAddressName = pickupAddressName;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getLogisticsAddress() {
                return logisticsAddress;
            }

            public void setLogisticsAddress(String logisticsAddress) {
                this.logisticsAddress = logisticsAddress;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getDispatchType() {
                return dispatchType;
            }

            public void setDispatchType(String dispatchType) {
                this.dispatchType = dispatchType;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public boolean isPutaway() {
                return isPutaway;
            }

            public void setPutaway(boolean putaway) {
                isPutaway = putaway;
            }
        }
        /**
         * Per-goods entry for the logistics group, with the same getter rules as SelfdeliveryBean
         * but without its provider id, jdAddressNo, type and selection flags.
         */
        public static class LogisticsBean implements Serializable {

            private String imgUrl;
            private String goodsId;
            private String goodsName;
            private String outputPrice;
            private String logisticsAddress;
            private String addressId;
            private String pickupAddressNo;
            private String pickupAddressName;
            private String userName;
            private String userPhone;
            private String dispatchType;
            private String standard;
            private String units;
            private int quantity;



            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Same rule as in SelfdeliveryBean: null or blank becomes "0" and is written back to
             * the field on read.
             */
            public String getOutputPrice() {
                if (this.outputPrice == null || "".equals(this.outputPrice.trim())) {
                    this.outputPrice = "0";
                }
                return outputPrice;
            }

            public void setOutputPrice(String outputPrice) {
                this.outputPrice = outputPrice;
            }

            /**
             * Same URL rule as SelfdeliveryBean: relative paths get the IP and PORT preferences
             * prefixed on every call, while null and values containing http pass through.
             */
            public String getImgUrl() {
                return this.imgUrl != null && !this.imgUrl.contains("http")
                        ? PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + this.imgUrl
                        : imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getPickupAddressNo() {
                return pickupAddressNo;
            }

            public void setPickupAddressNo(String pickupAddressNo) {
                this.pickupAddressNo = pickupAddressNo;
            }

            public String getPickupAddressName() {
                return pickupAddressName;
            }

            public void setPickupAddressName(String pickupAddressName) {
                this.pickupAddressName = pickupAddressName;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getLogisticsAddress() {
                return logisticsAddress;
            }

            public void setLogisticsAddress(String logisticsAddress) {
                this.logisticsAddress = logisticsAddress;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getDispatchType() {
                return dispatchType;
            }

            public void setDispatchType(String dispatchType) {
                this.dispatchType = dispatchType;
            }
            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

        }
    }
}
