package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the activity detail answer.
 */
public class ShowResultValue implements Serializable {

    private List<ActivityDetail> items;

    public List<ActivityDetail> getItems() {
        return this.items;
    }

}
