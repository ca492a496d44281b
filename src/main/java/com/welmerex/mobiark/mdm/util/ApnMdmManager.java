/*
 * Reads the active network's access point name and the system default proxy. isWapNetwork combines
 * the two, so getApn must return a lowercased name for its "wap" test to match.
 */
package com.welmerex.mobiark.mdm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * 当前接入点（APN）的信息：是否为 WAP 接入及其代理。
 */
public class ApnMdmManager {

    private final Context context;

    public ApnMdmManager(Context p_context) {
        this.context = p_context;
    }

    /**
     * 当前活动网络的接入点名称，非移动网络时为空串。
     */
    public String getApn() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi, no network, or no extra info all give the empty string, which never contains
        // "wap".
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE || info.getExtraInfo() == null) {
            return "";
        }
        // Lowercasing lets isWapNetwork match in any case, e.g. CMWAP becomes cmwap.
        return info.getExtraInfo().toLowerCase();
    }

    /**
     * 移动网络的接入点名含 wap 且系统设有代理时为 WAP 接入。
     */
    public boolean isWapNetwork() {
        return getApn().contains("wap") && getProxy() != null;
    }

    public String getProxy() {
        return Proxy.getDefaultHost();
    }

    public String getProxyPort() {
        // getDefaultPort gives -1 when no proxy is set, so this can return "-1".
        return String.valueOf(Proxy.getDefaultPort());
    }
}
