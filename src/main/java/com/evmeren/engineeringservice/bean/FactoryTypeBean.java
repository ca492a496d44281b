/*
 * Holds a response whose resultValue is a single ResultValueBean rather than a list. That object
 * holds gcDataList, a list of GcDataListBean entries with two strings each. Reaching an entry
 * takes getResultValue followed by getGcDataList, and either can return null when its field was
 * never set.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class FactoryTypeBean implements Serializable {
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
     * Static nested class, so it is created without a FactoryTypeBean instance; it only wraps the
     * list.
     */
    public static class ResultValueBean implements Serializable {
        private List<GcDataListBean> gcDataList;

        public List<GcDataListBean> getGcDataList() {
            return gcDataList;
        }

        public void setGcDataList(List<GcDataListBean> gcDataList) {
            this.gcDataList = gcDataList;
        }

        /**
         * Each entry keeps GCMC and GCDM as plain strings with no check that both are set, so an
         * entry can carry one without the other.
         */
        public static class GcDataListBean implements Serializable {
            private String GCMC;
            private String GCDM;

            public String getGCMC() {
                return GCMC;
            }

            public void setGCMC(String GCMC) {
                this.GCMC = GCMC;
            }

            public String getGCDM() {
                return GCDM;
            }

            public void setGCDM(String GCDM) {
                this.GCDM = GCDM;
            }
        }
    }
}
