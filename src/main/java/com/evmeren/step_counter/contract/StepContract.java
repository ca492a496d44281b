/*
 * Groups the callback interfaces of one screen: a View that also inherits LoadFile's loadDataFile,
 * a Model whose void methods answer only through a StepModelImpl.ResponseData argument, and a
 * presenter that takes the same arguments as the Model minus that callback.
 */
package com.evmeren.step_counter.contract;

import com.evmeren.step_counter.entity.HuoDongPingLun_MessageList_Bean;
import com.evmeren.step_counter.model.StepModelImpl;

import java.util.ArrayList;

public interface StepContract {
    interface View extends LoadFile {
        void getMessageListSucc(ArrayList<HuoDongPingLun_MessageList_Bean> messageList);
    }

    interface LoadFile {
        void loadDataFile(String message);
    }


    interface Model {
        void getMessageList(int pageNo, int pageSize, String activityId, StepModelImpl.ResponseData responseData);

        void newActivityMessage(String userId, StepModelImpl.ResponseData responseData);
    }

    interface PingLunPresenter {
        void getMessageList(int pageNo, int pageSize, String activityId);

        void newActivityMessage(String userId);
    }


}
