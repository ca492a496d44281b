package com.evmeren.marketleads.bean;

/** The CRM's lead counts per stage (00809): found, tracking, review, closed. */
public class LeadsNum {
    private String fxnub;
    private String gznub;
    private String shnub;
    private String gbnub;

    public String getFxnub() {
        return fxnub;
    }

    public String getGznub() {
        return gznub;
    }

    public String getShnub() {
        return shnub;
    }

    public String getGbnub() {
        return gbnub;
    }
}
