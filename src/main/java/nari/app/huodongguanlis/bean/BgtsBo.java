/*
 * Holds one string field, all, exposed only through a getter.
 */
package nari.app.huodongguanlis.bean;

public class BgtsBo {
    private String all;

    public String getAll() {
        return all;
    }
}
