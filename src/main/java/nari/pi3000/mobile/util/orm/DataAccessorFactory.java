package nari.pi3000.mobile.util.orm;

import android.content.Context;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.util.orm.db.DataAccessor;
import nari.pi3000.mobile.util.orm.db.IDataAccessor;

/**
 * 终端数据访问器工厂。
 */
public class DataAccessorFactory {

	/**
	 * 创建终端数据访问器实例。
	 * 
	 * @param context Context对象。
	 * @param dbName 终端数据库名称。
	 * @return 创建的终端数据访问器实例。
	 */
	public static IDataAccessor create(Context context, String dbName) {
		// Each call builds a new accessor; nothing is cached here.
		return new DataAccessor(context, dbName);
	}

	/**
	 * 创建终端数据访问器实例。
	 * 
	 * @param dbName 终端数据库名称。
	 * @return 创建的终端数据访问器实例。
	 */
	public static IDataAccessor create(String dbName) {
		// Uses the platform's application context in place of a caller-supplied one.
		return new DataAccessor(Platform.getCurrent().getAppContext(), dbName);
	}

	/**
	 * 创建终端数据访问器实例。
	 * 
	 * @return 创建的终端数据访问器实例。
	 */
	public static IDataAccessor create() {
		return new DataAccessor();
	}
}
