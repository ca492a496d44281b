/*
 * Builds a paged search request: a filter of three text conditions plus a page index and page
 * size. All values are stored as given, so both ints default to 0 and no bounds are enforced here.
 */
package nari.app.realtimebus.bean;

import java.io.Serializable;

public class SearchNariStationRequest implements Serializable {

    /**
     * May be null when unset; its nested type is used as the filter.
     */
    private ResultValueBean filter;
    /**
     * Whether paging starts at 0 or 1 is not set by this class; it only carries the value.
     */
    private int pageIndex;
    private int pageSize;

    public ResultValueBean getFilter() {
        return filter;
    }

    public void setFilter(ResultValueBean filter) {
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

    /**
     * Static nested class, so a filter can be built on its own and then passed to setFilter.
     */
    public static class ResultValueBean {

        private String linePark;
        private String lineFlag;
        /**
         * Free text matched by whoever handles the request; this class applies no matching.
         */
        private String matchedCondition;

        public String getLineFlag() {
            return lineFlag;
        }

        public void setLineFlag(String lineFlag) {
            this.lineFlag = lineFlag;
        }

        public String getLinePark() {
            return linePark;
        }

        public void setLinePark(String linePark) {
            this.linePark = linePark;
        }

        public String getMatchedCondition() {
            return matchedCondition;
        }

        public void setMatchedCondition(String matchedCondition) {
            this.matchedCondition = matchedCondition;
        }
    }
}
