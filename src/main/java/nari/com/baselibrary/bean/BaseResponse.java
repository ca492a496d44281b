package nari.com.baselibrary.bean;

/** The server's common answer: successful, resultHint (the message) and a text resultValue. */
public class BaseResponse {
    private boolean successful;
    private String resultHint;
    private String resultValue;

    public boolean getSuccessful() {
        return successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public String getResultValue() {
        return resultValue;
    }
}
