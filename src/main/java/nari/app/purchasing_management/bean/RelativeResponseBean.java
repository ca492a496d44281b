/*
 * Holds a response with a success flag, a hint, and a result made of a returnType text, a message
 * and a list of next users, each a USERNAME/USERCODE pair. Its fields match sendBpmResponse_Bean
 * one for one. The nested user types are separate classes, though, so values must be copied across
 * field by field, not assigned.
 */
package nari.app.purchasing_management.bean;

import java.util.List;

public class RelativeResponseBean {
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

    public static class ResultValueBean {
        /**
         * Stored as a String, so compare it with equals and not with ==.
         */
        private String returnType;
        private String msg;
        /**
         * Null until it is set, so check for null before iterating.
         */
        private List<NextUserListBean> nextUserList;

        public String getReturnType() {
            return returnType;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<NextUserListBean> getNextUserList() {
            return nextUserList;
        }

        public void setNextUserList(List<NextUserListBean> nextUserList) {
            this.nextUserList = nextUserList;
        }

        /**
         * Upper-case fields with upper-case accessors. It is a separate class from
         * SendBpmRequest_Bean.NextUserListBean, even though both hold the same two Strings.
         */
        public static class NextUserListBean {
            private String USERNAME;
            private String USERCODE;

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getUSERCODE() {
                return USERCODE;
            }

            public void setUSERCODE(String USERCODE) {
                this.USERCODE = USERCODE;
            }
        }
    }
}
