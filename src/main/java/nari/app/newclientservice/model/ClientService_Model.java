package nari.app.newclientservice.model;

import nari.app.newclientservice.listener.ClientService_Listener;

/**
 * jsonObj is the request body. Results arrive only through the listener callbacks.
 */
public interface ClientService_Model {
    /**
     * 根据地址 接口 post方式获得服务器数据
     * @param jsonObj
     * @param listener
     */
    void post_Request(String jsonObj, ClientService_Listener.RequestListener listener);
}
