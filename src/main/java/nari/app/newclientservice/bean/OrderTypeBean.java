/*
 * Plain holder of a success flag, a hint text and a list of DanJvLeiXing_Selector_Bean items, each
 * read and written only through its own getter and setter, with no checks.
 */
package nari.app.newclientservice.bean;

import java.util.List;

public class OrderTypeBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until setResultValue runs; the getter returns this same list reference.
     */
    private List<DanJvLeiXing_Selector_Bean> resultValue;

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

    public List<DanJvLeiXing_Selector_Bean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<DanJvLeiXing_Selector_Bean> resultValue) {
        this.resultValue = resultValue;
    }
}
