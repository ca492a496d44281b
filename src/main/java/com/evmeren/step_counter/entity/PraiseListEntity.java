/*
 * Typed response envelope for a list result: the same successful, resultHint, errorPage and type
 * fields as BaseEntity, with resultValue fixed to a nested ResultValueBean that holds a count and
 * a list of DZInfoListBean entries. Each nested class is static, so it can be created without an
 * outer instance, and Serializable, because serializing the outer object writes these nested
 * objects too and would otherwise fail with NotSerializableException.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;
import java.util.List;

public class PraiseListEntity implements Serializable {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    /**
     * errorPage is a String here, where BaseEntity and StepSettingEntity declare it as Object.
     */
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

    public  static class ResultValueBean implements Serializable {
        /**
         * count is stored apart from the list; nothing here keeps it equal to dZInfoList.size(),
         * and it reads 0 when never set.
         */
        private int count;
        /**
         * Stays null until set, so code iterating the list needs a null check; the List object
         * itself must also be serializable for the whole envelope to serialize.
         */
        private List<DZInfoListBean> dZInfoList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DZInfoListBean> getdZInfoList() {
            return dZInfoList;
        }

        public void setdZInfoList(List<DZInfoListBean> dZInfoList) {
            this.dZInfoList = dZInfoList;
        }

        /**
         * Each entry shares bzPersonId, dzPersonId, dzPersonName, dzPersonDept and dzTime with
         * PraiseParamEntity, lacks dzPersonCompany and adds photoUrl.
         */
        public static class DZInfoListBean implements Serializable {

            private String bzPersonId;
            private String dzPersonId;
            private String dzPersonName;
            private String dzPersonDept;
            /**
             * dzTime is plain text with no format check.
             */
            private String dzTime;
            private String photoUrl;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getBzPersonId() {
                return bzPersonId;
            }

            public void setBzPersonId(String bzPersonId) {
                this.bzPersonId = bzPersonId;
            }

            public String getDzPersonId() {
                return dzPersonId;
            }

            public void setDzPersonId(String dzPersonId) {
                this.dzPersonId = dzPersonId;
            }

            public String getDzPersonName() {
                return dzPersonName;
            }

            public void setDzPersonName(String dzPersonName) {
                this.dzPersonName = dzPersonName;
            }

            public String getDzPersonDept() {
                return dzPersonDept;
            }

            public void setDzPersonDept(String dzPersonDept) {
                this.dzPersonDept = dzPersonDept;
            }

            public String getDzTime() {
                return dzTime;
            }

            public void setDzTime(String dzTime) {
                this.dzTime = dzTime;
            }
        }
    }
}
