/*
 * Holds the parsed message-notice answer: a success flag, a hint text and a list of notice
 * entries. Each entry carries an order number, title, content, date, date-time and project short
 * name. The top-level field names match the keys Trans_ModelImpl checks ("successful",
 * "resultHint"), so the raw text it hands to onLoadSuccess can be parsed into this class.
 */
package com.evmeren.logisticstransportation.bean;

import java.util.List;

public class Trans_MassageNotice_Bean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until parsed or set; an answer without resultValue leaves it null rather than empty.
     */
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Entries are read through getters; only orderNo also has a setter.
     */
    public static class ResultValueBean {
        private String orderNo;
        private String msgTitle;
        private String msgContent;
        private String msgDate;
        private String msgDateTime;
        private String projectShortName;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getProjectShortName() {
            return projectShortName;
        }
    }
}
