/*
 * Loads the zone list for a view through InitDataModelImpl and forwards either the list or a bare
 * failure, hiding progress in both cases.
 */
package com.evmeren.logistics_management.repair.presenter;

import com.evmeren.logistics_management.repair.bean.Repair_ZoneBean;
import com.evmeren.logistics_management.repair.model.IInitDataModel;
import com.evmeren.logistics_management.repair.modelImpl.InitDataModelImpl;
import com.evmeren.logistics_management.repair.view.IInitDataVeiw;

import java.util.ArrayList;

public class YuanQvPresenter implements InitDataModelImpl.RequestListener {
    private IInitDataVeiw mInitDataVeiw;
    private IInitDataModel mInitDataModel;

    public YuanQvPresenter(IInitDataVeiw view) {
        mInitDataVeiw = view ;
        mInitDataModel = new InitDataModelImpl();
    }



    /**
     * Unlike the revoke presenter this does not call showProgress, so the view must show it before
     * calling if the later hide is to pair with it.
     */
    public void loadYuanQvData(){
        mInitDataModel.initYuanQvData(this);
    }


    @Override
    public void onLoadSuccess(ArrayList<Repair_ZoneBean> yuanQvData) {
        mInitDataVeiw.hideProgress();
        mInitDataVeiw.onLoadSuccess(yuanQvData);
    }

    @Override
    public void onLoadFail() {
        mInitDataVeiw.hideProgress();
        mInitDataVeiw.showLoadFailMsg();
    }
}
