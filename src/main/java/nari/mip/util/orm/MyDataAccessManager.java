package nari.mip.util.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteTransactionListener;

import java.util.ArrayList;
import java.util.HashMap;

import nari.pi3000.mobile.core.IDisposable;
import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.orm.model.DataTableConverter;

/** 
 业务数据库操作入口。
*/
public final class MyDataAccessManager implements IDisposable
{
	/**
	 * Set by getSingleton and reset to null by dispose, so a later getSingleton opens the database
	 * again.
	 */
	private static MyDataAccessManager singleton;
	private static String _defaultDatabasePath = null;
	
	private SQLiteDatabase _database = null;
	private MyDataSchemaManager _dataSchemaManager = null;
	
	private MyDataAccessManager(SQLiteDatabase p_database)
	{
		_database = p_database;
		_dataSchemaManager = new MyDataSchemaManager(this);
	}
	
	/**
	 * Double-checked locking on the class object: the second null test inside the lock keeps two
	 * threads from each opening the database.
	 */
	public final static MyDataAccessManager getSingleton()
	{
		if (singleton == null)
		{
			synchronized (MyDataAccessManager.class)
			{
				if (singleton == null)
				{
					singleton = MyDataAccessManager.getInstance(MyDataAccessManager._getDefaultDatabasePath());
				}
			}
		}
		return singleton;
	}
	
	private final static MyDataAccessManager getInstance(String p_dataSource)
	{
		MyDataAccessManager instance;
		SQLiteDatabase database;
		String path;
		
		
		if (StringUtil.isNullOrEmpty(p_dataSource))
		{
			throw new NullPointerException("指定的数据源不能为 null 或空字符串。");
		}
		
		path = p_dataSource;
		
		// The file is created first because OPEN_READWRITE without CREATE_IF_NECESSARY fails when
		// the file is missing.
		if (!FileUtil.exists(path))
		{
			FileUtil.createFile(path);
		}
		
		try
		{
			database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);	
		}
		catch (SQLiteException exception)
		{
			// Open failures are rethrown as DataAccessException wrapping the SQLiteException.
			throw new DataAccessException(exception);
		}
		
		instance = new MyDataAccessManager(database);
		
		return instance;
	}
	
	public String[] getColumnValues(String p_tableName , String p_columnName)
	{
		String command;
		DataTable table;
		ArrayList<String> list;
		
		if (StringUtil.isNullOrEmpty(p_columnName))
		{
			throw new NullPointerException("指定的业务数据的列名不能为 null 或空字符串。");
		}
		
		// Table and column names are placed in the text, not bound; DISTINCT returns each value
		// once, e.g. a column holding A, B, A yields [A, B].
		command = "SELECT DISTINCT " + p_columnName + " FROM " + p_tableName;
		
		try
		{
			table = executeQuery(command);
		}
		catch (Exception exception)
		{
			throw new DataAccessException("从表“" + p_tableName + "”中加载列名为“" + p_columnName + "”的业务数据时，引发错误异常: " + exception.getMessage(), exception);
		}
		
		list = new ArrayList<String>();
		
		// No rows yields an empty array, never null.
		if ((table != null) && (table.getRows().size() != 0))
		{
			for (DataRow row : table.getRows())
			{
				list.add(row.getValue(0).toString());
			}
		}
		
		return list.toArray(new String[0]);
	}

	/** 
	 执行不返回结果的 SQL 语句。
	 
	 @param p_command 要执行的 SQL 语句。
	 @param p_params 要替换语句中的参数。
	 @exception DataAccessException 无法执行指定的 SQL 语句。
	*/
	public void executeNonQuery(String p_command, Object... p_params)
	{
		String commandText;
		
		if (StringUtil.isNullOrEmpty(p_command))
		{
			return;
		}
				
		// The trimmed, upper-cased copy is used only for the SELECT test, so '  select ...' is
		// refused as well; execSQL still receives the original text.
		commandText = p_command.trim();
		
		if (commandText.toUpperCase().startsWith("SELECT"))
		{
			throw new DataAccessException("无法执行包含 SELECT 命令的 SQL 语句。");
		}
		
		try
		{
			_database.execSQL(p_command, p_params);
		}
		catch (IllegalStateException exception)
		{
			throw new DataAccessException("无法执行指定的 SQL 语句，数据库未打开。");
		}
		catch (Exception exception)
		{
			throw new DataAccessException("无法执行指定的 SQL 语句，请参考: " + exception.getMessage(), exception);
		}	
		
		// Any ALTER or DROP substring clears the schema cache, e.g. 'ALTER TABLE T ADD C TEXT'
		// does, and so does an UPDATE whose text contains the word drop.
		commandText = p_command.toUpperCase();

		if (commandText.contains("ALTER") || commandText.contains("DROP"))
		{
			_dataSchemaManager.Clear();
		}
	}
	
	/** 
	 执行具有返回值的 SQL 语句。
	 
	 @param p_command 要执行的 SQL 语句。
	 @param p_params 要替换语句中的参数。
	 @exception DataAccessException 无法执行指定的 SQL 语句。
	*/
	public DataTable executeQuery(String p_command, String... p_params)
	{
		Cursor cursor;
		DataTable table;
		
		try
		{
			table = new DataTable();
			
			cursor = _database.rawQuery(p_command, p_params);
	
			// Every row is copied into the table before the cursor closes, so the returned
			// DataTable no longer depends on the cursor.
			DataTableConverter.fill(cursor, table);
			
			cursor.close();
		}
		catch (IllegalStateException exception)
		{
			throw new DataAccessException("数据库未打开。");
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception);
		}
		
		return table;
	}
	
	/** 
	 获取指定表中的列信息。
	 
	 @param p_tableName 表名。
	 @return 键为列名，值为列数据类型。
	*/
	public HashMap<String, String> getColumns(String p_tableName)
	{
		return _dataSchemaManager.getColumns(p_tableName);
	}
	
	/** 
	 获取指定表中主键所占用的列名。
	 
	 @param p_tableName 要获取主键信息列名的表。
	 @return 保存了主键列名的字符串数组。
	*/
	public String[] getPrimaryKeys(String p_tableName)
	{
		return _dataSchemaManager.getPrimaryKeys(p_tableName);
	}
	
	/** 
	 获取当前数据库中存在的所有表名。
	 
	 @return 保存了表名的字符串数组。
	*/
	public String[] getTableNames()
	{
		return _dataSchemaManager.getTableNames();
	}
	
	/** 
	 开始事务。
	*/
	public void beginTransaction()
	{
		_database.beginTransaction();
	}
	
	public void beginTransaction(SQLiteTransactionListener p_listener)
	{
		_database.beginTransactionWithListener(p_listener);
	}
	
	/** 
	 设置事务处理成功。
	*/
	public void setTransactionSuccessful()
	{
		try
		{
			// Called outside a transaction this throws IllegalStateException, rethrown as
			// DataAccessException.
			_database.setTransactionSuccessful();
		}
		catch (IllegalStateException exception)
		{
			throw new DataAccessException(exception);
		}
	}
	
	/** 
	 结束当前事务的处理。
	*/
	public void endTransaction()
	{
		// Commits only if setTransactionSuccessful was called after the matching begin; otherwise
		// the work is rolled back.
		_database.endTransaction();
	}
	
	/** 
	 获取当前数据库是否处于事务中。
	*/
	public boolean inTransaction()
	{
		return _database.inTransaction();
	}
	
	/** 
	 获取当前数据库是否为只读模式。
	*/
	public boolean isReadOnly()
	{
		return _database.isReadOnly();
	}
	
	/** 
	 获取当前数据库连接是否已经打开。
	*/
	public boolean isOpened()
	{
		return _database.isOpen();
	}
	
	@Override
	public void dispose()
	{
		// Acts only while a singleton exists; afterwards this instance's database and schema
		// manager are null, so callers need a new instance from getSingleton.
		synchronized (MyDataAccessManager.class)
		{
			if (singleton != null)
			{
				try
				{
					_database.close();
				}
				catch (Exception exception)
				{
					// Close errors are only printed, so the fields and singleton are still
					// cleared.
					exception.printStackTrace();
				}
				
				_database = null;
				_dataSchemaManager = null;			
				singleton = null;
			}
		}
	}
	
	/** 
	 获取默认的数据库路径。
	*/
	private static String _getDefaultDatabasePath()
	{
		if (_defaultDatabasePath == null)
		{
			// Computed once and kept in a static field: data.db3 inside the platform's user DATA
			// directory.
			_defaultDatabasePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), "data.db3");
		}
		return _defaultDatabasePath;
	}
}
