/*
 * Joins path fragments into one path using the platform separator. It trims each fragment, turns
 * backslashes into the separator, and collapses separators at each join so exactly one sits
 * between fragments.
 */
package nari.pi3000.mobile.core.util;

import java.io.File;

/**
 * 对文件路径进行操作的工具类
 *
 */
public final class PathUtil
{
  /**
   * 合并路径，返回合并后的路径。
   * @param p_paths 要合并的路径片段。
   * @return 规范化的路径。
   */
  public static String combine(String... p_paths)
  {
    StringBuilder resultBuilder = new StringBuilder();
    boolean isDir = false;
    for (int i = 0; i < p_paths.length; i++)
    {
      // Blank fragments are skipped, including the first, so combine("", "x") gives "x" with no
      // leading separator.
      if (StringUtil.isNullOrEmpty(p_paths[i])) continue;
      
      // 记录是否是以 File.separator 结尾，若以 File.separator 结尾则认为路径是一个目录。
      String current = p_paths[i].trim().replace("\\", File.separator);
      if (current.endsWith(File.separator))
      {
        isDir = true;
      }
      else
      {
        isDir = false;
      }
      
      // 删除开头的多余 /
      while (current.startsWith(File.separator))
      {
        current = current.substring(1);
      }
      
      // 删除结尾的多余 /
      while (current.endsWith(File.separator))
      {
        current = current.substring(0, current.length() - 1);
      }
      
      // 为第一个添加 / 字符
      if (i == 0)
      {
        current = File.separator + current;
      }
      
      if (!current.equals(""))
      {
        resultBuilder.append(current);
        if (!current.endsWith(File.separator))
        {
          resultBuilder.append(File.separator);
        }
      }
    }
    String result = resultBuilder.toString();
    // isDir reflects only the last non-blank fragment. With separator "/", combine("a", "b/",
    // "c.txt") builds "/a/b/c.txt/" and drops the final separator, while a last fragment of
    // "c.txt/" would keep it.
    if (result.endsWith(File.separator) && !isDir)
    {
      result = result.substring(0, result.length() - 1);
    }
    return result;
  }
}
