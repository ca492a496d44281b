/*
 * Holds a nested, mutable result tree with the same five top-level fields as
 * CaiGouShenQingBiao_Bean, but here ResultValueBean groups one JbxxMapBean, one BjmxMapBean, a
 * list of LogListBean and a list of ZbxxListBean. BjmxMapBean goes one level deeper: a bjmx list
 * of BjmxBean, each with its own list of GysBjmxBean, plus a separate bjhj list of that same
 * GysBjmxBean type. Every method is a getter or setter for one private field, with no validation,
 * copying or cross-field logic, so callers read back exactly what was set and handle unset parts
 * as null.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because Java serialization follows every reachable field, writing a filled instance needs all
 * nested beans, the LogListBean elements and the actual List classes held in the fields to be
 * serializable as well.
 */
public class DingJiaDan_Detail_Bean implements Serializable {

    /**
     * Starts as false until setSuccessful is called.
     */
    private boolean successful;
    public boolean isSuccessful() {
        return successful;
    }
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    /**
     * Null until set; nothing here builds a ResultValueBean, so reads through getResultValue must
     * handle null.
     */
    private ResultValueBean resultValue;
    public ResultValueBean getResultValue() {
        return resultValue;
    }
    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * resultHint, errorPage and type are unchecked strings, each null until its setter runs.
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
     * The four parts are independent and none is created by this class, so each getter returns
     * null until its setter has run, and they can be set in any order.
     */
    public static class ResultValueBean implements Serializable{

        private JbxxMapBean jbxxMap;
        public JbxxMapBean getJbxxMap() {
            return jbxxMap;
        }
        public void setJbxxMap(JbxxMapBean jbxxMap) {
            this.jbxxMap = jbxxMap;
        }

        private BjmxMapBean bjmxMap;
        public BjmxMapBean getBjmxMap() {
            return bjmxMap;
        }
        public void setBjmxMap(BjmxMapBean bjmxMap) {
            this.bjmxMap = bjmxMap;
        }

        /**
         * Neither file declares a nested LogListBean, so the simple name resolves to the same
         * package-level class in both wrappers, and both share one element type for logList.
         */
        private List<LogListBean> logList;
        public List<LogListBean> getLogList() {
            return logList;
        }
        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }

        /**
         * Returns the stored list itself, so edits made through the returned list change this
         * bean.
         */
        private List<ZbxxListBean> zbxxList;
        public List<ZbxxListBean> getZbxxList() {
            return zbxxList;
        }
        public void setZbxxList(List<ZbxxListBean> zbxxList) {
            this.zbxxList = zbxxList;
        }

        /**
         * Flat record of twenty-seven String fields, each with one getter and one setter and no
         * dependency between fields.
         */
        public static class JbxxMapBean implements Serializable{

            private String SQBM;

            private String BJDH;
            /**
             * CGFS and CGFSMS, like the other pairs ending in MS, are separate fields, and nothing
             * here derives one from the other or keeps the two consistent.
             */
            private String CGFS;
            private String CGFSMS;
            private String GYSXZMS;
            private String HJZE;
            private String DJDH;
            private String XJDH;
            private String CGLXMS;
            private String YSLY;
            private String SZDW;
            private String ZJZL;
            private String SWCGLX;
            private String YSZE;
            /**
             * Declared as String here, whereas CgsqbListBean in CaiGouShenQingBiao_Bean declares
             * an int SL; the two fields are unrelated, so an unset value reads null here but 0
             * there.
             */
            private String SL;
            private String GYSLBMS;
            private String LXFS;
            private String YSLYMS;
            private String REMARK;
            private String ZBGYS;
            private String GYSXZ;
            private String SLMS;
            private String TITLE;
            private String GYSLB;
            private String SQR;
            private String SQSJ;
            private String GC;

            /**
             * Accessors follow a different order from the declarations above, which has no effect
             * since each pair touches only its own field.
             */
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

            public String getYSLYMS() {
                return YSLYMS;
            }

            public void setYSLYMS(String YSLYMS) {
                this.YSLYMS = YSLYMS;
            }

            public String getCGFS() {
                return CGFS;
            }

            public void setCGFS(String CGFS) {
                this.CGFS = CGFS;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getGYSLBMS() {
                return GYSLBMS;
            }

            public void setGYSLBMS(String GYSLBMS) {
                this.GYSLBMS = GYSLBMS;
            }

            public String getLXFS() {
                return LXFS;
            }

            public void setLXFS(String LXFS) {
                this.LXFS = LXFS;
            }

            public String getZBGYS() {
                return ZBGYS;
            }

            public void setZBGYS(String ZBGYS) {
                this.ZBGYS = ZBGYS;
            }

            public String getSWCGLX() {
                return SWCGLX;
            }

            public void setSWCGLX(String SWCGLX) {
                this.SWCGLX = SWCGLX;
            }

            public String getSZDW() {
                return SZDW;
            }

            public void setSZDW(String SZDW) {
                this.SZDW = SZDW;
            }

            public String getGYSXZMS() {
                return GYSXZMS;
            }

            public void setGYSXZMS(String GYSXZMS) {
                this.GYSXZMS = GYSXZMS;
            }

            public String getHJZE() {
                return HJZE;
            }

            public void setHJZE(String HJZE) {
                this.HJZE = HJZE;
            }

            public String getDJDH() {
                return DJDH;
            }

            public void setDJDH(String DJDH) {
                this.DJDH = DJDH;
            }

            public String getXJDH() {
                return XJDH;
            }

            public void setXJDH(String XJDH) {
                this.XJDH = XJDH;
            }

            public String getYSLY() {
                return YSLY;
            }

            public void setYSLY(String YSLY) {
                this.YSLY = YSLY;
            }

            public String getZJZL() {
                return ZJZL;
            }

            public void setZJZL(String ZJZL) {
                this.ZJZL = ZJZL;
            }

            public String getYSZE() {
                return YSZE;
            }

            public void setYSZE(String YSZE) {
                this.YSZE = YSZE;
            }

            public String getSL() {
                return SL;
            }

            public void setSL(String SL) {
                this.SL = SL;
            }

            public String getSLMS() {
                return SLMS;
            }

            public void setSLMS(String SLMS) {
                this.SLMS = SLMS;
            }

            public String getGYSXZ() {
                return GYSXZ;
            }

            public void setGYSXZ(String GYSXZ) {
                this.GYSXZ = GYSXZ;
            }

            public String getCGLXMS() {
                return CGLXMS;
            }

            public void setCGLXMS(String CGLXMS) {
                this.CGLXMS = CGLXMS;
            }

            public String getCGFSMS() {
                return CGFSMS;
            }

            public void setCGFSMS(String CGFSMS) {
                this.CGFSMS = CGFSMS;
            }

            public String getBJDH() {
                return BJDH;
            }

            public void setBJDH(String BJDH) {
                this.BJDH = BJDH;
            }

            public String getSQBM() {
                return SQBM;
            }

            public void setSQBM(String SQBM) {
                this.SQBM = SQBM;
            }

            public String getSQR() {
                return SQR;
            }

            public void setSQR(String SQR) {
                this.SQR = SQR;
            }

            public String getGYSLB() {
                return GYSLB;
            }

            public void setGYSLB(String GYSLB) {
                this.GYSLB = GYSLB;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }

        /**
         * Holds two lists that this class neither derives from each other nor checks for
         * agreement: bjmx, whose entries each carry a string and their own GysBjmxBean list, and
         * bjhj, a flat list of GysBjmxBean.
         */
        public static class BjmxMapBean implements Serializable{

            private List<BjmxBean> bjmx;
            public List<BjmxBean> getBjmx() {
                return bjmx;
            }
            public void setBjmx(List<BjmxBean> bjmx) {
                this.bjmx = bjmx;
            }

            /**
             * Written as BjmxBean.GysBjmxBean because GysBjmxBean is a member of BjmxBean, not of
             * this class, so its simple name is out of scope here without the qualifier.
             */
            private List<BjmxBean.GysBjmxBean> bjhj;
            public List<BjmxBean.GysBjmxBean> getBjhj() {
                return bjhj;
            }
            public void setBjhj(List<BjmxBean.GysBjmxBean> bjhj) {
                this.bjhj = bjhj;
            }

            /**
             * One entry of bjmx, pairing a wlcms string with its own list of GysBjmxBean; the list
             * is null until set, and an empty list is stored as given.
             */
            public static class BjmxBean implements Serializable{

                /**
                 * Lowercase wlcms here and uppercase WLCMS in GysBjmxBean are distinct fields with
                 * distinct bean property names, and nothing copies one into the other.
                 */
                private String wlcms;
                public String getWlcms() {
                    return wlcms;
                }
                public void setWlcms(String wlcms) {
                    this.wlcms = wlcms;
                }

                /**
                 * Inside BjmxBean the simple name GysBjmxBean resolves to the member class below,
                 * so no qualifier is needed, unlike the bjhj field in the enclosing class.
                 */
                private List<GysBjmxBean> gysBjmx;
                public List<GysBjmxBean> getGysBjmx() {
                    return gysBjmx;
                }
                public void setGysBjmx(List<GysBjmxBean> gysBjmx) {
                    this.gysBjmx = gysBjmx;
                }

                /**
                 * Seven String fields; the same class is the element type of both gysBjmx and
                 * bjhj, so an instance of it may be put in either list.
                 */
                public static class GysBjmxBean implements Serializable{

                    private String BJ;
                    private String WLBM;
                    /**
                     * Underscored names such as BID_FLAG, GYS_CODE and GYS_NAME keep the
                     * underscore in their accessor names, so each bean property name equals its
                     * field name.
                     */
                    private String BID_FLAG;
                    private String WLCMS;
                    private String GYS_CODE;
                    private String GYS_NAME;
                    private String HSZJ;

                    /**
                     * A getter returns the stored string unchanged, including null when its setter
                     * was never called.
                     */
                    public String getBJ() {
                        return BJ;
                    }

                    public void setBJ(String BJ) {
                        this.BJ = BJ;
                    }

                    public String getGYS_NAME() {
                        return GYS_NAME;
                    }

                    public void setGYS_NAME(String GYS_NAME) {
                        this.GYS_NAME = GYS_NAME;
                    }

                    public String getBID_FLAG() {
                        return BID_FLAG;
                    }

                    public void setBID_FLAG(String BID_FLAG) {
                        this.BID_FLAG = BID_FLAG;
                    }

                    public String getWLBM() {
                        return WLBM;
                    }

                    public void setWLBM(String WLBM) {
                        this.WLBM = WLBM;
                    }

                    public String getWLCMS() {
                        return WLCMS;
                    }

                    public void setWLCMS(String WLCMS) {
                        this.WLCMS = WLCMS;
                    }

                    public String getGYS_CODE() {
                        return GYS_CODE;
                    }

                    public void setGYS_CODE(String GYS_CODE) {
                        this.GYS_CODE = GYS_CODE;
                    }

                    public String getHSZJ() {
                        return HSZJ;
                    }

                    public void setHSZJ(String HSZJ) {
                        this.HSZJ = HSZJ;
                    }
                }
            }
        }

        /**
         * One row of zbxxList, a flat record of twenty-three String fields. Several names also
         * occur in GysBjmxBean (WLBM, WLCMS, GYS_NAME, HSZJ) or in JbxxMapBean (GC, REMARK,
         * SWCGLX), but each is its own field, and no code here links rows to those objects.
         */
        public static class ZbxxListBean implements Serializable{

            /**
             * No field is typed as a number or date, so any parsing or arithmetic happens outside
             * this class, and an unset field reads null rather than 0.
             */
            private String REMARK;
            private String WBS;
            private String YSDJ;
            private String WLBM;
            private String HSDJ;
            private String BID_SUM;
            private String SWCGLX;
            /**
             * ERP_CGXQHH and ERP_CGXQ_BH are two separate fields whose names differ only by an
             * underscore and one letter, so a rename that merged them would lose one of the
             * values.
             */
            private String ERP_CGXQHH;
            private String JHJHRQ;
            private String GYS_NAME;
            private String FKFS;
            private String DW;
            private String HSZJ;
            private String CGSQHXMWB;
            private String WLCMS;
            private String CGJHQ;
            private String XMMC;
            private String ZBQ;
            private String ERP_CGXQ_BH;
            private String XSDD;
            private String SFJHSP;
            private String GC;
            private String JZL;

            /**
             * The accessor order differs from the declaration order, which is harmless because
             * each getter and setter pair touches only its own field.
             */
            public String getGC() {
                return GC;
            }

            public void setGC(String GC) {
                this.GC = GC;
            }

            public String getJZL() {
                return JZL;
            }

            public void setJZL(String JZL) {
                this.JZL = JZL;
            }

            public String getJHJHRQ() {
                return JHJHRQ;
            }

            public void setJHJHRQ(String JHJHRQ) {
                this.JHJHRQ = JHJHRQ;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getSFJHSP() {
                return SFJHSP;
            }

            public void setSFJHSP(String SFJHSP) {
                this.SFJHSP = SFJHSP;
            }

            public String getWLCMS() {
                return WLCMS;
            }

            public void setWLCMS(String WLCMS) {
                this.WLCMS = WLCMS;
            }

            public String getZBQ() {
                return ZBQ;
            }

            public void setZBQ(String ZBQ) {
                this.ZBQ = ZBQ;
            }

            public String getCGJHQ() {
                return CGJHQ;
            }

            public void setCGJHQ(String CGJHQ) {
                this.CGJHQ = CGJHQ;
            }

            public String getXSDD() {
                return XSDD;
            }

            public void setXSDD(String XSDD) {
                this.XSDD = XSDD;
            }

            public String getDW() {
                return DW;
            }

            public void setDW(String DW) {
                this.DW = DW;
            }

            public String getYSDJ() {
                return YSDJ;
            }

            public void setYSDJ(String YSDJ) {
                this.YSDJ = YSDJ;
            }

            public String getERP_CGXQHH() {
                return ERP_CGXQHH;
            }

            public void setERP_CGXQHH(String ERP_CGXQHH) {
                this.ERP_CGXQHH = ERP_CGXQHH;
            }

            public String getSWCGLX() {
                return SWCGLX;
            }

            public void setSWCGLX(String SWCGLX) {
                this.SWCGLX = SWCGLX;
            }

            public String getHSZJ() {
                return HSZJ;
            }

            public void setHSZJ(String HSZJ) {
                this.HSZJ = HSZJ;
            }

            public String getBID_SUM() {
                return BID_SUM;
            }

            public void setBID_SUM(String BID_SUM) {
                this.BID_SUM = BID_SUM;
            }

            public String getWBS() {
                return WBS;
            }

            public void setWBS(String WBS) {
                this.WBS = WBS;
            }

            public String getHSDJ() {
                return HSDJ;
            }

            public void setHSDJ(String HSDJ) {
                this.HSDJ = HSDJ;
            }

            public String getERP_CGXQ_BH() {
                return ERP_CGXQ_BH;
            }

            public void setERP_CGXQ_BH(String ERP_CGXQ_BH) {
                this.ERP_CGXQ_BH = ERP_CGXQ_BH;
            }

            public String getGYS_NAME() {
                return GYS_NAME;
            }

            public void setGYS_NAME(String GYS_NAME) {
                this.GYS_NAME = GYS_NAME;
            }

            public String getXMMC() {
                return XMMC;
            }

            public void setXMMC(String XMMC) {
                this.XMMC = XMMC;
            }

            public String getFKFS() {
                return FKFS;
            }

            public void setFKFS(String FKFS) {
                this.FKFS = FKFS;
            }

            public String getWLBM() {
                return WLBM;
            }

            public void setWLBM(String WLBM) {
                this.WLBM = WLBM;
            }

            public String getCGSQHXMWB() {
                return CGSQHXMWB;
            }

            public void setCGSQHXMWB(String CGSQHXMWB) {
                this.CGSQHXMWB = CGSQHXMWB;
            }
        }
    }
}
