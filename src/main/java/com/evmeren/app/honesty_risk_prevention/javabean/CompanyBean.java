/*
 * Holds the answer to a user-company lookup: a success flag, a list of company entries and a hint
 * text. Each has a plain getter and setter with no checks. Only the nested entry is Serializable,
 * so single entries can go into an Intent or Bundle, but the whole answer cannot.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUserCom: the companies the user works for.
 */
public class CompanyBean {
    /**
     * Java's default false, so an answer without the flag reads as unsuccessful.
     */
    private boolean successful;
    /**
     * Null, not empty, until it is set.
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

    /**
     * One company the user belongs to: unit, department, the subject and supervision duty roles, the
     * user's role type; passed between the screens.
     */
    public static class ResultValueBean implements Serializable {
        /**
         * All seven fields are Strings, so serializing an entry needs nothing beyond the marker
         * interface. None of them is checked or converted.
         */
        private String dwid;
        private String dwmc;
        private String bmid;
        private String bmmc;
        private String ztjs;
        private String jdjs;
        /**
         * roleType is text, not a number or enum, so any test on it is a string comparison.
         */
        private String roleType;

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getDwmc() {
            return dwmc;
        }

        public void setDwmc(String dwmc) {
            this.dwmc = dwmc;
        }

        public String getBmid() {
            return bmid;
        }

        public void setBmid(String bmid) {
            this.bmid = bmid;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getZtjs() {
            return ztjs;
        }

        public void setZtjs(String ztjs) {
            this.ztjs = ztjs;
        }

        public String getJdjs() {
            return jdjs;
        }

        public void setJdjs(String jdjs) {
            this.jdjs = jdjs;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }
    }
}
