/*
 * Keeps one open read-write SQLite connection per database file in a static map keyed by resolved
 * path, so repeated requests for the same source share one manager. Local queries go through
 * executeQuery into a DataTable, and writes go through executeNonQuery. Schema lookups are
 * delegated to a DataSchemaManager that caches its answers; executeNonQuery clears that cache
 * whenever a command contains ALTER or DROP. A static method sends SQL, AES-encrypted with the
 * member token, to a REST service and converts the JSON reply. dispose closes the connection and
 * drops its map entry, so a later getInstance opens a fresh one.
 */
package nari.pi3000.mobile.util.orm;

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
import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.core.rpc.RestResult;
import nari.mip.core.util.EncryptionUtil;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataTable;
import nari.pi3000.mobile.util.orm.model.DataTableConverter;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 职责：提供在本地使用 Transact-SQL 命令查询和操作数据源的方法。
 */
public final class DataAccessManager implements IDisposable {

	// 键：数据源文件路径。
	private static HashMap<String, DataAccessManager> _dataAccessManagers = new HashMap<String, DataAccessManager>();
	// 默认的本地数据库路径。
	private static String _defaultDatabasePath = null;

	// SQLite 读取、操作数据库的接口。
	private SQLiteDatabase _database = null;
	// 数据模式管理器。
	private DataSchemaManager _dataSchemaManager = null;

	// region 构造方法
	/**
	 * 根据指定的 SQLite 数据库对象构造一个新的数据访问管理器。
	 * 
	 * @param database SQLite 数据库对象。
	 */
	private DataAccessManager(SQLiteDatabase database) {
		this._database = database;
		// 初始化数据模式管理器。
		this._dataSchemaManager = new DataSchemaManager(this);
	}

	// endregion

	//#region 静态方法
	/**
	 * 获取本地默认数据源的数据访问接口。
	 * 
	 * @return 本地默认数据源的数据访问接口。
	 */
	public static DataAccessManager getDefault() {
		// The default path is computed once by _getDefaultDatabasePath, and it is the only path
		// that getInstance will create when the file is missing.
		return DataAccessManager.getInstance(DataAccessManager._getDefaultDatabasePath());
	}

	/**
	 * 获取指定数据源的数据访问接口。
	 * 
	 * @param dataSource 数据源的文件路径或唯一标识，不能为 null 或空字符串。
	 * @return 指定数据源的数据访问接口。
	 */
	public static DataAccessManager getInstance(String dataSource) {
		// 若未指定数据源，则抛出异常。
		if (StringUtil.isNullOrEmpty(dataSource))
			throw new NullPointerException("指定的数据源不能为 null 或空字符串。");

		// A value containing the platform file separator is used as a path; anything else is an
		// identifier resolved under the user DATA directory, e.g. "sales" becomes <data
		// dir>/sales/data.db3.
		String path = dataSource;
		// 若传入的数据源为唯一标识
		if (dataSource.contains(File.separator) == false) {
			// Identifier packages must already exist on disk; they are never created here.
			path = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), dataSource, "data.db3");
			if (FileUtil.exists(path) == false)
				throw new DataAccessException("未查找到标识为“" + dataSource + "”的业务数据包。");
		}

		// 若不存在该数据源所对应的数据访问接口，则建立对应的数据访问接口。
		if (DataAccessManager._dataAccessManagers.containsKey(path) == false) {
			// 若指定的数据源不存在，且是默认数据源，则创建默认数据源。
			if (FileUtil.exists(path) == false) {
				// Only the default database file may be created on demand; any other missing full
				// path fails.
				if (StringUtil.isEqual(path, DataAccessManager._getDefaultDatabasePath(), true))
					FileUtil.createFile(path);
				else
					throw new DataAccessException("指定的数据源“" + dataSource + "”不存在。");
			}

			// The manager is stored only after openDatabase succeeds, so a failed open leaves no
			// map entry and the next call tries again.
			try {
				// 以读写方式打开指定位置的数据库，并创建一个新的“键-值”接口与之映射。
				SQLiteDatabase database = SQLiteDatabase.openDatabase(
					path,
					null,
					SQLiteDatabase.OPEN_READWRITE);
				// Because the key is the resolved path, an identifier and the equivalent full path
				// share one manager.
				DataAccessManager._dataAccessManagers.put(path, new DataAccessManager(database));
			}
			catch (SQLiteException e) {
				throw new DataAccessException(e);
			}
		}

		// 返回该数据源所对应的数据访问接口。
		return DataAccessManager._dataAccessManagers.get(path);
	}

	/**
	 * 获取默认数据库的路径。
	 * 
	 * @return 默认数据库的路径。
	 */
	private static String _getDefaultDatabasePath() {
		// Computed on first use and then reused for the lifetime of the class.
		if (DataAccessManager._defaultDatabasePath == null) {
			DataAccessManager._defaultDatabasePath = PathUtil.combine(Platform.getCurrent()
				.getEnvironment()
				.getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), "data.db3");
		}
		return DataAccessManager._defaultDatabasePath;
	}
	//#endregion

	//#region 数据访问
	//#region 查询
	/**
	 * 根据本地数据源，返回指定列的所有值。
	 * 
	 * @param tableName 指定查询数据的表名。
	 * @param columnName 列名。
	 * @return 根据本地数据源，返回指定列的所有值。
	 */
	public String[] getColumnValues(String tableName, String columnName) {
		// Only the column name is checked here; the table name is inserted into the SQL as given.
		if (StringUtil.isNullOrEmpty(columnName))
			throw new NullPointerException("指定的业务数据的列名不能为 null 或空字符串。");

		// DISTINCT makes each value appear once, e.g. stored values A, B, A give ["A", "B"].
		String commandText = "SELECT DISTINCT " + columnName + " FROM " + tableName;
		DataTable dataTable = null;

		// Any failure from executeQuery is wrapped again so that the message names the table and
		// column.
		try {
			dataTable = this.executeQuery(commandText);
		}
		catch (Exception e) {
			throw new DataAccessException("从表“" + tableName + "”中加载列名为“" + columnName + "”的业务数据时，引发错误异常: " + e.getMessage(), e);
		}

		ArrayList<String> values = new ArrayList<String>();
		// An empty result is reported as an error rather than returned as an empty array.
		if (dataTable == null || dataTable.getRows().size() == 0)
			throw new DataAccessException("表“" + tableName + "”中不包含列为“" + columnName + "”的数据。");

		// Only the first selected column is read, which is the single column named in the SELECT.
		for (DataRow row : dataTable.getRows())
			values.add(row.getValue(0).toString());

		return values.toArray(new String[0]);
	}
	//#endregion

	//#region 添加、删除、修改
	/**
	 * 执行一次指定的 SQL 添加、删除或修改语句。
	 * 
	 * @param commandText 要在数据源执行的 Transact-SQL 语句或存储过程。
	 * @param parameterValues 一个值的数组，该数组将转换为 SQL 语句或存储过程使用的参数。 
	 */
	public void executeNonQuery(String commandText, Object... parameterValues) {
		// A null or empty command does nothing and raises no error.
		if (StringUtil.isNullOrEmpty(commandText) == false) {
			// Only the start of the trimmed, upper-cased text is checked; queries must go through
			// executeQuery, which returns rows.
			if (commandText.trim().toUpperCase().startsWith("SELECT"))
				throw new DataAccessException("无法执行包含 SELECT 命令的 SQL 语句。");

			try {
				// 执行指定的 SQL 语句。
				this._database.execSQL(commandText, parameterValues);
			}
			catch (IllegalStateException e) {
				// execSQL throws IllegalStateException when the connection is closed.
				throw new DataAccessException("无法执行指定的 SQL 语句，数据库未打开。");
			}
			catch (Exception e) {
				throw new DataAccessException("无法执行指定的 SQL 语句，请参考: " + e.getMessage(), e);
			}

			// A substring match on the upper-cased text; a match empties every cached column, key
			// and table-name list, so the next schema call reads them again from SQLite.
			String commandTextU = commandText.toUpperCase();
			if (commandTextU.contains("ALTER")
				|| commandTextU.contains("DROP"))
				this._dataSchemaManager.Clear();
		}
	}
	//#endregion

	//#region 针对表
	/**
	 * 根据本地数据源和 Transact-SQL 语句，执行指定的查询并返回查询的 DataTable 对象。
	 * 
	 * @param commandText 要执行的 Transact-SQL 语句。
	 * @param parameterValues 一个值的数组，该数组将转换为 SQL 语句或存储过程使用的参数。 
	 * @return 查询到的 DataTable 对象。
	 */
	public DataTable executeQuery(String commandText, String... parameterValues) {
		try {
			DataTable dataTable = new DataTable();
			// Parameter values bind to the ? placeholders in order.
			Cursor cursor = this._database.rawQuery(commandText, parameterValues);

			// The cursor is closed only after the converter has copied every row into the
			// DataTable.
			DataTableConverter.fill(cursor, dataTable);
			cursor.close();

			return dataTable;
		}
		catch (IllegalStateException e) {
			// rawQuery throws IllegalStateException on a closed connection.
			throw new DataAccessException("数据库未打开。");
		}
		catch (Exception e) {
			throw new DataAccessException(e);
		}
	}

	/**
	 * 根据远程数据源和 Transact-SQL 语句，执行指定的查询并返回查询的 DataTable 对象。
	 * 
	 * @param commandText 要执行的 Transact-SQL 语句。
	 * @param primaryKey 业务数据表的主键。
	 * @param tableName 业务数据表名。
	 * @param maxRows 指定本次查询所要获取的最大行数。
	 * @return 查询到的 DataTable 对象。
	 */
	public static DataTable remoteExecuteQuery(String commandText, String primaryKey, String tableName, int maxRows) {
		IRestClient restClient = null;
		// 创建一个新的 RESTful 客户端：
		try {
			// The base URL comes from the device service status; a malformed address surfaces as
			// URISyntaxException and is turned into a DataAccessException.
			restClient = RestClient.createDefault(
				Platform.getCurrent()
					.getDevice()
					.getServiceStatus()
					.getBaseServiceUrl()
					.toString());
			// The membership token is sent as a header and is also used as the key for encrypting
			// the SQL below.
			restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		}
		catch (URISyntaxException e) {
			throw new DataAccessException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
		}

		if (restClient != null) {
			// 构造查询请求的参数：
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The SQL travels only in encrypted form, keyed by the same token.
			nameValuePairs.add(new BasicNameValuePair("sql", EncryptionUtil.aesEncrypt(commandText, Platform.getCurrent().getMembership().getToken())));
			nameValuePairs.add(new BasicNameValuePair("sysID", Platform.getCurrent().getMembership().getSystemID()));
			// The row limit is sent as its decimal text, e.g. 50 becomes "50".
			nameValuePairs.add(new BasicNameValuePair("maxRows", String.valueOf(maxRows)));

			// The parameters are posted to the "table/query" endpoint relative to the base URL.
			RestResult restResult = restClient.post("table/query", nameValuePairs);
			// 若成功完成服务器请求，则获取请求结果：
			if (restResult.isSuccessful()) {
				JSONObject json = null;
				try {
					json = restResult.getJSONObject();
				}
				catch (Exception e) {
					throw new DataAccessException("服务端返回的查询结果格式不正确。");
				}
				// Both the HTTP request and the service's own isSuccessful flag must succeed
				// before any rows are read.
				if (json == null || json.optBoolean("isSuccessful") == false)
					throw new DataAccessException("服务端未能成功完成查询，请检查查询条件是否正确。");

				DataTable dataTable = new DataTable();
				// Rows come from the "resultValue" object of the reply.
				DataTableConverter.fill(json.optJSONObject("resultValue"), dataTable);

				return dataTable;
			}
		}

		// A request that does not complete successfully yields null rather than an exception.
		return null;
	}
	//#endregion
	//#endregion

	//#region 数据模式
	/**
	 * 获取指定的表的列。
	 * 
	 * @param tableName 要获取的表名。
	 * @return 指定的表的列。
	 */
	public HashMap<String, String> getColumns(String tableName) {
		// The schema cache answers these calls; its entries stay until an ALTER or DROP command
		// run through executeNonQuery clears them.
		return this._dataSchemaManager.getColumns(tableName);
	}

	/**
	 * 获取指定的表的主键。
	 * 
	 * @param tableName 要获取的表名。
	 * @return 指定的表的主键。
	 */
	public String[] getPrimaryKeys(String tableName) {
		return this._dataSchemaManager.getPrimaryKeys(tableName);
	}

	/**
	 * 获取数据库中的所有业务表名。
	 * 
	 * @return 数据库中的所有业务表名。
	 */
	public String[] getTableNames() {
		return this._dataSchemaManager.getTableNames();
	}
	//#endregion

	// region 事务处理
	/**
	 * 启动一个事务。
	 */
	public void beginTransaction() {
		// SQLiteDatabase transactions can nest, and every begin must be paired with
		// endTransaction.
		this._database.beginTransaction();
	}

	/**
	 * 启动一个事务。
	 * 
	 * @param transactionListener 处理事件开始或结束、提交或回滚时回调的事务监听器。
	 */
	public void beginTransaction(SQLiteTransactionListener transactionListener) {
		this._database.beginTransactionWithListener(transactionListener);
	}

	/**
	 * 成功地结束一个事务。
	 */
	public void setTransactionSuccessful() {
		try {
			// Android throws IllegalStateException when no transaction is active or it is already
			// marked successful; that exception is rethrown as a DataAccessException.
			this._database.setTransactionSuccessful();
		}
		catch (IllegalStateException e) {
			throw new DataAccessException(e);
		}
	}

	/**
	 * 结束一个事务。
	 */
	public void endTransaction() {
		// The transaction commits if it was marked successful and rolls back otherwise.
		this._database.endTransaction();
	}

	/**
	 * 获取一个值，此值决定本地数据源是否采用事务处理。
	 * 
	 * @return 若本地数据源正在采用事务处理，则返回 true；否则，返回 false。 
	 */
	public boolean inTransaction() {
		return this._database.inTransaction();
	}
	//#endregion

	//#region 其它
	/**
	 * 获取一个值，此值决定本地数据源是否以只读方式打开。
	 * 
	 * @return 若本地数据源以只读方式打开，则返回 true；否则，返回 false。
	 */
	public boolean isReadOnly() {
		return this._database.isReadOnly();
	}

	/**
	 * 获取一个值，此值决定本地数据源是否已经被打开。
	 * 
	 * @return 若本地数据源已经被打开，则返回 true；否则，返回 false。
	 */
	public boolean isOpened() {
		return this._database.isOpen();
	}

	/**
	 * 释放此类使用的所有资源。
	 */
	@Override
	public void dispose() {
		// Once _database is null, a second dispose does nothing.
		if (this._database != null) {
			// 释放“键-值”接口与数据库的映射关系。
			DataAccessManager._dataAccessManagers.remove(this._database.getPath());

			// 关闭数据库。
			this._database.close();
			// Clearing the field lets the null check above detect that the manager has already
			// been disposed.
			this._database = null;
		}
	}
	//#endregion
}
