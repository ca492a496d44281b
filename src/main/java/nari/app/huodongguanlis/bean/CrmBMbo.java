/*
 * Serializable pair of strings, dmmc and dmbm, with accessors; it repeats those two Ggdm fields
 * without extending Ggdm.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class CrmBMbo implements Serializable
{
    private String dmmc;
    private String dmbm;
    public String getDmmc() {
        return dmmc;
    }

    public void setDmmc(String dmmc) {
        this.dmmc = dmmc;
    }

    public String getDmbm() {
        return dmbm;
    }

    public void setDmbm(String dmbm) {
        this.dmbm = dmbm;
    }
}
