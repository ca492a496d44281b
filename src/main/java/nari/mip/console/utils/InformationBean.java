/*
 * Serializable bean for a response envelope that holds a success flag, hint text, error page, type
 * string and a nested ResultValueBean with one person's contact and department details. Every
 * field is reached only through its getter and setter, with no checks or conversions, so unset
 * fields stay at their defaults: false for the flag and null for the rest.
 */
package nari.mip.console.utils;

import java.io.Serializable;

public class InformationBean implements Serializable {

    /**
     * The successful and resultHint names match the keys GetDataByInternet_Model reads from a
     * reply body.
     */
    private boolean successful;
    /**
     * Holds a whole person record rather than a plain value, unlike SucceedBean, whose resultValue
     * is a String.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so it can be created without an outer InformationBean, and Serializable, so
     * serializing the outer bean also covers this nested record.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Every person field is a String, including the department id and user id, and stays null
         * until set.
         */
        private String personDepId;
        private String userId;
        private String userName;
        private String personMobile;
        private String personOffice;
        private String personMail;
        private String personTitle;
        private String depFull;
        private String photoUrl;

        public String getPersonDepId() {
            return personDepId;
        }

        public void setPersonDepId(String personDepId) {
            this.personDepId = personDepId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public String getPersonOffice() {
            return personOffice;
        }

        public void setPersonOffice(String personOffice) {
            this.personOffice = personOffice;
        }

        public String getPersonMail() {
            return personMail;
        }

        public void setPersonMail(String personMail) {
            this.personMail = personMail;
        }

        public String getPersonTitle() {
            return personTitle;
        }

        public void setPersonTitle(String personTitle) {
            this.personTitle = personTitle;
        }

        public String getDepFull() {
            return depFull;
        }

        public void setDepFull(String depFull) {
            this.depFull = depFull;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }




}
