/*
 * Plain serializable holder of five string fields, read and written only through getters and
 * setters. The bgrs, wbgrs and bgl values stay strings here, unlike the int fields of the same
 * names in HdCountBo. Every field is null until its setter is called.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class ActStasiticBo implements Serializable
{
    private String bmid;
    private String bmmc;
    private String bgl;
    private String wbgrs;
    private String bgrs;

    public String getBgrs()
    {
        return bgrs;
    }

    public void setBgrs(String bgrs)
    {
        this.bgrs = bgrs;
    }

    public String getWbgrs()
    {
        return wbgrs;
    }

    public void setWbgrs(String wbgrs)
    {
        this.wbgrs = wbgrs;
    }

    public String getBgl()
    {
        return bgl;
    }

    public void setBgl(String bgl)
    {
        this.bgl = bgl;
    }

    public String getBmmc()
    {
        return bmmc;
    }

    public void setBmmc(String bmmc)
    {
        this.bmmc = bmmc;
    }

    public String getBmid()
    {
        return bmid;
    }

    public void setBmid(String bmid)
    {
        this.bmid = bmid;
    }
}
