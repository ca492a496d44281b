/*
 * Carries one page of bookings as a list of entries. Each entry holds the booking number, booking
 * user, hotel, room, arrival and leave dates, and room and night counts. The status comes twice,
 * as the orderStatus value and as orderStatusName, so code can test the one and display the other.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * One page of bookings (mine, or those waiting at the front desk).
 */
public class MyReservation_Bean {

    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String bookNo;
        private String bookUserName;
        private String orderStatus;
        private String orderStatusName;
        private String hotelName;
        private String roomName;
        private String arriveDate;
        private String leaveDate;
        /**
         * Both counts are strings, so turning them into numbers needs parsing that fails on empty
         * or non-numeric text.
         */
        private String bookRoomsAmount;
        private String bookNightsAmount;

        public String getBookNo() {
            return bookNo;
        }

        public String getBookUserName() {
            return bookUserName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public String getBookRoomsAmount() {
            return bookRoomsAmount;
        }

        public String getBookNightsAmount() {
            return bookNightsAmount;
        }
    }
}
