/*
 * Holds a result envelope whose single nested record carries two lists, nowList and historyList,
 * both of the same entry type. Each entry holds nine text fields and a boolean. That boolean
 * starts as true for every new entry, whichever list the entry ends up in, and only a call to
 * setHistory(false) changes it. The holder neither fills nor sorts the lists, and both stay null
 * until set.
 */
package com.evmeren.logisticstransportation.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessResponseBean implements Serializable {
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

    public static class ResultValueBean {
        /**
         * Shares the HistoryListBean element type with historyList, so the entry type alone does
         * not tell the two lists apart; the per-entry flag is the only value code can test.
         */
        private List<HistoryListBean> nowList;
        private List<HistoryListBean> historyList;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * record.
         */
        public List<HistoryListBean> getNowList() {
            return nowList;
        }

        public void setNowList(List<HistoryListBean> nowList) {
            this.nowList = nowList;
        }

        public List<HistoryListBean> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<HistoryListBean> historyList) {
            this.historyList = historyList;
        }

        /**
         * Static entry type; every field is text except the flag, and no field is parsed or
         * checked.
         */
        public static class HistoryListBean {

            private String telePhone;
            private String sj;
            private String xh;
            private String clrid;
            private String ztbh;
            private String department;
            private String ztmc;
            private String job;
            private String clrName;
            /**
             * Initialized to true, so an entry that is created and filled without calling
             * setHistory reports isHistory() as true, even when it is placed in nowList.
             */
            private boolean isHistory = true;

            /**
             * JavaBeans introspection reads isHistory and setHistory as a property named history,
             * while the field is named isHistory. Binding by accessors and binding by fields
             * therefore use different names.
             */
            public boolean isHistory() {
                return isHistory;
            }

            public void setHistory(boolean history) {
                isHistory = history;
            }

            public String getTelePhone() {
                return telePhone;
            }

            public void setTelePhone(String telePhone) {
                this.telePhone = telePhone;
            }

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getClrid() {
                return clrid;
            }

            public void setClrid(String clrid) {
                this.clrid = clrid;
            }

            public String getZtbh() {
                return ztbh;
            }

            public void setZtbh(String ztbh) {
                this.ztbh = ztbh;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getZtmc() {
                return ztmc;
            }

            public void setZtmc(String ztmc) {
                this.ztmc = ztmc;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getClrName() {
                return clrName;
            }

            public void setClrName(String clrName) {
                this.clrName = clrName;
            }

            public String getSj() {
                return sj;
            }

            public void setSj(String sj) {
                this.sj = sj;
            }
        }
    }
}
