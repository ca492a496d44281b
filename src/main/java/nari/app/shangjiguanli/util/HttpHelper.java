/*
 * Singleton holding two HTTP method name constants.
 */
package nari.app.shangjiguanli.util;

public class HttpHelper {

    private HttpHelper() {
    }

    public static HttpHelper getHttpConnectUtil() {
        return Holder.httpUtil;
    }

    /**
     * Holder loads on the first getHttpConnectUtil call, creating the single instance lazily.
     */
    private static class Holder {
        static HttpHelper httpUtil = new HttpHelper();
    }




    public static final String GET_METHOD = "get";
    public static final String POST_METHOD = "post";




}
