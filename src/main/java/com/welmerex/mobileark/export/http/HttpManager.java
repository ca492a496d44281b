/*
 * Sends one request event over HTTP POST and turns the server's JSON reply into the matching
 * response event. doPostEvent takes the shared HTTPS client, sets timeouts and, on WAP networks,
 * the system proxy. It then maps the event's numeric command type to a cmd header, posts the
 * event's body to its URL, and unzips gzip replies before parsing. buildRspEvent picks the
 * response class from the same codes 100 to 106, so the two methods must be kept in step when a
 * command is added. Network and parse failures are caught and returned as a response event marked
 * invalid rather than thrown to the caller.
 */
package com.welmerex.mobileark.export.http;

import android.content.Context;
import android.net.Proxy;
import android.util.Log;

import com.welmerex.mobileark.export.http.event.MDMEvent;
import com.welmerex.mobileark.export.http.event.RspArkDataAuth;
import com.welmerex.mobileark.export.http.event.RspArkGetDeviceInfo;
import com.welmerex.mobileark.export.http.event.RspArkLocationReport;
import com.welmerex.mobileark.export.http.event.RspArkLoginEvent;
import com.welmerex.mobileark.export.http.event.RspArkLogoutEvent;
import com.welmerex.mobileark.export.http.event.RspArkRegisterUser;
import com.welmerex.mobileark.export.http.event.RspArkUnbinding;
import com.welmerex.mobileark.export.http.event.RspMDMEvent;
import com.welmerex.mobileark.export.util.GlobalSet;
import com.welmerex.mobiark.mdm.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import nari.mip.core.PlatformConfig;
import nari.mip.core.rpc.ssl.SSLHttpClientManager;
import nari.pi3000.mobile.core.util.NetUtil;
import nari.mip.securegate.SecureGateFactory;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class HttpManager {
	
	/**
	 * Holds the client fetched on the latest doPostEvent call; it is reassigned on each call and
	 * shared across calls, so whatever is written into its params stays there until changed again.
	 */
	private static HttpClient httpClient = null;
	private static HttpParams params = new BasicHttpParams();
	/**
	 * Both timeouts are in milliseconds, 30 * 1000 = 30000 ms; being public and non-final, a
	 * change made before a call takes effect on the next doPostEvent, which reads them each time.
	 */
	public static int CONNECTION_TIMEOUT   = 30 * 1000;
	public static int SO_TIMEOUT   = 30 * 1000;	
	/**
	 * Applies the 30-second connect and read timeouts and an 8192-byte socket buffer to params
	 * once, when the class loads.
	 */
	static
	{
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
	}
	
	/**
	 * Returns the response event built by buildRspEvent for the event's command type. It is marked
	 * valid only after a 200 reply with a non-null body that parses as a JSON object; other status
	 * codes and caught exceptions give an invalid event whose detail message holds the status or
	 * the exception text.
	 */
	public static RspMDMEvent doPostEvent(MDMEvent event, Context context){
        RspMDMEvent responseEvt = null;
        
        // The client's params are changed in place, so timeouts and proxy are reapplied on every
        // call rather than relying on earlier state.
        httpClient = SSLHttpClientManager.getSingleton().getHttpsClient();
        httpClient.getParams().setParameter("http.connection.timeout",
        		CONNECTION_TIMEOUT);
        httpClient.getParams().setParameter("http.socket.timeout",
        		SO_TIMEOUT);
        
        // On a WAP connection requests go through the system default proxy host and port;
        // otherwise any proxy left on the shared client is cleared.
        if (NetUtil.isWap(context))
        {
                /*set http proxy*/
                HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
                httpClient.getParams().setParameter("http.route.default-proxy", proxy);
        }
        else
        {
             httpClient.getParams().setParameter("http.route.default-proxy", null);
        }
        try
        {
        	HttpResponse httpResp = null;
    		
            // http post
            String cmd = "";
            String postUrl = event.getPostUrl();

    		if(event.getCmdType()==100)

    		{
    			cmd = "LOGIN";				
    		}
    		else if(event.getCmdType()==101)
    		{
    			cmd = "LOGOUT";				
    		}
            else if(event.getCmdType()==102)
            {
                cmd = "GETDEVICEINFO";                
            } 
            else if(event.getCmdType()==103)
            {
                cmd = "UNBINDING";                
            } 
            else if(event.getCmdType()==104)
            {
                cmd = "REGISTERUSER";                
            } 
            else if(event.getCmdType()==105)   
            {
                cmd = "DATAAUTH";                
            } 
            else if(event.getCmdType()==106)  
            {
                cmd = "LOCATIONREPORT";                
            } 
    		HttpPost postMethod = null;
    		// When the secure gateway is enabled, the server URL is swapped for the local URL the
    		// gateway returns, and the Host header below is taken from that rewritten URL.
    		if (PlatformConfig.getSingleton().getUseSecureGate()) {
    			postUrl = SecureGateFactory.getSingleton().
    					getSecureGate(PlatformConfig.getSingleton().getSecureGateType()).getLocalUrl(postUrl);
    		} 
    		postMethod = new HttpPost(postUrl);

            postMethod.setHeader("Host", postMethod.getURI().getHost());
            postMethod.setHeader("Accept-Language", "zh-cn");
            postMethod.setHeader("User-Agent", "GAEA-Client");
    		postMethod.setHeader("Connection", "keep-alive");
            postMethod.setHeader("Accept-Encoding", "gzip");
            postMethod.setHeader("cmd", cmd); 
            // Every command except login (100) carries the session id stored in GlobalSet as a
            // Cookie header.
            if( event.getCmdType()!=100)
            {    
                String sessionBuffer = "sessionid=" + GlobalSet.sessionid;  
                postMethod.setHeader("Cookie", sessionBuffer);
            }
            // Despite the method name, the body is whatever string the event builds, for example
            // JSON text, and it is sent encoded as UTF-8.
            String jsoncontent = event.getEventXML();
    		StringEntity httpEntry = new StringEntity(jsoncontent, "UTF-8");
    		postMethod.setEntity(httpEntry);

    		httpResp = httpClient.execute(postMethod);

    		int statuscode = httpResp.getStatusLine().getStatusCode();
    		if (statuscode == 200)
    		{
                  HashMap<String, String> rspHeaders = getHttpReponseHead(httpResp);

                  ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                  httpResp.getEntity().writeTo(bos);
                  // 解码
                  byte[] strByte = null;                  
                  String contentEncoding = rspHeaders.get("Content-Encoding");
                  // Only an exact, case-sensitive Content-Encoding key with the value gzip
                  // triggers decoding; any other encoding passes the bytes through unchanged.
                  if (contentEncoding != null && contentEncoding.equals("gzip"))
                  {
                      strByte = Utils.gzipDecode(bos.toByteArray());
                  }
                  else
                  {
                      strByte = bos.toByteArray();
                  }
                  // A null here can only come from Utils.gzipDecode, since toByteArray never
                  // returns null.
                  if (null == strByte)
                  {
                      responseEvt = buildRspEvent(event);
                      responseEvt.setDetailMsg("strByte 为空!");
                      responseEvt.setisValid(false);
                  }
                  else
                  {    responseEvt = buildRspEvent(event);
                      String rsp = new String(strByte, "UTF-8");
                       {
                          // A reply that is not a JSON object throws here and is handled by the
                          // generic catch below, yielding an invalid event.
                          JSONObject json = new JSONObject(rsp);
                          responseEvt.parserResponse(json);
                          responseEvt.setisValid(true);
                      }
                  }
    		}
    		else
    		{
                responseEvt = buildRspEvent(event);
                responseEvt.setDetailMsg("statuscode:" + statuscode);
                responseEvt.setisValid(false);
    		}
    		
        }
        catch (SocketTimeoutException te)
        {
            // The timeout and unknown-host handlers must stay ahead of the IOException handler,
            // since both exceptions extend IOException; each logs and returns an invalid event
            // carrying the exception message.
            Log.e("MobialeArkSDK", "接口通信超时错误=" + te.getMessage());
            responseEvt = buildRspEvent(event);
            responseEvt.setDetailMsg(te.getMessage());
            responseEvt.setisValid(false);
        }
        catch (UnknownHostException uhe)
        {
            Log.e("MobialeArkSDK", "接口通信位置域名错误=" + uhe.getMessage());
            responseEvt = buildRspEvent(event);
            responseEvt.setDetailMsg(uhe.getMessage());
            responseEvt.setisValid(false);
        }
        catch (IOException ioEx)
        {
            Log.e("MobialeArkSDK", "接口通信IO错误=" + ioEx.getMessage());
            responseEvt = buildRspEvent(event);
            responseEvt.setDetailMsg(ioEx.getMessage());
            responseEvt.setisValid(false);
        }
        catch (Exception e)
        {
        	Log.e("MobialeArkSDK",  "接口通信IO错误=接口通信异常=" + e.getMessage());

            String errorMsg = e.toString();
            responseEvt = buildRspEvent(event);
            if(errorMsg!=null && errorMsg.indexOf("timed out")!=-1){
            	responseEvt.setDetailMsg(e.getMessage());
            	responseEvt.setisValid(false);
            }
            else{
            	responseEvt.setDetailMsg(e.getMessage());
            	responseEvt.setisValid(false);
            }            
        }
        finally {
            // Removing the proxy afterwards keeps a WAP proxy from carrying over to the next call
            // on the shared client.
            httpClient.getParams().removeParameter("http.route.default-proxy");
        }
        return responseEvt;
	}
	
    /**
     * Maps command codes 100 to 106 to their response classes, the same codes doPostEvent turns
     * into cmd headers; any other code returns null.
     */
    public static RspMDMEvent buildRspEvent(MDMEvent event)
    {
        RspMDMEvent rspevent = null;

        switch (event.getCmdType())
        {
            case 100:
                rspevent = new RspArkLoginEvent();
                break;
            case 101:
                rspevent = new RspArkLogoutEvent();
                break;
            case 102:
                rspevent = new RspArkGetDeviceInfo();
                break;
            case 103:
                rspevent = new RspArkUnbinding();
                break;
            case 104:
                rspevent = new RspArkRegisterUser();
                break;
            case 105:
                rspevent = new RspArkDataAuth();
                break;
            case 106:
                rspevent = new RspArkLocationReport();
                break;
        }
        return rspevent;
    }
    
    /**
     * Copies every response header into a name-to-value map; when a name repeats, only the last
     * value is kept.
     */
    public static HashMap<String, String> getHttpReponseHead(HttpResponse response)
    {
        HashMap<String, String> hm = new HashMap<String, String>();
        Header[] headers = response.getAllHeaders();
        int hsz = headers.length;
        for (int i = 0; i < hsz; i++)
        {
            hm.put(headers[i].getName(), headers[i].getValue());
        }
        return hm;
    }

}
