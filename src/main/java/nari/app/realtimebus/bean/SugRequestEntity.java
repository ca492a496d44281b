package nari.app.realtimebus.bean;

import java.util.List;

/**
 * Request body of a new-stop suggestion (BUS_SUG): the picked place, the user and the uploaded
 * photo addresses.
 */
public class SugRequestEntity {

    private String stationLat;
    private String stationLon;
    private String stationName;
    private String userId;
    private List<String> picUrl;

    public void setStationLat(String stationLat) {
        this.stationLat = stationLat;
    }

    public void setStationLon(String stationLon) {
        this.stationLon = stationLon;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }
}
