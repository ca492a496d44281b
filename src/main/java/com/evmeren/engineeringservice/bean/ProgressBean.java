package com.evmeren.engineeringservice.bean;

import java.util.ArrayList;

/**
 * Holds a reply's success flag, hint text and, directly as its payload, a list of entries. Each
 * entry carries a STATE, a transactor's name, a transact time and a USERID, all as strings.
 */
public class ProgressBean {
    private boolean successful;
    /**
     * An ArrayList rather than a wrapper object, so the entries come straight from
     * getResultValue(); null until set.
     */
    private ArrayList<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ArrayList<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(ArrayList<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public static class ResultValueBean {
        private String STATE;
        private String TRANSACTOR_NAME;
        /**
         * Kept as text; nothing here parses or checks it as a time.
         */
        private String TRANSACT_TIME;
        /**
         * Has a getter but no setter, so it can be read but not assigned from outside the class.
         */
        private String USERID;

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getTRANSACTOR_NAME() {
            return TRANSACTOR_NAME;
        }

        public void setTRANSACTOR_NAME(String TRANSACTOR_NAME) {
            this.TRANSACTOR_NAME = TRANSACTOR_NAME;
        }

        public String getTRANSACT_TIME() {
            return TRANSACT_TIME;
        }

        public void setTRANSACT_TIME(String TRANSACT_TIME) {
            this.TRANSACT_TIME = TRANSACT_TIME;
        }

        public String getUSERID() {
            return USERID;
        }
    }
}
