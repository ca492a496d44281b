package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Result holder nested three levels deep: the envelope, a result object with a title, and a list
 * of card entry records. Most entry fields have getters only. money and type also have setters, so
 * code can rewrite those two after the object is built.
 */
public class CardDetailBean implements Serializable {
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
        private String cardTitle;
        /**
         * Null when absent, which differs from an empty list.
         */
        private List<AppCardDetailListBean> appCardDetailList;

        public String getCardTitle() {
            return cardTitle;
        }

        public List<AppCardDetailListBean> getAppCardDetailList() {
            return appCardDetailList;
        }

        public static class AppCardDetailListBean implements Serializable {
            /**
             * Balance and money are strings, so any arithmetic on them needs parsing first.
             */
            private String balance;
            private String money;
            private String place;
            private String type;
            /**
             * Holds two separate date strings; this class neither relates nor parses them.
             */
            private String createDate;
            private String dealDate;
            /**
             * Plain string; nothing here loads or checks it.
             */
            private String img;

            public String getBalance() {
                return balance;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPlace() {
                return place;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDealDate() {
                return dealDate;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
