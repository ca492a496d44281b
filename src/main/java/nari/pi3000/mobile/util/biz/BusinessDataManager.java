/*
 * Wraps one table that has a primary key: it builds SQL for loading, inserting, deleting and
 * updating rows by that key, and runs it through a DataAccessManager. After each insert, delete or
 * real update, it writes a change entry through a BusinessDataLogManager that holds the same
 * DataAccessManager, so log writes use the same connection and any transaction begun here. Batch
 * methods loop over the single-item methods, so each row gets its own SQL call and its own log
 * entry. The static extend method posts to a REST service instead of the database. Callers must
 * call dispose when finished.
 */
package nari.pi3000.mobile.util.biz;

import android.database.sqlite.SQLiteTransactionListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nari.pi3000.mobile.core.IDisposable;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.core.rpc.RestResult;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.pi3000.mobile.util.orm.model.DataColumn;
import nari.pi3000.mobile.util.orm.model.DataColumnCollection;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataTable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 为业务逻辑提供数据管理服务，安全访问数据库中的数据。
 */
public final class BusinessDataManager implements IDisposable
{
	private String _dataSource									= null;
	private DataAccessManager _dataAccessManager 				= null;
	private BusinessDataLogManager _businessDataLogManager 		= null;
	private String _tableName									= null;
	private String _primaryKey 									= null;

	private BusinessDataManager(String p_dataSource, String p_tableName)
	{
		if(StringUtil.isNullOrEmpty(p_dataSource))
			throw new NullPointerException("指定的数据源不能为 null 或空字符串。");
		if(StringUtil.isNullOrEmpty(p_tableName))
			throw new NullPointerException("指定的数据表名称不能为 null 或空字符串。");

		_dataSource = p_dataSource;
		// The upper-cased name is used in every generated statement, returned by getTableName, and
		// written as TARGET_TYPE in each log entry.
		_tableName = p_tableName.toUpperCase();
		
		try
		{
			_dataAccessManager = DataAccessManager.getInstance(p_dataSource);
		}
		catch(DataAccessException ex)
		{
			throw new BusinessDataException(ex);
		}
		
		// The log manager gets the same DataAccessManager instance, so log rows share this
		// object's connection and transactions.
		_businessDataLogManager = BusinessDataLogManager.getInstance(_dataAccessManager);

		// Only the first key column is kept. A table with no key is rejected here, so later code
		// can assume _primaryKey is set.
		String[] primaryKeys = _dataAccessManager.getPrimaryKeys(_tableName);

		if(primaryKeys.length == 0)
			throw new BusinessDataException("数据表“" + _tableName + "”没有包含有效的主键。");

		_primaryKey = primaryKeys[0];
	}

	/**
	 * 获取一个 <code>{@link BusinessDataManager}</code> 对象实例。
	 * @param p_dataSource
	 * 一个 <code>String</code> 表达式，表示所需读取或写入的数据源名称。
	 * @param p_tableName
	 * 一个 <code>String</code> 表达式，表示所需读取或写入的数据表名称。
	 * @return BusinessDataManager
	 * 返回一个 <code>{@link BusinessDataManager}</code> 对象实例。
	 */
	public static BusinessDataManager getInstance(String p_dataSource, String p_tableName)
	{
		// No caching: each call creates a new instance and gets a DataAccessManager for the data
		// source, which the caller must release through dispose.
		return new BusinessDataManager(p_dataSource, p_tableName);
	}

	/**
	 * 从 <code>{@link BusinessDataManager}</code> 中获取数据源的名称。
	 * @return String
	 * 返回一个 <code>String</code> 值，表示该 <code>{@link BusinessDataManager}</code> 中的数据源名称。
	 */
	public String getDataSource()
	{
		return _dataSource;
	}
	
	/**
	 * 从 <code>{@link BusinessDataManager}</code> 中获取所处理的数据表名称。
	 * @return String
	 * 返回一个 <code>String</code> 值，表示该 <code>{@link BusinessDataManager}</code> 中的当前数据表名称。
	 */
	public String getTableName()
	{
		return _tableName;
	}

	/**
	 * 从 <code>{@link BusinessDataManager}</code> 中获取当前数据表的主键。
	 * @return String
	 * 返回一个 <code>String</code> 值，数据表的主键字段。
	 */
	public String getPrimaryKey()
	{
		return _primaryKey;
	}
	
	/**
	 * 加载指定的业务数据。
	 * @param p_objID
	 * 一个 <code>String</code> 表达式，表示所需加载的业务数据的唯一标志。
	 * @param p_columnNames
	 * 一个 <code>String</code> 数组，表示所需加载的业务数据的具体列集合。
	 * @return BusinessData<br/>
	 * 返回一个 <code>{@link BusinessData}</code>，表示所加载的业务数据。
	 */
	public BusinessData loadBusinessData(String p_objID, String ... p_columnNames)
	{
		if(StringUtil.isNullOrEmpty(p_objID))
			throw new NullPointerException("指定的业务数据的唯一标志不能为 null 或空字符串。");

		String fields = "*";

		// The key column is added to the front when it is not among the requested columns, so the
		// BusinessData always has its ID. Example: key ID with columns {"NAME","AGE"} gives
		// "ID,NAME,AGE".
		if(p_columnNames.length != 0)
		{
			fields = StringUtil.join(",", p_columnNames);

			if(StringUtil.getIndex(_primaryKey, p_columnNames, true) == -1)
				fields = _primaryKey + "," + fields;
		}

		// Column and table names are joined into the text, and only the ID is bound as a
		// parameter.
		String command = "SELECT " + fields + " FROM " + _tableName + " WHERE " + _primaryKey + "=?";

		DataTable dataTable;

		try
		{
			dataTable = _dataAccessManager.executeQuery(command, p_objID);
			dataTable.setTableName(_tableName);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("从表“" + _tableName + "”中加载标识为“" + p_objID + "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}

		// A missing row raises an exception rather than returning null. Only the first row is
		// used.
		if(dataTable == null || dataTable.getRows().size() == 0)
			throw new BusinessDataException("表“" + _tableName + "”中不包含标识为“" + p_objID + "”的业务数据。");

		return new BusinessData(_primaryKey, dataTable.getRows().get(0));
	}

	/**
	 * 批量加载业务数据。
	 * @return BusinessDataCollection<br/>
	 * 返回一个 <code>{@link BusinessDataCollection}</code>，表示所加载的业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData()
	{
		// With all nulls the statement is just "SELECT * FROM <table>": no WHERE, no ORDER BY, no
		// bound parameters.
		return batchLoadBusinessData(null, null, null, null);
	}

	/**
	 * 根据过滤条件批量加载业务数据。
	 * @param p_filter
	 * 一个 <code>String</code> 表达式，表示加载的过滤条件。
	 * @return BusinessDataCollection<br/>
	 * 返回一个 <code>{@link BusinessDataCollection}</code>，表示所加载的业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String p_filter, String ... p_params)
	{
		return batchLoadBusinessData(null, p_filter, p_params, null);
	}
	
	/**
	 * 批量加载指定条件的业务数据，并按照排序规则进行排序。
	 * @param p_filter
	 * 一个 <code>String</code> 表达式，表示加载的过滤条件。
	 * @param p_params
	 * 一个 <code>String</code> 数组，表示加载的过滤参数列表。
	 * @param p_order
	 * 一个 <code>String</code> 表达式，表示排序方式。
	 * @return BusinessDataCollection<br/>
	 * 返回一个 <code>{@link BusinessDataCollection}</code>，表示所加载的业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String p_filter, String [] p_params, String p_order)
	{
		return batchLoadBusinessData(null, p_filter, p_params, p_order);
	}

	/**
	 * 根据列集合和过滤条件批量加载业务数据并按照排序方式进行排序。
	 * @param p_columnNames
	 * 一个 <code>String</code> 数组，表示所需加载的业务数据的具体列集合。
	 * @param p_filter
	 * 一个 <code>String</code> 表达式，表示加载的过滤条件。
	 * @param p_params
	 * 一个 <code>String</code> 数组，表示加载的过滤参数列表。
	 * @param p_order
	 * 一个 <code>String</code> 表达式，表示排序方式。
	 * @return BusinessDataCollection<br/>
	 * 返回一个 <code>{@link BusinessDataCollection}</code>，表示所加载的业务数据。
	 */
	public BusinessDataCollection batchLoadBusinessData(String [] p_columnNames, String p_filter, String [] p_params, String p_order)
	{
		String fields = "*";

		if (p_columnNames != null && p_columnNames.length != 0) 
		{
			fields = StringUtil.join(",", p_columnNames);

			if (StringUtil.getIndex(_primaryKey, p_columnNames, true) == -1)
			{
				if (StringUtil.isNullOrEmpty(fields))
					fields = _primaryKey;
				else
					fields = _primaryKey + "," + fields;
			}
		}

		// The filter and order text are appended verbatim, and p_params bind to placeholders in
		// the filter. Example: filter "AGE>?", params {"18"}, order "NAME" gives "SELECT * FROM T
		// WHERE AGE>? ORDER BY NAME".
		String command = "SELECT " + fields + " FROM " + _tableName;
		
		if(StringUtil.notNullOrEmpty(p_filter))
			command += " WHERE " + p_filter;
		
		if(StringUtil.notNullOrEmpty(p_order))
			command += " ORDER BY " + p_order;

		DataTable dataTable;

		try
		{
			dataTable = _dataAccessManager.executeQuery(command, p_params);
			dataTable.setTableName(_tableName);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("从表“" + _tableName + "”中批量加载业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}

		// Unlike loadBusinessData, there is no check for an empty result here.
		return new BusinessDataCollection(_primaryKey, dataTable);
	}
	
	/**
	 * 创建一个新的业务对象。
	 * @return String<br/>
	 * 返回一个 <code>String</code>，表示新的业务对象的唯一标志。
	 */
	public String newBusinessData()
	{
		// Only the key column is given a value; other columns take the table's defaults. The ID is
		// an upper-cased random UUID.
		String command = "INSERT INTO " + _tableName + "(" + _primaryKey + ") values (?)";
		String objID = UUID.randomUUID().toString().toUpperCase();

		try
		{
			_dataAccessManager.executeNonQuery(command, objID);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("在表“" + _tableName + "”中新建业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}

		// The row is already inserted when logging runs. If logging throws, this method does not
		// undo the insert; only a surrounding transaction can roll both back.
		try
		{
			_businessDataLogManager.writeEntry(objID, _tableName, BusinessDataOperationType.INSERT);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("在表“" + _tableName + "”中成功创建业务数据后，写入数据日志时引发错误异常: " + ex.getMessage(), ex);
		}

		return objID;
	}

	/**
	 * 创建一个新的业务对象的同时加载它。
	 * @return BusinessData<br/>
	 * 返回一个 <code>{@link BusinessData}</code>，表示新的业务数据。
	 */
	public BusinessData createBusinessData()
	{
		// Loads with no column list, so the new row comes back with every column.
		return loadBusinessData(newBusinessData());
	}
	
	/**
	 * 创建一系列新的业务对象。
	 * @param p_count
	 * 一个 <code>int</code> 值，表示新业务对象的数目。
	 * @return String[]<br/>
	 * 返回一个 <code>String</code> 数组，表示新的业务对象的唯一标志列表。
	 */
	public String[] batchNewBusinessData(int p_count)
	{
		// A zero or negative count returns an empty array without touching the database.
		if(p_count <= 0)
			return new String[0];
		
		String[] list = new String[p_count];
		
		// Each ID comes from a separate insert plus log write. A failure part way through throws
		// and leaves the earlier rows created.
		for(int i = 0; i < p_count; i++)
			list[i] = newBusinessData();
		
		return list;
	}
	
	/**
	 * 创建一系列新的业务对象并加载。
	 * @param p_count
	 * 一个 <code>int</code> 值，表示新业务对象的数目。
	 * @return BusinessData[]<br/>
	 * 返回一个 <code>{@link BusinessData}</code> 数组，表示新的业务对象列表。
	 */
	public BusinessData[] batchCreateBusinessData(int p_count)
	{
		if(p_count <= 0)
			return new BusinessData[0];
		
		BusinessData[] list = new BusinessData[p_count];
		
		for(int i = 0; i < p_count; i++)
			list[i] = createBusinessData();
		
		return list;
	}

	/**
	 * 根据指定的唯一标志删除对应的单一业务数据。
	 * @param p_objID
	 * 一个 <code>String</code> 值，表示待删除的业务数据的唯一标志。
	 */
	public void deleteBusinessData(String p_objID)
	{
		if(StringUtil.isNullOrEmpty(p_objID))
			throw new BusinessDataException("请正确指定业务数据的唯一标识后再执行删除操作。");

		// Deletes the row first, then logs DELETE. If the log insert fails, the log manager falls
		// back to removing every earlier entry for this target.
		String command = "DELETE FROM " + _tableName + " WHERE " + _primaryKey + "=?";

		try
		{
			_dataAccessManager.executeNonQuery(command, p_objID);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("在表“" + _tableName + "”中删除标识为“" + p_objID + "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}

		try
		{
			_businessDataLogManager.writeEntry(p_objID, _tableName, BusinessDataOperationType.DELETE);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("在表“" + _tableName + "”中删除标识为“" + p_objID + "”的业务数据后，在记录数据日志时引发错误异常: " + ex.getMessage(), ex);
		}
	}

	/**
	 * 根据指定的唯一标志列表删除对应的业务数据列表。
	 * @param p_objIDs
	 * 一个 <code>String</code> 数组，表示待删除的业务数据集合的唯一标志列表。
	 */
	public void batchDeleteBusinessData(String [] p_objIDs)
	{
		// A null or empty array is an error here, whereas the filter overload returns quietly on
		// an empty filter.
		if(p_objIDs == null || p_objIDs.length == 0)
			throw new BusinessDataException("请正确指定业务数据的唯一标识后再执行删除操作。");

		// IDs are deleted one by one. The first failure stops the loop, and rows already deleted
		// stay deleted.
		for(String objID : p_objIDs)
		{
			this.deleteBusinessData(objID);
		}
	}
	
	/**
	 * 根据过滤条件批量删除业务数据。
	 * @param p_filter
	 * 一个 <code>String</code> 表达式，表示删除的过滤条件。
	 */
	public void batchDeleteBusinessData(String p_filter)
	{
		if(StringUtil.isNullOrEmpty(p_filter))
			return;
		
		// Keys are selected first, and each row is deleted through deleteBusinessData so that
		// every row gets its own log entry. The filter runs with no bound parameters.
		String command = "SELECT " + _primaryKey + " FROM " + _tableName + " WHERE " + p_filter;
		
		DataTable dataTable;
		
		try
		{
			dataTable = _dataAccessManager.executeQuery(command);
		}
		catch(Exception ex)
		{
			throw new BusinessDataException("在表“" + _tableName + "”中删除过滤条件为“" + p_filter + "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
		}
		
		if(dataTable == null)
			return;
		
		for(DataRow dataRow : dataTable.getRows())
		{
			this.deleteBusinessData(dataRow.getValue(_primaryKey).toString());
		}
	}

	/**
	 * 将一个 <code>{@link BusinessData}</code> 业务数据的变更保存到数据库中。
	 * @param p_businessData
	 * 一个 <code>{@link BusinessData}</code> 对象，表示待保存的业务数据。
	 */
	public void saveBusinessData(BusinessData p_businessData)
	{
		// Unchanged data causes no SQL, no log entry and no acceptChanges call.
		if(!p_businessData.hasChanged())
			return;
		
		DataColumnCollection columns = p_businessData.getDataRow().getTable().getColumns();
		
		int count = columns.size();
		
		// With a single column there is nothing besides the key to SET, so the UPDATE and the log
		// entry are skipped. The changes are still accepted.
		if(count > 1)
		{
			// The array is sized for count-1 SET values plus the key in the last slot. This relies
			// on the key being one of the columns, which both load methods ensure.
			Object[] parameters = new Object[columns.size()];	// 存放用于更新的参数
			parameters[columns.size() - 1] = p_businessData.getID();	// 将主键内容放在最后，作为 WHERE 子句中的参数（位于 SET 参数之后）
			
			StringBuilder command = new StringBuilder("UPDATE " + _tableName + " SET ");	// 拼凑 SQL

			DataColumn column;	// 当前正在处理的列
			String columnName;	// 当前正在处理的列的名称
			int updateIndex = 0;	// 记录需要更新的字段数
			int index = 0;	// 记录处理到的列的索引
			
			// Every non-key column is written, not only the changed ones. Example: columns ID,
			// NAME, AGE give "UPDATE T SET NAME=?,AGE=? WHERE ID=?" with parameters [name, age,
			// id].
			while(index < count)
			{
				column = columns.get(index);
				columnName = column.getColumnName();

				// The key column is left out of the SET list so that it appears only in the WHERE
				// clause.
				if(!StringUtil.isEqual(columnName, _primaryKey, true))
				{
					command.append(updateIndex == 0 ? "" : ",").append(columnName).append("=?");
					parameters[updateIndex] = p_businessData.getValue(columnName);
					updateIndex++;
				}
				
				index++;
			}

			command.append(" WHERE ").append(_primaryKey).append("=?");

			try
			{
				_dataAccessManager.executeNonQuery(command.toString(), parameters);
			}
			catch(Exception ex)
			{
				throw new BusinessDataException("在表“" + _tableName + "”中保存标识为“" + p_businessData.getID() + "”的业务数据时，引发错误异常: " + ex.getMessage(), ex);
			}

			try
			{
				_businessDataLogManager.writeEntry(p_businessData.getID(), _tableName, BusinessDataOperationType.UPDATE);
			}
			catch(Exception ex)
			{
				throw new BusinessDataException("在表“" + _tableName + "”中保存标识为“" + p_businessData.getID() + "”的业务数据后，在记录数据日志时引发错误异常: " + ex.getMessage(), ex);
			}
		}

		// This is reached only after the update and the log write both succeed. An exception above
		// leaves the change state intact, so the save can be retried.
		p_businessData.acceptChanges();
	}

	/**
	 * 保存业务数据的集合及其变更信息，使变更到的数据得以更新到数据库中。
	 * @param p_businessDataCollection
	 * 一个 <code>{@link BusinessDataCollection}</code> 对象，表示待保存的业务数据集合。
	 */
	public void batchSaveBusinessData(BusinessDataCollection p_businessDataCollection)
	{
		// Items are saved in order, and unchanged items cost nothing. An exception stops the loop,
		// and earlier items stay saved and accepted.
		for(BusinessData bd : p_businessDataCollection)
		{
			saveBusinessData(bd);
		}
	}
	
	/**
	 * 执行一个自定义的扩展方法，并返回字符串类型的返回结果。
	 * @param p_methodName
	 * 一个 <code>String</code> 表达式，表示扩展业务方法的名称。
	 * @param p_params
	 * 一个 <code>JSONArray</code> 对象，表示扩展业务方法所需要的参数列表。
	 * @param p_serviceID
	 * 一个 <code>String</code> 表达式，表示扩展服务的ID。
	 * @return String<br/>
	 * 一个 <code>String</code> 表达式，表示扩展方法执行后的结果。
	 */
	public static String extend(String p_methodName, JSONArray p_params, String p_serviceID)
	{
		IRestClient client = null;
		
		try
		{
			// The client is built from the platform's base service URL, not from this manager's
			// data source, so extend works without an instance. The membership token is sent as
			// the Token header.
			client = RestClient.createDefault(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl().toString());
			client.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		}
		catch(URISyntaxException ex)
		{
			throw new DataAccessException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
		}
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// Sent as form fields, with the JSON parameter array passed as its string text, and posted
		// to the "extension" path.
		params.add(new BasicNameValuePair("methodName", p_methodName));
		params.add(new BasicNameValuePair("params", p_params.toString()));
		params.add(new BasicNameValuePair("serviceID", p_serviceID));
		
		RestResult restResult = client.post("extension", params);
		
		// A failed call throws with the response text. On success the raw response text is
		// returned unparsed.
		if (!restResult.isSuccessful())
			throw new DataAccessException("未能成功执行扩展方法，请检查: " + restResult.getText());
		
		return restResult.getText();
	}

	/**
	 * 将数据源的数据库连接对象的事务标志设置为 on。
	 */
	public void beginTransaction()
	{
		// Transaction calls are passed straight to the shared DataAccessManager. Because the log
		// manager uses that same instance, data changes and their log entries commit or roll back
		// together. The expected order is beginTransaction, the work, setTransactionSuccessful,
		// and then endTransaction.
		_dataAccessManager.beginTransaction();
	}
	
	/**
	 * 在使用事务事件的情况下，将数据源的数据库连接对象的事务标志设置为 on。
	 * @param p_listener
	 * 一个 <code>{@link SQLiteTransactionListener}</code> 对象，表示事务监听器。
	 */
	public void beginTransaction(SQLiteTransactionListener p_listener)
	{
		_dataAccessManager.beginTransaction(p_listener);
	}

	/**
	 * 设置事务中所有操作成功的标志。成功完成事务后，系统才进行提交。
	 */
	public void setTransactionSuccessful()
	{
		_dataAccessManager.setTransactionSuccessful();
	}
	
	/**
	 * 关闭、结束事务，并进行其后的提交操作，完成数据插入和更新。
	 */
	public void endTransaction()
	{
		_dataAccessManager.endTransaction();
	}
	
	/**
	 * 判断当前数据库连接是否处于事务中。
	 * @return boolean<br/>
	 * 一个 <code>boolean</code> 值，如果处于事务中，返回 true，否则返回 false。
	 */
	public boolean inTransaction()
	{
		return _dataAccessManager.inTransaction();
	}
	
	/**
	 * 释放该对象引用的内部数据库连接资源。请求结束后需要手动执行此操作。
	 * <code>{@link BusinessDataManager}</code> 的释放方法很简单，
	 * 直接执行内置的数据库管理器 <code>{@link DataAccessManager}</code> 的释放方法即可。
	 * @see DataAccessManager#dispose
	 */
	@Override
	public void dispose()
	{
		// Disposing releases the DataAccessManager that the log manager also holds, so neither
		// should be used after this call.
		if(_dataAccessManager != null)
		{
			_dataAccessManager.dispose();
		}
	}
}
