/*
 * A request body whose four setters fill a notice's title, content, start time and end time. No
 * getters are shown, and all four values, times included, are Strings, so their format is set by
 * the caller.
 */
package nari.app.realtimebus.bean;

/**
 * Request body of a new shuttle notice (BUS_addShuttleNotice).
 */
public class SendAdRequestEnity {

    private String noticeTitle;
    private String noticeContent;
    private String noticeStime;
    private String noticeEtime;

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeStime(String noticeStime) {
        this.noticeStime = noticeStime;
    }

    public void setNoticeEtime(String noticeEtime) {
        this.noticeEtime = noticeEtime;
    }
}
