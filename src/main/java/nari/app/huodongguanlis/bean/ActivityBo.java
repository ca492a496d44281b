/*
 * A serializable record of one activity: its id, several text fields, some paired with a _name
 * counterpart, start and end time strings, creator fields, and two int fields, start and limit.
 * Each field has a plain getter and setter.
 */
package nari.app.huodongguanlis.bean;

/**
 * Being Serializable, it can be put into an Intent or Bundle as an extra. Every field is a String
 * or an int, so the whole object serializes. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing a field changes it for copies serialized
 * earlier.
 */
public class ActivityBo implements java.io.Serializable {
    private String objId;
    private String hdnr;
    private String hddd;
    private String hddd_name;
    private String city_name;
    private String lx;
    private String lx_name;
    private String zlx;
    private String zlx_name;
    private String kssj;
    private String jssj;
    private String cjr;
    private String cjsj;
    /**
     * start and limit are ints, so when unset they read as 0 rather than null, unlike the String
     * fields.
     */
    private int start;
    private int limit;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getHdnr() {
        return hdnr;
    }

    public void setHdnr(String hdnr) {
        this.hdnr = hdnr;
    }

    public String getHddd() {
        return hddd;
    }

    public void setHddd(String hddd) {
        this.hddd = hddd;
    }

    public String getHddd_name() {
        return hddd_name;
    }

    public void setHddd_name(String hddd_name) {
        this.hddd_name = hddd_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLx_name() {
        return lx_name;
    }

    public void setLx_name(String lx_name) {
        this.lx_name = lx_name;
    }

    public String getZlx() {
        return zlx;
    }

    public void setZlx(String zlx) {
        this.zlx = zlx;
    }

    public String getZlx_name() {
        return zlx_name;
    }

    public void setZlx_name(String zlx_name) {
        this.zlx_name = zlx_name;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
