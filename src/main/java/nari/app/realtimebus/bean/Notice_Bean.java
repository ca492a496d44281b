/*
 * A reply envelope with a success flag, a hint text and a result that holds one page of notice
 * items plus an item count. The nested types expose getters only, and the page's items and its
 * count are kept as separate fields.
 */
package nari.app.realtimebus.bean;

import java.util.List;

/**
 * Reply of BUS_getShuttleNotice, the whole envelope: one page of notices and their total.
 */
public class Notice_Bean {

    private boolean successful;
    private String resultHint;
    private ResultValueBean resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        /**
         * This count is stored apart from items; nothing in this class ties it to items.size().
         */
        private int itemCount;
        private List<ItemsBean> items;

        public int getItemCount() {
            return itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            /**
             * The id and the creation time are both kept as plain Strings, so this class parses no
             * numbers or dates.
             */
            private String noticeId;
            private String noticeTitle;
            private String noticeContent;
            private String createTime;

            public String getNoticeId() {
                return noticeId;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
