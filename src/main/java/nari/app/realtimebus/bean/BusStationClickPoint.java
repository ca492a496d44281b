/*
 * Describes one bus station: its id, name, two image strings, coordinates and the lines that serve
 * it. The nested LineNameListBean is the element type that SiteInfoListAdapter displays, one row
 * per line, showing the shuttle name. The class keeps its values without checks or derived state.
 */
package nari.app.realtimebus.bean;

import java.io.Serializable;
import java.util.List;

public class BusStationClickPoint implements Serializable{

    private String stationSimg;
    private String stationBimg;
    private String stationId;
    private String stationName;
    /**
     * Both coordinates are doubles that default to 0.0 when unset, so an unset position cannot be
     * told apart from the point at 0, 0.
     */
    private double stationLongitude;
    private double stationLatitude;
    /**
     * Declared as a List, while SiteInfoListAdapter takes an ArrayList, so a caller passing this
     * to the adapter needs an ArrayList instance or a copy.
     */
    private List<LineNameListBean> lineList;

    public String getStationSimg() {
        return stationSimg;
    }

    public void setStationSimg(String stationSimg) {
        this.stationSimg = stationSimg;
    }

    public String getStationBimg() {
        return stationBimg;
    }

    public void setStationBimg(String stationBimg) {
        this.stationBimg = stationBimg;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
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

    public List<LineNameListBean> getLineList() {
        // Returns the stored reference, which may be null if it was never set.
        return lineList;
    }

    public void setLineList(List<LineNameListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * Static nested class, so instances can be created without a BusStationClickPoint.
     */
    public static class LineNameListBean {

        /**
         * An int here, while StationsByShuttleNo keeps its shuttleNo as a String, so comparing the
         * two needs a conversion.
         */
        private int shuttleNo;
        private String shuttleName;
        private String systemNo;

        public int getShuttleNo() {
            return shuttleNo;
        }

        public void setShuttleNo(int shuttleNo) {
            this.shuttleNo = shuttleNo;
        }

        public String getShuttleName() {
            // This is the text that SiteInfoListAdapter.getItem returns for each row.
            return shuttleName;
        }

        public void setShuttleName(String shuttleName) {
            this.shuttleName = shuttleName;
        }

        public String getSystemNo() {
            return systemNo;
        }

        public void setSystemNo(String systemNo) {
            this.systemNo = systemNo;
        }
    }
}
