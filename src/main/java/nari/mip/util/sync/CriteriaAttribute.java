/*
 * Keeps query criteria as name/value pairs in one LinkedHashMap, so getNames returns names in the
 * order they were first added.
 */
package nari.mip.util.sync;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按列名保存的查询条件（列名到值，按加入的顺序）。
 */
public class CriteriaAttribute {

    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    /**
     * Setting an existing name again replaces its value but keeps its first position.
     */
    public void setAttribute(String p_name, Object p_value) {
        attributes.put(p_name, p_value);
    }

    public Object getAttribute(String p_name) {
        return attributes.get(p_name);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up here.
     */
    public Map<String, Object> getAttribute() {
        return attributes;
    }

    public String[] getNames() {
        return attributes.keySet().toArray(new String[0]);
    }

    public boolean isEmpty() {
        return attributes.isEmpty();
    }

    public void clear() {
        attributes.clear();
    }
}
