/*
 * Holds one record of sixteen fields, with a plain getter and setter pair for each and no
 * validation or derived values. Every String field stays null until it is set, and id stays 0.
 * Nothing here converts between types, so times, flags and stations are kept exactly as the text
 * that was given.
 */
package nari.app.realtimebus.bean;

public class AttentionListBean{

    /**
     * Like startTime, this is kept as a String; this class never parses or checks its format.
     */
    private String backTime;
    private String company;
    private String driverName;
    private String driverPhone;
    /**
     * The only numeric field here; it defaults to 0 when it is never set.
     */
    private int id;
    /**
     * A String rather than a boolean, so callers must compare its text to tell the two states
     * apart, and null is a third possible value.
     */
    private String isConcernOrNot;
    private String lineAddress;
    /**
     * Free text with no fixed set of values enforced here; it matches the lineFlag filter field in
     * SearchNariStationRequest.ResultValueBean.
     */
    private String lineFlag;
    private String lineName;
    private String linePark;
    /**
     * A single String, not a list, so any splitting into separate stations happens outside this
     * class.
     */
    private String lineStations;
    /**
     * Also plain text, not coordinates, unlike the double latitude and longitude fields in the
     * station beans.
     */
    private String nowPosition;
    private String plateNo;
    private String remark;
    private String startTime;
    /**
     * The same name also appears in LineNameListBean and StationsByShuttleNo, where it is likewise
     * a String.
     */
    private String systemNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLineFlag() {
        return lineFlag;
    }

    public void setLineFlag(String lineFlag) {
        this.lineFlag = lineFlag;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getSystemNo() {
        return systemNo;
    }

    public void setSystemNo(String systemNo) {
        this.systemNo = systemNo;
    }

    public String getLineStations() {
        return lineStations;
    }

    public void setLineStations(String lineStations) {
        this.lineStations = lineStations;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLinePark() {
        return linePark;
    }

    public void setLinePark(String linePark) {
        this.linePark = linePark;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIsConcernOrNot() {
        return isConcernOrNot;
    }

    public void setIsConcernOrNot(String isConcernOrNot) {
        this.isConcernOrNot = isConcernOrNot;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLineAddress() {
        return lineAddress;
    }

    public void setLineAddress(String lineAddress) {
        this.lineAddress = lineAddress;
    }

    public String getNowPosition() {
        return nowPosition;
    }

    public void setNowPosition(String nowPosition) {
        this.nowPosition = nowPosition;
    }
}
