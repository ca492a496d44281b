package nari.com.emailtextarea.global;

/**
 * Constants for the database name and version, its one table and that table's column names, so
 * schema code and queries share one spelling.
 */
public class DatabaseGlobal
{
	/**
	 * 数据库的版本
	 */
	public static final int DATABASE_VERSION = 1;

	/**
	 * 数据库的名称
	 */
	public static final String DATABASE_NAME = "email.db";

	/**
	 * 表
	 */
	public static final String TABLE_EMAIL_OBJS = "emailObjs";

	/**
	 * 字段
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_ADDRESS = "address";
	public static final String FIELD_OUT_KEY = "outKey";
}
