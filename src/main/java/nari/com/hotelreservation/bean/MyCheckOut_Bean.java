/*
 * Carries one page of stays as a list of entries. Each entry names the guest, hotel, room and room
 * number, the order status text, the check-in and check-out times and the amount. Every value,
 * money and times included, is kept as the string received, so any arithmetic or date handling
 * happens in the code that reads it.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * One page of stays (checked out, or still to check out at the front desk).
 */
public class MyCheckOut_Bean {

    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String checkinId;
        private String stayUserName;
        private String orderStatusName;
        private String hotelName;
        private String roomName;
        private String roomNumber;
        private String checkinTime;
        private String checkoutTime;
        /**
         * The amount is text, so a sum needs parsing, which fails on empty or non-numeric values.
         */
        private String checkinMoney;

        public String getCheckinId() {
            return checkinId;
        }

        public String getStayUserName() {
            return stayUserName;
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

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getCheckinTime() {
            return checkinTime;
        }

        public String getCheckoutTime() {
            return checkoutTime;
        }

        public String getCheckinMoney() {
            return checkinMoney;
        }
    }
}
