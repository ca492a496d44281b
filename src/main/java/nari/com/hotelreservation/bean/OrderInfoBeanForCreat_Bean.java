/*
 * Holds a booking read back so its details can seed a new order: a result with a title and a guest
 * list. The title has getters and setters for hotel, room, price, maxNum, dates, counts and money,
 * so each can be changed before reuse; only the two arrival-time fields are read-only. Guests use
 * the guest type nested in ShengChengDingDan_Request_Bean, the same type HotelStayUser_Bean
 * returns, so guests from both sources share one shape.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * A booking read back to be copied into a new order.
 */
public class OrderInfoBeanForCreat_Bean {

    private ResultValueBean resultValue;

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private DetailTitleBean detailTitle;
        private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> stayUser;

        public DetailTitleBean getDetailTitle() {
            return detailTitle;
        }

        public List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> getStayUser() {
            return stayUser;
        }

        /**
         * Every field is a string, including prices, counts and money. Setters replace a value
         * without checking it or touching related fields, so changing bookNightsAmount or
         * bookRoomsAmount leaves bookMoney at whatever it held until the caller sets it as well.
         */
        public static class DetailTitleBean {

            private String hotelNo;
            private String hotelName;
            /**
             * Stored exactly as given; this class neither parses nor checks the range.
             */
            private String hotelCheckinRange;
            private String roomNo;
            private String roomName;
            private String baseRoomPrice;
            /**
             * Text only: using it as a number needs parsing, and nothing here keeps a guest list
             * within it.
             */
            private String maxNum;
            private String arriveDate;
            private String leaveDate;
            private String bookNightsAmount;
            private String bookRoomsAmount;
            private String bookMoney;
            private String arriveTimeEarly;
            private String arriveTimeLate;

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

            public String getLeaveDate() {
                return leaveDate;
            }

            public void setLeaveDate(String leaveDate) {
                this.leaveDate = leaveDate;
            }

            public String getBookNightsAmount() {
                return bookNightsAmount;
            }

            public void setBookNightsAmount(String bookNightsAmount) {
                this.bookNightsAmount = bookNightsAmount;
            }

            public String getBookRoomsAmount() {
                return bookRoomsAmount;
            }

            public void setBookRoomsAmount(String bookRoomsAmount) {
                this.bookRoomsAmount = bookRoomsAmount;
            }

            public String getBookMoney() {
                return bookMoney;
            }

            public void setBookMoney(String bookMoney) {
                this.bookMoney = bookMoney;
            }

            /**
             * The arrival-time bounds have getters only, so they keep the values read back and
             * cannot be changed through this class.
             */
            public String getArriveTimeEarly() {
                return arriveTimeEarly;
            }

            public String getArriveTimeLate() {
                return arriveTimeLate;
            }
        }
    }
}
