package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Result holder for a list of text entries, each pairing a content string with a time string.
 */
public class JdExpressBean implements Serializable {
    private boolean successful;
    private String resultHint;
    private List<ResultValueBean> resultValue;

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

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    public static class ResultValueBean implements Serializable {
        /**
         * Both fields are strings. The list keeps the order it was filled in, and nothing here
         * sorts by msgTime.
         */
        private String content;
        /**
         * Getter only, so content is the one field that can be changed after the object is built.
         */
        private String msgTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgTime() {
            return msgTime;
        }
    }
}
