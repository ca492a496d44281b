/*
 * Holds a reply's success flag, a hint text and a payload whose only content is a list of rows.
 * The row type comes from BgOrderListBean, so search results have the same row shape as that
 * class.
 */
package com.evmeren.engineeringservice.bean;

import java.util.List;

public class BgOrderListSearchBean {
    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;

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

    public static class ResultValueBean {
        /**
         * Null until setRows runs, so callers must check it before iterating.
         */
        private List<BgOrderListBean.ResultValueBean> rows;

        public List<BgOrderListBean.ResultValueBean> getRows() {
            return rows;
        }

        public void setRows(List<BgOrderListBean.ResultValueBean> rows) {
            this.rows = rows;
        }
    }
}
