package com.evmeren.engineeringservice.bean;

import java.util.List;

/**
 * Holds a reply's success flag, hint text and a payload wrapping a list of CODE and NAME string
 * pairs in fwsqList.
 */
public class ProvinceBean {
    private boolean successful;
    /**
     * Reaching the list takes two steps, getResultValue() and then getFwsqList(), and either can
     * return null.
     */
    private ResultValueBean resultValue;
    private String resultHint;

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

    public static class ResultValueBean {
        /**
         * Stored and returned by reference with no copy; null until set, so callers must check it
         * before iterating.
         */
        private List<FwsqListBean> fwsqList;

        public List<FwsqListBean> getFwsqList() {
            return fwsqList;
        }

        public void setFwsqList(List<FwsqListBean> fwsqList) {
            this.fwsqList = fwsqList;
        }

        /**
         * Each entry is a plain pair with no validation, so a null, empty or repeated CODE is kept
         * as given.
         */
        public static class FwsqListBean {
            private String CODE;
            private String NAME;

            public String getCODE() {
                return CODE;
            }

            public void setCODE(String CODE) {
                this.CODE = CODE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }
        }
    }
}
