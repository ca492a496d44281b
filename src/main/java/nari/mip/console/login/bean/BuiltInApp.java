/*
 * Plain mutable holder for one workbench app: an id, a module id, a name, a resource id, a class
 * and an open flag. Every field has a matching getter and setter, and no value is checked on the
 * way in or out.
 */
package nari.mip.console.login.bean;

/**
 * 内置应用：工作台上的一个应用图标（由登录时服务器授予的模块生成）
 */
public class BuiltInApp {

    private String id;
    private String modoleId;
    private String name;
    private int resourceId;
    /**
     * Holds a Class object rather than an instance, with no bound on its type; it stays null until
     * setMainActivity is called.
     */
    private Class<?> mainActivity;
    /**
     * Defaults to false; its getter is named getIsOpen, not the usual isIsOpen form for a boolean.
     */
    private boolean isOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModoleId() {
        return modoleId;
    }

    public void setModoleId(String modoleId) {
        this.modoleId = modoleId;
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

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
