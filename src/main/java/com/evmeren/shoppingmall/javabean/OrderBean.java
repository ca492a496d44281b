package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a set of orders in three layers: an envelope with status and hint, a result object with an
 * item count and a list of orders, and for each order a list of detail lines. The count and the
 * list are stored independently, so itemCount need not equal items.size(), and nothing here keeps
 * them in step. Almost every field is a string, including money and quantities. itemCount and
 * refundFlag are ints that read 0 when unset.
 */
public class OrderBean implements Serializable {
    private boolean successful;
    private String resultHint;
    /**
     * Null when no result object was supplied.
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

    public static class ResultValueBean implements Serializable {
        /**
         * Set separately from items, so callers cannot assume it matches the list length.
         */
        private int itemCount;
        private List<ItemsBean> items;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One order. Its own fields hold the order-level values, and orderDetailList holds its
         * lines.
         */
        public static class ItemsBean implements Serializable {
            private String orderNo;
            /**
             * Status is held twice, as orderStatus and orderStatusName. The two are set
             * independently and neither is derived from the other here.
             */
            private String orderStatus;
            private String orderStatusName;
            /**
             * Same field name as in CreatOrderRequestBean.ParamsBean; both are strings.
             */
            private String dispatchType;
            /**
             * Order totals are strings, so summing or comparing them needs parsing first. This
             * class does not check them against the detail lines.
             */
            private String orderMoney;
            private String orderQuantity;
            /**
             * An int flag that reads 0 when never set; this class gives its values no meaning.
             */
            private int refundFlag;
            /**
             * Null when absent, which differs from an empty list.
             */
            private List<OrderDetailListBean> orderDetailList;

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

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getOrderQuantity() {
                // Among the order fields, only orderQuantity lacks a setter.
                return orderQuantity;
            }

            public int getRefundFlag() {
                return refundFlag;
            }

            public void setRefundFlag(int refundFlag) {
                this.refundFlag = refundFlag;
            }

            public List<OrderDetailListBean> getOrderDetailList() {
                return orderDetailList;
            }

            public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
                this.orderDetailList = orderDetailList;
            }

            /**
             * One goods line of an order. It repeats its order's orderNo, so a line read on its
             * own can still be matched to its order.
             */
            public static class OrderDetailListBean implements Serializable {
                private String orderNo;
                private String orderDetailId;
                private String goodsId;
                private String goodsName;
                /**
                 * Plain string; nothing here loads or checks it.
                 */
                private String goodsUrl;
                private String standard;
                private String units;
                /**
                 * Price and quantity are separate strings, and no line total is stored, so a total
                 * needs both parsed first.
                 */
                private String outputPrice;
                private String quantity;

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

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
            }
        }
    }
}
