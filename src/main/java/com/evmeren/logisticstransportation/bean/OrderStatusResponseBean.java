/*
 * Holds a reply's success flag, hint text and a list of ztbm and ztmc string pairs. With getters
 * only, every field keeps its default unless written by reflection.
 */
package com.evmeren.logisticstransportation.bean;

import java.util.List;

public class OrderStatusResponseBean {
    private boolean successful;
    private String resultHint;
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {
        private String ztbm;
        private String ztmc;

        public String getZtbm() {
            return ztbm;
        }

        public String getZtmc() {
            return ztmc;
        }
    }
}
