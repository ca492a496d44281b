/*
 * Singleton created lazily on the first getHttpConnectUtil() call, through a nested holder class
 * the JVM initialises thread-safely.
 */
package nari.app.huodongguanlis.util;

public class HttpHelper {

    public final static String GET_METHOD = "get";
    public final static String POST_METHOD = "post";

    private HttpHelper(){}

    public static HttpHelper getHttpConnectUtil(){
        return Holder.httpUtil;
    }

    private static class Holder{
        static HttpHelper httpUtil = new HttpHelper();
    }
}
