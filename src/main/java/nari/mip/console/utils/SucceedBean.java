/*
 * Serializable response envelope whose resultValue is plain text, alongside a success flag, hint,
 * error page and type, each reached through a plain getter and setter.
 */
package nari.mip.console.utils;

import java.io.Serializable;

public class SucceedBean implements Serializable {

    /**
     * successful : true
     * resultValue : true
     * resultHint :
     * errorPage :
     * type :
     */

    private boolean successful;
    /**
     * Typed as String even though the sample shows true, so callers read it as text such as
     * "true".
     */
    private String resultValue;
    private String resultHint;
    /**
     * The only field typed as Object, so any value can be stored as the error page.
     */
    private Object errorPage;
    private String type;

    public Object getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(Object errorPage) {
        this.errorPage = errorPage;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
