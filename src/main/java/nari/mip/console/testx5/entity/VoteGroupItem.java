/*
 * Pairs a group id with a list of strings. The list is reached through setString and getString and
 * is kept by reference, not copied.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

public class VoteGroupItem implements Serializable {

    private String groupId;

    private List<String> rows;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setString(List<String> rows) {
        this.rows = rows;
    }

    public List<String> getString() {
        return this.rows;
    }

}
