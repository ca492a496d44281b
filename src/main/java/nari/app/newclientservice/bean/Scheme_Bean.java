/*
 * Wraps a list of processing-step records in the same success, hint, errorPage and type envelope
 * used by the other result beans, but resultValue here is a List of ResultValueBean rather than a
 * single object. Each step record holds ids, the handling type, department, person, unit, arrival
 * and handling times, opinion, an item name and a step name, all as Strings. The list is stored
 * and returned by reference, and neither class builds, sorts or filters it, so its order is
 * whatever the caller put in.
 */
package nari.app.newclientservice.bean;

import java.io.Serializable;
import java.util.List;

public class Scheme_Bean implements Serializable {

    private boolean successful;


    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Null until set. A null list and an empty list are different states, so callers that iterate
     * it should check for null first.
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
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getResultValue.
     */
    public void setResultValue(List<ResultValueBean> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Static nested and Serializable. The outer field is declared as the List interface, so
     * serializing the envelope succeeds only if the concrete list supplied is itself serializable.
     */
    public static class ResultValueBean implements Serializable {

        private String id;
        private String callId;
        /**
         * Spelled wkorderId with a lower-case o, unlike wkOrderId in the other beans, so code
         * copying between them must map the name by hand.
         */
        private String wkorderId;
        private String dealId;
        private String dealType;
        private String businessId;
        private String dealDept;
        private String dealMan;
        private String dealUnit;
        /**
         * arriveDt and dealDt are plain strings; no date format or ordering between them is
         * enforced here.
         */
        private String arriveDt;
        private String dealAdvice;
        private String dealDt;

        /**
         * These accessors precede the itemName declaration further down, and stepName is likewise
         * declared after its accessors. Java allows fields to be declared in any order.
         */
        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getDealId() {
            return dealId;
        }

        public void setDealId(String dealId) {
            this.dealId = dealId;
        }

        private String itemName;

        public String getDealDept() {
            return dealDept;
        }

        public void setDealDept(String dealDept) {
            this.dealDept = dealDept;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public String getDealAdvice() {
            return dealAdvice;
        }

        public void setDealAdvice(String dealAdvice) {
            this.dealAdvice = dealAdvice;
        }

        public String getArriveDt() {
            return arriveDt;
        }

        public void setArriveDt(String arriveDt) {
            this.arriveDt = arriveDt;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWkorderId() {
            return wkorderId;
        }

        public void setWkorderId(String wkorderId) {
            this.wkorderId = wkorderId;
        }

        public String getDealMan() {
            return dealMan;
        }

        public void setDealMan(String dealMan) {
            this.dealMan = dealMan;
        }

        public String getDealUnit() {
            return dealUnit;
        }

        public void setDealUnit(String dealUnit) {
            this.dealUnit = dealUnit;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getDealDt() {
            return dealDt;
        }

        public void setDealDt(String dealDt) {
            this.dealDt = dealDt;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }

        private String stepName;


    }
}
