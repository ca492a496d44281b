/*
 * Abstract base for persisted models. It reads ORMLite annotations by reflection to find the table
 * name, key column and key value, and reads the ServiceInfo annotation for service and plugin. It
 * makes a deep copy through Java serialization. newSyncRequest combines these lookups with the
 * current user from SyncService and, for "save", the JSON form, so subclasses that override the
 * getters change what a request carries.
 */
package nari.mip.util.orm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.util.biz.BusinessRuntimeException;
import nari.mip.util.rpc.SyncRequest;
import nari.mip.util.sync.ServiceInfo;
import nari.mip.util.sync.SyncService;

/**
 * <p>
 * 数据对象类。
 * </p>
 */
public abstract class BusinessEntity implements Serializable {

	private static final long serialVersionUID = 5410909181889056526L;

	/**
	 * 取本对象对应的表的名称。

	 * @return 表名称，通过类型标注的表名称。
	 */
	public String getTableName() {
		String tableName = null;
		// The table name comes only from the DatabaseTable annotation on the runtime class;
		// without it the result is null.
		DatabaseTable table = getClass().getAnnotation(DatabaseTable.class);
		
		if (table != null) {
			tableName = table.tableName().trim();
		}
		
		return tableName;
	}
	
	/**
	 * Static variant for callers holding only a class; a null class or a missing annotation gives
	 * null.
	 */
	public static String getTableName(
			Class<? extends BusinessEntity> p_class) {
		String tableName = null;
		
		if (p_class != null) {
			DatabaseTable table = 
				p_class.getAnnotation(DatabaseTable.class);
			if (table != null) {
				tableName = table.tableName().trim();
			}
		}
		
		return tableName;
	}
	
	/**
	 * 取表的主键名称。

	 * @return 主键名称。
	 */
	public String getKeyName() {
		String keyName = null;
		// getDeclaredFields sees only fields declared by the runtime class itself, so an id field
		// inherited from a superclass is not found and null is returned.
		Field[] fields = getClass().getDeclaredFields();

		for (Field field : fields) {
			DatabaseField table = field.getAnnotation(DatabaseField.class);
			
			if (table != null && table.id()) {
				keyName = table.columnName();
				break;
			}
		}
		
		return keyName;
	}
	
	/**
	 * 转换为JSON串。
	 * 
	 * @return JSON串。
	 */
	public String toJSONString() {
		return JsonUtil.toJSONString(this);
	}

	/***
	 * 克隆对象
	 * @see java.lang.Object#clone()
	 */
	@Override
	public BusinessEntity clone() {
		ByteArrayOutputStream byteout = null;
		ObjectOutputStream objectOut = null;
		
		try {
			// 通过串行化达到克隆的目的
			byteout = new ByteArrayOutputStream();
			objectOut = new ObjectOutputStream(byteout);
			objectOut.writeObject(this);
	
			ByteArrayInputStream bytein = new ByteArrayInputStream(
					byteout.toByteArray());
			ObjectInputStream in = new ObjectInputStream(bytein);
	
			BusinessEntity result = (BusinessEntity) in.readObject();
			
			return result;
		} catch (Exception e) {
			throw new BusinessRuntimeException("BusinessEntity.clone()失败。",
					e);
		} finally {
			// Errors while closing the output streams are ignored.
			try {
				if(objectOut != null) {
					objectOut.close();
				}
				
				if(byteout != null) {
					byteout.close();
				}
			} catch (Exception e) {
				
			}
		}
	}

	public String getService() {
		ServiceInfo si = getClass().getAnnotation(ServiceInfo.class);
		
		// Null when the class has no ServiceInfo annotation.
		return si != null ? si.service() : null;
	}
	
	public String getPlugin() {
		ServiceInfo si = getClass().getAnnotation(ServiceInfo.class);
		
		return si != null ? si.plugin() : null;
	}
	
	public SyncRequest newSaveRequest() {
		return newSyncRequest("save");
	}
	
	public SyncRequest newDeleteRequest() {
		return newSyncRequest("delete");
	}
	
	public SyncRequest newSyncRequest(String p_action) {
		SyncRequest request = SyncRequest.newInstance();
		
		request.setEntityID(entityId());
		request.setAction(p_action);
		request.setService(getService());
		request.setTableName(getTableName());
		request.setPlugin(getPlugin());
		request.setModifyUserName(SyncService.getCurrentUserName());
		// The comparison ignores case, so "SAVE" also attaches the JSON value, while "delete"
		// requests carry none.
		if("save".equalsIgnoreCase(p_action)) {
			request.setValue(toJSONString());
		}
		
		return request;
	}
	
	/**
	 * Returns the value of the first declared field whose DatabaseField marks it as the id, or
	 * null if there is none. setAccessible allows private fields. Reflection errors and a
	 * non-Serializable value (a ClassCastException) are wrapped in MobileRuntimeException.
	 */
	public Serializable entityId(){
		Field[] fields = getClass().getDeclaredFields();
		try {
			for(Field field : fields){
				if(field.isAnnotationPresent(DatabaseField.class) && field.getAnnotation(DatabaseField.class).id()){
					field.setAccessible(true);
					return (Serializable)field.get(this);
				}
			}
		} catch (Exception e) {
			throw new MobileRuntimeException(e);
		}
		return null;
	}
}
