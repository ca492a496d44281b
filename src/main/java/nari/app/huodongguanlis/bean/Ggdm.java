/*
 * Serializable record of six strings with a getter and setter for each. Four constructors fill
 * progressively more of the fields, and any field a constructor does not take stays null until its
 * setter is called.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class Ggdm implements Serializable
{
    private String objId;
    private String dmlbmc;
    private String dmlbbm;
    private String dmmc;
    private String dmbm;
    private String cudate;
    /**
     * Leaves all six fields null, so callers fill them through the setters.
     */
    public Ggdm()
    {

    }

    /**
     * Sets only objId; dmlbmc, dmlbbm, dmmc, dmbm and cudate remain null.
     */
    public Ggdm(String objId)
    {
        this.objId = objId;
    }

    /**
     * Fills every field except cudate, which stays null.
     */
    public Ggdm(String objId, String dmlbmc, String dmlbbm, String dmmc, String dmbm)
    {
        this.objId = objId;
        this.dmlbmc = dmlbmc;
        this.dmlbbm = dmlbbm;
        this.dmmc = dmmc;
        this.dmbm = dmbm;
    }

    /**
     * Fills all six fields in their declared order; arguments are stored as given, with no checks.
     */
    public Ggdm(String objId, String dmlbmc, String dmlbbm, String dmmc, String dmbm, String cudate)
    {
        this.objId = objId;
        this.dmlbmc = dmlbmc;
        this.dmlbbm = dmlbbm;
        this.dmmc = dmmc;
        this.dmbm = dmbm;
        this.cudate = cudate;
    }

    public String getCudate() {
        return cudate;
    }

    public void setCudate(String cudate) {
        this.cudate = cudate;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getDmlbmc() {
        return dmlbmc;
    }

    public void setDmlbmc(String dmlbmc) {
        this.dmlbmc = dmlbmc;
    }

    public String getDmlbbm() {
        return dmlbbm;
    }

    public void setDmlbbm(String dmlbbm) {
        this.dmlbbm = dmlbbm;
    }

    public String getDmmc()
    {
        return dmmc;
    }

    public void setDmmc(String dmmc)
    {
        this.dmmc = dmmc;
    }

    public String getDmbm() {
        return dmbm;
    }

    public void setDmbm(String dmbm) {
        this.dmbm = dmbm;
    }
}
