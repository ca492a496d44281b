/*
 * Holds one log entry as plain fields that are read through getters and written through setters,
 * with a single rule in getCONTENT.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;

public class LogListBean implements Serializable {
    private String TRANSACT_TIME;
    private String NODE_NAME;

    private String STATE;
    private String TRANSACTOR_ID;
    /**
     * The only Object field; for Java serialization its runtime value must itself be Serializable.
     */
    private Object CONTENT;
    private String TRANSACTOR_NAME;

    public String getTRANSACT_TIME() {
        return TRANSACT_TIME;
    }

    public void setTRANSACT_TIME(String TRANSACT_TIME) {
        this.TRANSACT_TIME = TRANSACT_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getTRANSACTOR_ID() {
        return TRANSACTOR_ID;
    }

    public void setTRANSACTOR_ID(String TRANSACTOR_ID) {
        this.TRANSACTOR_ID = TRANSACTOR_ID;
    }

    public Object getCONTENT() {
        // A null content is replaced by an empty string and stored, so this getter changes state.
        // After it runs, the field stays non-null until setCONTENT(null) is called, and callers
        // never receive null.
        if (CONTENT == null) {
            CONTENT = "";
        }
        return CONTENT;
    }

    public void setCONTENT(Object CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTRANSACTOR_NAME() {
        return TRANSACTOR_NAME;
    }

    public void setTRANSACTOR_NAME(String TRANSACTOR_NAME) {
        this.TRANSACTOR_NAME = TRANSACTOR_NAME;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }
}
