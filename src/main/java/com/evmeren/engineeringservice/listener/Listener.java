/*
 * Groups the callback interfaces that the engineering-service model uses to hand back parsed
 * results or error text. Most of them pair a success method with onError, while the dialog and
 * creation listeners carry user selections and new-item events instead.
 */
package com.evmeren.engineeringservice.listener;

import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;

public interface Listener {
        /*基本信息接口监听*/
        interface BaseInfoListener {
            void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean);
            void onError(String errorMsg);
        }
        /*初次填报工单接口监听*/
        interface BaseListener {
            void onLoadSuccess(String response);
            void onError(String errorMsg);
        }
        /*报工单列表接口监听*/
        interface BaoGongDanListListener {
            void onLoadSuccess(BaoGongDanList_Bean baoGongDanList_bean);
            void onError(String errorMsg);
        }
        /*报工单详情接口监听*/
        interface RequestListener {
            /**
             * Receives an untyped result, so the caller must cast it to whatever the producing
             * request parsed, such as a bean, a list or the raw response string.
             */
            void onLoadSuccess(Object mInfoBean);
            void onError(String errorMsg);
        }
        /*下拉列表和时间段选择框的点击事件监听*/
        interface SelectDialogListener {
            void onSelect(String value,String ywz);
        }
        /*添加新的报工单的监听*/
        interface NewCreatListener {
            void newCreat(Object mBean, int creatType);
            void changeFragment(int Index);
        }
}
