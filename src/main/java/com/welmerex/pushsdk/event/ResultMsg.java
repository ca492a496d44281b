package com.welmerex.pushsdk.event;

/**
 * 推送服务器 XML 应答的结果码与说明。
 */
public class ResultMsg {

    public int resultCode;
    public String msg;
}
