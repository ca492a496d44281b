/*
 * Base for requests to the /clientaccess endpoint. The URL is built from the global server
 * settings, the headers carry the current session id, and subclasses supply the body. Both the URL
 * and the headers read static globals at call time, so the server settings and the session id must
 * be set before sending.
 */
package com.welmerex.mobileark.export.http;

import com.welmerex.mobileark.export.util.GlobalSet;
import com.welmerex.mobileark.export.util.Globalforlogin;

import java.util.ArrayList;

import nari.mip.core.PlatformConfig;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 发往设备管理服务器 /clientaccess 的请求：请求头（含会话）与请求体由子类给出。
 */
public abstract class BaseRequest {

    private final int msgno;
    protected ArrayList<Header> headList = new ArrayList<Header>();

    protected BaseRequest(int p_msgno) {
        this.msgno = p_msgno;
    }

    public int getMsgno() {
        return msgno;
    }

    public String getHttpReqUrl() {
        return (PlatformConfig.getSingleton().getUseSsl() ? "https://" : "http://") + Globalforlogin.mArkIp + ":"
                + Globalforlogin.mArkPort + "/clientaccess";
    }

    /**
     * 公共请求头：会话与编码。子类先调用本方法再追加 cmd 头。
     */
    public ArrayList<Header> getHttpReqHead() {
        // headList belongs to the request object and is reused, so clearing it first keeps
        // repeated calls from piling up headers.
        headList.clear();
        // An empty sessionid still sends a Cookie header, with the value sessionid=.
        headList.add(new BasicHeader("Cookie", "sessionid=" + GlobalSet.sessionid));
        headList.add(new BasicHeader("Accept-Language", "zh-cn"));
        return headList;
    }

    public abstract String getHttpReqBody();
}
