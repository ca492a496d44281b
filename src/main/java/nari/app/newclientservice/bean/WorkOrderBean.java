/*
 * A serializable container for a work-order response: a status part (type, resultHint, successful,
 * errorPage) plus a list of ResultValueBean entries, one per work item. Both classes only hold
 * plain fields behind getters and setters, with no checks or conversion. ResultValueBean is the
 * part passed around alone: ClientInfoFragment receives one through its fragment arguments, reads
 * bussinessId from it, and later overwrites four of its fields from the client-info response.
 * Neither class declares a serialVersionUID, so the default one is computed from the class shape
 * and changes whenever fields are added or removed.
 */
package nari.app.newclientservice.bean;

import java.io.Serializable;
import java.util.List;

public class WorkOrderBean implements Serializable{

    /**
     * type :
     * resultHint :
     * successful : false
     * errorPage :
     * resultValue : []
     */

    private String type;
    /**
     * The field names follow the keys in the sample block above, so a renamed field should be
     * renamed there too.
     */
    private String resultHint;
    /**
     * A primitive boolean, so a fresh bean reports false until setSuccessful is called, matching
     * the sample value.
     */
    private boolean successful;
    private String errorPage;
    /**
     * Stays null until setResultValue is called; nothing here creates an empty list.
     */
    private List<ResultValueBean> resultValue;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this bean's contents, and the result is null if no list was ever set.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Static nested, so an instance holds no reference to an enclosing WorkOrderBean and can be
     * serialized on its own, as ClientInfoFragment.getInstance does with Bundle.putSerializable.
     */
    public static class ResultValueBean implements Serializable {
        /**
         * bpmType :
         * workFrom :
         * workTypeId :
         * bussinessId :
         * processInstID :
         * workItemNameId :
         * endTime :
         * processChName :
         * processDefName :
         * isTimeOut :
         * startTime :
         * processInstName :
         * workItemName :
         * orgId :
         * disPatchUnitId :
         * disPatchDept :
         * nextLogId :
         * status :
         */

        private String bpmType;
        private String workFrom;
        private String workTypeId;
        /**
         * ClientInfoFragment sends this value as the "id" of its client-info request, so it must
         * be set before that fragment creates its view.
         */
        private String bussinessId;
        private String processInstID;
        private String workItemNameId;
        /**
         * Times are kept as raw strings; nothing here parses or compares them.
         */
        private String endTime;
        private String processChName;
        private String processDefName;
        /**
         * A String rather than a boolean, so callers must compare its text themselves.
         */
        private String isTimeOut;
        private String startTime;
        private String processInstName;
        private String workItemName;
        private String orgId;
        /**
         * This field and disPatchDept, nextLogId and status are replaced by
         * ClientInfoFragment.setData with the values from the client-info response, overwriting
         * whatever the list entry held.
         */
        private String disPatchUnitId;
        private String disPatchDept;
        private String nextLogId;
        private String status;

        /**
         * Returns the status last written, which after a successful client-info load is the
         * response's status rather than the original list value.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBpmType() {
            return bpmType;
        }

        public void setBpmType(String bpmType) {
            this.bpmType = bpmType;
        }

        public String getWorkFrom() {
            return workFrom;
        }

        public void setWorkFrom(String workFrom) {
            this.workFrom = workFrom;
        }

        public String getWorkTypeId() {
            return workTypeId;
        }

        public void setWorkTypeId(String workTypeId) {
            this.workTypeId = workTypeId;
        }

        public String getBussinessId() {
            return bussinessId;
        }

        public void setBussinessId(String bussinessId) {
            this.bussinessId = bussinessId;
        }

        public String getProcessInstID() {
            return processInstID;
        }

        public void setProcessInstID(String processInstID) {
            this.processInstID = processInstID;
        }

        public String getWorkItemNameId() {
            return workItemNameId;
        }

        public void setWorkItemNameId(String workItemNameId) {
            this.workItemNameId = workItemNameId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getProcessChName() {
            return processChName;
        }

        public void setProcessChName(String processChName) {
            this.processChName = processChName;
        }

        public String getProcessDefName() {
            return processDefName;
        }

        public void setProcessDefName(String processDefName) {
            this.processDefName = processDefName;
        }

        public String getIsTimeOut() {
            return isTimeOut;
        }

        public void setIsTimeOut(String isTimeOut) {
            this.isTimeOut = isTimeOut;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getProcessInstName() {
            return processInstName;
        }

        public void setProcessInstName(String processInstName) {
            this.processInstName = processInstName;
        }

        public String getWorkItemName() {
            return workItemName;
        }

        public void setWorkItemName(String workItemName) {
            this.workItemName = workItemName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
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

        public String getNextLogId() {
            return nextLogId;
        }

        public void setNextLogId(String nextLogId) {
            this.nextLogId = nextLogId;
        }
    }
}
