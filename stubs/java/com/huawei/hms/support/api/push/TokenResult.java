package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.client.Result;

/**
 * Stand-in for Huawei push's token request result. As with HMS 2.x, the token itself reaches the
 * app later through its PushReceiver.onToken, which the stand-in service never calls on its own.
 */
public class TokenResult extends Result {
}
