/*
 * Lists the hotels that may be booked. Each entry holds the hotel's number, name, phone, address,
 * booking text, check-in range and map position. All values are strings as received, with getters
 * only.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * Hotels the user may book.
 */
public class TotalHotel_Bean {

    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String hotelNo;
        private String hotelName;
        private String hotelPhone;
        private String hotelAddress;
        /**
         * Latitude and longitude are text, so they must be parsed to doubles before numeric use
         * such as MapTranslateUtils.map_bd2hx, which takes doubles.
         */
        private String hotelLatitude;
        private String hotelLongitude;
        private String hotelBookDesc;
        private String hotelCheckinRange;

        public String getHotelNo() {
            return hotelNo;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public String getHotelAddress() {
            return hotelAddress;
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
    }
}
