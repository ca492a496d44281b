/*
 * A reply envelope whose result is a single id and name pair. Unlike DepartmentBean, which holds a
 * list of such pairs, resultValue here is one object.
 */
package nari.app.newclientservice.bean;

public class Department1Bean {
    private boolean successful;
    private String resultHint;
    private resultValueBean resultValue;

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

    public resultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(resultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * The nested type's name starts lower-case, and references must spell it exactly as
     * resultValueBean.
     */
    public static class resultValueBean {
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
