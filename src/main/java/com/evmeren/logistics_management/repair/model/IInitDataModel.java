/*
 * Declares the repair module's four server requests, each answering asynchronously through a
 * listener type nested in InitDataModelImpl rather than through a return value.
 */
package com.evmeren.logistics_management.repair.model;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.logistics_management.repair.modelImpl.InitDataModelImpl;

public interface IInitDataModel {
    void initYuanQvData(InitDataModelImpl.RequestListener requestListener);

    void initRevokeRepair(String bxId , InitDataModelImpl.RequestListener_Repair_Form_Detail_Response requestListener);

    void initRepairDetail(String bxId, InitDataModelImpl.RequestListener_Repair_Form_Detail_Response requestListener);

    void initWxgSubmit(JSONObject jsonObject , InitDataModelImpl.RequestListener_Repair_Form_Detail_Response requestListener);
}
