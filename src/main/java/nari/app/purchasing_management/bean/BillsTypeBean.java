/*
 * Carries a success flag, a hint and a list of bill types. Each type has a wfCode, a wfType that
 * HistoryTypeAdapter shows as the row text, and a checked flag that it shows as the row's check
 * state.
 */
package nari.app.purchasing_management.bean;

import java.util.List;

public class BillsTypeBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until it is set. HistoryTypeAdapter calls size on the list it receives, so pass it a
     * non-null list.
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
        private String wfCode;
        private String wfType;
        /**
         * False by default, so a newly filled list shows every row unchecked until setChecked is
         * called.
         */
        private boolean checked;

        public String getWfCode() {
            return wfCode;
        }

        public void setWfCode(String wfCode) {
            this.wfCode = wfCode;
        }

        public String getWfType() {
            return wfType;
        }

        public void setWfType(String wfType) {
            this.wfType = wfType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
