/*
 * Holds a success flag, a hint and a list of message entries. Each entry is six strings: content,
 * a date, a date-time, an inner title, and left and right content. Nothing here sorts, parses or
 * validates them, so any order comes from how the list was filled.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.util.List;

/**
 * Answer of getMessageNotice: the risk messages, newest first.
 */
public class Risk_MessageNotice_Bean {
    /**
     * False by default.
     */
    private boolean successful;
    /**
     * Null until set, rather than an empty list.
     */
    private List<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public static class ResultValueBean {
        private String msgContent;
        /**
         * Both date fields are plain text, not Date objects, so comparing or sorting them needs
         * parsing or relies on their text order.
         */
        private String msgDate;
        private String msgDateTime;
        private String innerTitle;
        /**
         * contentLeft and contentRight are independent strings, and like every field here they
         * start null.
         */
        private String contentLeft;
        private String contentRight;

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public void setMsgDate(String msgDate) {
            this.msgDate = msgDate;
        }

        public String getMsgDateTime() {
            return msgDateTime;
        }

        public void setMsgDateTime(String msgDateTime) {
            this.msgDateTime = msgDateTime;
        }

        public String getInnerTitle() {
            return innerTitle;
        }

        public void setInnerTitle(String innerTitle) {
            this.innerTitle = innerTitle;
        }

        public String getContentLeft() {
            return contentLeft;
        }

        public void setContentLeft(String contentLeft) {
            this.contentLeft = contentLeft;
        }

        public String getContentRight() {
            return contentRight;
        }

        public void setContentRight(String contentRight) {
            this.contentRight = contentRight;
        }
    }
}
