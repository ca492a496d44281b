/*
 * Holds one page of hotel messages read back from a server reply. A single result object wraps a
 * list of items, and each item carries the message's type, title, text, date and time fields, plus
 * room type and money, all as plain strings. The classes have getters only, so nothing in them
 * fills or changes a value.
 */
package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * One page of hotel messages.
 */
public class MessageNewsBean {

    private ResultValueBean resultValue;

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        /**
         * Nothing in this class sets the list, so on a new instance it is null and readers must
         * check before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String msgType;
            private String msgTitle;
            private String msgContent;
            private String msgDate;
            private String msgDateTime;
            private String operateTime;
            private String roomType;
            private String money;

            public String getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getMsgDate() {
                return msgDate;
            }

            public String getMsgDateTime() {
                return msgDateTime;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public String getRoomType() {
                return roomType;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
