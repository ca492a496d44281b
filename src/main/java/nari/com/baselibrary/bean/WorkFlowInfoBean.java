package nari.com.baselibrary.bean;

import java.util.List;

/** The steps of a bill's approval flow as the server answers them. */
public class WorkFlowInfoBean {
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

    /** One step: who (id, name, unit, post), what status, when, and whether it is done. */
    public static class ResultValueBean {
        private String userId;
        private String userName;
        private String userOrg;
        private String userPos;
        private String flowStatus;
        private String createTime;
        private boolean flag;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserOrg() {
            return userOrg;
        }

        public String getUserPos() {
            return userPos;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
