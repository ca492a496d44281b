/*
 * Serializable data holder for a step-count message result: an outer envelope carrying a success
 * flag, a hint text, an error page, a type and a ResultValueBean, which in turn holds an int total
 * and a list of per-person DayInfoListBean rows. Every class here only stores and returns fields,
 * with no checks and no conversion. Values arrive already filled, through the setters or by
 * reflection, and readers walk from getResultValue() to getDayInfoList() to each row's getters.
 * Nested classes are static and Serializable so the whole tree can be serialized as one object.
 */
package nari.mip.console.xiaoxi.entity;

import java.io.Serializable;
import java.util.List;

public class StepMsgDetailEntity implements Serializable {

    /**
     * Holds the payload; stays null until set, so callers must null-check before reading the list.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;
    /**
     * Primitive boolean, so an envelope that never has it set reads as not successful.
     */
    private boolean successful;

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
     * Static nested, so it can be created and serialized without an enclosing StepMsgDetailEntity
     * instance.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Kept separately from dayInfoList; nothing here ties it to the list size, and it reads as
         * 0 when unset.
         */
        private int dayInfoZS;
        /**
         * May be null; the setter stores the given reference and the getter returns that same
         * list, so changes through either side are shared.
         */
        private List<DayInfoListBean> dayInfoList;

        public int getDayInfoZS() {
            return dayInfoZS;
        }

        public void setDayInfoZS(int dayInfoZS) {
            this.dayInfoZS = dayInfoZS;
        }

        public List<DayInfoListBean> getDayInfoList() {
            return dayInfoList;
        }

        public void setDayInfoList(List<DayInfoListBean> dayInfoList) {
            this.dayInfoList = dayInfoList;
        }

        public static class DayInfoListBean implements Serializable {

            /**
             * Every row field is a String, including the counts and ranks, so numeric sorting or
             * summing needs parsing by the caller.
             */
            private String userId;
            private String groupRank;
            private String unitRank;
            private String imgUrl;
            /**
             * A String, so "1000" sorts before "999" in text order; parse it before comparing
             * amounts.
             */
            private String stepCount;
            /**
             * No time format is enforced; the text is kept exactly as provided.
             */
            private String stepTime;
            private String createTime;
            private String chaptionId;
            private String chaptionName;
            private String chaptionDep;
            private String chaptionPhoto;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getGroupRank() {
                return groupRank;
            }

            public void setGroupRank(String groupRank) {
                this.groupRank = groupRank;
            }

            public String getUnitRank() {
                return unitRank;
            }

            public void setUnitRank(String unitRank) {
                this.unitRank = unitRank;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getStepCount() {
                return stepCount;
            }

            public void setStepCount(String stepCount) {
                this.stepCount = stepCount;
            }

            public String getStepTime() {
                return stepTime;
            }

            public void setStepTime(String stepTime) {
                this.stepTime = stepTime;
            }

            public String getChaptionId() {
                return chaptionId;
            }

            public void setChaptionId(String chaptionId) {
                this.chaptionId = chaptionId;
            }

            public String getChaptionName() {
                return chaptionName;
            }

            public void setChaptionName(String chaptionName) {
                this.chaptionName = chaptionName;
            }

            public String getChaptionDep() {
                return chaptionDep;
            }

            public void setChaptionDep(String chaptionDep) {
                this.chaptionDep = chaptionDep;
            }

            public String getChaptionPhoto() {
                return chaptionPhoto;
            }

            public void setChaptionPhoto(String chaptionPhoto) {
                this.chaptionPhoto = chaptionPhoto;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
