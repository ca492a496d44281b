/*
 * Holds one nested result record as plain mutable data, with no logic beyond storing and returning
 * values. The outer bean carries a success flag and three strings (hint, error page, type) around
 * a ResultValueBean. That bean groups one JbxxMapBean with a list of MxlbListBean rows and a list
 * of LogListBean entries. Values enter only through setters and leave only through getters, which
 * return the stored reference with no copying, checking or conversion. No method depends on
 * another having been called first, so setters may run in any order, and any field not yet set
 * reads as null, or false for the flag.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type here also implements Serializable, so serializing an outer instance walks the
 * whole tree. This succeeds only if every value held at runtime, including those in Object-typed
 * fields and list elements, is itself serializable; otherwise java.io throws
 * NotSerializableException.
 */
public class XunYuanJG_Detail_Bean implements Serializable {

    /**
     * A primitive boolean defaults to false, so a newly built bean reports false here until
     * setSuccessful(true) is called. Nothing in this class ties the flag to resultHint or
     * errorPage; any combination can be stored.
     */
    private boolean successful;
    /**
     * Null until set, so a chain such as getResultValue().getMxlbList() throws
     * NullPointerException on a bean whose result value was never assigned.
     */
    private ResultValueBean resultValue;
    /**
     * These three strings are stored exactly as given; empty and null are both accepted, and no
     * setter trims or checks them.
     */
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Uses the "is" prefix permitted for primitive booleans, so JavaBeans introspection exposes
     * this as the property "successful" alongside setSuccessful.
     */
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
     * Calls only the inherited Object method, so the result is the class name, "@" and the hex
     * identity hash, for example "...XunYuanJG_Detail_Bean@1b6d3586", with no field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Declared static, so it can be created on its own with new and no enclosing
     * XunYuanJG_Detail_Bean instance. No-argument reflective creation works for the same reason.
     * Like the outer class, it inherits equals from Object, so two instances with the same
     * contents are not equal.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * A single header object, distinct from the per-row list below. Null until setJbxxMap is
         * called.
         */
        private JbxxMapBean jbxxMap;
        /**
         * Holds whatever List reference is passed in. Null, empty lists, duplicate rows and the
         * caller's ordering are all kept as given. Because the reference is shared, adding or
         * removing rows through any holder of the list changes what this bean returns.
         */
        private List<MxlbListBean> mxlbList;
        /**
         * Stored and returned the same way as mxlbList: no copy, no null check, and ordering and
         * duplicates are left as the caller's list has them.
         */
        private List<LogListBean> logList;

        public JbxxMapBean getJbxxMap() {
            return jbxxMap;
        }

        public void setJbxxMap(JbxxMapBean jbxxMap) {
            this.jbxxMap = jbxxMap;
        }

        /**
         * Returns the stored list itself, so a caller that mutates it is changing this bean's
         * contents too.
         */
        public List<MxlbListBean> getMxlbList() {
            return mxlbList;
        }

        /**
         * Replaces the reference outright; the previous list is not cleared or merged, and a null
         * argument is stored as null.
         */
        public void setMxlbList(List<MxlbListBean> mxlbList) {
            this.mxlbList = mxlbList;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Has one private field per value, and each field has a matching getter and setter.
         * Accessors appear in a different order from the fields, which has no effect on behaviour.
         */
        public static class JbxxMapBean implements Serializable {

            /**
             * Typed as Object, so the setter accepts a value of any class, or null. A reader must
             * test the runtime type with instanceof before casting. CGXMH below is handled the
             * same way.
             */
            private Object YWLX;
            private Object CGXMH;
            private String CREATE_COMP_ID;
            private String CREATE_COMP_NAME;
            private String CREATE_DEPT_ID;
            private String CREATE_DEPT_NAME;
            private String CREATE_USER_ID;
            private String CREATE_USER_NAME;
            private String DELETE_FLAG;
            /**
             * Kept as text with no parsing, so any numeric use needs the caller to convert it.
             * Comparing it as a String orders by characters, putting "10" before "9".
             */
            private String HJ;
            private String JTSFYZB;
            private String REMARK;
            private String WF_ID;
            private String WF_STATUS;
            private String XYJG_CODE;
            private String XYJG_ID;
            private String XYJG_NAME;
            private String YWZXBS;
            private String YWZXBSNAME;

            /**
             * Under the JavaBeans rule, a name whose first two letters are both uppercase is not
             * decapitalized. getYWLX therefore maps to the property "YWLX", matching the field
             * name; getHJ gives "HJ" and getXYJG_CODE gives "XYJG_CODE" in the same way.
             */
            public Object getYWLX() {
                return YWLX;
            }

            public void setYWLX(Object YWLX) {
                this.YWLX = YWLX;
            }
            public String getHJ() {
                return HJ;
            }

            public void setHJ(String HJ) {
                this.HJ = HJ;
            }

            /**
             * XYJG_CODE, XYJG_ID, YWZXBS, JTSFYZB, DELETE_FLAG and CGXMH share names with fields
             * in MxlbListBean. Nothing in this code copies or checks one against the other, so the
             * header and each row keep separate values that may differ.
             */
            public String getXYJG_CODE() {
                return XYJG_CODE;
            }

            public void setXYJG_CODE(String XYJG_CODE) {
                this.XYJG_CODE = XYJG_CODE;
            }

            public String getCREATE_DEPT_NAME() {
                return CREATE_DEPT_NAME;
            }

            public void setCREATE_DEPT_NAME(String CREATE_DEPT_NAME) {
                this.CREATE_DEPT_NAME = CREATE_DEPT_NAME;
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

            public String getYWZXBS() {
                return YWZXBS;
            }

            public void setYWZXBS(String YWZXBS) {
                this.YWZXBS = YWZXBS;
            }

            public String getJTSFYZB() {
                return JTSFYZB;
            }

            public void setJTSFYZB(String JTSFYZB) {
                this.JTSFYZB = JTSFYZB;
            }

            public String getYWZXBSNAME() {
                return YWZXBSNAME;
            }

            public void setYWZXBSNAME(String YWZXBSNAME) {
                this.YWZXBSNAME = YWZXBSNAME;
            }

            public String getCREATE_COMP_ID() {
                return CREATE_COMP_ID;
            }

            public void setCREATE_COMP_ID(String CREATE_COMP_ID) {
                this.CREATE_COMP_ID = CREATE_COMP_ID;
            }

            /**
             * Typed as Object like YWLX, so it has no fixed type. Its namesake in MxlbListBean is
             * a separate field that is never synchronised with this one.
             */
            public Object getCGXMH() {
                return CGXMH;
            }

            public void setCGXMH(Object CGXMH) {
                this.CGXMH = CGXMH;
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

            public String getXYJG_ID() {
                return XYJG_ID;
            }

            public void setXYJG_ID(String XYJG_ID) {
                this.XYJG_ID = XYJG_ID;
            }

            public String getWF_STATUS() {
                return WF_STATUS;
            }

            public void setWF_STATUS(String WF_STATUS) {
                this.WF_STATUS = WF_STATUS;
            }

            public String getCREATE_DEPT_ID() {
                return CREATE_DEPT_ID;
            }

            public void setCREATE_DEPT_ID(String CREATE_DEPT_ID) {
                this.CREATE_DEPT_ID = CREATE_DEPT_ID;
            }

            public String getCREATE_COMP_NAME() {
                return CREATE_COMP_NAME;
            }

            public void setCREATE_COMP_NAME(String CREATE_COMP_NAME) {
                this.CREATE_COMP_NAME = CREATE_COMP_NAME;
            }

            public String getDELETE_FLAG() {
                return DELETE_FLAG;
            }

            public void setDELETE_FLAG(String DELETE_FLAG) {
                this.DELETE_FLAG = DELETE_FLAG;
            }

            public String getXYJG_NAME() {
                return XYJG_NAME;
            }

            public void setXYJG_NAME(String XYJG_NAME) {
                this.XYJG_NAME = XYJG_NAME;
            }
        }

        /**
         * Each element of mxlbList is one of these. Every field has a getter and setter. Most
         * fields are String, a few are Object, and no field is derived from another, so values
         * such as HSDJ and HSZJ stay independent even if one changes.
         */
        public static class MxlbListBean implements Serializable {

            private String BADAT;
            private String BANFN;
            private String BEZEI20;
            private String BNFPO;
            private String BSARTMC;
            private String BUSKL;
            /**
             * CBZXMC, CGXMH, CGXXJL, KJBH, KJCC, KOSTL, PSPHI and TXZ02 are declared Object, so
             * their getters return Object and their setters accept any value. Callers must check
             * the runtime type before casting.
             */
            private Object CBZXMC;
            private Object CGXMH;
            private Object CGXXJL;
            private String CREATE_TIME;
            private String DELETE_FLAG;
            private String EKGRP;
            private String ERNAM_EBAN;
            private String ERNAM_PRPS;
            private String FRGDT;
            private String GYS_TYPE;
            private String HL;
            private String HSDJ;
            private String HSZJ;
            private String HXM_ID;
            private String JTSFYZB;
            private String KBETR;
            private Object KJBH;
            private String KJBHMC;
            private Object KJCC;
            private Object KOSTL;
            private String LFA1_NAME1;
            private String LFDAT;
            private String LIFNR;
            private String MATNR;
            /**
             * Quantity-like and price-like text fields such as MENGE, PEINH, KBETR and NETPR1 are
             * plain Strings. No arithmetic or unit handling is done in this class.
             */
            private String MENGE;
            private String MSEH3;
            private String NAME12;
            private String NETPR1;
            private String PEINH;
            private String PEINH_PO;
            private String POSID;
            private String POST1_PROJ;
            private String POST1_PRPS;
            private String PP;
            private String PRPS_ERDAT;
            private Object PSPHI;
            private String RNAME1;
            private String STATUS;
            private String TXZ01;
            private Object TXZ02;
            private String VBELN;
            private String VNAME;
            private String WERKS;
            private String WERKSNAME;
            /**
             * Independent of the header's XYJG_CODE. Setting one never changes the other.
             */
            private String XYJG_CODE;
            private String XYJG_CREATE_TIME;
            private String XYJG_ID;
            private String XYJG_MX_ID;
            private String YFJGF;
            private String YWZXBS;
            private String ZBQ;
            private String ZDXMCG;
            private String ZTZLB;
            private String ZXGYS_CODE;
            private String ZXGYS_NAME;
            private String BZ_NAME;
            private String BZ;

            public String getYFJGF() {
                return YFJGF;
            }

            public void setYFJGF(String YFJGF) {
                this.YFJGF = YFJGF;
            }

            public String getVNAME() {
                return VNAME;
            }

            public void setVNAME(String VNAME) {
                this.VNAME = VNAME;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getHL() {
                return HL;
            }

            public void setHL(String HL) {
                this.HL = HL;
            }

            /**
             * Declared to return Object although the field and setter are String, so callers must
             * cast, for example (String) row.getKJBHMC(). That cast always succeeds or yields
             * null, because only a String can be stored here.
             */
            public Object getKJBHMC() {
                return KJBHMC;
            }

            public void setKJBHMC(String KJBHMC) {
                this.KJBHMC = KJBHMC;
            }

            public String getBZ_NAME() {
                return BZ_NAME;
            }

            public void setBZ_NAME(String BZ_NAME) {
                this.BZ_NAME = BZ_NAME;
            }

            /**
             * Same pattern as getKJBHMC: the field is a String but the getter returns Object, so a
             * cast to String is needed and cannot fail on a non-null value.
             */
            public Object getLFA1_NAME1() {
                return LFA1_NAME1;
            }

            public void setLFA1_NAME1(String LFA1_NAME1) {
                this.LFA1_NAME1 = LFA1_NAME1;
            }

            /**
             * Also returns Object over a String field. The setter takes String, so the stored
             * value is always a String or null.
             */
            public Object getLIFNR() {
                return LIFNR;
            }

            public void setLIFNR(String LIFNR) {
                this.LIFNR = LIFNR;
            }

            public String getBUSKL() {
                return BUSKL;
            }

            public void setBUSKL(String BUSKL) {
                this.BUSKL = BUSKL;
            }

            public String getYWZXBS() {
                return YWZXBS;
            }

            public void setYWZXBS(String YWZXBS) {
                this.YWZXBS = YWZXBS;
            }

            public String getJTSFYZB() {
                return JTSFYZB;
            }

            public void setJTSFYZB(String JTSFYZB) {
                this.JTSFYZB = JTSFYZB;
            }

            /**
             * Returns Object though NAME12 is set and stored as String. The cast rule above
             * applies.
             */
            public Object getNAME12() {
                return NAME12;
            }

            public void setNAME12(String NAME12) {
                this.NAME12 = NAME12;
            }

            /**
             * Typed as Object both ways, unlike the String-backed getters above, so the runtime
             * value here may be of any class.
             */
            public Object getCGXMH() {
                return CGXMH;
            }

            public void setCGXMH(Object CGXMH) {
                this.CGXMH = CGXMH;
            }

            public Object getTXZ02() {
                return TXZ02;
            }

            public void setTXZ02(Object TXZ02) {
                this.TXZ02 = TXZ02;
            }

            public String getPEINH_PO() {
                return PEINH_PO;
            }

            public void setPEINH_PO(String PEINH_PO) {
                this.PEINH_PO = PEINH_PO;
            }

            public String getKBETR() {
                return KBETR;
            }

            public void setKBETR(String KBETR) {
                this.KBETR = KBETR;
            }

            public String getXYJG_MX_ID() {
                return XYJG_MX_ID;
            }

            public void setXYJG_MX_ID(String XYJG_MX_ID) {
                this.XYJG_MX_ID = XYJG_MX_ID;
            }

            public String getMSEH3() {
                return MSEH3;
            }

            public void setMSEH3(String MSEH3) {
                this.MSEH3 = MSEH3;
            }

            public String getERNAM_PRPS() {
                return ERNAM_PRPS;
            }

            public void setERNAM_PRPS(String ERNAM_PRPS) {
                this.ERNAM_PRPS = ERNAM_PRPS;
            }

            public String getEKGRP() {
                return EKGRP;
            }

            public void setEKGRP(String EKGRP) {
                this.EKGRP = EKGRP;
            }

            public String getZBQ() {
                return ZBQ;
            }

            public void setZBQ(String ZBQ) {
                this.ZBQ = ZBQ;
            }

            public String getGYS_TYPE() {
                return GYS_TYPE;
            }

            public void setGYS_TYPE(String GYS_TYPE) {
                this.GYS_TYPE = GYS_TYPE;
            }

            public String getTXZ01() {
                return TXZ01;
            }

            public void setTXZ01(String TXZ01) {
                this.TXZ01 = TXZ01;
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

            public String getPEINH() {
                return PEINH;
            }

            public void setPEINH(String PEINH) {
                this.PEINH = PEINH;
            }

            public String getPP() {
                return PP;
            }

            public void setPP(String PP) {
                this.PP = PP;
            }

            public Object getKOSTL() {
                return KOSTL;
            }

            public void setKOSTL(Object KOSTL) {
                this.KOSTL = KOSTL;
            }

            public String getDELETE_FLAG() {
                return DELETE_FLAG;
            }

            public void setDELETE_FLAG(String DELETE_FLAG) {
                this.DELETE_FLAG = DELETE_FLAG;
            }

            public String getBADAT() {
                return BADAT;
            }

            public void setBADAT(String BADAT) {
                this.BADAT = BADAT;
            }

            public String getVBELN() {
                return VBELN;
            }

            public void setVBELN(String VBELN) {
                this.VBELN = VBELN;
            }

            public String getZTZLB() {
                return ZTZLB;
            }

            public void setZTZLB(String ZTZLB) {
                this.ZTZLB = ZTZLB;
            }

            public String getBEZEI20() {
                return BEZEI20;
            }

            public void setBEZEI20(String BEZEI20) {
                this.BEZEI20 = BEZEI20;
            }

            public Object getCGXXJL() {
                return CGXXJL;
            }

            public void setCGXXJL(Object CGXXJL) {
                this.CGXXJL = CGXXJL;
            }

            public Object getKJBH() {
                return KJBH;
            }

            public void setKJBH(Object KJBH) {
                this.KJBH = KJBH;
            }

            public String getRNAME1() {
                return RNAME1;
            }

            public void setRNAME1(String RNAME1) {
                this.RNAME1 = RNAME1;
            }

            public String getZXGYS_NAME() {
                return ZXGYS_NAME;
            }

            public void setZXGYS_NAME(String ZXGYS_NAME) {
                this.ZXGYS_NAME = ZXGYS_NAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getBZ() {
                return BZ;
            }

            public void setBZ(String BZ) {
                this.BZ = BZ;
            }

            public Object getPSPHI() {
                return PSPHI;
            }

            public void setPSPHI(Object PSPHI) {
                this.PSPHI = PSPHI;
            }

            public String getHXM_ID() {
                return HXM_ID;
            }

            public void setHXM_ID(String HXM_ID) {
                this.HXM_ID = HXM_ID;
            }

            public String getZDXMCG() {
                return ZDXMCG;
            }

            public void setZDXMCG(String ZDXMCG) {
                this.ZDXMCG = ZDXMCG;
            }

            public String getXYJG_ID() {
                return XYJG_ID;
            }

            public void setXYJG_ID(String XYJG_ID) {
                this.XYJG_ID = XYJG_ID;
            }

            public String getPOST1_PRPS() {
                return POST1_PRPS;
            }

            public void setPOST1_PRPS(String POST1_PRPS) {
                this.POST1_PRPS = POST1_PRPS;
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

            public Object getCBZXMC() {
                return CBZXMC;
            }

            public void setCBZXMC(Object CBZXMC) {
                this.CBZXMC = CBZXMC;
            }

            public Object getKJCC() {
                return KJCC;
            }

            public void setKJCC(Object KJCC) {
                this.KJCC = KJCC;
            }

            public String getBANFN() {
                return BANFN;
            }

            public void setBANFN(String BANFN) {
                this.BANFN = BANFN;
            }

            public String getBSARTMC() {
                return BSARTMC;
            }

            public void setBSARTMC(String BSARTMC) {
                this.BSARTMC = BSARTMC;
            }

            public String getFRGDT() {
                return FRGDT;
            }

            public void setFRGDT(String FRGDT) {
                this.FRGDT = FRGDT;
            }

            public String getXYJG_CODE() {
                return XYJG_CODE;
            }

            public void setXYJG_CODE(String XYJG_CODE) {
                this.XYJG_CODE = XYJG_CODE;
            }

            public String getNETPR1() {
                return NETPR1;
            }

            public void setNETPR1(String NETPR1) {
                this.NETPR1 = NETPR1;
            }

            public String getERNAM_EBAN() {
                return ERNAM_EBAN;
            }

            public void setERNAM_EBAN(String ERNAM_EBAN) {
                this.ERNAM_EBAN = ERNAM_EBAN;
            }

            public String getXYJG_CREATE_TIME() {
                return XYJG_CREATE_TIME;
            }

            public void setXYJG_CREATE_TIME(String XYJG_CREATE_TIME) {
                this.XYJG_CREATE_TIME = XYJG_CREATE_TIME;
            }

            public String getPOST1_PROJ() {
                return POST1_PROJ;
            }

            public void setPOST1_PROJ(String POST1_PROJ) {
                this.POST1_PROJ = POST1_PROJ;
            }

            public String getWERKS() {
                return WERKS;
            }

            public void setWERKS(String WERKS) {
                this.WERKS = WERKS;
            }

            public String getHSZJ() {
                return HSZJ;
            }

            public void setHSZJ(String HSZJ) {
                this.HSZJ = HSZJ;
            }

            public String getZXGYS_CODE() {
                return ZXGYS_CODE;
            }

            public void setZXGYS_CODE(String ZXGYS_CODE) {
                this.ZXGYS_CODE = ZXGYS_CODE;
            }

            public String getWERKSNAME() {
                return WERKSNAME;
            }

            public void setWERKSNAME(String WERKSNAME) {
                this.WERKSNAME = WERKSNAME;
            }

            public String getPRPS_ERDAT() {
                return PRPS_ERDAT;
            }

            public void setPRPS_ERDAT(String PRPS_ERDAT) {
                this.PRPS_ERDAT = PRPS_ERDAT;
            }

            public String getPOSID() {
                return POSID;
            }

            public void setPOSID(String POSID) {
                this.POSID = POSID;
            }

            public String getBNFPO() {
                return BNFPO;
            }

            public void setBNFPO(String BNFPO) {
                this.BNFPO = BNFPO;
            }

            /**
             * These accessors appear before the CFQ_SL field they use. Java resolves members
             * regardless of textual order, and the field still starts as null.
             */
            public String getCFQ_SL() {
                return CFQ_SL;
            }

            public void setCFQ_SL(String CFQ_SL) {
                this.CFQ_SL = CFQ_SL;
            }

            /**
             * Declared after its accessors but otherwise a normal private String. It is serialized
             * with the rest of the row and is null until setCFQ_SL is called.
             */
            private String CFQ_SL;
        }
    }
}
