/*
 * Builds the XML body that registers this device with the push server from pushtype, msisdn and
 * esn. Each value is HTML-escaped, and a null value becomes an empty element, so a pushtype of
 * "a<b" is written as <pushtype>a&lt;b</pushtype>.
 */
package com.welmerex.pushsdk.event;

import android.text.TextUtils;

/**
 * 向推送服务器注册本机（/services/register）。
 */
public class RepRegpushServerEvt {

    public String pushtype;

    public String msisdn;

    public String esn;

    public String getEventXML() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><register>");
        xml.append("<pushtype>").append(TextUtils.htmlEncode(pushtype == null ? "" : pushtype)).append("</pushtype>");
        xml.append("<msisdn>").append(TextUtils.htmlEncode(msisdn == null ? "" : msisdn)).append("</msisdn>");
        xml.append("<esn>").append(TextUtils.htmlEncode(esn == null ? "" : esn)).append("</esn>");
        return xml.append("</register>").toString();
    }
}
