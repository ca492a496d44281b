/*
 * Serializable holder of bmid and bmmc strings plus three int counters, bgrs, wbgrs and bgl, each
 * with a getter and setter.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class HdCountBo implements Serializable
{
    private String bmid;
    private String bmmc;
    
    /**
     * These are primitive ints, so a counter that is never set reads as 0 rather than null, unlike
     * the String fields of the same names in ActStasiticBo.
     */
    private int bgrs;
    private int wbgrs;
    private int bgl;

    public String getBmid()
    {
        return bmid;
    }

    public void setBmid(String bmid)
    {
        this.bmid = bmid;
    }

    public String getBmmc()
    {
        return bmmc;
    }

    public void setBmmc(String bmmc)
    {
        this.bmmc = bmmc;
    }

    public int getBgrs()
    {
        return bgrs;
    }

    public void setBgrs(int bgrs)
    {
        this.bgrs = bgrs;
    }

    public int getWbgrs()
    {
        return wbgrs;
    }

    public void setWbgrs(int wbgrs)
    {
        this.wbgrs = wbgrs;
    }

    public int getBgl()
    {
        return bgl;
    }

    public void setBgl(int bgl)
    {
        this.bgl = bgl;
    }


}
