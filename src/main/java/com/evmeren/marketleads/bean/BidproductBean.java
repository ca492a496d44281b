package com.evmeren.marketleads.bean;

/** One bid product with its amount, sent in bidProdString with a feedback (00816). */
public class BidproductBean {
    private String bidProduct;
    private String bidAmount;

    public void setBidProduct(String bidProduct) {
        this.bidProduct = bidProduct;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }
}
