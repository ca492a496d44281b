package nari.mip.console.renwudaiban.bean;

import java.util.List;

/**
 * One page of leave and trip bills (attend/rest/attendTask/getQjccjbDaibanList and the rest);
 * the rows are the to-do list's shared item bean.
 */
public class QingJiaChuChaiBean {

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
