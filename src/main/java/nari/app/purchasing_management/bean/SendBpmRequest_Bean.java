/*
 * Collects the values of one request: a url, an id, lcbm, spyj, a user code, wf_id, a work item
 * id, ywlx and a list of next users. lcbm, spyj, wf_id and ywlx have setters only, so this class
 * can fill them in but cannot read them back.
 */
package nari.app.purchasing_management.bean;

import java.util.List;

public class SendBpmRequest_Bean {
    private String url;
    private String id;
    private String lcbm;
    private String spyj;
    private String userCode;
    private String wf_id;
    private String workItemId;
    private String ywlx;
    /**
     * Uses this class's own NextUserListBean type, so entries taken from a response's next-user
     * list must be copied in field by field.
     */
    private List<NextUserListBean> nextUserList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLcbm(String lcbm) {
        this.lcbm = lcbm;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setWf_id(String wf_id) {
        this.wf_id = wf_id;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(String workItemId) {
        this.workItemId = workItemId;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public List<NextUserListBean> getNextUserList() {
        return nextUserList;
    }

    public void setNextUserList(List<NextUserListBean> nextUserList) {
        this.nextUserList = nextUserList;
    }

    /**
     * Has the same two upper-case fields as the response beans' user type, but it is a separate
     * class and cannot be assigned from them.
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
