/*
 * Holds a success flag, hint text and a nested payload of two strings. The nested class has
 * getters but no setters, so no method here assigns them and a new instance returns null from
 * both.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class SettingUrlsBean implements Serializable {
    private boolean successful;
    private String resultHint;
    private ResultValueBean resultValue;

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

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public static class ResultValueBean implements Serializable {
        /**
         * Underscored names are kept as they stand; their getters are getHelp_center and
         * getContact_us.
         */
        private String help_center;
        private String contact_us;

        public String getHelp_center() {
            return help_center;
        }

        public String getContact_us() {
            return contact_us;
        }
    }
}
