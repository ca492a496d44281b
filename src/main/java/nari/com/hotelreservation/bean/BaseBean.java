package nari.com.hotelreservation.bean;

/**
 * Reply of a server call whose result is a message: "successful", the message in "resultValue",
 * and the reason in "resultHint" when it failed.
 */
public class BaseBean {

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
