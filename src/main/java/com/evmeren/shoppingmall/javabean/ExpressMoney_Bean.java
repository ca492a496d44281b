package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Builds a freight lookup request: a list of parameter groups, each pairing a providerId with an
 * order. That order holds one address number and its goods list. The tree is built top-down
 * through setters, with no validation at any level.
 */
public class ExpressMoney_Bean implements Serializable {
    private List<ParamsBean> params;

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        private String providerId;
        private OrderBean order;

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class OrderBean implements Serializable {
            /**
             * Matches the field of the same name in CreatOrderRequestBean.ParamsBean.
             */
            private String jdAddressNo;
            private List<GoodsListBean> goodsList;

            public String getJdAddressNo() {
                return jdAddressNo;
            }

            public void setJdAddressNo(String jdAddressNo) {
                this.jdAddressNo = jdAddressNo;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public static class GoodsListBean implements Serializable {
                private String goodsId;
                /**
                 * An int, so it reads 0 when never set, unlike the string quantities in the other
                 * beans.
                 */
                private int num;
                /**
                 * Price is text and is reachable only through its setter here.
                 */
                private String price;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
