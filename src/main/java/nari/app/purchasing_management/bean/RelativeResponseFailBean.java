/*
 * Holds only a success flag and a hint, the two fields that every response bean in this package
 * starts with, with no result value.
 */
package nari.app.purchasing_management.bean;

public class RelativeResponseFailBean {
    private boolean successful;
    private String resultHint;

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
}
