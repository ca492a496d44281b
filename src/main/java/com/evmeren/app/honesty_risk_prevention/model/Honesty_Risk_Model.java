/*
 * Contract for sending a JSON string request and reporting its outcome through a RequestListener;
 * ModelImpl implements both methods.
 */
package com.evmeren.app.honesty_risk_prevention.model;

import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;

public interface Honesty_Risk_Model {
    void post_Request(String jsonObj, Honesty_Risk_Listeren.RequestListener requestListener);

    void getRiskDisposeList(String jsonObj, Honesty_Risk_Listeren.RequestListener requestListener);
}
