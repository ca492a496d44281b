/*
 * Holds a reply whose payload sits under resultValue, with every value kept as text except the
 * list of carousel image addresses. ResultValueBean is Serializable so it can be put in an Intent
 * or Bundle. The fields with setters are the ones other screens can overwrite while editing the
 * booking; the rest have getters only.
 */
package nari.com.hotelreservation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Booking home page: the default hotel, room type and stay, and the carousel images. The
 * ResultValueBean is also the booking being edited and is handed to the detail screen.
 */
public class HomePage_Bean {

    /**
     * Null when the reply carried no resultValue; getResultValue returns it unchecked, so callers
     * must test for null.
     */
    private ResultValueBean resultValue;

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    /**
     * Static nested, so it serializes without an outer HomePage_Bean instance.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Returned as the bean's own list, so changes made by a caller change this object; for
         * serialization to work, the list held here must itself be Serializable.
         */
        private List<String> homePageUrl;
        private String hotelNo;
        private String hotelName;
        private String hotelPhone;
        private String hotelAddress;
        /**
         * Coordinates are strings with no setters, so a caller must parse them to numbers before
         * use.
         */
        private String hotelLatitude;
        private String hotelLongitude;
        private String hotelBookDesc;
        private String hotelCheckinRange;
        private String roomNo;
        private String roomName;
        /**
         * Price, guest limit and night count are text as well; arithmetic on them needs parsing
         * first, and an empty or non-numeric value fails there.
         */
        private String baseRoomPrice;
        private String maxNum;
        /**
         * Dates and their info strings have setters, so the stay can be moved without touching the
         * hotel fields.
         */
        private String arriveDate;
        private String arriveInfo;
        private String leaveDate;
        private String leaveInfo;
        private String bookNightsAmount;
        /**
         * The earliest and latest arrival times have getters only, unlike the dates.
         */
        private String arriveTimeEarly;
        private String arriveTimeLate;

        public List<String> getHomePageUrl() {
            return homePageUrl;
        }

        public String getHotelNo() {
            return hotelNo;
        }

        public void setHotelNo(String hotelNo) {
            this.hotelNo = hotelNo;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public void setHotelPhone(String hotelPhone) {
            this.hotelPhone = hotelPhone;
        }

        public String getHotelAddress() {
            return hotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
        }

        public String getHotelLatitude() {
            return hotelLatitude;
        }

        public String getHotelLongitude() {
            return hotelLongitude;
        }

        public String getHotelBookDesc() {
            return hotelBookDesc;
        }

        public String getHotelCheckinRange() {
            return hotelCheckinRange;
        }

        public void setHotelCheckinRange(String hotelCheckinRange) {
            this.hotelCheckinRange = hotelCheckinRange;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getBaseRoomPrice() {
            return baseRoomPrice;
        }

        public void setBaseRoomPrice(String baseRoomPrice) {
            this.baseRoomPrice = baseRoomPrice;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public String getArriveInfo() {
            return arriveInfo;
        }

        public void setArriveInfo(String arriveInfo) {
            this.arriveInfo = arriveInfo;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public String getLeaveInfo() {
            return leaveInfo;
        }

        public void setLeaveInfo(String leaveInfo) {
            this.leaveInfo = leaveInfo;
        }

        public String getBookNightsAmount() {
            return bookNightsAmount;
        }

        public void setBookNightsAmount(String bookNightsAmount) {
            this.bookNightsAmount = bookNightsAmount;
        }

        public String getArriveTimeEarly() {
            return arriveTimeEarly;
        }

        public String getArriveTimeLate() {
            return arriveTimeLate;
        }
    }
}
