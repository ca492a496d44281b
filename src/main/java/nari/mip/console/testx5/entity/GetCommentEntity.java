package nari.mip.console.testx5.entity;

import java.io.Serializable;

/**
 * Query of one page of an activity's comments; filter is an ActivityIdEntity as JSON.
 */
public class GetCommentEntity implements Serializable {

    private String filter;

    private int pageIndex;

    private int pageSize;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
