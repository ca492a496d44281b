/*
 * Holds the parsed reply of the paged list request: a success flag with hint fields, and a result
 * holding an item count, a list of strings and one page of item records whose fields are all plain
 * strings.
 */
package console.nari.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class FKYYListBean implements Serializable {

    /**
     * AllFragment reads this flag from the raw JSON first and maps the whole reply into this class
     * only when it is true.
     */
    public boolean successful;
    public ResultValueBean resultValue;
    public String errorPage;
    public String type;
    public String resultHint;

    public static class ResultValueBean implements Serializable {

        public int itemCount;
        /**
         * AllFragment reads only this list; an empty list on a load-more means no records or the
         * end of paging, otherwise the items are appended or replace the shown list.
         */
        public List<ItemsBean> items;
        public List<String> dicts;

        public static class ItemsBean implements Serializable  {

            public String visitReason;
            public String visitNo;
            public String visitSex;
            public String visitCard;
            public String carNos;
            public String interviewPhone;
            public String interviewJobNo;
            public String visitStatus;
            public String visitName;
            public String interviewName;
            public String expectEntryTime;
            public String bookNo;
            public String createTime;
            public String id;
            public String visitCardType;
            public String interviewDepartment;
            public String visitPhone;
            public String visitType;
            public String msgStatus;
            public String visitAddress;
            public String visitCompany;
            public String visitId;
            public String visitNums;
            public String modifyTime;
            public String actualEntryTime;
            public String actualLeaveTime;
        }
    }
}
