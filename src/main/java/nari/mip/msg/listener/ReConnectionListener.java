/*
 * Reacts to an XMPP connection that closes with an error by broadcasting a false connection state
 * and then either reconnecting in the background or, for a stream conflict, broadcasting a
 * login-conflict action. Reconnection runs on its own thread with up to three connect attempts on
 * the shared connection from XmppConnectionManager, and broadcasts true once one succeeds. The
 * other connection callbacks do nothing.
 */
package nari.mip.msg.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import nari.mip.msg.manager.XmppConnectionManager;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ReConnectionListener implements ConnectionListener {
	private Context context;

	public ReConnectionListener(Context context) {
		this.context = context;
	}

	private void updateConnectionState(boolean connectionSuccess) {
		Intent intent = new Intent();
		intent.setAction("action_connection_state");
		intent.putExtra("connection_success", connectionSuccess);
		context.sendBroadcast(intent);
	}

	private void reConncect() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				XMPPConnection connection = XmppConnectionManager.getInstance()
						.getConnection();
				int tryTime = 0;
				// 最多重试3次，出错后继续下一次尝试
				while (tryTime < 3 && !connection.isConnected()) {
					tryTime++;
					try {
						connection.connect();
						if (connection.isConnected()) {
							updateConnectionState(true);
							break;
						} else {
							// Waits 5 s when connect() returned without connecting. A thrown
							// exception also waits 5 s before the next try. After three failed tries
							// nothing more is broadcast beyond the earlier false state.
							Thread.sleep(5000);
						}
					} catch (Exception e) {
						e.printStackTrace();
						try {
							Thread.sleep(5000);
						} catch (InterruptedException ie) {
							// An interrupt during the wait ends the retries at once.
							break;
						}
					}
				}
			}
		}).start();
		Log.e("ReConnection", "自动重连...");
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		updateConnectionState(false);
		// Only this exact error message counts as a conflict; any other error, including one with
		// a null message, starts reconnection.
		boolean changeUser = "stream:error (conflict)".equals(e.getMessage());
		if (!changeUser) {
			reConncect();
		}else{
			Intent intent = new Intent();
			intent.setAction("action_user_login_conflict");
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionFailed(Exception e) {
	}

	@Override
	public void reconnectionSuccessful() {
	}

}
