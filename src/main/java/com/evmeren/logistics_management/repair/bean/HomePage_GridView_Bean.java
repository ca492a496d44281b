/*
 * Describes one menu entry: an id, a display name, an int resource id, a Class to open and a
 * boolean open flag, all set and read through plain accessors.
 */
package com.evmeren.logistics_management.repair.bean;

public class HomePage_GridView_Bean {
    private String id;
    private String name;
    private int resourceId;
    /**
     * Holds a Class object, not an instance; null until set.
     */
    private Class<?> mainActivity;
    private boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public Class<?> getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Class<?> mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
