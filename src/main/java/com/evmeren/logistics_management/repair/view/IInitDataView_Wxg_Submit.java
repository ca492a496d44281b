/*
 * Receives the resultValue text returned by a successful submit request.
 */
package com.evmeren.logistics_management.repair.view;

public interface IInitDataView_Wxg_Submit {
    void wxg_Submit_LoadSuccess(String successMsg);
}
