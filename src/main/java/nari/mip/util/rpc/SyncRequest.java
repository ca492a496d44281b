/*
 * Carries one sync service call: which service and plugin to use (read from the entity class's
 * ServiceInfo annotation), the action, a value payload, an optional entity ID and some bookkeeping
 * fields. Constructors that take an entity serialize it to JSON as the value, and setAction turns
 * the bootup action into getAll with a flag set.
 */
package nari.mip.util.rpc;

import java.io.Serializable;

import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.sync.ServiceInfo;

/**
 * 同步请求。
 * 
 */
public class SyncRequest {

    /** 数据字典接口中用此方法查询数据字典 */
    public static final String ACTION_GET = "get";
    /** 数据字典接口中用此方法查询全量数据字典 */
    public static final String ACTION_GET_ALL = "getAll";
    /** 业务实体接口中用此方法查询返回单条业务实体信息 */
    public static final String ACTION_QUERY = "query";
    /** 业务实体接口中用此方法插入或更新移动业务实体信息 */
    public static final String ACTION_SAVE = "save";
    /** 业务实体接口中用此方法删除业务实体信息 */
    public static final String ACTION_DELETE = "delete";
    /** 业务实体接口中用此方法执行服务初始化操作 */
    public static final String ACTION_BOOTUP = "bootup";

    /**
     * Never holds "bootup" when set through setAction; that action is stored as getAll with bootup
     * set to true.
     */
    private String action;
    /**
     * Either a JSON string or an arbitrary object; vaule2Object handles both.
     */
    private Object value;
    private boolean bootup;
    private Serializable entityID;
    private String logID;
    private String tableName;
    private String service;
    private String plugin;
    private String modifyUserName;

    public SyncRequest() {
    }

    public SyncRequest(Class<? extends BusinessEntity> p_class) {
        if (p_class != null) {
            this.service = p_class.getAnnotation(ServiceInfo.class).service();
            this.plugin = p_class.getAnnotation(ServiceInfo.class).plugin();
        }
    }

    public SyncRequest(Class<? extends BusinessEntity> p_class, String p_action, Object p_value) {
        this(p_class);
        setAction(p_action);
        // Strings are stored as is, assuming they are already JSON; any other value, including
        // null, goes through JsonUtil.toJSONString.
        if (p_value instanceof String) {
            this.value = String.valueOf(p_value);
        } else {
            this.value = JsonUtil.toJSONString(p_value);
        }
    }

    public SyncRequest(Class<? extends BusinessEntity> p_class, String p_action) {
        this(p_class);
        setAction(p_action);
    }

    /**
     * Service info comes from the runtime class of the entity, so a subclass needs its own
     * annotation; a null entity leaves service, plugin and value unset, but the action is still
     * applied.
     */
    public SyncRequest(BusinessEntity p_entity, String p_action) {
        if (p_entity != null) {
            this.service = p_entity.getClass().getAnnotation(ServiceInfo.class).service();
            this.plugin = p_entity.getClass().getAnnotation(ServiceInfo.class).plugin();
            this.value = JsonUtil.toJSONString(p_entity);
        }
        setAction(p_action);
    }

    public static SyncRequest newInstance() {
        return new SyncRequest();
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Serializable getEntityID() {
        return entityID;
    }

    public void setEntityID(Serializable entityID) {
        this.entityID = entityID;
    }

    public String getPlugin() {
        return plugin;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        // Case-insensitive, so "BOOTUP" also maps to getAll with the flag; any other action,
        // including null, is stored unchanged and leaves the bootup flag as it was.
        if (SyncRequest.ACTION_BOOTUP.equalsIgnoreCase(action)) {
            bootup = true;
            this.action = SyncRequest.ACTION_GET_ALL;
        } else {
            this.action = action;
        }
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public boolean isBootup() {
        return bootup;
    }

    public void setBootup(boolean bootup) {
        this.bootup = bootup;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public <T> T vaule2Object(Class<T> p_class) {
        // A string value is parsed directly; any other value is first serialized to JSON and then
        // parsed into the target class; an empty value gives null.
        return (!StringUtil.isNullOrEmpty(value)) ? ((value instanceof String) ? JsonUtil.parseObject((String) value,
                p_class) : JsonUtil.parseObject(JsonUtil.toJSONString(value), p_class)) : null;
    }
}
