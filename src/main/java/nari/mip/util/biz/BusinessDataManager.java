/*
 * Wraps one database table, named by a data source and table name, as a set of business data
 * records keyed by the table's first primary-key column. Every method builds SQL text from the
 * upper-cased table name and that key, then runs it through one shared DataAccessManager. Each
 * insert, update and delete also writes an entry through a BusinessDataLogManager bound to the
 * same manager, and a failure is rethrown as BusinessDataException. The transaction methods and
 * dispose pass straight through to that manager, so callers can group several changes in one
 * transaction. The static extend method does not touch the table; it posts a request to the mobile
 * application service.
 */
package nari.mip.util.biz;

import nari.pi3000.mobile.util.biz.BusinessDataException;

import android.database.sqlite.SQLiteTransactionListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import nari.pi3000.mobile.core.IDisposable;
import nari.mip.core.Platform;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.mip.util.orm.model.DataColumn;
import nari.mip.util.orm.model.DataColumnCollection;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.rpc.MobileService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 表示业务数据的管理器，主要用于动态地对业务数据实体及其集合进行创建、删除、查询、加载和保存等操作。
 * 
 */
public final class BusinessDataManager implements IDisposable {

	/** 当前业务数据管理实例对象的数据源。 */
	private String _dataSource = null;
	/** 当前业务数据管理实例对象的连接对象。 */
	private DataAccessManager _dataAccessManager = null;
	/** 当前业务数据管理实例对象的日志管理对象。 */
	private BusinessDataLogManager _businessDataLogManager = null;

	/** 当前业务数据管理实例对象所操作数据表的名称。 */
	private String _tableName = null;
	/** 当前业务数据管理实例对象所操作数据表的主键。 */
	private String _primaryKey = null;

	/**
	 * 初始化 BusinessDataManager 类的新实例。
	 * 
	 * @param p_dataSource
	 *            业务数据管理实例对象所操作的数据源。
	 * @param p_tableName
	 *            业务数据管理实例对象所操作的数据表名称。
	 */
	private BusinessDataManager(String p_dataSource, String p_tableName) {
		if (StringUtil.isNullOrEmpty(p_dataSource)) {
			// An empty string is rejected here too, with the same NullPointerException used for
			// null.
			throw new NullPointerException("指定的数据源不能为 null 或空字符串。");
		}
		if (StringUtil.isNullOrEmpty(p_tableName)) {
			throw new NullPointerException("指定的数据表名称不能为 null 或空字符串。");
		}
		_dataSource = p_dataSource;
		// Upper-casing fixes one spelling of the name, and every SQL statement, key lookup and log
		// entry below reuses that spelling.
		_tableName = p_tableName.toUpperCase();
		try {
			// 获取数据库连接对象。
			_dataAccessManager = DataAccessManager.getInstance(p_dataSource);
		} catch (DataAccessException ex) {
			// Connection failures are rethrown as BusinessDataException, so callers of getInstance
			// only need to catch that type.
			throw new BusinessDataException(ex);
		}
		_businessDataLogManager = BusinessDataLogManager.getInstance(_dataAccessManager);
		// 获取主键信息，通常只会有一个主键。
		String[] primaryKeys = _dataAccessManager.getPrimaryKeys(_tableName);
		// A table without a primary key cannot be handled, because load, save and delete all
		// select rows by the key column.
		if (primaryKeys.length == 0) {
			throw new BusinessDataException("数据表“" + _tableName + "”没有包含有效的主键。");
		}
		// Only the first key column is used; any further key columns play no part in the WHERE
		// clauses built below.
		_primaryKey = primaryKeys[0];
	}

	/**
	 * 创建 BusinessDataManager 类的新实例。
	 * 
	 * @param p_dataSource
	 *            业务数据管理实例对象所操作的数据源。
	 * @param p_tableName
	 *            业务数据管理实例对象所操作的数据表名称。
	 */
	public static BusinessDataManager getInstance(String p_dataSource, String p_tableName) {
		return new BusinessDataManager(p_dataSource, p_tableName);
	}

	/**
	 * 获取当前业务数据管理实例对象的数据源。
	 * 
	 * @return 当前业务数据管理实例对象的数据源。
	 */
	public final String getDataSource() {
		return _dataSource;
	}

	/**
	 * 获取当前业务数据管理实例对象所操作数据表的名称。
	 * 
	 * @return 当前业务数据管理实例对象所操作数据表的名称。
	 */
	public final String getTableName() {
		return _tableName;
	}

	/**
	 * 获取当前业务数据管理实例对象所操作数据表的主键。
	 * 
	 * @return 当前业务数据管理实例对象所操作的主键。
	 */
	public final String getPrimaryKey() {
		return _primaryKey;
	}

	/**
	 * 从当前数据源中加载并返回指定标识的业务数据。
	 * 
	 * @param p_objID
	 *            需要加载的业务数据的唯一标识。
	 * @param p_columnNames
	 *            需要加载的字段，未指定时加载所有字段。
	 * @return 指定标识的业务数据实体。
	 */
	public BusinessData loadBusinessData(String p_objID, String... p_columnNames) {
		// The id is required because it is bound to the single "?" in the WHERE clause.
		if (StringUtil.isNullOrEmpty(p_objID)) {
			throw new NullPointerException("指定的业务数据的唯一标志不能为 null 或空字符串。");
		}
		String fields = "*";
		// Called with no column names, the varargs array has length 0 and the query keeps "*".
		if (p_columnNames.length != 0) {
			fields = StringUtil.join(",", p_columnNames);
			// 如果指定的字段集合中不包含当前数据表的主键字段，则必须先加进去。
			if (StringUtil.getIndex(_primaryKey, p_columnNames, true) == -1) {
				// The key is prepended so the loaded row always carries its id; for key OBJ_ID and
				// names NAME, AGE the field list becomes "OBJ_ID,NAME,AGE".
				fields = _primaryKey + "," + fields;
			}
		}
		// 拼接用于加载业务数据的 SQL 语句。
		String command = "SELECT " + fields + " FROM " + _tableName + " WHERE " + _primaryKey + "=?";
		// 从当前数据源中加载业务数据。
		DataTable table = null;
		try {
			// The id is passed as the bound parameter, not pasted into the SQL text.
			table = _dataAccessManager.executeQuery(command, p_objID);
			// 设定当前数据集的数据表名称。
			table.setTableName(_tableName);
		} catch (Exception ex) {
			// Any failure, including one from setTableName, is wrapped together with the table
			// name and the id.
			throw new BusinessDataException("从表“" + _tableName + "”中加载标识为“" + p_objID + "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}
		// A missing row is reported as an exception, never as a null return.
		if (table == null || table.getRows().size() == 0) {
			throw new BusinessDataException("表“" + _tableName + "”中不包含标识为“" + p_objID + "”的业务数据。");
		}
		// Only the first row is used, since matching on the key gives at most one row in a table
		// whose key is unique.
		return new BusinessData(_primaryKey, table.getRows().get(0));
	}

	/**
	 * 从指定的数据源中批量加载并返回集合范围内的所有业务数据。
	 * 
	 * @return 返回由当前业务数据管理实例对象所管理的数据表中的所有业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData() {
		// With all four arguments null, this runs "SELECT * FROM <table>" with no parameters.
		return batchLoadBusinessData(null, null, null, null);
	}

	/**
	 * 从指定的数据源中批量加载并返回集合范围内的符合指定过滤条件的所有业务数据。
	 * 
	 * @param p_filter
	 *            SQL 语法中的 WHERE 子句，不需要包含关键字“WHERE”。
	 * @param p_params
	 *            当前 SQL 语句中包含的参数列表。
	 * @return 返回由当前业务数据管理实例对象所管理的数据表中符合指定过滤条件的所有业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String p_filter, String... p_params) {
		// The filter's "?" placeholders are filled in order from p_params.
		return batchLoadBusinessData(null, p_filter, p_params, null);
	}

	/**
	 * 从指定的数据源中批量加载并返回集合范围内的符合指定过滤条件的所有业务数据。
	 * 
	 * @param p_filter
	 *            SQL 语法中的 WHERE 子句，不需要包含关键字“WHERE”。
	 * @param p_params
	 *            当前 SQL 语句中包含的参数列表。
	 * @param p_order
	 *            SQL 语法中的 ORDER 子句，不需要包含关键字“ORDER BY”。
	 * @return 返回由当前业务数据管理实例对象所管理的数据表中符合指定过滤条件的所有业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String p_filter, String[] p_params, String p_order) {
		return batchLoadBusinessData(null, p_filter, p_params, p_order);
	}

	/**
	 * 从指定的数据源中批量加载并返回集合范围内的符合指定过滤条件的所有业务数据。
	 * 
	 * @param p_columnNames
	 *            指定返回业务数据集中所包含的字段。
	 * @param p_filter
	 *            SQL 语法中的 WHERE 子句，不需要包含关键字“WHERE”。
	 * @param p_params
	 *            当前 SQL 语句中包含的参数列表。
	 * @param p_order
	 *            SQL 语法中的 ORDER 子句，不需要包含关键字“ORDER BY”。
	 * @return 返回由当前业务数据管理实例对象所管理的数据表中符合指定过滤条件的所有业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String[] p_columnNames, String p_filter, String[] p_params,
			String p_order) {
		String fields = "*";
		if (p_columnNames != null && p_columnNames.length != 0) {
			fields = StringUtil.join(",", p_columnNames);
			// 如果指定的字段集合中不包含当前数据表的主键字段，则必须先加进去。
			if (StringUtil.getIndex(_primaryKey, p_columnNames, true) == -1) {
				// When the joined names come out empty, only the key column is selected, so the
				// list never starts with a comma.
				if (StringUtil.isNullOrEmpty(fields)) {
					fields = _primaryKey;
				} else {
					fields = _primaryKey + "," + fields;
				}
			}
		}
		String command = "SELECT " + fields + " FROM " + _tableName;
		// 如果指定了过滤条件，则将其拼接到 SQL 语句中。
		if (StringUtil.notNullOrEmpty(p_filter)) {
			// The filter text is appended exactly as given, so any values it needs must be passed
			// in p_params.
			command += " WHERE " + p_filter;
		}
		// 如果指定了排序条件，则将其拼接到 SQL 语句中。
		if (StringUtil.notNullOrEmpty(p_order)) {
			command += " ORDER BY " + p_order;
		}
		// 从当前数据源中加载业务数据。
		DataTable table = null;
		try {
			// p_params may be null here when an overload with no filter passed null.
			table = _dataAccessManager.executeQuery(command, p_params);
			// 设定当前数据集的数据表名称。
			table.setTableName(_tableName);
		} catch (Exception ex) {
			throw new BusinessDataException("从表“" + _tableName + "”中批量加载业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}
		// The collection is given the key name so each of its entries can read its own id.
		return new BusinessDataCollection(_primaryKey, table);
	}

	/**
	 * 获取由当前业务数据管理器实例创建的业务数据的唯一标识，用于在当前数据源指定的表中创建新记录。
	 * 
	 * @return 由当前业务数据管理器实例创建的业务数据的唯一标识。
	 */
	public String newBusinessData() {
		// 拼接新建业务数据的 SQL 语句。
		String command = "INSERT INTO " + _tableName + "(" + _primaryKey + ") values (?)";
		// The id comes from GuidUtil, not from the database; the INSERT fills only the key column,
		// and every other column takes its database default.
		String objID = GuidUtil.nextSequence();
		try {
			// A failed insert throws before any log entry is written.
			_dataAccessManager.executeNonQuery(command, objID);
		} catch (Exception ex) {
			throw new BusinessDataException("在表“" + _tableName + "”中新建业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}
		try {
			// 记录业务数据插入日志。
			_businessDataLogManager.writeEntry(objID, _tableName, BusinessDataOperationType.INSERT);
		} catch (Exception ex) {
			// This exception is raised after the insert has already run, so the new row may exist
			// even though the caller gets an error.
			throw new BusinessDataException(
					"在表“" + _tableName + "”中成功创建业务数据后，写入数据日志时引发错误异常: " + ex.getMessage(), ex);
		}
		// The returned id is the value later passed to loadBusinessData or deleteBusinessData.
		return objID;
	}

	/**
	 * 创建业务数据实体。
	 * 
	 * @return 返回一个指向业务数据实体的引用。
	 */
	public BusinessData createBusinessData() {
		// 首先在当前数据源中新建一笔业务数据，并获取其唯一标识。
		String objID = newBusinessData();
		// 根据当前业务数据在当前数据源中加载并返回实体引用。
		return loadBusinessData(objID);
	}

	/**
	 * 获取由当前业务数据管理器实例创建的业务数据唯一标识的集合，用于在当前数据源指定的表中创建一个或多个新的记录。
	 * 
	 * @param p_count
	 *            需要创建的唯一标识的个数。
	 * @return 由当前业务数据管理器实例创建的业务数据唯一标识的集合。
	 */
	public String[] batchNewBusinessData(int p_count) {
		String[] result = null;
		// Zero or a negative count gives an empty array without touching the database.
		if (p_count <= 0) {
			result = new String[0];
		} else {
			result = new String[p_count];
			for (int i = 0; i < p_count; i++) {
				// Each id is created by its own INSERT and log write, so p_count ids cost p_count
				// round trips; a failure part way leaves the earlier rows inserted.
				result[i] = newBusinessData();
			}
		}
		return result;
	}

	/**
	 * 创建包含一个或多个业务数据的集合。
	 * 
	 * @param p_count
	 *            需要创建的唯一标识的个数。
	 * @return 由包含了当前业务数据管理器实例所创建的业务数据的集合。
	 */
	public BusinessData[] batchCreateBusinessData(int p_count) {
		BusinessData[] result = null;
		// As in batchNewBusinessData, a count of zero or below returns an empty array.
		if (p_count <= 0) {
			result = new BusinessData[0];
		} else {
			// 首先在当前数据源中新建一笔业务数据，并获取其唯一标识，然后根据当前业务数据在当前数据源中
			// 加载并返回实体引用的集合。
			result = new BusinessData[p_count];
			for (int i = 0; i < p_count; i++) {
				// Each entity is inserted and then reloaded with all its columns, one at a time.
				result[i] = createBusinessData();
			}
		}
		return result;
	}

	/**
	 * 删除指定的业务数据。
	 * 
	 * @param p_objID
	 *            需要删除的业务数据的唯一标识。
	 */
	public void deleteBusinessData(String p_objID) {
		if (StringUtil.isNullOrEmpty(p_objID)) {
			// Unlike loadBusinessData, an empty id here raises BusinessDataException, not
			// NullPointerException.
			throw new BusinessDataException("请正确指定业务数据的唯一标识后再执行删除操作。");
		}
		// 拼接删除业务数据的 SQL 语句。
		String command = "DELETE FROM " + _tableName + " WHERE " + _primaryKey + "=?";
		try {
			// The number of deleted rows is not checked, so an unknown id still runs through to
			// the log write.
			_dataAccessManager.executeNonQuery(command, p_objID);
		} catch (Exception ex) {
			throw new BusinessDataException("在表“" + _tableName + "”中删除标识为“" + p_objID + "”的业务数据时，引发错误异常: "
					+ ex.getMessage(), ex);
		}
		try {
			// 记录业务数据删除日志。
			_businessDataLogManager.writeEntry(p_objID, _tableName, BusinessDataOperationType.DELETE);
		} catch (Exception ex) {
			throw new BusinessDataException("在表“" + _tableName + "”中删除标识为“" + p_objID
					+ "”的业务数据后，在记录数据日志时引发错误异常: " + ex.getMessage(), ex);
		}
	}

	/**
	 * 删除指定的一个或者多个业务数据。
	 * 
	 * @param p_objIDs
	 *            需要删除的业务数据的唯一标识集合。
	 */
	public void batchDeleteBusinessData(String[] p_objIDs) {
		// A null or empty array is an error, not a no-op.
		if (p_objIDs == null || p_objIDs.length == 0) {
			throw new BusinessDataException("请正确指定业务数据的唯一标识后再执行删除操作。");
		}
		for (String objID : p_objIDs) {
			// Each id goes through deleteBusinessData on its own, so one bad id stops the loop and
			// leaves earlier deletions in place unless a transaction surrounds the call.
			deleteBusinessData(objID);
		}
	}

	/**
	 * 删除指定过滤条件的一笔或者多笔业务数据。
	 * 
	 * @param p_filter
	 *            SQL 语法中的 WHERE 子句，不需要包含关键字“WHERE”。
	 */
	public void batchDeleteBusinessData(String p_filter) {
		// An empty filter returns quietly, so this overload never deletes the whole table.
		if (StringUtil.isNullOrEmpty(p_filter)) {
			return;
		}
		// 加载指定过滤条件的数据行。
		String command = "SELECT " + _primaryKey + " FROM " + _tableName + " WHERE " + p_filter;
		DataTable table = null;
		try {
			// The keys are read first so that each row is deleted singly and gets its own DELETE
			// log entry.
			table = _dataAccessManager.executeQuery(command);
		} catch (Exception ex) {
			throw new BusinessDataException("在表“" + _tableName + "”中删除过滤条件为“" + p_filter
					+ "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}
		if (table != null) {
			for (DataRow row : table.getRows()) {
				// The key value is turned into text with toString before it is passed to
				// deleteBusinessData.
				deleteBusinessData(row.getValue(_primaryKey).toString());
			}
		}
	}

	/**
	 * 保存指定的业务数据实体。
	 * 
	 * @param p_businessData
	 *            需要保存的业务数据实体。
	 */
	public void saveBusinessData(BusinessData p_businessData) {
		// Unchanged entities are skipped entirely, so no SQL and no log entry result.
		if (p_businessData.hasChanged()) {
			DataColumnCollection columns = p_businessData.getDataRow().getTable().getColumns();
			int size = columns.size();
			// A table holding only the key column has nothing to SET, so no UPDATE or log entry is
			// made, yet acceptChanges below still clears the changed state.
			if (size > 1) {
				Object[] parameters = new Object[columns.size()];
				// The key takes the last slot to match the final "?" in the WHERE clause, while
				// the non-key values fill slots from 0 upward in column order.
				parameters[columns.size() - 1] = p_businessData.getID();
				StringBuilder command = new StringBuilder("UPDATE " + _tableName + " SET ");
				int index = 0;
				for (int i = 0; i < size; i++) {
					DataColumn column = columns.get(i);
					String columnName = column.getColumnName();
					// This assumes exactly one column matches the key, so the non-key values fill
					// slots 0 to size-2; for columns OBJ_ID, NAME, AGE the statement is "UPDATE T
					// SET NAME=?,AGE=? WHERE OBJ_ID=?" with parameters [name, age, id].
					if (!StringUtil.isEqual(columnName, _primaryKey, true)) {
						command.append(index == 0 ? "" : ",").append(columnName).append("=?");
						parameters[index++] = p_businessData.getValue(columnName);
					}
				}
				command.append(" WHERE ").append(_primaryKey).append("=?");
				try {
					// Every non-key column is written back, not just the changed ones.
					_dataAccessManager.executeNonQuery(command.toString(), parameters);
				} catch (Exception ex) {
					throw new BusinessDataException("在表“" + _tableName + "”中保存标识为“" + p_businessData.getID()
							+ "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
				}
				try {
					// 记录业务数据更新日志。
					_businessDataLogManager.writeEntry(p_businessData.getID(), _tableName,
							BusinessDataOperationType.UPDATE);
				} catch (Exception ex) {
					throw new BusinessDataException("在表“" + _tableName + "”中保存标识为“" + p_businessData.getID()
							+ "”的业务数据后，在记录数据日志时引发错误异常: " + ex.getMessage(), ex);
				}
			}
			// Changes are accepted only after the UPDATE and the log write succeed, because an
			// exception above skips this line.
			p_businessData.acceptChanges();
		}
	}

	/**
	 * 保存指定的业务数据实体集。
	 * 
	 * @param p_businessDataCollection
	 *            需要保存的业务数据集合。
	 */
	public void batchSaveBusinessData(BusinessDataCollection p_businessDataCollection) {
		// Each entity is saved one at a time, and the first failure stops the loop.
		for (BusinessData bd : p_businessDataCollection) {
			saveBusinessData(bd);
		}
	}

	/**
	 * 创建指定的业务数据附件数据日志记录。
	 * 
	 * @param p_objID
	 *            需要创建附件数据日志记录的业务数据的唯一标识。
	 * @param p_columnName
	 *            需要读取附件数据的字段。
	 * @param p_fileName
	 *            需要保存附件数据的文件名。
	 */
	public void newAttachmentDataLog(String p_objID, String p_columnName, String p_fileName) {
		// The log target joins table, column and file name, for example "ORDERS/PHOTO/a.jpg"; if
		// the column or file name is empty, nothing is logged.
		if (!StringUtil.isNullOrEmpty(p_columnName) && !StringUtil.isNullOrEmpty(p_fileName)) {
			String targetType = getTableName() + "/" + p_columnName + "/" + p_fileName;
			// 记录业务数据附件文件插入日志。
			_businessDataLogManager.writeEntry(p_objID, targetType, BusinessDataOperationType.INSERT_FILE);
		}
	}

	/**
	 * 保存指定的业务数据附件数据日志记录。
	 * 
	 * @param p_objID
	 *            需要保存附件数据日志记录的业务数据的唯一标识。
	 * @param p_columnName
	 *            需要读取附件数据的字段。
	 * @param p_fileName
	 *            需要保存附件数据的文件名。
	 */
	public void saveAttachmentDataLog(String p_objID, String p_columnName, String p_fileName) {
		if (!StringUtil.isNullOrEmpty(p_columnName) && !StringUtil.isNullOrEmpty(p_fileName)) {
			// This uses the same target format as newAttachmentDataLog, so an update entry refers
			// to the same attachment as its insert entry.
			String targetType = getTableName() + "/" + p_columnName + "/" + p_fileName;
			// 记录业务数据附件数据更新日志。
			_businessDataLogManager.writeEntry(p_objID, targetType, BusinessDataOperationType.UPDATE_FILE);
		}
	}

	/**
	 * 删除指定的业务数据附件数据日志记录。
	 * 
	 * @param p_objID
	 *            需要删除附件数据日志记录的业务数据的唯一标识。
	 * @param p_columnName
	 *            需要读取附件数据的字段。
	 * @param p_fileName
	 *            需要保存附件数据的文件名。
	 */
	public void deleteAttachmentDataLog(String p_objID, String p_columnName, String p_fileName) {
		if (!StringUtil.isNullOrEmpty(p_columnName) && !StringUtil.isNullOrEmpty(p_fileName)) {
			// Unlike the two methods above, this removes the entry that has this target rather
			// than writing a DELETE_FILE entry.
			String targetType = getTableName() + "/" + p_columnName + "/" + p_fileName;
			// 记录业务数据附件数据删除日志。
			_businessDataLogManager.deleteEntry(p_objID, targetType);
		}
	}

	/**
	 * 通过移动应用服务远程执行指定的扩展方法，并返回执行结果。
	 * 
	 * @param p_methodName
	 *            需要执行的服务器端函数名称。
	 * @param p_params
	 *            传递给函数的输入参数数组。
	 * @param p_serviceID
	 *            提供该扩展方法的服务标识。
	 * @return 返回执行结果。
	 */
	public static String extend(String p_methodName, JSONArray p_params, String p_serviceID) {
		// A static method that needs no table or data source, so it can be called without an
		// instance.
		IRestClient restClient = null;
		try {
			// 创建 RestClient 实例对象。
			restClient = MobileService.createBaseClient();
			// 向服务请求统一注册 Token 参数。
			restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		} catch (URISyntaxException exception) {
			// An invalid service address is reported as DataAccessException, not
			// BusinessDataException.
			throw new DataAccessException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
		}
		// 构造请求的参数数组。
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("methodName", p_methodName));
		// The JSON array is sent as its string form in an ordinary form field.
		params.add(new BasicNameValuePair("params", p_params.toString()));
		params.add(new BasicNameValuePair("serviceID", p_serviceID));
		// 向移动应用服务提交扩展请求。
		RestResult result = restClient.post("rest/0/extension", params);
		if (!result.isSuccessful()) {
			// On failure the response text is included in the message, and on success it is
			// returned unparsed.
			throw new DataAccessException("未能成功执行扩展方法，请检查: " + result.getText());
		}
		return result.getText();
	}

	/**
	 * 在数据库连接实例对象上开始新的事务。
	 */
	public void beginTransaction() {
		// Because every method above runs through this same DataAccessManager, the inserts,
		// updates and deletes made between begin and end share the transaction.
		_dataAccessManager.beginTransaction();
	}

	/**
	 * 在数据库连接实例对象上开始新的事务。
	 * 
	 * @param p_listener
	 *            事务监听器对象。
	 */
	public void beginTransaction(SQLiteTransactionListener p_listener) {
		// The listener is passed on unchanged to the data access layer.
		_dataAccessManager.beginTransaction(p_listener);
	}

	/**
	 * 将当前事务的状态设置为成功状态。
	 */
	public void setTransactionSuccessful() {
		// Marks the transaction as successful on the shared DataAccessManager.
		_dataAccessManager.setTransactionSuccessful();
	}

	/**
	 * 结束当前的事务。
	 */
	public void endTransaction() {
		// Ends the current transaction on the shared DataAccessManager.
		_dataAccessManager.endTransaction();
	}

	/**
	 * 返回数据库是否处于事务锁定状态。
	 * 
	 * @return 如果数据库处于事务锁定状态，则返回 true；否则，返回 false。
	 */
	public boolean inTransaction() {
		// Reports whether a transaction is open on the shared DataAccessManager.
		return _dataAccessManager.inTransaction();
	}

	/**
	 * 执行与释放或重置非托管资源相关的应用程序定义的任务。
	 */
	@Override
	public void dispose() {
		// 释放当前实例关联的数据访问对象。
		if (_dataAccessManager != null) {
			// The manager set in the constructor is released here.
			_dataAccessManager.dispose();
		}
	}
}
