/*
 * Holds a reply's success flag and hint text plus a payload of two strings, ID and MSG.
 */
package com.evmeren.engineeringservice.bean;

public class CreatBgdResponse_Bean {
    private boolean successful;
    /**
     * Null until setResultValue runs; the getter returns the object last set, with no copy.
     */
    private ResultValueBean resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    /**
     * ID can be read and written but MSG only read: with no setter, MSG stays null unless the
     * field is written by reflection.
     */
    public static class ResultValueBean {
        private String ID;
        private String MSG;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMSG() {
            return MSG;
        }
    }
}
