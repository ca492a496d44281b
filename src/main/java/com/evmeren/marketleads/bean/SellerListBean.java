/*
 * Mirrors the sales-rep answer. SellerAdapter shows each rep's userName and returns the ticked
 * rep's userId.
 */
package com.evmeren.marketleads.bean;

import java.util.List;

/** The lead's sales reps (00814). */
public class SellerListBean {
    private List<SalesRep> salesRep;

    public List<SalesRep> getSalesRep() {
        return salesRep;
    }

    public static class SalesRep {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
