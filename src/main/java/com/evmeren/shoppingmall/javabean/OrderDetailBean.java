/*
 * Holds the detail of one order as a graph of plain serializable beans: a success flag and hint
 * text wrap a ResultValueBean, which carries the order header fields, a flat list of ordered lines
 * and a list of packages, each package holding its own goods lines. Every class here only stores
 * and returns values, with nothing computed or validated, so fields and lists may be null.
 * Amounts, quantities and times are all strings, so any arithmetic or date handling needs parsing
 * first.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    /**
     * Defaults to false. It is independent of resultValue, so a bean may report success with a
     * null payload or the reverse; nothing here ties the two together.
     */
    private boolean successful;
    /**
     * Free text paired with the flag; null until set.
     */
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

    /**
     * Order header plus its lines. Every nested class is Serializable, so the whole graph can go
     * through Java serialization provided the List implementations set into it are serializable as
     * well.
     */
    public static class ResultValueBean implements Serializable {
        private String orderNo;
        /**
         * orderStatus and orderStatusName are separate fields with no link in this class; setting
         * one does not update the other.
         */
        private String orderStatus;
        private String orderStatusName;
        private String dispatchType;
        private String dispatchAddress;
        private String receiver;
        private String receiverPhone;
        /**
         * Amounts are text, so "9.90" and "9.9" are different strings even though they are equal
         * as numbers; compare or add them only after parsing.
         */
        private String orderMoney;
        private String freight;
        /**
         * Times are kept in whatever text form was set; no parsing or checking happens here.
         */
        private String createTime;
        /**
         * payTime and cancelTime have getters but no setters in this class, so on a bean filled
         * only through its setters they read null.
         */
        private String payTime;
        private String cancelTime;
        /**
         * A primitive int, so it reads 0 when never set and cannot show an absent value the way
         * the String fields can with null.
         */
        private int refundFlag;
        /**
         * orderDetailList lists the lines once, and orderPackageList groups goods by package. The
         * two lists are stored separately, and nothing here keeps them consistent.
         */
        private List<OrderDetailListBean> orderDetailList;
        private List<OrderPackageListBean> orderPackageList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getDispatchType() {
            return dispatchType;
        }

        public void setDispatchType(String dispatchType) {
            this.dispatchType = dispatchType;
        }

        public String getDispatchAddress() {
            return dispatchAddress;
        }

        public void setDispatchAddress(String dispatchAddress) {
            this.dispatchAddress = dispatchAddress;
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

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public int getRefundFlag() {
            return refundFlag;
        }

        public void setRefundFlag(int refundFlag) {
            this.refundFlag = refundFlag;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this bean.
         */
        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        /**
         * Getter only: with no setter for orderPackageList, it reads null on a bean filled only
         * through setters.
         */
        public List<OrderPackageListBean> getOrderPackageList() {
            return orderPackageList;
        }

        /**
         * One ordered line. It shares most field names with GoodsListBean but is a separate type
         * without totalPrice, so converting between them means copying field by field.
         */
        public static class OrderDetailListBean implements Serializable {
            private String orderDetailId;
            private String goodsId;
            private String goodsName;
            private String goodsUrl;
            private String standard;
            private String units;
            /**
             * outputPrice and quantity are both text; a line amount is their product only after
             * parsing, e.g. "2.50" and "4" give 10.00.
             */
            private String outputPrice;
            private String quantity;
            private String kfdh;

            public String getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(String orderDetailId) {
                this.orderDetailId = orderDetailId;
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

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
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

            public String getOutputPrice() {
                return outputPrice;
            }

            public void setOutputPrice(String outputPrice) {
                this.outputPrice = outputPrice;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getKfdh() {
                return kfdh;
            }

            public void setKfdh(String kfdh) {
                this.kfdh = kfdh;
            }
        }

        /**
         * One package of the order. index is a primitive, so an unset index reads 0 and cannot be
         * told apart from a real index of 0.
         */
        public static class OrderPackageListBean implements Serializable {
            private int index;
            private String providerId;
            /**
             * expressCompany, expressNo and expressSearchAddress have getters only, so they stay
             * null on a bean filled through setters.
             */
            private String expressCompany;
            private String expressNo;
            private String expressSearchAddress;
            /**
             * Goods in this package. orderDetailId and goodsId are the fields these entries share
             * with the elements of orderDetailList.
             */
            private List<GoodsListBean> goodsList;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getProviderId() {
                return providerId;
            }

            public void setProviderId(String providerId) {
                this.providerId = providerId;
            }

            public String getExpressCompany() {
                return expressCompany;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getExpressSearchAddress() {
                return expressSearchAddress;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Goods line within a package: the same fields as OrderDetailListBean plus totalPrice.
             */
            public static class GoodsListBean implements Serializable {
                private String orderDetailId;
                private String goodsId;
                private String goodsName;
                private String goodsUrl;
                private String standard;
                private String units;
                private String outputPrice;
                /**
                 * totalPrice has a getter but no setter. It is a stored value, not derived from
                 * outputPrice and quantity, so it can differ from their product.
                 */
                private String totalPrice;
                private String quantity;
                private String kfdh;

                public String getOrderDetailId() {
                    return orderDetailId;
                }

                public void setOrderDetailId(String orderDetailId) {
                    this.orderDetailId = orderDetailId;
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

                public String getGoodsUrl() {
                    return goodsUrl;
                }

                public void setGoodsUrl(String goodsUrl) {
                    this.goodsUrl = goodsUrl;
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

                public String getOutputPrice() {
                    return outputPrice;
                }

                public void setOutputPrice(String outputPrice) {
                    this.outputPrice = outputPrice;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getKfdh() {
                    return kfdh;
                }

                public void setKfdh(String kfdh) {
                    this.kfdh = kfdh;
                }
            }
        }
    }
}
