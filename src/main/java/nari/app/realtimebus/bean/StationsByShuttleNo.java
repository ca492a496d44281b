/*
 * Holds a shuttle's current position, its ids and whether it is followed, along with the ordered
 * stations it serves. The station records live in the inner StationsBean class, and only its
 * getStationName adds behaviour beyond storing values. Unlike the other station beans it is not
 * Serializable.
 */
package nari.app.realtimebus.bean;

import java.util.List;

public class StationsByShuttleNo {

    /**
     * A pair of doubles that default to 0.0, so an unset position reads as 0, 0.
     */
    private double longitude;
    private double latitude;
    /**
     * A String here, while LineNameListBean.shuttleNo is an int.
     */
    private String shuttleNo;
    private String systemNo;
    /**
     * Stored as text like its counterpart in AttentionListBean, so null, and any value besides the
     * two states, reach the caller unchanged.
     */
    private String isConcernOrNot;
    /**
     * The stored reference is returned as is; this class never sorts it, even though each station
     * carries a stationOrder.
     */
    private List<StationsBean> stations;

    public String getShuttleNo() {
        return shuttleNo;
    }

    public void setShuttleNo(String shuttleNo) {
        this.shuttleNo = shuttleNo;
    }

    public String getSystemNo() {
        return systemNo;
    }

    public void setSystemNo(String systemNo) {
        this.systemNo = systemNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    public String getIsConcernOrNot() {
        return isConcernOrNot;
    }

    public void setIsConcernOrNot(String isConcernOrNot) {
        this.isConcernOrNot = isConcernOrNot;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing StationsByShuttleNo, and
     * code outside has to create it through an outer instance.
     */
    public class StationsBean {

        private String stationId;
        private String stationName;
        private double stationLongitude;
        private double stationLatitude;
        private String arriveTime;
        /**
         * Distance is text rather than a number, so any arithmetic on it requires parsing it
         * first.
         */
        private String distance;
        /**
         * Typed as Object because its content is not fixed here, unlike the int stationLine in
         * NearestStation_Bean.
         */
        private Object stationLine;
        private int stationOrder;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        /**
         * Never returns null: the first call on an unset name stores an empty string in the field,
         * so later reads and any serialization see "" rather than null.
         */
        public String getStationName() {
            if(stationName==null){
                stationName= "";
            }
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

        public Object getStationLine() {
            return stationLine;
        }

        public void setStationLine(Object stationLine) {
            this.stationLine = stationLine;
        }

        /**
         * Defaults to 0 when unset, with no range check.
         */
        public int getStationOrder() {
            return stationOrder;
        }

        public void setStationOrder(int stationOrder) {
            this.stationOrder = stationOrder;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
