/*
 * Carries a filter object and two page numbers, an index and a size, for a list request.
 */
package com.evmeren.logistics_management.repair.bean;

public class Repair_WX_List_Request_Bean {
    private Repair_WX_List_Request_Filter_Bean filter;
    /**
     * Both ints default to 0 and are stored as given; nothing here rejects a negative or zero
     * value.
     */
    private int pageIndex;
    private int pageSize;

    public Repair_WX_List_Request_Filter_Bean getFilter() {
        return filter;
    }

    public void setFilter(Repair_WX_List_Request_Filter_Bean filter) {
        this.filter = filter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
