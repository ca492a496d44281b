/*
 * Refreshes the menu held by UserMenuManager for one user. When the device reports the service as
 * valid, it fetches the menu over REST, applies it, and caches the raw reply in the user's menu
 * file. Otherwise, or when the call does not succeed, it reloads that cached file. Any exception
 * is reported through onFailed rather than thrown.
 */
package nari.pi3000.mobile.util.app.tasks;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.core.rpc.RestResult;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.app.UserMenuManager;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

import org.apache.http.message.BasicNameValuePair;

/**
 * 表示同步用户菜单的任务。
 * 
 */
@SuppressWarnings("javadoc")
public class SyncUserMenuTask extends Task
{
  private String _userName = null;

  /**
   * 使用指定的用户名来构造 SyncUserMenuTask 类型的实例。
   * 
   * @param p_userName 用户的登录名。
   */
  public SyncUserMenuTask(String p_userName)
  {
    // Empty names are rejected as well as null, both with a NullPointerException, so _userName is
    // never blank when doInBackground builds the request path.
    if(StringUtil.isNullOrEmpty(p_userName))
      throw new NullPointerException("指定的用户名不能为 null 或空字符串。");

    this._userName = p_userName;
  }

  @Override
  public String getName()
  {
    return "同步用户菜单";
  }

  /**
   * Cancel, pause and resume are all no-ops, so a started sync cannot be stopped from outside.
   */
  @Override
  public void cancel()
  {
    // ignore
  }

  @Override
  public void pause()
  {
    // ignore
  }

  @Override
  public void resume()
  {
    // ignore
  }

  @Override
  protected Void doInBackground(TaskContext... params)
  {
    this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));

    try
    {
      // 如果服务不可用，直接从本地加载
      if(!Platform.getCurrent().getDevice().getServiceStatus().isValid())
      {
        UserMenuManager.getCurrent().loadFromFile();
        return null;
      }

      // The base URL and the Token header both come from the current Platform. sysID is passed
      // alongside the two path placeholders userName and deviceID.
      IRestClient iClient = RestClient.createDefault(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl().toString());
      iClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
      RestResult results = iClient.get("user/{userName}/device/{deviceID}/apps",
          new BasicNameValuePair("userName", this._userName),
          new BasicNameValuePair("deviceID", Platform.getCurrent().getDevice().getDeviceID()),
          new BasicNameValuePair("sysID", Platform.getCurrent().getMembership().getSystemID()));

      if(results.isSuccessful())
      {
        // The reply is loaded before it is written. A reply that fails to load therefore throws
        // before the cached file is overwritten, and the last good copy stays on disk.
        UserMenuManager.getCurrent().loadFromJSONString(results.getText());
        FileUtil.writeAllText(UserMenuManager.getCurrent().getCurrentUserMenuFilePath(), results.getText());
      }

      else
        UserMenuManager.getCurrent().loadFromFile();
    }

    catch(Exception ex)
    {
      // Errors end here as a failure event, and the method still returns null normally.
      this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误，" + ex.getMessage()));
    }

    return null;
  }

}
