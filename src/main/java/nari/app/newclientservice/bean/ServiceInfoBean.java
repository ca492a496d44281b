/*
 * Holder of a success flag, a hint text and one nested record of eleven fields. The outer fields
 * all have getters and setters, while in the record only type, phoneNo, state and content can be
 * set; the rest are read-only here.
 */
package nari.app.newclientservice.bean;

public class ServiceInfoBean {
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

    /**
     * Seven fields (opmpId, dispatchDt, staffName, staffDept, orgName, user, userOrg) have no
     * setter, so nothing in this class assigns them: the strings start as null and dispatchDt as
     * 0.
     */
    public static class ResultValueBean {
        private String opmpId;
        private String type;
        /**
         * A primitive long, so an absent value reads as 0 rather than null, and callers cannot
         * tell it from an actual 0.
         */
        private long dispatchDt;
        private String staffName;
        private String staffDept;
        private String orgName;
        private String user;
        private String userOrg;
        private String phoneNo;
        private String state;
        private String content;

        public String getOpmpId() {
            return opmpId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getDispatchDt() {
            return dispatchDt;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffDept() {
            return staffDept;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getUser() {
            return user;
        }

        public String getUserOrg() {
            return userOrg;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
