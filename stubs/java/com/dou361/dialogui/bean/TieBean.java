package com.dou361.dialogui.bean;

/**
 * Stand-in for dialogui's list item: a title and an id.
 */
public class TieBean {

    private final String title;
    private final int id;

    public TieBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
