package nari.pi3000.mobile.core.rpc;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.JsonUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * REST 客户端。
 */
public abstract class RestClient implements IRestClient {

	// Static members------------------------------------------
	
	/**
	 * 创建默认的 REST 客户端。
	 * 
	 * @param p_baseUrl 基地址。
	 * @return 默认 REST 客户端。
	 * @throws URISyntaxException 
	 */
	public static IRestClient createDefault(String p_baseUrl) throws URISyntaxException {
		return new DefaultRestClient(p_baseUrl);
	}
	
	/**
	 * 创建默认的 REST 客户端。
	 * 
	 * @return 默认 REST 客户端。
	 * @throws URISyntaxException 
	 */
	public static IRestClient createDefault() throws URISyntaxException {
		IRestClient restClient = new DefaultRestClient(Platform.getCurrent().getDevice().getServiceStatus()
						.getBaseServiceUrl().toString());
		
		restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());

		return restClient;
	}
	
	// Dynamic members-----------------------------------------
	private URI _baseUrl = null;
	protected int _timeout = 6000;
	
	/**
	 * 初始化一个 RestClient 类的新实例。
	 * 
	 * @param p_baseUrl 基地址。
	 * @throws URISyntaxException 
	 */
	protected RestClient(String p_baseUrl) throws URISyntaxException {
		_baseUrl = new URI(p_baseUrl);		
	}

	/**
	 * 获取基地址。
	 * 
	 * @return URI 类型的基地址。
	 */
	@Override
	public URI getBaseUrl() {
		return _baseUrl;
	}

	/**
	 * 获取绝对路径。
	 * 
	 * @param p_path 资源路径。
	 * @return 所请求资源的绝对路径。
	 */
	public String getAbsoluteUrl(String p_path) {
		return URIUtils.resolve(getBaseUrl(), p_path).toString();
	}
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @return REST 调用的执行结果。
	 */	
	@Override
	public RestResult get(String p_path) {
		return this.get(p_path, new ArrayList<NameValuePair>(0));
	}

	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params GET 请求参数集合。
	 * @return REST 调用的执行结果。
	 */
	@Override
	public RestResult get(String p_path, NameValuePair... p_params) {
		return this.get(p_path, Arrays.asList(p_params));
	}
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params GET 请求参数集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */	
	@Override
	public <T> T getForObject(String p_path, Class<T> p_responseType, NameValuePair... p_params) {
		return this.getForObject(p_path, p_responseType, Arrays
				.asList(p_params));
	}	
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params POST 请求体集合。
	 * @return REST 调用的执行结果。
	 */	
	@Override
	public RestResult post(String p_path, NameValuePair... p_params) {
		return this.post(p_path, Arrays.asList(p_params));
	}
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_request 请求对象。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params POST 请求体集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	@Override
	public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, NameValuePair... p_params) {
		return this.postForObject(p_path, p_request, p_responseType, Arrays.asList(p_params));		
	}
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_responseType 响应对象的类型。
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 服务方法名。
	 * @param p_params 服务参数。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	@Override
	public <T> T postForObject(Class<T> p_responseType, String p_serviceID, String p_methodName, Object... p_params) {
		RestResult result = this.post("extension", 
				new BasicNameValuePair("serviceID", p_serviceID),
				new BasicNameValuePair("methodName", p_methodName), 
				new BasicNameValuePair("params", JsonUtil.toJSONString(p_params)));

		if (!result.isSuccessful()) {
			throw new RuntimeException(result.getMessage());
		}

		return result.<T> getObject(p_responseType);		
	}
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 方法名。
	 * @param p_params 参数集合。
	 * @return REST 调用的执行结果。
	 */
	@Override
	public RestResult post(String p_serviceID, String p_methodName,
			Object... p_params) {
		return this.post(p_serviceID, p_methodName, Arrays.asList(p_params));
	}
	
	/**
	 * 设置通讯超时时间。
	 * 
	 * @param p_timeout 通讯超时时间。
	 */
	@Override
	public void setTimeout(int p_timeout) {
		_timeout = p_timeout;
	}
	
	@Override
	public abstract RestResult get(String p_path, List<NameValuePair> p_params);
	
	@Override
	public abstract <T> T getForObject(String p_path, Class<T> p_responseType, List<NameValuePair> p_params);
	
	@Override
	public abstract RestResult post(String p_path, List<NameValuePair> p_params);
	
	@Override
	public abstract <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, List<NameValuePair> p_params);
	
	@Override
	public abstract RestResult post(String p_serviceID, String p_methodName, List<Object> p_params);
}
