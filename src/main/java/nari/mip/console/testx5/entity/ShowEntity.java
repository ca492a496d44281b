package nari.mip.console.testx5.entity;

/**
 * One row of the vote page: type 0 is the header (an ActivityDetail), 1 a pair of entries (a
 * List of ShowItem), 2 the submit row (an ActivityDetail).
 */
public class ShowEntity {

    private int type;

    private Object data;

    public ShowEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

}
