/*
 * Handles small URL text tasks: picking a file name out of a URL, building a query string from a
 * map, and filling {name} placeholders in a URL template from a map.
 */
package nari.pi3000.mobile.core.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL 操作类
 *
 */
public class UrlUtil
{
  /**
   * Captures the text between braces, which may not contain '/', so "{id}" yields "id".
   */
  private final static Pattern PATTERN_NAMES = Pattern.compile("\\{([^/]+?)\\}");
  
  /**
   * 从 url 中提取文件名。
   * @param p_url 示例值：http://localhost/app_name/MySyncFile_Name.js
   * @return
   */
  public static String getFileName(String p_url)
  {
    String fileName = null;
    int lastSepIndex = p_url.lastIndexOf('/');
    int lastDotIndex = p_url.lastIndexOf('.');
    // 只认最后一个 / 之后的扩展名
    if (lastDotIndex == -1 || lastDotIndex < lastSepIndex)
    {
      fileName = p_url.substring(lastSepIndex + 1);
    }
    else
    {
      fileName = p_url.substring(lastSepIndex + 1, lastDotIndex);
    }
    return fileName;
  }
  
  /**
   * 参数键值字符串 ( parameter=value&parameter=value )
   * @param p_params
   * @return
   */
  public static String getQueryString(Map<String, String> p_params) 
  {
    if (p_params == null || p_params.size() == 0)
    {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (String key : p_params.keySet())
    {
      // Keys and values are appended as they are, with no URL encoding, in the map's iteration
      // order. The trailing '&' is removed afterwards.
      sb.append(key).append("=").append(p_params.get(key)).append("&");
    }
    return sb.deleteCharAt(sb.length() - 1).toString();
  }
  
  /**
   * 构建 Url 参数
   * @param p_url
   * @param p_params
   * @return
   */
  public static String mapUrl(
      String p_url,
      HashMap<String, String> p_params
                             )
  {
    if (StringUtil.isNullOrEmpty(p_url))
    {
      p_url = "";
    }
    else if (p_params != null && p_params.size() != 0)
    {
      Matcher matcher = PATTERN_NAMES.matcher(p_url);
      StringBuffer buffer = new StringBuffer();
      while (matcher.find())
      {
        String name = matcher.group(1);
        String value = p_params.get(name);
        // Each matched name is removed from the caller's map, so afterwards p_params holds only
        // the entries no placeholder used.
        p_params.remove(name);
        // A placeholder with no value is kept as written. quoteReplacement makes '$' and '\' in
        // values literal, so "/user/{id}" with id=42 becomes "/user/42".
        matcher.appendReplacement(buffer, Matcher.quoteReplacement(value != null ? value : matcher.group(0)));
      }
      matcher.appendTail(buffer);
      p_url = buffer.toString();
    }
    return p_url;
  }
}
