/*
 * Models an attendance-history response. An envelope with a success flag, hint, error page and
 * type wraps one ResultValueBean, which holds a showHoliday flag and a list of
 * AttendHistoryListBean entries. Each entry pairs type codes with display names and adds a time,
 * an address and application fields, all stored as given by plain setters. Nothing is parsed,
 * sorted or checked here, so the order and format of entries are whatever the caller stored.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取历史考勤
 */
public class HistoryAttention implements Serializable{

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * showHoliday defaults to false and attendHistoryList to null.
     */
    public static class ResultValueBean implements Serializable {

        private boolean showHoliday;
        /**
         * Stored by reference and returned as is, so edits made through either the caller's
         * reference or the returned one are seen by both.
         */
        private List<AttendHistoryListBean> attendHistoryList;

        public boolean isShowHoliday() {
            return showHoliday;
        }

        public void setShowHoliday(boolean showHoliday) {
            this.showHoliday = showHoliday;
        }

        public List<AttendHistoryListBean> getAttendHistoryList() {
            return attendHistoryList;
        }

        public void setAttendHistoryList(List<AttendHistoryListBean> attendHistoryList) {
            this.attendHistoryList = attendHistoryList;
        }

        /**
         * A list placed in attendHistoryList must itself be a serializable List implementation,
         * such as ArrayList, for the whole response to serialize.
         */
        public static class AttendHistoryListBean implements Serializable{

            /**
             * applyFlag and applyStatus are set separately, and neither is derived from the other.
             * A true flag with a null status is a state this bean allows.
             */
            private boolean applyFlag;
            private String cardAddress;
            private String attendType;
            /**
             * Each code field has a matching name field: attendType with attendTypeName, and
             * attendBigType with attendBigTypeName. Neither is looked up from the other, so
             * changing a code does not change its name.
             */
            private String attendTypeName;
            /**
             * time is a string, so sorting entries by it compares text. That matches chronological
             * order only if every value uses one fixed-width format.
             */
            private String time;
            private String busId;
            private String cardType;
            private String applyStatus;
            private String attendBigType;     /*大类型*/
            private String attendBigTypeName;

            public String getBusId() {
                return busId;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public String getCardAddress() {
                return cardAddress;
            }

            public void setCardAddress(String cardAddress) {
                this.cardAddress = cardAddress;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getAttendType() {
                return attendType;
            }

            public void setAttendType(String attendType) {
                this.attendType = attendType;
            }

            public String getAttendTypeName() {
                return attendTypeName;
            }

            public void setAttendTypeName(String attendTypeName) {
                this.attendTypeName = attendTypeName;
            }

            public String getAttendBigType() {
                return attendBigType;
            }

            public void setAttendBigType(String attendBigType) {
                this.attendBigType = attendBigType;
            }

            public String getAttendBigTypeName() {
                return attendBigTypeName;
            }

            public void setAttendBigTypeName(String attendBigTypeName) {
                this.attendBigTypeName = attendBigTypeName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public boolean isApplyFlag() {
                return applyFlag;
            }

            public void setApplyFlag(boolean applyFlag) {
                this.applyFlag = applyFlag;
            }
        }
    }
}
