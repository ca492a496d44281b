/*
 * Serializable group holding a bmmc string and a list of WbgryBoNew entries;
 * WeekMonthExListAdapter uses one per expandable group.
 */
package nari.app.huodongguanlis.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QbryBo implements Serializable
{
    private String bmmc;
    /**
     * Starts as an empty list, so size calls succeed before setWblist. setWblist stores the given
     * list itself, including null.
     */
    private ArrayList<WbgryBoNew> wblist = new ArrayList<WbgryBoNew>();

    public String getBmmc()
    {
        return bmmc;
    }

    public void setBmmc(String bmmc)
    {
        this.bmmc = bmmc;
    }

    public ArrayList<WbgryBoNew> getWblist()
    {
        return wblist;
    }

    public void setWblist(ArrayList<WbgryBoNew> wblist)
    {
        this.wblist = wblist;
    }

}
