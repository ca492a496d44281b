/*
 * A serializable pair of posid and root; root has a getter here but no setter.
 */
package nari.app.shangjiguanli.util;

public class City implements java.io.Serializable {
    private String posid;
    private String root;

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getRoot() {
        return root;
    }
}
