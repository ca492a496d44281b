/*
 * Holds a reply's success flag, hint text and, directly as its payload, a list of entries pairing
 * gcdm with gcms strings.
 */
package com.evmeren.logisticstransportation.bean;

import java.util.List;

public class FactoryResponseBean {
    private boolean successful;
    private String resultHint;
    /**
     * Stored and returned by reference with no copy; null until set.
     */
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * gcdm has a getter and a setter but gcms only a getter, so outside code can read gcms but not
     * assign it.
     */
    public static class ResultValueBean {
        private String gcdm;
        private String gcms;

        public String getGcdm() {
            return gcdm;
        }

        public void setGcdm(String gcdm) {
            this.gcdm = gcdm;
        }

        public String getGcms() {
            return gcms;
        }
    }
}
