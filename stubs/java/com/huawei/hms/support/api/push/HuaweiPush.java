package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

/**
 * Stand-in for Huawei push (HMS 2.x). There is no push service here: the calls are accepted and
 * kept, the token request completes with an empty result, and messages, tokens and notification
 * taps reach the app only when the start or a test hands them to its PushReceiver.
 */
public class HuaweiPush {

    public static final Api<Api<?>> PUSH_API = new Api<>("HuaweiPush.API");

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {

        private boolean receiveNormalMsg = true;

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
            receiveNormalMsg = enable;
        }

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult());
        }

        public void getPushState(HuaweiApiClient client) {
        }
    }
}
