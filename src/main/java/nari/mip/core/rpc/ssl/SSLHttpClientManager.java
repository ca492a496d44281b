package nari.mip.core.rpc.ssl;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.SystemDefaultHttpClient;

/**
 * 提供平台共用的 HTTP/HTTPS 客户端：使用系统的证书库与系统代理设置，连接可被多线程共用。
 */
@SuppressWarnings("deprecation")
public final class SSLHttpClientManager {

    private HttpClient _httpsClient = null;

    private SSLHttpClientManager() {
    }

    public static SSLHttpClientManager getSingleton() {
        return Holder.instance;
    }

    public synchronized HttpClient getHttpsClient() {
        if (_httpsClient == null) {
            _httpsClient = new SystemDefaultHttpClient();
        }
        return _httpsClient;
    }

    private static class Holder {
        static final SSLHttpClientManager instance = new SSLHttpClientManager();
    }
}
