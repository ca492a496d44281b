/*
 * Holder of a success flag, a hint text and one nested value carrying two strings, orgId and
 * status, all plain fields with matching getters and setters.
 */
package nari.app.newclientservice.bean;

public class PersonInfoBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until setResultValue runs, so a caller reading getResultValue().getOrgId() must check
     * it first.
     */
    private ResultValueBean resultValue;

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

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Static nested class, so it can be created without an outer PersonInfoBean instance.
     */
    public static class ResultValueBean {
        private String orgId;
        private String status;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
