/*
 * Holds the make-up reason reply: the successful flag and resultValue, a list of reasons, each a
 * pair of lxId and lxmc strings.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 补卡原因 (getDataDict type 1): id and name of each reason.
 */
public class BqTypeEntity implements Serializable {

    private boolean successful;
    private List<ResultValueBean> resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean implements Serializable {

        private String lxId;
        private String lxmc;

        public String getLxId() {
            return lxId;
        }

        public String getLxmc() {
            return lxmc;
        }
    }
}
