package nari.app.restpassword.bean;

/**
 * Answer of the password reset: resultValue is the message shown on success, resultHint the
 * reason otherwise.
 */
public class ResetPassword_Bean {

    private boolean successful;
    private String resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultValue() {
        return resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }
}
