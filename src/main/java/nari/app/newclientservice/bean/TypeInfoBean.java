/*
 * Holder of a success flag, a hint text and a list of text/value string pairs, each field with a
 * plain getter and setter.
 */
package nari.app.newclientservice.bean;

import java.util.List;

public class TypeInfoBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * in this bean.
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
     * One pair: text and value are kept apart, and neither is checked against or filled from the
     * other.
     */
    public static class ResultValueBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
