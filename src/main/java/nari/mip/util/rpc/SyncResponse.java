/*
 * Holds the result of one sync call: a success flag, a status code string, an optional entity ID
 * and table name, a hint, and a value payload. Typed getters read the value as JSON text through
 * JsonUtil, and getResultHint turns a status code into a message through
 * HttpStatusCodeInterpreter.
 */
package nari.mip.util.rpc;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.List;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 代表同步的响应。
 * 
 */
public class SyncResponse {

    /** 成功 */
    public static final String STATUS_SUCCESS = "200";
    /** 失败 */
    public static final String STATUS_ERROR = "500";
    /** 根据主键记录不存在 */
    public static final String STATUS_NOT_FOUND = "404";
    /** 同步信息过旧丢弃 */
    public static final String STATUS_DISCARD = "505";

    /**
     * A numeric string such as "200"; getResultHint parses it, so a non-numeric status throws
     * NumberFormatException there.
     */
    private String status;
    /**
     * Set separately from status; nothing here derives one from the other.
     */
    private boolean isSuccessful;
    private Serializable entityID;
    private String tableName;
    private String resultHint;
    private Object value;

    public SyncResponse() {
    };

    /**
     * A response built from a value alone counts as successful.
     */
    public SyncResponse(String value) {
        this.isSuccessful = true;
        this.value = value;
    }

    public SyncResponse(boolean p_isSuccessful, String p_tableName, String p_entryID) {
        this.isSuccessful = p_isSuccessful;
        this.tableName = p_tableName;
        this.entityID = p_entryID;
    }

    public SyncResponse(boolean p_isSuccessful, String p_resultHint,
            String p_tableName, String p_entityID) {
        this.isSuccessful = p_isSuccessful;
        this.resultHint = p_resultHint;
        this.tableName = p_tableName;
        this.entityID = p_entityID;
    }

    public static SyncResponse newInstance() {
        return new SyncResponse();
    }

    public static SyncResponse newErrorInstance(String p_prompt) {
        // Only the flag and hint are set; status stays null, so getResultHint returns this prompt.
        SyncResponse result = new SyncResponse(false, p_prompt, null, null);
        return result;
    }

    /**
     * 获取响应是否成功。
     * 
     * @return 是否成功
     */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    /**
     * 设置响应是否成功。
     * 
     * @param p_isSuccessful
     *            是否成功
     */
    public void setSuccessful(boolean p_isSuccessful) {
        this.isSuccessful = p_isSuccessful;
    }

    /**
     * 获取实体标识。
     * 
     * @return 实体标识
     */
    public Serializable getEntityID() {
        return entityID;
    }

    /**
     * 设置实体标识。
     * 
     * @param p_entityID
     *            实体标识
     */
    public void setEntityID(Serializable p_entityID) {
        this.entityID = p_entityID;
    }

    /**
     * 获取响应提示信息。
     * 
     * @return 返回响应提示信息
     */
    public String getResultHint() {
        // A non-empty status wins over a stored hint: with status "404" the hint comes from the
        // interpreter's message for code 404.
        return (!StringUtil.isNullOrEmpty(status)) ? HttpStatusCodeInterpreter.getMessage(Integer
                .valueOf(status).intValue()) : resultHint;
    }

    /**
     * 设置响应提示信息。
     * 
     * @param p_resultHint
     *            提示信息
     */
    public void setResultHint(String p_resultHint) {
        this.resultHint = p_resultHint;
    }

    /**
     * 获取响应状态信息。
     * 
     * @return 响应状态
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置响应状态信息。
     * 
     * @param p_status
     *            响应状态
     */
    public void setStatus(String p_status) {
        status = p_status;
    }

    /**
     * 获取响应值。
     * 
     * @return 响应信息
     */
    public Object getValue() {
        return value;
    }

    /**
     * 设置响应信息。
     * 
     * @param p_value
     *            响应信息
     */
    public void setValue(Object p_value) {
        value = p_value;
    }

    /**
     * 获取表信息。
     * 
     * @return 表名
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * 设置表信息。
     * 
     * @param p_tableName
     *            表名
     */
    public void setTableName(String p_tableName) {
        this.tableName = p_tableName;
    }

    public String toJSONString() {
        return JsonUtil.toJSONString(this);
    }

    public <T> T getValue(Class<T> p_class) {
        // Returns null for a null class, and otherwise null unless the response succeeded and has
        // a value.
        return (p_class == null) ? null : vaule2Object(p_class);
    }

    public <T> List<T> getValueForList(Class<T> p_class) {
        // String.valueOf turns a null value into the text "null" before parsing, and the success
        // flag is not checked here.
        return (p_class == null) ? null : JsonUtil.parseArray(String.valueOf(value), p_class);
    }

    public <T> T[] getValueForArray(Class<T> p_class) {
        // A zero-length array of the requested component type is built through reflection so
        // toArray returns T[] and not Object[].
        return (p_class == null) ? null : JsonUtil.parseArray(String.valueOf(value), p_class)
                .toArray((T[]) Array.newInstance(p_class, 0));
    }

    public <T> T vaule2Object(Class<T> p_class) {
        // Parses the value's text form into the target class, only for a successful response with
        // a non-null value.
        return (isSuccessful && value != null) ? JsonUtil.parseObject(String.valueOf(value), p_class) : null;
    }
}
