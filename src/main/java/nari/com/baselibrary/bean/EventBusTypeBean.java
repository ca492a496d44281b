package nari.com.baselibrary.bean;

/** An EventBus event carrying a message text or an unread count. */
public class EventBusTypeBean {
    private String mMsg;
    private int unReadCount;

    public EventBusTypeBean(String msg) {
        this.mMsg = msg;
    }

    public EventBusTypeBean(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getmMsg() {
        return mMsg;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
