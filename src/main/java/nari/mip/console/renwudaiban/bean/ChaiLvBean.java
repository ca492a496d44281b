package nari.mip.console.renwudaiban.bean;

import java.util.List;

/**
 * One page of travel-expense bills (mobile/rest/tbuz/todo, havedo): dsp is the pending count,
 * gnlist the page; the rows are the to-do list's shared item bean.
 */
public class ChaiLvBean {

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

        private String dsp;
        private List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> gnlist;

        public String getDsp() {
            return dsp;
        }

        public List<TongZhiGongGaoBean.ResultValueBean.ItemsBean> getGnlist() {
            return gnlist;
        }
    }
}
