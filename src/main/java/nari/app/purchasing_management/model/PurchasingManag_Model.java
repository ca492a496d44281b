/*
 * Contract for purchasing requests whose results arrive through a RequestListener instead of
 * return values.
 */
package nari.app.purchasing_management.model;

import nari.app.purchasing_management.listener.Purchasing_Listener;

public interface PurchasingManag_Model {

    /**
     * 流程审批接口方法【暂存、提交】
     */
    void SaveOrCommit(String json, Purchasing_Listener.RequestListener requestListener);

    void Querydetail(String json, Purchasing_Listener.RequestListener requestListener);

}
