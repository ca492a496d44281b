/*
 * A reply with a success flag and a list of ticker entries, each of which carries only a notice
 * title. Both types expose getters only, and neither checks for a null list.
 */
package nari.app.realtimebus.bean;

import java.util.List;

/**
 * Reply of BUS_getShuttleNoticeLunBo: the notices currently running in the ticker.
 */
public class NoticeLunBoEntity {

    private boolean successful;
    private List<ResultValueBean> resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String noticeTitle;

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }
}
