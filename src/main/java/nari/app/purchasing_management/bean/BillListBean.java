/*
 * Holds one bill-list response: a success flag, a hint text, and a result made of an average-days
 * text, an item count and the items themselves. Each item describes one workflow entry. It carries
 * codes, process instance, definition and business ids, a work item id, a start time, two names,
 * and a checked flag that starts out false.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean {
    /**
     * False by default, so a response that never sets it reads as unsuccessful.
     */
    private boolean successful;
    private String resultHint;
    /**
     * Null until it is set, so getResultValue can return null.
     */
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
         * Stored as a String, not a number. It has a getter but no setter.
         */
        private String avgDays;
        /**
         * Stored separately from items rather than worked out from them, so itemCount and
         * items.size() can differ.
         */
        private int itemCount;
        /**
         * Null until it is set, so check for null before iterating.
         */
        private List<ItemsBean> items;

        public String getAvgDays() {
            return avgDays;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Serializable, so a single item can be put into an Intent extra or a Bundle. All of its
         * fields are Strings or a boolean, so nothing more is needed for serialization.
         */
        public static class ItemsBean implements Serializable {
            private String wfCode;
            private String wfType;
            private String processInstId;
            private String processInstName;
            private String processDefName;
            private String businessId;
            private String workitemId;
            private String startTime;
            /**
             * dqWorkitemName has a getter and no setter, so code outside this class can only read
             * it.
             */
            private String dqWorkitemName;
            private String fqPartiName;
            /**
             * Starts out false and changes only through setChecked.
             */
            private boolean checked;

            public String getWfCode() {
                return wfCode;
            }

            public void setWfCode(String wfCode) {
                this.wfCode = wfCode;
            }

            public String getWfType() {
                return wfType;
            }

            public void setWfType(String wfType) {
                this.wfType = wfType;
            }

            public String getProcessInstId() {
                return processInstId;
            }

            public void setProcessInstId(String processInstId) {
                this.processInstId = processInstId;
            }

            public String getProcessInstName() {
                return processInstName;
            }

            public void setProcessInstName(String processInstName) {
                this.processInstName = processInstName;
            }

            public String getProcessDefName() {
                return processDefName;
            }

            public void setProcessDefName(String processDefName) {
                this.processDefName = processDefName;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getWorkitemId() {
                return workitemId;
            }

            public void setWorkitemId(String workitemId) {
                this.workitemId = workitemId;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getDqWorkitemName() {
                return dqWorkitemName;
            }

            public String getFqPartiName() {
                return fqPartiName;
            }

            public void setFqPartiName(String fqPartiName) {
                this.fqPartiName = fqPartiName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
