/*
 * Logs in to the message server off the UI thread, then on the UI thread either shows the error or
 * finishes setup and opens the message list. doInBackground returns null on success or the error
 * text, and onPostExecute branches on that. Setup order matters: the saving receiver and the
 * packet listeners are attached before presence is sent.
 */
package nari.mip.msg.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

import nari.mip.msg.activity.ActivitySupport;
import nari.mip.msg.activity.message.MyMessageActivity;
import nari.mip.msg.listener.MsgPacketListener;
import nari.mip.msg.listener.ReConnectionListener;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.manager.XmppConnectionManager;
import nari.mip.msg.model.LoginConfig;

/**
 * 异步登录消息服务器：成功后记下当前接收者、保存登录设置、开始接收与保存消息，并进入消息列表；失败时提示。
 */
public class LoginTask extends AsyncTask<Void, Void, String> {

    private final ActivitySupport activity;
    private final LoginConfig loginConfig;

    public LoginTask(ActivitySupport p_activity, LoginConfig p_loginConfig) {
        this.activity = p_activity;
        this.loginConfig = p_loginConfig;
    }

    /**
     * Runs the task with no parameters, since doInBackground reads everything from the fields.
     */
    public void execute() {
        super.execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
            // A connection kept from an earlier attempt may already be connected, so connect is
            // called only when it is not.
            if (!connection.isConnected()) {
                connection.connect();
            }
            connection.login(loginConfig.getUsername(), loginConfig.getPassword(), "mip");
            return null;
        } catch (Exception e) {
            // Any failure replaces the shared connection with a fresh, unconnected one, so the
            // next attempt does not reuse the failed one.
            XmppConnectionManager.getInstance().initConnection();
            // Some exceptions carry no message; toString then gives at least the class name.
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error != null) {
            Toast.makeText(activity, "登录失败：" + error, Toast.LENGTH_SHORT).show();
            return;
        }
        MessageManager.receiver = loginConfig.getUsername();
        activity.saveLoginConfig(loginConfig);
        XmppConnectionManager manager = XmppConnectionManager.getInstance();
        manager.startSavingMessages(activity);
        XMPPConnection connection = manager.getConnection();
        connection.addConnectionListener(new ReConnectionListener(activity.getApplicationContext()));
        // Only Message packets with a body reach the listener; presence and other packets are
        // filtered out.
        connection.addPacketListener(new MsgPacketListener(activity.getApplicationContext()), new PacketFilter() {
            @Override
            public boolean accept(Packet packet) {
                return packet instanceof Message && ((Message) packet).getBody() != null;
            }
        });
        // available only now that the listener is there: the server then hands over what waited for this user
        connection.sendPacket(new Presence(Presence.Type.available));
        activity.startActivity(new Intent(activity, MyMessageActivity.class));
        activity.finish();
    }
}
