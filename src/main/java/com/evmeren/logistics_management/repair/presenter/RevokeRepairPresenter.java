/*
 * Connects a repair form view to the request model. Each public request method first shows
 * progress, then passes this presenter to InitDataModelImpl as the listener, and every callback
 * hides progress before forwarding to the view. Revoke and detail results both arrive through the
 * bean callback, while a submit result arrives through the string one.
 */
package com.evmeren.logistics_management.repair.presenter;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.model.IInitDataModel;
import com.evmeren.logistics_management.repair.modelImpl.InitDataModelImpl;
import com.evmeren.logistics_management.repair.view.IInitDataView_Revoke;

public class RevokeRepairPresenter implements InitDataModelImpl.RequestListener_Repair_Form_Detail_Response  {
    private IInitDataView_Revoke mInitDataVeiw_Revoke;
    private IInitDataModel mInitDataModel;

    public RevokeRepairPresenter(IInitDataView_Revoke view) {
        mInitDataVeiw_Revoke = view ;
        mInitDataModel = new InitDataModelImpl();
    }


    public void initRevokeRepair(String bxId) {
        mInitDataVeiw_Revoke.showProgress();
        mInitDataModel.initRevokeRepair( bxId , this);
    }

    public void initRepairDetail(String bxId) {
        mInitDataVeiw_Revoke.showProgress();
        mInitDataModel.initRepairDetail( bxId , this);
    }


    public void initWxgSubmit(JSONObject jsonObject) {
        mInitDataVeiw_Revoke.showProgress();
        mInitDataModel.initWxgSubmit( jsonObject , this);
    }

    @Override
    public void onLoadSuccess(Repair_Form_Detail_Response systemMsg) {
        mInitDataVeiw_Revoke.hideProgress();
        mInitDataVeiw_Revoke.onLoadSuccess(systemMsg);
    }

    @Override
    public void onLoadFail(String msg) {
        mInitDataVeiw_Revoke.hideProgress();
        mInitDataVeiw_Revoke.showLoadFailMsg( msg );
    }


    /**
     * Reached through overload resolution in the model's submit handler; the string goes to the
     * view unchanged.
     */
    @Override
    public void onLoadSuccess(String successMsg) {
        mInitDataVeiw_Revoke.hideProgress();
        mInitDataVeiw_Revoke.wxg_Submit_LoadSuccess(successMsg);
    }
}
