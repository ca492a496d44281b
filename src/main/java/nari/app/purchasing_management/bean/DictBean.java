/*
 * Holds a response with a success flag, a hint and a list of CODE/NAME pairs.
 */
package nari.app.purchasing_management.bean;

import java.util.List;

public class DictBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until it is set.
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

    public static class ResultValueBean {
        /**
         * The field names are upper case, and the accessors keep that case: getCODE, setCODE,
         * getNAME and setNAME.
         */
        private String CODE;
        private String NAME;

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
