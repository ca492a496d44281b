/*
 * Background task that refreshes the named user's menu. When the base service is valid it fetches
 * the menu over REST, loads it into UserMenuManager and saves the raw response to the user's menu
 * file. Otherwise, or when the request fails, it loads the last saved file. Errors are reported
 * through onFailed rather than thrown.
 */
package nari.mip.util.app.tasks;

import nari.mip.core.Platform;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.app.UserMenuManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

import org.apache.http.message.BasicNameValuePair;

/**
 * 同步用户菜单任务。
 */
public class SyncUserMenuTask extends Task {
	/**
	 * 用户名。
	 */
	private String _userName = null;

	/**
	 * 初始化类型的新实例。
	 * 
	 * @param p_userName
	 *            用户名。
	 */
	public SyncUserMenuTask(String p_userName) {
		// Null or empty user names are rejected at construction, so doInBackground can put
		// _userName into the request without checks.
		if (StringUtil.isNullOrEmpty(p_userName)) {
			throw new NullPointerException("指定的用户名不能为 null 或空字符串。");
		}
		_userName = p_userName;
	}

	@Override
	public String getName() {
		return "同步用户菜单";
	}

	@Override
	protected Void doInBackground(TaskContext... p_params) {
		onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));
		try {
			if (Platform.getCurrent().getDevice().getServiceStatus().isBaseServiceValid()) {
				IRestClient restClient = RestClient.createDefault(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl().toString());
				restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
				// userName and deviceID fill the placeholders in the path. The Token header
				// carries the current membership token.
				RestResult result = restClient.get("user/{userName}/device/{deviceID}/apps", new BasicNameValuePair("userName", _userName), new BasicNameValuePair("deviceID", Platform.getCurrent().getDevice().getDeviceID()),
						new BasicNameValuePair("sysID", Platform.getCurrent().getMembership().getSystemID()));
				// The response is parsed before it is written, so text that fails to load throws
				// before it can replace the saved file.
				if (result.isSuccessful()) {
					// 使用网络数据。
					UserMenuManager.getCurrent().loadFromJSONString(result.getText());
					// 保存网络数据。
					FileUtil.writeAllText(UserMenuManager.getCurrent().getCurrentUserMenuFilePath(), result.getText());
				} else {
					// 网络异常，读取本地文件。
					UserMenuManager.getCurrent().loadFromFile();
				}
			} else {
				// 服务地址无效，读取本地文件。
				UserMenuManager.getCurrent().loadFromFile();
			}
		} catch (Exception e) {
			// Any exception ends here, including a failed file write after a successful load. The
			// task still returns null.
			onFailed(this, new FailedEventArgs(new StringBuilder(this.getName()).append("时发生错误，").append(e.getMessage()).toString()));
		}
		return null;
	}

	@Override
	public void cancel() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
