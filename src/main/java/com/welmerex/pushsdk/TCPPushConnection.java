/*
 * Manages one TCP socket to the push server and frames messages on it. buildConnection resolves
 * the host and port, connects with a timeout and at once sends the client ID with command "F".
 * After that, sendMsg and MessageConfirm write frames and receiveMsg reads them. Each frame is a
 * 2-byte big-endian total length, a 1-byte command code and a payload that is AES-encrypted,
 * except that received frames with command "A" are plain. Failures in sending or receiving call
 * release and send what=2 to the parent handler.
 */
package com.welmerex.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.welmerex.pushsdk.utils.Common;
import com.welmerex.pushsdk.utils.KAesUtil;
import com.welmerex.pushsdk.utils.Log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class TCPPushConnection {

	private Socket mSocket;
	/**
	 * Receives what=2 whenever a send or receive fails and the socket has been released.
	 */
	Handler mParent;
	public InputStream mInputStream;

	private OutputStream mOutputStream;

	TCPPushConnection(Handler parent) {
		this.mParent = parent;
	}

	/**
	 * Uses the saved host:port pair when it has two parts, and otherwise the PNS host with the
	 * default PORT; a non-numeric port returns false without connecting.
	 */
	public boolean buildConnection(Context context) {
		boolean result = false;
		try {
			String connectDomain = Common.getTCPPushPNSHost(context);
			int port = TCPPushConfig.PORT;

			String[] hp = Common.getTcpHostPort(context);
			if (hp != null && hp.length == 2) {
				try {
					connectDomain = hp[0];
					port = Integer.parseInt(hp[1]);
					Log.debugMessagePush("消息推送IP: " + connectDomain + "端口: " + port);
				} catch (Exception e) {
					e.printStackTrace();
					Log.debugMessagePush("获取消息推送服务IP和端口失败... ");
					return result;
				}

			}
			mSocket = new Socket();
			Log.debugMessagePush("pushSDK---TCPPUSH===receiveMsg,buildConnection===="
							+ connectDomain + ":" + port);
			SocketAddress socketAddress = new InetSocketAddress(
					parseIP(connectDomain), port);
			// Waits up to CONNECT_TIMEOUT ms to connect; the client ID frame is sent before
			// success is reported.
			mSocket.connect(socketAddress, TCPPushConfig.CONNECT_TIMEOUT);

			mSocket.setReceiveBufferSize(4 * 1024);
			mInputStream = mSocket.getInputStream();
			mOutputStream = mSocket.getOutputStream();
			sendMsg(Common.getTCPPushclientID(context), "F");

			result = true;

		} catch (SocketException e) {
			Log.debugMessagePush("pushSDK---TCPPUSH===buildConnection,connect fail===="
							+ e.getMessage());
			// Only timeouts and closed-socket errors release the socket here; other socket errors
			// leave the fields as they are.
			if (e.getMessage().contains("isConnected failed: ETIMEDOUT") || e.getMessage().contains("Socket closed")) {

				release();
			}
			result = false;

		} catch (UnknownHostException e) {

			if (mSocket.getInetAddress() != null) {
				Log.debugMessagePush("pushSDK---"
						+ mSocket.getInetAddress().getHostAddress()
						+ " TCPPUSH===buildConnection,connect fail===="
						+ e.getMessage());
			} else {
				Log.debugMessagePush("pushSDK--- TCPPUSH===buildConnection,connect fail===="
								+ e.getMessage());
			}

			release();

			result = false;

		} catch (Exception e) {
			Log.debugMessagePush("pushSDK---TCPPUSH===buildConnection,connect fail "
							+ e.getClass().getName() + "====" + e.getMessage());
			if (TextUtils.isEmpty(e.getMessage())
					|| e.getMessage().contains("isConnected failed: ETIMEDOUT")
					|| e.getMessage().contains("Socket closed")) {

				release();
			}
			result = false;
		}
		return result;
	}

	public boolean islive() {
		if (mSocket != null) {
			return !mSocket.isClosed();
		} else {
			return false;
		}
	}

	/**
	 * Synchronized so that concurrent frames are not interleaved on the output stream; does
	 * nothing when no stream is open.
	 */
	public synchronized void sendMsg(String src, String sendMsgCMD) {

		if (mOutputStream != null) {
			byte[] line = null;
			try {
				line = KAesUtil.encrypt(("YOUR_AES_KEY_16B").getBytes("UTF-8"),
						src.getBytes("UTF-8"));
				if (null == line) {
					Log.debugMessagePush("sendMsg null == line");
					release();
					mParent.sendEmptyMessage(2);
					return;
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return;
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}

			try {
				
				// 报文格式：2字节长度 + 1字节命令码 + 加密内容
				int cont = line.length+3;

				byte[] contByte = int2Byte(cont);

				byte[] cmdCodeByte = (sendMsgCMD).getBytes();

				byte[] destByte = new byte[cont];
				destByte[0] = contByte[0];
				destByte[1] = contByte[1];
				destByte[2] = cmdCodeByte[0];

				for(int j = 3; j < cont; j++) {
					destByte[j] = line[j - 3];
				}

				mOutputStream.write(destByte);
				mOutputStream.flush();

				Log.debugMessagePush("pushSDK---TCPPUSH===sendMsg,sendMsgCMD===="
						+ sendMsgCMD);
			} catch (Exception e) {
				Log.debugMessagePush("sendMsg " + e.getMessage());
				release();
				mParent.sendEmptyMessage(2);

			}

		}
	}

	/**
	 * Closes the streams and then the socket, ignoring errors, and always nulls the fields so that
	 * islive and sendMsg see no connection.
	 */
	public void release() {
		try {
			if (mInputStream != null) {
				mInputStream.close();
			}

			if (mOutputStream != null) {
				mOutputStream.close();
			}

			if (mSocket != null) {
				mSocket.close();
			}

		} catch (Exception e) {
		} finally {
			this.mSocket = null;
			this.mInputStream = null;
			this.mOutputStream = null;
		}
	}

	/**
	 * Blocks until one frame arrives: a signed 16-bit length, one command byte, then length-3
	 * payload bytes. Returns {text, command}, or null after releasing the socket and sending
	 * what=2 on any error, including a closed or absent socket.
	 */
	public String[] receiveMsg() {

		String result[] = null;
		if (mInputStream != null && !mSocket.isClosed() && mSocket.isConnected()) {
			try {
				result = new String[2];
				DataInputStream input = new DataInputStream(mInputStream);

				int length=input.readShort(); 
				
				byte[] code=new byte[1];
				
				code[0]=(byte) input.read();
				
				byte [] content=new byte[length-3];
				
				input.readFully(content, 0 , length-3);//读取报文信息
				
				// Command "A", in any case, carries plain text; every other code is decrypted with
				// the same key used for sending.
				if("A".equalsIgnoreCase(new String(code, "UTF-8"))){
					result[0] = new String(content, "UTF-8");
					result[1] = new String(code, "UTF-8");
					Log.debugMessagePush("不解密，服务器端返回过来的是: " + result[0]);
					Log.debugMessagePush("不解密，服务器端返回命令码: " + new String(code, "UTF-8"));
				}else{
					result[0] =  new String( KAesUtil.decrypt(("YOUR_AES_KEY_16B").getBytes("UTF-8"),content),"UTF-8"); 
					result[1] = new String(code, "UTF-8");	
					Log.debugMessagePush("服务器端返回过来的是: " + result[0]);
					Log.debugMessagePush("服务器端返回过来的命令码: " + new String(code, "UTF-8"));
				}				
			}catch(SocketTimeoutException e){
				
				Log.debugMessagePush("pushSDK---TCPPUSH===receiveMsg,Read fail====SocketTimeoutException" + e.getMessage());
				release();
				mParent.sendEmptyMessage(2);				
				result = null;
				
			}catch (Exception e) {
				Log.debugMessagePush("pushSDK---TCPPUSH===receiveMsg,Read fail "		+ e.getClass().getName() + "====" + e.getMessage());
				
				release();
				mParent.sendEmptyMessage(2);
				result = null;
			}
			return result;
		} else {
			Log.debugMessagePush("sendMsg mInputStream "
					+ (mInputStream == null) + "  mSocket "
					+ (mSocket == null ? null : mSocket.isClosed()) + " mSocket.isConnected() "
					+ (mSocket == null ? null : mSocket.isConnected()));
			release();
			mParent.sendEmptyMessage(2);
			return null;
		}
	}

	public byte[] intToNByte(int i, int n) {
		byte[] result = new byte[n];
		for (int j = 0; j < n; j++) {
			result[j] = (byte) ((i & 0xff) >> j * 8);
		}
		return result;
	}

	/**
	 * Writes the low 16 bits big-endian, so 0x1234 gives {0x12, 0x34}; higher bits are dropped.
	 */
	public byte[] int2Byte(final int intValue) {
		final byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++) {
			final int offset = (b.length - 1 - i) * 8;
			b[i] = (byte) ((intValue >>> offset) & 0xFF);
		}
		return b;
	}

	/**
	 * Acknowledges a message by sending "$" plus its ID with command "C", and returns true only
	 * when the frame was written. Unlike sendMsg, a failure here neither releases the socket nor
	 * notifies the parent.
	 */
	public boolean MessageConfirm(String msgID) {
		boolean result = false;

		if (mOutputStream != null) {
			String ID = "$" + msgID;
			byte[] line;
			try {
				line = KAesUtil.encrypt(
						("YOUR_AES_KEY_16B").getBytes("UTF-8"),
						ID.getBytes("UTF-8"));
				if (null == line) {
					return result;
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return result;
			} catch (Exception e1) {
				e1.printStackTrace();
				return result;
			}
			try {
				int cont = line.length + 3;

				byte[] contByte = int2Byte(cont);

				byte[] cmdCodeByte = ("C").getBytes();

				byte[] destByte = new byte[cont];
				destByte[0] = contByte[0];
				destByte[1] = contByte[1];
				destByte[2] = cmdCodeByte[0];

				for (int j = 3; j < cont; j++) {
					destByte[j] = line[j - 3];
				}

				Log.debugMessagePush("pushSDK---TCPPUSH===MessageConfirm====" + ID);

				mOutputStream.write(destByte);
				mOutputStream.flush();
				return true;
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	/**
	 * Resolves a host name to address text. If resolution fails, the input comes back unchanged
	 * and InetSocketAddress receives the original name.
	 */
	private String parseIP(String oldip) {
		String ip = oldip;
		InetAddress x;
		try {
			x = InetAddress.getByName(oldip);
			ip = x.getHostAddress();
			System.out.println(ip);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return ip;

	}

}
