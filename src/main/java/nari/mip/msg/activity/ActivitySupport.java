/*
 * Base activity for the message screens. onCreate records the activity as its context and hands
 * the application context to the platform. Subclasses then share helpers that load and save login
 * settings in one private preferences file, check connectivity before network work, and confirm
 * leaving, which disconnects from the XMPP server.
 */
package nari.mip.msg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.msg.manager.XmppConnectionManager;
import nari.mip.msg.model.LoginConfig;

/**
 * 消息模块各界面的基类：上下文、登录设置的读写、网络检查与退出确认。
 */
public class ActivitySupport extends Activity {

    private static final String PREFS_NAME = "mip_msg_login";

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The application context outlives this activity. Platform code such as
        // DeviceHost.getDeviceID needs the context set here before it can build the device ID.
        Platform.getCurrent().setPlatformContext(getApplicationContext());
    }

    public Context getContext() {
        return context;
    }

    /**
     * 保存的登录设置；服务器地址未保存过时取平台设置中的消息服务器地址。
     */
    public LoginConfig getLoginConfig() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        LoginConfig config = new LoginConfig();
        config.setUsername(prefs.getString("username", ""));
        config.setPassword(prefs.getString("password", ""));
        config.setRemember(prefs.getBoolean("remember", false));
        // The defaults are an empty user name and password with remember off. The host falls back
        // to the platform setting only while no host has been saved.
        config.setXmppHost(prefs.getString("xmppHost", DefaultSettingsManager.getCurrent().getMsgServiceHost()));
        return config;
    }

    /**
     * 保存登录设置；不记住密码时不保存密码。
     */
    public void saveLoginConfig(LoginConfig p_config) {
        // When remember is off, an empty password overwrites any stored one, so a later
        // getLoginConfig returns an empty password; commit writes synchronously.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                .putString("username", p_config.getUsername())
                .putString("password", p_config.isRemember() ? p_config.getPassword() : "")
                .putBoolean("remember", p_config.isRemember())
                .putString("xmppHost", p_config.getXmppHost())
                .commit();
    }

    /**
     * 有可用网络时返回 true，否则提示并返回 false。
     */
    public boolean validateInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(this, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 确认后断开消息服务器并关闭本界面。
     */
    public void confirmExit() {
        new AlertDialog.Builder(this).setTitle("退出").setMessage("确定退出消息吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The connection is closed before the screen finishes; pressing cancel
                        // only dismisses the dialog.
                        XmppConnectionManager.getInstance().disconnect();
                        finish();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
