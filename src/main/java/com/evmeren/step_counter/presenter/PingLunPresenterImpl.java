/*
 * Presenter for the comment screen that wires the view to a StepModelImpl and serves as the
 * model's own listener. Requests go straight to the model with this as the callback, and each
 * asynchronous reply is forwarded to the view: lists go to getMessageListSucc, and every message
 * string goes to loadDataFile.
 */
package com.evmeren.step_counter.presenter;

import com.evmeren.step_counter.contract.StepContract;
import com.evmeren.step_counter.entity.HuoDongPingLun_MessageList_Bean;
import com.evmeren.step_counter.model.StepModelImpl;

import java.util.ArrayList;

public class PingLunPresenterImpl implements StepContract.PingLunPresenter, StepModelImpl.ResponseData {

    private  StepContract.Model mModel;
    private  StepContract.View mView;

    public PingLunPresenterImpl(StepContract.View view) {
        mView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // StepModelImpl.
        mModel = new StepModelImpl();
    }
    @Override
    public void getMessageList( int pageIndex ,int pageSize,String activityId ) {

        mModel.getMessageList(pageIndex, pageSize, activityId, this);
    }

    @Override
    public void newActivityMessage(String ja) {
     mModel.newActivityMessage(ja,this);
    }

    @Override
    public void getMessageListResponseSucc(ArrayList<HuoDongPingLun_MessageList_Bean> messageList_Bean) {
        mView.getMessageListSucc(messageList_Bean);
    }

    @Override
    public void getMessageListResponseFail(String errMsg) {
        mView.loadDataFile(errMsg);
    }


}
