/*
 * Launches installed apps described by AppUrl through one shared instance. execute first checks
 * with exists that the target package declares the entry Activity. It then starts that Activity in
 * a new task from the application context, passing the arguments as a string array extra.
 */
package nari.pi3000.mobile.util.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 应用程序管理器。
 *
 */
public class ApplicationManager
{
  /**
   * 私有构造函数
   */
  private ApplicationManager()
  {
    // ignore
  }
  
  /**
   * 获取当前单例对象。
   * @return
   */
  public static ApplicationManager getCurrent()
  {
    // Holder is initialized on the first call, so the instance is created lazily and only once.
    return Holder.instance;
  }
  
  /**
   * 执行应用程序。
   * @param p_appUrl 具体的应用地址，详见 AppUrl。
   * @param p_args 传递给应用的参数。
   */
  public void execute(String p_appUrl, String... p_args)
  {
    this.execute(AppUrl.parse(p_appUrl), p_args);
  }
  
  /**
   * 执行应用程序。
   * @param p_appUrl 具体的应用地址，详见 AppUrl。
   * @param p_args 传递给应用的参数。
   */
  public void execute(AppUrl p_appUrl, String... p_args)
  {
    if (!exists(p_appUrl))
    {
      throw new ApplicationRuntimeException(
        "没有在本地查找到应用“" + p_appUrl + "”"
      );
    }
    Intent intent = new Intent();
    // Starting an Activity from the application context rather than from an Activity requires
    // FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 以新任务启动。
    // The launched app receives its arguments under the "args" extra.
    intent.putExtra("args", p_args);
    intent.setComponent(new ComponentName(
      p_appUrl.getPackageName(),
      p_appUrl.getEntryActivityFullName()
    ));
    
    Platform.getCurrent().getAppContext()
      .startActivity(intent);
  }
  
  /**
   * 判断应用在本地是否存在。
   * @param p_appUrl 应用的 Url。
   * @return 存在返回 true，否则返回 false。
   */
  public boolean exists(AppUrl p_appUrl)
  {
    boolean result = false;
    // For a non-string object this check only rejects null.
    boolean inputVerified = StringUtil.notNullOrEmpty(p_appUrl);
    try
    {
      if (inputVerified)
      {
        // A package that is not installed, an app with no declared activities, or any other
        // failure lands in the catch and leaves the result false.
        PackageInfo packageInfo = Platform.getCurrent().getAppContext()
          .getPackageManager().getPackageInfo(p_appUrl.getPackageName(), PackageManager.GET_ACTIVITIES);
        ActivityInfo[] activities = packageInfo.activities;
        for (ActivityInfo activity : activities)
        {
          if (StringUtil.isEqual(activity.name, p_appUrl.getEntryActivityFullName()))
          {
            result = true;
            break;
          }
        }
      }
    }
    catch (Exception ex)
    {
      // ignore me.
    }
    return result;
  }
  
  /**
   * 将对象初始化封装到当前类中，实现延迟初始化。
   */
  private static class Holder
  {
    public static final ApplicationManager instance = new ApplicationManager();
  }
}
