/*
 * Holds one result envelope as plain mutable state. The top level has a success flag, a hint text,
 * an error page and a type string, plus a ResultValueBean that groups one ItemMapBean, one
 * HeadMapBean and a list of LogListBean entries. No method computes anything: each getter returns
 * the field as last set, and each setter overwrites it. Until a setter runs, every reference field
 * reads null and successful reads false. Nothing creates the nested objects, so a caller walking
 * getResultValue().getHeadMap() must handle null at each level.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets standard Java serialization write the whole object tree. That
 * requires every reachable value to be serializable as well: String values are, but the logList
 * value must be a serializable List whose entries are serializable, or writing fails with
 * NotSerializableException.
 */
public class RelativeTypeBean implements Serializable {

    /**
     * A primitive boolean, so it defaults to false, and a bean whose flag was never set reads the
     * same as one explicitly set to false.
     */
    private boolean successful;
    /**
     * Stays null until setResultValue is called; nothing here builds an empty ResultValueBean by
     * default.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Bean introspection maps the is prefix on a boolean getter to the property successful, which
     * pairs it with setSuccessful below.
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

    /**
     * Nothing here ties errorPage or resultHint to the successful flag, so any combination, such
     * as success together with an error page, can be stored and read back.
     */
    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    /**
     * type is free text; no value is checked or restricted on set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared static, so an instance needs no enclosing RelativeTypeBean and holds no hidden
     * reference to one; serializing it alone writes only its own three fields. It is a different
     * type from SCJY_Bean.ResultValueBean despite the matching simple name, so the two cannot be
     * assigned to each other.
     */
    public static class ResultValueBean implements Serializable {

        private ItemMapBean itemMap;
        private HeadMapBean headMap;
        /**
         * LogListBean is neither nested here nor imported, so the compiler resolves it to a type
         * in this same package.
         */
        private List<LogListBean> logList;

        public ItemMapBean getItemMap() {
            return itemMap;
        }

        public void setItemMap(ItemMapBean itemMap) {
            this.itemMap = itemMap;
        }

        public HeadMapBean getHeadMap() {
            return headMap;
        }

        public void setHeadMap(HeadMapBean headMap) {
            this.headMap = headMap;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        /**
         * Stores the caller's list reference without copying. Later changes the caller makes to
         * that list show through getLogList, and changes made through the getter reach the
         * caller's list.
         */
        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Every field here is a String, so each value is kept exactly as given. No parsing or
         * validation happens on set, and an empty string stays distinct from null.
         */
        public static class ItemMapBean implements Serializable {

            private String DW;
            private String ZBDJ;
            private String GYFMC;
            private String FKFSMS;
            private String ZBZJ;
            private String ZBQ;
            private String BZ;
            private String FPLXMS;
            private String SBMC_XHPZ;
            private String GHDW_LXRDH;
            private String ZQDS;
            private String FPLX;
            /**
             * WF_ID and ERP_ZQCGXQ_ID also exist on HeadMapBean; the two copies are set through
             * separate setters, and nothing here keeps them equal.
             */
            private String WF_ID;
            private String ZDDJ;
            private String ZDZJ;
            /**
             * CGSQDSL is a String here but an int in SCJY_Bean's ItemMapBean, so code moving
             * values between the two beans must convert. A null here has no counterpart there
             * other than 0.
             */
            private String CGSQDSL;
            private String ERP_ZQCGXQ_ID;
            private String FKFS;

            /**
             * Because the text after get starts with two capitals, bean introspection keeps the
             * property name exactly as written: getGHDW_LXRDH maps to the property GHDW_LXRDH, not
             * gHDW_LXRDH. The same rule holds for every accessor in these maps, so changing an
             * accessor's capitalisation changes the property name seen by introspection-based
             * tools.
             */
            public String getGHDW_LXRDH() {
                return GHDW_LXRDH;
            }

            public void setGHDW_LXRDH(String GHDW_LXRDH) {
                this.GHDW_LXRDH = GHDW_LXRDH;
            }

            public String getFPLXMS() {
                return FPLXMS;
            }

            public void setFPLXMS(String FPLXMS) {
                this.FPLXMS = FPLXMS;
            }

            public String getGYFMC() {
                return GYFMC;
            }

            public void setGYFMC(String GYFMC) {
                this.GYFMC = GYFMC;
            }

            public String getDW() {
                return DW;
            }

            public void setDW(String DW) {
                this.DW = DW;
            }

            public String getZBQ() {
                return ZBQ;
            }

            public void setZBQ(String ZBQ) {
                this.ZBQ = ZBQ;
            }

            public String getBZ() {
                return BZ;
            }

            public void setBZ(String BZ) {
                this.BZ = BZ;
            }

            public String getZQDS() {
                return ZQDS;
            }

            public void setZQDS(String ZQDS) {
                this.ZQDS = ZQDS;
            }

            public String getZDDJ() {
                return ZDDJ;
            }

            public void setZDDJ(String ZDDJ) {
                this.ZDDJ = ZDDJ;
            }

            public String getZDZJ() {
                return ZDZJ;
            }

            public void setZDZJ(String ZDZJ) {
                this.ZDZJ = ZDZJ;
            }

            public String getSBMC_XHPZ() {
                return SBMC_XHPZ;
            }

            public void setSBMC_XHPZ(String SBMC_XHPZ) {
                this.SBMC_XHPZ = SBMC_XHPZ;
            }

            public String getFKFSMS() {
                return FKFSMS;
            }

            public void setFKFSMS(String FKFSMS) {
                this.FKFSMS = FKFSMS;
            }

            public String getFPLX() {
                return FPLX;
            }

            public void setFPLX(String FPLX) {
                this.FPLX = FPLX;
            }

            public String getWF_ID() {
                return WF_ID;
            }

            public void setWF_ID(String WF_ID) {
                this.WF_ID = WF_ID;
            }

            public String getZBZJ() {
                return ZBZJ;
            }

            public void setZBZJ(String ZBZJ) {
                this.ZBZJ = ZBZJ;
            }

            public String getERP_ZQCGXQ_ID() {
                return ERP_ZQCGXQ_ID;
            }

            public void setERP_ZQCGXQ_ID(String ERP_ZQCGXQ_ID) {
                this.ERP_ZQCGXQ_ID = ERP_ZQCGXQ_ID;
            }

            public String getFKFS() {
                return FKFS;
            }

            public void setFKFS(String FKFS) {
                this.FKFS = FKFS;
            }

            public String getZBDJ() {
                return ZBDJ;
            }

            public void setZBDJ(String ZBDJ) {
                this.ZBDJ = ZBDJ;
            }

            public String getCGSQDSL() {
                return CGSQDSL;
            }

            public void setCGSQDSL(String CGSQDSL) {
                this.CGSQDSL = CGSQDSL;
            }
        }

        /**
         * Has the same shape as ItemMapBean: twenty-two String fields, each with one getter and
         * one setter, none of which validates or transforms the value.
         */
        public static class HeadMapBean implements Serializable {

            private String HTE;
            private String ERP_CGXQ_BH;
            private String SQBM;
            /**
             * CGZ, ERP_CGXQHH and ERP_CGXQ_BH are Strings here but Object in SCJY_Bean's
             * HeadMapBean. A value copied across from there needs a runtime type check or
             * conversion first.
             */
            private String CGZ;
            private String HTBH;
            private String ZQXSDDH;
            private String GLSPDH;
            private String GC;
            private String BMBH;
            private String GCMS;
            private String WF_ID;
            private String XMMC;
            private String SQR;
            private String ERP_CGXQHH;
            private String SQSJ;
            private String WBS;
            private String SQRDH;
            private String SQRSJ;
            private String XSDDHXM1;
            private String BMBM;
            private String ERP_ZQCGXQ_ID;
            private String YGBH;

            public String getGC() {
                return GC;
            }

            public void setGC(String GC) {
                this.GC = GC;
            }

            public String getSQSJ() {
                return SQSJ;
            }

            public void setSQSJ(String SQSJ) {
                this.SQSJ = SQSJ;
            }

            public String getSQRDH() {
                return SQRDH;
            }

            public void setSQRDH(String SQRDH) {
                this.SQRDH = SQRDH;
            }

            public String getCGZ() {
                return CGZ;
            }

            public void setCGZ(String CGZ) {
                this.CGZ = CGZ;
            }

            public String getXSDDHXM1() {
                return XSDDHXM1;
            }

            public void setXSDDHXM1(String XSDDHXM1) {
                this.XSDDHXM1 = XSDDHXM1;
            }

            public String getERP_CGXQHH() {
                return ERP_CGXQHH;
            }

            public void setERP_CGXQHH(String ERP_CGXQHH) {
                this.ERP_CGXQHH = ERP_CGXQHH;
            }

            public String getWBS() {
                return WBS;
            }

            public void setWBS(String WBS) {
                this.WBS = WBS;
            }

            public String getBMBH() {
                return BMBH;
            }

            public void setBMBH(String BMBH) {
                this.BMBH = BMBH;
            }

            public String getYGBH() {
                return YGBH;
            }

            public void setYGBH(String YGBH) {
                this.YGBH = YGBH;
            }

            public String getSQRSJ() {
                return SQRSJ;
            }

            public void setSQRSJ(String SQRSJ) {
                this.SQRSJ = SQRSJ;
            }

            public String getERP_CGXQ_BH() {
                return ERP_CGXQ_BH;
            }

            public void setERP_CGXQ_BH(String ERP_CGXQ_BH) {
                this.ERP_CGXQ_BH = ERP_CGXQ_BH;
            }

            public String getGLSPDH() {
                return GLSPDH;
            }

            public void setGLSPDH(String GLSPDH) {
                this.GLSPDH = GLSPDH;
            }

            public String getSQBM() {
                return SQBM;
            }

            public void setSQBM(String SQBM) {
                this.SQBM = SQBM;
            }

            public String getHTE() {
                return HTE;
            }

            public void setHTE(String HTE) {
                this.HTE = HTE;
            }

            public String getHTBH() {
                return HTBH;
            }

            public void setHTBH(String HTBH) {
                this.HTBH = HTBH;
            }

            /**
             * Returns the head-level WF_ID, which is set independently of itemMap's WF_ID.
             */
            public String getWF_ID() {
                return WF_ID;
            }

            public void setWF_ID(String WF_ID) {
                this.WF_ID = WF_ID;
            }

            public String getXMMC() {
                return XMMC;
            }

            public void setXMMC(String XMMC) {
                this.XMMC = XMMC;
            }

            /**
             * Like WF_ID, this id is duplicated on ItemMapBean, and each copy changes only through
             * its own setter.
             */
            public String getERP_ZQCGXQ_ID() {
                return ERP_ZQCGXQ_ID;
            }

            public void setERP_ZQCGXQ_ID(String ERP_ZQCGXQ_ID) {
                this.ERP_ZQCGXQ_ID = ERP_ZQCGXQ_ID;
            }

            public String getBMBM() {
                return BMBM;
            }

            public void setBMBM(String BMBM) {
                this.BMBM = BMBM;
            }

            public String getSQR() {
                return SQR;
            }

            public void setSQR(String SQR) {
                this.SQR = SQR;
            }

            public String getZQXSDDH() {
                return ZQXSDDH;
            }

            public void setZQXSDDH(String ZQXSDDH) {
                this.ZQXSDDH = ZQXSDDH;
            }

            public String getGCMS() {
                return GCMS;
            }

            public void setGCMS(String GCMS) {
                this.GCMS = GCMS;
            }
        }
    }
}
