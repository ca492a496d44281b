/*
 * Holder of a success flag, a hint text and a list of records of seven fields each. In a record,
 * orderId, finishDt and dailycont have only getters; the other four have both getters and setters.
 */
package nari.app.newclientservice.bean;

import java.util.List;

public class WorkInfoBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until setResultValue runs; the getter returns the same list reference.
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
     * Nothing in this class assigns orderId or dailycont, so they read as null, and finishDt reads
     * as 0, unless they are filled outside these methods.
     */
    public static class ResultValueBean {
        private String orderId;
        private String code;
        private String userName;
        private String flag;
        /**
         * Primitive long, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private long finishDt;
        private String dailycont;
        private String content;

        public String getOrderId() {
            return orderId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public long getFinishDt() {
            return finishDt;
        }

        public String getDailycont() {
            return dailycont;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
