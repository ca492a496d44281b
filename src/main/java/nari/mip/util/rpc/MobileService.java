/*
 * Builds REST clients to the platform server and sends service, sync and entity-query calls
 * through them. Client creation starts in getServer, which takes host, port and SSL flag from the
 * current app's default settings, then from the device's base service URL, then from
 * DefaultSettingsManager. Each invoke method creates a platform client, sets RPC_TIME_OUT, and
 * adds a Token header unless PlatformService is in debug mode. It then posts JSON, gzip-compressed
 * where required, and parses the reply. Failures are logged or passed to ErrorHandler and rethrown
 * as RpcException, BaseException or MobileRuntimeException.
 */
package nari.mip.util.rpc;

import android.util.Log;

import com.j256.ormlite.table.DatabaseTable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.configuration.base.WritableDefaultSettings;
import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.core.util.ZipUtil;
import nari.mip.util.app.configuration.AppConfigurationManager;
import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataOperationType;
import nari.mip.util.sync.PlatformService;
import nari.mip.util.sync.ServiceInfo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MobileService {

	// ==============================
	// Define the Http TimeOut
	// ==============================
	public static final int RPC_TIME_OUT = 12000;

	public static IRestClient createPlatformClient() throws URISyntaxException {
		Server server = getServer();
		return RestClient.createPlatformClient(server.getHost(), server.getPort(), server.isSSL());
	}

	/**
	 * Unlike the platform and plugin clients, this one is built from the full Server.toString URL,
	 * which includes the MIPService path.
	 */
	public static IRestClient createBaseClient() throws URISyntaxException {
		Server server = getServer();
		return RestClient.createDefault(server.toString());
	}

	/**
	 * Returns null instead of throwing when the string built by Server.toString is not a valid
	 * URI.
	 */
	public static URI getBaseServiceUri() {
		Server server = getServer();
		URI uri = null;
		try {
			uri = new URI(server.toString());
		} catch (Exception ex) {
			uri = null;
		}
		return uri;
	}

	/**
	 * Resolution order: per-app default settings first, then the base service URL from the device
	 * service status, then DefaultSettingsManager. Host and port are always taken from the same source.
	 */
	private static Server getServer() {
		String serverHost = null;
		String serverPort = null;
		boolean isSSL = false;
		WritableDefaultSettings wds = DefaultSettingsManager.getCurrent()
				.getDefaultAppSettings(Platform.getCurrent().getEnvironment().getCurrentAppID());
		if (wds != null)
			serverHost = wds.getValue(AppConfigurationManager.getAppBaseServiceIPKey());
		if (wds != null)
			serverPort = wds.getValue(AppConfigurationManager.getAppBaseServicePortKey());
		// The SSL flag is read here before any fallback is chosen, and both fallback branches
		// below overwrite it.
		isSSL = Boolean.valueOf(wds == null ? "false" : wds.getValue(AppConfigurationManager.getAppBaseServiceSSLKey(), "false"));
		// The fallback runs when either value is missing, so a host configured without a port is
		// discarded along with it.
		if (StringUtil.isNullOrEmpty(serverHost) || StringUtil.isNullOrEmpty(serverPort)) {
			URI serviceUri = Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl();
			if (serviceUri != null) {
				serverHost = serviceUri.getHost();
				serverPort = String.valueOf(serviceUri.getPort() != -1 ? serviceUri.getPort()
						: ("https".equalsIgnoreCase(serviceUri.getScheme()) ? 443 : 80));

				try {
					String scheme = serviceUri.getScheme();
					isSSL = "https".equalsIgnoreCase(scheme);
				} catch (Exception ex) {
					ErrorHandler.getInstance().handle(ex);
					isSSL = false;
				}
			} else {
				// Last resort; SSL is forced off here whatever the app settings said.
				serverHost = DefaultSettingsManager.getCurrent().getServerHost();
				serverPort = DefaultSettingsManager.getCurrent().getServerPort();
				isSSL = false;
			}
		}
		return new Server(serverHost, serverPort, isSSL);
	}

	public static IRestClient createPluginRestClient(String p_plugin) throws URISyntaxException {
		Server server = getServer();
		return RestClient.createPluginRestClient(server.getHost(), server.getPort(), p_plugin, server.isSSL());
	}

	/**
	 * Every failure ends up as an RpcException carrying the service name, the exception text and
	 * its message, including a BaseException raised by sendRequest.
	 */
	public static Response invokeService(final Request p_request) throws RpcException {
		try {
			Response result = sendRequest(p_request);
			// A null reply is turned into an exception so that the catch below reports it like any
			// other failure.
			if (result == null) {
				throw new RuntimeException("未知网络调用错误!");
			}
			return result;
		} catch (Exception ex) {
			Log.e("nari.mip.util", ex.getMessage(), ex);
			throw new RpcException(MobileService.class.getName(), "invokeService", new Object[] {
					"Service being Invoked=" + p_request.getService(), "Exception=" + ex.toString(),
					"Message=" + ex.getMessage() });
		}
	}

	/**
	 * Returns the raw response body as a string, using the postForObject overload that takes a
	 * service ID, a method name and parameters instead of a Request.
	 */
	public static String invokeWebService(String p_serviceID, String p_methodName, Object... p_params) throws RpcException {
		try {
			IRestClient client = createPlatformClient();
			client.setTimeout(MobileService.RPC_TIME_OUT);// 设置http超时时间
			if (!PlatformService.getInstance().isDebugModel())
				client.addHeader("Token", Platform.getCurrent().getMembership().getToken());

			return client.postForObject(String.class, p_serviceID, p_methodName, p_params);
		} catch (Exception ex) {
			Log.e("nari.mip.util", ex.getMessage(), ex);
			throw new RpcException(MobileService.class.getName(), "invokeWebService", new Object[] {
					"Service being Invoked=" + p_serviceID, "Exception=" + ex.toString(),
					"Message=" + ex.getMessage() });
		}
	}

	private static Response sendRequest(final Request p_request) {
		try {
			IRestClient client = createPlatformClient();
			client.setTimeout(MobileService.RPC_TIME_OUT);// 设置http超时时间
			if (!PlatformService.getInstance().isDebugModel())
				client.addHeader("Token", Platform.getCurrent().getMembership().getToken());

			// The whole Request is sent as the body to the "rpc/service" path and the reply is
			// mapped to Response.
			return client.postForObject("rpc/service", p_request, Response.class);
		} catch (Exception ex) {
			ErrorHandler.getInstance().handle(ex);
			throw new BaseException(ex);
		}
	}

	public static String serialize(Request p_request) {
		return JsonUtil.toJSONString(p_request);
	}

	public static Response parse(String p_response) throws Exception {
		return JsonUtil.parseObject(p_response, Response.class);
	}

	public static <T extends BusinessEntity> List<T> queryEntity(Class<T> p_clazz, Object... p_entityIDs) throws URISyntaxException {
		List<T> result = new ArrayList<T>();
		// This client is created outside the try block, so a URISyntaxException propagates
		// directly, while every later error is wrapped in RpcException.
		IRestClient client = createPlatformClient();
		client.setTimeout(RPC_TIME_OUT);// 设置http超时时间
		if (!PlatformService.getInstance().isDebugModel())
			client.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		try {
			SyncRequest syncRequest = SyncRequest.newInstance();
			// The action is the one-character string whose character code is
			// DataOperationType.READ.value().
			syncRequest.setAction(String.valueOf((char) DataOperationType.READ.value()));
			if (Platform.getCurrent().getMembership().getCurrentUser() != null)
				syncRequest.setModifyUserName(Platform.getCurrent().getMembership().getCurrentUser().getUserName());
			// IDs are sent as a JSON array string; calling with no IDs gives an empty varargs
			// array, which serializes as "[]" rather than null.
			syncRequest.setEntityID(p_entityIDs == null ? null : JsonUtil.toJSONString(p_entityIDs));
			// p_clazz must carry both DatabaseTable and ServiceInfo; a missing annotation causes a
			// NullPointerException, which the catch turns into RpcException.
			syncRequest.setTableName(p_clazz.getAnnotation(DatabaseTable.class).tableName());
			syncRequest.setService(p_clazz.getAnnotation(ServiceInfo.class).service());
			syncRequest.setPlugin(p_clazz.getAnnotation(ServiceInfo.class).plugin());
			// Compression is applied here whatever the value of isRpcAcceptEncodingGzip, and the
			// reply is always decompressed.
			RestResult response = client.post("rpc/sync/offline/entities", new BasicNameValuePair("data",
					ZipUtil.compress(JsonUtil.toJSONString(new SyncRequest[] { syncRequest }))));
			// This RpcException is caught by the catch below and wrapped again.
			if (!response.isSuccessful())
				throw new RpcException(response.getMessage());

			JSONArray children = new JSONArray(ZipUtil.decompress(response.getText()));
			int size = children.length();
			for (int i = 0; i < size; i++) {
				JSONObject jObj = children.getJSONObject(i);

				T entity = JsonUtil.parseObject(jObj.toString(), p_clazz);
				result.add(entity);
			}
		} catch (Exception e) {
			ErrorHandler.getInstance().handle(e);
			throw new RpcException(e);
		}
		return result;
	}

	public static SyncResponse invoke(SyncRequest p_request) throws URISyntaxException {
		// A single request is sent as a one-element bulk call; if the server returns an empty
		// array, responses[0] throws.
		SyncResponse[] responses = bulkinvoke(p_request);

		SyncResponse response = responses == null ? null : responses[0];

		return response;
	}

	public static SyncResponse[] bulkinvoke(SyncRequest... p_requests) throws URISyntaxException {
		// Returns before any network call, so null or empty input yields an empty array.
		if (p_requests == null || p_requests.length == 0)
			return new SyncResponse[0];

		IRestClient client = createPlatformClient();
		client.setTimeout(RPC_TIME_OUT);// 设置http超时时间
		if (!PlatformService.getInstance().isDebugModel())
			client.addHeader("Token", Platform.getCurrent().getMembership().getToken());

		String data = JsonUtil.toJSONString(p_requests);
		// The gzip flag governs both the request body and the decoding of the reply. When it is
		// off, the "zip: false" header asks the server not to compress.
		if (PlatformService.getInstance().isRpcAcceptEncodingGzip()) {
			data = ZipUtil.compress(JsonUtil.toJSONString(p_requests));
		} else {
			client.addHeader("zip", "false");// 本次请求不zip。
		}

		NameValuePair param = new BasicNameValuePair("data", data);
		RestResult response = client.post("rpc/invoke", param);
		if (!response.isSuccessful())
			throw new MobileRuntimeException(response.getMessage());

		String resultText = response.getText();
		// The flag is read a second time, and the reply is decompressed only if it is still set.
		if (PlatformService.getInstance().isRpcAcceptEncodingGzip()) {
			resultText = ZipUtil.decompress(resultText);
		}
		// new SyncResponse[0].getClass() supplies SyncResponse[].class, so the parser builds an
		// array.
		return JsonUtil.parseObject(resultText, new SyncResponse[0].getClass());
	}

	/**
	 * 服务器信息类。
	 */
	static class Server {

		private String host;
		private String port;
		/**
		 * Neither the constructor nor toString uses plugin; it holds only what setPlugin stores.
		 */
		private String plugin;

		private boolean isSSL = false;

		public Server(String p_host, String p_port, boolean p_isSSL) {
			this.host = p_host;
			this.port = p_port;
			this.setSSL(p_isSSL);
		}

		/**
		 * @return the isSSL
		 */
		public boolean isSSL() {
			return isSSL;
		}

		/**
		 * @param isSSL the isSSL to set
		 */
		public void setSSL(boolean isSSL) {
			this.isSSL = isSSL;
		}

		/**
		 * @return the plugin
		 */
		public String getPlugin() {
			return plugin;
		}

		/**
		 * @param plugin the plugin to set
		 */
		public void setPlugin(String plugin) {
			this.plugin = plugin;
		}

		/**
		 * @return the host
		 */
		public String getHost() {
			return host;
		}

		/**
		 * @return the port
		 */
		public String getPort() {
			return port;
		}

		/**
		 * @param host the host to set
		 */
		public void setHost(String host) {
			this.host = host;
		}

		/**
		 * @param port the port to set
		 */
		public void setPort(String port) {
			this.port = port;
		}

		@Override
		public String toString() {
			return isSSL ? String.format("https://%s:%s/MIPService/", host, port) : String.format("http://%s:%s/MIPService/", host, port);
		}
	}
}
