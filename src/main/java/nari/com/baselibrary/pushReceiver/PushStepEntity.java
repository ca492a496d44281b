package nari.com.baselibrary.pushReceiver;

/** One step-counter reading kept locally: the count, when it was read and its local id. */
public class PushStepEntity {
    private int stepCount;
    private String time;
    private String localMsgId;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }
}
