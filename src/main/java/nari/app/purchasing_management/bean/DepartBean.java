/*
 * Holds a response with a success flag, a hint, and a result that pairs a list of organizations,
 * each with an id and a name, with a list of users. The users use
 * RecentSignerBean.ResultValueBean, so the same user type also appears in other responses.
 */
package nari.app.purchasing_management.bean;

import java.util.List;

public class DepartBean {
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
         * Both lists have getters only. Nothing in this class fills them, so they stay null until
         * the object is populated from outside.
         */
        private List<OrgListBean> orgList;
        /**
         * Same element type as RecentSignerBean.getResultValue, so code that handles users from
         * one list can handle users from the other.
         */
        private List<RecentSignerBean.ResultValueBean> userList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public List<RecentSignerBean.ResultValueBean> getUserList() {
            return userList;
        }

        public static class OrgListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
