package com.evmeren.step_counter.entity;

/**
 * One row of a list: type picks the row's view, data holds what the row shows.
 */
public class RankingEntity {

    private int type;
    private Object data;

    public RankingEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
