/*
 * Holds a response with a success flag, a hint and a list of users. Each user has a name, a code,
 * a department name, a mobile number, a tel, an org name and a title. DepartBean reuses this user
 * type for its own user list.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class RecentSignerBean {
    private boolean successful;
    private String resultHint;
    /**
     * Null until it is set, so check for null before iterating.
     */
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

    /**
     * Serializable, so a chosen user can be put into an Intent extra or a Bundle. Every field is a
     * String, so nothing more is needed for serialization.
     */
    public static class ResultValueBean implements Serializable {
        private String userName;
        /**
         * Has both a getter and a setter, so code outside this class can change it.
         */
        private String userCode;
        private String userDepName;
        private String userMobile;
        private String tel;
        private String orgName;
        private String userTitle;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        /**
         * userDepName, userMobile, orgName and userTitle have getters but no setters, so code
         * outside this class can only read them.
         */
        public String getUserDepName() {
            return userDepName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getUserTitle() {
            return userTitle;
        }
    }
}
