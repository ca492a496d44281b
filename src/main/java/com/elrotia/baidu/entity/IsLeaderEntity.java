/*
 * Holds the leader check reply. resultValue tells whether the user leads and lists the units he
 * sees, each given as an orgId with its orgName. orgList is typed as an ArrayList rather than a
 * List.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 是否领导 (appCount/v2_isLeader): whether the user leads, and the units he sees.
 */
public class IsLeaderEntity implements Serializable {

    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean implements Serializable {

        private boolean leader;
        private ArrayList<OrgListBean> orgList;

        public boolean isLeader() {
            return leader;
        }

        public ArrayList<OrgListBean> getOrgList() {
            return orgList;
        }

        public static class OrgListBean implements Serializable {

            private String orgId;
            private String orgName;

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }
        }
    }
}
