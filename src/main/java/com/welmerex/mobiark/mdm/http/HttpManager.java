/*
 * Sends one device-management request per call to doPostEvent and turns the reply into a response
 * event. It picks the target URL from the global config, the backup URL, the VPN mode or the event
 * itself. It then registers the https scheme, sets a carrier proxy when the APN is a WAP one, and
 * posts the event's text, gzipped for command results. A 200 reply is unzipped if needed and
 * parsed by the event object that buildRspEvent makes for the command type. Any other status or
 * exception yields an invalid event. Each call replaces the static client, and later steps read it
 * back from that field.
 */
package com.welmerex.mobiark.mdm.http;

import android.content.Context;
import android.util.Log;

import com.welmerex.mobiark.mdm.MobiDMAgent;
import com.welmerex.mobiark.mdm.http.event.MDMEvent;
import com.welmerex.mobiark.mdm.http.event.ReqCommandResultEvt;
import com.welmerex.mobiark.mdm.http.event.ReqDownConfigEvt;
import com.welmerex.mobiark.mdm.http.event.ReqReportStatusEvt;
import com.welmerex.mobiark.mdm.http.event.RspCommandResultEvt;
import com.welmerex.mobiark.mdm.http.event.RspDownConfigEvt;
import com.welmerex.mobiark.mdm.http.event.RspMDMEvent;
import com.welmerex.mobiark.mdm.http.event.RspReportStatusEvt;
import com.welmerex.mobiark.mdm.http.event.RspSamsungKeyEvt;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.ApnMdmManager;
import com.welmerex.mobiark.mdm.util.LogMDM;
import com.welmerex.mobiark.mdm.util.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * HTTP通讯类
 * 
 */
public class HttpManager {
	/**
	 * Replaced on every doPostEvent call; the finally block and the proxy steps act on whichever
	 * client the field holds at that moment.
	 */
	private static DefaultHttpClient httpClient = null;
	/**
	 * Shared by every client doPostEvent creates, so the timeouts set in the static block apply to
	 * all requests.
	 */
	private static HttpParams params = new BasicHttpParams();

	/**
	 * Read only once, in the static block; changing it later does not change params.
	 */
	public static int CONNECTION_TIMEOUT = 30000;
	public static int SO_TIMEOUT = 30000;

	static {
		// 30 s to connect, 30 s of read inactivity, 8192-byte socket buffer.
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
	}

	public static RspMDMEvent doPostEvent(MDMEvent event, Context context) {
		RspMDMEvent rspEvent = null;
		httpClient = new DefaultHttpClient(params);
		try {
			String serverUrl = "";
			String cmdKey = "";

			if (Global.config_ != null) {
				serverUrl = Global.config_.mdmurl;//MDM接口地址

				if (Global.backurl_ != null) {
					if (serverUrl != null && Global.backurl_.startsWith("https://")) {
						if (serverUrl.length() > 8) {
							serverUrl = Global.backurl_
									+ serverUrl.substring(serverUrl.indexOf("/", 8));
						}
					}
				}

				// Applied after the backup rewrite, so in VPN mode the VPN base from MobiDMAgent
				// wins over both.
				if (Global.isNeedOutNet) {//如果开启了公网模式，使用深信服VPN的公网IP请求MDM接口
					String vpnIpandPort = MobiDMAgent.getSangforVpnIpandPort();
					if (vpnIpandPort != null && serverUrl != null && vpnIpandPort.startsWith("https://")) {
						if (serverUrl.length() > 8) {
							serverUrl = vpnIpandPort
									+ serverUrl.substring(serverUrl.indexOf("/", 8));
						}
					}
				}
			}
			// Download requests ignore the config URL and use the event's own downUrl; in VPN mode
			// only its last part, from Utils.getSplitLastString, is kept under "/clientdownload".
			if (event.getCmdType() == 1) {
				cmdKey = "DOWNLOADCONFIG"; // 下载配置项命令
				serverUrl = ((ReqDownConfigEvt) event).downUrl; //下载的URL
				if (Global.isNeedOutNet) {//如果开启了公网模式使用深信服公网IP下载配置文件
					serverUrl = MobiDMAgent.getSangforVpnIpandPort()
							+ "/clientdownload"
							+ Utils.getSplitLastString(serverUrl);
				}
			} else if (event.getCmdType() == 2) {
				cmdKey = "REPORTSTATUS"; // 状态上报命令
			} else if (event.getCmdType() == 3) {
				cmdKey = "COMMANDRESULT"; // 结果上报命令
				// The event's uploadUrl is used only when no config URL was found; a null
				// uploadUrl becomes "".
				if (serverUrl.equalsIgnoreCase("")) {
					serverUrl = ((ReqCommandResultEvt) event).uploadUrl;
					if (serverUrl == null
							|| serverUrl.equalsIgnoreCase(""))
						serverUrl = "";
				}
			} else if (event.getCmdType() == 4) {
				cmdKey = "GETKEYFORSAMSUNG"; // 获取三星激活设备许可
																// Key
			}

			HttpHost proxytarget = null;
			// https 设置 系统证书校验
			if (serverUrl.startsWith("https://")) {
				try {
					SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();

					// Registered on the fresh client so https URLs with no explicit port connect
					// to 8170. The factory checks certificates against the system's trusted ones.
					Scheme scheme = new Scheme("https", socketFactory, 8170);
					httpClient.getConnectionManager().getSchemeRegistry().register(scheme);
				} catch (Exception e) {
					LogMDM.e("HttpManager.sslregister exception:"
							+ e.getMessage());
					httpClient.getParams().removeParameter("http.route.default-proxy");
					// Returning null, not an invalid event, makes HttpThread treat this as a
					// failure and retry.
					return null;
				} 
			}

			// APN管理对象
			ApnMdmManager apnMdmManager = new ApnMdmManager(context);

			boolean mUseWap = apnMdmManager.isWapNetwork();// 是否使用代理接口
			Log.d("test", "mUseWap:" + mUseWap + ",APN NAME:" + apnMdmManager.getApn());
			// For WAP APNs the proxy is set both as the default route and as the explicit execute
			// target below; a non-numeric port throws NumberFormatException, which the generic
			// catch turns into an invalid event.
			if (mUseWap) {
				// 代理
				String mProxy = apnMdmManager.getProxy();
				String mPort = apnMdmManager.getProxyPort();
				Log.d("test", "mProxy:" + mProxy + ",mPort:" + mPort);
				HttpHost proxy = null;
				if (proxy == null) {
					proxy = new HttpHost(mProxy, Integer.valueOf(mPort).intValue());
				}
				if (proxytarget == null) {
					proxytarget = new HttpHost(mProxy, Integer.valueOf(mPort).intValue());
				}
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			
			HttpPost mHttpPost = new HttpPost(serverUrl);
			LogMDM.i("url=" + serverUrl);

			// Host comes from the parsed URL, so it matches whichever base the rewrites above
			// chose.
			mHttpPost.setHeader("Host", mHttpPost.getURI().getHost()); // 设置HOST
			mHttpPost.setHeader("Accept-Language", "zh-cn");
			mHttpPost.setHeader("User-Agent", "GAEA-Client");
			mHttpPost.setHeader("Connection", "keep-alive");
			mHttpPost.setHeader("Accept-Encoding", "gzip");
			// The server tells requests apart by this cmd header; it stays "" for command types
			// other than 1 to 4.
			mHttpPost.setHeader("cmd", cmdKey);
			String jsoncontent = event.getEventXML();

			// Only command results are sent gzipped; the Content-Encoding header set here must
			// match the compressed entity.
			if (event.getCmdType() == 3) {
				mHttpPost.setHeader("Content-Encoding", "gzip");
				ByteArrayInputStream bais = null;
				BufferedInputStream bis = null;
				ByteArrayOutputStream baos = null;
				GZIPOutputStream zos = null;
				try {
					bais = new ByteArrayInputStream(jsoncontent.getBytes("UTF-8"));
					bis = new BufferedInputStream(bais);
					baos = new ByteArrayOutputStream(bis.available());
					zos = new GZIPOutputStream(baos);
					int contentInt = -1;
					while ((contentInt = bis.read()) != -1) {
						zos.write(contentInt);
					}
					// finish writes the gzip trailer into baos; reading baos before this would
					// give a truncated stream.
					zos.finish();

					byte[] zipcontentbyte = baos.toByteArray();
					mHttpPost.setEntity(new ByteArrayEntity(zipcontentbyte));

				} catch (Exception e) {
					// Rethrown so the outer catches build the invalid response; the finally block
					// still closes every stream.
					throw e;
				} finally {
					if (zos != null)
						zos.close();
					if (baos != null)
						baos.close();
					if (bis != null)
						bis.close();
					if (bais != null)
						bais.close();
				}

			} else {
				StringEntity myEntity = new StringEntity(jsoncontent, "UTF-8");
				mHttpPost.setEntity(myEntity);
			}

			httpClient.setCookieStore(null);
			HttpResponse response = null;
			if (proxytarget != null) {
				response = httpClient.execute(proxytarget, mHttpPost);
			} else {
				response = httpClient.execute(mHttpPost);
			}

			int statuscode = response.getStatusLine().getStatusCode();
			// Only HTTP 200 is parsed; any other code becomes an invalid event whose detail holds
			// the code.
			if (statuscode == HttpStatus.SC_OK) {
				HashMap<String, String> headerInfoMap = getHttpReponseHead(response);
				String str = "";
				ByteArrayOutputStream dos = new ByteArrayOutputStream(1024);
				response.getEntity().writeTo(dos);

				byte[] strByte = null;

				// The key lookup is case-sensitive and the value must be exactly "gzip"; otherwise
				// the body is used as is.
				String contentEncoding = headerInfoMap
						.get(HTTP.CONTENT_ENCODING);

				if (contentEncoding != null
						&& contentEncoding.equals("gzip")) {
					strByte = Utils.gzipDecode(dos.toByteArray());
				} else {
					strByte = dos.toByteArray();
				}

				// Utils.gzipDecode returning null is treated as a failed decompression.
				if (strByte == null) { // 解压失败
					rspEvent = buildRspEvent(event);
					rspEvent.setDetailMsg("strByte 为空!");
					rspEvent.setisValid(false);
				} else {
					rspEvent = buildRspEvent(event);
					str = new String(strByte, "UTF-8");
					// Download-config replies are handed over as raw text; all other types are
					// parsed as one JSON object, and a JSON error falls to the generic catch.
					if (event.getCmdType() == 1) {
						rspEvent.parserResponse(str);
					} else {
						rspEvent.parserResponse(new JSONObject(str));
					}
					rspEvent.setisValid(true);
				}
			} else {
				rspEvent = buildRspEvent(event);
				rspEvent.setDetailMsg("statuscode:" + statuscode);
				rspEvent.setisValid(false);
			}
		} catch (SocketTimeoutException e) {
			LogMDM.debugMessage("接口通信超时错误=" + e.getMessage());
			rspEvent = buildRspEvent(event);
			rspEvent.setDetailMsg(e.getMessage());
			rspEvent.setisValid(false);
		} catch (UnknownHostException e) {
			LogMDM.debugMessage("接口通信位置域名错误=" + e.getMessage());
			rspEvent = buildRspEvent(event);
			rspEvent.setDetailMsg(e.getMessage());
			rspEvent.setisValid(false);
		} catch (IOException e) {
			LogMDM.debugMessage("接口通信IO错误=" + e.getMessage());
			rspEvent = buildRspEvent(event);
			rspEvent.setDetailMsg(e.getMessage());
			rspEvent.setisValid(false);
		} catch (Exception e) {
			LogMDM.debugMessage("接口通信异常=" + e.getMessage());
			String msg = e.toString();
			rspEvent = buildRspEvent(event);
			if (msg != null && msg.indexOf("timed out") != -1) {
				// time out
				rspEvent.setDetailMsg(e.getMessage());
				rspEvent.setisValid(false);
			} else {
				rspEvent.setDetailMsg(e.getMessage());
				rspEvent.setisValid(false);
			}
		}finally{
			// 移除代理设置
			httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		return rspEvent;
	}

	/**
	 * Maps command types 1 to 4 to their response classes, carrying over the request's commandId
	 * for downloads and the handset and app status for reports; any other type gives null.
	 */
	public static RspMDMEvent buildRspEvent(MDMEvent event) {
		RspMDMEvent response = null;
		switch (event.getCmdType()) {
		        case 1:
		        	ReqDownConfigEvt reqDownConfigEvt = (ReqDownConfigEvt) event;
		        	response = new RspDownConfigEvt(reqDownConfigEvt.commandId);
		        	break;
		        case 2:
		        	ReqReportStatusEvt reqReportStatusEvt = (ReqReportStatusEvt) event;
		        	response = new RspReportStatusEvt(reqReportStatusEvt.handsetStatus,
		        			reqReportStatusEvt.appStatus);
		        	break;
		        case 3:
		        	response = new RspCommandResultEvt();
		        	break;
		        case 4:
		        	response = new RspSamsungKeyEvt();
		        	break;
		    default:
		    	break;
		}
		return response;
	}

	/**
	 * Flattens response headers into a name-to-value map; if a header name repeats, the last value
	 * wins.
	 */
	public static HashMap<String, String> getHttpReponseHead(HttpResponse response) {
		HashMap<String, String> hm = new HashMap<String, String>();
		Header[] headers = response.getAllHeaders();
		int hsz = headers.length;

		for (int i = 0; i < hsz; i++) {

			hm.put(headers[i].getName(), headers[i].getValue());
		}

		return hm;
	}

}
