/*
 * Contract for fetching a message notice from a JSON string, reporting through InitDataImpl's
 * string-response listener.
 */
package com.evmeren.app.honesty_risk_prevention.model;

import nari.com.baselibrary.modelImpl.InitDataImpl;

public interface Risk_Model {
    void getMessageNotice(String jsonString, InitDataImpl.RequestListener_String_Response requestListenerStringResponse);
}
