package nari.pi3000.mobile.core.util;

import java.util.List;

/**
 * 对字符串进行操作的工具类。
 */
public final class StringUtil
{
  /**
   * 比较两个字符串是否相同
   * @param p_left 第一个字符串。可以为 null。
   * @param p_right 第二个字符串。可以为 null。
   * @return 相等返回 true, 否则返回 false。
   */
  public static boolean isEqual(String p_left, String p_right)
  {
    return isEqual(p_left, p_right, false);
  }
  
  /**
   * 比较两个字符串是否相同
   * @param p_left 第一个字符串。可以为 null。
   * @param p_right 第二个字符串。可以为 null。
   * @return 相等返回 true, 否则返回 false。
   */
  public static boolean isEqual(
      String p_left,
      String p_right,
      boolean p_ignoreCase
  )
  {
    if (p_left == null)
    {
      // Two nulls are equal. Null never equals a non-null string.
      return p_right == null;
    }
    else
    {
      // equals and equalsIgnoreCase return false for a null argument, so a null right side needs
      // no check.
      return p_ignoreCase ? p_left.equalsIgnoreCase(p_right) : p_left.equals(p_right);
    }
  }
  
  /**
   * 判断字符串是否是 null 或空，若为 null 或空字符串返回 true, 否则返回 false。
   * 该方法会对字符串先去掉两头的空白字符。
   * @param p_string
   * @return
   */
  public static boolean isNullOrEmpty(String p_string)
  {
    // Whitespace-only counts as empty: "  " gives true.
    return p_string != null ? "".equals(p_string.trim()) : true;
  }
  
  /**
   * 判断字符串是否是 null 或空，若为 null 或空字符串返回 true, 否则返回 false。
   * 该方法会对字符串先去掉两头的空白字符。
   * @param p_string
   * @return
   */
  public static boolean isNullOrEmpty(Object p_string)
  {
    // Any non-null object that isn't a String counts as not empty, whatever its toString returns.
    return p_string != null ? (p_string instanceof String ? "".equals(p_string.toString().trim()) : false) : true;
  }
  
  /**
   * 判断字符串不是 null 或空，若不为 null 或空字符串返回 true, 否则返回 false。
   * 该方法会对字符串先去掉两头的空白字符。
   * @param p_string
   * @return
   */
  public static boolean notNullOrEmpty(String p_string)
  {
    return !isNullOrEmpty(p_string);
  }
  
  /**
   * 判断字符串不是 null 或空，若不为 null 或空字符串返回 true, 否则返回 false。
   * 该方法会对字符串先去掉两头的空白字符。
   * @param p_string
   * @return
   */
  public static boolean notNullOrEmpty(Object p_string)
  {
    return !isNullOrEmpty(p_string);
  }
  
  /**
   * 在 p_array 中查找 p_string，返回第一个其索引。
   * @param p_string 要查找的字符串。
   * @param p_array 要查找的数组。
   * @return 索引。从 0 开始，若没有找到返回 -1。
   */
  public static int getIndex(String p_string, String[] p_array)
  {
    return getIndex(p_string, p_array, false);
  }
  
  /**
   * 在 p_array 中查找 p_string，返回第一个其索引。
   * @param p_string 要查找的字符串。
   * @param p_array 要查找的数组。
   * @param p_ignoreCase 是否忽略大小写。
   * @return 索引。从 0 开始，若没有找到返回 -1。
   */
  public static int getIndex(
      String p_string,
      String[] p_array,
      boolean p_ignoreCase
  )
  {
    // p_array must not be null. A null p_string matches the first null element.
    for (int i = 0; i < p_array.length; i++)
    {
      if (StringUtil.isEqual(p_string, p_array[i], p_ignoreCase))
      {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * 用 p_separator 将 p_strings 中的所有字符串片段连接起来。
   * @param p_separator 字符串分隔符。
   * @param p_strings 要连接的字符串片段列表。若其中某一个片段为 null，则在该位置加
   *        入分隔符。
   * @return 连接后的片段。不可能为 null。若有可能，返回的字符串前后存在 p_separator。
   */
  public static String join(String p_separator, List<String> p_strings)
  {
    if (p_strings == null) return "";
    String[] strings = new String[p_strings.size()];
    // The list is copied into an array of the same size, so its order and null elements carry
    // through.
    return StringUtil.join(p_separator, p_strings.toArray(strings));
  }
  
  /**
   * 用 p_separator 将 p_strings 中的所有字符串片段连接起来。
   * @param p_separator 字符串分隔符。
   * @param p_strings 要连接的字符串片段数组。若其中某一个片段为 null，则在该位置加
   *        入分隔符。
   * @return 连接后的片段。不可能为 null。若有可能，返回的字符串前后存在 p_separator。
   */
  public static String join(String p_separator, String[] p_strings)
  {
    // A null or empty input gives "". A null separator joins with nothing.
    if (p_strings == null || p_strings.length == 0) return "";
    if (p_separator == null) p_separator = "";
    int bufferSize = 0;
    for (int i = 0; i < p_strings.length; i++)
    {
      if (p_strings[i] != null)
      {
        bufferSize += p_strings[i].length();
      }
    }
    // Exact capacity: for ["ab", null, "c"] with ",", 3 characters plus 2 separators gives 5, the
    // length of "ab,,c".
    bufferSize += (p_strings.length - 1) * p_separator.length();
    StringBuilder sb = new StringBuilder(bufferSize);
    // A null element still gets its separator, so positions are kept: [null, "b"] joins to ",b".
    sb.append(p_strings[0] == null ? "" : p_strings[0]);
    for (int i = 1; i < p_strings.length; i++)
    {
      if (p_strings[i] == null)
      {
        sb.append(p_separator);
      }
      else
      {
        sb.append(p_separator).append(p_strings[i]);
      }
    }
    return sb.toString();
  }
}
