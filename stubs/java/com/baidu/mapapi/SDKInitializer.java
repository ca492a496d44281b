package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's initializer. The stand-in map needs no native engine or key
 * check, so initializing does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
