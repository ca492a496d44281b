/*
 * Holds the outcome of a vote request as a serializable bean: a success flag, a string result
 * value, an error page, a hint and a type, each read and written unchanged.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

/**
 * 投票返回实体
 */
public class VoteResultEntity implements Serializable{

    private boolean successful;
    private String    resultValue;
    private String errorPage;
    private String resultHint;
    private String type;

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
    /**
     * Named getSuccessful rather than isSuccessful; it returns false until the flag is set.
     */
    public boolean getSuccessful() {
        return successful;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultValue() {
        return resultValue;
    }
    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }
    public String getResultHint() {
        return resultHint;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }
    public String getErrorPage() {
        return errorPage;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
}
