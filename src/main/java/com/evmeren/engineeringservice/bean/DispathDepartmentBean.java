/*
 * Holds a reply's success flag, hint text and a payload wrapping one list of entries, each pairing
 * a DEPTNAME with a DEPTUNCODE string.
 */
package com.evmeren.engineeringservice.bean;

import java.util.List;

public class DispathDepartmentBean {
    private boolean successful;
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
         * Stored and returned by reference with no copy, so a caller that edits the returned list
         * edits this one; null until set.
         */
        private List<PdDeptListBean> pdDeptList;

        public List<PdDeptListBean> getPdDeptList() {
            return pdDeptList;
        }

        public void setPdDeptList(List<PdDeptListBean> pdDeptList) {
            this.pdDeptList = pdDeptList;
        }

        /**
         * DEPTNAME has a getter and a setter but DEPTUNCODE only a getter, so outside code can
         * read DEPTUNCODE but never assign it.
         */
        public static class PdDeptListBean {
            private String DEPTNAME;
            private String DEPTUNCODE;

            public String getDEPTNAME() {
                return DEPTNAME;
            }

            public void setDEPTNAME(String DEPTNAME) {
                this.DEPTNAME = DEPTNAME;
            }

            public String getDEPTUNCODE() {
                return DEPTUNCODE;
            }
        }
    }
}
