package nari.com.hotelreservation.bean;

/**
 * One guest of a walk-in order, sent in "stayUserInfo" by staff number and name.
 */
public class HandAddOrderBean {

    private String stayUserId;
    private String stayUserName;

    public HandAddOrderBean(String stayUserId, String stayUserName) {
        this.stayUserId = stayUserId;
        this.stayUserName = stayUserName;
    }

    public String getStayUserId() {
        return stayUserId;
    }

    public String getStayUserName() {
        return stayUserName;
    }
}
