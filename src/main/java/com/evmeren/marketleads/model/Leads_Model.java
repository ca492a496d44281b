package com.evmeren.marketleads.model;

import com.evmeren.marketleads.listener.LeadsListener;

/** Sends one mixed CRM request (a UnifiedEntranceBo after EncryptUtil.mix) for a lead. */
public interface Leads_Model {
    void Lead_Detail(String json, LeadsListener.BaseResponse response);
}
