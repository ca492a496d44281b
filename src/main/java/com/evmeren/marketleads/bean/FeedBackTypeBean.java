package com.evmeren.marketleads.bean;

/** One feedback type from the CRM dictionary (00105, lbbm "14"): code and name. */
public class FeedBackTypeBean {
    private String dmbm;
    private String dmmc;

    public String getDmbm() {
        return dmbm;
    }

    public String getDmmc() {
        return dmmc;
    }
}
