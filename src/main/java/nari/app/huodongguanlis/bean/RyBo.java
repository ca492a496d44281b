/*
 * Serializable record of three strings, userid, usermc and bmmc, each with a getter and setter;
 * every field is null until its setter is called.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class RyBo implements Serializable
{
    private String userid;
    private String usermc;
    private String bmmc;

    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public String getUsermc()
    {
        return usermc;
    }

    public void setUsermc(String usermc)
    {
        this.usermc = usermc;
    }

    public String getBmmc()
    {
        return bmmc;
    }

    public void setBmmc(String bmmc)
    {
        this.bmmc = bmmc;
    }

}
