/*
 * Keeps one shared XMPP connection and the login settings that supply its host. initConnection
 * replaces the connection with a new, unconnected one; getConnection creates it lazily; disconnect
 * closes it but keeps the object. startSavingMessages registers, once, a receiver that stores
 * broadcast messages and then triggers a list refresh.
 */
package nari.mip.msg.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.msg.model.LoginConfig;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.util.StringUtil;

/**
 * 全局共享的消息服务器（XMPP）连接：服务器地址取登录设置，端口取平台设置中的消息服务器端口。
 */
public class XmppConnectionManager {

    private static final int DEFAULT_PORT = 5222;
    private static final XmppConnectionManager INSTANCE = new XmppConnectionManager();

    /**
     * If this is unset, initConnection builds the connection with an empty host.
     */
    private LoginConfig loginConfig;
    private XMPPConnection connection;
    private MessageReceiver messageReceiver;

    private XmppConnectionManager() {
    }

    public static XmppConnectionManager getInstance() {
        return INSTANCE;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public void setLoginConfig(LoginConfig p_loginConfig) {
        this.loginConfig = p_loginConfig;
    }

    /**
     * 按当前登录设置新建连接（旧连接断开），此时尚不连接服务器。
     */
    public synchronized XMPPConnection initConnection() {
        // The old connection is closed before the field is overwritten, so it is not left
        // connected.
        disconnect();
        int port = DEFAULT_PORT;
        try {
            // Empty or non-numeric text makes parseInt throw and the port stays 5222; " 5223 " is
            // trimmed and gives 5223.
            port = Integer.parseInt(StringUtil.doEmpty(DefaultSettingsManager.getCurrent().getMsgServicePort()));
        } catch (NumberFormatException ignored) {
        }
        String host = StringUtil.doEmpty(loginConfig == null ? null : loginConfig.getXmppHost());
        ConnectionConfiguration config = new ConnectionConfiguration(host, port);
        config.setReconnectionAllowed(false);
        // Login then announces nothing; LoginTask sends the available presence itself once its
        // listeners are in place.
        config.setSendPresence(false);
        connection = new XMPPConnection(config);
        return connection;
    }

    public synchronized XMPPConnection getConnection() {
        if (connection == null) {
            initConnection();
        }
        return connection;
    }

    public synchronized void disconnect() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
    }

    /**
     * 登录后开始保存收到的消息：消息监听发出的 nari.mip.msg.action 广播中的消息存入本地，
     * 再通知消息列表刷新（nari.mip.msg.action.updateui）。
     */
    public synchronized void startSavingMessages(Context p_context) {
        // The null check limits repeated calls to one registration, made on the application
        // context rather than the caller's.
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter("nari.mip.msg.action");
            // From Android 13 the exported flag must be given; not exported means other apps
            // cannot deliver to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                p_context.getApplicationContext().registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                p_context.getApplicationContext().registerReceiver(messageReceiver, filter);
            }
        }
    }

    private static class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MipMsg mipMsg = (MipMsg) intent.getSerializableExtra("mip_msg");
            if (mipMsg != null && MessageManager.getInstance(context).saveMessage(mipMsg)) {
                // Sent only when saveMessage reports success; setPackage keeps the broadcast
                // inside this app.
                Intent updateUIIntent = new Intent("nari.mip.msg.action.updateui");
                updateUIIntent.setPackage(context.getPackageName());
                context.sendBroadcast(updateUIIntent);
            }
        }
    }
}
