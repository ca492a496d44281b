/*
 * Holds comment data: a user id, an order number and a list of EstimateListBean entries, each with
 * text, a boxed result value and image URLs. The outer class has a setter but no getter for
 * estimateList, and the entry class has a setter but no getter for estimateResult. Code in this
 * file can therefore fill those values but cannot read them back.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

public class UploadCommentBean implements Serializable {
    private String userId;
    private String orderNo;
    private List<EstimateListBean> estimateList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setEstimateList(List<EstimateListBean> estimateList) {
        this.estimateList = estimateList;
    }

    public static class EstimateListBean implements Serializable {
        private String goodsId;
        private String orderDetailId;
        private String estimateContent;
        /**
         * A boxed Integer, so it stays null when unset rather than defaulting to 0 as an int
         * would.
         */
        private Integer estimateResult;
        /**
         * URL strings. The getter returns the stored list itself, so adding to it changes this
         * bean.
         */
        private List<String> imgUrl;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getEstimateContent() {
            return estimateContent;
        }

        public void setEstimateContent(String estimateContent) {
            this.estimateContent = estimateContent;
        }

        public void setEstimateResult(Integer estimateResult) {
            this.estimateResult = estimateResult;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
