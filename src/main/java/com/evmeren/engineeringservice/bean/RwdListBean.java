/*
 * Models a list response as nested beans: RwdListBean is the outer envelope with a success flag,
 * hint, error page and type, and it wraps a ResultValueBean that carries its own success flag, a
 * total count and an ArrayList of RowsBean records. Each RowsBean is one row of string fields plus
 * two nested collections: ZXMLIST of RowsSubBean items and ZXRLIST of ZXRLISTBean name/code pairs.
 * State lives only in fields reached through plain getters and setters. The one exception is
 * getSFCJRZ, which writes an empty string back into its field when it finds null. Nothing links
 * the outer successful flag to the inner success flag.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Not Serializable, unlike every nested class here, so only ResultValueBean and the classes below
 * it can go through Java serialization on their own. All fields start at Java defaults (false,
 * null) until a setter runs.
 */
public class RwdListBean {
    /**
     * 请求是否成功
     */
    private boolean successful;

    /**
     * 返回数据
     */
    private ResultValueBean resultValue;

    private String resultHint;

    /**
     * 返回页面
     */
    private String errorPage;

    /**
     * 返回类型
     */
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
     * Static nested, so it can be created without an RwdListBean instance. Its success flag is
     * separate from the outer successful flag, and either can be true while the other is false.
     */
    public static class ResultValueBean implements Serializable {
        private boolean success;
        /**
         * Typed as Object, so it holds whatever value is assigned. For Java serialization of this
         * bean to succeed, the assigned object must itself be Serializable, otherwise writeObject
         * throws NotSerializableException; the same holds for footer.
         */
        private Object message;
        /**
         * A primitive int, so an unset total reads as 0 rather than null. It is not tied to
         * rows.size(): total can be 57 while rows holds 10 entries.
         */
        private int total;
        private Object footer;
        /**
         * Declared as ArrayList rather than List, so setRows only accepts an ArrayList. Null is
         * allowed, and null is what getRows returns until the list is set.
         */
        private ArrayList<RowsBean> rows;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getFooter() {
            return footer;
        }

        public void setFooter(Object footer) {
            this.footer = footer;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean's contents.
         */
        public ArrayList<RowsBean> getRows() {
            return rows;
        }

        public void setRows(ArrayList<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested inside ResultValueBean. TaskListBasicInfoBean uses the same simple name
         * RowsBean for a different class, so references need the enclosing class name to tell the
         * two apart. Every field is upper case and each accessor repeats that exact spelling, so
         * renaming a field means renaming its getter and setter to match.
         */
        public static class RowsBean implements Serializable {

            /**
             * Primitive int, so a row with no value set reports 0.
             */
            private int ROWNO;

            private String ID;
            private String RWDH;
            private String RWMS;
            private String RWLX;
            private String RWLXMC;
            private String BDZBH;
            private String BDZMC;
            /**
             * BDZ_BH and BDZ_MC are typed Object while BDZBH and BDZMC are String. The two pairs
             * are separate fields with separate accessors, and nothing copies one into the other.
             */
            private Object BDZ_BH;
            private Object BDZ_MC;
            private String XMDYH;
            private String XMMS;
            private String FWDQ;
            private String FWSQ;
            private String BCFWYY;
            private String RWDZT;
            private String ZXR;
            private String ZXR_ID;
            private String PDR;
            private String PDR_ID;
            private String PDRQ;
            private String YQDDSJ;
            private String GCDM;



            private String SFXSWDSH;//是否显示未到现场按钮
            private String FWSQMC;
            private String RWDZTMC;
            private String BCFWYYMC;
            private String FWDQMC;
            private String SFXSRWDGB;
            public String getSFXSRWDGB() {
                return SFXSRWDGB;
            }

            public void setSFXSRWDGB(String SFXSRWDGB) {
                this.SFXSRWDGB = SFXSRWDGB;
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


            public String getGCDM() {
                return GCDM;
            }

            public void setGCDM(String GCDM) {
                this.GCDM = GCDM;
            }

            /**
             * Returns the live ZXMLIST reference, which is null until set. Iterating it without a
             * null check throws NullPointerException on a row where it was never assigned.
             */
            public ArrayList<RowsSubBean> getZXMLIST() {
                return ZXMLIST;
            }

            public void setZXMLIST(ArrayList<RowsSubBean> ZXMLIST) {
                this.ZXMLIST = ZXMLIST;
            }

            /**
             * Declared after its accessors, which Java permits because fields are visible across
             * the whole class body.
             */
            private ArrayList<RowsSubBean> ZXMLIST;//执行项目

            public String getSFXSWDSH() {
                return SFXSWDSH;
            }

            public void setSFXSWDSH(String SFXSWDSH) {
                this.SFXSWDSH = SFXSWDSH;
            }

            private String SFCJRZ;//包括点检、到位离位、开工离位、验收、计量

            /**
             * Lazy default: the first call that finds SFCJRZ null stores "" into the field and
             * returns it, so after any get the bean no longer holds null. For example, a row whose
             * value was never set returns "", and later reads and any serialization of that object
             * also see "". No other getter in this file substitutes a default.
             */
            public String getSFCJRZ() {
                if (SFCJRZ == null) {
                    SFCJRZ = "";
                }
                return SFCJRZ;
            }

            public void setSFCJRZ(String SFCJRZ) {
                this.SFCJRZ = SFCJRZ;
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

            public String getRWMS() {
                return RWMS;
            }

            public void setRWMS(String RWMS) {
                this.RWMS = RWMS;
            }

            public String getRWLX() {
                return RWLX;
            }

            public void setRWLX(String RWLX) {
                this.RWLX = RWLX;
            }

            public String getRWLXMC() {
                return RWLXMC;
            }

            public void setRWLXMC(String RWLXMC) {
                this.RWLXMC = RWLXMC;
            }

            public String getRWDZT() {
                return RWDZT;
            }

            public void setRWDZT(String RWDZT) {
                this.RWDZT = RWDZT;
            }

            public String getZXR() {
                return ZXR;
            }

            public void setZXR(String ZXR) {
                this.ZXR = ZXR;
            }

            public String getZXR_ID() {
                return ZXR_ID;
            }

            public void setZXR_ID(String ZXR_ID) {
                this.ZXR_ID = ZXR_ID;
            }

            public Object getBDZ_BH() {
                return BDZ_BH;
            }

            public void setBDZ_BH(Object BDZ_BH) {
                this.BDZ_BH = BDZ_BH;
            }

            public Object getBDZ_MC() {
                return BDZ_MC;
            }

            public void setBDZ_MC(Object BDZ_MC) {
                this.BDZ_MC = BDZ_MC;
            }

            public String getPDR() {
                return PDR;
            }

            public void setPDR(String PDR) {
                this.PDR = PDR;
            }

            public String getPDR_ID() {
                return PDR_ID;
            }

            public void setPDR_ID(String PDR_ID) {
                this.PDR_ID = PDR_ID;
            }

            public String getPDRQ() {
                return PDRQ;
            }

            public void setPDRQ(String PDRQ) {
                this.PDRQ = PDRQ;
            }

            public String getYQDDSJ() {
                return YQDDSJ;
            }

            public void setYQDDSJ(String YQDDSJ) {
                this.YQDDSJ = YQDDSJ;
            }

            private String XCLXR;//最近一次操作维护的现场联系人、地址及电话号码
            private String XCDZ;
            private String XCLXDH;

            public String getXCLXR() {
                return XCLXR;
            }

            public void setXCLXR(String XCLXR) {
                this.XCLXR = XCLXR;
            }

            public String getXCDZ() {
                return XCDZ;
            }

            public void setXCDZ(String XCDZ) {
                this.XCDZ = XCDZ;
            }

            public String getXCLXDH() {
                return XCLXDH;
            }

            public void setXCLXDH(String XCLXDH) {
                this.XCLXDH = XCLXDH;
            }

            private String PD_DEPT_ID;

            public String getPD_DEPT_ID() {
                return PD_DEPT_ID;
            }

            public void setPD_DEPT_ID(String PD_DEPT_ID) {
                this.PD_DEPT_ID = PD_DEPT_ID;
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

            public String getXMDYH() {
                return XMDYH;
            }

            public void setXMDYH(String XMDYH) {
                this.XMDYH = XMDYH;
            }

            public String getXMMS() {
                return XMMS;
            }

            public void setXMMS(String XMMS) {
                this.XMMS = XMMS;
            }

            public String getBDZBH() {
                return BDZBH;
            }

            public void setBDZBH(String BDZBH) {
                this.BDZBH = BDZBH;
            }

            public String getBDZMC() {
                return BDZMC;
            }

            public void setBDZMC(String BDZMC) {
                this.BDZMC = BDZMC;
            }

            public int getROWNO() {
                return ROWNO;
            }

            public void setROWNO(int ROWNO) {
                this.ROWNO = ROWNO;
            }

            /**
             * Declared with the List interface, so any implementation can be set. Java
             * serialization of a RowsBean succeeds only if the stored list class and its elements
             * are Serializable; ZXRLISTBean itself is.
             */
            private List<ZXRLISTBean> ZXRLIST;//执行人列表

            /**
             * Returns the same list object held in the field, so changes made through it show up
             * in this row.
             */
            public List<ZXRLISTBean> getZXRLIST() {
                return ZXRLIST;
            }

            public void setZXRLIST(List<ZXRLISTBean> ZXRLIST) {
                this.ZXRLIST = ZXRLIST;
            }

            /**
             * Holds one NAME/CODE string pair per entry in ZXRLIST. Both values start null, and
             * nothing in this class checks them for blanks or duplicates.
             */
            public static class ZXRLISTBean implements Serializable {
                /**
                 * NAME : 张三
                 * CODE : 123
                 */

                private String NAME;
                private String CODE;

                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public String getCODE() {
                    return CODE;
                }

                public void setCODE(String CODE) {
                    this.CODE = CODE;
                }
            }

            /**
             * One entry of ZXMLIST. It has fields named like the parent's XMDYH, XMMS and BDZBH
             * but no link back to the parent row, so its values can differ from the parent's
             * fields of the same name.
             */
            public static class RowsSubBean implements Serializable {
                private String XMDYH;
                private String XMMS;
                private String BDZBH;
                /**
                 * Named BDZMS here, while the parent RowsBean uses BDZMC and BDZ_MC; the accessors
                 * follow this spelling as getBDZMS and setBDZMS.
                 */
                private String BDZMS;
                private String ZXMMS;
                private String ZXM_WBS;


                public String getXMDYH() {
                    return XMDYH;
                }

                public void setXMDYH(String XMDYH) {
                    this.XMDYH = XMDYH;
                }

                public String getXMMS() {
                    return XMMS;
                }

                public void setXMMS(String XMMS) {
                    this.XMMS = XMMS;
                }


                public String getZXM_WBS() {
                    return ZXM_WBS;
                }

                public void setZXM_WBS(String ZXM_WBS) {
                    this.ZXM_WBS = ZXM_WBS;
                }

                public String getZXMMS() {
                    return ZXMMS;
                }

                public void setZXMMS(String ZXMMS) {
                    this.ZXMMS = ZXMMS;
                }

                public String getBDZBH() {
                    return BDZBH;
                }

                public void setBDZBH(String BDZBH) {
                    this.BDZBH = BDZBH;
                }

                public String getBDZMS() {
                    return BDZMS;
                }

                public void setBDZMS(String BDZMS) {
                    this.BDZMS = BDZMS;
                }
            }
        }
    }
}
