/*
 * Base for outgoing server requests: a fixed command type plus a URL and XML body from subclasses.
 * HttpThread uses the command type as the handler message's what.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 发往设备管理服务器的请求：命令类型、请求地址与请求体。
 */
public abstract class MDMEvent {

    private final int cmdType;

    protected MDMEvent(int p_cmdType) {
        this.cmdType = p_cmdType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public abstract String getPostUrl();

    public abstract String getEventXML();
}
