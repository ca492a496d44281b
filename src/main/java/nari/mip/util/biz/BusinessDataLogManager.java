/*
 * Keeps a log in the SQLite table MWT_MS_BDLOG of the last operation on each business data target,
 * with one row per target ID and type, the operator's user name and the time. Each getInstance
 * call builds a new manager, and its constructor creates the table and a unique index when they
 * are absent. writeEntry first tries a plain insert. When that throws, _CombineEntry merges the
 * new operation into the stored row, using _GetBDOperateType to read the stored type. The public
 * delete methods remove rows by entry ID, by target, or all of them.
 */
package nari.mip.util.biz;

import java.util.Date;

import nari.mip.core.Platform;
import nari.mip.core.util.GuidUtil;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;

public class BusinessDataLogManager
{
	/**
	 * 数据访问管理器
	 */
	private DataAccessManager _dataAccessManager = null;
	/**
	 * 初始化一个新的<see cref="BusinessDataLogManager"/>类的实例。
	 * @param p_dataAccessManager 数据访问管理器
	 */
	private BusinessDataLogManager(DataAccessManager p_dataAccessManager)
	{
		// The DDL runs only when sqlite_master has no table of this name, so building a manager
		// again on the same data source leaves the existing table and rows as they are.
		_dataAccessManager = p_dataAccessManager;
		DataTable dataTable = null;

		/******************** 日志表 ********************/
		dataTable = _dataAccessManager
				.executeQuery("SELECT * FROM sqlite_master WHERE type='table' AND name='MWT_MS_BDLOG'");
		if (dataTable.getRows().isEmpty()) {
			_dataAccessManager
					.executeNonQuery("CREATE TABLE MWT_MS_BDLOG(ENTRY_ID CHAR(42) UNIQUE, "
							+ "TARGET_ID CHAR(128),"
							+ "TARGET_PATH VARCHAR(512),"
							+ "TARGET_TYPE VARCHAR(42),"
							+ "OPT_TYPE SHORT,"
							+ "OPERATOR CHAR(42),"
							+ "LAST_OPT_TIME DATE)");

			// This unique index on (TARGET_ID, TARGET_TYPE) makes a second insert for the same
			// target throw, and writeEntry relies on that to switch to merging.
			_dataAccessManager
					.executeNonQuery("CREATE UNIQUE INDEX IX_MWT_MS_BDLOG_UNIQUE_TARGET on MWT_MS_BDLOG(TARGET_ID, TARGET_TYPE)");
		}

	}

	/**
	 * 获取业务数据日志管理器
	 * 
	 * @param p_dataSource
	 *            数据源
	 */
	public static BusinessDataLogManager getInstance(String p_dataSource)
	{
		// Nothing is cached, so each call resolves the data source, builds a new manager and
		// checks the table again.
		return getInstance(DataAccessManager.getInstance(p_dataSource));
	}

	/**
	 * 获取业务数据日志管理器
	 * 
	 * @param p_dataAccessManager
	 *            数据访问管理器
	 */
	public static BusinessDataLogManager getInstance(
			DataAccessManager p_dataAccessManager)
	{
		// A null manager is rejected before the constructor would call executeQuery on it.
		if (p_dataAccessManager == null)
			throw new NullPointerException("参数“p_dataAccessManager”不能为 null。");
		return new BusinessDataLogManager(p_dataAccessManager);
	}

	/**
	 * 写入日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	public void writeEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		try {
			// ENTRY_ID gets a new GuidUtil.nextSequence value, and TARGET_PATH is left unset. Any
			// exception from this insert leads to the merge, not only the index clash, and an
			// exception thrown during the merge reaches the caller.
			_dataAccessManager
					.executeNonQuery(
							"INSERT INTO MWT_MS_BDLOG (ENTRY_ID, TARGET_ID, TARGET_TYPE, OPT_TYPE, OPERATOR, LAST_OPT_TIME) "
									+ "VALUES (?, ?, ?, ?, ?, ?)",
							GuidUtil.nextSequence(),
							p_targetID,
							p_targetType,
							p_operationType.value(),
							Platform.getCurrent().getMembership()
									.getCurrentUser().getUserName(), new Date());
		}
		catch (Exception e) {
			// 插入失败时与已有日志合并
			_CombineEntry(p_targetID, p_targetType, p_operationType);
		}
	}

	/**
	 * 删除日志
	 * 
	 * @param p_entryID
	 *            实体ID
	 */
	public void deleteEntry(String p_entryID)
	{
		// Removes only the row whose generated ENTRY_ID matches.
		_dataAccessManager.executeNonQuery(
				"DELETE FROM MWT_MS_BDLOG WHERE ENTRY_ID=?", p_entryID);
	}

	/**
	 * 删除日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 */
	public void deleteEntry(String p_targetID, String p_targetType)
	{
		// Because of the unique index, this removes at most one row.
		_dataAccessManager.executeNonQuery(
				"DELETE FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?",
				p_targetID, p_targetType);
	}

	/**
	 * 删除所有日志
	 */
	public void deleteAllEntries()
	{
		// Empties the whole log for this data source.
		_dataAccessManager.executeNonQuery("DELETE FROM MWT_MS_BDLOG");
	}

	/**
	 * 合并操作
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	private void _CombineEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		// UPDATE refreshes the operator and time, and DELETE drops the row. INSERT_FILE and
		// DELETE_FILE depend on the stored type, and any other operation type leaves the existing
		// row unchanged.
		switch (p_operationType) {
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
			default:
				break;
		}
	}

	/**
	 * 删除日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	private void _DeleteEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		// A delete that follows an earlier logged operation removes the target's row entirely
		// rather than recording the delete.
		_dataAccessManager.executeNonQuery(
				"DELETE FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?",
				p_targetID, p_targetType);
	}

	/**
	 * 更新日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	private void _UpdateEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		// OPT_TYPE is not touched, so a row first logged as some type keeps that type after later
		// updates, and only OPERATOR and LAST_OPT_TIME move.
		_dataAccessManager.executeNonQuery(
				"UPDATE MWT_MS_BDLOG SET OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?",
				Platform.getCurrent().getMembership().getCurrentUser()
						.getUserName(), new Date(), p_targetID, p_targetType);
	}

	/**
	 * 插入文件日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	private void _InsertFileEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		// If a file was logged as DELETE_FILE and is now inserted again, the row becomes
		// UPDATE_FILE. With any other stored type, the row stays as it is.
		BusinessDataOperationType bdOT = _GetBDOperateType(p_targetID,
				p_targetType);
		switch (bdOT) {
			case DELETE_FILE:
				_dataAccessManager
						.executeNonQuery(
								"UPDATE MWT_MS_BDLOG SET OPT_TYPE=?, OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?",
								BusinessDataOperationType.UPDATE_FILE.value(),
								Platform.getCurrent().getMembership()
										.getCurrentUser().getUserName(),
								new Date(), p_targetID, p_targetType);
				break;
			default:
				break;
		}

	}

	/**
	 * 删除文件日志
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 * @param p_operationType
	 *            操作类型
	 */
	private void _DeleteFileEntry(String p_targetID, String p_targetType,
			BusinessDataOperationType p_operationType)
	{
		// If the file was logged as INSERT_FILE and is now deleted, the row is dropped, since the
		// two cancel out. If it was UPDATE_FILE, the row becomes DELETE_FILE, and other stored
		// types are left unchanged.
		BusinessDataOperationType bdOT = _GetBDOperateType(p_targetID,
				p_targetType);
		switch (bdOT) {
			case INSERT_FILE:
				deleteEntry(p_targetID, p_targetType);
				break;
			case UPDATE_FILE:
				_dataAccessManager
						.executeNonQuery(
								"UPDATE MWT_MS_BDLOG SET OPT_TYPE=?, OPERATOR=?, LAST_OPT_TIME=? WHERE TARGET_ID=? AND TARGET_TYPE=?",
								BusinessDataOperationType.DELETE_FILE.value(),
								Platform.getCurrent().getMembership()
										.getCurrentUser().getUserName(),
								new Date(), p_targetID, p_targetType);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取业务数据操作类型
	 * 
	 * @param p_targetID
	 *            目标ID
	 * @param p_targetType
	 *            目标类型
	 */
	private BusinessDataOperationType _GetBDOperateType(String p_targetID,
			String p_targetType)
	{
		// Returns NONE when no row matches. Otherwise the first row's OPT_TYPE is turned into a
		// string, parsed with Integer.parseInt and mapped back through valueOf. The unique index
		// allows at most one matching row.
		DataTable dt = _dataAccessManager.executeQuery(
				"SELECT * FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND TARGET_TYPE=?",
				p_targetID, p_targetType);
		if (dt.getRows().size() == 0) {
			return BusinessDataOperationType.NONE;
		}
		else {
			return BusinessDataOperationType.valueOf(Integer.parseInt(dt
					.getRows().get(0).getValue("OPT_TYPE").toString()));
		}
	}

}
