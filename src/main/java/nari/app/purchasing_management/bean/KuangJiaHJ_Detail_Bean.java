/*
 * Holds a decoded response as plain state: an envelope with a success flag, hint, error page and
 * type wraps one ResultValueBean, which groups a single JbxxMapBean record, a list of MxlbListBean
 * rows and a list of LogListBean entries. Data moves only through the setters and getters. No
 * method computes, validates or converts anything, and every getter returns exactly the reference
 * its setter stored, lists included. A caller walks getResultValue, then getJbxxMap, getMxlbList
 * or getLogList, checking each step for null because no field is initialised. Each class here
 * implements Serializable, so a filled instance can pass through Java serialization.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and earlier serialized copies then fail to load.
 */
public class KuangJiaHJ_Detail_Bean implements Serializable{

    /**
     * A primitive, so it reads false until setSuccessful(true) is called; an unset flag cannot be
     * told apart from a reported failure.
     */
    private boolean successful;
    /**
     * Null until set. Nothing ties it to successful, so a false flag may still come with a value
     * and a true flag may come without one.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Uses the is prefix, so under JavaBeans naming the property is called successful, matching
     * the field.
     */
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * Returns null when setResultValue was never called or was given null, so chained calls such
     * as getResultValue().getJbxxMap() need a null check first.
     */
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
     * A different type from the nested class of the same simple name in RelationApproveBillsBean,
     * so code importing both must qualify one of them. Its three fields are independent: any of
     * them may be null regardless of the others.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * A single record, unlike the two list fields beside it.
         */
        private JbxxMapBean jbxxMap;
        /**
         * Typed with the nested MxlbListBean, whereas logList uses the top-level LogListBean from
         * this package.
         */
        private List<MxlbListBean> mxlbList;
        /**
         * Holds LogListBean entries, whose getCONTENT turns a null content into an empty string
         * when it is read.
         */
        private List<LogListBean> logList;

        public JbxxMapBean getJbxxMap() {
            return jbxxMap;
        }

        public void setJbxxMap(JbxxMapBean jbxxMap) {
            this.jbxxMap = jbxxMap;
        }

        /**
         * Returns the stored list itself, so adding or removing rows on the result changes this
         * bean. A null result means no list was set, which is distinct from an empty list.
         */
        public List<MxlbListBean> getMxlbList() {
            return mxlbList;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later changes by the
         * caller show through getMxlbList.
         */
        public void setMxlbList(List<MxlbListBean> mxlbList) {
            this.mxlbList = mxlbList;
        }

        /**
         * Returns the stored list reference; like getMxlbList, it gives null, not an empty list,
         * when nothing was set.
         */
        public List<LogListBean> getLogList() {
            return logList;
        }

        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }


        /**
         * A flat record of 24 fields, each with its own getter and setter. LCBM and LCBMMC are
         * typed Object and may hold any value. Every other field is a String stored as given, so
         * any parsing or checking of those texts happens in callers.
         */
        public static class JbxxMapBean implements Serializable {

            private String CGLX;
            private String DEF;
            private String CREATE_TIME;
            private String FKTJ;
            private String CREATE_DEPT_NAME;
            private String SL;
            private String REMARK;
            private String CREATE_USER_ID;
            private String YSZJ;
            private String KJHJ_ID;
            private String KJHJ_CODE;
            private String JZL_PERCENT;
            private String CREATE_USER_NAME;
            private String WF_ID;
            private String CREATE_DEPT_ID;
            private String WF_STATUS;
            private String CGLXNAME;
            /**
             * Typed Object rather than String, so callers must check the runtime type before use.
             * For Java serialization the held value must itself be Serializable, otherwise writing
             * the bean fails.
             */
            private Object LCBM;
            private String KJHJ_NAME;
            private Object LCBMMC;
            private String HJ;
            private String JZL;
            private String LCBH;
            private String SLNAME;

            /**
             * Under JavaBeans naming, a property whose first two letters are upper case keeps its
             * case. This getter therefore exposes a property named HJ, and the same holds for each
             * getter in this class.
             */
            public String getHJ() {
                return HJ;
            }

            public void setHJ(String HJ) {
                this.HJ = HJ;
            }

            public String getLCBH() {
                return LCBH;
            }

            public void setLCBH(String LCBH) {
                this.LCBH = LCBH;
            }

            public String getJZL() {
                return JZL;
            }

            public void setJZL(String JZL) {
                this.JZL = JZL;
            }

            public String getKJHJ_NAME() {
                return KJHJ_NAME;
            }

            public void setKJHJ_NAME(String KJHJ_NAME) {
                this.KJHJ_NAME = KJHJ_NAME;
            }

            /**
             * Returns the held object without conversion; a caller expecting text must check its
             * type before casting or calling toString.
             */
            public Object getLCBMMC() {
                return LCBMMC;
            }

            public void setLCBMMC(Object LCBMMC) {
                this.LCBMMC = LCBMMC;
            }

            public String getDEF() {
                return DEF;
            }

            public void setDEF(String DEF) {
                this.DEF = DEF;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getFKTJ() {
                return FKTJ;
            }

            public void setFKTJ(String FKTJ) {
                this.FKTJ = FKTJ;
            }

            public String getCREATE_DEPT_NAME() {
                return CREATE_DEPT_NAME;
            }

            public void setCREATE_DEPT_NAME(String CREATE_DEPT_NAME) {
                this.CREATE_DEPT_NAME = CREATE_DEPT_NAME;
            }

            public String getSL() {
                return SL;
            }

            public void setSL(String SL) {
                this.SL = SL;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getCREATE_USER_ID() {
                return CREATE_USER_ID;
            }

            public void setCREATE_USER_ID(String CREATE_USER_ID) {
                this.CREATE_USER_ID = CREATE_USER_ID;
            }

            public String getCGLX() {
                return CGLX;
            }

            public void setCGLX(String CGLX) {
                this.CGLX = CGLX;
            }

            public String getYSZJ() {
                return YSZJ;
            }

            public void setYSZJ(String YSZJ) {
                this.YSZJ = YSZJ;
            }

            public String getKJHJ_ID() {
                return KJHJ_ID;
            }

            public void setKJHJ_ID(String KJHJ_ID) {
                this.KJHJ_ID = KJHJ_ID;
            }

            public String getKJHJ_CODE() {
                return KJHJ_CODE;
            }

            public void setKJHJ_CODE(String KJHJ_CODE) {
                this.KJHJ_CODE = KJHJ_CODE;
            }

            public String getJZL_PERCENT() {
                return JZL_PERCENT;
            }

            public void setJZL_PERCENT(String JZL_PERCENT) {
                this.JZL_PERCENT = JZL_PERCENT;
            }

            public String getCREATE_USER_NAME() {
                return CREATE_USER_NAME;
            }

            public void setCREATE_USER_NAME(String CREATE_USER_NAME) {
                this.CREATE_USER_NAME = CREATE_USER_NAME;
            }

            public String getWF_ID() {
                return WF_ID;
            }

            public void setWF_ID(String WF_ID) {
                this.WF_ID = WF_ID;
            }

            public String getCREATE_DEPT_ID() {
                return CREATE_DEPT_ID;
            }

            public void setCREATE_DEPT_ID(String CREATE_DEPT_ID) {
                this.CREATE_DEPT_ID = CREATE_DEPT_ID;
            }

            public String getWF_STATUS() {
                return WF_STATUS;
            }

            public void setWF_STATUS(String WF_STATUS) {
                this.WF_STATUS = WF_STATUS;
            }

            public String getCGLXNAME() {
                return CGLXNAME;
            }

            public void setCGLXNAME(String CGLXNAME) {
                this.CGLXNAME = CGLXNAME;
            }

            /**
             * Typed Object like the LCBM field of MxlbListBean, but the two are separate values
             * and nothing here keeps them equal.
             */
            public Object getLCBM() {
                return LCBM;
            }

            public void setLCBM(Object LCBM) {
                this.LCBM = LCBM;
            }

            public String getSLNAME() {
                return SLNAME;
            }

            public void setSLNAME(String SLNAME) {
                this.SLNAME = SLNAME;
            }
        }

        /**
         * One detail row of 29 fields, each with a getter and a setter. LCBM and CFSL are typed
         * Object and the rest are String. CGLX, KJHJ_NAME, KJHJ_CODE and LCBM also appear on
         * JbxxMapBean, yet each row keeps its own copy and no code here checks that a row agrees
         * with its record.
         */
        public static class MxlbListBean implements Serializable {

            private String BANFN;
            private String BNFPO;
            private String KJHJ_MX_ID;
            private String WERKSNAME;
            private String MATNR;
            private String YFJGF;
            /**
             * Typed Object like CFSL; for Java serialization its runtime value must be
             * Serializable too.
             */
            private Object LCBM;
            private String CGLX;
            private String KJHJ_NAME;
            private String ERP_CGXQ_ID;
            private String CFQ_SL;
            private String TXZ01;
            private String MSEH3;
            private String ZXGYS_CODE;
            private Object CFSL;
            private String WERKS;
            private String BZ_NAME;
            private String HSZJ;
            private String BZ;
            private String MENGE;
            private String HSDJ;
            private String KJHJ_CODE;
            private String LFDAT;
            private String PP;
            private String ZXGYS_NAME;
            private String KJBH;
            private String PROJ_TYPE;
            private String HL;
            private String ZBQ;

            public String getYFJGF() {
                return YFJGF;
            }

            public void setYFJGF(String YFJGF) {
                this.YFJGF = YFJGF;
            }

            public String getKJHJ_NAME() {
                return KJHJ_NAME;
            }

            public void setKJHJ_NAME(String KJHJ_NAME) {
                this.KJHJ_NAME = KJHJ_NAME;
            }

            public String getHL() {
                return HL;
            }

            public void setHL(String HL) {
                this.HL = HL;
            }

            public String getKJBH() {
                return KJBH;
            }

            public void setKJBH(String KJBH) {
                this.KJBH = KJBH;
            }

            public String getBZ_NAME() {
                return BZ_NAME;
            }

            public void setBZ_NAME(String BZ_NAME) {
                this.BZ_NAME = BZ_NAME;
            }

            public String getZXGYS_NAME() {
                return ZXGYS_NAME;
            }

            public void setZXGYS_NAME(String ZXGYS_NAME) {
                this.ZXGYS_NAME = ZXGYS_NAME;
            }

            public String getCGLX() {
                return CGLX;
            }

            public void setCGLX(String CGLX) {
                this.CGLX = CGLX;
            }

            public String getBZ() {
                return BZ;
            }

            public void setBZ(String BZ) {
                this.BZ = BZ;
            }

            /**
             * Returns whatever object was stored, possibly null; unlike getCONTENT in LogListBean,
             * it does not replace null with an empty string.
             */
            public Object getCFSL() {
                return CFSL;
            }

            public void setCFSL(Object CFSL) {
                this.CFSL = CFSL;
            }

            public String getERP_CGXQ_ID() {
                return ERP_CGXQ_ID;
            }

            public void setERP_CGXQ_ID(String ERP_CGXQ_ID) {
                this.ERP_CGXQ_ID = ERP_CGXQ_ID;
            }

            /**
             * Independent of the KJHJ_CODE on JbxxMapBean, and two rows of the same list may hold
             * different values here.
             */
            public String getKJHJ_CODE() {
                return KJHJ_CODE;
            }

            public void setKJHJ_CODE(String KJHJ_CODE) {
                this.KJHJ_CODE = KJHJ_CODE;
            }

            public String getLFDAT() {
                return LFDAT;
            }

            public void setLFDAT(String LFDAT) {
                this.LFDAT = LFDAT;
            }

            public String getMATNR() {
                return MATNR;
            }

            public void setMATNR(String MATNR) {
                this.MATNR = MATNR;
            }

            public String getBANFN() {
                return BANFN;
            }

            public void setBANFN(String BANFN) {
                this.BANFN = BANFN;
            }

            public String getMSEH3() {
                return MSEH3;
            }

            public void setMSEH3(String MSEH3) {
                this.MSEH3 = MSEH3;
            }

            public String getZBQ() {
                return ZBQ;
            }

            public void setZBQ(String ZBQ) {
                this.ZBQ = ZBQ;
            }

            public String getWERKS() {
                return WERKS;
            }

            public void setWERKS(String WERKS) {
                this.WERKS = WERKS;
            }

            public String getKJHJ_MX_ID() {
                return KJHJ_MX_ID;
            }

            public void setKJHJ_MX_ID(String KJHJ_MX_ID) {
                this.KJHJ_MX_ID = KJHJ_MX_ID;
            }

            public String getHSZJ() {
                return HSZJ;
            }

            public void setHSZJ(String HSZJ) {
                this.HSZJ = HSZJ;
            }

            public String getTXZ01() {
                return TXZ01;
            }

            public void setTXZ01(String TXZ01) {
                this.TXZ01 = TXZ01;
            }

            public String getZXGYS_CODE() {
                return ZXGYS_CODE;
            }

            public void setZXGYS_CODE(String ZXGYS_CODE) {
                this.ZXGYS_CODE = ZXGYS_CODE;
            }

            public String getMENGE() {
                return MENGE;
            }

            public void setMENGE(String MENGE) {
                this.MENGE = MENGE;
            }

            public String getHSDJ() {
                return HSDJ;
            }

            public void setHSDJ(String HSDJ) {
                this.HSDJ = HSDJ;
            }

            public String getWERKSNAME() {
                return WERKSNAME;
            }

            public void setWERKSNAME(String WERKSNAME) {
                this.WERKSNAME = WERKSNAME;
            }

            public String getPP() {
                return PP;
            }

            public void setPP(String PP) {
                this.PP = PP;
            }

            public String getBNFPO() {
                return BNFPO;
            }

            public void setBNFPO(String BNFPO) {
                this.BNFPO = BNFPO;
            }

            public String getCFQ_SL() {
                return CFQ_SL;
            }

            public void setCFQ_SL(String CFQ_SL) {
                this.CFQ_SL = CFQ_SL;
            }

            public Object getLCBM() {
                return LCBM;
            }

            public void setLCBM(Object LCBM) {
                this.LCBM = LCBM;
            }

            public String getPROJ_TYPE() {
                return PROJ_TYPE;
            }

            /**
             * Like every setter in this class, it stores the argument as given and accepts null or
             * empty strings without checks.
             */
            public void setPROJ_TYPE(String PROJ_TYPE) {
                this.PROJ_TYPE = PROJ_TYPE;
            }
        }
    }
}
