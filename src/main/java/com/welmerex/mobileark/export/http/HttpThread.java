/*
 * Runs one request on a background thread. It posts the event through HttpManager and tries once
 * more if the reply is null or invalid, then sends one Message to the handler. The message's what
 * is the event's command type, obj is the last reply, which may be null, and arg1 is SUCC_OPERATE
 * or FAIL_OPERATE.
 */
package com.welmerex.mobileark.export.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welmerex.mobileark.export.http.event.MDMEvent;
import com.welmerex.mobileark.export.http.event.RspMDMEvent;
import com.welmerex.mobiark.mdm.util.LogMDM;

/**
 * 与设备管理服务器通信的线程：请求失败时重试一次，结果以 Handler 消息交回（what 为命令类型）。
 * 
 */
public class HttpThread extends Thread {
	/**
	 * Result codes placed in Message.arg1; the handler tells success from failure by these two
	 * values.
	 */
	public static final int SUCC_OPERATE = 2001;
	public static final int FAIL_OPERATE = 2002;
	private Handler mHandler;
	private RspMDMEvent rspEvent;
	private MDMEvent event;
	/**
	 * Nothing in this class sets it to true, so a result is delivered whenever a handler is
	 * present.
	 */
	private Boolean postresult = false;
	private Context context = null;

	public HttpThread(Handler hander, MDMEvent event, Context context) {
		this.context = context;
		this.mHandler = hander;
		this.event = event;
	}

	@Override
	public void run() {
		try {
			// An exception from either attempt goes straight to the catch, so an exception on the
			// first attempt gets no retry.
			rspEvent = HttpManager.doPostEvent(event, context); // 第一次连接

			if (rspEvent != null && rspEvent.isValidResult()) {
				LogMDM.debugMessage("接口通信成功!!!");
				postOperationResult(true);
			} else {
				LogMDM.debugMessage("再次尝试与接口通信!!!");

				// Second and last try; e.g. a null first reply followed by a valid second reply
				// still reports success.
				rspEvent = HttpManager.doPostEvent(event, context); // 第二次连接
				if (rspEvent != null && rspEvent.isValidResult()) {
					LogMDM.debugMessage("再次连接,接口通信成功!!!");
					postOperationResult(true);
				} else {
					LogMDM.debugMessage("接口通信失败!!!，原因是:"
							+ (rspEvent != null ? rspEvent.getResultMessage() : null));
					postOperationResult(false);
				}
			}
		} catch (Exception e) {
			LogMDM.debugMessage("接口通信异常,原因是：" + e.getMessage());
			postOperationResult(false);
		}
	}

	private void postOperationResult(boolean isSucc) {
		// obj takes whatever rspEvent was last assigned, so after an exception it may be the first
		// attempt's invalid reply, or null.
		Message msg = new Message();
		msg.what = event.getCmdType();
		msg.obj = rspEvent;
		if (isSucc) {
			msg.arg1 = SUCC_OPERATE;
		} else {
			msg.arg1 = FAIL_OPERATE;
		}

		// Without a handler the result is dropped with no log.
		if ((mHandler != null) && (postresult == false)) {
			mHandler.sendMessage(msg);
		}
	}
}
