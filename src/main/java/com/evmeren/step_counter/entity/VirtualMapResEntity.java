package com.evmeren.step_counter.entity;

import java.io.Serializable;
import java.util.List;

public class VirtualMapResEntity {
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
        private String activityId;
        private List<CitysBean> citys;
        private int todayStepCount;
        private int totalStepCount;
        private String wholeDistance;
        private int completeDays;
        private String completeRate;
        private int rank;
        private int stepMultiple;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public int getTodayStepCount() {
            return todayStepCount;
        }

        public int getTotalStepCount() {
            return totalStepCount;
        }

        public String getWholeDistance() {
            return wholeDistance;
        }

        public void setWholeDistance(String wholeDistance) {
            this.wholeDistance = wholeDistance;
        }

        public int getCompleteDays() {
            return completeDays;
        }

        public String getCompleteRate() {
            return completeRate;
        }

        public void setCompleteRate(String completeRate) {
            this.completeRate = completeRate;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getStepMultiple() {
            return stepMultiple;
        }

        public static class CitysBean implements Serializable {
            private String cityId;
            private int cityOid;
            private String cityName;
            private double lat;
            private double lon;
            private String bgUrl;
            private String desc;
            private List<String> companys;
            private int startDistance;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public int getCityOid() {
                return cityOid;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public String getDesc() {
                return desc;
            }

            public List<String> getCompanys() {
                return companys;
            }

            public int getStartDistance() {
                return startDistance;
            }
        }
    }
}
