/*
 * Declares the asynchronous requests of the engineering service. Each one takes a JSON request
 * body and reports its outcome through a Listener callback rather than a return value.
 */
package com.evmeren.engineeringservice.model;

import com.evmeren.engineeringservice.listener.Listener;

public interface EnginSer_Model {
    /*获取下拉框基础信息*/
    void getBaseInfo(String postJson, Listener.BaseInfoListener baseInfoListener);
    /*获取报工单列表接口*/
    void getBgdList(String postJson, Listener.BaoGongDanListListener baoGongDanListListener);
    /*获取报工单详情接口*/
    void getBgdXQ(String postJson,int type, Listener.RequestListener requestListener);
    /*创建报工单接口*/
    void initCjbgd(String postJson,  Listener.BaseListener baseListener);
    /*获取打卡时长明细接口*/
    void getDkTimeList(String postJson, Listener.RequestListener requestListener);
    /*可选择的单位考勤列表*/
    void getDanWeiKaoQin(String postJson, Listener.RequestListener requestListener);

}
