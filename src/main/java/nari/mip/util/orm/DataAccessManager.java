/*
 * Keeps one cached instance per resolved database file path in a static map; each instance wraps
 * an open read-write SQLiteDatabase and a DataSchemaManager for column, key and table lookups.
 * getInstance turns a bare name into a path under the user's data directory and opens each file
 * only once. It creates the file only for the default database; dispose closes the database and
 * drops it from the map. Local SQL goes through executeNonQuery, which rejects SELECT and clears
 * the schema cache after ALTER or DROP, and through executeQuery, which fills a DataTable from a
 * cursor. remoteExecuteQuery instead AES-encrypts the SQL with the session token and posts it to a
 * REST endpoint, turning the JSON reply into a DataTable. Transaction methods pass straight to the
 * database, so callers keep SQLite's begin, mark successful, end order.
 */
package nari.mip.util.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteTransactionListener;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.pi3000.mobile.core.IDisposable;
import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.EncryptionUtil;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.orm.model.DataTableConverter;
import nari.mip.util.rpc.MobileService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * DataAccessManager 提供执行结构化数据库的访问方法，这些方法包括事务、数据库管理等。
 * 通过 Android 操作系统提供的 SQLiteDatabase 对象提供对 SQLite 数据库的访问。
 */
public final class DataAccessManager implements IDisposable
{
	/**
	 * Passed through piDecrypt and prefixed to the given value before hashing in getKey.
	 */
	private static final String KEY_SQL_EXTRA_TEXT = "2H1T5whE5Ius4unsFyMQ2VEYiSEcJZs/33+iaZHSpv548yQUt+C7fv/cjM3Rsa18JqdxeHA1zMc=PIEncrypt";
	/**
	 * Passed through piDecrypt and prefixed to the SQL and token before hashing in getIntegrity.
	 */
	private static final String KEY_INTEGRITY_EXTRA_TEXT = "kJOqsAYpRgO6qsjsRRNBAA==PIEncrypt";
	/**
	 * Keyed by the resolved path string, so a package name and the identical full path share one
	 * instance.
	 */
	private static HashMap<String, DataAccessManager> _dataAccessManagers = new HashMap<String, DataAccessManager>();
	/**
	 * Filled lazily by _getDefaultDatabasePath and then reused.
	 */
	private static String _defaultDatabasePath = null;

	private SQLiteDatabase _database = null;

	private DataSchemaManager _dataSchemaManager = null;

	/**
	 * 初始化 <c>DataAccessManager</c> 的新实例。
	 * @param p_database 已打开的数据库的引用。
	 */
	private DataAccessManager(SQLiteDatabase p_database)
	{
		_database = p_database;

		// Each manager owns its schema manager, whose cache executeNonQuery clears after ALTER or
		// DROP.
		_dataSchemaManager = new DataSchemaManager(this);
	}

	/**
	 * 获取默认数据库的数据访问管理对象。
	 * @return 获取到的数据访问管理对象。
	 */
	public static DataAccessManager getDefault()
	{
		return getInstance(_getDefaultDatabasePath());
	}

	/**
	 * 获取指定的数据源的数据访问管理对象。
	 * @param p_dataSource 指定的数据源。
	 * @return 获取到的数据访问管理对象。
	 */
	public static DataAccessManager getInstance(String p_dataSource)
	{
		if (StringUtil.isNullOrEmpty(p_dataSource)) throw new NullPointerException("指定的数据源不能为 null 或空字符串。");

		String path = p_dataSource;

		// A source without a path separator is a package name: "abc" becomes the user data
		// directory, then abc, then data.db3, and that file must already exist.
		if (!p_dataSource.contains(File.separator))
		{
			path = PathUtil.combine(
				Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA),
				p_dataSource,
				"data.db3");

			if (!FileUtil.exists(path)) throw new DataAccessException(new StringBuilder("未查找到标识为“").append(p_dataSource).append("”的业务数据包。").toString());
		}
		
		// Only the first request for a path opens the database; later calls get the cached
		// instance.
		if (!_dataAccessManagers.containsKey(path))
		{
			if (!FileUtil.exists(path))
			{
				// The comparison ignores case; a missing file at any path other than the default
				// is an error, and only the default is created.
				if (!StringUtil.isEqual(path, _getDefaultDatabasePath(), true)) throw new DataAccessException(new StringBuilder("指定的数据源“").append(p_dataSource).append("”不存在。").toString());
				
				FileUtil.createFile(path);
			}

			try
			{
				// If opening throws a SQLiteException, nothing is cached and the error is wrapped
				// in a DataAccessException.
				SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
				_dataAccessManagers.put(path, new DataAccessManager(database));
			}
			catch (SQLiteException e)
			{
				throw new DataAccessException(e);
			}
		}

		return _dataAccessManagers.get(path);
	}

	/**
	 * 从业务数据表中获取指定列的所有取值。
	 * @param p_tableName 指定的业务数据表名称。
	 * @param p_columnName 指定的列名称。
	 * @return 获取到的所有取值。
	 */
	public String[] getColumnValues(String p_tableName, String p_columnName)
	{
		if (StringUtil.isNullOrEmpty(p_columnName)) throw new NullPointerException("指定的业务数据的列名不能为 null 或空字符串。");

		// DISTINCT makes each value appear once in the result.
		String command = new StringBuilder("SELECT DISTINCT ").append(p_columnName).append(" FROM ").append(p_tableName).toString();
		DataTable table;

		try
		{
			table = executeQuery(command);
		}
		catch (Exception e)
		{
			throw new DataAccessException(new StringBuilder("从表“").append(p_tableName).append("”中加载列名为“").append(p_columnName).append("”的业务数据时，引发错误异常: ").append(e.getMessage()).toString(), e);
		}
		
		ArrayList<String> result = new ArrayList<String>();

		// A null or empty table yields an empty array, never null.
		if (table == null || table.getRows().size() == 0) return result.toArray(new String[0]);

		for (DataRow row : table.getRows())
		{
			// Each row's first column is turned into a string with toString.
			result.add(row.getValue(0).toString());
		}

		return result.toArray(new String[0]);
	}

	/**
	 * 执行SQL语句。
	 * @param p_command SQL语句。
	 * @param p_params 操作参数。
	 */
	public void executeNonQuery(String p_command, Object... p_params)
	{
		// A null or empty command is silently ignored.
		if (StringUtil.isNullOrEmpty(p_command)) return;

		// Leading whitespace and case are ignored, so " select ..." is rejected too; reads must go
		// through executeQuery.
		if (p_command.trim().toUpperCase().startsWith("SELECT")) throw new DataAccessException("无法执行包含 SELECT 命令的 SQL 语句。");

		try
		{
			_database.execSQL(p_command, p_params);
		}
		catch (IllegalStateException e)
		{
			throw new DataAccessException("无法执行指定的 SQL 语句，数据库未打开。");
		}
		catch (Exception e)
		{
			throw new DataAccessException(new StringBuilder("无法执行指定的 SQL 语句，请参考: ").append(e.getMessage()).toString(), e);
		}

		String command = p_command.toUpperCase();
		// This is a substring test on the upper-cased text, so ALTER or DROP appearing anywhere in
		// the command, even inside a literal, clears the cached schema.
		if (command.contains("ALTER") || command.contains("DROP")) _dataSchemaManager.Clear();
	}

	/**
	 * 执行查询语句，并将获取到的业务数据保存到 <c>DataTable</c> 对象中。
	 * @param p_command 查询语句。
	 * @param p_params 查询参数。
	 * @return 获取到的业务数据。
	 */
	public DataTable executeQuery(String p_command, String... p_params)
	{	
		try
		{
			DataTable table = new DataTable();
			// p_params bind to the ? placeholders in order.
			Cursor cursor = _database.rawQuery(p_command, p_params);

			DataTableConverter.fill(cursor, table);
			cursor.close();
			
			return table;
		}
		catch (IllegalStateException e)
		{
			throw new DataAccessException("数据库未打开。");
		}
		catch (Exception e)
		{
			throw new DataAccessException(e);
		}
	}

	/**
	 * 远程查询业务数据，适用于远程业务系统。
	 * @param p_sql 查询 SQL 语句。
	 * @param p_maxRows 查询最大数量。
	 * @return 查询获取到的数据。
	 */
	public static DataTable remoteExecuteQuery(String p_sql, int p_maxRows)
	{
		// Uses "pms" as the system id.
		return remoteExecuteQuery("pms", p_sql, p_maxRows);
	}
	
	public static DataTable remoteExecuteQuery(String p_sysID, String p_sql, int p_maxRows)
	{
		IRestClient client;

		try 
		{
			// A bad service URI is reported as a wrong "mobile application service" address.
			client = MobileService.createBaseClient();
			client.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		} 
		catch (URISyntaxException error) 
		{
			throw new DataAccessException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
		}

		if (client != null)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String sql;
			String key;
			
			key = Platform.getCurrent().getMembership().getToken();
			getKey(key);
			// The SQL is AES-encrypted with the current session token as the key.
			sql = EncryptionUtil.aesEncrypt(p_sql, key);
			
			params.add(new BasicNameValuePair("sql", sql));
			params.add(new BasicNameValuePair("sysID", p_sysID));
			params.add(new BasicNameValuePair("maxRows", String.valueOf(p_maxRows)));
			
			// Posts the fields sql, sysID and maxRows to rest/0/table/query.
			RestResult result = client.post("rest/0/table/query", params);

			// If the HTTP call itself fails, nothing is thrown and the method ends by returning
			// null.
			if (result.isSuccessful())
			{
				JSONObject object;

				try { object = new JSONObject(result.getText()); }
				catch (Exception e) 
				{
					throw new DataAccessException("服务端返回的查询结果格式不正确。");
				}

				// Rows are taken from resultValue only when the reply parses and its isSuccessful
				// flag is true; otherwise it throws.
				if (object != null && object.optBoolean("isSuccessful"))
				{
					DataTable table = new DataTable();
					DataTableConverter.fill(object.optJSONObject("resultValue"), table);

					return table;
				}
				else
				{
					throw new DataAccessException("服务端未能成功完成查询，请检查查询条件是否正确。");
				}
			}
		}

		return null;
	}

	private static final String getKey(String p_value)
	{
		// MD5 of the decrypted constant followed by p_value.
		return EncryptionUtil.md5EncryptToString(EncryptionUtil.piDecrypt(KEY_SQL_EXTRA_TEXT).concat(p_value));
	}
	
	private static final String getIntegrity(String p_sql, String p_token)
	{
		// MD5 of the decrypted constant, then the SQL, then the token, in that order.
		return EncryptionUtil.md5EncryptToString(EncryptionUtil.piDecrypt(KEY_INTEGRITY_EXTRA_TEXT).concat(p_sql).concat(p_token));
	}
	
	/**
	 * 获取指定的业务数据表中的列及其类型。
	 * @param p_tableName 业务数据表名称。
	 * @return 获取到的列及其类型。
	 */
	public HashMap<String, String> getColumns(String p_tableName)
	{
		// Schema lookups are answered by the schema manager.
		return _dataSchemaManager.getColumns(p_tableName);
	}

	/**
	 * 获取指定的业务数据表的主键列的名称。
	 * @param p_tableName 业务数据表名称。
	 * @return 获取到的主键列名称。
	 */
	public String[] getPrimaryKeys(String p_tableName)
	{
		return _dataSchemaManager.getPrimaryKeys(p_tableName);
	}

	/**
	 * 获取所有的业务表名称。
	 * @return 获取到的业务表名称。
	 */
	public String[] getTableNames()
	{
		return _dataSchemaManager.getTableNames();
	}

	/**
	 * 开始数据库的事务。
	 */
	public void beginTransaction()
	{
		// Pair each begin with endTransaction; changes commit only if setTransactionSuccessful was
		// called between the two.
		_database.beginTransaction();
	}

	/**
	 * 开始自定义事务。
	 * @param p_listener 自定义事务。
	 */
	public void beginTransaction(SQLiteTransactionListener p_listener)
	{
		_database.beginTransactionWithListener(p_listener);
	}

	/**
	 * 使数据库当前事务最终执行成功。
	 */
	public void setTransactionSuccessful()
	{
		try
		{
			// SQLiteDatabase throws IllegalStateException when there is no transaction to mark; it
			// is rethrown as a DataAccessException.
			_database.setTransactionSuccessful();
		}
		catch (IllegalStateException e)
		{
			throw new DataAccessException(e);
		}
	}

	/**
	 * 结束数据库的当前事务。
	 */
	public void endTransaction()
	{
		_database.endTransaction();
	}

	/**
	 * 判断数据库是否存在当前事务。
	 * @return 如果存在当前事务，则为 true，否则为 false。
	 */
	public boolean inTransaction()
	{
		return _database.inTransaction();
	}

	/**
	 * 判断数据库是否为只读。
	 * @return 如果数据库为只读，则为 true，否则为 false。
	 */
	public boolean isReadOnly()
	{
		return _database.isReadOnly();
	}

	/**
	 * 判断数据库是否已经打开。
	 * @return 如果数据库已经打开，则为 true，否则为 false。
	 */
	public boolean isOpened()
	{
		return _database.isOpen();
	}

	/**
	 * 释放当前打开的数据库。
	 */
	@Override
	public void dispose()
	{
		if (_database != null)
		{
			// The entry is removed by the database's own path, so a later getInstance for that
			// file opens it again.
			_dataAccessManagers.remove(_database.getPath());

			_database.close();
			// With the field null, a second dispose does nothing.
			_database = null;
		}
	}

	/**
	 * 获取默认业务数据包的路径。
	 * @return 获取到的默认业务数据包的路径。
	 */
	private static String _getDefaultDatabasePath()
	{
		// Built once from the default user data directory plus data.db3, then returned unchanged.
		if (_defaultDatabasePath == null)
		{
			_defaultDatabasePath = PathUtil.combine(
					Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), "data.db3");
		}

		return _defaultDatabasePath;
	}
}
