/*
 * A reply envelope whose result is a list of id and name pairs. The list stays null until it is
 * set, so callers check for null before iterating.
 */
package nari.app.newclientservice.bean;

import java.util.List;

public class DepartmentBean {
    private boolean successful;
    private String resultHint;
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
     * Each entry pairs an id with its display name, the same shape as Department1Bean's single
     * result.
     */
    public static class ResultValueBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
