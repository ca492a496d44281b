/*
 * Holds returncode, username and a message typed Object, so the same holder can take plain text or
 * a nested structure and a reader must check the message's runtime type.
 */
package nari.app.shangjiguanli.util;

public class Service_result {
    private String returncode;
    private Object message;
    private String username;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
