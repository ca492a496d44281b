/*
 * Declares two static native methods that return strings from native code.
 */
package com.telsalix.jni;

import android.content.Context;

public class JNIProcess {

    public static native String getInfoMD5(String data);

    public static native String getInfoMD5s(Context context);
}
