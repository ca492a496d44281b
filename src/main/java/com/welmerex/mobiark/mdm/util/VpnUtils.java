/*
 * Receives the VPN settings from a profile and only logs each one's name, connection type and
 * server address; nothing is written to the system.
 */
package com.welmerex.mobiark.mdm.util;

import android.content.Context;

import com.welmerex.mobiark.mdm.model.VpnInfo;

import java.util.HashMap;

/**
 * 配置文件下发的 VPN 设置。自 Android 4.0 起普通应用不能写入系统 VPN 配置，这里只记录收到的设置。
 */
public class VpnUtils {

    public static void addVpninfo(Context context, HashMap<String, VpnInfo> vpnMap) {
        // A null map returns at once, without logging.
        if (vpnMap == null) {
            return;
        }
        for (VpnInfo vpninfo : vpnMap.values()) {
            LogMDM.i("VpnUtils.addVpninfo(): " + vpninfo.name + " " + vpninfo.conntype + " " + vpninfo.serveraddr);
        }
    }
}
