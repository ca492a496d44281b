package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the activity list answer (one page).
 */
public class VoteResultValue implements Serializable {

    private List<VoteItem> items;

    public List<VoteItem> getItems() {
        return this.items;
    }

}
