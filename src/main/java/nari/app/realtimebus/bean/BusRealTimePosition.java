/*
 * Holds one reported bus position: latitude, longitude, speed and the GPS time as text. Only
 * getters are shown, and BusDetailActivity reads them to place the bus marker and write its status
 * line.
 */
package nari.app.realtimebus.bean;

/**
 * Last position the bus's on-board unit (systemNo) reported (BUS_getBusPositionBySystemNo).
 */
public class BusRealTimePosition {

    private double latitude;
    private double longitude;
    /**
     * km/h
     */
    private double speed;
    private String gpsTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public String getGpsTime() {
        return gpsTime;
    }
}
