/*
 * Holds the refund detail of one order as nested serializable beans. A success flag and hint text
 * wrap a ResultValueBean with the order number, the person's name and mobile, a total, and a list
 * of refund entries, each of which holds refunded goods. Nothing here computes or checks values.
 * Money and quantities are strings, and several fields have getters but no setters, so they read
 * null on a bean filled only through setters.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class RefundsDetailBean implements Serializable {
    private boolean successful;
    private String resultHint;
    /**
     * Stays null until set, independent of the successful flag.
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
     * Refund payload. totalMoney has only a getter; it is a stored value, not a sum of the entries
     * below.
     */
    public static class ResultValueBean implements Serializable {
        private String orderNo;
        private String userId;
        private String personName;
        private String personMobile;
        private String totalMoney;
        /**
         * Refund entries for the order. The getter returns this list itself, and it is null when
         * never assigned.
         */
        private List<OrderInfoRefundBean> orderInfoRefund;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public List<OrderInfoRefundBean> getOrderInfoRefund() {
            return orderInfoRefund;
        }

        /**
         * One refund entry. jdOrderNo, mount, tksj and the goods list have getters only, while
         * freight and sqsj also have setters.
         */
        public static class OrderInfoRefundBean implements Serializable {
            private String jdOrderNo;
            /**
             * mount and freight are separate text fields; no combined figure is stored or computed
             * here.
             */
            private String mount;
            private String freight;
            private String sqsj;
            private String tksj;
            private List<OrderInfoRefundGoodsBean> orderInfoRefundGoods;

            public String getJdOrderNo() {
                return jdOrderNo;
            }

            public String getMount() {
                return mount;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getSqsj() {
                return sqsj;
            }

            public void setSqsj(String sqsj) {
                this.sqsj = sqsj;
            }

            public String getTksj() {
                return tksj;
            }

            public List<OrderInfoRefundGoodsBean> getOrderInfoRefundGoods() {
                return orderInfoRefundGoods;
            }

            /**
             * One refunded goods line. outPrice and refundQuantity have getters only, while the
             * name, picture, standard and units fields have both getters and setters.
             */
            public static class OrderInfoRefundGoodsBean implements Serializable {
                private String goodsName;
                private String picUrl;
                private String standard;
                private String units;
                private String outPrice;
                /**
                 * Text, so a value such as "2" must be parsed before it is multiplied by a parsed
                 * outPrice, e.g. "2" times "3.50" gives 7.00.
                 */
                private String refundQuantity;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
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

                public String getOutPrice() {
                    return outPrice;
                }

                public String getRefundQuantity() {
                    return refundQuantity;
                }
            }
        }
    }
}
