/*
 * Reads the registration answer into three string fields. The XML is parsed, and each field takes
 * the trimmed text of the first element of that name at any depth, or null if no such element
 * exists.
 */
package com.welmerex.pushsdk.event;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 推送服务器注册应答（&lt;result&gt;&lt;resultcode/&gt;&lt;msg/&gt;&lt;defaulttype/&gt;&lt;/result&gt;）。
 */
public class RspRegPushEvt {

    public String resultcode;
    public String msg;
    public String defaulttype;

    public boolean parserResponse(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8"))).getDocumentElement();
            resultcode = text(root, "resultcode");
            msg = text(root, "msg");
            defaulttype = text(root, "defaulttype");
            // Success only means that a resultcode element was found; its value is not checked.
            return resultcode != null;
        } catch (Exception e) {
            // Null or malformed input ends up here, and the parse fails before any field is
            // assigned, so the fields keep their earlier values.
            return false;
        }
    }

    private static String text(Element root, String name) {
        NodeList list = root.getElementsByTagName(name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }
}
