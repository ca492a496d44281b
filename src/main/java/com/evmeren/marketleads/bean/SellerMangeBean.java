/*
 * Serializable holder for one seller entry: a username, an XSId, and an integration status with
 * its description. All are Strings that stay null until their setters run, with plain accessors
 * and no checks or defaults.
 */
package com.evmeren.marketleads.bean;

import java.io.Serializable;

public class SellerMangeBean implements Serializable {

     private String username;

    private String XSId;

    /**
     * Status and description are free text, and nothing here ties them to a fixed set of values or
     * to each other.
     */
    private String IntegrationStatus;

    private String IntergrationDescribe;

    public String getIntergrationDescribe() {
        return IntergrationDescribe;
    }

    public void setIntergrationDescribe(String intergrationDescribe) {
        IntergrationDescribe = intergrationDescribe;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getXSId() {
        return XSId;
    }

    public void setXSId(String XSId) {
        this.XSId = XSId;
    }

    public String getIntegrationStatus() {
        return IntegrationStatus;
    }

    public void setIntegrationStatus(String integrationStatus) {
        IntegrationStatus = integrationStatus;
    }
}
