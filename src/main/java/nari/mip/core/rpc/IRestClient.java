package nari.mip.core.rpc;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

/**
 *
 *  @类说明：	Rest API协议客户端接口
 */
public interface IRestClient
{
    /* 方法定义 */

    /**
     * 获取基础Url
     */
    URI getBaseUrl();

    /**
     * 增加请求头参数
     */
    void addHeader(String p_name, String p_value);

    /**
     * 增加请求头参数集合
     */
    void addHeaders(List<BasicHeader> p_headers);

    /**
     * 清空请求头参数
     */
    void clearHeaders();

    /**
     * 以HttpGet发送请求并获取服务端数据
     */
    RestResult get(String p_path, List<NameValuePair> p_params);

    /**
     * 以HttpGet发送请求并获取服务端数据
     */
    RestResult get(String p_path, NameValuePair... p_params);

    /**
     * 以HttpGet发送请求并获取服务端数据
     */
    RestResult get(String p_path);

    /**
     * 以HttpGet发送请求并获取服务端对象
     */
    <T> T getForObject(String p_path, Class<T> p_responseType, List<NameValuePair> p_params);

    /**
     * 以HttpGet发送请求并获取服务端对象
     */
    <T> T getForObject(String p_path, Class<T> p_responseType, NameValuePair... p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    RestResult post(String p_path, List<NameValuePair> p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    RestResult post(String p_path, NameValuePair... p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端实体
     */
    RestResult postForEntity(String p_path, List<NameValuePair> p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端实体
     */
    RestResult postForEntity(String p_path, NameValuePair... p_params);

    /**
     * 以HttpPost发送请求并获取服务端对象
     */
    <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, List<NameValuePair> p_params);

    /**
     * 以HttpPost发送请求并获取服务端对象
     */
    <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, NameValuePair... p_params);

    /**
     * 以HttpPost方式调用服务方法并获取服务端对象
     * @param p_responseType 返回对象类型
     * @param p_serviceID 服务ID
     * @param p_methodName 方法名
     * @param p_params 方法参数集合
     * @return 服务端返回的对象
     */
    <T> T postForObject(Class<T> p_responseType, String p_serviceID, String p_methodName, Object... p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    RestResult post(String p_serviceID, String p_methodName, List<Object> p_params);

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    RestResult post(String p_serviceID, String p_methodName, Object... p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    RestResult putForEntity(String p_path, Object p_request, List<NameValuePair> p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    RestResult putForEntity(String p_path, Object p_request, NameValuePair... p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    RestResult putForEntity(String p_path, List<NameValuePair> p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    RestResult putForEntity(String p_path, NameValuePair... p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端数据
     */
    RestResult put(String p_path, List<NameValuePair> p_params);

    /**
     * 以HttpPut方式发送请求并获取服务端数据
     */
    RestResult put(String p_path, NameValuePair... p_params);

    /**
     * Delete删除
     */
    RestResult delete(String p_path, List<NameValuePair> p_params);

    /**
     * Delete删除
     */
    RestResult delete(String p_path, NameValuePair... p_params);

    /**
     * 设置超时时间
     */
    void setTimeout(int p_timeout);
}
