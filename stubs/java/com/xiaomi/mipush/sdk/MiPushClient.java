package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi push. There is no push service here: the account and alias are kept on this
 * device.
 */
public class MiPushClient {

    private static String userAccount;
    private static String alias;

    public static void setUserAccount(Context context, String account, String category) {
        userAccount = account;
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }
}
