/*
 * Wraps a single ResultValueBean, rather than a list, in the same success flag and three text
 * fields that FeedBackBean uses. The payload splits into TOP and BOTTOM. TOP is a block with its
 * own success flag, an int total, a message, an untyped footer and a list of RowsBean. BOTTOM is a
 * list of BOTTOMBean, each with two strings and a list of ListBean. Every class only stores and
 * returns what it is given, so keeping the nested parts consistent is left to whoever fills them.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;
import java.util.List;

public class GRTJCX_Bean implements Serializable{

    /**
     * Defaults to false, and nothing ties it to TOPBean.success, so the two flags can disagree.
     */
    private boolean successful;
    /**
     * A single object, unlike FeedBackBean's list, so code handling both classes can't share one
     * getResultValue return type.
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
     * TOP and BOTTOM are each null until set, independently of each other, so readers have to
     * check each one before walking down into it.
     */
    public static class ResultValueBean implements Serializable {
        private TOPBean TOP;
        private List<BOTTOMBean> BOTTOM;

        public TOPBean getTOP() {
            return TOP;
        }

        public void setTOP(TOPBean TOP) {
            this.TOP = TOP;
        }

        public List<BOTTOMBean> getBOTTOM() {
            return BOTTOM;
        }

        public void setBOTTOM(List<BOTTOMBean> BOTTOM) {
            this.BOTTOM = BOTTOM;
        }

        public static class TOPBean implements Serializable {
            private boolean success;
            /**
             * Stored apart from rows, so it need not equal rows.size(); for example, total 25 with
             * 10 rows is representable, and setting one never updates the other.
             */
            private int total;
            /**
             * Typed Object, so any value fits; callers must check the runtime type before casting,
             * and Java serialization needs whatever it holds to be Serializable.
             */
            private Object footer;
            private String message;
            private List<RowsBean> rows;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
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

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean implements Serializable {
                private String DKID;
                private String DKR_ID;
                private String DKRQ;
                private String DKR_NAME;
                private String DKSJ;
                private String DKDDJC;
                /**
                 * Declared Object here, while GetLogBean.ResultValueBean declares a field of the
                 * same name as String, so moving a value between the two needs a type check and
                 * conversion.
                 */
                private Object DKDDXX;
                /**
                 * Defaults to 0 when unset, unlike the String fields beside it, which default to
                 * null.
                 */
                private int ROWNO;
                private String SFBQ;

                /**
                 * getSFBQ comes before the accessors for fields declared ahead of it; the order of
                 * accessors has no effect on the properties a bean tool finds.
                 */
                public String getSFBQ() {
                    return SFBQ;
                }

                public void setSFBQ(String SFBQ) {
                    this.SFBQ = SFBQ;
                }

                public String getDKID() {
                    return DKID;
                }

                public void setDKID(String DKID) {
                    this.DKID = DKID;
                }

                public String getDKR_ID() {
                    return DKR_ID;
                }

                public void setDKR_ID(String DKR_ID) {
                    this.DKR_ID = DKR_ID;
                }

                public String getDKR_NAME() {
                    return DKR_NAME;
                }

                public void setDKR_NAME(String DKR_NAME) {
                    this.DKR_NAME = DKR_NAME;
                }

                public String getDKRQ() {
                    return DKRQ;
                }

                public void setDKRQ(String DKRQ) {
                    this.DKRQ = DKRQ;
                }

                public String getDKSJ() {
                    return DKSJ;
                }

                public void setDKSJ(String DKSJ) {
                    this.DKSJ = DKSJ;
                }

                public String getDKDDJC() {
                    return DKDDJC;
                }

                public void setDKDDJC(String DKDDJC) {
                    this.DKDDJC = DKDDJC;
                }

                public Object getDKDDXX() {
                    return DKDDXX;
                }

                public void setDKDDXX(Object DKDDXX) {
                    this.DKDDXX = DKDDXX;
                }

                public int getROWNO() {
                    return ROWNO;
                }

                public void setROWNO(int ROWNO) {
                    this.ROWNO = ROWNO;
                }
            }
        }

        /**
         * CS and RQ are kept as given, with no parsing or checking; list is null until set and
         * holds the caller's reference.
         */
        public static class BOTTOMBean implements Serializable {
            private String CS;
            private String RQ;
            private List<ListBean> list;

            public String getCS() {
                return CS;
            }

            public void setCS(String CS) {
                this.CS = CS;
            }

            public String getRQ() {
                return RQ;
            }

            public void setRQ(String RQ) {
                this.RQ = RQ;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Shares the names DKR_ID, DKRQ and DKDDJC with RowsBean but is a separate class, so a
             * RowsBean can't be used where a ListBean is expected, and copying between them goes
             * field by field.
             */
            public static class ListBean implements Serializable {
                private String DKR_ID;
                private String DKRQ;
                private String DKCITY;
                private String DKDDJC;

                public String getDKR_ID() {
                    return DKR_ID;
                }

                public void setDKR_ID(String DKR_ID) {
                    this.DKR_ID = DKR_ID;
                }

                public String getDKRQ() {
                    return DKRQ;
                }

                public void setDKRQ(String DKRQ) {
                    this.DKRQ = DKRQ;
                }

                public String getDKCITY() {
                    return DKCITY;
                }

                public void setDKCITY(String DKCITY) {
                    this.DKCITY = DKCITY;
                }

                public String getDKDDJC() {
                    return DKDDJC;
                }

                public void setDKDDJC(String DKDDJC) {
                    this.DKDDJC = DKDDJC;
                }
            }
        }
    }
}
