/*
 * An HTTP client that sends GET and POST requests with Apache HttpClient and wraps every outcome
 * in a RestResult. Each public call maps the path with the parameter map and resolves it against
 * the base URL. It then builds an HttpGet or HttpPost and passes it to _execute. _execute applies
 * the stored headers, the timeout and a proxy choice, then reads the response. The headers are
 * kept per instance and keyed by name, and they are sent with every later request until cleared.
 * Transport failures become results with status 408 or 605. The object-returning variants throw
 * when the status is not 2xx.
 */
package nari.pi3000.mobile.core.rpc;

import android.net.Proxy;
import android.os.Build;
import android.os.StrictMode;

import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.pi3000.mobile.core.Platform;
import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.NetUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.core.util.UrlUtil;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * REST 客户端。
 */
class DefaultRestClient extends RestClient {

	// Static members------------------------------------------
	private static final String ENCODING = "UTF-8";
	
	// Dynamic members-----------------------------------------
	private BasicHeaderCollection _headers = new BasicHeaderCollection(0);
	
	/**
	 * 初始化一个 DefaultRestClient 类的新实例。
	 * 
	 * @param p_baseUrl 基地址。
	 * @throws URISyntaxException 
	 */
	public DefaultRestClient(String p_baseUrl) throws URISyntaxException {
		// RestClient parses the string into a URI, so a malformed base URL fails here with
		// URISyntaxException.
		super(p_baseUrl);
	}

	/**
	 * 添加请求头项。
	 * 
	 * @param p_name 请求头项键。
	 * @param p_value 请求头项的值。
	 */
	@Override
	public void addHeader(String p_name, String p_value) {
		// A name rejected by StringUtil.notNullOrEmpty is ignored silently.
		if (StringUtil.notNullOrEmpty(p_name)) {
			// Removing by name first keeps one header per name, with the later value winning:
			// adding Token "a" and then Token "b" leaves only Token "b".
			_headers.removeByKey(p_name);
			
			BasicHeader head = new BasicHeader(p_name, p_value);			
			_headers.add(head);
		}		
	}

	/**
	 * 添加请求头项。
	 * 
	 * @param p_headers 请求头项的集合。
	 */
	@Override
	public void addHeaders(List<BasicHeader> p_headers) {
		// A null list is ignored. Each item goes through addHeader, so a duplicate name within the
		// list keeps its last value.
		if (p_headers != null) {
			Iterator<BasicHeader> iter = p_headers.iterator();
			BasicHeader item;

			while (iter.hasNext()) {
				item = iter.next();
				
				addHeader(item.getName(), item.getValue());
			}								
		}
	}

	/**
	 * 清除请求头。 
	 */
	@Override
	public void clearHeaders() {
		_headers.clear();		
	}

	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。 
	 * @param p_params GET 请求参数集合。
	 * @return REST 调用的执行结果。
	 */
	@Override
	public RestResult get(String p_path, List<NameValuePair> p_params) {
		// UrlUtil.mapUrl and UrlUtil.getQueryString both receive the same map.
		HashMap<String, String> params = _toHashMap(p_params);
		String url = UrlUtil.mapUrl(p_path, params);
		String queryString = UrlUtil.getQueryString(params);

		// The "?" is added only for a non-empty query string, so no bare "?" is left at the end.
		if (StringUtil.notNullOrEmpty(queryString)) {
			url = url + "?" + queryString;
		}

		return _execute(new HttpGet(getAbsoluteUrl(url)));		
	}

	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。 
	 * @param p_responseType 响应对象的类型。
	 * @param p_params GET 请求参数集合。
	 * @return 由资源返回从 JSON 转换过来的对象。
	 */
	@Override
	public <T> T getForObject(String p_path, Class<T> p_responseType,
			List<NameValuePair> p_params) {
		RestResult result = get(p_path, p_params);

		// This throws on any non-2xx status, including the 408 and 605 results built by _execute.
		if (!result.isSuccessful()) {
			throw new MobileRuntimeException(result.getMessage());
		}

		return result.<T> getObject(p_responseType);
	}

	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。 
	 * @param p_params POST 请求参数集合。
	 * @return REST 调用的执行结果。
	 */
	@Override
	public RestResult post(String p_path, List<NameValuePair> p_params) {
		HashMap<String, String> params = _toHashMap(p_params);
		String url = UrlUtil.mapUrl(p_path, params);
		HttpPost request = new HttpPost(getAbsoluteUrl(url));
		
		try {
			StringEntity entity;
			// The form body is built from the same map given to mapUrl, encoded as UTF-8.
			entity = new UrlEncodedFormEntity(_toList(params), ENCODING);
			request.setEntity(entity);
		} catch (Exception e) {
			// An entity failure returns a 605 result here, while postForObject throws instead.
			return new RestResult(null, 605, "text/plain");
		}
		
		return _execute(request);
	}

	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_request 请求对象。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params POST 请求参数集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	@Override
	public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, List<NameValuePair> p_params) {
		HashMap<String, String> params = _toHashMap(p_params);		
		String url = UrlUtil.mapUrl(p_path, params);
		HttpPost request = new HttpPost(getAbsoluteUrl(url));
		
		try {
			StringEntity entity;
			// The request object becomes a JSON body. p_params is used only for mapping the URL,
			// not the body.
			entity = new StringEntity(JsonUtil.toJSONString(p_request), ENCODING);
			
			entity.setContentType("application/json");
			request.setEntity(entity);
		} catch (Exception e) {
			// The 605 message from HttpStatusCodeInterpreter is used, and the cause is kept.
			throw new MobileRuntimeException(HttpStatusCodeInterpreter.getMessage(605), e);
		}
		
		RestResult result = _execute(request);

		if (!result.isSuccessful()) {
			throw new MobileRuntimeException(result.getMessage());
		}

		return result.<T> getObject(p_responseType);
	}

	/**
	 * 执行 POST REST 调用。
	 *  
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 服务方法名。
	 * @param p_params 服务参数。
	 * @return REST 调用的执行结果。
	 */
	@Override
	public RestResult post(String p_serviceID, String p_methodName, List<Object> p_params) {
		// The call is sent as a form POST to "extension" with the fields serviceID, methodName and
		// params (the list as JSON). A non-2xx status throws a plain RuntimeException.
		RestResult result = this.post("extension", 
				new BasicNameValuePair("serviceID", p_serviceID),
				new BasicNameValuePair("methodName", p_methodName), 
				new BasicNameValuePair("params", JsonUtil.toJSONString(p_params)));

		if (!result.isSuccessful()) {
			throw new RuntimeException(result.getMessage());
		}

		return result;
	}

	/**
	 * 执行 HTTP 请求。
	 * 
	 * @param p_request HTTP 请求。
	 * @return 执行结果。
	 */
	private RestResult _execute(HttpUriRequest p_request) {	
		RestResult result = null;
		
		// Above API 10 the calling thread's StrictMode policy is set to permitAll, so the network
		// call below is allowed on it. That policy stays on the thread after the call returns.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		if(_headers.size() > 0) {
			// setHeaders replaces any headers already on the request with the stored ones.
			p_request.setHeaders(_headers.toArray(new BasicHeader[0]));
		}
		
		// A new client is built for each request. _timeout (milliseconds, 6000 by default in
		// RestClient) sets both the connect and socket timeouts.
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, _timeout);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, _timeout);
		
		// On a WAP connection, the system default proxy host and port are used. Otherwise the
		// proxy is set to null, so the request goes direct.
		if(NetUtil.isWap(Platform.getCurrent().getAppContext())) {		
			HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		else {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
		}
		
		try {			
			HttpResponse response = client.execute(p_request);
			HttpEntity entity = response.getEntity();
			// This result is the one returned when the response has no entity.
			result = new RestResult(null, response.getStatusLine().getStatusCode(), "text/plain");
			
			if (entity != null) {
				Header contentTypeHeader = entity.getContentType();
				String contentType = null;
				
				if(contentTypeHeader != null) {
					contentType = contentTypeHeader.getValue();
				}
				
				// 判断返回数据是二进制还是文本
				if (StringUtil.isEqual(contentType, "application/octet-stream", true)) {		
					// The open entity stream is handed to the caller through
					// RestResult.getInputStream. The length is -1 when the entity does not know
					// it.
					result = new RestResult(entity.getContent(), response
							.getStatusLine().getStatusCode(), contentType, entity.getContentLength());
				} else {
					// The body is read fully. UTF-8 applies only when the entity declares no
					// charset.
					result = new RestResult(
							EntityUtils.toString(entity, ENCODING), response
									.getStatusLine().getStatusCode(),
							contentType);
				}
			}			
		} catch(SocketTimeoutException e) {
			// A socket timeout is reported as status 408.
			result = new RestResult(null, 408, "text/plain");
		} catch (Exception e) {
			result = new RestResult(null, 605, "text/plain");
			// This replaces the interpreter's 605 message with the cause's message if there is
			// one, or else the exception's own message.
			result.setMessage(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
		}

		return result;
	}	

	/**
	 * 将 NameValuePair 列表转换成 String HashMap。
	 * 
	 * @param p_params KeyValuePair 列表。
	 * @return 转换结果。
	 */
	private HashMap<String, String> _toHashMap(List<NameValuePair> p_params) {
		HashMap<String, String> params;

		// A null list yields an empty map. Duplicate names collapse, and the last value wins.
		if (p_params != null) {
			params = new HashMap<String, String>(p_params.size());

			for (NameValuePair temp : p_params) {
				params.put(temp.getName(), temp.getValue());
			}
		} else {
			params = new HashMap<String, String>(0);
		}

		return params;
	}

	/**
	 * 将 String HashMap 转换成 NameValuePair 列表。
	 * 
	 * @param p_params HashMap 列表。
	 * @return 转换结果。
	 */
	private List<NameValuePair> _toList(HashMap<String, String> p_params) {
		List<NameValuePair> params;
		String key;

		if (p_params != null) {
			params = new ArrayList<NameValuePair>(p_params.size());

			// Field order follows HashMap iteration, not the caller's original order. A null map
			// yields an empty list.
			for (Iterator<String> iter = p_params.keySet().iterator(); iter
					.hasNext();) {
				key = iter.next();
				params.add(new BasicNameValuePair(key, p_params.get(key)));
			}
		} else {
			params = new ArrayList<NameValuePair>(0);
		}

		return params;
	}
}
