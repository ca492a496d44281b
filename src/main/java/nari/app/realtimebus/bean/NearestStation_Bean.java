/*
 * Describes one station near a point, with its id, name, coordinates, arrival times and its place
 * on a line. It is Serializable, and it only stores values without checks.
 */
package nari.app.realtimebus.bean;

import java.io.Serializable;

public class NearestStation_Bean implements Serializable{

    private int id;
    private String stationName;
    /**
     * The coordinates default to 0.0 when unset, the same as in the other station beans.
     */
    private double stationLongitude;
    private double stationLatitude;
    /**
     * Both times are plain Strings, kept as received, with no parsing or comparison done here.
     */
    private String arriveTime;
    /**
     * An int here, while StationsByShuttleNo.StationsBean holds stationLine as an Object, so the
     * two cannot be assigned to each other directly.
     */
    private int stationLine;
    /**
     * Position of the station along its line; it defaults to 0 and its range is not checked.
     */
    private int stationOrder;
    private String lineName;
    private String yesterdayTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getStationLongitude() {
        return stationLongitude;
    }

    public void setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public double getStationLatitude() {
        return stationLatitude;
    }

    public void setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getStationLine() {
        return stationLine;
    }

    public void setStationLine(int stationLine) {
        this.stationLine = stationLine;
    }

    public int getStationOrder() {
        return stationOrder;
    }

    public void setStationOrder(int stationOrder) {
        this.stationOrder = stationOrder;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getYesterdayTime() {
        return yesterdayTime;
    }

    public void setYesterdayTime(String yesterdayTime) {
        this.yesterdayTime = yesterdayTime;
    }
}
