/*
 * A plain holder of two strings, bmid and bmmc, each with a getter and a setter.
 */
package nari.app.huodongguanlis.bean;

public class BBMo {
    private String bmid;
    private String bmmc;

    public String getBmid() {
        return bmid;
    }

    public void setBmid(String bmid) {
        this.bmid = bmid;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }
}
