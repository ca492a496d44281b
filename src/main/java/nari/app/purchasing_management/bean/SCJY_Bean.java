/*
 * Holds one result envelope with the same layout as RelativeTypeBean: a success flag, hint, error
 * page and type string around a ResultValueBean that groups one ItemMapBean, one HeadMapBean and a
 * LogListBean list. Four field types differ from that bean: CGSQDSL is an int, and CGZ, ERP_CGXQHH
 * and ERP_CGXQ_BH are Object. Every accessor stores or returns the field unchanged. Reference
 * fields start null, successful starts false and CGSQDSL starts 0, so callers must null-check each
 * nesting level before reading deeper.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only works if every reachable value is serializable too. That includes the list
 * given to setLogList, its entries, and whatever objects sit in the three Object fields of
 * HeadMapBean; otherwise writing throws NotSerializableException.
 */
public class SCJY_Bean implements Serializable {

    /**
     * A primitive boolean, so an unset flag reads false, the same as an explicit failure.
     */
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
     * Static, so it holds no reference to an enclosing SCJY_Bean. It is a separate type from
     * RelativeTypeBean.ResultValueBean, and instances of one cannot be assigned to the other.
     */
    public static class ResultValueBean implements Serializable {

        private ItemMapBean itemMap;
        private HeadMapBean headMap;
        /**
         * LogListBean is not nested or imported here, so it resolves to a type in this same
         * package.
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
         * Keeps the caller's list reference as is; later edits to that list are visible through
         * getLogList.
         */
        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * All fields are Strings except CGSQDSL; values are stored exactly as given, with no
         * trimming or validation.
         */
        public static class ItemMapBean implements Serializable {

            private String BZ;
            /**
             * A primitive int, so it reads 0 until set and cannot represent absence. A source with
             * no value and one holding 0 look identical after population, unlike the String field
             * in RelativeTypeBean, which would stay null.
             */
            private int CGSQDSL;
            private String DW;
            private String ERP_ZQCGXQ_ID;
            private String FKFS;
            private String FKFSMS;
            private String FPLX;
            private String FPLXMS;
            private String GHDW_LXRDH;
            private String GYFMC;
            private String SBMC_XHPZ;
            /**
             * WF_ID and ERP_ZQCGXQ_ID are also fields of HeadMapBean, and nothing here keeps the
             * item and head copies in step.
             */
            private String WF_ID;
            private String ZBDJ;
            private String ZBQ;
            private String ZBZJ;
            private String ZDDJ;
            private String ZDZJ;
            private String ZQDS;

            /**
             * The text after get begins with two capitals, so bean introspection keeps the
             * property name as GHDW_LXRDH; every accessor in these maps follows the same rule.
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

            /**
             * Returns the primitive, so no null check is needed, but 0 is ambiguous between unset
             * and zero.
             */
            public int getCGSQDSL() {
                return CGSQDSL;
            }

            /**
             * Accepts any int, including negatives and 0; no range is checked.
             */
            public void setCGSQDSL(int CGSQDSL) {
                this.CGSQDSL = CGSQDSL;
            }
        }

        /**
         * Holds twenty-two fields with one getter and one setter each; three of them, CGZ,
         * ERP_CGXQHH and ERP_CGXQ_BH, are typed Object instead of String.
         */
        public static class HeadMapBean implements Serializable {

            private String BMBH;
            private String BMBM;
            /**
             * Declared Object, so any value, or null, can be stored here. Readers must check the
             * runtime type before casting: for example, (String) getCGZ() throws
             * ClassCastException if an Integer was stored.
             */
            private Object CGZ;
            private Object ERP_CGXQHH;
            private Object ERP_CGXQ_BH;
            private String ERP_ZQCGXQ_ID;
            private String GC;
            private String GCMS;
            private String GLSPDH;
            private String HTBH;
            private String HTE;
            private String SQBM;
            private String SQR;
            private String SQRDH;
            private String SQRSJ;
            private String SQSJ;
            private String WBS;
            private String WF_ID;
            private String XMMC;
            private String XSDDHXM1;
            private String YGBH;
            private String ZQXSDDH;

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

            /**
             * The Object return type pushes type handling onto the caller; the stored reference is
             * returned unchanged.
             */
            public Object getCGZ() {
                return CGZ;
            }

            /**
             * Accepts any object without checking its type, so the setter cannot reject a value
             * that later fails a caller's cast or serialization.
             */
            public void setCGZ(Object CGZ) {
                this.CGZ = CGZ;
            }

            public String getXSDDHXM1() {
                return XSDDHXM1;
            }

            public void setXSDDHXM1(String XSDDHXM1) {
                this.XSDDHXM1 = XSDDHXM1;
            }

            /**
             * Also returns Object; the same type check applies before treating the value as text.
             */
            public Object getERP_CGXQHH() {
                return ERP_CGXQHH;
            }

            public void setERP_CGXQHH(Object ERP_CGXQHH) {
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

            /**
             * The third Object-typed field; RelativeTypeBean declares the same name as String, so
             * copying between the beans needs conversion.
             */
            public Object getERP_CGXQ_BH() {
                return ERP_CGXQ_BH;
            }

            public void setERP_CGXQ_BH(Object ERP_CGXQ_BH) {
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
             * The head-level WF_ID, set apart from itemMap's WF_ID.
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

            /**
             * Like every accessor in this map, it returns the stored value without conversion;
             * null until setGCMS runs.
             */
            public String getGCMS() {
                return GCMS;
            }

            public void setGCMS(String GCMS) {
                this.GCMS = GCMS;
            }
        }
    }
}
