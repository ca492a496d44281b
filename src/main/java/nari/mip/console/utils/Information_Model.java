package nari.mip.console.utils;

public interface Information_Model {

    /**
     * 请求详细信息的接口
     *
     * @param jsonObj 请求参数(JSON)
     * @param requestListener 回调监听
     * @param url 请求地址
     *
     */
    void Querydetail(String jsonObj, Information_Listener.RequestListener requestListener, String url);

}
