package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the comment list answer (one page).
 */
public class CommentResultValue implements Serializable {

    private List<CommentItem> items;

    public List<CommentItem> getItems() {
        return this.items;
    }

}
