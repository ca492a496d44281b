/*
 * Carries one data-change log entry as a Serializable bean, with a field per column and plain
 * getters and setters. formDatalog builds one from a DataLog by delegating to that log's own
 * conversion.
 */
package nari.mip.util.orm.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 上传到服务端的数据变更日志。
 */
public class DataLogVO implements Serializable {

    /**
     * Fixed so serialized entries stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String logID;
    private char action;
    private String entityID;
    private String modifyUserName;
    private Date optTime;
    private String plugin;
    private String service;
    private String tableName;
    private String value;

    public static DataLogVO formDatalog(DataLog p_dataLog) {
        // Throws NullPointerException when given null, because the conversion is called on the
        // argument.
        return p_dataLog.toDataLogVO();
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public char getAction() {
        return action;
    }

    public void setAction(char action) {
        this.action = action;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    public String getPlugin() {
        return plugin;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
