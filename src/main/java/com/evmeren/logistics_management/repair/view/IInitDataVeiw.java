/*
 * View contract for the zone list screen; failures arrive without a message, unlike the revoke
 * view.
 */
package com.evmeren.logistics_management.repair.view;

import com.evmeren.logistics_management.repair.bean.Repair_ZoneBean;

import java.util.ArrayList;

public interface IInitDataVeiw {
    void onLoadSuccess(ArrayList<Repair_ZoneBean> repair_zoneBeen_list);
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
}
