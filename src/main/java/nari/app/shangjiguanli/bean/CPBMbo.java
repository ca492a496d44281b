/*
 * A serializable pair of two strings, cpbm and cpmc, each with a getter and a setter.
 */
package nari.app.shangjiguanli.bean;

public class CPBMbo implements java.io.Serializable {
    private String cpbm;
    private String cpmc;

    public String getCpbm() {
        return cpbm;
    }

    public void setCpbm(String cpbm) {
        this.cpbm = cpbm;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }
}
