/*
 * Two static wrappers pass a context or a string straight to JNIProcess calls and return the
 * string result unchanged.
 */
package nari.mip.console.contact;

import android.content.Context;

import com.telsalix.jni.JNIProcess;

public class JNKgetMethod {
 public static String JNKGetMSG(Context context){
  String msg = JNIProcess.getInfoMD5s(context);
  return msg;
 }
 
 public static String JNKGetSqlMiY(String sha1){
  String sqlCi=JNIProcess.getInfoMD5(sha1);
  return sqlCi;
 }

}
