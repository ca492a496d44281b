/*
 * Contract for fetching message notices: the caller gives a JSON body and a string-response
 * listener.
 */
package com.evmeren.logisticstransportation.model;

import nari.com.baselibrary.modelImpl.InitDataImpl;

public interface Trans_Model {
    void getMessageNotice(String jsonString, InitDataImpl.RequestListener_String_Response requestListenerStringResponse);
}
