package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Result holder for message items wrapped in a result object, with each item carrying message text
 * fields and order fields side by side. Most item fields are read-only from outside. orderNo,
 * orderMoney and dispatchAddress also have setters, so those three can be rewritten after the
 * object is built.
 */
public class MessageNewsBean implements Serializable {
    private boolean successful;
    private String resultHint;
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

    public static class ResultValueBean implements Serializable {
        /**
         * Null when absent. The wrapper object can also be null, so a read needs two checks.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private String orderNo;
            private String msgType;
            private String msgTitle;
            private String msgContent;
            /**
             * Date and date-time are two separate strings; neither is derived from the other here.
             */
            private String msgDate;
            private String msgDateTime;
            /**
             * Goods are held as a single string rather than as a list of entries as in OrderBean.
             */
            private String goodsDetail;
            /**
             * Money is kept as text, so any sum needs parsing first.
             */
            private String orderMoney;
            private String dispatchAddress;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getMsgDate() {
                return msgDate;
            }

            public String getMsgDateTime() {
                return msgDateTime;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getDispatchAddress() {
                return dispatchAddress;
            }

            public void setDispatchAddress(String dispatchAddress) {
                this.dispatchAddress = dispatchAddress;
            }
        }
    }
}
