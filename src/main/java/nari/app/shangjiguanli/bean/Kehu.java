/*
 * A serializable record of three strings with plain getters and setters, so an instance can travel
 * inside an Intent or Bundle.
 */
package nari.app.shangjiguanli.bean;

public class Kehu implements java.io.Serializable {
    private String name;
    private String objId;
    private String hy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getHy() {
        return hy;
    }

    public void setHy(String hy) {
        this.hy = hy;
    }
}
