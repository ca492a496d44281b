/*
 * Stores named text and list values in one insertion-ordered map, so names() and values() return
 * arrays in matching order.
 */
package nari.mip.util.rpc;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求的具名属性：文本值与列表值，按加入的顺序保存。
 */
public class Attribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setAttribute(String p_name, String p_value) {
        // Setting an existing name replaces its value but keeps its first position.
        values.put(p_name, p_value);
    }

    public String getAttribute(String p_name) {
        Object value = values.get(p_name);
        // A list stored under the name is returned as its toString text.
        return value == null ? null : value.toString();
    }

    public void setListAttribute(String p_name, List<Object> p_value) {
        values.put(p_name, p_value);
    }

    @SuppressWarnings("unchecked")
    public List<Object> getListAttribute(String p_name) {
        Object value = values.get(p_name);
        // A text value or an absent name gives null.
        return value instanceof List ? (List<Object>) value : null;
    }

    public void removeAttribute(String p_name) {
        values.remove(p_name);
    }

    public String[] names() {
        return values.keySet().toArray(new String[0]);
    }

    public Object[] values() {
        return values.values().toArray();
    }
}
