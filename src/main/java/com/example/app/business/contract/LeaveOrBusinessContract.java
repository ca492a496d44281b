/*
 * Declares the callback interfaces that link a model to the screens that show its results. The
 * model loads dictionary data, bill details and workflow info, and runs attendance checks. Each
 * Model call takes a Response listener and reports back through it, either with a bean or with a
 * success or failure message. The three view interfaces each receive only the part of those
 * outcomes their screen needs.
 */
package com.example.app.business.contract;

import com.example.app.business.javabean.BillDetailBean;
import com.example.app.business.javabean.DataDictBean;

import nari.com.baselibrary.bean.WorkFlowInfoBean;

public interface LeaveOrBusinessContract {

    interface AttendCheckView{
        void getSuccessResponse(String successMsg);
        void getFailResponse(String failMsg);
    }

    interface WorkFlowInfoView{
        void getWorkFlowInfoResponse(WorkFlowInfoBean workFlowInfoBean);
        void getFailResponse(String failMsg);
    }

    interface View{
        void getDataDictResponse(DataDictBean dataDictBean);
        void getBillDetailResponse(BillDetailBean billDetailBean);
        void getFailResponse(String error);
    }

    interface Model{
        void DataDict(String type,Response listener);
        void BillDetail(String type,String billId,Response listener);
        void WorkFlowInfo(String billId,Response listener);
        void AttendCheck(String oaExp,Response listener);
        void AttendCheckAll(String oaExp,Response listener);
    }

    interface Response{
        void DataDictResponse(DataDictBean dataDictBean);
        void BillDetailResponse(BillDetailBean billDetailBean);
        void WorkFlowInfoResponse(WorkFlowInfoBean workFlowInfoBean);
        void FailResponse(String error);
        void SuccessResponse(String successMsg);
    }

}
