/*
 * Holds one parsed reply that carries a success flag, a hint, and a wrapper whose own resultValue
 * field is the list of entries. Each entry has a link, a description and a creation time, so
 * callers reach the list through getResultValue().getResultValue().
 */
package nari.mip.console.wode;

import java.util.List;

public class GNJS_Bean {
    private boolean successful;
    private String resultHint;
    private ResultValueBeanX resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public ResultValueBeanX getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBeanX resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Wraps the entry list; its field shares the resultValue name with the outer field, which
     * gives the doubled getter chain.
     */
    public static class ResultValueBeanX {
        private List<ResultValueBean> resultValue;

        public List<ResultValueBean> getResultValue() {
            return resultValue;
        }

        public void setResultValue(List<ResultValueBean> resultValue) {
            this.resultValue = resultValue;
        }

        /**
         * Each entry is read-only through its getters, except createTime, which also has a setter.
         */
        public static class ResultValueBean {
            private String linkUrl;
            private String versionDesc;
            private String createTime;

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getVersionDesc() {
                return versionDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
