/*
 * Connects one screen to the model: each init method forwards its request body to
 * LeaveOrBusinessModelImpl with this presenter as the callback, and each reply is routed to a
 * view. The constructor chosen decides which single view field is set; the others stay null. Only
 * FailResponse checks for null, so a caller may use only the init methods whose replies go to its
 * own view.
 */
package com.example.app.business.presenter;

import com.example.app.business.contract.LeaveOrBusinessContract;
import com.example.app.business.javabean.BillDetailBean;
import com.example.app.business.javabean.DataDictBean;
import com.example.app.business.model.LeaveOrBusinessModelImpl;

import nari.com.baselibrary.bean.WorkFlowInfoBean;

public class Presenter implements LeaveOrBusinessContract.Response {
    /**
     * A fresh model is made by each constructor and never replaced.
     */
    private LeaveOrBusinessContract.Model myModel;

    private LeaveOrBusinessContract.View myView;
    private LeaveOrBusinessContract.AttendCheckView attendCheckView;
    private LeaveOrBusinessContract.WorkFlowInfoView workFlowInfoView;

    public Presenter(LeaveOrBusinessContract.View myView) {
        myModel = new LeaveOrBusinessModelImpl();
        this.myView = myView;
    }

    public Presenter(LeaveOrBusinessContract.AttendCheckView checkView) {
        myModel = new LeaveOrBusinessModelImpl();
        this.attendCheckView = checkView;
    }

    public Presenter(LeaveOrBusinessContract.WorkFlowInfoView wrorkFlowView) {
        myModel = new LeaveOrBusinessModelImpl();
        this.workFlowInfoView = wrorkFlowView;
    }

    /**
     * 单据详情
     * @param postBody 报文
     */
    public void initBillDetail(String postBody, String type){
        myModel.BillDetail(postBody, type, this);
    }

    /**
     * 数据字典
     * @param postBody 报文
     */
    public void initDataDict(String postBody){
        myModel.DataDict(postBody, this);
    }

    /**
     * 审批
     * @param postBody 报文
     */
    public void initAttendCheck(String postBody){
        myModel.AttendCheck(postBody, this);
    }

    /**
     * 审批
     * @param postBody 报文
     */
    public void initAttendCheckAll(String postBody){
        myModel.AttendCheckAll(postBody, this);
    }

    /**
     * 流程详情信息
     * @param postBody 报文
     */
    public void initWorkFlowInfo(String postBody){
        myModel.WorkFlowInfo(postBody, this);
    }

    /**
     * Needs the View constructor; with another, myView is null and the NullPointerException thrown
     * here is caught in the model, which then reports "请求异常" through FailResponse to the view that
     * was set.
     */
    @Override
    public void BillDetailResponse(BillDetailBean billDetailBean) {
        myView.getBillDetailResponse(billDetailBean);
    }

    @Override
    public void WorkFlowInfoResponse(WorkFlowInfoBean workFlowInfoBean) {
        workFlowInfoView.getWorkFlowInfoResponse(workFlowInfoBean);
    }

    @Override
    public void FailResponse(String failMsg) {
        // Each constructor sets one view, so at most one of these checks passes and that view
        // alone gets the message.
        if (workFlowInfoView != null)
            workFlowInfoView.getFailResponse(failMsg);
        if (myView != null)
            myView.getFailResponse(failMsg);
        if (attendCheckView != null)
            attendCheckView.getFailResponse(failMsg);
    }


    @Override
    public void SuccessResponse(String succMsg) {
        // Reached from both initAttendCheck and initAttendCheckAll; requires the AttendCheckView
        // constructor.
        attendCheckView.getSuccessResponse(succMsg);
    }

    /**
     * 数据字典请求
     * */
    @Override
    public void DataDictResponse(DataDictBean dataDictBean) {
        myView.getDataDictResponse(dataDictBean);
    }

}
