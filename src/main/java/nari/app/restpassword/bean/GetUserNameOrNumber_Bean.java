/*
 * Carries the matches of a look-up as a list of ResultValueBean entries, each describing one
 * person by ids, names of company, department and position, and a phone number; the outer class
 * offers only a getter for that list.
 */
package nari.app.restpassword.bean;

import java.util.List;

/**
 * Answer of the employee look-up: the employees matching the number or name asked for.
 */
public class GetUserNameOrNumber_Bean {

    /**
     * Stays null until something fills it, since no setter is declared here.
     */
    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    /**
     * Static, so an entry can be created without an outer instance.
     */
    public static class ResultValueBean {
        private String stayUserId;
        private String stayUserName;
        private String comName;
        private String depName;
        private String positionName;
        private String tel;

        public String getStayUserId() {
            return stayUserId;
        }

        public void setStayUserId(String stayUserId) {
            this.stayUserId = stayUserId;
        }

        public String getStayUserName() {
            return stayUserName;
        }

        public void setStayUserName(String stayUserName) {
            this.stayUserName = stayUserName;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
