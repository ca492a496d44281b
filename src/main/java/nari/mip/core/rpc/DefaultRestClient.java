/*
 * Concrete REST client that builds Apache HttpClient requests from a path and name/value
 * parameters, resolves the path against the base URL, and sends every request through one private
 * method. That method applies the stored headers, the timeout and the proxy setting, then turns
 * the response or the failure into a RestResult. Transport failures come back as results with
 * status 408 or 605 rather than as exceptions. The typed helpers (getForObject, postForObject) go
 * further and throw MobileRuntimeException on a non-2xx status unless the caller asks for the
 * RestResult itself. Headers are instance state shared by all later requests until cleared.
 */
package nari.mip.core.rpc;

import android.net.Proxy;
import android.os.Build;
import android.os.StrictMode;

import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.mip.core.Platform;
import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.core.rpc.ssl.SSLHttpClientManager;
import nari.mip.core.util.JsonUtil;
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
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 *
 *  @类说明：	默认Rest API协议客户端
 */
class DefaultRestClient extends RestClient
{
    /* 字段定义 */
    private static final String ENCODING = "UTF-8";
    /**
     * Headers sent with every request from this client; empty at first, changed only by addHeader,
     * addHeaders and clearHeaders.
     */
    private BasicHeaderCollection _headers = new BasicHeaderCollection(0);

    /* 构造函数 */

    /**
     * 默认Rest API协议客户端
     */
    public DefaultRestClient(String p_baseUrl) throws URISyntaxException
    {
        super(p_baseUrl);
    }

    /* 方法定义 */

    /**
     * 增加头部参数
     */
    @Override
    public void addHeader(String p_name, String p_value)
    {
        // A null or empty name is silently ignored.
        if (StringUtil.notNullOrEmpty(p_name))
        {
            // Removing any header with the same name first keeps at most one header per name, so a
            // second call with "Token" replaces the earlier value rather than adding a duplicate.
            _headers.removeByKey(p_name);
            BasicHeader header = new BasicHeader(p_name, p_value);
            _headers.add(header);
        }
    }

    /**
     * 增加头部参数
     */
    @Override
    public void addHeaders(List<BasicHeader> p_headers)
    {
        // A null list is a no-op; each header goes through addHeader, so later entries with the
        // same name win.
        if (p_headers != null)
        {
            for (BasicHeader header : p_headers)
            {
                addHeader(header.getName(), header.getValue());
            }
        }
    }

    /**
     * 清空所有头部参数
     */
    @Override
    public void clearHeaders()
    {
        _headers.clear();
    }

    /**
     * 以HttpGet发送请求并获取服务端数据
     */
    @Override
    public RestResult get(String p_path, List<NameValuePair> p_params)
    {
    	// The path goes through UrlUtil.mapUrl with the parameter map, and the same map is then
    	// also rendered as a query string appended after "?".
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        String queryString = UrlUtil.getQueryString(params);
        if(StringUtil.notNullOrEmpty(queryString))
        {
        	url += "?" + queryString;
        }
        // getAbsoluteUrl resolves the relative URL against the base URI, so a path starting with
        // "/" replaces the base path.
        HttpGet httpGet = new HttpGet(getAbsoluteUrl(url));
        return _execute(httpGet);
    }

    /**
     * 以HttpGet发送请求并获取服务端对象
     */
    @Override
    public <T> T getForObject(String p_path, Class<T> p_responseType, List<NameValuePair> p_params)
    {
        RestResult result = get(p_path, p_params);
        // Unchecked cast: it is only the returned value when the caller asked for
        // RestResult.class, in which case a failed status is returned rather than thrown.
        T response = (T)result;
        if(!RestResult.class.equals(p_responseType))
        {
            if(!result.isSuccessful())
            {
                throw new MobileRuntimeException(result.getMessage());
            }
            response = result.getObject(p_responseType);
        }
        return response;
    }

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    @Override
    public RestResult post(String p_path, List<NameValuePair> p_params)
    {
    	// Unlike get, parameters travel in a form-encoded body rather than the query string.
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        HttpPost httpPost = new HttpPost(getAbsoluteUrl(url));
        //设置参数
    	try
        {
        	// The list comes from a HashMap, so field order in the body follows the map's
        	// iteration order, not the caller's order.
        	HttpEntity entity = new UrlEncodedFormEntity(_toList(params), ENCODING);
            httpPost.setEntity(entity);
        }
        catch (Exception ex)
        {
            // If the form body cannot be built, no request is sent and the caller gets a 605
            // result.
            return new RestResult(null, 605, "text/plain");
        }
        return _execute(httpPost);
    }

    /**
     * 以HttpPost方式发送请求并获取服务端实体
     */
    @Override
    public RestResult postForEntity(String p_path, List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        // The original parameter list becomes the JSON request body, and an empty list is passed
        // as URL parameters, so mapUrl runs again with no values. Because the response type is
        // RestResult, postForObject returns the result without checking its status.
        return postForObject(url, p_params, RestResult.class, new ArrayList<NameValuePair>(0));
    }

    /**
     * 以HttpPost发送请求并获取服务端对象
     */
    @Override
    public <T> T postForObject(String p_path, Object p_request, Class<T> p_responseType, List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        HttpPost httpPost = new HttpPost(getAbsoluteUrl(url));
        //设置参数
        if (p_request != null)
        {
            try
            {
                // The request object is serialized to JSON and sent as UTF-8 with content type
                // application/json; a null request sends no body.
                StringEntity entity = new StringEntity(JsonUtil.toJSONString(p_request), ENCODING);
                entity.setContentType("application/json");
                httpPost.setEntity(entity);
            }
            catch (Exception ex)
            {
                // A serialization failure throws instead of returning a 605 result, unlike the
                // form-encoded post.
                throw new MobileRuntimeException(HttpStatusCodeInterpreter.getMessage(605), ex);
            }
        }
        RestResult result = _execute(httpPost);
        T response = (T)result;
        if(!RestResult.class.equals(p_responseType))
        {
            if(!result.isSuccessful())
            {
                throw new MobileRuntimeException(result.getMessage());
            }
            response = result.getObject(p_responseType);
        }
        return response;
    }

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    @Override
    public RestResult putForEntity(String p_path, Object p_request, List<NameValuePair> p_params)
    {
    	// Same JSON-body path as postForObject, but the RestResult is always returned, whatever
    	// its status.
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        HttpPut httpPut = new HttpPut(getAbsoluteUrl(url));
        //设置参数
	    if (p_request != null)
	    {
            try
            {
                StringEntity entity = new StringEntity(JsonUtil.toJSONString(p_request),ENCODING);
                entity.setContentType("application/json");
                httpPut.setEntity(entity);
            }
            catch (Exception ex)
            {
                throw new MobileRuntimeException(HttpStatusCodeInterpreter.getMessage(605), ex);
            }
	    }
	    return _execute(httpPut);
    }

    /**
     * 以HttpPut方式发送请求并获取服务端实体
     */
    @Override
    public RestResult putForEntity(String p_path, List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        // The parameter map itself becomes the JSON body, so pairs a=1 and b=2 are sent as a JSON
        // object with those two fields, and no URL parameters are passed on.
        RestResult result = putForEntity(url, params, new ArrayList<NameValuePair>(0));
        return result;
    }

    /**
     * 以HttpPut方式发送请求并获取对象
     */
    @Override
    public RestResult put(String p_path, List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        HttpPut httpPut = new HttpPut(getAbsoluteUrl(url));
        //设置参数
        try
        {
        	// Form-encoded body like post(String, List); a body-building failure returns 605
        	// without sending.
        	HttpEntity entity = new UrlEncodedFormEntity(_toList(params), ENCODING);
        	httpPut.setEntity(entity);
        }
        catch (Exception ex)
        {
            return new RestResult(null, 605, "text/plain");
        }
        return _execute(httpPut);
    }

    /**
     * Delete删除
     */
    @Override
    public RestResult delete(String p_path, List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = _toHashMap(p_params);
        String url = UrlUtil.mapUrl(p_path, params);
        HttpDelete httpDel = new HttpDelete(getAbsoluteUrl(url));
        return _execute(httpDel);
    }

    /**
     * 以HttpPost方式发送请求并获取服务端数据
     */
    @Override
    public RestResult post(String p_serviceID, String p_methodName, List<Object> p_params)
    {
        // Calls the "extension" path under the base URL with three form fields, the method's
        // parameters being one JSON string in "params".
        RestResult result = post("extension",
                new BasicNameValuePair("serviceID", p_serviceID),
                new BasicNameValuePair("methodName", p_methodName),
                new BasicNameValuePair("params", JsonUtil.toJSONString(p_params))
                );
        // Unlike the other RestResult-returning methods, this one throws a plain RuntimeException
        // carrying the result message on any non-2xx status.
        if(!result.isSuccessful())
        {
            throw new RuntimeException(result.getMessage());
        }
        return result;
    }

    /**
     * 发送请求并获取服务器返回结果对象
     */
    private RestResult _execute(HttpUriRequest p_request)
    {
        //由于许多开发人员没有经验进行正确的线程处理这些请求，从现在开始，在主线程上不能进行网络操作。你决不应该尝试在主线程上执行一个网络操作，但是如果你真的需要允许这里添加
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            // On SDK levels above GINGERBREAD_MR1, the calling thread's policy is set to permit
            // all, so a network call made from that thread is not flagged by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //设置请求头参数
        if(_headers.size() > 0)
        {
            // setHeaders overwrites any headers already on the request with the stored set.
            p_request.setHeaders(_headers.toArray(new BasicHeader[0]));
        }
        //发送请求
        HttpClient httpClient = SSLHttpClientManager.getSingleton().getHttpsClient();
        // Both the connect timeout and the socket read timeout use the same millisecond value,
        // read from the base class on every call, so setTimeout takes effect from the next
        // request.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, _timeout);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, _timeout);
        //判断手机的网络环境 wap（代理） 彩信网络不同
        boolean isWap = NetUtil.isWap(Platform.getCurrent().getAppContext());
        // On a WAP network the system default proxy host and port become the route's proxy;
        // otherwise the proxy parameter is set to null so a proxy set on an earlier call does not
        // carry over.
        if (isWap)
        {
    		HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
    		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        else
        {
    		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
        }
        //执行请求
        RestResult result = null;
        try
        {
        	HttpResponse httpResponse = httpClient.execute(p_request);
        	HttpEntity entity = httpResponse.getEntity();
        	// A response without an entity gives a result with the status code and no body.
        	if (entity != null)
        	{
                Header headerContentType = entity.getContentType();
                String contentType = null;
                if(headerContentType != null)
                {
                     contentType = headerContentType.getValue();
                }
                // An application/octet-stream body is kept as the unread response stream with the
                // entity's declared length, which HttpClient reports as -1 when unknown, so the
                // caller must read it.
                if(StringUtil.isEqual(contentType, "application/octet-stream", true))
                {
                    result = new RestResult(entity.getContent(), httpResponse.getStatusLine().getStatusCode(), contentType, entity.getContentLength());
                }
                else
                {
                	// Any other body is read fully into a string; UTF-8 is used only when the
                	// entity does not declare its own charset.
                	result = new RestResult(EntityUtils.toString(entity, ENCODING), httpResponse.getStatusLine().getStatusCode(), contentType);
                }
        	}
        	else
        	{
        		result = new RestResult(null, httpResponse.getStatusLine().getStatusCode(), "text/plain");
        	}
        }
        catch(SocketTimeoutException e)
        {
        	// Only SocketTimeoutException becomes status 408; every other failure, including other
        	// I/O errors, falls through to 605.
        	result = new RestResult(null, 408, "text/plain");
        }
        catch(Exception e)
        {
            result = new RestResult(null, 605, "text/plain");
            // The message is replaced with the underlying cause's message when there is one, or
            // the exception's own message otherwise, so it may be null.
            result.setMessage(e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
        }
        return result;
    }

    /**
     * List<NameValuePair>转HashMap<String, String>
     */
    private HashMap<String, String> _toHashMap(List<NameValuePair> p_params)
    {
    	HashMap<String, String> params = null;
    	if(p_params != null)
    	{
    		// A null list gives an empty map; with duplicate names, the last pair's value wins.
    		params = new HashMap<String, String>(p_params.size());
            for(NameValuePair param : p_params)
            {
            	params.put(param.getName(), param.getValue());
            }
    	}
    	else
    	{
            params = new HashMap<String, String>(0);
    	}
    	return params;
    }

    /**
     * HashMap<String, String>转List<NameValuePair>
     */
    private List<NameValuePair> _toList(HashMap<String, String>  p_params)
    {
    	List<NameValuePair> params = null;
    	if(p_params != null)
    	{
    		params = new ArrayList<NameValuePair>(p_params.size());
            // A null map gives an empty list; one pair is made per key, in the map's iteration
            // order.
            for(String param : p_params.keySet())
            {
            	params.add(new BasicNameValuePair(param, p_params.get(param)));
            }
    	}
    	else
    	{
            params = new ArrayList<NameValuePair>(0);
    	}
    	return params;
    }
}
