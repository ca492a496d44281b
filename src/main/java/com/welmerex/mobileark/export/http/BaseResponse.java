/*
 * Base reply type: a sender calls init with the raw HTTP response, then callers check isOK. msgno
 * is set separately through setMsgno, not by init.
 */
package com.welmerex.mobileark.export.http;

import org.apache.http.HttpResponse;

/**
 * 设备管理服务器的应答：以消息号交回调用方。
 */
public abstract class BaseResponse {

    private int msgno;

    public int getMsgno() {
        return msgno;
    }

    public void setMsgno(int p_msgno) {
        this.msgno = p_msgno;
    }

    public abstract void init(HttpResponse p_httpResponse);

    public abstract boolean isOK();
}
