/*
 * Plain holder of one HTTP answer, handed to a Callback as its param.
 */
package com.welmerex.pushsdk.httpmanager;

import java.util.LinkedHashMap;

/**
 * HTTP 应答：状态码、应答头（小写名）、应答体与长度。
 */
public class WebResponse {

    public int statusCode;
    public LinkedHashMap<String, String> headers;
    public String body;
    public int bodyLength;
}
