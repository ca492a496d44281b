package nari.com.hotelreservation.bean;

/**
 * Reply to a confirmation, cancellation or deletion: the server's message in "resultValue".
 */
public class RoomIsNoOrHaveBean {

    private String resultValue;

    public String getResultValue() {
        return resultValue;
    }
}
