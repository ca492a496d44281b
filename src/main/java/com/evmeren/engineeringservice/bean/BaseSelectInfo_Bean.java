/*
 * Holds a success flag, a hint and one result object rather than a list. That object bundles eight
 * lists of two-field entries. Five of the entry types share one shape, a pair of upper-case string
 * fields, and differ only in their type. Some lists and entry fields have getters but no setters,
 * so they can be filled only by writing the fields directly, and otherwise they stay null.
 */
package com.evmeren.engineeringservice.bean;

import java.util.List;

public class BaseSelectInfo_Bean {
    private boolean successful;
    /**
     * A single object, unlike the list answers. It is null until set, and every list inside it may
     * be null too.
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
         * fwsList, rwdztList, rwlxList and zuzhiList have getters only; the other four lists also
         * have setters.
         */
        private List<FwsListBean> fwsList;
        private List<FwsqListBean> fwsqList;
        private List<GcDataListBean> gcDataList;
        private List<PdDeptListBean> pdDeptList;
        private List<RwdztListBean> rwdztList;
        private List<RwlxListBean> rwlxList;
        private List<RzlxListBean> rzlxList;
        /**
         * All eight lists are independent, and nothing relates an entry in one to an entry in
         * another.
         */
        private List<ZuzhiListBean> zuzhiList;

        public List<FwsListBean> getFwsList() {
            return fwsList;
        }

        public List<FwsqListBean> getFwsqList() {
            return fwsqList;
        }

        public void setFwsqList(List<FwsqListBean> fwsqList) {
            this.fwsqList = fwsqList;
        }

        public List<GcDataListBean> getGcDataList() {
            return gcDataList;
        }

        public void setGcDataList(List<GcDataListBean> gcDataList) {
            this.gcDataList = gcDataList;
        }

        public List<PdDeptListBean> getPdDeptList() {
            return pdDeptList;
        }

        public void setPdDeptList(List<PdDeptListBean> pdDeptList) {
            this.pdDeptList = pdDeptList;
        }

        public List<RwdztListBean> getRwdztList() {
            return rwdztList;
        }

        public List<RwlxListBean> getRwlxList() {
            return rwlxList;
        }

        public List<RzlxListBean> getRzlxList() {
            return rzlxList;
        }

        public void setRzlxList(List<RzlxListBean> rzlxList) {
            this.rzlxList = rzlxList;
        }

        public List<ZuzhiListBean> getZuzhiList() {
            return zuzhiList;
        }

        /**
         * Both fields are read-only from outside: there are getters and no setters.
         */
        public static class FwsListBean {
            /**
             * The upper-case field names are used as they are, and the getters follow them, as in
             * getFWSID.
             */
            private String FWSID;
            private String FWSNAME;

            public String getFWSID() {
                return FWSID;
            }

            public String getFWSNAME() {
                return FWSNAME;
            }
        }

        /**
         * A CODE and NAME pair, the same shape as RwdztListBean, RwlxListBean and RzlxListBean.
         * The types are kept apart, so one cannot be passed where another is expected.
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

        /**
         * Two settable string fields, GCDM and GCMC, with no checks.
         */
        public static class GcDataListBean {
            private String GCDM;
            private String GCMC;

            public String getGCDM() {
                return GCDM;
            }

            public void setGCDM(String GCDM) {
                this.GCDM = GCDM;
            }

            public String getGCMC() {
                return GCMC;
            }

            public void setGCMC(String GCMC) {
                this.GCMC = GCMC;
            }
        }

        /**
         * DEPTNAME can be set, but DEPTID has only a getter, so DEPTID stays null unless the field
         * is written directly.
         */
        public static class PdDeptListBean {
            private String DEPTID;
            private String DEPTNAME;

            public String getDEPTID() {
                return DEPTID;
            }

            public String getDEPTNAME() {
                return DEPTNAME;
            }

            public void setDEPTNAME(String DEPTNAME) {
                this.DEPTNAME = DEPTNAME;
            }
        }

        /**
         * The same CODE and NAME shape as the other pair types, with both fields settable.
         */
        public static class RwdztListBean {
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

        /**
         * The same shape again, but its entries are a different type from the other pair types, so
         * lists of them cannot be mixed.
         */
        public static class RwlxListBean {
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

        /**
         * The same CODE and NAME shape, with setters for both fields.
         */
        public static class RzlxListBean {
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

        /**
         * BMID and BMMC have getters only, like FwsListBean.
         */
        public static class ZuzhiListBean {
            private String BMID;
            private String BMMC;

            public String getBMID() {
                return BMID;
            }

            public String getBMMC() {
                return BMMC;
            }
        }
    }
}
