/*
 * Reply bean for a list of users, each with a name and a photo link, wrapped in a success flag, a
 * hint and a result value.
 */
package com.evmeren.step_counter.entity;

import java.util.List;

public class NearFriendEntity {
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
     * rankUserList has no setter, so in plain code it stays null; callers test for null before
     * iterating the list.
     */
    public static class ResultValueBean {
        private List<RankUserListBean> rankUserList;

        public List<RankUserListBean> getRankUserList() {
            return rankUserList;
        }

        /**
         * One user of the list: a name and a photo link, both settable.
         */
        public static class RankUserListBean {
            private String userName;
            private String photoUrl;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }
        }
    }
}
