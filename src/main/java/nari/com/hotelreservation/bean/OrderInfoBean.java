/*
 * Models the detail of one order as a result object that joins three parts: a title, the booking
 * user, and a list of guests. Server fields have getters only. The exceptions are the stay dates,
 * week text, night count and total in the title, and the four input fields of each guest, which
 * also have setters so screens can change them in place. Because the objects are mutable and
 * shared by reference, an edit made through one holder is visible to every other code that holds
 * the same bean.
 */
package nari.com.hotelreservation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one order: its title (hotel, room, stay, money), the booking user and the guests.
 * Guests also carry what the front desk types in: the check box, room number, amount and note.
 */
public class OrderInfoBean {

    /**
     * Null on a new instance, since nothing here sets it.
     */
    private ResultValueBean resultValue;

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private DetailTitleBean detailTitle;
        private BookUserBean bookUser;
        /**
         * Each StayUserBean in this list is mutable, so edits through its setters are seen by
         * every holder of the same list object.
         */
        private List<StayUserBean> stayUser;

        public DetailTitleBean getDetailTitle() {
            return detailTitle;
        }

        public BookUserBean getBookUser() {
            return bookUser;
        }

        public List<StayUserBean> getStayUser() {
            return stayUser;
        }

        /**
         * The only class here that implements Serializable, so the title alone can be written out
         * with Java serialization; all of its fields are strings.
         */
        public static class DetailTitleBean implements Serializable {

            private String bookNo;
            private String hotelNo;
            private String hotelName;
            private String roomNo;
            private String roomName;
            private String roomNumber;
            private String baseRoomPrice;
            private String arriveDate;
            private String leaveDate;
            private String leaveWeek;
            private String bookNightsAmount;
            private String allMoney;

            public String getBookNo() {
                return bookNo;
            }

            public String getHotelNo() {
                return hotelNo;
            }

            public String getHotelName() {
                return hotelName;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomNumber() {
                return roomNumber;
            }

            public String getBaseRoomPrice() {
                return baseRoomPrice;
            }

            public String getArriveDate() {
                return arriveDate;
            }

            /**
             * The dates, leaveWeek, bookNightsAmount and allMoney change independently, and
             * setting one never updates another. Whoever edits the stay must keep them consistent:
             * moving the leave date one day later turns 2 nights into 3, and the week text and
             * allMoney must then be set again by the caller.
             */
            public void setArriveDate(String arriveDate) {
                this.arriveDate = arriveDate;
            }

            public String getLeaveDate() {
                return leaveDate;
            }

            public void setLeaveDate(String leaveDate) {
                this.leaveDate = leaveDate;
            }

            public String getLeaveWeek() {
                return leaveWeek;
            }

            public void setLeaveWeek(String leaveWeek) {
                this.leaveWeek = leaveWeek;
            }

            public String getBookNightsAmount() {
                return bookNightsAmount;
            }

            public void setBookNightsAmount(String bookNightsAmount) {
                this.bookNightsAmount = bookNightsAmount;
            }

            public String getAllMoney() {
                return allMoney;
            }

            public void setAllMoney(String allMoney) {
                this.allMoney = allMoney;
            }
        }

        public static class BookUserBean {

            private String bookUserId;
            private String bookUserName;
            private String comName;
            private String depName;
            private String tel;

            public String getBookUserId() {
                return bookUserId;
            }

            public String getBookUserName() {
                return bookUserName;
            }

            public String getComName() {
                return comName;
            }

            public String getDepName() {
                return depName;
            }

            public String getTel() {
                return tel;
            }
        }

        /**
         * One guest of the order. The server fields are read-only here, while roomNumber, money,
         * note and hasCheck are written from input and start empty or false.
         */
        public static class StayUserBean {

            private String stayUserId;
            private String stayUserLinkId;
            private String stayUserName;
            private String depName;
            private String comName;
            private String positionName;
            private String tel;
            /**
             * These start as empty strings rather than null, so reading them before any input
             * gives "" and string calls on them do not fail. A setter can still store null.
             */
            private String roomNumber = "";
            private String money = "";
            private String note = "";
            /**
             * False by default, so a guest counts as unchecked until setHasCheck(true) is called.
             */
            private boolean hasCheck;

            public String getStayUserId() {
                return stayUserId;
            }

            public String getStayUserLinkId() {
                return stayUserLinkId;
            }

            public String getStayUserName() {
                return stayUserName;
            }

            public String getDepName() {
                return depName;
            }

            public String getComName() {
                return comName;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getTel() {
                return tel;
            }

            public String getRoomNumber() {
                return roomNumber;
            }

            public void setRoomNumber(String roomNumber) {
                this.roomNumber = roomNumber;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public boolean isHasCheck() {
                return hasCheck;
            }

            public void setHasCheck(boolean hasCheck) {
                this.hasCheck = hasCheck;
            }
        }
    }
}
