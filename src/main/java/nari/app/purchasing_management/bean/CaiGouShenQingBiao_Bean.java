/*
 * Holds a nested, mutable result tree: a top-level object with a success flag, hint, error page
 * and type string, plus a ResultValueBean that groups a list of CgsqbListBean rows, one
 * CgsqbHeadMapBean and a list of LogListBean. Every method in these classes only reads or writes
 * one private field, with no validation, conversion or copying, so the tree is filled through
 * setters and read back exactly as stored. All nested classes are static, so each can be created
 * on its own without an outer instance.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole object graph, so serializing an instance with a populated
 * resultValue also needs the nested beans, the LogListBean elements and the runtime List
 * implementations to be serializable.
 */
public class CaiGouShenQingBiao_Bean implements Serializable {

    /**
     * Starts as false, so an instance whose setter was never called reads as unsuccessful.
     */
    private boolean successful;
    public boolean isSuccessful() {
        return successful;
    }
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * Null until setResultValue runs and never created here, so chained reads such as
     * getResultValue().getCgsqbList() need a null check first.
     */
    private ResultValueBean resultValue;
    public ResultValueBean getResultValue() {
        return resultValue;
    }
    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * resultHint, errorPage and type take any string without checks, and each stays null until its
     * setter is called.
     */
    private String resultHint;
    public String getResultHint() {
        return resultHint;
    }
    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    private String errorPage;
    public String getErrorPage() {
        return errorPage;
    }
    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    private String type;
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }


    /**
     * The three parts are independent, and any of them may be null; nothing here requires
     * cgsqbList, cgsqbHeadMap and logList to be set together or in a given order.
     */
    public static class ResultValueBean implements Serializable {

        private List<CgsqbListBean> cgsqbList;
        private CgsqbHeadMapBean cgsqbHeadMap;
        private List<LogListBean> logList;

        public CgsqbHeadMapBean getCgsqbHeadMap() {
            return cgsqbHeadMap;
        }
        public void setCgsqbHeadMap(CgsqbHeadMapBean cgsqbHeadMap) {
            this.cgsqbHeadMap = cgsqbHeadMap;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }
        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Returns the stored list reference itself, so adding or removing rows through the result
         * changes this bean.
         */
        public List<CgsqbListBean> getCgsqbList() {
            return cgsqbList;
        }
        /**
         * Keeps the caller's list object rather than a copy, so later changes the caller makes to
         * that list show up through getCgsqbList.
         */
        public void setCgsqbList(List<CgsqbListBean> cgsqbList) {
            this.cgsqbList = cgsqbList;
        }

        /**
         * One row of cgsqbList, with one int field and five String fields stored exactly as set.
         */
        public static class CgsqbListBean implements Serializable {
            /**
             * A primitive int, so a row whose SL was never set reads 0 instead of null, and an
             * explicit zero cannot be told apart from a missing value.
             */
            private int SL;
            private String GGXH;
            private String YJZJE;
            private String SFCJ;
            private String WZMC;
            private String DJ;

            /**
             * JavaBean introspection leaves a name unchanged when its first two letters are
             * capitals, so getSL yields the property name SL, matching the field name.
             */
            public int getSL() {
                return SL;
            }
            public void setSL(int SL) {
                this.SL = SL;
            }

            public String getGGXH() {
                return GGXH;
            }
            public void setGGXH(String GGXH) {
                this.GGXH = GGXH;
            }

            public String getYJZJE() {
                return YJZJE;
            }
            public void setYJZJE(String YJZJE) {
                this.YJZJE = YJZJE;
            }

            public String getSFCJ() {
                return SFCJ;
            }
            public void setSFCJ(String SFCJ) {
                this.SFCJ = SFCJ;
            }

            public String getWZMC() {
                return WZMC;
            }
            public void setWZMC(String WZMC) {
                this.WZMC = WZMC;
            }

            public String getDJ() {
                return DJ;
            }
            public void setDJ(String DJ) {
                this.DJ = DJ;
            }
        }

        /**
         * Single header object of the result with fourteen String fields; each getter returns its
         * own field and each setter overwrites it, and no field depends on another.
         */
        public static class CgsqbHeadMapBean implements Serializable {
            private String XMMC;
            private String XMDY;
            private String CGBYX;
            private String ZJCC;
            private String ZJLY;
            private String LXFS;
            private String SQR;
            private String XMLX;
            private String SQDW;
            private String XMXL;
            private String SQRQ;
            private String XGSBSYQK;
            private String XMLH;
            private String HJ;

            /**
             * The accessors come in a different order from the field declarations, which has no
             * effect because each pair touches only its own field.
             */
            public String getXMMC() {
                return XMMC;
            }
            public void setXMMC(String XMMC) {
                this.XMMC = XMMC;
            }

            public String getXMLX() {
                return XMLX;
            }
            public void setXMLX(String XMLX) {
                this.XMLX = XMLX;
            }

            public String getXMXL() {
                return XMXL;
            }
            public void setXMXL(String XMXL) {
                this.XMXL = XMXL;
            }

            public String getXMDY() {
                return XMDY;
            }
            public void setXMDY(String XMDY) {
                this.XMDY = XMDY;
            }

            public String getZJLY() {
                return ZJLY;
            }
            public void setZJLY(String ZJLY) {
                this.ZJLY = ZJLY;
            }

            public String getZJCC() {
                return ZJCC;
            }
            public void setZJCC(String ZJCC) {
                this.ZJCC = ZJCC;
            }

            public String getSQDW() {
                return SQDW;
            }
            public void setSQDW(String SQDW) {
                this.SQDW = SQDW;
            }

            public String getSQRQ() {
                return SQRQ;
            }
            public void setSQRQ(String SQRQ) {
                this.SQRQ = SQRQ;
            }

            public String getSQR() {
                return SQR;
            }
            public void setSQR(String SQR) {
                this.SQR = SQR;
            }

            public String getXMLH() {
                return XMLH;
            }
            public void setXMLH(String XMLH) {
                this.XMLH = XMLH;
            }

            public String getLXFS() {
                return LXFS;
            }
            public void setLXFS(String LXFS) {
                this.LXFS = LXFS;
            }

            public String getHJ() {
                return HJ;
            }
            public void setHJ(String HJ) {
                this.HJ = HJ;
            }

            public String getCGBYX() {
                return CGBYX;
            }
            public void setCGBYX(String CGBYX) {
                this.CGBYX = CGBYX;
            }

            public String getXGSBSYQK() {
                return XGSBSYQK;
            }
            public void setXGSBSYQK(String XGSBSYQK) {
                this.XGSBSYQK = XGSBSYQK;
            }
        }
    }
}
