/*
 * A serializable record of name, posid and prov; prov can be read through the accessors here but
 * not set.
 */
package nari.app.shangjiguanli.bean;

public class CityBo implements java.io.Serializable {
    private String name;
    private String posid;
    private String prov;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getProv() {
        return prov;
    }
}
