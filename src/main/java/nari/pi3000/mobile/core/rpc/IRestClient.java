package nari.pi3000.mobile.core.rpc;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

/**
 * REST 客户端接口。
 */
public interface IRestClient {
	/**
	 * 获取基地址。
	 * 
	 * @return URI 类型的基地址。
	 */
	public URI getBaseUrl();	
	
	/**
	 * 添加请求头项。
	 * 
	 * @param p_headers 请求头项的集合。
	 */
	public void addHeaders(List<BasicHeader> p_headers);
	
	/**
	 * 添加请求头项。
	 * 
	 * @param p_name 请求头项键。
	 * @param p_value 请求头项的值。
	 */
	public void addHeader(String p_name, String p_value);
	
	/**
	 * 清除请求头。
	 */
	public void clearHeaders();
	
	/**
	 * 设置通讯超时时间。
	 * 
	 * @param p_timeout 通讯超时时间。
	 */
	public void setTimeout(int p_timeout);
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params GET 请求参数集合。
	 * @return REST 调用的执行结果。
	 */
	public RestResult get(String p_path, List<NameValuePair> p_params);
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @return REST 调用的执行结果。
	 */	
	public RestResult get(String p_path);
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params GET 请求参数集合。
	 * @return REST 调用的执行结果。
	 */
	public RestResult get(String p_path, NameValuePair... p_params);
	
	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params GET 请求参数集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	public <T> T getForObject(String p_path, Class<T> p_responseType, List<NameValuePair> p_params);

	/**
	 * 执行 GET REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params GET 请求参数集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	public <T> T getForObject(String p_path, Class<T> p_responseType, NameValuePair... p_params);
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params POST 请求体集合。
	 * @return REST 调用的执行结果。
	 */
	public RestResult post(String p_path, List<NameValuePair> p_params);
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_params POST 请求体集合。
	 * @return REST 调用的执行结果。
	 */	
	public RestResult post(String p_path, NameValuePair... p_params);
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_request 请求对象。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params POST 请求体集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, List<NameValuePair> p_params);

	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_path 资源路径。
	 * @param p_request 请求对象。
	 * @param p_responseType 响应对象的类型。
	 * @param p_params POST 请求体集合。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, NameValuePair... p_params);
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 方法名。
	 * @param p_params 参数集合。
	 * @return REST 调用的执行结果。
	 */
	public RestResult post(String p_serviceID, String p_methodName, List<Object> p_params);
	
	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 方法名。
	 * @param p_params 参数集合。
	 * @return REST 调用的执行结果。
	 */
	public RestResult post(String p_serviceID, String p_methodName, Object... p_params);

	/**
	 * 执行 POST REST 调用。
	 * 
	 * @param p_responseType 响应对象的类型。
	 * @param p_serviceID 服务ID。
	 * @param p_methodName 服务方法名。
	 * @param p_params 服务参数。
	 * @return 由 REST 调用返回从 JSON 转换过来的对象。
	 */
	public <T> T postForObject(Class<T> p_responseType, String p_serviceID, String p_methodName, Object... p_params);
}
