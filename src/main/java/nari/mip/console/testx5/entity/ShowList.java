/*
 * Read-only holder for a group id and its entry rows; with no setters, only reflection-based
 * parsing fills them, and otherwise both stay null.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an activity's entries.
 */
public class ShowList implements Serializable {

    private String groupId;

    private List<ShowItem> rows;

    public String getGroupId() {
        return this.groupId;
    }

    public List<ShowItem> getRows() {
        return this.rows;
    }

}
