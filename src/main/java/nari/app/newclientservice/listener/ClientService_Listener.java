package nari.app.newclientservice.listener;

/**
 * Callback interfaces only. ModelImpl passes the raw response body string to onLoadSuccess, not a
 * parsed object.
 */
public class ClientService_Listener {
    /**
     * 发送请求的回调接口
     */
    public interface RequestListener{
        /**
         * 数据获取成功
         * @param result
         */
        void onLoadSuccess(Object result);
        /**
         * 数据获取错误后的回调
         * @param errorString
         */
        void onError(String errorString);
    }
    /**
     * 选择框中使用的回调
     */
    public interface SelectDialogListener{
        /**
         * 选择之后回调的函数
         * @param dialogTitle
         * @param dialogContent
         */
        void onSelect(String dialogTitle,String dialogContent);
    }
}
