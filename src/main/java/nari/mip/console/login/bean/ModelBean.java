/*
 * Read-only holder for one module's id, name and position strings; with no setters or constructor,
 * only reflection-based mapping such as a JSON parser can fill them, and otherwise they stay null.
 */
package nari.mip.console.login.bean;

/**
 * 用户权限中的一个模块（getUserRoles 的 resultValue 列表项）
 */
public class ModelBean {

    private String moduleId;
    private String moduleName;
    private String modulePosition;

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModulePosition() {
        return modulePosition;
    }
}
