/*
 * Models the response for a single task record. TaskListBasicInfoBean has the same envelope shape
 * as RwdListBean (successful, resultHint, errorPage, type), but its resultValue is one RowsBean
 * directly rather than a wrapper with a total and a row list. RowsBean is a flat set of string
 * fields with plain getters and setters and no nested collections. All values are stored and
 * returned as given, so any field not set reads as null.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

/**
 * Not Serializable itself, while its nested RowsBean is. Fields start as false and null until set.
 */
public class TaskListBasicInfoBean {
    /**
     * 返回数据
     */
    private RowsBean resultValue;

    /**
     * 请求是否成功
     */
    private boolean successful;

    /**
     * Held as plain text with no default; it stays null unless a setter fills it.
     */
    private String resultHint;

    /**
     * 返回页面
     */
    private String errorPage;

    /**
     * 返回类型
     */
    private String type;

    /**
     * Returns the held RowsBean itself, so edits through the returned object change this response.
     * It is null until setResultValue runs.
     */
    public RowsBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(RowsBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Reports only the stored flag. Nothing here ties it to whether resultValue is null, so a
     * response can be successful with no row or unsuccessful with one.
     */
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
     * Shares its simple name with RwdListBean.ResultValueBean.RowsBean but is a separate class
     * with its own fields, for example ZTFWYQ, PD_DEPT and LXDW. It has no ROWNO, ZXR_ID, PDR_ID,
     * BDZBH or nested lists, and instances of the two classes cannot be assigned to each other.
     */
    public static class RowsBean implements Serializable {
        private String ID;
        private String RWDH;//任务单号
        private String RWLX;//任务类型
        private String RWDZT;//任务单状态
        private String PDR;//派单人
        private String PDRQ;//派单日期
        private String ZXR;//执行人姓名
        private String YQDDSJ;//要求到达时间（上门时间）
        private String ZTFWYQ;//开工离位  停电
        private String GCDM;

        private String PD_DEPT; // 单位名称
        private String LXDW; //联系电话
        private String FWDQ; //服务地区
        private String FWSQ; //服务事权
        private String BCFWYY; //补测服务原因
        private String SFXSWDSH; //是否显示未到现场按钮
        private String SFCJRZ; //是否创建日志
        private String RWMS;
        private String RWLXMC;
        private String RWDZTMC;
        private String FWDQMC;
        private String FWSQMC;
        private String BCFWYYMC;

        /**
         * XCDZ and XCLXR sit here, while their companion XCLXDH is declared further down.
         */
        private String XCDZ;
        private String XCLXR;


        public String getXCLXDH() {
            return XCLXDH;
        }

        public void setXCLXDH(String XCLXDH) {
            this.XCLXDH = XCLXDH;
        }

        /**
         * Declared after getXCLXDH and setXCLXDH; a field's position in the class body does not
         * affect access to it.
         */
        private String XCLXDH;

        public String getRWMS() {
            return RWMS;
        }

        public void setRWMS(String RWMS) {
            this.RWMS = RWMS;
        }

        public String getRWLXMC() {
            return RWLXMC;
        }

        public void setRWLXMC(String RWLXMC) {
            this.RWLXMC = RWLXMC;
        }

        public String getRWDZTMC() {
            return RWDZTMC;
        }

        public void setRWDZTMC(String RWDZTMC) {
            this.RWDZTMC = RWDZTMC;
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

        public String getXCLXR() {
            return XCLXR;
        }

        public String getXCDZ() {
            return XCDZ;
        }

        public void setXCLXR(String XCLXR) {
            this.XCLXR = XCLXR;
        }

        public void setXCDZ(String XCDZ) {
            this.XCDZ = XCDZ;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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

        public String getZXR() {
            return ZXR;
        }

        public void setZXR(String ZXR) {
            this.ZXR = ZXR;
        }

        public String getYQDDSJ() {
            return YQDDSJ;
        }

        public void setYQDDSJ(String YQDDSJ) {
            this.YQDDSJ = YQDDSJ;
        }

        public String getZTFWYQ() {
            return ZTFWYQ;
        }

        public void setZTFWYQ(String ZTFWYQ) {
            this.ZTFWYQ = ZTFWYQ;
        }

        public String getGCDM() {
            return GCDM;
        }

        public void setGCDM(String GCDM) {
            this.GCDM = GCDM;
        }

        public String getPD_DEPT() {
            return PD_DEPT;
        }

        public void setPD_DEPT(String PD_DEPT) {
            this.PD_DEPT = PD_DEPT;
        }

        public String getLXDW() {
            return LXDW;
        }

        public void setLXDW(String LXDW) {
            this.LXDW = LXDW;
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

        public String getSFXSWDSH() {
            return SFXSWDSH;
        }

        public void setSFXSWDSH(String SFXSWDSH) {
            this.SFXSWDSH = SFXSWDSH;
        }

        /**
         * Returns the field as stored, so an unset value comes back null. The RowsBean in
         * RwdListBean turns null into "" for the same field name, so code that moves values
         * between the two beans must handle both null and "".
         */
        public String getSFCJRZ() {
            return SFCJRZ;
        }

        public void setSFCJRZ(String SFCJRZ) {
            this.SFCJRZ = SFCJRZ;
        }
    }
}
