/*
 * Turns policy-supplied Wi-Fi entries into Android network configurations, installs them, and
 * saves policy credentials through Utils. addWifiinfo walks the map, asks createWifiInfo for one
 * WifiConfiguration per entry and, for entries marked to auto-join, adds and enables it through
 * WifiManager. createWifiInfo first removes any saved network with the same quoted SSID, found
 * through isExsits. It then fills in the security settings according to astricttype. For 802.1X
 * entries it either hands a profile to the EnterpriseDeviceManager Wi-Fi policy and returns null,
 * or delegates to WPAConfiguration. openFile starts a viewer activity for certificate files.
 */
package com.welmerex.mobiark.mdm.util;

import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.WifiAdminProfile;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.welmerex.mobiark.mdm.model.CredentialInfo;
import com.welmerex.mobiark.mdm.model.WifiInfo;

import java.io.File;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class WifiUtils {
    /** Socket工厂 */
    private static SSLSocketFactory socketFactory;

    private static Scheme scheme;

    private static KeyStore keyStore;

    /** DefaultHttpClient */
    private static DefaultHttpClient httpClient = null;
    private static EnterpriseDeviceManager mSamsungEDM;

    public static void addWifiinfo(Context context, HashMap<String, WifiInfo> wifiMap) {
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Iterator<Map.Entry<String, WifiInfo>> iter = wifiMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, WifiInfo> entry = iter
                    .next();
            WifiInfo wifiinfo = entry.getValue();
            // createWifiInfo runs for every entry before the autojoin check, so a saved network
            // with the same SSID is removed even when this entry is not auto-joined.
            WifiConfiguration config = createWifiInfo(context,mWifiManager,wifiinfo);
            //策略下发的是自动连接,且应该添加wifi，则进行添加操作
            if ("1".equals(wifiinfo.autojoin)&&config != null) {
                // need to add
                int wcgId = mWifiManager.addNetwork(config);
                // addNetwork returns -1 when the platform rejects the config, so enableNetwork
                // then fails and the log shows false. Passing true as the second argument disables
                // the other saved networks so the device tries this one.
                boolean isSuccess = mWifiManager.enableNetwork(wcgId, true);
                LogMDM.i("WifiUtils.addWifiinfo(): Add " + wifiinfo.ssid + "  success == "+isSuccess);
            }
        }
    }

    /**
     *
     * @return 返回创建成功的WifiConfiguration配置
     */
    public static WifiConfiguration createWifiInfo(Context context,WifiManager wifimanager,
                                                   WifiInfo wifiinfo) {
        // Starts from a fresh config and clears every bitset, so each branch below sets only the
        // bits it needs.
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // Android keeps plain-text SSIDs wrapped in double quotes, so Office becomes "Office". The
        // same quoted form is used for the lookup below and for the saved config.
        config.SSID = "\"" + wifiinfo.ssid + "\"";
        WifiConfiguration tempConfig = isExsits(wifimanager,config.SSID);
        //经过创建config，本次的config.SSID肯定跟已有的连接SSID相同，如果存在已有的，则把已有的先移除，再重新添加
        if (tempConfig != null) {
        	// The removal result only decides whether the log line is written; building continues
        	// either way.
        	if(wifimanager.removeNetwork(tempConfig.networkId)){
        		LogMDM.i("WifiUtils.createWifiInfo(): removeNetwork " + tempConfig.networkId);
        	}
        }
        // astricttype picks the branch: "1" open, "2" WEP, "3" WPA/WPA2 personal, "5" 802.1X. Any
        // other value returns a config with only the SSID set. In every branch, a hideflag of "1"
        // marks the SSID hidden; anything else, null included, leaves it visible.
        if ("1".equals(wifiinfo.astricttype)) {
            // 公开
            config.hiddenSSID = "1".equals(wifiinfo.hideflag);
            config.status = WifiConfiguration.Status.ENABLED;
            // KeyMgmt.NONE together with a null preSharedKey is what makes this an open network.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.preSharedKey = null;
            LogMDM.i("WifiUtils.addWifiinfo():无加密 "+wifiinfo.ssid);
        } else if ("2".equals(wifiinfo.astricttype)) {
            // WEP
            config.hiddenSSID = "1".equals(wifiinfo.hideflag);
            // Quoting makes the key an ASCII passphrase rather than hex digits. It goes in slot 0,
            // which wepTxKeyIndex = 0 below selects for sending.
            config.wepKeys[0] = "\"" + wifiinfo.wifikey + "\"";
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if ("3".equals(wifiinfo.astricttype)) {
            // WPA/WPA2
            config.preSharedKey = "\"" + wifiinfo.wifikey + "\"";
            config.hiddenSSID = "1".equals(wifiinfo.hideflag);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            // Both the PSK and EAP key-management bits are set next to the quoted passphrase
            // assigned above.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;
            LogMDM.i("WifiUtils.addWifiinfo():wpa/wpa2 加密 "+wifiinfo.ssid);
        } else if("5".equals(wifiinfo.astricttype)) {
            //获取第二阶段认证：无/PAP/GTC/MSCHAP/MSCHAPV2
            String eapauth="";
            // eapauth codes 1, 2 and 3 map to PEAP, TLS and TTLS; any other code leaves the method
            // blank.
            if("1".equals(wifiinfo.eapauth)){
                eapauth = "PEAP";
            }else if("2".equals(wifiinfo.eapauth)){
                eapauth = "TLS";
            }else if("3".equals(wifiinfo.eapauth)){
                eapauth = "TTLS";
            }
            String secondauth="";
            // secondauth 1 and any unrecognised code both leave phase 2 blank; codes 2 to 5 map to
            // PAP, MSCHAP, MSCHAPV2 and GTC.
            if("1".equals(wifiinfo.secondauth)) {
                secondauth = "";
            }else if("2".equals(wifiinfo.secondauth)) {
                secondauth = "PAP";
            }else if("3".equals(wifiinfo.secondauth)) {
                secondauth = "MSCHAP";
            }else if("4".equals(wifiinfo.secondauth)) {
                secondauth = "MSCHAPV2";
            }else if("5".equals(wifiinfo.secondauth)) {
                secondauth = "GTC";
            }
            // The is_safeused preference, read with "false" as its default and compared
            // case-insensitively with "true", chooses the enterprise policy path over a plain
            // WifiConfiguration.
            if(Utils.getPreference(context,"is_safeused","false").equalsIgnoreCase("true")){
                //用于存储wifi1x的管理类
                EnterpriseDeviceManager edm = (EnterpriseDeviceManager)context.getSystemService(EnterpriseDeviceManager.ENTERPRISE_POLICY_SERVICE);
                try {
                    WifiAdminProfile wifiProfile = new WifiAdminProfile();
                    wifiProfile.ssid = wifiinfo.ssid;
                    // For example, eapauth "2" and secondauth "4" give security "EAP-TLS" and
                    // phase2 "MSCHAPV2".
                    wifiProfile.security = "EAP-"+eapauth;
                    wifiProfile.phase2 = secondauth;
                    wifiProfile.userIdentity = wifiinfo.authentication;
                    wifiProfile.password = wifiinfo.wifikey;
                    wifiProfile.anonymousIdentity = wifiinfo.anonymousauthentication;
                    wifiProfile.caCertificate = wifiinfo.cacredentialname;
                    wifiProfile.clientCertification = wifiinfo.usercredentialname;
                    // The result of setWifiProfile only selects the log text, and a
                    // SecurityException is caught and logged, so neither outcome stops the method.
                    boolean rslt = edm.getWifiPolicy().setWifiProfile(wifiProfile);
                    if(rslt){
                        Log.d("三星添加802.1x wifi", "Setting Wi-Fi profile succeeded");
                    }else{
                        Log.d("三星添加802.1x wifi", "Setting Wi-Fi profile failed");
                    }
                } catch (SecurityException e) {
                    Log.e("三星添加wifi测试", "SecurityException: " + e);
                }
                // Returns null in both outcomes, so addWifiinfo skips addNetwork for this entry;
                // the profile has gone to the policy service instead.
                return null;
            }else{
                // This fresh object is replaced by whatever setWifiConfigurations returns. That
                // call receives the partly built config plus the quoted SSID, methods and
                // credential names.
                WifiConfiguration configResult = new WifiConfiguration();
                //wpaeap 认证
                configResult = WPAConfiguration.setWifiConfigurations(config,"\"" + wifiinfo.ssid + "\"", eapauth, secondauth, wifiinfo.authentication,
                        wifiinfo.wifikey,wifiinfo.anonymousauthentication,wifiinfo.cacredentialname,wifiinfo.usercredentialname);
                // The hidden flag is applied after the delegate returns, so it lands on the object
                // actually handed back.
                configResult.hiddenSSID ="1".equals(wifiinfo.hideflag);
                return configResult;
            }
        }
        // Reached for types 1, 2 and 3 and for unrecognised types.
        return config;
    }

    /**
     * Returns the first saved network whose SSID equals the argument exactly, so callers must pass
     * the quoted form. Entries with a null SSID are skipped. Returns null when nothing matches or
     * the saved list is null or empty.
     */
    private static WifiConfiguration isExsits(WifiManager wifimanager,String SSID) {
        List<WifiConfiguration> existConfigs = wifimanager.getConfiguredNetworks();
        if (existConfigs != null && existConfigs.size() > 0) {
            for (WifiConfiguration existingConfig : existConfigs) {
                if (existingConfig.SSID == null) {
                    continue;
                }
                if (existingConfig.SSID.equals(SSID)) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    /**
     * Writes each credential through Utils.saveAsFileWriter using its uuid, type, content and
     * alias; its password is not written into the file name. Map keys are not used.
     */
    public static void addCredential(Context context,
                                     HashMap<String, CredentialInfo> credentialMap) {
        Iterator<Map.Entry<String, CredentialInfo>> iter = credentialMap.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, CredentialInfo> entry = iter
                    .next();
            // Each value's uuid, type, content, alias and password are passed in that order.
            // Values are not checked here, so a null value in the map throws NullPointerException.
            Utils.saveAsFileWriter(entry.getValue().credentialuuid,
            		entry.getValue().credentialtype,entry.getValue().credentialcontent,entry.getValue().credentialalias
                    ,entry.getValue().credentialpwd);
        }
    }

    /**
     * Only types "crt" (application/x-x509-ca-cert) and "p12" (application/x-pkcs12) are matched,
     * case-insensitively; any other type returns before starting anything. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start the viewer.
     */
    private static void openFile(Context context, File file,String type) {
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        if(type.equalsIgnoreCase("crt")){
            // 设置intent的data和Type属性。
            intent.setDataAndType(/* uri */Uri.fromFile(file), "application/x-x509-ca-cert");
        }
        else if(type.equalsIgnoreCase("p12")){
            intent.setDataAndType(/* uri */Uri.fromFile(file), "application/x-pkcs12");
        }
        else {
            return;
        }
        // 跳转
        try {
            // Failures such as no installed viewer for the MIME type are only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
