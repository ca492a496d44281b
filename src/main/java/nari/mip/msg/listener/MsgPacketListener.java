/*
 * Turns each incoming chat packet into a MipMsg and rebroadcasts it inside the app. The body is
 * parsed as JSON, the receiver list is replaced with the logged-in username alone, and the message
 * travels as the "mip_msg" extra of an intent with action "nari.mip.msg.action".
 */
package nari.mip.msg.listener;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import nari.mip.msg.manager.XmppConnectionManager;
import nari.mip.msg.model.MipMsg;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class MsgPacketListener implements PacketListener {

	private Context context;

	public MsgPacketListener(Context context) {
		this.context = context;
	}

	@Override
	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		MipMsg mipMsg = MipMsg.fromJSONString(message.getBody());
		List<String> recevs = new ArrayList<String>();
		recevs.add(XmppConnectionManager.getInstance().getLoginConfig()
				.getUsername());
		mipMsg.setReceivers(recevs);
		// 接收完数据转发一个intent出去
		Intent intent = new Intent();
		intent.setAction("nari.mip.msg.action");
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("mip_msg", mipMsg);
		context.sendBroadcast(intent);
	}

}
