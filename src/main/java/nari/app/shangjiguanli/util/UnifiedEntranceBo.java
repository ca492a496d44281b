/*
 * Holds six fields with uneven accessors: requesttype and itemJson have only setters, the others
 * both a getter and a setter, and message, typed Object, can hold any value.
 */
package nari.app.shangjiguanli.util;

public class UnifiedEntranceBo {
    private String code;
    private String requesttype;
    private String itemJson;
    private String token;
    private String returncode;
    private Object message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequesttype(String requesttype) {
        this.requesttype = requesttype;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
