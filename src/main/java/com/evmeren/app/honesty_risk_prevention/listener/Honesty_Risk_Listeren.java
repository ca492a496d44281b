/*
 * Holds two callback interfaces: one for a request's outcome (data or error text), one for a
 * dialog's chosen name and uid.
 */
package com.evmeren.app.honesty_risk_prevention.listener;

public class Honesty_Risk_Listeren {

    public interface RequestListener {
        void onLoadSuccess(Object data);

        void onError(String result);
    }

    public interface SelectDialogListener{
        void onSelect(String name,String uid);
    }

}
