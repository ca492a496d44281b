/*
 * Serializable record of two strings and an int, read and written only through its accessors.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;

public class NoActBo implements Serializable
{
    private String no_act_username;
    /**
     * This is an int, so an unset value reads as 0; the two String fields read as null until they
     * are set.
     */
    private int no_acted_days;
    private String name;

    public String getNo_act_username()
    {
        return no_act_username;
    }

    public void setNo_act_username(String no_act_username)
    {
        this.no_act_username = no_act_username;
    }

    public int getNo_acted_days()
    {
        return no_acted_days;
    }

    public void setNo_acted_days(int no_acted_days)
    {
        this.no_acted_days = no_acted_days;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
