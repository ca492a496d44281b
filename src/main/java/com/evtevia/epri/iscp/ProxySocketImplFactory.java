/*
 * Supplies java.net socket implementations whose connect calls are redirected through a local
 * proxy table that a native library fills in. A single instance is created eagerly, and init must
 * run first to store the dex cache directory and the log/stop callback. Connecting hands a bundled
 * CA file and a server address list to native code, which then calls back onAclItem for each
 * remote address and port it maps to a local port, onLog for messages and onStop on shutdown.
 * Sockets built by createSocketImpl look up that table on each connect and, on a match, dial the
 * loopback address at the mapped port instead.
 */
package com.evtevia.epri.iscp;

import android.util.Log;

import com.google.dexmaker.stock.ProxyBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketImpl;
import java.net.SocketImplFactory;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

public class ProxySocketImplFactory implements SocketImplFactory {
   private static String TAG = "ProxySocketImplFactory";

   private static ProxySocketImplFactory mSocketFactory = new ProxySocketImplFactory();


   static {
      // The native library is loaded during class initialisation, so it is present before any
      // native method below can be called.
      System.loadLibrary("iscp-android");
   }

   public static int kNotConnected = 0;
   public static int kConnecting = 1;
   public static int kConnected = 2;
   /**
    * multiConnectIscpServer and connectIscpServer return 0 without reconnecting while this equals
    * kConnected, and onStop sets it back to kNotConnected.
    */
   private int mStatus = kNotConnected;
   private File mCacheDir;
   private ProxySocketImplFactoryCallback mCallback;
   private ArrayList<AclItem> mAcl = new ArrayList<AclItem>();

   private ProxySocketImplFactory() {

   }

   /**
    * Renders the table as one string: each entry is the remote InetAddress's toString, a colon,
    * the remote port, a bar, the local port and a semicolon. An empty table gives an empty string.
    */
   public synchronized String getmAcl() {
      String AclList = "";
      for (AclItem item : mAcl){
         AclList += item.mAddr1+":"+item.mPort1+"|"+item.mPort2+";";
      }
      return AclList;
   }

   public synchronized static ProxySocketImplFactory getInstance(){
      return mSocketFactory;
   }

   public void init(File cacheDir, ProxySocketImplFactoryCallback callback) {
      mCacheDir = cacheDir;
      mCallback = callback;
      // createSocketImpl runs once here and its result is discarded; it has to follow the
      // assignment of mCacheDir, because ProxyBuilder writes the generated class into that
      // directory.
      createSocketImpl();
   }

   @Override
   public SocketImpl createSocketImpl() {
      Log.d(TAG, "#createSocketImpl");
      SocketImpl impl = null;
      try {
         // PlainSocketImpl is looked up by name; if the lookup or the proxy build fails, the error
         // is printed and null is returned.
         Class<?> klass = Class.forName("java.net.PlainSocketImpl");
         impl = (SocketImpl) ProxyBuilder.forClass(klass).dexCache(mCacheDir)
                 .handler(new ConnectInvocationHandler()).build();
      } catch (Exception ex) {
         ex.printStackTrace(System.err);
      }

      return impl;
   }

   // 根据地址和端口号查找本地代理的表，如果有则给出本地端口号，否则返回-1
   public int queryLocalPort(InetAddress addr, int port) {
      // The first entry matching both address and port wins, so a later duplicate for the same
      // pair is never returned; -1 signals that there is no mapping.
      for (AclItem item: mAcl) {
         if (item.mAddr1.equals(addr) && port == item.mPort1){
            return item.mPort2;
         }
      }
      return -1;
   }

   // 初始化连接并启动之前的交互
   public int connectIscpServer(String address, int port){
      if (mStatus == kConnected) {
         return 0;
      }

      Log.d(TAG, "to native connect");
      // Example: address "host" and port 443 become "host:443", which is passed on as a
      // one-element address list.
      String addrList = address + ":" + port;
      return multiConnectIscpServer(addrList);
   }

   public synchronized int multiConnectIscpServer(String addrList){
      int ret;
      if (mStatus == kConnected) {
         return 0;
      }

      Log.d(TAG, "#multiConnectIscpServer");
      // The CA file must be in place in the cache directory before the native call, which receives
      // its absolute path.
      prepareFile("ca.pem");
      String caPath = new File(mCacheDir, "ca.pem").getAbsolutePath();

      Log.d(TAG, "to native multiConnect");
      // This resolves to the private native overload taking two Strings. A result of 0 starts
      // WebViewProxyService with this factory, and that call's result becomes the return value.
      ret = connectIscpServer(caPath, addrList);
      if(ret == 0){
         ret = WebViewProxyService.getInstance().webViewProxyServiceStart(mSocketFactory);
         Log.d(TAG, "#webViewProxyServiceStart :" +ret);
      }
      return ret;
   }

   /**
    * Copies the resource named path, looked up relative to this class's package, into mCacheDir
    * unless an existing copy already matches it.
    */
   private void prepareFile(String path) {
      Log.d(TAG, "#prepareFile");
      File f = new File(mCacheDir, path);
      if (f.exists()) {
         /*
          * make sure the file is the same as the bundled resource
          */
         boolean same = true;
         try {
            InputStream one = this.getClass().getResourceAsStream(path);
            FileInputStream two = new FileInputStream(f);

            byte[] bbuf = new byte[4 * 1024];
            byte[] fbuf = new byte[4 * 1024];
            int blen = 0;
            int flen = 0;
            // Reads both streams in 4 KB chunks in step. The loop ends with a match only when both
            // report end of data together, and any chunk whose length or bytes differ marks the
            // copy as stale and deletes it.
            while (true) {
               blen = one.read(bbuf);
               flen = two.read(fbuf);
               if (blen <= 0 && flen <= 0) {
                  break;
               }
               if (blen != flen || !Arrays.equals(bbuf, fbuf)) {
                  same = false;
                  if (!f.delete()) {
                     Log.e(TAG, "Can't delete old '" + path
                           + "' file.");
                  }
                  break;
               }
            }
            two.close();
         } catch (IOException ioe) {
            Log.e(TAG, ioe.getMessage());
            ioe.printStackTrace();
         }

         // An IOException during the comparison leaves same true, so the existing file is kept.
         if (same) {
            return;
         }
      }

      // Reached when the file is absent or stale; the resource is written out in 4 KB chunks,
      // replacing the file's contents.
      try {
         InputStream in = this.getClass().getResourceAsStream(path);
         FileOutputStream out = new FileOutputStream(f);
         byte[] buf = new byte[4 * 1024];
         int len = 0;
         while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
         }
         out.close();
      } catch (IOException ioe) {
         Log.e(TAG, ioe.getMessage());
         ioe.printStackTrace();
      }
   }

   //NDK接口，回调函数
   //告诉Java层发现ACL项
   public void onAclItem(String ip, int port, String eip, int eport) {
      // If the remote ip cannot be resolved, the item is dropped without notice. mAddr2 is always
      // the loopback address, and mPort2 holds the local port that invokeConnect will dial.
      AclItem aclItem = new AclItem();
      try {
         aclItem.mAddr1 = InetAddress.getByName(ip);
         aclItem.mAddr2 = InetAddress.getByName("127.0.0.1");
      } catch (UnknownHostException e) {
         return;
      }
      aclItem.mPort1 = port;
      aclItem.mPort2 = eport;
      mAcl.add(aclItem);
      Log.d(TAG, "onAclItem: ip=" + aclItem.mAddr1 + " ip2= " +
              aclItem.mAddr2 + " port=" + aclItem.mPort1
              + " eport=" + aclItem.mPort2);

      // The whole table string is resent to WebViewProxyService after each addition, not just the
      // new entry.
      WebViewProxyService.getInstance().webViewProxySetAcl(getmAcl());

   }

   //NDK接口，回调函数
   //SDK日志
   public void onLog(final String reason) {
      Log.d(TAG, "onLog: " + reason);
      if (null != mCallback) {
         mCallback.onIscpLog(reason);
      }
   }

   //NDK接口，回调函数
   //SDK出错了，SDK停止运行了
   //之后设置状态，清理ACL等
   public void onStop() {
      Log.d(TAG, "onStop");
      mStatus = kNotConnected;
      if (null != mCallback) {
         mCallback.onIscpStop();
      }
      // The ACL is cleared after the callback is notified, so from then on each connect passes
      // through unchanged until native code adds entries again.
      mAcl.clear();

      WebViewProxyService.getInstance().webViewProxyServiceStop();
      Log.d(TAG, "webViewProxyServiceStop");
   }

   public native void disconnectIscpServer();

   public int getStatus() {
      return mStatus;
   }

   private class ConnectInvocationHandler implements InvocationHandler {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args)
              throws Throwable {

         Log.d(TAG, "invoke: method=" + method);

         // Only methods named connect are rerouted; each other SocketImpl method runs the
         // PlainSocketImpl version unchanged.
         if ("connect".equals(method.getName())) {
            return invokeConnect(proxy, method, args);
         } else {
            /*
             * the simple case, call super
             */
            return ProxyBuilder.callSuper(proxy, method, args);
         }
      }

      private Object invokeConnect(Object proxy, Method method, Object[] args)
              throws Throwable {

         /*
          * connect is overloaded: connect(InetAddress, port),
          * connect(SocketAddress, timeout) or connect(String, port)
          */
         InetAddress addr;
         int port;
         // Reduces the three overloads to one address and port; for the SocketAddress form,
         // args[1] is a timeout and is left as it is.
         if (args[0] instanceof InetAddress) {
            addr = (InetAddress) args[0];
            port = (Integer) args[1];
         } else if (args[0] instanceof SocketAddress) {
            InetSocketAddress sockAddr = (InetSocketAddress) args[0];
            addr = sockAddr.getAddress();
            port = sockAddr.getPort();
         } else {
            addr = InetAddress.getByName((String) args[0]);
            port = (Integer) args[1];
         }
         /*
          * Instead of connecting to the original address, we look it up in our
          * table, and connect to the local server.
          */
         int localPort = queryLocalPort(addr, port);
         if (localPort < 0) {
            /*
             * not in the ACL table, let the call proceed as normal.
             */
            return ProxyBuilder.callSuper(proxy, method, args);
         } else {

            //形式为HOST,PORT的参数,127.0.0.1
            if (args[0] instanceof InetAddress) {
               args[0] = InetAddress.getByName("127.0.0.1");
               args[1] = localPort;
            } else if (args[0] instanceof SocketAddress) {
               args[0] = new InetSocketAddress("127.0.0.1", localPort);
            } else {
               args[0] = "127.0.0.1";
               args[1] = localPort;
            }

            return ProxyBuilder.callSuper(proxy, method, args);
         }
      }
   }

   /**
    * Takes the CA file path and the address list; multiConnectIscpServer returns its int result
    * unless it is 0, in which case the proxy service is started.
    */
   private native int connectIscpServer(String pemPath, String iscpServerAddr);

}
