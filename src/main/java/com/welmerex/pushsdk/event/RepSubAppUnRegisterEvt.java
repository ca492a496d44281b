/*
 * Builds the XML body that unregisters a receiving app, with the same subappid and tag elements as
 * the register body under a subunregister root. Values are HTML-escaped, and null values give
 * empty elements.
 */
package com.welmerex.pushsdk.event;

import android.text.TextUtils;

/**
 * 向推送服务器注销接收推送的应用（/services/subunregister）。
 */
public class RepSubAppUnRegisterEvt {

    public String subappid;

    public String tag;

    public String getEventXML() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><subunregister>");
        xml.append("<subappid>").append(TextUtils.htmlEncode(subappid == null ? "" : subappid)).append("</subappid>");
        xml.append("<tag>").append(TextUtils.htmlEncode(tag == null ? "" : tag)).append("</tag>");
        return xml.append("</subunregister>").toString();
    }
}
