/*
 * Answers network questions for Android code. The two Context checks read the active network from
 * ConnectivityManager, getCurrentIPAddress walks the local interfaces, and canConnect opens a
 * short-lived HTTP connection. No state is kept between calls, and each method reports failure as
 * false or null instead of throwing.
 */
package nari.pi3000.mobile.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.util.Enumeration;

/**
 * 网络类操作
 *
 */
@SuppressWarnings("deprecation")
public final class NetUtil
{
  /**
   * 判断当前是否有可用网络
   * @param p_context
   * @return 有可用网络返回true，否则返回false
   */
  public static boolean isNetworkConnected(Context p_context)
  {
    if (p_context != null)
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) p_context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      // A null context or no active network gives false. An active network that is still
      // connecting also counts as not connected.
      if (info != null && info.isConnected())
      {
       return true;
      }
    }
    return false;
  }

  /**
   * 是否是wap网络
   * @param p_context
   * @return
   */
  public static boolean isWap(Context p_context)
  {
    if (p_context != null)
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) p_context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      if (info != null && info.isConnected())
      {
        // Only mobile networks are examined; Wi-Fi and other types fall out of the switch and
        // return false.
        switch (info.getType())
        {
          case ConnectivityManager.TYPE_MOBILE:
            String extraInfo=info.getExtraInfo();
            // The test is a case-insensitive substring match on the extra info, so a value such as
            // "CMWAP" counts as wap.
            if (extraInfo != null && extraInfo.toLowerCase().indexOf("wap") != -1)
            {
              return true;
            }
        }
      }
    }
    return false;
  }

  /**
   * 获取当前IP地址。
   * @return IP 地址。获取失败返回null。
   */
  public static String getCurrentIPAddress()
  {
    try
    {
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements())
      {
        NetworkInterface current = interfaces.nextElement();
        Enumeration<InetAddress> address = current.getInetAddresses();
        while (address.hasMoreElements())
        {
          InetAddress myAddress = address.nextElement();
          // The first non-loopback address in enumeration order is returned, which may be an IPv6
          // or link-local address depending on how the interfaces are listed.
          if (!myAddress.isLoopbackAddress())
          {
            return myAddress.getHostAddress().toString();
          }
        }
      }
    } 
    catch (SocketException ex)
    {
      // ignore it.
    }
    return null;
  }
  
  /**
   * 检测是否可以连接到指定地址。
   * @param p_uri 指定地址。
   * @return 可以返回 true，否则返回 false。
   */
  public static boolean canConnect(URI p_uri)
  {
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) p_uri.toURL().openConnection();
      connection.setConnectTimeout(1500); // 1.5 秒。
      connection.setReadTimeout(1500);
      connection.connect();
    }
    catch (Exception e)
    {
      // Any exception gives false. This includes a malformed URI, a non-HTTP scheme failing the
      // cast, or either 1.5-second timeout.
      return false;
    }
    finally
    {
      if (connection != null)
      {
        // Errors from disconnect are ignored so they cannot replace the result already chosen.
        try {connection.disconnect();} catch (Exception e) {}
      }
    }
    return true;
  }
}
