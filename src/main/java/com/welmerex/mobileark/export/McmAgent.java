/*
 * Shared agent for content requests: it sends each request on its own thread through an
 * HttpHandler and posts the filled response back to a Handler. The constructor builds both objects
 * and takes the context from MAEngineManager, so MAEngineManager.init must have run before the
 * first getInstance.
 */
package com.welmerex.mobileark.export;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welmerex.mobileark.export.http.BaseRequest;
import com.welmerex.mobileark.export.http.BaseResponse;
import com.welmerex.mobileark.export.http.HttpHandler;
import com.welmerex.mobileark.export.mcm.ContentListStatusListener;
import com.welmerex.mobileark.export.mcm.FileOpenStatusListener;
import com.welmerex.mobileark.export.mcm.LatestFileListStatusListener;
import com.welmerex.mobileark.export.mcm.LocalFile;

public class McmAgent {
	private static McmAgent mcmAgent;
	private Handler mHandler;
	private class HttpMsgThread extends Thread {
		private BaseRequest request;

		private BaseResponse response;

		public HttpMsgThread(BaseRequest request, BaseResponse response) {

			this.request = request;

			this.response = response;
		}

		/**
		 * The message is posted even when sendMessage throws, with what taken from
		 * response.getMsgno(). The handler therefore gets exactly one message per request.
		 */
		public void run() {
			try {
				httpMsgHandler.sendMessage(request, response);
			} catch (Exception e) {
				Log.e(getClass().getName(), "", e);
			}

			// 发送http请求响应消息
			Message msg = new Message();
			msg.what = response.getMsgno();
			msg.obj = response;
			mHandler.sendMessage(msg);
		}
	}

	private HttpHandler httpMsgHandler;

	public static McmAgent getInstance() {
		if (mcmAgent == null) {
			mcmAgent = new McmAgent();
		}

		return mcmAgent;
	}

	private McmAgent() {
		initHandler();
	}

	/**
	 * 初始化handler
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Built on the thread that first calls getInstance, so that thread needs a Looper.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

			}
		};

		httpMsgHandler = new HttpHandler(MAEngineManager
				.getInstance().getmContext());
	}

	private void sendHttpMsg(BaseRequest request, BaseResponse response) {
		try {
			HttpMsgThread httpthread = new HttpMsgThread(request, response);
			httpthread.start();
		} catch (Exception e) {
			Log.e(getClass().getName(), "", e);
		}
	}

	public void getContentList(String folderid,ContentListStatusListener listener) {

	}

	public void getLatestFileList(LocalFile[] localfilelist,LatestFileListStatusListener listener) {

	}

	public void fileOpen(String fileId,FileOpenStatusListener listener) {

	}
}
