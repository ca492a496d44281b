/*
 * Declares static native methods implemented in the sqlite3_jni library, which the static block
 * loads once when the class initializes, before any native call runs.
 */
package com.jalrotro.mobile.entpim;

/**
 * 由 sqlite3_jni 本地库实现的方法
 */
public class NDKInterface {

    static {
        System.loadLibrary("sqlite3_jni");
    }

    public static native byte[]  getTargetData(String path,int type,int lengths);

    public static native String  gettk1();

    public static native String  gettk2(String tk1);

    public static native String   getCheck(Object used, String target, String gdbNmae, String dbPath);

}
