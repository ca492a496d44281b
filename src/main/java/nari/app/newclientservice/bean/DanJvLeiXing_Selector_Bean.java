/*
 * One selectable option: its display text, its value, and whether it is chosen. The flag is false
 * until setSelected changes it.
 */
package nari.app.newclientservice.bean;

public class DanJvLeiXing_Selector_Bean {
    private String text;
    private String value;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
