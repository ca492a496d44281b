/*
 * Holds one address result: a status flag, a hint text and a nested record whose fields are all
 * kept as strings. The getter and setter pairs follow JavaBean naming, which reflection-based JSON
 * mappers such as fastjson use to fill each property by name. Serializable lets the whole object
 * be put in an Intent or Bundle.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class AddressDetailBean implements Serializable {
    /**
     * Reads false until a setter or mapper sets it, so an absent flag reads as failure.
     */
    private boolean successful;
    /**
     * Text that comes with the result; nothing here checks it against successful.
     */
    private String resultHint;
    /**
     * Stays null when no result object was supplied, so callers check it before reading its
     * fields.
     */
    private ResultValueBean resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Same fields as the first twelve of AddressListBean.ResultValueBean, but a separate type, so
     * one cannot be assigned to the other.
     */
    public static class ResultValueBean implements Serializable {
        private String addressId;
        private String userId;
        private String userName;
        private String userPhone;
        /**
         * The address is held as separate string parts with no combined form. Each part is null
         * when not set.
         */
        private String province;
        private String city;
        private String county;
        private String town;
        private String addressDistrict;
        private String addressDetail;
        /**
         * Kept as a string rather than a boolean; this class does no conversion and gives its
         * values no meaning.
         */
        private String isDefault;
        /**
         * Plain text; this class does no date parsing.
         */
        private String createTime;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getAddressDistrict() {
            return addressDistrict;
        }

        public void setAddressDistrict(String addressDistrict) {
            this.addressDistrict = addressDistrict;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
