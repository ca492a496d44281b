package com.evmeren.step_counter;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.mobile.core.util.AESUtil;
import okhttp3.Request;
import okhttp3.Response;
import stub.device.Device;

/** Signs the user in at the server stand-in through the app's HTTP client, as the app's login leaves it. */
public final class SignIn {

    private SignIn() {
    }

    public static void as(Device device, String workId, String password) {
        OkHttpUtils.post(device.server().baseUrl() + "/jlxmsh/iscintegrate/rest/common/loginuser/validate")
                .params("userName", workId).params("password", AESUtil.encrypt(password))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    }
                });
        device.settle(5);
    }
}
