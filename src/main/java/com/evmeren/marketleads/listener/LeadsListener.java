package com.evmeren.marketleads.listener;

/** Answers of the lead model (Leads_Model) to the screens that asked. */
public interface LeadsListener {
    interface BaseResponse {
        void SuccessResponse(Object object);

        void FailResponse(String object);
    }
}
