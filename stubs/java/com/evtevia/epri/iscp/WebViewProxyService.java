package com.evtevia.epri.iscp;

/**
 * Stand-in for the ISCP secure-channel SDK's WebView proxy (a local proxy that sends WebView traffic through the
 * channel). Plain: it keeps the ACL it is given and its started state; no traffic is proxied.
 */
public class WebViewProxyService {

    private static final WebViewProxyService INSTANCE = new WebViewProxyService();

    private boolean started;
    private String acl;

    public static WebViewProxyService getInstance() {
        return INSTANCE;
    }

    public synchronized int webViewProxyServiceStart(ProxySocketImplFactory factory) {
        started = true;
        return 0;
    }

    public synchronized void webViewProxySetAcl(String acl) {
        this.acl = acl;
    }

    public synchronized void webViewProxyServiceStop() {
        started = false;
    }
}
