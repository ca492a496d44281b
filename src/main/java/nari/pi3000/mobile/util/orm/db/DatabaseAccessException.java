package nari.pi3000.mobile.util.orm.db;

import nari.mip.core.exception.MobileRuntimeException;

/* 表示在执行数据库操作时发生的异常。 */
public class DatabaseAccessException extends MobileRuntimeException
{
    /**
     * 初始化 DatabaseAccessException 类型的新实例。
     */
    public DatabaseAccessException()
    {
        // Being unchecked, this exception lets every data access method fail without declaring it.
        super();
    }

    /**
     * 使用指定的错误信息描述初始化 DatabaseAccessException 类型的新实例。
     *
     * @param p_message
     *        指定的错误信息。
     */
    public DatabaseAccessException(String p_message)
    {
        super(p_message);
    }

    /**
     * 使用指定的包装异常初始化 DatabaseAccessException 类型的新实例。
     *
     * @param p_throwable
     *        指定的包装异常。
     */
    public DatabaseAccessException(Throwable p_throwable)
    {
        super(p_throwable);
    }

    /**
     * 使用指定的错误信息描述和包装异常初始化 DatabaseAccessException 类型的新实例。
     *
     * @param p_message
     *        指定的错误信息。
     * @param p_throwable
     *        指定的包装异常。
     */
    public DatabaseAccessException(String p_message, Throwable p_throwable)
    {
        super(p_message, p_throwable);
    }

    /**
     * A fixed value keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -3379778630904623840L;
}
