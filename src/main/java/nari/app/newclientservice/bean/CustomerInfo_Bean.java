/*
 * A reply envelope for one customer record: a success flag, a hint text, and a result of string
 * fields. The result covers contact name and phone, account name, local contact and address, phone
 * number, next log id, dispatch unit and department, and status.
 */
package nari.app.newclientservice.bean;

public class CustomerInfo_Bean {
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
     * Every field here is a String, so an unset field reads as null, not as an empty string.
     */
    public static class ResultValueBean {
        private String contactsName;
        private String contactsTel;
        private String accountName;
        private String localContact;
        private String phoneNo;
        private String localAddress;
        private String nextLogId;
        private String disPatchUnitId;
        private String disPatchDept;
        private String status;

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        /**
         * localContact and localAddress have getters but no setters, so code outside this class
         * can read them but not assign them.
         */
        public String getLocalContact() {
            return localContact;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getLocalAddress() {
            return localAddress;
        }

        /**
         * nextLogId, disPatchUnitId and disPatchDept can each be read and set, so a caller can
         * copy them from this reply into a later request.
         */
        public String getNextLogId() {
            return nextLogId;
        }

        public void setNextLogId(String nextLogId) {
            this.nextLogId = nextLogId;
        }

        public String getDisPatchUnitId() {
            return disPatchUnitId;
        }

        public void setDisPatchUnitId(String disPatchUnitId) {
            this.disPatchUnitId = disPatchUnitId;
        }

        public String getDisPatchDept() {
            return disPatchDept;
        }

        public void setDisPatchDept(String disPatchDept) {
            this.disPatchDept = disPatchDept;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
