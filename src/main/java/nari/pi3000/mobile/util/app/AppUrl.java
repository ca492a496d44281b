package nari.pi3000.mobile.util.app;

import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 将应用程序名称适配为 URL。主要用于启动应用。
 *
 */
public class AppUrl
{
  /**
   * 入口 Activity 的名称，名称固定。
   */
  private static final String ENTRY_ACTIVITY_NAME = "EntryActivity";
  
  /**
   * 应用的包名。存储格式如：nari.pi3000.app.mobile1Test
   */
  private String _packageName = null;

  /**
   * 应用程序的入口类。存储格式如：
   * nari.pi3000.app.mobile1Test.EntryActivity。
   * 某些应用下，还可能存在特殊的入口类，其名称结构可能如下：
   * 1. nari.pi3000.app.mobile1Test.custom.EntryActivity
   */
  private String _entryActivityFullName = null;
  
  /**
   * 初始化一个 AppUrl 对象。
   * @param p_packageName 包名。非空。
   * @param p_entryActivityFullName 入口类 Activity 的全名。不可为空或 null。
   */
  public AppUrl(String p_packageName, String p_entryActivityFullName)
  {
    _packageName = p_packageName;
    _entryActivityFullName = p_entryActivityFullName;
  }
  
  /**
   * 该应用的包名。
   * @return
   */
  public String getPackageName()
  {
    return _packageName;
  }
  
  /**
   * 该应用的入口类。例如：nari.pi3000.mobile.app.exception.EntryActivity。
   * @return
   */
  public String getEntryActivityFullName()
  {
    return _entryActivityFullName;
  }

  /**
   * 将表达式 app://nari.pi3000.mobile/app/message_manager 转换为一个
   * AppUrl 对象。
   * @param p_urlString 一个 AppUrl 字符串表达式。这里应该是一个绝对路径，避免根据
   *                    相对路径的启动引起的事故。
   * @return
   */
  public static AppUrl parse(String p_urlString)
  {
    if (StringUtil.isNullOrEmpty(p_urlString))
    {
      throw new IllegalArgumentException(
        "参数“p_urlString”不能为 null 或空字符串。"
      );
    }
    // The scheme check ignores case. Blank input is rejected earlier with IllegalArgumentException
    // rather than ApplicationRuntimeException.
    if (!p_urlString.toLowerCase().startsWith("app://"))
    {
      throw new ApplicationRuntimeException(
        "参数“p_urlString”不是一个有效的 AppUrl 地址。"
        + "必须以“app://”开头。"
      );
    }
    p_urlString = p_urlString.replace('\\', '/');
    while (p_urlString.endsWith("/"))
    {
      p_urlString = p_urlString.substring(0, p_urlString.length() - 1);
    }
    String path = null; // 能找到 / 的为例：app://nari/pi3000/mobile/app
    String packageName = p_urlString.substring(6);
    int firstIndex = packageName.indexOf('/');
    if (firstIndex != -1)
    {
      // Doubled and tripled slashes inside the path are reduced so they do not produce empty
      // segments.
      path = packageName.substring(firstIndex + 1).replace("///", "/").replace("//", "/");
      packageName = packageName.substring(0, firstIndex);
    }
    // packageName: nari.pi3000.mobile
    // path: app
    String entryActivity = null;
    if (path != null)
    {
      entryActivity = packageName + "." + path.replace("/", ".") +"." + ENTRY_ACTIVITY_NAME;
    }
    else
    {
      entryActivity = packageName + "." + ENTRY_ACTIVITY_NAME;
    }
    return new AppUrl(packageName, entryActivity);
  }

  @Override
  public String toString()
  {
    return _entryActivityFullName;
  }
}
