/*
 * Holds the values for an order-creation request: ids, hotel and room numbers, arrival and leave
 * dates, room and night counts, an arrival time window, money, and a list of stay users. Every
 * scalar field is a String with no checks or conversion, so format and range are up to whoever
 * fills it. The nested stay-user bean is the type that RuZhuRenBiz walks over for duplicate and
 * completeness checks. Its id and name getters turn null into the empty string, so those checks
 * can call String methods on the results directly. Both classes implement Serializable, so a
 * serialized request needs its stay-user list to be a serializable List too.
 */
package nari.com.hotelreservation.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ShengChengDingDan_Request_Bean implements Serializable {

    private String bookUserId;
    /**
     * Kept as plain text; the date helpers in RuZhuRenBiz parse strings in yyyy-MM-dd form, and
     * anything else makes them fall back to their default results.
     */
    private String arriveDate;
    private String leaveDate;
    private String hotelNo;
    private String roomNo;
    /**
     * Counts and money are Strings, so nothing here stops empty or non-numeric values.
     */
    private String bookRoomsAmount;

    public String getBookUserId() {
        return bookUserId;
    }

    public void setBookUserId(String bookUserId) {
        this.bookUserId = bookUserId;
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

    public String getHotelNo() {
        return hotelNo;
    }

    public void setHotelNo(String hotelNo) {
        this.hotelNo = hotelNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getBookRoomsAmount() {
        return bookRoomsAmount;
    }

    public void setBookRoomsAmount(String bookRoomsAmount) {
        this.bookRoomsAmount = bookRoomsAmount;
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

    public void setArriveTimeEarly(String arriveTimeEarly) {
        this.arriveTimeEarly = arriveTimeEarly;
    }

    public String getArriveTimeLate() {
        return arriveTimeLate;
    }

    public void setArriveTimeLate(String arriveTimeLate) {
        this.arriveTimeLate = arriveTimeLate;
    }

    public String getBookMoney() {
        return bookMoney;
    }

    public void setBookMoney(String bookMoney) {
        this.bookMoney = bookMoney;
    }

    /**
     * These fields are declared after their accessors but are ordinary instance fields like the
     * ones above and start out null.
     */
    private String bookNightsAmount;
    private String arriveTimeEarly;
    private String arriveTimeLate;
    private String bookMoney;
    //入住人信息(多人)
    private List<HotelStayUserListBean> hotelStayUserList;


    public List<HotelStayUserListBean> getHotelStayUserList() {
        return hotelStayUserList;
    }

    public void setHotelStayUserList(List<HotelStayUserListBean> hotelStayUserList) {
        this.hotelStayUserList = hotelStayUserList;
    }


    /**
     * Describes one stay-user row. RuZhuRenBiz counts a row as complete only when id, name and
     * link id are all non-empty.
     */
    public static class HotelStayUserListBean implements Serializable {
        /**
         * Every field except stayUserLinkId starts as the empty string. stayUserLinkId starts as
         * null.
         */
        private String stayUserId = "";
        private String stayUserName = "";
        private String stayUserLinkId;
        private String depName = "";
        private String comName = "";
        private String positionName = "";
        private String tel = "";

        /**
         * Can return null, since its field has no default and no null guard; RuZhuRenBiz only
         * tests it through TextUtils.isEmpty.
         */
        public String getStayUserLinkId() {
            return stayUserLinkId;
        }

        public void setStayUserLinkId(String stayUserLinkId) {
            this.stayUserLinkId = stayUserLinkId;
        }

        public String getStayUserId() {
            // TextUtils.isEmpty is true for both null and length zero, so a null set earlier is
            // replaced by "" and stored. This getter therefore never returns null.
            if (TextUtils.isEmpty(stayUserId)) {
                stayUserId = "";
            }
            return stayUserId;
        }

        public void setStayUserId(String stayUserId) {
            this.stayUserId = stayUserId;
        }

        public String getStayUserName() {
            // Uses the same null-to-empty rule as getStayUserId, and it also writes "" back into
            // the field.
            if (TextUtils.isEmpty(stayUserName)) {
                stayUserName = "";
            }
            return stayUserName;
        }

        public void setStayUserName(String stayUserName) {
            this.stayUserName = stayUserName;
        }

        /**
         * Unlike the id and name getters, these return whatever was last set, null included.
         */
        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }


    }


}
