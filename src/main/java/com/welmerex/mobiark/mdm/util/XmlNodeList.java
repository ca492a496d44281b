/*
 * An ordered list filled by XmlNode.selectChildNodes. add is package-private, so callers outside
 * the package can only count the entries and index into them.
 */
package com.welmerex.mobiark.mdm.util;

import java.util.ArrayList;
import java.util.List;

/**
 * XML 子节点列表。
 */
public class XmlNodeList {

    private final List<XmlNode> nodes = new ArrayList<XmlNode>();

    void add(XmlNode p_node) {
        nodes.add(p_node);
    }

    public int count() {
        return nodes.size();
    }

    public XmlNode get(int p_index) {
        // p_index must be in 0..count()-1, or ArrayList throws.
        return nodes.get(p_index);
    }
}
