/*
 * Lists the room types of one hotel. Each entry holds the room number, name, base price and
 * maxNum, all as strings with getters only.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * Room types of one hotel.
 */
public class TotalRoom_Bean {

    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String roomNo;
        private String roomName;
        /**
         * Kept as text, so it must be parsed before any arithmetic.
         */
        private String baseRoomPrice;
        private String maxNum;

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getBaseRoomPrice() {
            return baseRoomPrice;
        }

        public String getMaxNum() {
            return maxNum;
        }
    }
}
