/*
 * Wraps a DOM element for simple lookups. loadXml or loadInputStream parses a document and keeps
 * its root. selectSingleNode, selectChildNodes and the text and attribute getters then search only
 * the direct element children, by exact name. Each child comes back as a new XmlNode wrapping the
 * same DOM element. A load must succeed before any lookup, because every lookup reads element,
 * which starts as null.
 */
package com.welmerex.mobiark.mdm.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * XML 元素：按名称取子元素、子元素文本与属性。载入文档后本节点即文档的根元素。
 */
public class XmlNode {

    /**
     * Stays null until a load succeeds.
     */
    private Element element;

    public XmlNode() {
    }

    private XmlNode(Element p_element) {
        this.element = p_element;
    }

    public boolean loadXml(String p_xml) {
        try {
            // A null p_xml throws inside the try and gives false; parse errors are logged by
            // loadInputStream.
            return loadInputStream(new ByteArrayInputStream(p_xml.getBytes("UTF-8")));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean loadInputStream(InputStream p_in) {
        try {
            // If parsing throws, element is not assigned, so a failed reload keeps the earlier
            // root.
            element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p_in).getDocumentElement();
            return element != null;
        } catch (Exception e) {
            LogMDM.e("XmlNode.loadInputStream(): " + e.getMessage());
            return false;
        }
    }

    /**
     * 第一个名为 p_name 的直接子元素，没有时为 null。
     */
    public XmlNode selectSingleNode(String p_name) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Only element nodes count, so text, comment and whitespace nodes between tags are
            // skipped; the name must match exactly, including any prefix.
            if (child.getNodeType() == Node.ELEMENT_NODE && p_name.equals(child.getNodeName())) {
                return new XmlNode((Element) child);
            }
        }
        return null;
    }

    /**
     * 第一个名为 p_name 的直接子元素的文本（去掉首尾空白），没有时为 null。
     */
    public String selectSingleNodeText(String p_name) {
        XmlNode node = selectSingleNode(p_name);
        // getTextContent joins the text of all descendants, so <a> x<b>y</b> </a> gives " xy ",
        // trimmed to "xy".
        return node == null ? null : node.element.getTextContent().trim();
    }

    /**
     * 本元素的文本（去掉首尾空白）。
     */
    public String getText() {
        return element.getTextContent().trim();
    }

    /**
     * Returns every matching direct child in document order, or an empty list, not null, when none
     * match.
     */
    public XmlNodeList selectChildNodes(String p_name) {
        XmlNodeList list = new XmlNodeList();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && p_name.equals(child.getNodeName())) {
                list.add(new XmlNode((Element) child));
            }
        }
        return list;
    }

    public String getAttribute(String p_name) {
        // Under DOM, a missing attribute gives an empty string rather than null.
        return element.getAttribute(p_name);
    }
}
