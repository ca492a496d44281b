/*
 * Carries the common reply fields: a success flag, a hint message, an error page, a type tag and
 * an untyped result value. The fields have no access modifier, so classes in this package can read
 * and write them directly as well as through the accessors.
 */
package nari.app.realtimebus.bean;

import java.io.Serializable;

/**
 * @Description 返回参数Bean基类
 */

public class BaseEntity implements Serializable {
    /**
     * Defaults to false, so a reply that never sets it reads as unsuccessful.
     */
    boolean successful;
    String resultHint;
    Object errorPage;
    String type;
    /**
     * Typed as Object, so whoever reads it must cast it to the payload type they expect.
     */
    Object resultValue;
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

    public Object getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(Object errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getResultValue() {
        return resultValue;
    }

    public void setResultValue(Object resultValue) {
        this.resultValue = resultValue;
    }
}
