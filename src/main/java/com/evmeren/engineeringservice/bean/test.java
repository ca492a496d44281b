/*
 * Holds a three-level result tree: the top object carries a success flag, an error page, a hint, a
 * type string and one ResultValueBean; that bean carries a footer, a message, its own success
 * flag, a total and a list of RowsBean; each RowsBean carries string fields, an int ROWNO and a
 * list of ZXMLISTBean. Every member is a private field with a getter and setter that store or
 * return the value unchanged, with no checks or copying. Nothing is computed or shared between
 * levels, and fields that are never set keep Java defaults (false, 0 or null).
 */
package com.evmeren.engineeringservice.bean;

import java.util.List;

/**
 * The successful flag here and ResultValueBean.success are separate fields that nothing keeps in
 * step, so a caller must read the one it relies on.
 */
public class test {

    private boolean successful;
    /**
     * Stays null until setResultValue is called, so callers that go on to getRows() need to check
     * it first.
     */
    private ResultValueBean resultValue;
    private String errorPage;
    private String resultHint;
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
     * The total field is not tied to rows; a bean can report a total of 50 while holding a
     * 10-element rows list, or a list of any size with total left at 0.
     */
    public static class ResultValueBean {

        /**
         * Footer and message are typed Object, so any value can be stored here and readers must
         * cast or inspect the runtime type themselves.
         */
        private Object footer;
        private Object message;
        private boolean success;
        private int total;
        /**
         * setRows keeps the caller's list reference, so later changes to that list show through
         * getRows, and a null argument leaves rows null.
         */
        private List<RowsBean> rows;

        public Object getFooter() {
            return footer;
        }

        public void setFooter(Object footer) {
            this.footer = footer;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One row of the result: every field is a String except ROWNO, and there is one nested
         * list; none of the accessors parse or validate the strings.
         */
        public static class RowsBean {

            private String RWLXMC;
            private String RWMS;
            private String PDR;
            private String RWDZTMC;
            private String BGDZTMC;
            private String RWLX;
            private String BGDZT;
            private String PDR_ID;
            private String RWDH;
            private String RWD_ID;
            private String ZXR_ID;
            /**
             * The only numeric field, so a row whose number was never set reads as 0 rather than
             * null.
             */
            private int ROWNO;
            private String ZXR;
            private String JSSJ;
            private String ID;
            private String KSSJ;
            private String YJCJ;
            private String RWDZT;
            private String PROCINSTID;
            private String BGDH;
            private String PDRQ;
            /**
             * Nested list held by reference like rows above, and null until setZXMLIST is called.
             */
            private List<ZXMLISTBean> ZXMLIST;

            public String getRWLXMC() {
                return RWLXMC;
            }

            public void setRWLXMC(String RWLXMC) {
                this.RWLXMC = RWLXMC;
            }

            public String getRWMS() {
                return RWMS;
            }

            public void setRWMS(String RWMS) {
                this.RWMS = RWMS;
            }

            public String getPDR() {
                return PDR;
            }

            public void setPDR(String PDR) {
                this.PDR = PDR;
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

            public String getRWLX() {
                return RWLX;
            }

            public void setRWLX(String RWLX) {
                this.RWLX = RWLX;
            }

            public String getBGDZT() {
                return BGDZT;
            }

            public void setBGDZT(String BGDZT) {
                this.BGDZT = BGDZT;
            }

            public String getPDR_ID() {
                return PDR_ID;
            }

            public void setPDR_ID(String PDR_ID) {
                this.PDR_ID = PDR_ID;
            }

            public String getRWDH() {
                return RWDH;
            }

            public void setRWDH(String RWDH) {
                this.RWDH = RWDH;
            }

            public String getRWD_ID() {
                return RWD_ID;
            }

            public void setRWD_ID(String RWD_ID) {
                this.RWD_ID = RWD_ID;
            }

            public String getZXR_ID() {
                return ZXR_ID;
            }

            public void setZXR_ID(String ZXR_ID) {
                this.ZXR_ID = ZXR_ID;
            }

            public int getROWNO() {
                return ROWNO;
            }

            public void setROWNO(int ROWNO) {
                this.ROWNO = ROWNO;
            }

            public String getZXR() {
                return ZXR;
            }

            public void setZXR(String ZXR) {
                this.ZXR = ZXR;
            }

            public String getJSSJ() {
                return JSSJ;
            }

            public void setJSSJ(String JSSJ) {
                this.JSSJ = JSSJ;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getKSSJ() {
                return KSSJ;
            }

            public void setKSSJ(String KSSJ) {
                this.KSSJ = KSSJ;
            }

            public String getYJCJ() {
                return YJCJ;
            }

            public void setYJCJ(String YJCJ) {
                this.YJCJ = YJCJ;
            }

            public String getRWDZT() {
                return RWDZT;
            }

            public void setRWDZT(String RWDZT) {
                this.RWDZT = RWDZT;
            }

            public String getPROCINSTID() {
                return PROCINSTID;
            }

            public void setPROCINSTID(String PROCINSTID) {
                this.PROCINSTID = PROCINSTID;
            }

            public String getBGDH() {
                return BGDH;
            }

            public void setBGDH(String BGDH) {
                this.BGDH = BGDH;
            }

            public String getPDRQ() {
                return PDRQ;
            }

            public void setPDRQ(String PDRQ) {
                this.PDRQ = PDRQ;
            }

            public List<ZXMLISTBean> getZXMLIST() {
                return ZXMLIST;
            }

            public void setZXMLIST(List<ZXMLISTBean> ZXMLIST) {
                this.ZXMLIST = ZXMLIST;
            }

            /**
             * Innermost element: two fields are typed Object and four are String, and none of them
             * depends on the enclosing row.
             */
            public static class ZXMLISTBean {

                /**
                 * Like footer and message above, these two accept any value, and a reader must
                 * cast them.
                 */
                private Object BDZBH;
                private Object BDZMS;
                private String XMDYH;
                private String XMMS;
                private String ZXMMS;
                private String ZXM_WBS;

                /**
                 * Accessor order differs from field order; this has no effect on behaviour, since
                 * each pair reads or writes only its own field.
                 */
                public Object getBDZBH() {
                    return BDZBH;
                }

                public void setBDZBH(Object BDZBH) {
                    this.BDZBH = BDZBH;
                }

                public String getXMMS() {
                    return XMMS;
                }

                public void setXMMS(String XMMS) {
                    this.XMMS = XMMS;
                }

                public Object getBDZMS() {
                    return BDZMS;
                }

                public void setBDZMS(Object BDZMS) {
                    this.BDZMS = BDZMS;
                }

                public String getXMDYH() {
                    return XMDYH;
                }

                public void setXMDYH(String XMDYH) {
                    this.XMDYH = XMDYH;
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
            }
        }
    }
}
