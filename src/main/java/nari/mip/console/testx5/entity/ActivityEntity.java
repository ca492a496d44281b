/*
 * Wraps one reply: a success flag, a ShowResultValue payload, and hint, error page and type
 * strings, all set and read through plain accessors. CommentEntity and VoteEntity have these exact
 * fields and differ only in the payload type.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

public class ActivityEntity implements Serializable {

    /**
     * Reads false until set, so an instance that was never filled looks like a failed reply.
     */
    private boolean successful;

    private ShowResultValue resultValue;

    private String resultHint;

    private String errorPage;

    private String type;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean getSuccessful() {
        return this.successful;
    }

    public void setResultValue(ShowResultValue resultValue) {
        this.resultValue = resultValue;
    }

    public ShowResultValue getResultValue() {
        return this.resultValue;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getResultHint() {
        return this.resultHint;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getErrorPage() {
        return this.errorPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

}
