package nari.pi3000.mobile.util.biz;

import java.util.Date;

import nari.pi3000.mobile.core.Platform;
import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataTable;

/**
 * 业务数据操作日志记录事件管理器。
 */
public class BusinessDataLogManager
{
	private DataAccessManager _dataAccessManager = null;
	
	private BusinessDataLogManager(DataAccessManager p_dataAccessManager)
	{
		_dataAccessManager = p_dataAccessManager;
	}
	
	/**
	 * 创建一个业务日志事件管理器对象实例。
	 * @param p_dataSource
	 * 一个 <code>String</code> 表达式，表示所需读取或写入的数据源名称。
	 * @return BusinessDataLogManager
	 * 返回一个 <code>{@link BusinessDataLogManager}</code> 对象，表示业务日志事件管理器对象。
	 */
	public static BusinessDataLogManager getInstance(String p_dataSource)
	{
		return BusinessDataLogManager.getInstance(DataAccessManager.getInstance(p_dataSource));
	}
	
	/**
	 * 创建一个业务日志事件管理器对象实例。
	 * @param p_dataAccessManager
	 * 一个  <code>{@link DataAccessManager}</code> 对象，表示用于业务日志事件记录的数据库事件管理器实例，不能为 null。
	 * @return BusinessDataLogManager
	 * 返回一个 <code>{@link BusinessDataLogManager}</code> 对象，表示业务日志事件管理器对象。
	 */
	public static BusinessDataLogManager getInstance(DataAccessManager p_dataAccessManager)
	{
		if(p_dataAccessManager == null)
			throw new NullPointerException("参数“p_dataAccessManager”不能为 null。");
		
		return new BusinessDataLogManager(p_dataAccessManager);
	}
	
	/**
	 * 在业务数据日志表中写入一条数据变更日志；写入失败时按已有日志进行合并。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	public void writeEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		try
		{
			_dataAccessManager.executeNonQuery(
					"INSERT INTO MWT_MS_BDLOG (ENTRY_ID, TARGET_ID, TARGET_TYPE, OPT_TYPE, OPERATOR, LAST_OPT_TIME) VALUES (?, ?, ?, ?, ?, ?)",
					GuidUtil.nextSequence(),
					p_targetID,
					p_targetType,
					p_operationType.value(),
					Platform.getCurrent().getMembership().getCurrentUser().getUserName(),
					new Date());
		}
		catch(Exception ex)
		{
			this._CombineEntry(p_targetID, p_targetType, p_operationType);
		}
	}
	
	/**
	 * 在业务数据日志表中删除一条数据变更日志。
	 * @param p_entryID
	 * 一个 <code>String</code> 表达式，表示要删除的日志条目ID。
	 */
	public void deleteEntry(String p_entryID)
	{
		_dataAccessManager.executeNonQuery("DELETE FROM MWT_MS_BDLOG WHERE ENTRY_ID=?", p_entryID);
	}
	
	/**
	 * 在业务数据日志表中删除一条数据变更日志。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 */
	public void deleteEntry(String p_targetID, String p_targetType)
	{
		_dataAccessManager.executeNonQuery("DELETE FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?", p_targetID, p_targetType);
	}
	
	/**
	 * 在业务数据日志表中删除所有数据变更日志。
	 */
	public void deleteAllEntries()
	{
		_dataAccessManager.executeNonQuery("DELETE FROM MWT_MS_BDLOG");
	}
	
	/**
	 * 对相同目标的数据进行操作时，根据不同情况进行相应的日志合并。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private void _CombineEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		switch(p_operationType)
		{
			case UPDATE:
				_UpdateEntry(p_targetID, p_targetType, p_operationType);
				break;
			case DELETE:
				_DeleteEntry(p_targetID, p_targetType, p_operationType);
				break;
			case INSERT_FILE:
				_InsertFileEntry(p_targetID, p_targetType, p_operationType);
				break;
			case DELETE_FILE:
				_DeleteFileEntry(p_targetID, p_targetType, p_operationType);
				break;
		}
	}
	
	/**
	 * 如果在提交修改之前对数据执行“删除”操作，那么清除该数据在日志表中的所有日志信息。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private void _DeleteEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		_dataAccessManager.executeNonQuery("DELETE FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?", p_targetID, p_targetType);
	}
	
	/**
	 * 如果对数据进行过的最后一次操作也是“更新”操作，那么使用当前的用户和操作时间更新日志表中的记录。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private void _UpdateEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		_dataAccessManager.executeNonQuery(
				"UPDATE MWT_MS_BDLOG SET OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?", 
				Platform.getCurrent().getMembership().getCurrentUser().getUserName(), 
				new Date(),
				p_targetID, 
				p_targetType);
	}
	
	/**
	 * 如果在未提交之前，对数据执行了“删除文件”后，再执行“插入文件”操作，那么按照“更新文件”来处理。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private void _InsertFileEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		switch(_GetBDOperateType(p_targetID, p_targetType))
		{
			case DELETE_FILE:
				_dataAccessManager.executeNonQuery(
					"UPDATE MWT_MS_BDLOG SET OPT_TYPE=?, OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?", 
					BusinessDataOperationType.UPDATE_FILE.value(),
					Platform.getCurrent().getMembership().getCurrentUser().getUserName(), 
					new Date(),
					p_targetID, 
					p_targetType);
				break;
		}
	}
	
	/**
	 * 如果在未提交之前，对数据执行了“插入文件”后，再执行“删除文件”操作，那么清除该数据在日志表中的所有日志信息。
	 * 如果在未提交之前，对数据执行了“更新文件”后，再执行“删除文件”，那么按照“删除文件”来处理。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @param p_operationType
	 * 一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private void _DeleteFileEntry(String p_targetID, String p_targetType, BusinessDataOperationType p_operationType)
	{
		switch(_GetBDOperateType(p_targetID, p_targetType))
		{
			case INSERT_FILE:
				this.deleteEntry(p_targetID, p_targetType);
				break;
			case UPDATE_FILE:
				_dataAccessManager.executeNonQuery(
					"UPDATE MWT_MS_BDLOG SET OPT_TYPE=?, OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?", 
					BusinessDataOperationType.DELETE_FILE.value(),
					Platform.getCurrent().getMembership().getCurrentUser().getUserName(), 
					new Date(),
					p_targetID, 
					p_targetType);
				break;
		}
	}
	
	/**
	 * 获取指定数据最后一次的操作方式。
	 * @param p_targetID
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标 ID。
	 * @param p_targetType
	 * 一个 <code>String</code> 表达式，表示发生数据变化的目标表名。
	 * @return BusinessDataOperationType
	 * 返回一个 <code>{@link BusinessDataOperationType}</code> 值，表示数据操作的类型。
	 */
	private BusinessDataOperationType _GetBDOperateType(String p_targetID, String p_targetType)
	{
		DataTable dataTable = 
			_dataAccessManager.executeQuery(
				"SELECT * FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?", 
				p_targetID, 
				p_targetType);
		
		if(dataTable.getRows().size() == 0)
			return BusinessDataOperationType.NONE;
		else
			return BusinessDataOperationType.valueOf(
				Integer.parseInt(dataTable.getRows().get(0).getValue("OPT_TYPE").toString()));
	}
}
