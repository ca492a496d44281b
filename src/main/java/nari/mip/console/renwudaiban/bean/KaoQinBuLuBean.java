/*
 * Response envelope read from JSON: a success flag, a hint and one page of results holding a count
 * and the rows. It has getters only, so fields absent from the JSON stay null or false.
 */
package nari.mip.console.renwudaiban.bean;

import java.util.List;

/**
 * One page of attendance make-ups (attend/rest/attendTask/getBqDaibanList, getBqYibanList);
 * the rows are the to-do list's shared item bean.
 */
public class KaoQinBuLuBean {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public static class ResultValueBean {

        /**
         * A String here, unlike the int itemCount of CGGL_ListData, so callers must parse it
         * before doing any arithmetic; it may be null.
         */
        private String itemCount;
        private List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> items;

        public String getItemCount() {
            return itemCount;
        }

        public List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> getItems() {
            return items;
        }
    }
}
