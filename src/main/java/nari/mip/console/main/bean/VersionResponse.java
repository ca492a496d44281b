/*
 * Serializable outer envelope of the version response: a success flag, a ResultValue that in turn
 * holds the VersionEntity, a hint text, an error page and a type. Getters and setters only.
 */
package nari.mip.console.main.bean;

import java.io.Serializable;

public class VersionResponse implements Serializable  {

    /**
     * A primitive boolean, so it reads false when it was never set.
     */
    private boolean successful;
    /**
     * Reaching the version details needs getResultValue().getData(), and both steps can be null.
     */
    private ResultValue resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public void setSuccessful(boolean successful) {
         this.successful = successful;
     }
     public boolean getSuccessful() {
         return successful;
     }

    public void setResultValue(ResultValue resultValue) {
         this.resultValue = resultValue;
     }
     public ResultValue getResultValue() {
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
