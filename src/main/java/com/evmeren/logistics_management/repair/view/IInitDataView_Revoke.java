/*
 * View contract for repair form screens: detail beans, failure text, and through its parent
 * interface, submit results.
 */
package com.evmeren.logistics_management.repair.view;

import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;

public interface IInitDataView_Revoke extends IInitDataView_Wxg_Submit {
    void onLoadSuccess(Repair_Form_Detail_Response systemMsg);
    void showProgress();
    void hideProgress();

    void showLoadFailMsg(String msg);
}
