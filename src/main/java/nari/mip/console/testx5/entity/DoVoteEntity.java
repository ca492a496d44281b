package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a vote: the activity, the voter and the chosen entries per group.
 */
public class DoVoteEntity implements Serializable {

    private String activityId;

    private String userId;

    private List<VoteGroupItem> groups;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroups(List<VoteGroupItem> groups) {
        this.groups = groups;
    }

}
