/*
 * A tree node: a resourceCode plus a list of child nodes of the same type, readable through
 * getters only.
 */
package nari.app.huodongguanlis.util;

public class CrmResourceBo {
    private String resourceCode;
    private java.util.List<CrmResourceBo> children;

    public String getResourceCode() {
        return resourceCode;
    }

    public java.util.List<CrmResourceBo> getChildren() {
        return children;
    }
}
