/*
 * Holds one goods item for display and fills itself from a fastjson JSONObject in setData. Every
 * string field starts as an empty string and both picture lists start empty, so a field the JSON
 * never mentions keeps that default. setData copies keys one by one and builds standardUnits. It
 * also turns relative picture paths into full URLs by prefixing the IP and PORT values from shared
 * preferences, and falls back to the first gallery picture when no main picture was given. The
 * getters and setters only store and return values, so all derivation happens in setData.
 */
package com.evmeren.shoppingmall.javabean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;

public class GoodsInfoBean {
    String goodsId = "";
    /**
     * Main picture URL; setData takes it from imgUrl or picUrl, otherwise from the first
     * goodsPicUrl entry.
     */
    String goodsPic = "";
    /**
     * Filled from the JSON key outputPrice, not from a key named goodsPrice.
     */
    String goodsPrice = "";
    String goodsName = "";
    String ownCode = "";
    String units = "";
    String standard = "";
    String positivePercent = "";
    String providerId = "";
    String isPickup = "";
    String isTransport = "";
    String dispatchAddress = "";
    String pickupAddressNo="";
    /**
     * Holds absolute URLs after setData, which appends to this list rather than replacing it, so a
     * second setData call adds to the pictures from the first.
     */
    List<String> goodsPicUrl = new ArrayList<>();
    List<String> goodsDetailPicUrl = new ArrayList<>();
    String logisticsAddress = "";
    String addressId = "";
    /**
     * Derived in setData as units/standard unless the JSON supplies standardUnits directly.
     */
    String standardUnits = "";
    boolean isPutaway = false;
    //物流外送商品价格
    String wlPrice = "";
    String wlOutPutPrice = "";
    String param = "";
    String wareQd = "";
    String jdAddressNo="";
    String receiver = "";
    String receiverPhone = "";
    String appintroduce="";

    public String getAppintroduce() {
        return appintroduce;
    }

    public void setAppintroduce(String appintroduce) {
        this.appintroduce = appintroduce;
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

    public String getJdAddressNo() {
        return jdAddressNo;
    }

    public void setJdAddressNo(String jdAddressNo) {
        this.jdAddressNo = jdAddressNo;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getWareQd() {
        return wareQd;
    }

    public void setWareQd(String wareQd) {
        this.wareQd = wareQd;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPositivePercent() {
        return positivePercent;
    }

    public void setPositivePercent(String positivePercent) {
        this.positivePercent = positivePercent;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getIsTransport() {
        return isTransport;
    }

    public void setIsTransport(String isTransport) {
        this.isTransport = isTransport;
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

    public List<String> getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(List<String> goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public List<String> getGoodsDetailPicUrl() {
        return goodsDetailPicUrl;
    }

    public void setGoodsDetailPicUrl(List<String> goodsDetailPicUrl) {
        this.goodsDetailPicUrl = goodsDetailPicUrl;
    }

    public String getLogisticsAddress() {
        return logisticsAddress;
    }

    public void setLogisticsAddress(String logisticsAddress) {
        this.logisticsAddress = logisticsAddress;
    }

    public String getStandardUnits() {
        return standardUnits;
    }

    public void setStandardUnits(String standardUnits) {
        this.standardUnits = standardUnits;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public boolean isPutaway() {
        return isPutaway;
    }

    public void setPutaway(boolean putaway) {
        isPutaway = putaway;
    }

    public String getWlPrice() {
        return wlPrice;
    }

    public void setWlPrice(String wlPrice) {
        this.wlPrice = wlPrice;
    }

    public String getWlOutPutPrice() {
        return wlOutPutPrice;
    }

    public void setWlOutPutPrice(String wlOutPutPrice) {
        this.wlOutPutPrice = wlOutPutPrice;
    }

    /**
     * Lists only the id, picture, price and name, not the other fields.
     */
    @Override
    public String toString() {
        return "GoodsInfoBean{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsPic='" + goodsPic + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }

    /**
     * Reads the three core keys unconditionally and every other key only when present, so absent
     * optional keys leave earlier values in place. Any exception is swallowed by the catch below.
     * Assignments made before the failure stay, later ones are skipped, and the caller gets no
     * signal.
     */
    public void setData(JSONObject jsonValue) {
        try {
            // fastjson getString yields null for an absent key, so these three fields can become
            // null instead of their empty-string defaults.
            this.goodsId = jsonValue.getString("goodsId");
            this.goodsName = jsonValue.getString("goodsName");
            this.goodsPrice = jsonValue.getString("outputPrice");
            if (jsonValue.containsKey("imgUrl")) {
                this.goodsPic = jsonValue.getString("imgUrl");
            }
            // Checked after imgUrl, so when both keys exist picUrl wins.
            if (jsonValue.containsKey("picUrl")) {
                this.goodsPic = jsonValue.getString("picUrl");
            }
            // Runs before the gallery loop, so only a picture from imgUrl or picUrl is prefixed
            // here: /upload/x.png becomes the IP preference, then the PORT preference, then
            // /upload/x.png. The later gallery fallback copies an entry that is already prefixed,
            // so nothing is prefixed twice.
            if (!StringUtil.empty(this.goodsPic) && !this.goodsPic.contains("http")) {
                this.goodsPic = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + this.goodsPic;
            }
            if (jsonValue.containsKey("units")) {
                this.units = jsonValue.getString("units");
            }

            if (jsonValue.containsKey("standard")) {
                this.standard = jsonValue.getString("standard");
            }
            // With the field defaults this runs even when neither key was present, so "" and ""
            // give "/". Units come first: units box and standard 500g give box/500g. It is skipped
            // only if the JSON gave an explicit null for one of them.
            if(this.standard!=null&&this.units!=null){
                this.standardUnits=this.units+"/"+this.standard;
            }
            // An explicit standardUnits key overrides the value built just above.
            if (jsonValue.containsKey("standardUnits")) {
                this.standardUnits = jsonValue.getString("standardUnits");
            }
            if (jsonValue.containsKey("positivePercent")) {
                this.positivePercent = jsonValue.getString("positivePercent");
            }
            if (jsonValue.containsKey("ownCode")) {
                this.ownCode = jsonValue.getString("ownCode");
            }

            if (jsonValue.containsKey("pickupAddressNo")) {
                this.pickupAddressNo = jsonValue.getString("pickupAddressNo");
            }

            if (jsonValue.containsKey("dispatchAddress")) {
                this.dispatchAddress = jsonValue.getString("dispatchAddress");
            }

            if (jsonValue.containsKey("logisticsAddress")) {
                this.logisticsAddress = jsonValue.getString("logisticsAddress");
            }

            if (jsonValue.containsKey("addressId")) {
                this.addressId = jsonValue.getString("addressId");
            }

            if (jsonValue.containsKey("providerId")) {
                this.providerId = jsonValue.getString("providerId");
            }
            if (jsonValue.containsKey("isPickup")) {
                this.isPickup = jsonValue.getString("isPickup");
            }
            if (jsonValue.containsKey("isTransport")) {
                this.isTransport = jsonValue.getString("isTransport");
            }
            if (jsonValue.containsKey("isPutaway")) {
                this.isPutaway = jsonValue.getBoolean("isPutaway");
            }

            //物流外送的价格
            if (jsonValue.containsKey("wlPrice")) {
                this.wlPrice = jsonValue.getString("wlPrice");
            }
            if (jsonValue.containsKey("wlOutPutPrice")) {
                this.wlOutPutPrice = jsonValue.getString("wlOutPutPrice");
            }
            if (jsonValue.containsKey("wareQd")) {
                this.wareQd = jsonValue.getString("wareQd");
            }
            if (jsonValue.containsKey("param")) {
                this.param = jsonValue.getString("param");
            }
            //京东仓地址编号
            if (jsonValue.containsKey("jdAddressNo")) {
                this.jdAddressNo = jsonValue.getString("jdAddressNo");
            }
            //收货人
            if (jsonValue.containsKey("receiver")) {
                this.receiver = jsonValue.getString("receiver");
            }
            if (jsonValue.containsKey("appintroduce")) {
                this.appintroduce = jsonValue.getString("appintroduce");
            }
            //手机号
            if (jsonValue.containsKey("receiverPhone")) {
                this.receiverPhone = jsonValue.getString("receiverPhone");
            }
            if (jsonValue.containsKey("goodsPicUrl")) {
                // A present key whose value is JSON null gives a null array, which the check below
                // skips.
                JSONArray picArray = jsonValue.getJSONArray("goodsPicUrl");
                if (picArray != null) {
                    for (int i = 0; i < picArray.size(); i++) {
                        String url = (String) picArray.get(i);
                        // Same prefixing rule as for goodsPic, applied per entry; entries already
                        // containing http are kept as they are.
                        if (!url.contains("http")) {
                            url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + url;
                        }
                        this.goodsPicUrl.add(url);
                    }
                    // Fallback: only when neither imgUrl nor picUrl gave a picture does the first
                    // gallery URL, already prefixed, become the main picture.
                    if (StringUtil.empty(goodsPic)&&this.goodsPicUrl.size() > 0) {
                        this.goodsPic = this.goodsPicUrl.get(0);
                    }
                }
            }
            //goodsDetailPicUrl
            if (jsonValue.containsKey("goodsDetailPicUrl")) {
                // Detail pictures follow the same null check and prefixing as the gallery, but
                // never feed goodsPic.
                JSONArray deatailPicArray = jsonValue.getJSONArray("goodsDetailPicUrl");
                if (deatailPicArray != null) {
                    for (int i = 0; i < deatailPicArray.size(); i++) {
                        String url = (String) deatailPicArray.get(i);
                        if (!url.contains("http")) {
                            url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + url;
                        }
                        this.goodsDetailPicUrl.add(url);
                    }
                }
            }

        } catch (Exception e) {
        }
    }
}
