/*
 * Holds one lazily built Apache HttpClient for the process. getSingleton returns the holder's
 * instance, and the first getHttpsClient call sets up the client: plain HTTP on port 80, HTTPS
 * with the default SSL socket factory on port 443, a thread-safe connection pool underneath, and
 * routing through the system proxy selector. Later calls return that same client.
 */
package nari.mip.core.rpc.ssl;

import java.net.ProxySelector;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * 提供平台共用的 HTTP/HTTPS 客户端：HTTPS 使用系统的证书校验，经系统代理设置连接，连接可被多线程共用。
 */
@SuppressWarnings("deprecation")
public final class SSLHttpClientManager {

    private HttpClient _httpsClient = null;

    private SSLHttpClientManager() {
    }

    public static SSLHttpClientManager getSingleton() {
        return Holder.instance;
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two clients with separate
     * connection pools.
     */
    public synchronized HttpClient getHttpsClient() {
        if (_httpsClient == null) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            HttpParams params = new BasicHttpParams();
            DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
            client.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
            _httpsClient = client;
        }
        return _httpsClient;
    }

    private static class Holder {
        static final SSLHttpClientManager instance = new SSLHttpClientManager();
    }
}
