package com.evmeren.marketleads.bean;

/** The CRM's answer to taking a lead into tracking or closing it: status "0" is done. */
public class CloseTrack_Message_Bean {
    private String integrationStatus;
    private String intergrationDescribe;

    public String getIntegrationStatus() {
        return integrationStatus;
    }

    public String getIntergrationDescribe() {
        return intergrationDescribe;
    }
}
