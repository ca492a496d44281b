/*
 * Static state shared across the push component. initEventHandle creates the AjaxMng only once,
 * and its lock stops two concurrent first calls from each making one.
 */
package com.welmerex.pushsdk.utils;

import android.content.Context;

import com.welmerex.pushsdk.httpmanager.AjaxMng;

/**
 * 推送组件的全局服务：上下文、推送服务器地址与 HTTP 请求管理。
 */
public class Services {

    public static Context context;
    public static String pushPNSUrl;
    public static String pushPnsTCPUrl;
    public static AjaxMng ajaxMng;

    public static synchronized void initEventHandle() {
        if (ajaxMng == null) {
            ajaxMng = new AjaxMng();
        }
    }
}
