/*
 * Holds a reply with the shared outer fields whose result carries a user id and a single string
 * flag.
 */
package console.nari.mylibrary.bean;

import java.io.Serializable;

public class ZYFKQXBean implements Serializable {

    public boolean successful;
    public ResultValueBean resultValue;
    public String errorPage;
    public String type;
    public String resultHint;

    public static class ResultValueBean {

        public String userId;
        public String zyfkFlag;
    }
}
