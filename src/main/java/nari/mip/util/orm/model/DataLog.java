/*
 * ORMLite model for table T_MIP_BDLOG, each row recording one operation on another entity for
 * later sync. It overrides getTableName, getService and getPlugin to return stored fields rather
 * than annotations. As a result, the inherited newSyncRequest reports the logged entity's table,
 * service and plugin. toDataLogVO copies part of the row into a value object, and equality depends
 * only on id and table name.
 */
package nari.mip.util.orm.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 
 * 数据日志的持久化对象模型。
 */
@DatabaseTable(tableName = "T_MIP_BDLOG")
public class DataLog extends BusinessEntity {

	/**
	 * One of three sync status codes stored in syncStatus.
	 */
	public static final String STATUS_INIT = "I";
	
	public static final String STATUS_LOCK = "L";
	
	public static final String STATUS_SYNC = "U";
	
	/**
	 * 序列化ID。
	 */
	private static final long serialVersionUID = -8246721927058826757L;

	/**
	 * The primary key and may not be null; useGetSet makes ORMLite read and write it through getId
	 * and setId.
	 */
	@DatabaseField(columnName = "ID", id = true, useGetSet = true, 
			dataType = DataType.STRING, canBeNull = false)
	private String id = null;
	
	/**
	 * 实体序列号。
	 */
	@DatabaseField(columnName = "ENTITY_ID", useGetSet = true, dataType = DataType.STRING)
	private String entityID = null;
	
	/**
	 * 表名称
	 * 数据对象的表名称，通过全名查询对应表名称。
	 */
	@DatabaseField(columnName = "TARGET_TYPE", useGetSet = true, dataType = DataType.STRING)
	private String tableName = null;
	
	/**
	 * 操作类型
	 * 操作类型（I，U，D）。
	 */
	@DatabaseField(columnName = "OPT_TYPE", useGetSet = true, dataType = DataType.CHAR)
	private char action = 0;
	
	/**
	 * 操作人账号。
	 */
	@DatabaseField(columnName = "OPERATOR", useGetSet = true, dataType = DataType.STRING)
	private String modifyUserName = null;
	
	/**
	 * 最后操作日期时间。
	 */
	@DatabaseField(columnName = "LAST_OPT_TIME", useGetSet = true, dataType = DataType.DATE)
	private Date optTime = new Date();
	
	/**
	 * Like optTime, it is set to the construction time, but it is not copied by toDataLogVO.
	 */
	@DatabaseField(columnName = "CREATE_TIME", useGetSet = true, dataType = DataType.DATE)
	private Date createTime = new Date();
	
	/**
	 * 目标类名称
	 */
	@DatabaseField(columnName = "TARGET_CLASS", useGetSet = true, dataType = DataType.STRING)
	private String targetClass = null;
	
	/**
	 * 目标类绝对路径
	 */
	@DatabaseField(columnName = "TARGET_PATH", useGetSet = true, dataType = DataType.STRING)
	private String targetPath = null;
	
	/**
	 * 远程服务。
	 */
	@DatabaseField(columnName = "SERVICE_ID", useGetSet = true, dataType = DataType.STRING)
	private String service = null;
	
	/**
	 * 远程调用插件。
	 */
	@DatabaseField(columnName = "PLUGIN_ID", useGetSet = true, dataType = DataType.STRING)
	private String plugin = null;
	
	/**
	 * JSON对象字符串。
	 */
	@DatabaseField(columnName = "ENTITY_VALUE", useGetSet = true, dataType = DataType.STRING)
	private String value = null;
	
	/**
	 * 数据同步状态标志,
	 * 默认为初始，在操作后锁定LOCK标志
	 */
	@DatabaseField(columnName = "SYNC_STATUS", useGetSet = true, dataType = DataType.STRING)
	private String syncStatus = STATUS_INIT;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEntityID() {
		return entityID;
	}

	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	/**
	 * Returns the stored name of the logged entity's table, not this class's annotated table.
	 */
	@Override
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String p_tableName) {
		this.tableName = p_tableName;
	}

	public char getAction() {
		return action;
	}

	public void setAction(char action) {
		this.action = action;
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

	public void setOptTime(Date p_optTime) {
		this.optTime = p_optTime;
	}


	public String getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(String targetClass) {
		this.targetClass = targetClass;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	@Override
	public String getPlugin() {
		return plugin;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	/**
	 * 将本对象转换成值对象。
	 * 
	 * @return 值对象。
	 */
	public DataLogVO toDataLogVO() {
		// Copies nine fields; createTime, targetClass, targetPath and syncStatus are not carried
		// over.
		DataLogVO result = new DataLogVO();
		
		result.setLogID(this.id);
		result.setAction(this.action);
		result.setEntityID(this.entityID);
		result.setModifyUserName(this.modifyUserName);
		result.setOptTime(this.optTime);
		result.setPlugin(this.plugin);
		result.setService(this.service);
		result.setTableName(this.tableName);
		result.setValue(this.value);
		
		return result;
	}


	@Override
	public boolean equals(Object p_Object) {
		if(p_Object == null || !(p_Object instanceof DataLog)) {
			return false;
		}
		
		DataLog info = (DataLog)p_Object;
		// Both id and table name must match; a null id or table name on this object throws
		// NullPointerException.
		if(this.getId().equals(info.getId()) 
				&& this.getTableName().equals(info.getTableName())) {
			return true;
		} else {
			return false;
		}
	}
}
