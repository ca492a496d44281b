/*
 * Abstract base for REST clients that holds the base URI and a timeout, and turns the varargs and
 * no-parameter overloads into calls to the List-based abstract methods a subclass supplies. Static
 * factories build the concrete client from a raw URL, from host, port and scheme, from a plugin
 * name, or from the current platform's service status plus the user's token. The service-call
 * helper posts to a fixed relative path and unwraps the result the same way the subclass's typed
 * helpers do.
 */
package nari.mip.core.rpc;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.util.JsonUtil;
import nari.mip.securegate.SecureGateFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * @类说明： Rest API协议客户端
 */
public abstract class RestClient implements IRestClient {
	/* 字段定义 */
	private URI _baseUrl = null; // 基础Url

	/**
	 * Milliseconds, used for both connect and read timeouts; 10 * 1000 gives 10 seconds until
	 * setTimeout changes it.
	 */
	protected int _timeout = 10 * 1000; // 超时时间 单位：毫秒

	/* 构造函数 */

	/**
	 * Rest API协议客户端
	 */
	protected RestClient(String p_baseUrl) throws URISyntaxException {
		_baseUrl = new URI(p_baseUrl);
	}

	/* 方法定义 */

	/**
	 * 获取默认MIP Rest API协议客户端
	 */
	public static IRestClient createDefault(String p_baseUrl) throws URISyntaxException {
		// Rejects null, empty, or any string that lacks "http" anywhere; beyond that check the URI
		// constructor below is the only validation.
		if (p_baseUrl == null || "".equals(p_baseUrl) || !p_baseUrl.contains("http"))
			throw new URISyntaxException(p_baseUrl, "URI格式不正确");
		String baseUrl = null;
		// When the platform config enables the secure gate, the client talks to the local URL the
		// configured gate returns for this address instead of the given one.
		if (PlatformConfig.getSingleton().getUseSecureGate()) {
			baseUrl = SecureGateFactory.getSingleton().getSecureGate(
					PlatformConfig.getSingleton().getSecureGateType()).getLocalUrl(p_baseUrl);
		} else {
			baseUrl = p_baseUrl;
		}
		return new DefaultRestClient(baseUrl);
	}

	/**
	 * 获取平台Rest API协议客户端
	 *
	 * @param String
	 *            p_host 主机地址
	 * @param String
	 *            p_port 端口
	 * @param boolean p_isSSL 是否为HTTPS协议
	 */
	public static IRestClient createPlatformClient(String p_host, String p_port, boolean p_isSSL)
			throws URISyntaxException {
		IRestClient client = null;
		if (p_isSSL)
			client = new DefaultRestClient(String.format("https://%s:%s/MIPService/rest/1/", p_host, p_port));
		else
			client = new DefaultRestClient(String.format("http://%s:%s/MIPService/rest/1/", p_host, p_port));
		return client;
	}

	/**
	 * 获取Rest插件Rest API协议客户端
	 *
	 * @param String
	 *            p_host 主机地址
	 * @param String
	 *            p_port 端口
	 * @param String
	 *            p_plugin 插件
	 * @param boolean p_isSSL 是否为HTTPS协议
	 */
	public static IRestClient createPluginRestClient(String p_host, String p_port, String p_plugin, boolean p_isSSL)
			throws URISyntaxException {
		IRestClient client = null;
		if (p_isSSL)
			client = new DefaultRestClient(String.format(
					"https://%s:%s/MIPService/plugins/%s/rest/", p_host, p_port, p_plugin));
		else
			client = new DefaultRestClient(String.format(
					"http://%s:%s/MIPService/plugins/%s/rest/", p_host, p_port, p_plugin));
		return client;
	}

	/**
	 * 获取服务状态Rest API协议客户端，并附带当前用户令牌
	 */
	public static IRestClient createDefault() throws URISyntaxException {
		// Needs a current platform with a device, service status and membership, all reached
		// without null checks.
		IRestClient restClient = new DefaultRestClient(Platform.getCurrent().getDevice().getServiceStatus()
				.getBaseServiceUrl().toString()); // 传参是BaseServiceUrl，而非LoginTokenUrl
		// The token is stored as a client header, so every request from this client carries it
		// until clearHeaders is called.
		restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		return restClient;
	}

	/**
	 * 获取基础Url
	 */
	public URI getBaseUrl() {
		return _baseUrl;
	}

	/**
	 * 将相对Url路径转为绝对Uri路径
	 */
	public String getAbsoluteUrl(String p_path) {
		// Standard URI resolution: relative paths append below the base's last slash, a leading
		// "/" starts from the host root, and an absolute URL replaces the base entirely.
		return URIUtils.resolve(getBaseUrl(), p_path).toString();
	}

	/**
	 * 以HttpGet发送请求并获取服务端数据
	 */
	public RestResult get(String p_path) {
		// An empty list rather than null, though the subclass's conversion also accepts null.
		return get(p_path, new ArrayList<NameValuePair>(0));
	}

	/**
	 * 以HttpGet发送请求并获取服务端数据
	 */
	public RestResult get(String p_path, NameValuePair... p_params) {
		return get(p_path, Arrays.asList(p_params));
	}

	/**
	 * 以HttpGet发送请求并获取服务端数据
	 */
	public abstract RestResult get(String p_path, List<NameValuePair> p_params);

	/**
	 * 以HttpGet发送请求并获取服务端对象
	 */
	public abstract <T> T getForObject(String p_path, Class<T> p_responseType, List<NameValuePair> p_params);

	/**
	 * 以HttpGet发送请求并获取服务端对象
	 */
	public <T> T getForObject(String p_path, Class<T> p_responseType, NameValuePair... p_params) {
		return getForObject(p_path, p_responseType, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPost方式发送请求并获取服务端实体
	 */
	public RestResult postForEntity(String p_path, NameValuePair... p_params) {
		return postForEntity(p_path, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPost方式发送请求并获取服务端实体
	 */
	public abstract RestResult postForEntity(String p_path, List<NameValuePair> p_params);

	/**
	 * 以HttpPost方式发送请求并获取服务端数据
	 */
	public RestResult post(String p_path, NameValuePair... p_params) {
		return post(p_path, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPost方式发送请求并获取服务端数据
	 */
	public abstract RestResult post(String p_path, List<NameValuePair> p_params);

	/**
	 * 以HttpPost发送请求并获取服务端对象
	 */
	public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, NameValuePair... p_params) {
		return postForObject(p_path, p_request, p_responseType, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPost发送请求并获取服务端对象
	 */
	public abstract <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType,
			List<NameValuePair> p_params);

	/**
	 * 以HttpPost方式调用服务方法并获取服务端对象
	 *
	 * @param p_responseType
	 *            返回对象类型
	 * @param p_serviceID
	 *            服务ID
	 * @param p_methodName
	 *            方法名
	 * @param p_params
	 *            方法参数集合
	 * @return 服务端返回的对象
	 */
	public <T> T postForObject(Class<T> p_responseType, String p_serviceID, String p_methodName, Object... p_params) {
		// Posts form fields "service", "methodName" and the JSON-serialized argument array to
		// "rpc/webservice"; the field names and path differ from the subclass's post(serviceID,
		// methodName, List) call.
		RestResult result = post("rpc/webservice", new BasicNameValuePair("service", p_serviceID),
				new BasicNameValuePair("methodName", p_methodName),
				new BasicNameValuePair("params", JsonUtil.toJSONString(p_params)));
		T response = (T) result;
		// Asking for RestResult.class returns the result whatever its status; any other type
		// throws on non-2xx and then converts the body through getObject.
		if (!RestResult.class.equals(p_responseType)) {
			if (!result.isSuccessful()) {
				throw new RuntimeException(result.getMessage());
			}
			response = result.getObject(p_responseType);
		}
		return response;
	}

	/**
	 * 以HttpPost方式发送请求并获取服务端数据
	 */
	public RestResult post(String p_serviceID, String p_methodName, Object... p_params) {
		return post(p_serviceID, p_methodName, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPost方式发送请求并获取服务端数据
	 */
	public abstract RestResult post(String p_serviceID, String p_methodName, List<Object> p_params);

	/**
	 * 以HttpPut方式发送请求并获取服务端实体
	 */
	public RestResult putForEntity(String p_path, Object p_request, NameValuePair... p_params) {
		return putForEntity(p_path, p_request, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPut方式发送请求并获取服务端实体
	 */
	public abstract RestResult putForEntity(String p_path, Object p_request, List<NameValuePair> p_params);

	/**
	 * 以HttpPut方式发送请求并获取服务端实体
	 */
	public RestResult putForEntity(String p_path, NameValuePair... p_params) {
		return putForEntity(p_path, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPut方式发送请求并获取服务端实体
	 */
	public abstract RestResult putForEntity(String p_path, List<NameValuePair> p_params);

	/**
	 * 以HttpPut方式发送请求并获取服务端数据
	 */
	public RestResult put(String p_path, NameValuePair... p_params) {
		return put(p_path, Arrays.asList(p_params));
	}

	/**
	 * 以HttpPut方式发送请求并获取服务端数据
	 */
	public abstract RestResult put(String p_path, List<NameValuePair> p_params);

	/**
	 * Delete删除
	 */
	public RestResult delete(String p_path, NameValuePair... p_params) {
		return delete(p_path, Arrays.asList(p_params));
	}

	/**
	 * Delete删除
	 */
	public abstract RestResult delete(String p_path, List<NameValuePair> p_params);

	/**
	 * 设置超时时间,单位毫秒
	 */
	public void setTimeout(int p_timeout) {
		// Stored only; the next executed request reads it.
		this._timeout = p_timeout;
	}
}
