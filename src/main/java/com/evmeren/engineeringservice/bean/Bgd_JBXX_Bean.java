/*
 * Holds a single-record result as plain mutable data. The outer object has a success flag, hint,
 * error page and type strings, plus one ResultValueBean whose fields are all strings. Every method
 * just reads or replaces one field with no checks, so nulls and any text are kept as given. Both
 * classes implement Serializable, so the outer object can be serialized together with its nested
 * record.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM computes one from the class's fields and methods, so
 * changing them breaks reading instances serialized earlier.
 */
public class Bgd_JBXX_Bean implements Serializable{

    /**
     * Defaults to false until set.
     */
    private boolean successful;
    /**
     * Null until set, so callers reading its fields must check it first.
     */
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
     * Static, so it needs no outer instance; it must stay Serializable, or serializing an outer
     * object with a non-null resultValue throws NotSerializableException.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Every field is a String, so values that look like dates or codes are kept as raw text;
         * no parsing or format check happens here.
         */
        private String RWMS;
        private String BCFWYY;
        private String BGDH;
        private String RWLX;
        private String FWNR;
        private String ID;
        private String RWDZT;
        private String RWDH;
        private String PDR;
        private String ZXR;
        private String JSSJ;
        private String KSSJ;
        private String PDRQ;
        private String FWDQ;
        private String FWSQ;
        private String BGDZT;
        private String PD_DEPT;

        /**
         * Each field ending in MC is set on its own; nothing here derives it from, or checks it
         * against, the field sharing its stem, such as FWDQ for FWDQMC.
         */
        private String FWDQMC;
        private String FWSQMC;
        private String BCFWYYMC;
        private String RWLXMC;
        private String BGDZTMC;
        private String RWDZTMC;


        public String getRWMS() {
            return RWMS;
        }

        public void setRWMS(String RWMS) {
            this.RWMS = RWMS;
        }

        public String getFWDQMC() {
            return FWDQMC;
        }

        public void setFWDQMC(String FWDQMC) {
            this.FWDQMC = FWDQMC;
        }

        public String getFWSQMC() {
            return FWSQMC;
        }

        public void setFWSQMC(String FWSQMC) {
            this.FWSQMC = FWSQMC;
        }

        public String getBCFWYYMC() {
            return BCFWYYMC;
        }

        public void setBCFWYYMC(String BCFWYYMC) {
            this.BCFWYYMC = BCFWYYMC;
        }

        public String getRWDZTMC() {
            return RWDZTMC;
        }

        public void setRWDZTMC(String RWDZTMC) {
            this.RWDZTMC = RWDZTMC;
        }

        public String getBGDZTMC() {
            return BGDZTMC;
        }

        public void setBGDZTMC(String BGDZTMC) {
            this.BGDZTMC = BGDZTMC;
        }

        public String getRWLXMC() {
            return RWLXMC;
        }

        public void setRWLXMC(String RWLXMC) {
            this.RWLXMC = RWLXMC;
        }

        /**
         * Accessor names keep the upper-case field names, so by JavaBeans rules getID and
         * getPD_DEPT expose the properties ID and PD_DEPT unchanged; renaming a getter renames the
         * property.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getBGDH() {
            return BGDH;
        }

        public void setBGDH(String BGDH) {
            this.BGDH = BGDH;
        }

        public String getBGDZT() {
            return BGDZT;
        }

        public void setBGDZT(String BGDZT) {
            this.BGDZT = BGDZT;
        }

        public String getZXR() {
            return ZXR;
        }

        public void setZXR(String ZXR) {
            this.ZXR = ZXR;
        }

        public String getKSSJ() {
            return KSSJ;
        }

        public void setKSSJ(String KSSJ) {
            this.KSSJ = KSSJ;
        }

        public String getJSSJ() {
            return JSSJ;
        }

        public void setJSSJ(String JSSJ) {
            this.JSSJ = JSSJ;
        }

        public String getFWNR() {
            return FWNR;
        }

        public void setFWNR(String FWNR) {
            this.FWNR = FWNR;
        }

        public String getFWDQ() {
            return FWDQ;
        }

        public void setFWDQ(String FWDQ) {
            this.FWDQ = FWDQ;
        }

        public String getFWSQ() {
            return FWSQ;
        }

        public void setFWSQ(String FWSQ) {
            this.FWSQ = FWSQ;
        }

        public String getBCFWYY() {
            return BCFWYY;
        }

        public void setBCFWYY(String BCFWYY) {
            this.BCFWYY = BCFWYY;
        }

        public String getRWDH() {
            return RWDH;
        }

        public void setRWDH(String RWDH) {
            this.RWDH = RWDH;
        }

        public String getRWLX() {
            return RWLX;
        }

        public void setRWLX(String RWLX) {
            this.RWLX = RWLX;
        }

        public String getRWDZT() {
            return RWDZT;
        }

        public void setRWDZT(String RWDZT) {
            this.RWDZT = RWDZT;
        }

        public String getPDR() {
            return PDR;
        }

        public void setPDR(String PDR) {
            this.PDR = PDR;
        }

        public String getPDRQ() {
            return PDRQ;
        }

        public void setPDRQ(String PDRQ) {
            this.PDRQ = PDRQ;
        }

        public String getPD_DEPT() {
            return PD_DEPT;
        }

        public void setPD_DEPT(String PD_DEPT) {
            this.PD_DEPT = PD_DEPT;
        }
    }
}
