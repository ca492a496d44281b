/*
 * Declares the gateway operations. connect and logout report their outcome through
 * SgConnectListener, and the getLocal methods turn internal addresses into local ones.
 */
package nari.mip.securegate;

import android.content.Context;

/**
 * 安全接入网关：建立到内网的安全通道，并把内网地址映射为本机可访问的地址。
 */
public interface SecureGate {

    boolean getStatus();

    void connect(Context context, String ip, int port, SgConnectListener listener);

    void stop();

    int getLocalPort(String host, int port);

    String getLocalIp();

    String getLocalUrl(String url);

    void setUserName(String userName, String passWord);

    void logout(SgConnectListener listener);
}
