/*
 * Holds a response envelope for one record: a success flag, hint, error page and type. Its
 * resultValue carries a list of project detail rows, a single project table entry and a log list.
 * The classes only store and return what they are given, and none of them validates, copies or
 * converts a value. Every class here implements Serializable, so the object serializes as one
 * graph as long as each value it holds at that moment is serializable too.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class CGFA_Bean implements Serializable {

    /**
     * Defaults to false, so an envelope whose flag was never set reads as failed.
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
     * Groups three independent parts. Any of them is null if it was never set, and nothing ties
     * the table to the detail rows.
     */
    public static class ResultValueBean implements Serializable {

        private List<ProjectDetailBean> projectDetail;
        private ProjectTableBean projectTable;
        /**
         * LogListBean is neither imported nor nested in this class, so it resolves to a type in
         * this same package.
         */
        private List<LogListBean> logList;

        public ProjectTableBean getProjectTable() {
            return projectTable;
        }

        public void setProjectTable(ProjectTableBean projectTable) {
            this.projectTable = projectTable;
        }

        public List<ProjectDetailBean> getProjectDetail() {
            return projectDetail;
        }

        public void setProjectDetail(List<ProjectDetailBean> projectDetail) {
            this.projectDetail = projectDetail;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        public void setLogList(List<LogListBean> logList) {
            this.logList = logList;
        }


        /**
         * Every field is a String, including the creation time, which stays as text with no date
         * parsing.
         */
        public static class ProjectDetailBean implements Serializable {
            private String BH;
            private String CREATE_TIME;
            private String CGFS;
            private String CGNR;
            private String XMMCXMBDH;
            private String SQDW;

            public String getBH() {
                return BH;
            }

            public void setBH(String BH) {
                this.BH = BH;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getCGFS() {
                return CGFS;
            }

            public void setCGFS(String CGFS) {
                this.CGFS = CGFS;
            }

            public String getCGNR() {
                return CGNR;
            }

            public void setCGNR(String CGNR) {
                this.CGNR = CGNR;
            }

            public String getXMMCXMBDH() {
                return XMMCXMBDH;
            }

            public void setXMMCXMBDH(String XMMCXMBDH) {
                this.XMMCXMBDH = XMMCXMBDH;
            }

            public String getSQDW() {
                return SQDW;
            }

            public void setSQDW(String SQDW) {
                this.SQDW = SQDW;
            }
        }

        /**
         * Holds a single record rather than a list and, unlike the detail rows, mixes String and
         * Object fields.
         */
        public static class ProjectTableBean implements Serializable {
            private String PBBF;
            /**
             * Typed as Object, so it keeps whatever value it is given. A reader must check the
             * runtime type before treating it as a number or as text, and serializing the bean
             * fails if the value held is not itself serializable.
             */
            private Object XMZJ;
            private String ZGSCFS;
            private String JHCGRQ;
            private String GYSQK;
            /**
             * Typed as Object like XMZJ and passed through the accessors untouched, whereas
             * CGJG_Bean types its YJCGJE as a String.
             */
            private Object YJCGJE;
            private String ZJLSQK;
            private String LXPZQK;

            public String getPBBF() {
                return PBBF;
            }

            public void setPBBF(String PBBF) {
                this.PBBF = PBBF;
            }

            public Object getYJCGJE() {
                return YJCGJE;
            }

            public void setYJCGJE(Object YJCGJE) {
                this.YJCGJE = YJCGJE;
            }

            public String getZGSCFS() {
                return ZGSCFS;
            }

            public void setZGSCFS(String ZGSCFS) {
                this.ZGSCFS = ZGSCFS;
            }

            public String getJHCGRQ() {
                return JHCGRQ;
            }

            public void setJHCGRQ(String JHCGRQ) {
                this.JHCGRQ = JHCGRQ;
            }

            public String getGYSQK() {
                return GYSQK;
            }

            public void setGYSQK(String GYSQK) {
                this.GYSQK = GYSQK;
            }

            public Object getXMZJ() {
                return XMZJ;
            }

            public void setXMZJ(Object XMZJ) {
                this.XMZJ = XMZJ;
            }

            public String getZJLSQK() {
                return ZJLSQK;
            }

            public void setZJLSQK(String ZJLSQK) {
                this.ZJLSQK = ZJLSQK;
            }

            public String getLXPZQK() {
                return LXPZQK;
            }

            public void setLXPZQK(String LXPZQK) {
                this.LXPZQK = LXPZQK;
            }
        }

    }
}
