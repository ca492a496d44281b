/*
 * A pair of returncode and message, with message typed Object so any value fits; Service_result
 * holds the same two fields plus username.
 */
package nari.app.shangjiguanli.util;

public class UserResult {
    private String returncode;
    private Object message;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
