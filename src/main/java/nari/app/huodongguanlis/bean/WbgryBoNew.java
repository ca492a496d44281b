package nari.app.huodongguanlis.bean;

import java.io.Serializable;

/**
 * One outside participant of an activity, as the CRM lists them in QbryBo.
 */
public class WbgryBoNew implements Serializable {
    private String user_name;
    private String ts;

    public String getUser_name() {
        return user_name;
    }

    public String getTs() {
        return ts;
    }
}
