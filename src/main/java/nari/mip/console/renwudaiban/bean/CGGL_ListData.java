package nari.mip.console.renwudaiban.bean;

import java.util.List;

/**
 * One page of purchasing work items (forward/rest/forward/bpmService, inner url
 * /bpm/bpmExt/rest/wfappctm/pending or processed);
 * the rows are the to-do list's shared item bean.
 */
public class CGGL_ListData {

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

        private int itemCount;
        private List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> items;

        public int getItemCount() {
            return itemCount;
        }

        public List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> getItems() {
            return items;
        }
    }
}
