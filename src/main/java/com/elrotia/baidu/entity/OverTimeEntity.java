package com.elrotia.baidu.entity;

/**
 * One row of the unit statistics list: its type (0 summary, 1 first of the ranking, 2 a ranked
 * person, 3 no first, 4 empty ranking) and the bean it shows.
 */
public class OverTimeEntity {

    private int type;
    private Object value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
