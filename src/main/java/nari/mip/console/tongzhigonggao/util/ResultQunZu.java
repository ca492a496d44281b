/*
 * Serializable holder for one group entry: id, display name, member count, logo URL and an integer
 * type, all set through plain setters. Equality and hashing are keyed on the group id, and equals
 * also compares the name.
 */
package nari.mip.console.tongzhigonggao.util;

import java.io.Serializable;

public class ResultQunZu implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    /**
     * 群组id
     */
    private String groupId;

    /**
     * 群组名称
     */
    private String groupName;

    /**
     * 群组人数
     */
    private String groupMemberCount;

    /**
     * 群组Logo
     */
    private String groupLogoUrl;

    public int getType() {return type;}

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(String groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getGroupLogoUrl() {
        return groupLogoUrl;
    }

    public void setGroupLogoUrl(String groupLogoUrl) {
        this.groupLogoUrl = groupLogoUrl;
    }

    @Override
    public String toString() {
        // Joins id and name with no separator, so id "g7" and name "Ops" print as "g7Ops"; a null
        // field prints as "null".
        return getGroupId() + getGroupName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResultQunZu rd = (ResultQunZu) o;

        // A null groupId or groupName on this object skips that comparison, so it matches any
        // value on the other object.
        if (groupId != null && !groupId.equals(rd.groupId)) return false;
        if (groupName != null && !groupName.equals(rd.groupName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only groupId; a null id gives 0.
        return groupId != null ? groupId.hashCode() : 0;
    }
}
