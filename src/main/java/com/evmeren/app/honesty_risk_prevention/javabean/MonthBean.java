package com.evmeren.app.honesty_risk_prevention.javabean;

/**
 * One period of the duty strip (a month, quarter or year) and whether it is the chosen one.
 */
public class MonthBean {
    private String month;
    private boolean selected;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
