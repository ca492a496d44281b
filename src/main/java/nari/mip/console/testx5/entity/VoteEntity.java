/*
 * Reply envelope with a VoteResultValue payload and the same field set as ActivityEntity and
 * CommentEntity; the accessors only store and return.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

public class VoteEntity implements Serializable {

    /**
     * false by default, so an unfilled instance reads as unsuccessful.
     */
    private boolean successful;

    /**
     * Null until set, and nothing in this class ties it to the successful flag.
     */
    private VoteResultValue resultValue;

    private String resultHint;

    private String errorPage;

    private String type;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean getSuccessful() {
        return this.successful;
    }

    public void setResultValue(VoteResultValue resultValue) {
        this.resultValue = resultValue;
    }

    public VoteResultValue getResultValue() {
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
