package nari.mip.console.renwudaiban.bean;

/**
 * One category cell of the to-do grid: its type (0 to 5), icon resource, title, pending count and
 * whether it is selected. Cells sort by count, most pending first.
 */
public class GridViewBean implements Comparable<GridViewBean> {

    private int type;
    private Integer itemsIcon;
    private String itemsTitle;
    private int count;
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getItemsIcon() {
        return itemsIcon;
    }

    public void setItemsIcon(int itemsIcon) {
        this.itemsIcon = itemsIcon;
    }

    public String getItemsTitle() {
        return itemsTitle;
    }

    public void setItemsTitle(String itemsTitle) {
        this.itemsTitle = itemsTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(GridViewBean other) {
        return other.count - count;
    }
}
